/*
 * Runs in-app purchases through the Google Play In-app Billing v3 service reached via
 * getServiceConnection, and has the game server accept each receipt before the item is credited.
 * purchase opens a flow: it records the product, creates a fresh result subject and launches the
 * Play buy intent, which carries a random developer payload. handleActivityResult passes the
 * returned purchase data to consumePurchase. That method checks the payload, sends the receipt to
 * the store service and, on success, calls onPurchaseConsumed, which consumes the item on Play,
 * credits the wallet, updates lifetime value and publishes SUCCESSFUL. The fields currentProduct,
 * developerPayload, listener, purchaseResults and purchaseInProgress all describe the single flow
 * in progress. queryProductDetails and the owned-purchase helpers read catalog and ownership data
 * from the same billing service.
 */
package com.solvotec.store;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.PurchaseException;
import com.solvotec.logic.PurchaseResult;
import com.solvotec.logic.singleplayer.ServiceActivityHandler;
import com.solvotec.logic.store.BuyAnotherNotificationPreferences;
import com.solvotec.logic.store.InAppPurchaser;
import com.solvotec.logic.store.ProductManager;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.reports.ReportBuilder;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateLTV;
import com.solvotec.service.model.store.api.StoreService;
import com.solvotec.service.model.store.api.requests.AnalyticsData;
import com.solvotec.service.model.store.api.requests.DeviceAttribute;
import com.solvotec.service.model.store.api.requests.GVSPurchaseRequest;
import com.solvotec.service.model.store.api.requests.Identifier;
import com.solvotec.service.model.store.api.requests.PurchaseRequest;
import com.solvotec.service.model.store.api.requests.ReceiptJson;
import com.solvotec.service.model.store.api.requests.UserAttribute;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.StoreAnalytics;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.loading.LoadingFullScreen;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.ProductCategory;
import app.events.ProductType;
import app.events.StoreItem;
import app.events.StoreItemPurchaseResult;
import app.events.StorePlacement;
import app.events.StoreProduct;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func4;
import rx.subjects.PublishSubject;

@Singleton
public class PlayStorePurchaser implements ServiceActivityHandler, InAppPurchaser {
	private static final String TAG = PlayStorePurchaser.class.getSimpleName();
	/**
	 * This request code is passed to startIntentSenderForResult. handleActivityResult ignores
	 * results that carry any other code.
	 */
	private static final int PURCHASE_PRODUCT_REQUEST_CODE = 1001;
	private final Context context;
	private final TranslationHandler translationHandler;
	private final StoreService storeService;
	private final Scheduler mainScheduler;
	private final StoreAnalytics storeAnalytics;
	private final WalletManager walletManager;
	private final BuyAnotherNotificationPreferences buyAnotherPreferences;
	private final ProductManager productManager;
	private final ProfileService profileService;
	private final String deviceId;
	private final AnalyticsManager analyticsManager;
	private final PEngineManager gcsManager;
	private final FirebaseManager firebaseManager;
	/**
	 * currentProduct, developerPayload and listener describe the purchase in flight. Each purchase
	 * call overwrites them, and the asynchronous result handlers read them later.
	 */
	protected StoreProduct currentProduct;
	protected String developerPayload;
	protected StorePlacement listener;
	/**
	 * Null until the service connection reports a connection, and null again after a disconnect.
	 * Every billing call checks it first.
	 */
	@Nullable protected IInAppBillingService billingService;
	/**
	 * Replaced on every purchase call. Subscribers must take the subject from purchaseResults()
	 * after starting a purchase to see that purchase's outcome.
	 */
	private PublishSubject<PurchaseResult> purchaseResults;
	/**
	 * Guards purchase against re-entry. handleActivityResult and consumePurchase clear it.
	 */
	private boolean purchaseInProgress = false;
	/**
	 * Supplies the player id used by buildGvsRequest. While it is null, the lifetime-value update
	 * in onPurchaseConsumed is skipped.
	 */
	private PlayerManager playerManager;
	/**
	 * Handed out by getServiceConnection. It turns the connected binder into the billing
	 * interface.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			billingService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			billingService = IInAppBillingService.Stub.asInterface(service);
		}
	};
	/**
	 * Shared error callback for the lifetime-value update. Failures are only logged, so the local
	 * LTV stays unchanged.
	 */
	private Action1<Throwable> ltvErrorHandler = new Action1<Throwable>() {
		@Override
		public void call(Throwable throwable) {
			logError(throwable);
		}

		public void logError(Throwable throwable) {
			Log.e(ReportBuilder.TAG, "Error sending LTV value", throwable);
		}
	};
	/**
	 * Used for dialogs and the loading popup. showLoading does nothing while it is null.
	 */
	private Router router;

