/*
 * Keeps the player's in-memory wallet: gems, coins, tickets, charges, three consumable counters
 * and mystery boxes. Each setter publishes the old value, the new value and an animate flag on its
 * own Rx subject. Setters turn away negative values with a log line and emit nothing. A charge
 * update also restarts a countdown that adds one charge per interval until the balance reaches
 * capacity, and it reschedules a local alarm for the full refill. Spending goes through
 * shouldOfferPurchase and tryTicketPurchase, which deduct locally and record analytics; the trade
 * methods call the wallet service first and then deduct. A gem shortfall prepares a store event,
 * which showPopup completes and sends.
 */
package com.solvotec.logic.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.solvotec.logic.ChargesSource;
import com.solvotec.logic.CountProvider;
import com.solvotec.logic.GameDialogActions;
import com.solvotec.logic.IntRangeProvider;
import com.solvotec.logic.PurchasePopupListener;
import com.solvotec.logic.notifications.AlarmReceiver;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.wallet.api.WalletService;
import com.solvotec.service.model.wallet.api.response.Charges;
import com.solvotec.service.model.wallet.api.response.WalletStatusResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BoundsHolder;
import app.events.GemCountUpdate;
import app.events.IdRangeHolder;
import app.events.ItemListHolder;
import app.events.MysteryBoxEntry;
import app.events.OffsetRangeHolder;
import app.events.ProductCategory;
import app.events.PurchaseEvent;
import app.events.TicketPurchaseEvent;
import app.events.QuizCoinPurchaseEvent;
import app.events.StorePurchaseEvent;
import app.events.TicketCountUpdate;
import app.events.TournamentCoinUpdate;
import app.events.TournamentPurchaseEvent;
import app.events.WalletChargeInfo;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * As a singleton, every class that injects this one shares a single set of balances, a single
 * charge timer and a single trade-result subject.
 */
@Singleton
public class WalletManager implements ChargesSource, GameDialogActions, PurchasePopupListener, CountProvider, IntRangeProvider {

    private static final String TAG = "WalletManager";
    /**
     * Stays null until the first setCharges. The timer's onFinish changes this same object in
     * place before it republishes it.
     */
    protected Charges charges;
    protected int gems;
    /**
     * Holds the gem balance from before the last successful deduction in shouldOfferPurchase.
     * setGems alone never changes it.
     */
    private int lastGems;
    protected int coins;

    /**
     * These are boxed and start as null, so their getters can return null until the first set.
     * Passing null to a setter throws NullPointerException when the value is unboxed for the
     * comparison.
     */
    protected Long consumables;
    protected Long secondaryConsumables;
    protected Long tertiaryConsumables;

    protected int tickets;
    /**
     * At most one timer runs at a time, because restartChargeTimer cancels the previous one before
     * it creates another.
     */
    private CountDownTimer chargeTimer;
    /**
     * Milliseconds left until the next charge. Each tick updates it, onFinish sets it to 0, and
     * getBalance exposes it.
     */
    private long chargeTimeRemaining;
    private final AnalyticsManager analyticsManager;

    protected ArrayList<MysteryBoxEntry> mysteryBoxes = new ArrayList<>();

    /**
     * Set on a gem shortfall and read by showPopup. Nothing clears it after it is sent, so a later
     * showPopup reuses it unless another shortfall replaces it.
     */
    protected StorePurchaseEvent currencyEvent;
    private final TrackingNavigationInfo trackingNavigationInfo;

    /**
     * A BehaviorSubject replays the latest update to each new subscriber. None of these subjects
     * emits anything until its setter runs for the first time.
     */
    private BehaviorSubject<GemCountUpdate> gemsSubject;
    private BehaviorSubject<TournamentCoinUpdate> coinsSubject;
    private BehaviorSubject<TicketCountUpdate> ticketsSubject;
    private BehaviorSubject<WalletChargeInfo> chargesSubject;
    private BehaviorSubject<IdRangeHolder> consumablesSubject;
    private BehaviorSubject<BoundsHolder> secondaryConsumablesSubject;
    private BehaviorSubject<OffsetRangeHolder> tertiaryConsumablesSubject;
    /**
     * Unlike the subjects above, this PublishSubject replays nothing, so only subscribers that are
     * present when a trade finishes receive its result.
     */
    private PublishSubject<WalletStatusResponse> tradeResultSubject;
    private BehaviorSubject<ItemListHolder> mysteryBoxesSubject;

    private final WalletService walletService;

