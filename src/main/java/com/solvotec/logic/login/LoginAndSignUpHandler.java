/*
 * Drives the app's sign-in paths: plus sign-in through FlavoredAccessHelper, Facebook token login,
 * email signup and silent login with a stored auth token. It also runs the launch sequence that
 * chooses between the welcome, loading and home flows. Each login observable is subscribed with
 * the handler itself as observer, so every LoginResponse arrives in onNext and then
 * handleLoginResponse. If the caller recorded follow-ups (topic follows, a profile update, a
 * pending picture upload), that method runs them, reloads the player and logs in again before
 * passing the result to the parent class; with nothing pending, it passes the response straight
 * up. State shared between calls includes the pending follow list, picture and update request, the
 * country code that fetchGeoLocation may replace, and the subscriptions kept so they can be
 * released.
 */
package com.solvotec.logic.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.consent.ConsentManager;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.settings.profile.Reformatter;
import com.solvotec.logic.settings.profile.UriTypedData;
import com.solvotec.login.ui.welcome.WelcomeScene;
import com.solvotec.service.model.dailychallenges.DailyChallengesManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.AuthenticationService;
import com.solvotec.service.model.player.api.GeoService;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.service.model.player.api.request.UpdateRequest;
import com.solvotec.service.model.player.api.response.GeoResponse;
import com.solvotec.service.model.player.api.response.LoginResponse;
import com.solvotec.service.model.player.api.response.PictureUploadResponse;
import com.solvotec.service.model.quest.QuestResponse;
import com.solvotec.service.model.quest.QuestService;
import com.solvotec.tracking.EventNames;
import com.solvotec.tracking.IAnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.loading.LoadingScene;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.events.LoadingTimeEvent;
import app.events.NavigationEvent;
import app.events.Player;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class LoginAndSignUpHandler extends AbstractLoginHandler implements LoginAndSignUpHelper {

  private static final String TAG = LoginAndSignUpHandler.class.getSimpleName();
  private static final Bitmap.CompressFormat PICTURE_FORMAT = Bitmap.CompressFormat.JPEG;
  private final FacebookAccessHelper facebookAccessHelper;
  private final PlayerManager playerManager;
  private final ProfileService profileService;
  private final FollowHelper followHelper;
  /**
   * Thread on which login results are delivered; the constructor sets it to the Android main
   * thread, and it is protected so subclasses may replace it.
   */
  protected Scheduler scheduler;
  private final FlavoredAccessHelper flavoredAccessHelper;
  private Activity activity;
  private final ErrorHandler errorHandler;
  private final Reformatter reformatter;
  private final Picasso picasso;
  private final PermissionHandler permissionHandler;
  private final QuestService questService;
  AuthenticationService authenticationService;
  /**
   * Topic ids to follow after the next successful login; null or empty means there is no follow
   * step.
   */
  private List<String> followIds;
  /**
   * Subscription created by startLogin, kept so handleLoginResponse can release it once a response
   * arrives.
   */
  private Subscription playerSubscription;
  /**
   * Profile data that signUp records for the post-login step.
   */
  private UpdateRequest updateRequest;
  /**
   * Picture to upload after login; uploadPicture clears it once an upload succeeds.
   */
  private UriTypedData pendingPicture;
  private DailyChallengesManager dailyChallengesManager;
  /**
   * Subscription for the post-login follow/update/upload chain; its own observer releases it on
   * success or error.
   */
  private Subscription signupSubscription;
  /**
   * Guards the single retry in onPlayerLoaded; it is never reset for the lifetime of this
   * instance.
   */
  private boolean retriedOnIllegalState;
  private ConsentManager consentManager;
  /**
   * ISO country code sent with every login and signup; it starts as "US" and changes only when
   * fetchGeoLocation receives a non-null response.
   */
  private String countryCode;

  @Inject public LoginAndSignUpHandler(ErrorHandler errorHandler, TranslationHandler translationHandler,
      FacebookAccessHelper facebookAccessHelper, PlayerManager playerManager,
      Router router, IAnalyticsManager analyticsManager,
      FlavoredAccessHelper flavoredAccessHelper, Activity activity, ProfileService profileService,
      Bundler bundler, Reformatter reformatter, Picasso picasso,
      LoginAndSignUpAnalyticsHelper analyticsHelper, FollowHelper followHelper,
      PermissionHandler permissionHandler, QuestService questService,
      AuthenticationService authenticationService, DailyChallengesManager dailyChallengesManager,
      ConsentManager consentManager) {
    super(errorHandler, translationHandler, router, analyticsManager, bundler, analyticsHelper);
    this.facebookAccessHelper = facebookAccessHelper;
    this.playerManager = playerManager;
    this.profileService = profileService;
    this.followHelper = followHelper;
    this.scheduler = AndroidSchedulers.mainThread();
    this.flavoredAccessHelper = flavoredAccessHelper;
    this.activity = activity;
    this.errorHandler = errorHandler;
    this.reformatter = reformatter;
    this.picasso = picasso;
    this.permissionHandler = permissionHandler;
    this.questService = questService;
    this.authenticationService = authenticationService;
    this.dailyChallengesManager = dailyChallengesManager;
    this.consentManager = consentManager;
    this.countryCode = "US";
  }

  @Override
  public void plusLogin(List<String> followIds) {
    this.followIds = followIds;
    // Passing this as the observer routes the LoginResponse to onNext on the scheduler; errors and
    // completion go to the inherited observer methods.
    plusLoginObservable().observeOn(scheduler).subscribe(this);
  }

  @Override
  public void facebookLogin(List<String> followIds) {
    this.followIds = followIds;
    facebookLoginObservable().observeOn(scheduler).subscribe(this);
  }

  @Override
  public void signUp(List<String> followIds, String email, String username, String password,
      UriTypedData pendingPicture, String birthday, String gender) {
    this.followIds = followIds;
    this.updateRequest = new UpdateRequest();
    // Both fields are set to null here, so hasPendingProfileUpdate is false for this request;
    // birthday and gender reach the server through the signup call instead.
    updateRequest.gender = null;
    updateRequest.birthday = null;
    // The picture is not sent with the signup call; it stays pending until handleLoginResponse
    // uploads it after the account exists.
    this.pendingPicture = pendingPicture;
    String fileCode = getLanguageCode();

    // Uses whatever country code fetchGeoLocation last stored, or "US" if no geo response has
    // arrived yet.
    playerManager.signup(email, username, password, fileCode, birthday, gender, countryCode)
        .observeOn(scheduler)
        .subscribe(this);
  }

  protected void startLogin() {
    // Kept so handleLoginResponse can unsubscribe this silent login once its result arrives.
    playerSubscription = playerManager.login().observeOn(scheduler).subscribe(this);
  }

  private String getLanguageCode() {
    return translationHandler.getCurrentLanguage().toFileCode();
  }

  protected Observable<LoginResponse> facebookLoginObservable() {
    return facebookAccessHelper.getAccessToken().flatMap(new Func1<String, Observable<LoginResponse>>() {
      public Observable<LoginResponse> call(String token) {
        // Language and country code are read when the token arrives, not when the observable is
        // built.
        return playerManager.facebookLogin(token, getLanguageCode(), countryCode);
      }
    });
  }

  protected Observable<LoginResponse> plusLoginObservable() {
    // Runs three steps in sequence: interactive sign-in through the activity and router, then a
    // token fetch that ignores the Bundle returned by sign-in, then the server login with that
    // token.
    return flavoredAccessHelper.signIn(activity, router)
        .flatMap(new Func1<Bundle, Observable<? extends String>>() {
          public Observable<? extends String> call(Bundle bundle) {
            return flavoredAccessHelper.getToken();
          }
        })
        .flatMap(new Func1<String, Observable<LoginResponse>>() {
          public Observable<LoginResponse> call(String s) {
            return playerManager.plusLogin(s, getLanguageCode(), countryCode);
          }
        });
  }

  @Override
  public void handleLoginResponse(LoginResponse response) {
    // Releases the silent-login subscription so it delivers no further responses; logins started
    // by plusLogin, facebookLogin or signUp leave this field null and skip the step.
    if (playerSubscription != null && !playerSubscription.isUnsubscribed()) {
      Log.d(TAG, "Unsubscribing from player subscription");
      playerSubscription.unsubscribe();
      playerSubscription = null;
    }

    // A non-null chain means follow-ups are pending; this response is then held back until they
    // finish and a fresh login replaces it.
    Observable<?> followOrUpdate = createPostLoginObservable();
    if (followOrUpdate != null) {
      subscribeToLoginFlow(followOrUpdate);
    } else {
      super.handleLoginResponse(response);
    }
  }

  @Nullable private Observable<?> createPostLoginObservable() {
    // Builds the chain one step at a time, zipping each pending item onto what already exists.
    // Example: with follows and a picture pending but no profile update, the chain is follows
    // alone, then zip(follows, upload), which emits once both have emitted. Returns null when
    // nothing is pending.
    Observable<?> followOrUpdate = null;

    if (hasPendingFollows()) {
      followOrUpdate = followHelper.followTopics(followIds);
    }

    if (hasPendingProfileUpdate()) {
      //if follows, zip follow with profile update
      if (followOrUpdate != null) {
        // The zip function discards both values; downstream reacts only to the emission itself,
        // and the item it receives is null.
        followOrUpdate = Observable.zip(followOrUpdate, profileService.update(updateRequest),
            new Func2<Object, Response, Object>() {
              @Override
              public Object call(Object object, Response response) {
                return null;
              }
            });
      } else { // update profile if no follows pending
        followOrUpdate = profileService.update(updateRequest);
      }
    }

    if (hasPendingPicture()) {
      //if something is already pending, zip it with the picture upload
      if (followOrUpdate != null) {
        followOrUpdate = Observable.zip(followOrUpdate, uploadPicture(pendingPicture),
            new Func2<Object, PictureUploadResponse, Object>() {
              @Override
              public Object call(Object object, PictureUploadResponse response) {
                return null;
              }
            });
      } else {
        // Only a picture is pending; uploadPicture clears pendingPicture when the upload succeeds.
        followOrUpdate = uploadPicture(pendingPicture);
      }
    }
    return followOrUpdate;
  }

  private boolean hasPendingPicture() {
    return pendingPicture != null;
  }

  private boolean hasPendingProfileUpdate() {
    return updateRequest != null
        && (updateRequest.birthday != null || updateRequest.gender != null);
  }

  private boolean hasPendingFollows() {
    // Null and empty lists both count as nothing to follow.
    return followIds != null && followIds.size() > 0;
  }

  /**
   * For each item the follow-up chain emits, reloads the player stored under the cache key and
   * logs in again, so the final LoginResponse reflects the follows, profile data and picture just
   * sent. Results are delivered on the main thread.
   */
  public <T> void subscribeToLoginFlow(Observable<T> followOrUpdate) {
    signupSubscription = followOrUpdate.flatMap(new Func1<T, Observable<LoginResponse>>() {
      @Override
      public Observable<LoginResponse> call(T object) {
        return playerManager.reloadAndStore(playerManager.getPlayerCacheKey())
            .flatMap(new Func1<Player, Observable<LoginResponse>>() {
              @Override
              public Observable<LoginResponse> call(Player object) {
                return playerManager.login();
              }
            });
      }
    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginResponse>() {
      public void onCompleted() {
      }

      public void onError(Throwable e) {
        try {
          // The retry action sends the user back to the welcome scene. The error is logged and
          // shown in a generic error dialog only when the error handler declines it.
          if (!errorHandler.handleErrorWithRetry(e, getRetryAction())) {
            Log.e(TAG, "Error logging in", e);
            router.showSolvoTecDialog(ErrorDialog.build()
                .setText(com.solvotec.ui.R.string.solvotec_dialog_text_error)
                .setTracker(LoginAndSignUpHandler.class, "performActionAndLogin",
                    "Error logging in", e));
          }
          // Any exception thrown while handling the error or unsubscribing is caught and only
          // logged, so it does not escape onError.
          signupSubscription.unsubscribe();
        } catch (Exception ex) {
          Log.e(TAG, "Error in login ");
        }
      }

      public void onNext(LoginResponse response) {
        signupSubscription.unsubscribe();
        // Every response on this path is marked as SIGNUP, whichever login started it.
        response.loginType = LoginResponse.LoginType.SIGNUP;
        onLoginSuccess(response);
      }

      public void onLoginSuccess(LoginResponse response) {
        // Calls the parent's version directly, bypassing this class's override, so the follow-up
        // chain is not built again for this response.
        LoginAndSignUpHandler.super.handleLoginResponse(response);
      }
    });
  }

  @Override
  protected Runnable getRetryAction() {
    return new Runnable() {
      @Override
      public void run() {
        // Without a router, the only fallback is closing the activity.
        if (router != null) {
          router.clearStack().displayScene(WelcomeScene.class, null, Router.Navigators.NEITHER);

        } else {
          activity.finish();
        }
      }
    };
  }

  ///// Observer Methods
  @Override
  public void onNext(LoginResponse response) {
    // Every login observable subscribed with this handler ends here.
    handleLoginResponse(response);
  }

  //region METHODS FOR APP LAUNCH

  protected void trackAppHasLoaded(NavigationEvent.DestinationScene destinationScene, boolean isNewSession) {
    // Loading time is the number of seconds in the analytics session so far. The result is _1 when
    // isNewSession is true and _0 otherwise, under the same event name; onPlayerLoaded always
    // passes false.
    if (isNewSession) {
      LoadingTimeEvent successEvent = new LoadingTimeEvent().setLoadingTime(
          analyticsManager.getSessionManager().getSessionSeconds())
          .setDestination(destinationScene.toString())
          .setResult(LoadingTimeEvent.BinaryResult._1);
      analyticsManager.trackEvent(EventNames.APP_HAS_LOADED, successEvent);
    } else {
      LoadingTimeEvent failedEvent = new LoadingTimeEvent().setLoadingTime(
          analyticsManager.getSessionManager().getSessionSeconds())
          .setDestination(destinationScene.toString())
          .setResult(LoadingTimeEvent.BinaryResult._0);
      analyticsManager.trackEvent(EventNames.APP_HAS_LOADED, failedEvent);
    }
  }

  public void resumeAppStart() {
    // Without a network connection nothing starts; a dialog is shown instead
    if (isNetworkUnavailable()) {
      // isNetworkUnavailable has already shown the offline dialog, so the consent popup and
      // navigation are skipped.
      return;
    }

    consentManager.showConsentPopupOnLaunch();
    navigateToStartScreen();
  }

  public void navigateToStartScreen() {
    // hasActiveSession is read before any navigation and passed to every trackAppHasLoaded call
    // below.
    boolean isNewSession = analyticsManager.hasActiveSession();
    // Cached daily challenges are dropped on every start-screen decision, whichever branch
    // follows.
    dailyChallengesManager.removeChallengesFromCache();
    // Three cases. A token with no player in memory leads to a quest fetch and then a silent
    // login. A real player in memory plus a token goes straight to onPlayerLoaded. Anything else,
    // including having no token, shows the welcome scene and is tracked as a LOGIN destination.
    if (playerManager.getPlayer() == null && playerManager.hasAuthToken()) {
      if (adapterListener != null) {
        adapterListener.onLoginStarted();
      }
      Log.i(TAG, "Will login existing user. Should show login screen!");
      router.skipAddToStack().displayScene(LoadingScene.class, null, Router.Navigators.NEITHER);
      try {
        // loadCurrentQuest calls startLogin itself on success or after handling an error; this
        // catch covers only a synchronous throw.
        loadCurrentQuest();
      } catch (Exception e) {
        Log.e(TAG, "Error loading quest to check current version");
        startLogin();
      }
      trackAppHasLoaded(NavigationEvent.DestinationScene.HOME, isNewSession);
    } else if (playerManager.hasRealPlayer() && playerManager.hasAuthToken()) {
      Log.i(TAG, "Player still exist in memory.");
      router.skipAddToStack().displayScene(LoadingScene.class, null, Router.Navigators.NEITHER);
      onPlayerLoaded(playerManager.getPlayer(), false);
      trackAppHasLoaded(NavigationEvent.DestinationScene.HOME, isNewSession);
      // Only this branch reports online status; its response and errors are ignored.
      notifyOnlineStatus();
    } else {
      trackAppHasLoaded(NavigationEvent.DestinationScene.LOGIN, isNewSession);
      router.clearStack().displayScene(WelcomeScene.class, null, Router.Navigators.NEITHER);
    }
  }

  @Override
  public void fetchGeoLocation() {
    // Builds a separate RestAdapter with Gson conversion and logging turned off, aimed at
    // GeoService's production endpoint; the device and session ids come from analytics.
    Gson gson = new GsonBuilder().create();
    RestAdapter restAdapter = new RestAdapter.Builder()
        .setEndpoint(GeoService.BASE_URL_PRODUCTION)
        .setConverter(new GsonConverter(gson))
        .build();
    restAdapter.setLogLevel(RestAdapter.LogLevel.NONE);

    GeoService geoService = restAdapter.create(GeoService.class);
    geoService.getGeoLocation(analyticsManager.getDeviceId(), analyticsManager.getSessionId())
        .observeOn(scheduler)
        .subscribe(new Observer<GeoResponse>() {
          public void onCompleted() {

          }

          // Failures are ignored, so the country code stays unchanged.
          public void onError(Throwable e) {

          }

          public void onNext(GeoResponse geoResponse) {
            onGeoLocation(geoResponse);
          }

          public void onGeoLocation(GeoResponse geoResponse) {
            if (geoResponse != null) {
              // Login and signup calls made after this point pick up the new code; calls already
              // sent keep the old value.
              countryCode = geoResponse.getIsocode();
              Log.d(TAG, "onNext: GeoResponse : " + geoResponse.getIsocode());
            }
          }
        });
  }

  @SuppressWarnings("unchecked")
  private void notifyOnlineStatus() {
    // subscribeOn places the subscription on the main-thread scheduler; the response content is
    // ignored.
    authenticationService.updatePlayerOnlineStatus().subscribeOn(scheduler)
        .subscribe(new Observer<Response>() {

          public void onStatusUpdated(Response playerResponse) {
            // We don't need response handling
          }

          @Override public void onCompleted() {
            String tag = LoginAndSignUpHandler.class.getSimpleName();
            Log.i(tag, "Player online has been notified to solvotec server");
          }

          @Override public void onError(Throwable e) {
            // No need for error handling
          }

          @Override public void onNext(Response response) {
            onStatusUpdated(response);
          }
        });
  }

  protected void loadCurrentQuest() {
    // The quest content is never read; any emission triggers startLogin. There is no observeOn
    // here, so these callbacks run on whatever thread the quest observable emits on.
    questService.getCurrent().subscribe(new rx.Observer<QuestResponse>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable e) {
        try {
          // A failed quest fetch still attempts a silent login after the error handler runs; if
          // handleError or startLogin throws, the only result is a log line.
          errorHandler.handleError(e);
          startLogin();
        } catch (Exception ex) {
          Log.e(TAG, "Error Loading force update on launch");
        }
      }

      public void onQuestLoaded(QuestResponse response) {
        startLogin();
      }

      @Override public void onNext(QuestResponse response) {
        onQuestLoaded(response);
      }
    });
  }

  private boolean isNetworkUnavailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    // Offline means there is no active network, or the active one is neither connected nor
    // connecting.
    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    if (!isConnected) {
      // Side effect: the dialog's OK button closes the activity, so callers only need the return
      // value to stop their own work.
      router.showSolvoTecDialog(NetworkErrorDialog.build()
          .setListener(new NetworkErrorDialog.Listener() {
            @Override public void onOk() {
              activity.finish();
            }
          }));
    }

    return !isConnected;
  }
  //endregion

  //region METHODS FOR ADAPTER

  @Override protected void showError(String errorMessage) {
    Log.i(TAG, "setAdapterError 1 " + errorMessage);
    // Cases in order. With a listener and a non-null message, the message goes to the listener.
    // With no listener and no real player, the welcome scene is shown. With no listener, a real
    // player and a message, the network check runs, which shows a dialog only when offline. A
    // listener with a null message leads to nothing.
    if (adapterListener != null && errorMessage != null) {
      adapterListener.onLoginError(errorMessage);
    } else if (adapterListener == null && playerManager != null
        && !playerManager.hasRealPlayer()) {
      Log.i(TAG, "setAdapterError" + errorMessage);
      router.clearStack().displayScene(WelcomeScene.class);
    } else if (adapterListener == null && errorMessage != null) {
      // shows the network dialog when offline
      isNetworkUnavailable();
    }
  }

  @Override protected void onPlayerLoaded(Player player, boolean b) {
    try {
      // The first IllegalStateException from the parent restarts the whole launch through
      // resumeAppStart; any later one on this instance is rethrown.
      super.onPlayerLoaded(player, b);
      trackAppHasLoaded(NavigationEvent.DestinationScene.HOME, false);
    } catch (IllegalStateException ex) {
      if (retriedOnIllegalState) {
        throw ex;
      }

      retriedOnIllegalState = true;
      resumeAppStart();
    }
  }

  @Override
  public void setListener(LoginAndSignUpListener adapterListener) {
    this.adapterListener = adapterListener;
  }

  //endregion

  protected Observable<PictureUploadResponse> uploadPicture(UriTypedData data) {
    // The reformatter receives the fixed arguments 960, 960, 80 and JPEG and emits the bytes that
    // are then uploaded.
    return reformatter.reformat(picasso, data.getUri(), 960, 960, 80, PICTURE_FORMAT)
        .flatMap(new Func1<byte[], Observable<? extends PictureUploadResponse>>() {
          @Override
          public Observable<? extends PictureUploadResponse> call(byte[] bytes) {
            TypedByteArray typedByteArray = new TypedByteArray("image/*", bytes);
            return profileService.uploadProfilePicture(typedByteArray)
                .doOnNext(new Action1<PictureUploadResponse>() {
                  private void clearPendingPicture(PictureUploadResponse response) {
                    // The field is cleared only on a successful upload, so a failed upload leaves
                    // the picture pending for the next post-login chain.
                    pendingPicture = null;
                  }

                  @Override
                  public void call(PictureUploadResponse pictureUploadResponse) {
                    clearPendingPicture(pictureUploadResponse);
                  }
                });
          }
        });
  }

  /**
   * Null until setListener is called; every use checks for null, and without a listener errors
   * fall back to scene changes or the network dialog.
   */
  protected LoginAndSignUpHelper.LoginAndSignUpListener adapterListener;
}