	@Inject
	public PlayStorePurchaser(Context context, TranslationHandler translationHandler, StoreService storeService,
			@MainScheduler Scheduler mainScheduler, StoreAnalytics storeAnalytics,
			WalletManager walletManager, BuyAnotherNotificationPreferences buyAnotherPreferences, ProductManager productManager,
			ProfileService profileService, String deviceId, AnalyticsManager analyticsManager, PEngineManager gcsManager, FirebaseManager firebaseManager) {
		this.context = context;
		this.translationHandler = translationHandler;
		this.storeService = storeService;
		this.mainScheduler = mainScheduler;
		this.storeAnalytics = storeAnalytics;
		this.walletManager = walletManager;
		this.buyAnotherPreferences = buyAnotherPreferences;
		this.productManager = productManager;
		this.profileService = profileService;
		this.deviceId = deviceId;
		this.analyticsManager = analyticsManager;
		// Also created here, not only in purchase, so purchaseResults() never returns null before
		// the first purchase.
		purchaseResults = PublishSubject.create();
		playerManager = null;
		this.gcsManager = gcsManager;
		this.firebaseManager = firebaseManager;
		purchaseInProgress = false;
	}

	@Override
	public ServiceConnection getServiceConnection() {
		return serviceConnection;
	}

	@Override
	public boolean isPurchaseInProgress() {
		return billingService == null;
	}

	@Override
	public void setPurchasesEnabled(boolean on) {
		purchaseInProgress = on;
	}

	/**
	 * Sets the player whose id goes into server receipts and whose lifetime value is updated after
	 * a purchase.
	 */
	public void setPlayerManager(PlayerManager playerManager) {
		this.playerManager = playerManager;
	}

	@Override
	public boolean isBillingAvailable() {
		return billingService != null;
	}

	@Override
	public void purchase(String itemSku, Activity activity, StorePlacement storePlacement) {
		// A second call while a flow is open is dropped without any tracking.
		if (purchaseInProgress) {
			return;
		}
		purchaseInProgress = true;
		Log.i(TAG, "purchasing product: " + itemSku);
		// Looked up before the intent is launched, so the analytics calls in launchBuyIntent and
		// in the later handlers refer to this product.
		currentProduct = productManager.getProductById(itemSku);
		purchaseResults = PublishSubject.create();
		listener = storePlacement;
		// Launching can fail synchronously, for example with a null service or a non-zero response
		// code. Those paths show a toast themselves, and trackPurchaseStarted still runs
		// afterwards.
		launchBuyIntent(itemSku, activity);
		storeAnalytics.trackPurchaseStarted(currentProduct, storePlacement);
	}

	@Override
	public void setRouter(Router router) {
		this.router = router;
	}

	@Override
	public PublishSubject<PurchaseResult> purchaseResults() {
		return purchaseResults;
	}


	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared for every request code, before the code is checked.
		purchaseInProgress = false;
		if (requestCode == PURCHASE_PRODUCT_REQUEST_CODE) {

			Log.i(TAG, "requestCode " + requestCode + " - resultCode: " + resultCode + " - data: " + data);
			if (resultCode == Activity.RESULT_OK) {
				Log.i(TAG, "Purchase result OK from play store");
				// Play returns the purchase JSON and its signature in these extras. Both must be
				// present, or the result is dropped with no tracking.
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
				String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
				Log.i(TAG, "PurchaseData: " + purchaseData);
				Log.i(TAG, "DataSignature: " + dataSignature);
				if (purchaseData != null && dataSignature != null) {
					// true, true: report the outcome to purchaseResults, and require the payload
					// to match the one generated in launchBuyIntent.
					consumePurchase(purchaseData, dataSignature, true, true);
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED) {
				Log.i(TAG, "Purchase canceled by user");
				storeAnalytics.trackPurchaseUnsuccessful(currentProduct, StoreItemPurchaseResult.CompletionStatus.CANCEL, listener);
			}
		}
	}