    private final SharedPreferences sharedPreferences;

    private final AlarmReceiver alarmReceiver;

    private final Context context;

    @Inject
    public WalletManager(AnalyticsManager analyticsManager, TrackingNavigationInfo trackingNavigationInfo,
        WalletService walletService, SharedPreferences sharedPreferences, AlarmReceiver localNotifications,
        Context context) {
        this.analyticsManager = analyticsManager;

        this.trackingNavigationInfo = trackingNavigationInfo;
        this.walletService = walletService;

        // Every subject is created here, before any setter or getter can reach it.
        gemsSubject = BehaviorSubject.create();
        coinsSubject = BehaviorSubject.create();
        ticketsSubject = BehaviorSubject.create();
        chargesSubject = BehaviorSubject.create();
        consumablesSubject = BehaviorSubject.create();
        secondaryConsumablesSubject = BehaviorSubject.create();
        tertiaryConsumablesSubject = BehaviorSubject.create();
        tradeResultSubject = PublishSubject.create();
        mysteryBoxesSubject = BehaviorSubject.create();
        this.sharedPreferences = sharedPreferences;
        this.alarmReceiver = localNotifications;
        this.context = context;
    }

    public Observable<GemCountUpdate> getGemsObservable() {
        // asObservable hides the subject, so subscribers can read updates but cannot push values.
        return gemsSubject.asObservable();
    }

    public Observable<ItemListHolder> getMysteryBoxesObservable() {
        return mysteryBoxesSubject.asObservable();
    }

    public Observable<TicketCountUpdate> getTicketsObservable() {
        return ticketsSubject.asObservable();
    }

    public Observable<WalletChargeInfo> getChargesObservable() {
        return chargesSubject.asObservable();
    }

    public Observable<TournamentCoinUpdate> getCoinsObservable() {
        return coinsSubject.asObservable();
    }

    public void setMysteryBoxes(ArrayList<MysteryBoxEntry> mysteryBoxEntryList) {
        // A null list is logged and ignored, so the previous list stays and nothing is emitted.
        if (mysteryBoxEntryList == null) {
            Log.w(TAG, "No more mystery boxes to oepn");
            return;
        }
        // The list is stored by reference, and the same instance is wrapped for subscribers.
        mysteryBoxes = mysteryBoxEntryList;
        mysteryBoxesSubject.onNext(new ItemListHolder(mysteryBoxEntryList));
    }

    public void setGems(int gems, boolean animate) {
        // Zero is accepted. For example, with 10 gems, setGems(7, true) emits GemCountUpdate(10,
        // 7, true), while setGems(-1, …) only logs a warning.
        if (gems >= 0) {
            int prevGems = this.gems;
            this.gems = gems;
            gemsSubject.onNext(new GemCountUpdate(prevGems, this.gems, animate));
        }
        else {
            Log.w(TAG, "Invalid number for gems - it has to be greater or equals than 0");
        }
    }

    public void setCoins(int coins, boolean animate) {
        // Same rule as for gems: negative values are refused, and the update carries the previous
        // and the new count.
        if (coins >= 0) {
            int prevCoins = this.coins;
            this.coins = coins;
            coinsSubject.onNext(new TournamentCoinUpdate(prevCoins, this.coins, animate));
        } else {
            Log.w(TAG, "Invalid number for coins - it has to be greater or equals than 0");
        }
    }

    public void setTickets(int tickets, boolean animate) {
        // Same rule as for gems, applied to the ticket balance that getCount returns.
        if (tickets >= 0) {
            int prevTickets = this.tickets;
            this.tickets = tickets;
            ticketsSubject.onNext(new TicketCountUpdate(prevTickets, this.tickets, animate));
        }
        else {
            Log.w(TAG, "Invalid number for tickets - it has to be greater or equals than 0");
        }
    }

    public void setCharges(Charges charges, boolean cancelTimerFlag) {
        // charges must not be null, because its balance is read straight away.
        if (charges.getBalance() >= 0) {
            Charges prevCharges = this.charges;
            this.charges = charges;
            // When the timer republishes the object it already holds, the previous and new values
            // are the same reference, so subscribers cannot compare balances from this update.
            chargesSubject.onNext(new WalletChargeInfo(prevCharges, this.charges, cancelTimerFlag));
            // The emission comes first, and then the timer and the alarm are reset from the new
            // values.
            restartChargeTimer(charges);
            updateChargeAlarm(charges);
        }
        else {
            Log.w(TAG, "Invalid number for charges - it has to be greater or equals than 0");
        }
    }

