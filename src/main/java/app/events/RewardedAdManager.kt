/*
 * Declares the rewarded-ad contract on top of Android activity lifecycle callbacks: preload an ad
 * unit, check or observe readiness, and show an ad to obtain a reward.
 */
package app.events

import android.app.Activity
import android.app.Application
import com.solvotec.logic.ads.entities.AdUnitConfiguration
import rx.Observable

interface RewardedAdManager : Application.ActivityLifecycleCallbacks {


    fun show(type: String, amount: Int): Observable<AdReward>

    fun preload(adUnitConfiguration: AdUnitConfiguration, activity: Activity?)

    fun isReady(adUnitConfiguration: AdUnitConfiguration): Boolean

    fun observeReady(): Observable<Boolean>

}