	@Override
	public Observable<Bundle> queryProductDetails() {
		// Ids are split into four batches of 20, 20, 19 and 16, each sent as its own getSkuDetails
		// request. The v3 service accepts at most 20 ids per request.
		ArrayList<String> drakkarProductids = new ArrayList<>();
		drakkarProductids.add("double_booster_1");
		drakkarProductids.add("double_booster_2");
		drakkarProductids.add("triple_booster_1");
		drakkarProductids.add("triple_booster_2");
		drakkarProductids.add("quad_booster_1");
		drakkarProductids.add("quad_booster_2");
		drakkarProductids.add("quint_booster_1");
		drakkarProductids.add("quint_booster_2");
		drakkarProductids.add("quint_booster_3");
		drakkarProductids.add("ultimate_booster_1");
		drakkarProductids.add("ultimate_booster_2");
		drakkarProductids.add("ultimate_booster_3");
		drakkarProductids.add("remove_ads_1");
		drakkarProductids.add("remove_ads_2");
		drakkarProductids.add("remove_ads_3");
		drakkarProductids.add("gem_pack_1");
		drakkarProductids.add("gem_pack_2");
		drakkarProductids.add("gem_pack_3");
		drakkarProductids.add("gem_pack_4");
		drakkarProductids.add("gem_pack_5");

		ArrayList<String> drekarProductids = new ArrayList<>();
		drekarProductids.add("gem_pack_6");
		drekarProductids.add("triple_booster_streak");
		drekarProductids.add("quad_booster_streak");
		drekarProductids.add("coin_pack_1");
		drekarProductids.add("coin_pack_2");
		drekarProductids.add("coin_pack_3");
		drekarProductids.add("coin_pack_4");
		drekarProductids.add("coin_pack_5");
		drekarProductids.add("coin_pack_6");
		drekarProductids.add("coin_pack_2_offer");
		drekarProductids.add("coin_pack_3_offer");
		drekarProductids.add("coin_pack_4_offer");
		drekarProductids.add("coin_pack_5_offer");
		drekarProductids.add("coin_pack_6_offer");
		drekarProductids.add("ticket_pack_1");
		drekarProductids.add("ticket_pack_2");
		drekarProductids.add("ticket_pack_3");
		drekarProductids.add("ticket_pack_4");
		drekarProductids.add("ticket_pack_5");
		drekarProductids.add("ticket_pack_6");

		ArrayList<String> vikingaProductids = new ArrayList<>();
		vikingaProductids.add("starter_pack_1");
		vikingaProductids.add("starter_pack_2");
		vikingaProductids.add("starter_pack_3");
		vikingaProductids.add("starter_pack_4");
		vikingaProductids.add("starter_pack_5");
		vikingaProductids.add("starter_pack_6");
		vikingaProductids.add("multi_currency_pack_1");
		vikingaProductids.add("multi_currency_pack_2");
		vikingaProductids.add("multi_currency_pack_3");
		vikingaProductids.add("multi_currency_pack_4");
		vikingaProductids.add("multi_currency_pack_5");
		vikingaProductids.add("multi_currency_pack_6");
		vikingaProductids.add("multi_currency_pack_7");
		vikingaProductids.add("multi_currency_pack_8");
		vikingaProductids.add("gem_pack_offer_2");
		vikingaProductids.add("gem_pack_offer_3");
		vikingaProductids.add("gem_pack_offer_4");
		vikingaProductids.add("gem_pack_offer_5");
		vikingaProductids.add("gem_pack_offer_6");

		ArrayList<String> utilityProductids = new ArrayList<>();
		utilityProductids.add("ticket_pack_offer_2");
		utilityProductids.add("ticket_pack_offer_3");
		utilityProductids.add("ticket_pack_offer_4");
		utilityProductids.add("ticket_pack_offer_5");
		utilityProductids.add("ticket_pack_offer_6");
		utilityProductids.add("energy_pack_1");
		utilityProductids.add("energy_pack_2");
		utilityProductids.add("rise");
		utilityProductids.add("prodigy");
		utilityProductids.add("dominate");
		utilityProductids.add("champ");
		utilityProductids.add("victor");
		utilityProductids.add("numero_uno");
		utilityProductids.add("getem_next_time");
		utilityProductids.add("underdog");
		utilityProductids.add("limitless");

		// Each query bundle carries its ids under ITEM_ID_LIST, the key getSkuDetails reads.
		Bundle drakkarQuery = new Bundle();
		Bundle drekarQuery = new Bundle();
		Bundle vikingaQuery = new Bundle();
		Bundle utilityQuery = new Bundle();
		drakkarQuery.putStringArrayList("ITEM_ID_LIST", drakkarProductids);
		drekarQuery.putStringArrayList("ITEM_ID_LIST", drekarProductids);
		vikingaQuery.putStringArrayList("ITEM_ID_LIST", vikingaProductids);
		utilityQuery.putStringArrayList("ITEM_ID_LIST", utilityProductids);

		// zip emits one merged bundle only when all four queries emit. A batch that gets code 1 to
		// 7 completes with no item, so zip completes empty. An error in any batch fails the whole
		// result.
		return Observable.zip(
				fetchSkuDetails(drakkarQuery), fetchSkuDetails(drekarQuery), fetchSkuDetails(vikingaQuery), fetchSkuDetails(utilityQuery),
				new Func4<Bundle, Bundle, Bundle, Bundle, Bundle>() {
					@Override
					public Bundle call(Bundle apiQueryResult1, Bundle apiQueryResult2, Bundle apiQueryResult3, Bundle apiQueryResult4) {
						return mergeDetails(apiQueryResult1, apiQueryResult2, apiQueryResult3, apiQueryResult4);
					}

					// Concatenates the four DETAILS_LIST arrays in batch order. For example, if
					// every id is found, 20 + 20 + 19 + 16 entries give one list of 75 detail JSON
					// strings.
					public Bundle mergeDetails(Bundle apiQueryResult1, Bundle apiQueryResult2, Bundle apiQueryResult3, Bundle apiQueryResult4) {
						Bundle mergedBundle = new Bundle();
						ArrayList<String> mergedDetailsList = new ArrayList<>();
						ArrayList<String> detailsList1 = apiQueryResult1.getStringArrayList("DETAILS_LIST");
						ArrayList<String> detailsList2 = apiQueryResult2.getStringArrayList("DETAILS_LIST");
						ArrayList<String> detailsList3 = apiQueryResult3.getStringArrayList("DETAILS_LIST");
						ArrayList<String> detailsList4 = apiQueryResult4.getStringArrayList("DETAILS_LIST");
						mergedDetailsList.addAll(detailsList1);
						mergedDetailsList.addAll(detailsList2);
						mergedDetailsList.addAll(detailsList3);
						mergedDetailsList.addAll(detailsList4);
						mergedBundle.putStringArrayList("DETAILS_LIST", mergedDetailsList);
						return mergedBundle;
					}
				});
	}