    private void updateChargeAlarm(Charges charges) {
        // At or above capacity the alarm is left untouched; it is neither cancelled nor
        // rescheduled.
        if (charges.getBalance() < charges.getCapacity()) {
            alarmReceiver.cancelAlarm(context);
            // This is the time to a full refill, in milliseconds. For example, capacity 5, balance
            // 3 and interval 600 give 2 × 600 × 1000 = 1,200,000.
            long time = (charges.getCapacity() - charges.getBalance()) * charges.getInterval() * 1000;
            if (time > 0) {
                // The duration is written to preferences before the alarm is scheduled.
                sharedPreferences.edit().putLong("local_notification_trigger_time", time).apply();
                alarmReceiver.scheduleAlarm(context);
            }
        }
    }

    private void restartChargeTimer(final Charges charges) {
        // Cancelling first stops an older countdown from also adding a charge.
        if (chargeTimer != null) {
            chargeTimer.cancel();
        }
        // next_charge_in is in seconds. For example, 90 gives a 90,000 ms countdown.
        long duration = charges.getNext_charge_in() * 1000;
        if (charges.getCapacity() - charges.getBalance() > 0 && charges.getNext_charge_in() == 0) {
            // Below capacity with no pending charge time: wait one full interval
            duration = charges.getInterval() * 1000;
        }
        // At capacity with nothing pending, the duration is 0, so no timer starts and
        // chargeTimeRemaining keeps its last value.
        if (duration > 0) {
            // The tick interval is 1 ms, so chargeTimeRemaining is refreshed as often as the
            // platform delivers ticks.
            chargeTimer = new CountDownTimer(duration, 1) {

                @Override public void onTick(long millisUntilFinished) {
                    chargeTimeRemaining = millisUntilFinished;
                }

                @Override public void onFinish() {
                    chargeTimeRemaining = 0;
                    charges.setNext_charge_in(0);
                    // The check reads the manager's current Charges, not the captured one. For
                    // example, with balance 3, capacity 5 and interval 600, it raises the balance
                    // to 4, and setCharges starts a new 600,000 ms countdown, because
                    // next_charge_in is now 0. The chain stops at 5.
                    if (WalletManager.this.charges.getBalance() < WalletManager.this.charges.getCapacity()) {
                        WalletManager.this.charges.setBalance(WalletManager.this.charges.getBalance() + 1);
                        setCharges(WalletManager.this.charges, false);
                    }
                }
            };
            chargeTimer.start();
        }
    }

    public void setConsumables(Long consumables, boolean animate) {
        // Zero is accepted. The first update carries null as its previous value, because the field
        // starts as null.
        if (consumables >= 0) {
            Long prevConsumables = this.consumables;
            this.consumables = consumables;
            consumablesSubject.onNext(new IdRangeHolder(prevConsumables, this.consumables, animate));
        }
        else {
            Log.w(TAG, "Invalid number for consumables - it has to be greater or equals than 0");
        }
    }

    public void setSecondaryConsumables(Long secondaryConsumables, boolean animate) {
        // Same rule as setConsumables, with updates sent as BoundsHolder on their own subject.
        if (secondaryConsumables >= 0) {
            Long prevSecondary = this.secondaryConsumables;
            this.secondaryConsumables = secondaryConsumables;
            secondaryConsumablesSubject.onNext(new BoundsHolder(prevSecondary, this.secondaryConsumables, animate));
        }
        else {
            Log.w(TAG, "Invalid number for consumables - it has to be greater or equals than 0");
        }
    }

    public void setTertiaryConsumables(Long tertiaryConsumables, boolean animate) {
        // Same rule as setConsumables, with updates sent as OffsetRangeHolder on their own
        // subject.
        if (tertiaryConsumables >= 0) {
            Long prevTertiary = this.tertiaryConsumables;
            this.tertiaryConsumables = tertiaryConsumables;
            tertiaryConsumablesSubject.onNext(new OffsetRangeHolder(prevTertiary, this.tertiaryConsumables, animate));
        }
        else {
            Log.w(TAG, "Invalid number for consumables - it has to be greater or equals than 0");
        }
    }

