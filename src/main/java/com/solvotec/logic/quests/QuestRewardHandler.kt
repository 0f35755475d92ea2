/*
 * Handles the quest claim button by starting a claim through QuestManager, then showing a gems
 * popup on success or an error dialog on failure. claimSubscription acts as an in-flight guard: a
 * claim starts only while it is null, and it is reset to null on error or completion so the next
 * click can claim again. Results are delivered on the injected scheduler, and unsubscribe cancels
 * a pending claim.
 */
package com.solvotec.logic.quests

import android.util.Log

import com.solvotec.ui.core.dialog.ErrorDialog
import com.solvotec.ui.core.styles.Replacement
import com.solvotec.ui.core.styles.StyleFactory
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.popupnotifications.PopupNotification
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler
import com.solvotec.ui.popupnotifications.QuestGemsClaimedPopup
import com.solvotec.ui.quests.QuestRewardClaimer
import com.solvotec.ui.router.Router

import rx.Scheduler
import rx.Subscription

open class QuestRewardHandler constructor(
        private val questManager: QuestManager,
        private val router: Router,
        private val scheduler: Scheduler,
        private val translationHandler: TranslationHandler,
        private val popupLayerAdapter: PopupNotificationsLayerAdapter,
        private val popupListHandler: PopupNotificationsListHandler
) : QuestRewardClaimer {

    /**
     * Non-null while a claim is running or until it is reset, and this blocks further claims.
     */
    private var claimSubscription: Subscription? = null
    /**
     * Log entries use QuestCardHandler's simple name as their tag.
     */
    private val logTag = QuestCardHandler::class.java.simpleName

    fun setClaimSubscription(subscription: Subscription?) {
        claimSubscription = subscription
    }

    override fun onClaimRewardClicked() {
        // Repeated clicks while a claim is pending are ignored here, so only one request is sent.
        if (claimSubscription == null) {
            claimSubscription = questManager.claimQuestReward()
                    .observeOn(scheduler)
                    .subscribe(
                            { response ->
                                showGemsClaimedPopup(response.reward.gems)
                            },
                            { e ->
                                Log.e(logTag, "Failed claiming quest reward", e)
                                router.showSolvoTecDialog(ErrorDialog.build()
                                        .setTracker(QuestCardHandler::class.java,
                                                "onClaimRewardClicked",
                                                "Error getting rewards for finishing mission", e))
                                // Clearing the guard after a failure lets the user retry with
                                // another click.
                                setClaimSubscription(null)
                            },
                            { -> setClaimSubscription(null) }
                    )
        }
    }

    /**
     * Fills the translated popup text with the gem count highlighted. For example, a quantity of 5
     * becomes the highlighted string "5" in that text.
     */
    open fun showGemsClaimedPopup(quantity: Int) {
        val styleFactory = StyleFactory(translationHandler)
        val translation = styleFactory.processStyleFromTranslationKey(
                "[[popup-scene.quest-gems]]", Replacement.highlight(quantity.toString()))

        val popup = QuestGemsClaimedPopup(
                object : QuestGemsClaimedPopup.Listener {
                    override fun onClose(popup: QuestGemsClaimedPopup?) {
                        // When the popup is closed, it removes itself from the popup list.
                        popupListHandler.removeCard(popup)
                    }
                },
                translation
        )
        popupLayerAdapter.showCard(popup as PopupNotification<*>)
    }

    override fun unsubscribe() {
        // The field keeps its value here, so onClaimRewardClicked does nothing until
        // setClaimSubscription(null) is called.
        claimSubscription?.unsubscribe()
    }
}