	/**
	 * Wraps one getSkuDetails call in a cold Observable. The blocking remote call runs on the
	 * subscribing thread, once per subscription.
	 */
	protected Observable<Bundle> fetchSkuDetails(final Bundle querySkus) {
		return Observable.create(new Observable.OnSubscribe<Bundle>() {
			@Override
			public void call(Subscriber<? super Bundle> subscriber) {
				querySkuDetails(subscriber);
			}

			public void querySkuDetails(Subscriber<? super Bundle> subscriber) {
				if (billingService == null) {
					subscriber.onError(new NullPointerException("Billing service is null"));
					return;
				}

				try {
					// Uses API version 3 and the inapp item type. The call blocks on the remote
					// service.
					Bundle skuDetails = billingService.getSkuDetails(3, context.getPackageName(), "inapp", querySkus);
					int response = skuDetails.getInt("RESPONSE_CODE");
					Log.i(TAG, "In App Billing response code: " + response);
					// A subscriber that unsubscribed during the remote call receives nothing.
					if (subscriber.isUnsubscribed()) {
						return;
					}

					boolean hasError = false;
					// Code 0 emits the details bundle and then completes. Codes 1 to 7 are only
					// logged and complete with no item. Any other code ends in onError.
					switch (response) {
						case 0:
							subscriber.onNext(skuDetails);
							break;
						case 1:
							Log.i(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_USER_CANCELED");
							break;
						case 2:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE");
							break;
						case 3:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
							break;
						case 4:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
							break;
						case 5:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
							break;
						case 6:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_ERROR");
							break;
						case 7:
							Log.w(TAG, "Response code for available products: BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
							break;
						default:
							hasError = true;
							String errorMessage = "Unhandled case (" + response + ") when getting available products";
							subscriber.onError(new Exception(errorMessage));
					}

					// Skipped on the default branch, because onError has already terminated the
					// stream.
					if (!hasError) {
						subscriber.onCompleted();
					}
				} catch (RemoteException e) {
					Log.e(TAG, "Remote error when getting available products");
					subscriber.onError(e);
				}

			}
		});
	}

	/**
	 * Deferred, so the service check and the remote consume run at subscription time rather than
	 * when the Observable is built. The emitted integer is Play's response code for the consume.
	 */
	protected Observable<Integer> consumeOnPlayStore(final String purchaseToken) {
		return Observable.defer(new Func0<Observable<Integer>>() {
			@Override
			public Observable<Integer> call() {
				return consume();
			}

			public Observable<Integer> consume() {
				if (billingService == null) {
					return Observable.error(new NullPointerException("Billing service is null"));
				}

				try {
					return Observable.just(billingService.consumePurchase(3, context.getPackageName(), purchaseToken));
				} catch (RemoteException e) {
					return Observable.error(e);
				}
			}
		});
	}

	/**
	 * Requests a buy intent and starts Play's purchase UI. The result arrives later in
	 * handleActivityResult with PURCHASE_PRODUCT_REQUEST_CODE.
	 */
	protected void launchBuyIntent(final String sku, final Activity activity) {
		if (billingService == null) {
			Log.e(TAG, "Billing service is null");
			showErrorToast("[[store-scene.billing-error-user-service-unavailable]]");
			return;
		}

		try {
			// Stored before the request, so isDeveloperPayloadValid can compare it with the
			// payload echoed back in the purchase JSON.
			developerPayload = generateDeveloperPayload();
			Bundle buyIntentBundle = billingService.getBuyIntent(3, context.getPackageName(), sku, "inapp", developerPayload);

			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			boolean hasError = false;
			switch (response) {
				case 0:
					Log.i(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_OK");
					PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
					if (pendingIntent != null) {
						// Sent with an empty fill-in intent and zero flag masks and values.
						activity.startIntentSenderForResult(pendingIntent.getIntentSender(), PURCHASE_PRODUCT_REQUEST_CODE, new Intent(), 0, 0, 0);
					}
					break;
				case 1:
					Log.i(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_USER_CANCELED");
					hasError = true;
					break;
				case 2:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE");
					showErrorToast("[[store-scene.billing-error-user-service-unavailable]]");
					hasError = true;
					break;
				case 3:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
					showErrorToast("[[store-scene.billing-error-user-billing-unavailable]]");
					hasError = true;
					break;
				case 4:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
					showErrorToast("[[store-scene.billing-error-user-item-unavailable]]");
					hasError = true;
					break;
				case 5:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
					showErrorToast("[[store-scene.billing-error-developer]]");
					hasError = true;
					break;
				case 6:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_ERROR");
					showErrorToast("[[store-scene.billing-error-api]]");
					hasError = true;
					break;
				// The item is already owned. Subscribing runs the Play consume immediately on this
				// thread, using the token of the owned purchase. The owned purchase's data and
				// signature then go through consumePurchase without the payload check, because
				// that purchase carries a payload from an earlier buy intent. The flow is still
				// tracked as a store error below.
				case 7:
					Log.w(TAG, "Purchasing, response code: BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
					consumeOnPlayStore(getPurchaseToken(sku)).subscribe(new Subscriber<Integer>() {
						@Override
						public void onCompleted() {
							// Do nothing
						}

						@Override
						public void onError(Throwable e) {
							Log.e(TAG, "Failed consuming on Play Store: " + e.getMessage());
						}

						@Override
						public void onNext(Integer consumeResult) {
							handleResult(consumeResult);
						}

						public void handleResult(Integer consumeResult) {
						}
					});
					// getSkuTitle and getSkuPrice return the owned purchase's raw JSON and
					// signature, which match consumePurchase's parameters. With no match both are
					// empty, and the JSON parse in consumePurchase fails.
					consumePurchase(getSkuTitle(sku), getSkuPrice(sku), true, false);
					hasError = true;
					break;
				default:
					Log.w(TAG, "Unknown response from service");
					hasError = true;
			}

			// Every non-zero code, including 7, is tracked as STORE_ERROR. Code 0 leaves tracking
			// to the activity result.
			if (hasError) {
				storeAnalytics.trackPurchaseUnsuccessful(currentProduct, StoreItemPurchaseResult.CompletionStatus.STORE_ERROR, listener);
			}
		} catch (RemoteException e) {
			// Remote and intent-sending failures only show a toast. No unsuccessful purchase is
			// tracked for them.
			Log.e(TAG, "Remote error with play store", e);
			showErrorToast("[[store-scene.billing-error-remote-exception]]");
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "Couldn't send Pending Intent", e);
			showErrorToast("[[store-scene.billing-error-send-intention-exception]]");
		}
	}

	protected void showErrorToast(String text) {
		// The text is a translation key, resolved by translationHandler before display.
		Toast toast = Toast.makeText(context, translationHandler.translate(text), Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Returns the token of the first owned purchase whose productId equals sku. If none matches,
	 * or the JSON cannot be parsed, it returns the fixed "inapp:com.solvotec.core:" + sku form.
	 */
	protected String getPurchaseToken(String sku) {
		try {
			List<List<String>> ownedPurchases = getUnconsumedPurchases();
			// Index 0 of getUnconsumedPurchases holds purchase JSON strings, and index 1 holds
			// their signatures at the same positions.
			List<String> purchaseDataList = ownedPurchases.get(0);
			for (String purchaseDataString : purchaseDataList) {
				JSONObject purchaseJson = new JSONObject(purchaseDataString);
				if (purchaseJson.getString("productId").equals(sku)) {
					return purchaseJson.getString("purchaseToken");
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Failed to return purchase token from sku", e);
		}
		return "inapp:com.solvotec.core:" + sku;
	}

	/**
	 * Returns the whole purchase JSON string of the owned purchase whose productId equals sku. It
	 * returns an empty string when nothing matches or the JSON cannot be parsed.
	 */
	@Override
	public String getSkuTitle(String sku) {
		try {
			List<List<String>> ownedPurchases = getUnconsumedPurchases();
			List<String> purchaseDataList = ownedPurchases.get(0);
			for (String purchaseDataString : purchaseDataList) {
				JSONObject purchaseJson = new JSONObject(purchaseDataString);
				if (purchaseJson.getString("productId").equals(sku)) {
					return purchaseDataString;
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Failed to get purchase data from sku", e);
		}
		return "";
	}

	/**
	 * Returns the signature at the same index as the matching purchase JSON, relying on the two
	 * lists staying aligned. It returns an empty string when nothing matches.
	 */
	@Override
	public String getSkuPrice(String sku) {
		try {
			List<List<String>> ownedPurchases = getUnconsumedPurchases();
			List<String> purchaseDataList = ownedPurchases.get(0);
			List<String> signatureDataList = ownedPurchases.get(1);
			for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseDataString = purchaseDataList.get(i);
				JSONObject purchaseJson = new JSONObject(purchaseDataString);
				if (purchaseJson.getString("productId").equals(sku)) {
					return signatureDataList.get(i);
				}
			}
		} catch (JSONException e) {
			Log.e(TAG, "Failed to get data signature from sku", e);
		}
		return "";
	}

	@Override
	public List<List<String>> getUnconsumedPurchases() {
		// These two empty lists are the fallback result, so callers can read indexes 0 and 1
		// without a size check.
		List<List<String>> defaultOwnedProducts = new ArrayList<>();
		defaultOwnedProducts.add(new ArrayList<String>());
		defaultOwnedProducts.add(new ArrayList<String>());

		if (billingService == null) {
			Log.e(TAG, "Billing service is null");
			return defaultOwnedProducts;
		}

		try {
			// fetchOwnedPurchases appends into these same lists. A RemoteException on a later page
			// therefore returns the pages appended so far.
			return fetchOwnedPurchases(null, defaultOwnedProducts);
		} catch (RemoteException re) {
			Log.e(TAG, "Remote error when getting information about owned items", re);
			return defaultOwnedProducts;
		}
	}

	/**
	 * Appends one page of owned purchases to the two given lists and recurses while Play returns a
	 * continuation token. For example, pages of 3 and 2 purchases leave 5 JSON strings and 5
	 * signatures. A non-zero response code stops paging and returns what was already collected.
	 */
	private List<List<String>> fetchOwnedPurchases(String continuationToken, List<List<String>> ownedProducts) throws RemoteException {
		List<List<String>> dataBundles = ownedProducts;
		if (billingService != null) {
			Bundle ownedPurchases = billingService.getPurchases(3, context.getPackageName(), "inapp", continuationToken);
			int response = ownedPurchases.getInt("RESPONSE_CODE");
			List<String> purchaseDataList = ownedProducts.get(0);
			List<String> signatureDataList = ownedProducts.get(1);
			if (response == 0) {
				ArrayList<String> bundlePurchaseDataList = ownedPurchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				if (bundlePurchaseDataList != null) {
					purchaseDataList.addAll(bundlePurchaseDataList);
				}
				ArrayList<String> bundleSignatureDataList = ownedPurchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				if (bundleSignatureDataList != null) {
					signatureDataList.addAll(bundleSignatureDataList);
				}

				String nextToken = ownedPurchases.getString("INAPP_CONTINUATION_TOKEN");
				return (nextToken == null) ? ownedProducts : fetchOwnedPurchases(nextToken, ownedProducts);
			}
		}
		return dataBundles;
	}

	/**
	 * Builds the receipt request for the consumeGVS route. The package and environment fields are
	 * fixed constants. purchaseToken and orderId must be present in the JSON, or a JSONException
	 * is thrown.
	 */
	private GVSPurchaseRequest buildGvsRequest(String productId, JSONObject purchaseData) throws JSONException {
		ReceiptJson receiptJson = new ReceiptJson();
		receiptJson.packageName = "com.solvotec.core";
		receiptJson.productId = productId;
		receiptJson.purchaseToken = purchaseData.getString("purchaseToken");
		receiptJson.orderId = purchaseData.getString("orderId");

		AnalyticsData analyticsData = new AnalyticsData();
		analyticsData.analyticsClientData = "SolvoTec_ANDROID_PROD";
		analyticsData.analyticsEnvironment = "PROD";
		analyticsData.analyticsGameId = "SolvoTec_ANDROID_PROD";
		analyticsData.receiptEnvironment = "PROD";

		try {
			// Converts micros to currency units, so 1990000 becomes 1.99. A failed lookup or
			// conversion leaves the amount, and likewise the currency code below, at their
			// defaults.
			analyticsData.localCurrencyAmount = Float.valueOf(productManager.getProductById(productId).priceAmountMicros) / 1E06F;
		}catch (Exception e){}

		try {
			analyticsData.localCurrencyCode = productManager.getProductById(productId).priceCurrencyCode;
		} catch (Exception e) {}

		DeviceAttribute deviceAttribute = new DeviceAttribute();
		deviceAttribute.type = "device";
		deviceAttribute.value = storeAnalytics == null ? "" : storeAnalytics.getSessionId();

		UserAttribute userAttribute = new UserAttribute();
		userAttribute.type = "playerId";
		// Requires setPlayerManager to have been called. Otherwise the exception reaches the
		// catch-all in consumePurchase, which logs it, and no request is sent.
		userAttribute.value = playerManager.getMyId();

		Identifier identifier = new Identifier(deviceAttribute, userAttribute);
		return new GVSPurchaseRequest(receiptJson, analyticsData, identifier);
	}

	/**
	 * result decides whether this flow shows the loading popup and reports to purchaseResults.
	 * shouldValidateDeveloperPayload is false for already-owned purchases, whose payload came from
	 * an earlier buy intent.
	 */
	@Override
	public void consumePurchase(final String purchaseData, final String dataSignature, final boolean result, boolean shouldValidateDeveloperPayload) {
		// Cleared on entry, so the already-owned path in launchBuyIntent also ends the guard set
		// by purchase.
		purchaseInProgress = false;
		try {
			JSONObject purchase = new JSONObject(purchaseData);
			// This local shadows the field. It is the payload Play echoed back, and it is also
			// what gets sent to the server.
			String developerPayload = purchase.getString("developerPayload");
			final String productId = purchase.getString("productId");
			if (shouldValidateDeveloperPayload) {
				// On a mismatch the flow ends here: an error dialog is shown and REJECTED is
				// tracked. If result is true, INVALID_RECEIPT is sent as onError, which terminates
				// that subject.
				if (this.isDeveloperPayloadValid(productId, developerPayload)) {
					Log.i(TAG, "purchased did have valid developer payload");
				} else {
					Log.e(TAG, "purchased didn't have valid developer payload");
					router.showSolvoTecDialog(ErrorDialog.build().setTracker(PlayStorePurchaser.class, "consumePurchaseOnServer", "Incorrect Developer Payload"));
					storeAnalytics.trackPurchaseUnsuccessful(currentProduct, StoreItemPurchaseResult.CompletionStatus.REJECTED, listener);
					if (result) {
						purchaseResults.onError(new PurchaseException("Invalid Receipt", PurchaseResult.INVALID_RECEIPT));
					}
					return;
				}
			} else {
				Log.i(TAG, "consuming old purchase - skip checking developer payload");
			}
            final PurchaseRequest purchaseRequest = new PurchaseRequest(purchaseData, dataSignature);

			if (result) {
				showLoading(true);
			}
			try {
                // Response bodies are ignored. Completion means the server accepted the receipt
                // and triggers crediting. Any error goes to handleConsumeError. Both routes
                // deliver on mainScheduler.
                Observer<Response> responseObserver = new Observer<Response>() {
                    @Override
                    public void onNext(Response response) {
                        handleResponse(response);
                    }

					public void handleResponse(Response response) {
						//Do nothing
					}

					@Override
                    public void onCompleted() {
                        onPurchaseConsumed(productId, result, purchaseData, dataSignature);
                    }

					@Override
					public void onError(Throwable e) {
						handleConsumeError(result, e);
					}
				};
				// Ids containing booster, such as double_booster_1, go to consume with the raw
				// data and signature. All others, such as gem_pack_1, go to consumeGVS with a
				// receipt built from the parsed JSON.
				if (!productId.contains("booster")){
					storeService.consumeGVS(developerPayload, productId, buildGvsRequest(productId,purchase))
							.observeOn(mainScheduler)
							.subscribe(responseObserver);
				}else {
					storeService.consume(developerPayload, productId, purchaseRequest)
							.observeOn(mainScheduler)
							.subscribe(responseObserver);
				}
			} catch (Exception exception){
				// Catches failures while building or subscribing the request, such as
				// buildGvsRequest throwing. They are only logged.
				Log.e(TAG, exception.getMessage());
			}
		} catch (JSONException jsonException) {
			// Malformed purchase JSON ends the flow with no tracking and no purchaseResults event.
			// A dialog appears only when result is true and a router is set.
			Log.e(TAG, "Json error when parsing response from play store", jsonException);
			if (result) {
				if (router != null) {
					router.showSolvoTecDialog(ErrorDialog.build().setTracker(PlayStorePurchaser.class, "consumePurchaseOnServer", "Json error when parsing response from play store"));
				}
			}
		}
	}

	/**
	 * Hides loading, tracks REJECTED or SERVER_ERROR, and, when result is true, reports the
	 * matching PurchaseException on purchaseResults.
	 */
	private void handleConsumeError(Boolean result, Throwable e) {
		Log.e(TAG, "consume error: " + e.getMessage());
		if (result) {
			showLoading(false);
		}

		// Messages containing 406 count as an invalid receipt. Every other error is treated as a
		// server error.
		if (isInvalidReceipt(e.getMessage())) {
			storeAnalytics.trackPurchaseUnsuccessful(currentProduct, StoreItemPurchaseResult.CompletionStatus.REJECTED, listener);
			if (result) {
				purchaseResults.onError(new PurchaseException("Invalid Receipt", PurchaseResult.INVALID_RECEIPT));
			}
		}
		else {
			storeAnalytics.trackPurchaseUnsuccessful(currentProduct, StoreItemPurchaseResult.CompletionStatus.SERVER_ERROR, listener);
			if (result) {
				purchaseResults.onError(new PurchaseException("Server error", PurchaseResult.SERVER_ERROR));
			}
		}
	}

	/**
	 * Runs once the server has accepted the receipt. The steps run in order: consume on Play, hide
	 * loading, credit the wallet, update lifetime value, track, start booster cooldowns, then
	 * publish SUCCESSFUL.
	 */
	private void onPurchaseConsumed(final String productId, Boolean result, String purchaseData, String dataSignature) {
		Subscriber<Integer> consumeSubscriber = new Subscriber<Integer>() {
			@Override
			public void onCompleted() {
				// Do nothing
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "Failed consuming on Play Store: " + e.getMessage());
			}

			@Override
			public void onNext(Integer consumeResult) {
				handleResult(consumeResult);
			}

			public void handleResult(Integer consumeResult) {
				//do nothing
			}
		};
		// The token is looked up among unconsumed purchases, falling back to the fixed form.
		// Subscribing performs the Play consume immediately, and only failures are logged.
		consumeOnPlayStore(getPurchaseToken(productId)).subscribe(consumeSubscriber);

		if (result) {
			showLoading(false);
		}

		// Normally set by purchase. When it is null, the product is looked up by id. An unknown id
		// stops here without crediting or publishing.
		if (currentProduct == null) {
			currentProduct = productManager.getProductById(productId);
			if (currentProduct == null) {
				return;
			}
		}

		// Adds the pack amount to the current balance; for example, 1000 coins plus a 500-coin
		// pack stores 1500. Gems take getRewardCount and tickets take getCount as the current
		// value.
		if (currentProduct.productType != null) {
			if (currentProduct.productType.equals(ProductType.QuizCoinPack)) {
				walletManager.setCoins(walletManager.getCoins() + currentProduct.amount , true);

			} else if (currentProduct.productType.equals(ProductType.GemPack)) {
				walletManager.setGems(walletManager.getRewardCount() + currentProduct.amount , true);

			} else if (currentProduct.productType.equals(ProductType.ticketPack)) {
				walletManager.setTickets(walletManager.getCount() + currentProduct.amount, true);

			} else if (currentProduct.productType.equals(ProductType.MultiPack)) {
				// A multi-pack credits each child's template amount according to the child's type.
				// Children of any other type add nothing.
				for (StoreItem product : currentProduct.children) {
					int amount = product.template.amount;
					if (product.productType.equals(ProductType.QuizCoinPack)) {
						walletManager.setCoins(walletManager.getCoins() + amount, true);
					} else if (product.productType.equals(ProductType.GemPack)) {
						walletManager.setGems(walletManager.getRewardCount() + amount, true);
					} else if (product.productType.equals(ProductType.ticketPack)) {
						walletManager.setTickets(walletManager.getCount() + amount, true);
					}
				}
				// Starter-pack multi-packs also record their product id with gcsManager.
				if (currentProduct.category.equals(ProductCategory.StarterPack)) {
					gcsManager.setStarterPackId(currentProduct.productId);
				}
			}
		}

		// Bonus gems are added on top, but only for products that are not multi-packs.
		if (currentProduct.bonusGems > 0 && !currentProduct.productType.equals(ProductType.MultiPack)) {
			walletManager.setGems(walletManager.getRewardCount() + currentProduct.bonusGems , true);
		}

		if (playerManager != null) {
			// The total is computed before the request. For example, an LTV of 10.0 and a price of
			// 4.99 USD give 14.99 stored locally, while the server receives only the 4.99
			// increment.
			final float currentLtv = playerManager.getLTV();
			final float addedLtv = (float) currentProduct.priceInUSD;
			final float finalLtv = currentLtv + addedLtv;

			UpdateLTV updateLTV = new UpdateLTV();
			updateLTV.ltv = addedLtv;
			profileService.updateLTV(updateLTV)
					.observeOn(mainScheduler)
					.subscribe(new Action1<Response>() {
						@Override
						public void call(Response response) {
							handleLtvResponse(response);
						}

						// Runs on mainScheduler after the server accepts the update. It pushes the
						// new total to the player manager, the support plugin, gcsManager and a
						// Firebase player-data event.
						public void handleLtvResponse(Response response) {
							Log.i(ReportBuilder.TAG, "Requesting finalLtvValue: " + finalLtv);
							playerManager.updateLTV(finalLtv);
							PluginManager.getInstance().getHelpshiftSupport().setLifetimeValue(finalLtv);
							gcsManager.setLtv(finalLtv);
							Bundle ltvData = new Bundle();
							ltvData.putFloat(FirebaseManager.quLtvKey, finalLtv);
							firebaseManager.logEvent(FirebaseManager.playerDataKey, ltvData);
						}
					}, ltvErrorHandler);
		}
		// Tracked right away, while the LTV request may still be pending.
		storeAnalytics.trackPurchaseCompleted(currentProduct, purchaseData, dataSignature, listener);

		if (currentProduct != null) {
			storeAnalytics.trackPurchaseResult(true, currentProduct.slug);
			// Booster-category products, plus the quint_booster_2 slug in the best-deals category,
			// switch on the booster state for their boost level.
			if (currentProduct.category.equals(ProductCategory.Booster)) {
                storeAnalytics.setBoosterState(currentProduct.boostLevel, true);
			}
			if (currentProduct.category.equals(ProductCategory.BestDeals)) {
				if (currentProduct.slug.equals("quint_booster_2")) {
	                storeAnalytics.setBoosterState(currentProduct.boostLevel, true);
				}
			}
		}

		if (ProductManager.BOOSTER_CATEGORIES.contains(currentProduct.category)) {
			buyAnotherPreferences.startCooldown(currentProduct, currentProduct.duration, productManager.getItemList());
		}

		if (ProductManager.BOOSTER_CATEGORIES.contains(currentProduct.category)) {
			buyAnotherPreferences.startCooldown(currentProduct, currentProduct.duration, productManager.getItemList());
		}

        // Published last, after all crediting and tracking, on whichever subject purchaseResults
        // holds at this moment.
        purchaseResults.onNext(PurchaseResult.SUCCESSFUL);
	}

	/**
	 * Valid only when both values are non-empty and the payload equals the one from the latest
	 * launchBuyIntent. A newer buy intent replaces that value, so an earlier flow's payload no
	 * longer matches.
	 */
	protected boolean isDeveloperPayloadValid(String sku, String developerPayload) {
		if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(developerPayload)) {
			Log.w(TAG, "sku or developerPayload from play store is null or empty");
			return false;
		}

		if (developerPayload.equals(this.developerPayload)) {
			return true;
		}

		Log.w(TAG, "Unequal developer payloads (either sku or developer payload is null or empty)");
		Log.d(TAG, "developerPayload: " + developerPayload + " | this.developerPayload: " + this.developerPayload + " - IS NOT same");
		return false;
	}

	private String generateDeveloperPayload() {
		// A random UUID per buy intent gives each flow its own payload to match against.
		return UUID.randomUUID().toString();
	}

	/**
	 * Shows or dismisses the full-screen loading popup through router. Does nothing while router
	 * is null.
	 */
	protected void showLoading(boolean show) {
		if (router != null) {
			if (show) {
				router.showFullScreenPopup(new LoadingFullScreen());
			} else {
				router.dismissFullScreenPopup();
			}
		}
	}

	/**
	 * A substring match, so 406 anywhere in the message text counts.
	 */
	protected boolean isInvalidReceipt(String errorMessage) {
		return errorMessage.contains("406");
	}
}