    /**
     * When gems cover count, returns true and deducts, including an exact match that leaves 0.
     * lastGems keeps the balance from before the deduction. On a shortfall nothing is deducted,
     * and currencyEvent is prepared for a later showPopup. A null source counts as a source without
     * a case; packsOffered and productId must be non-null.
     */
    @Override public boolean shouldOfferPurchase(int count, PopupSource source, String packsOffered, String productId) {
        // For example, with 50 gems, count 30 returns true and leaves lastGems at 50 and gems at
        // 20. Count 60 returns false and prepares an event with cost 60.
        if (gems >= count) {
            PurchaseEvent.PurchasedProduct product = null;
            // Sources not listed here leave product null, and trackGemsSpent then records nothing.
            // QUIZZY_CRAFT falls through into default, which only breaks, so its product is kept.
            if (source != null) switch (source) {
                case SINGLE_PLAYER_CONTINUE:
                    product = PurchaseEvent.PurchasedProduct.SINGLE_PLAYER_CONTINUE;
                    break;
                case SINGLE_PLAYER_SHUFFLE:
                    product = PurchaseEvent.PurchasedProduct.SINGLE_PLAYER_SHUFFLE;
                    break;
                case XP_BOOSTER:
                    product = PurchaseEvent.PurchasedProduct.XP_BOOSTER;
                    break;
                case BEST_DEALS:
                    product = PurchaseEvent.PurchasedProduct.XP_BOOSTER_BEST_DEALS;
                    break;
                case CHARGE_PACK:
                    product = PurchaseEvent.PurchasedProduct.CHARGE_PACK;
                    break;
                case CHARGE_REFILL_PACK:
                    product = PurchaseEvent.PurchasedProduct.CHARGE_REFILL_PACK;
                    break;
                case MYSTERY_BOX:
                    product = PurchaseEvent.PurchasedProduct.MYSTERY_BOX;
                    break;
                case QUIZZY_CRAFT:
                    product = PurchaseEvent.PurchasedProduct.QUIZZY_CRAFT;
                default:
                    break;
            }
            // Empty strings are replaced with "Not Applicable" so that the analytics fields are
            // never blank.
            String productOffered = packsOffered.isEmpty() ? "Not Applicable" : packsOffered;
            String productSlugId = productId.isEmpty() ? "Not Applicable" : productId;
            // Tracking runs first, then lastGems is recorded, and the emission in setGems comes
            // last.
            trackGemsSpent(PurchaseEvent.PurchaseCurrency.GEMS, count, product, productOffered, productSlugId);
            lastGems = gems;
            setGems(gems - count, true);
            return true;
        }
        StorePurchaseEvent.ShopProduct product = null;
        // Only the two single-player sources get a shop product here. Any other source leaves the
        // prepared event's product null.
        if (source != null) switch (source) {
            case SINGLE_PLAYER_CONTINUE:
                product = StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_CONTINUE;
                break;
            case SINGLE_PLAYER_SHUFFLE:
                product = StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_SHUFFLE;
                break;
        }
        setGemsAnalyticsEvent(StorePurchaseEvent.CurrencyType.GEMS, count, product);
        return false;
    }

    public boolean tryTicketPurchase(int count, TicketPurchaseEvent.ProductType source, String productOffered, String productId) {
        // Unlike the gem path, a shortfall here records nothing and prepares no event. A null
        // source still deducts, but without analytics.
        if (tickets >= count) {
            // In the event, productOffered ends up as the product id and productId as the product
            // slug, after passing through trackTicketsSpent's parameters.
            String productSlugId = productOffered.isEmpty() ? "Not Applicable" : productOffered;
            String productName = productId.isEmpty() ? "Not Applicable" : productId;
            // Tracking runs before setTickets, so the event records the balance from before the
            // spend.
            trackTicketsSpent(TicketPurchaseEvent.CurrencyType.TICKETS, count, source, productSlugId, productName);
            setTickets(tickets - count, true);
            return true;
        }

        return false;
    }

    public void trackCoinSinkTournament(int amount, String tournamentType, String tournamentBet, String source, String displaySP) {
        // The arguments are passed by position: tournamentType becomes the event's tournament
        // name, tournamentBet its start date, source its end date, and displaySP picks the label
        // through getTournamentName.
        trackCoinsSpentTournament(QuizCoinPurchaseEvent.CurrencyType.QUIZ_COINS, amount, QuizCoinPurchaseEvent.ProductType.TOURNAMENT_COINS, tournamentType, tournamentBet, source, displaySP);
    }

