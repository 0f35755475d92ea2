/*
 * Drives rewarded video ads on top of an advertisement manager and tracks their state through two
 * Rx subjects. The controller initializes once, when an activity is created or a preload is
 * requested and a player id is known, and registers itself as the manager's placement listener.
 * preload then stores the ad unit configuration and requests a load. The load callbacks publish
 * true or false into the ready subject for the stored placement. show reads that latest value,
 * picks the SDK reward matching the requested type and amount, shows the ad, and waits for
 * onRewardCompleted to push a reward through.
 */
package app.events

import android.app.Activity
import android.os.Bundle
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubRewardedVideos
import com.solvotec.Tracker
import com.solvotec.logic.TextProvider
import com.solvotec.logic.ads.AdvertisementManager
import com.solvotec.logic.ads.entities.AdUnitConfiguration
import com.solvotec.service.model.player.PlayerManager
import csdk.gluads.Reward
import org.slf4j.LoggerFactory
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

class RewardedAdController(private val playerManager: PlayerManager, val advertisementManager: AdvertisementManager, private val tracker: Tracker, private val trackingInfo: TextProvider) : RewardedAdManager {


    private val logger = LoggerFactory.getLogger(this.javaClass)
    /**
     * Starts at false, and as a BehaviorSubject it replays its latest value, so show sees whatever
     * the most recent load callback reported without waiting for a new one.
     */
    private val readySubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false)
    /**
     * A PublishSubject replays nothing, so show only receives rewards emitted after it reaches the
     * step that subscribes here.
     */
    val rewardSubject: PublishSubject<AdReward> = PublishSubject.create()
    /**
     * Set by preload and read by show and the placement callbacks; while it is null, show fails at
     * once.
     */
    var adUnitConfiguration: AdUnitConfiguration? = null
        private set
    private var initialized = false
    private var playerId: String? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // If system invokes onActivityCreated for the host activity, initialize ads.
        initialize(activity)
    }

    /**
     * Runs its body at most once, and only after the player manager reports an id; until then
     * preload logs a warning and loads nothing.
     */
    private fun initialize(activity: Activity) {
        val playerId = playerManager.myId

        if (!initialized && playerId != null) {
            logger.info("GLUADS: Initializing rewarded video with player_id = " + playerId)

            this.playerId = playerId
            advertisementManager.setPlacementListener(this)
            initialized = true
            // Keeps the stored player id current as the observed player changes; updatePlayerId
            // ignores null ids and ids equal to the stored one.
            playerManager.observePlayer().subscribe { player -> updatePlayerId(player?.id) }
        }
    }

    private fun updatePlayerId(playerId: String?) {
        if (initialized && playerId != null && playerId != this.playerId) {
            this.playerId = playerId
        }
    }

    override fun preload(adUnitConfiguration: AdUnitConfiguration, activity: Activity?) {
        // Passing an activity lets a preload also trigger initialization, so preloading can work
        // even if onActivityCreated was not seen.
        if (activity != null) initialize(activity)

        if (initialized) {
            this.adUnitConfiguration = adUnitConfiguration
            logger.info("GLUADS: preloading adid = ${adUnitConfiguration.adUnitID} and placement = ${adUnitConfiguration.placement.toString()}")
            // The placement string sent here is the same key the load callbacks compare against to
            // decide whether to publish a ready value.
            advertisementManager.advertising.load("rewardedInterstitial", adUnitConfiguration.placement.toString(), null)
        } else {
            logger.warn("GLUADS: Trying to preload rewarded ad before SDK is initialized")
        }
    }

    override fun show(type: String, amount: Int): Observable<AdReward> {
        val configuration = adUnitConfiguration
        if (configuration != null) {
            // Takes only the current ready value: false becomes an error, and onErrorResumeNext
            // replaces that error with a generic not-available error.
            return readySubject
                    .take(1)
                    .flatMap { ready: Boolean ->
                        if (ready) Observable.just(ready) else Observable.error<Boolean>(Exception("Rewarded ad is not ready"))
                    }
                    .onErrorResumeNext { throwable: Throwable? ->
                        logger.error("GLUADS: Rewarded ad is not available")
                        Observable.error(Exception("Rewarded ad is not available"))
                    }
                    .doOnNext { _: Boolean ->

                        logger.info("GLUADS: RewardedAd is about to be played ::: " + configuration.adUnitID)
                        val AD_UNIT_ID: String = configuration.adUnitID
                        logger.info("GLUADS: AMount Passed " + amount)

                        val availableRewards: Set<MoPubReward> = MoPubRewardedVideos.getAvailableRewards(AD_UNIT_ID)
                        var shown = false
                        if (availableRewards.size > 0) {
                            for (reward in availableRewards) {
                                logger.info("GLUADS: Rewarded Ad has reward label " + reward.label + ": " + reward.amount)
                                // A reward is selected only when both its amount and label equal
                                // the arguments; for example, show("gems", 5) matches a reward
                                // labelled gems with amount 5 but not one with amount 10.
                                if (reward.amount == amount && reward.label == type) {
                                    MoPubRewardedVideos.selectReward(AD_UNIT_ID, reward)
                                    logger.info("GLUADS: RewardedAd has rewards.... Setting " + reward.amount + " " + reward.label + " as reward")

                                    val zoneParameters = HashMap<String, Any>()
                                    zoneParameters["reward"] = reward.label
                                    zoneParameters["amount"] = reward.amount

                                    advertisementManager.advertising.show("rewardedInterstitial", adUnitConfiguration?.placement.toString(), zoneParameters)
                                    shown = true
                                }
                            }
                        }
                        // Throwing inside doOnNext turns the stream into an error, so when nothing
                        // matched, no ad is shown and the caller gets the no-matching-reward
                        // error.
                        if (!shown) {
                            logger.error("GLUADS: RewardedAd has no matching reward")
                            throw Exception("No matching reward available")
                        }
                        logger.info("GLUADS: showing adid = ${adUnitConfiguration?.adUnitID} and placement = ${adUnitConfiguration?.placement}")

                    }
                    .flatMap { b: Boolean? ->
                        logger.info("GLUADS: RewardedAd Ad is success 1")
                        rewardSubject
                    }
                    .flatMap { adReward ->
                        if (adReward.success) {
                            logger.info("GLUADS: RewardedAd Ad is success 2")
                            Observable.just(adReward)
                        } else {
                            logger.error("GLUADS:RewardedAd Unsuccessful reward")
                            Observable.error(Exception("Unsuccessful reward"))
                        }
                    }
                    .take(1)
        } else {
            logger.error("GLUADS: RewardedAd Ad load was not called before show attempt")
            return Observable.error(Exception("Ad load was not called before show attempt"))
        }
    }

    override fun observeReady(): Observable<Boolean> {
        return readySubject.asObservable()
    }

    override fun isReady(adUnitConfiguration: AdUnitConfiguration): Boolean {
        logger.info("GLUADS:RewardedAd : isready adid = ${adUnitConfiguration.adUnitID} and placement = ${adUnitConfiguration.placement.toString()}")
        // Any configuration whose type does not print as REWARDED_VIDEO is reported as not ready
        // without asking the manager.
        return if (adUnitConfiguration.adUnitType.toString().equals("REWARDED_VIDEO")) {
            advertisementManager.isAdReady("rewardedInterstitial", adUnitConfiguration.placement.toString(), null)
        } else {
            false
        }
    }


    /**
     * Always emits a successful reward carrying the SDK reward's item and amount, delivered to
     * whichever show call is currently waiting.
     */
    fun onRewardCompleted(reward: Reward) {

        logger.info("GLUADS: successfully loaded rewarded ad for onRewardedVideoCompleted")
        rewardSubject.onNext(AdReward(true, reward.item, reward.amount))
    }

    fun onPlacementLoaded(placement: String?) {
        if (placement != null) {
            logger.info("GLUADS: successfully loaded rewarded ad for placement=$placement")
            // Only the placement stored by the last preload marks the ad ready; loads for other
            // placements are logged and ignored.
            if (adUnitConfiguration?.placement.toString() == placement) {
                readySubject.onNext(true)
            } else {
                logger.warn("GLUADS: Unknown MoPub rewarded ad placement=$placement")
            }
        } else {
            logger.info("GLUADS: successfully loaded but no placement value returned")
        }
    }

    fun onPlacementLoadFailed(placement: String?, errorCode: String?) {
        logger.info("GLUADS: failed to load")
        if (placement != null && errorCode != null) {
            logger.info("GLUADS: failed to load rewarded ad for placement=$placement errorcode=$errorCode")
        }
        // A failure for the stored placement pushes false, so the next show fails fast instead of
        // waiting; a null placement changes nothing.
        if (placement != null) {
            if (adUnitConfiguration?.placement.toString() == placement) {
                logger.info("GLUADS: rewarded ad load failure...Sending false")
                readySubject.onNext(false)
            } else {
                logger.warn("GLUADS: Unknown MoPub rewarded ad placement=$placement")
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {

        if (advertisementManager.advertising != null)
            advertisementManager.advertising.onResume()

    }

    override fun onActivityPaused(activity: Activity) {

        if (advertisementManager.advertising != null)
            advertisementManager.advertising.onPause()

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    /**
     * Both started and resumed forward onResume to the SDK, and both paused and stopped forward
     * onPause, so a normal foreground cycle delivers each of these calls twice.
     */
    override fun onActivityStarted(activity: Activity) {
        if (advertisementManager.advertising != null)
            advertisementManager.advertising.onResume()
    }

    override fun onActivityStopped(activity: Activity) {
        if (advertisementManager.advertising != null)
            advertisementManager.advertising.onPause()
    }
}