    public void trackCoinSourceTournament(int amount, String tournamentType, String tournamentBet, String source, String displaySP) {
        // Positional as well: tournamentType becomes the name, tournamentBet the start date,
        // source the end date, and displaySP goes into the event's source field.
        trackCoinsEarnedTournament(amount, tournamentType, tournamentBet, source, displaySP);
    }

    public void trackTicketSinkTournament(int tournamentBet, String tournamentType, String currentTab, String source) {
        // tournamentBet is the amount spent; currentTab and source fill the start and end date
        // fields.
        trackTicketsSpentTournament(TicketPurchaseEvent.CurrencyType.TICKETS, tournamentBet, TicketPurchaseEvent.ProductType.TOURNAMENT_TICKETS,
            tournamentType, currentTab, source);
    }

    public void trackTicketSinkEvent(int amount, String tournamentName, String currentTab) {
        // Product id and slug are fixed to "not-applicable", and the balance is the current ticket
        // count, because nothing is deducted here.
        TicketPurchaseEvent event = new TicketPurchaseEvent()
            .setCurrencyType(TicketPurchaseEvent.CurrencyType.TICKETS)
            .setCurrentScene(trackingNavigationInfo.getValue())
            .setAmt((double) amount)
            .setTnmtName(tournamentName)
            .setProductId("not-applicable")
            .setProductSlug("not-applicable")
            .setUScBalance(tickets)
            .setProduct(TicketPurchaseEvent.ProductType.BRT);

        // The fixed key makes the label "BlitzQuiz Tournament".
        analyticsManager.trackEvent(EventNames.SC_SINK, event,
            getTournamentName("SP_TOURNAMENT"), amount, currentTab);
    }

    /**
     * Trades on the server first. It then deducts productValue from the local gem balance through
     * shouldOfferPurchase, and only after that emits the response, so subscribers see the updated
     * balance. The local deduction happens only if the local balance covers it. The answer comes
     * on the main thread, after the caller's current work, so a caller that subscribes right after
     * the request gets it.
     */
    public void tradeProduct(final String productName, final int productValue, final String gemsOrigin,
            final ProductCategory productCategory) {
        // observeOn moves the handler onto the main thread, so the deduction and the emissions
        // from setGems happen there.
        walletService.trade(productName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WalletStatusResponse>() {
            @Override
            public void onNext(WalletStatusResponse walletStatusResponse) {
                // An empty response stream never reaches this point, so nothing is deducted and
                // nothing is emitted.
                handleTradeResult(walletStatusResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Failed trading product: " + e.getMessage());
                // Passing the error on terminates the shared subject. Under Rx rules it then
                // ignores later onNext calls, so results from later trades are not delivered
                // through it.
                tradeResultSubject.onError(e);
            }

            private void handleTradeResult(WalletStatusResponse walletStatusResponse) {
                Log.d(TAG, "Product successfully traded");
                // productName is passed as packsOffered and gemsOrigin as productId. The boolean
                // result is ignored: if the local balance is short, a shortfall event is prepared
                // instead and the response is still emitted.
                shouldOfferPurchase(productValue,toGemsCurrency(productCategory), productName, gemsOrigin);
                tradeResultSubject.onNext(walletStatusResponse);
            }
        });
    }

    public void tradeTicketProduct(final String productName, final int productValue,
            final String gemsOrigin, final ProductCategory ticketsCategory) {
        walletService.ticketsTrade(productName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WalletStatusResponse>() {
            @Override
            public void onNext(WalletStatusResponse walletStatusResponse) {
                handleTradeResult(walletStatusResponse);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Failed trading product: " + e.getMessage());
                tradeResultSubject.onError(e);
            }

            private void handleTradeResult(WalletStatusResponse walletStatusResponse) {
                Log.d(TAG, "Product successfully traded");
                // The result is ignored, as in tradeProduct. The local ticket deduction happens
                // only when the local balance covers productValue.
                tryTicketPurchase(productValue,toTicketsCurrency(ticketsCategory),
                        productName, gemsOrigin);
                tradeResultSubject.onNext(walletStatusResponse);
            }
        });
    }

    public PublishSubject<WalletStatusResponse> getTradeResultSubject() {
        // This returns the subject itself rather than an Observable, so holders can also push
        // values into it.
        return tradeResultSubject;
    }

    private TicketPurchaseEvent.ProductType toTicketsCurrency(ProductCategory productCategory) {
        // Only MysteryBox has a ticket product type. Other categories give null, which makes
        // tryTicketPurchase deduct without tracking. A null category throws when the switch runs.
        switch (productCategory) {
            case MysteryBox:
                return TicketPurchaseEvent.ProductType.MYSTERY_BOX;
            default:
                return null;
        }
    }

    /**
     * Categories without a case return null, which shouldOfferPurchase takes as a source without a
     * case: the gems are deducted untracked.
     */
    private PurchasePopupListener.PopupSource toGemsCurrency(ProductCategory productCategory) {
        // A null category throws NullPointerException when the switch runs.
        switch (productCategory) {
            case MysteryBox:
                return PopupSource.MYSTERY_BOX;
            case Booster:
                return PopupSource.XP_BOOSTER;
            case BestDeals:
                return PopupSource.BEST_DEALS;
            case EnergyPack:
                return PopupSource.CHARGE_PACK;
            case EnergyRefillPack:
                return PopupSource.CHARGE_REFILL_PACK;
            default:
                return null;
        }
    }

    @VisibleForTesting
    protected void trackGemsSpent(PurchaseEvent.PurchaseCurrency currencySource, int gemsSpentValue,
            PurchaseEvent.PurchasedProduct purchasedProduct, String productOffered, String productId) {
        // A null product records nothing. Otherwise the label depends on the product: for example,
        // MYSTERY_BOX at 30 gems sends CURRENCY_SPENT with "BUY_MYSTERY_BOX", 30 and
        // productOffered.
        if (purchasedProduct != null) {
            PurchaseEvent event = new PurchaseEvent()
                    .setCurrencyType(currencySource)
                    .setCost(gemsSpentValue)
                    .setAmt((double) gemsSpentValue)
                    .setProduct(purchasedProduct)
                    .setCurrentScene(trackingNavigationInfo.getValue())
                    .setCurrentTab(trackingNavigationInfo.getCurrentTabName())
                    .setProductId(productOffered)
                    .setProductSlug(productId);
            // For continue, booster and fallback products, the last argument is the product name.
            // For energy, mystery box and craft products, it is productOffered.
            if (PurchaseEvent.PurchasedProduct.SINGLE_PLAYER_CONTINUE.equals(purchasedProduct)) {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, "CONTINUE",
                        gemsSpentValue, purchasedProduct.toString());
            } else if (PurchaseEvent.PurchasedProduct.CHARGE_PACK.equals(purchasedProduct)
                    || PurchaseEvent.PurchasedProduct.CHARGE_REFILL_PACK.equals(purchasedProduct)) {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, "BUY_ENERGY",
                        gemsSpentValue, productOffered);
            } else if (PurchaseEvent.PurchasedProduct.MYSTERY_BOX.equals(purchasedProduct)) {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, "BUY_MYSTERY_BOX",
                    gemsSpentValue, productOffered);
            } else if (PurchaseEvent.PurchasedProduct.QUIZZY_CRAFT.equals(purchasedProduct)) {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, purchasedProduct.toString(),
                    gemsSpentValue, productOffered);
            } else if (PurchaseEvent.PurchasedProduct.XP_BOOSTER.equals(purchasedProduct)
                    || PurchaseEvent.PurchasedProduct.XP_BOOSTER_BEST_DEALS.equals(purchasedProduct)) {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, "BUY_BOOSTER",
                    gemsSpentValue, purchasedProduct.toString());
            } else {
                analyticsManager.trackEvent(EventNames.CURRENCY_SPENT, event, purchasedProduct.toString(),
                        gemsSpentValue, purchasedProduct.toString());
            }
        }
    }

    private void trackTicketsSpent(TicketPurchaseEvent.CurrencyType currencyType, int ticketsSpent,
            TicketPurchaseEvent.ProductType purchasedProduct, String currentTabName, String productIdOrSlug) {
        // A null product type records nothing. The balance sent is the ticket count at the moment
        // of the call.
        if (purchasedProduct != null) {
            TicketPurchaseEvent event = new TicketPurchaseEvent()
                    .setCurrencyType(currencyType)
                    .setCurrentScene(trackingNavigationInfo.getValue())
                    .setCurrentTab(trackingNavigationInfo.getCurrentTabName())
                    .setAmt((double) ticketsSpent)
                    .setCost(ticketsSpent)
                    .setProduct(purchasedProduct)
                    .setProductId(currentTabName)
                    .setProductSlug(productIdOrSlug)
                    .setUScBalance(tickets);

            analyticsManager.trackEvent(EventNames.SC_SINK, event, purchasedProduct.toString(),
                    ticketsSpent, currentTabName);
        }
    }

    protected void trackTicketsSpentTournament(TicketPurchaseEvent.CurrencyType currencyType, int amount,
            TicketPurchaseEvent.ProductType productType, String tournamentName, String tournamentStartDt,
            String tournamentEndDate) {

        // The key passed to getTournamentName is fixed, so the label is always "Elite Tournament".
        TicketPurchaseEvent event = new TicketPurchaseEvent()
                .setCurrencyType(currencyType)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setCurrentTab(trackingNavigationInfo.getCurrentTabName())
                .setAmt((double) amount)
                .setCost(amount)
                .setProduct(productType)
                .setProductId("not-applicable")
                .setProductSlug("not-applicable")
                .setTnmtName(tournamentName)
                .setTnmtStartDt(tournamentStartDt)
                .setTnmtEndDt(tournamentEndDate)
                .setUScBalance(tickets);

        analyticsManager.trackEvent(EventNames.SC_SINK, event,
                getTournamentName("PVP_TICKET_TOURNAMENT"), amount, productType.toString());

    }

    protected void trackCoinsSpentTournament(QuizCoinPurchaseEvent.CurrencyType currencyType, int amount,
            QuizCoinPurchaseEvent.ProductType productType, String tournamentName, String tournamentStartDt,
            String tournamentEndDate, String tournamentType) {

        // The bet is recorded as the same value as the amount, and the balance as the current coin
        // count.
        QuizCoinPurchaseEvent event = new QuizCoinPurchaseEvent()
                .setAmt((double) amount)
                .setCost(amount)
                .setCurrencyType(currencyType)
                .setProduct(productType)
                .setTnmtName(tournamentName)
                .setTnmtStartDt(tournamentStartDt)
                .setTnmtEndDt(tournamentEndDate)
                .setTnmtBet(amount)
                .setUTcBalance(coins);

        analyticsManager.trackEvent(EventNames.TC_SINK, event,
                getTournamentName(tournamentType), amount, productType.toString());

    }

    protected void trackCoinsEarnedTournament(int amount, String tournamentName, String tournamentStartDt, String tournamentEndDate, String tournamentType) {
        // The source type is fixed to PV_P. Unlike the sink methods, the event is sent with the
        // fixed label "WON_TOURNAMENT_GAME" and no extra string.
        TournamentPurchaseEvent event = new TournamentPurchaseEvent()
                .withAmt((double) amount)
                .withTnmtName(tournamentName)
                .withTnmtStartDt(tournamentStartDt)
                .withTnmtEndDt(tournamentEndDate)
                .withSourceType(TournamentPurchaseEvent.SourceType.PV_P)
                .withTnmtBet(amount)
                .withSource(tournamentType)
                .withUTcBalance(coins);

        analyticsManager.trackEvent(EventNames.TC_SOURCE, event, "WON_TOURNAMENT_GAME", amount);
    }

    private String getTournamentName(String currentTournament) {
        // Any other value, including null, keeps the "PVP Tournament" default. Comparing on the
        // literal avoids calling equals on a null argument.
        String tournament = "PVP Tournament";
        if ("SP_TOURNAMENT".equals(currentTournament)) {
            tournament = "BlitzQuiz Tournament";
        } else if ("PVP_TICKET_TOURNAMENT".equals(currentTournament)) {
            tournament = "Elite Tournament";
        }
        return tournament;
    }

    private void setGemsAnalyticsEvent(StorePurchaseEvent.CurrencyType currencyType, int cost, StorePurchaseEvent.ShopProduct product) {
        // This replaces any event prepared earlier, so only the latest shortfall is described.
        currencyEvent = new StorePurchaseEvent()
                .setCurrencyType(currencyType)
                .setProduct(product)
                .setCost(cost)
                .setCurrentScene(trackingNavigationInfo.getValue())
                .setCurrentTab(trackingNavigationInfo.getCurrentTabName());
    }

    private StorePurchaseEvent.StoreOfferResponse toPurchaseAction(PurchasePopupListener.PopupAction action) {
        // Any action other than the two listed stays DISMISS. A null action throws when the switch
        // runs.
        StorePurchaseEvent.StoreOfferResponse analyticsAction = StorePurchaseEvent.StoreOfferResponse.DISMISS;
        switch (action) {
            case BUY_GEM_PACK:
                analyticsAction = StorePurchaseEvent.StoreOfferResponse.BUY_GEM_PACK;
                break;
            case GO_TO_STORE:
                analyticsAction = StorePurchaseEvent.StoreOfferResponse.GO_TO_STORE;
                break;

        }
        return analyticsAction;
    }

    protected StorePurchaseEvent.ShopProduct toAnalyticsItem(PurchasePopupListener.PopupSource responseSource) {
        // Only four sources map to a shop product; the others and null give null.
        if (responseSource != null) {
            switch (responseSource) {
                case SINGLE_PLAYER_SHUFFLE:
                    return StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_SHUFFLE;
                case SINGLE_PLAYER_GAME:
                    return StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_GAME;
                case SINGLE_PLAYER_CONTINUE:
                    return StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_CONTINUE;
                case XP_BOOSTER:
                    return StorePurchaseEvent.ShopProduct.XP_BOOSTER;
            }
        }
        return null;
    }

    @Override public void showPopup(PopupAction action, String packsOffered,
        PopupSource responseSource, String productId, String slugId, int gemSpent) {
        // When nothing has been prepared, a fallback event is built from responseSource, which
        // must then be non-null for the switch.
        if (currencyEvent == null) {
            Log.e(TAG, "Analytics event " + StorePurchaseEvent.class.getSimpleName() + " hasn't been set - skip tracking the event!");
            StorePurchaseEvent.ShopProduct product = null;
            // The product picked here is replaced below by toAnalyticsItem, so only the cost and
            // the scene and tab survive from this fallback.
            switch (responseSource) {
                case SINGLE_PLAYER_CONTINUE:
                    product = StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_CONTINUE;
                    break;
                case SINGLE_PLAYER_SHUFFLE:
                    product = StorePurchaseEvent.ShopProduct.SINGLE_PLAYER_SHUFFLE;
                    break;
                case XP_BOOSTER:
                    product = StorePurchaseEvent.ShopProduct.XP_BOOSTER;
                    break;
                case CHARGE_PACK:
                    product = StorePurchaseEvent.ShopProduct.XP_BOOSTER;
                    break;
                case CHARGE_REFILL_PACK:
                    product = StorePurchaseEvent.ShopProduct.XP_BOOSTER;
                    break;
            }
            setGemsAnalyticsEvent(StorePurchaseEvent.CurrencyType.GEMS, gemSpent, product);
        }

        // The builder changes the stored event in place, so its response, packs, product, id and
        // slug carry over if it is reused.
        currencyEvent
            .setResponse(toPurchaseAction(action))
            .setPacksOffered(packsOffered)
            .setProduct(toAnalyticsItem(responseSource))
            .setProductId(productId)
            .setProductSlug(slugId);
        // responseSource must not be null here, because its name is the event label.
        analyticsManager.trackEvent(EventNames.CURRENCY_INSUFFICIENT, currencyEvent, responseSource.toString(),
            gemSpent);
    }

    @Override public int getRewardCount() {
        // The reward count reported through this interface is the gem balance.
        return gems;
    }

    public int getCoins() {
        return coins;
    }

    public int getLastGems() {
        return lastGems;
    }

    public Long getConsumables() {
        return consumables;
    }

    public Long getSecondaryConsumables(){
        return secondaryConsumables;
    }

    public Long getTertiaryConsumables(){
        return tertiaryConsumables;
    }

    @Override public int getCount() {
        // The count reported through this interface is the ticket balance.
        return tickets;
    }

    @Override public Charges getCharges() {
        return charges;
    }

    @Override public long getBalance() {
        // This returns the timer's milliseconds until the next charge, not the charge balance held
        // in Charges.
        return chargeTimeRemaining;
    }

    public void saveLongList(String key, ArrayList<Long> timeList) {
        // A set drops duplicates and order. For example, [30, 10, 30] is saved as {"30", "10"}. A
        // null element throws when toString is called on it.
        Set<String> set = new HashSet<>();
        for (Long time : timeList) {
            set.add(time.toString());
        }
        sharedPreferences.edit().putStringSet(key, set).apply();
    }

    public ArrayList<Long> loadLongList(String key) {
        ArrayList<Long> timeList = new ArrayList<>();
        // A missing key gives an empty list. An entry that is not a number throws
        // NumberFormatException.
        Set<String> set = sharedPreferences.getStringSet(key, null);
        if (set != null) {
            for (String item : set) {
                timeList.add(Long.parseLong(item));
            }
        }
        // Sorting restores ascending order after the unordered set. For example, {"30", "10"}
        // loads back as [10, 30].
        Collections.sort(timeList);

        return timeList;
    }
}
