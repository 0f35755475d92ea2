/*
 * Drives the quizzy tier screen. onCreateScene reads a quizzy id from the bundle and looks up its
 * config. loadInventory then turns the cached inventory into up to four tier rows, each with
 * per-part progress and a button type, and passes them to the scene adapter. Scene actions come
 * back through the QuizzyTierSceneHandler overrides: equip, craft, find parts and suggested slot
 * info. Craft and equip call the quizzy service and reload the inventory after success. quizzyId
 * and quizzyDetails are set in onCreateScene and read by the loading, craft and equip paths, so
 * that call must come first.
 */
package com.solvotec.logic.quizzy

import android.os.Bundle
import android.util.Log

import com.solvotec.logic.MysteryBoxManager
import com.solvotec.logic.PurchasePopupListener
import com.solvotec.logic.TextProvider
import com.solvotec.logic.wallet.WalletManager
import com.solvotec.service.model.buffs.BuffsManager
import com.solvotec.service.model.player.PlayerManager
import com.solvotec.service.model.player.api.PlayerService
import com.solvotec.service.model.player.api.request.FTUERequest
import com.solvotec.service.model.quizzy.api.QuizzyService
import com.solvotec.service.model.quizzy.api.request.CraftRequest
import com.solvotec.service.model.quizzy.api.request.EquipRequest
import com.solvotec.service.model.quizzy.api.response.EquipResponse
import com.solvotec.service.model.quizzy.api.response.InventoryResponse
import com.solvotec.tracking.AnalyticsManager
import com.solvotec.tracking.EventNames
import com.solvotec.ui.BundleKeys
import com.solvotec.ui.SolvoTecToaster
import com.solvotec.ui.annotations.MainScheduler
import com.solvotec.ui.core.translation.TranslationHandler
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler
import com.solvotec.ui.popupnotifications.QuizzySlotPopup
import com.solvotec.ui.popupnotifications.QuizzySuggestedSlotInfoPopup
import com.solvotec.ui.quizzy.entity.QuizzyPartType
import com.solvotec.ui.quizzy.entity.QuizzyTierComponentDataUi
import com.solvotec.ui.quizzy.entity.QuizzyTierDataUi
import com.solvotec.ui.quizzy.tier.QuizzyTierButtonTypes
import com.solvotec.ui.quizzy.tier.QuizzyTierSceneAdapter
import com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler
import com.solvotec.ui.router.Router
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpScene
import com.solvotec.ui.upsell.UpsellPopUpScene
import com.solvotec.ui.upsell.UpsellType

import app.events.BuffType
import app.events.CharacterCraftEvent
import app.events.CharacterCraftSourceEvent
import app.events.CharacterEquipEvent
import app.events.EquippedQuizzy
import app.events.IronBankCache
import app.events.TicketPurchaseEvent
import app.events.Quizzy
import app.events.QuizzyConfig
import app.events.QuizzyInfo
import app.events.TapEvent
import app.events.UnlockedTierData

import retrofit.client.Response

import rx.Scheduler
import rx.functions.Action0
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class QuizzyTierHandler(
    @MainScheduler private val scheduler: Scheduler,
    private val playerManager: PlayerManager,
    private val toaster: SolvoTecToaster,
    private val router: Router,
    private val buffsManager: BuffsManager,
    private val playerService: PlayerService,
    private val walletManager: WalletManager,
    private val analyticsManager: AnalyticsManager,
    private val trackingNavigationInfo: TextProvider,
    private val quizzyService: QuizzyService,
    private val popupLayerAdapter: PopupNotificationsLayerAdapter,
    private val quizzyConfigManager: com.solvotec.logic.QuizzyStaticConfigManager,
    private val translationHandler: TranslationHandler,
    private val popupListHandler: PopupNotificationsListHandler,
    private val inventoryCache: IronBankCache<InventoryResponse>,
    private val mysteryBoxManager: MysteryBoxManager
) :
    QuizzyTierSceneHandler {

    /**
     * Null until onCreateScene; loadInventory results that arrive while it is null are dropped by
     * the safe calls.
     */
    var sceneAdapter: QuizzyTierSceneAdapter? = null
        private set

    /**
     * When this is null, buildTierData builds no rows, so loadInventory leaves the scene
     * unchanged.
     */
    var quizzyDetails: QuizzyInfo? = null
        private set

    /**
     * The empty-string default is replaced in onCreateScene by the bundle value, which is null
     * when the bundle or key is absent; the equip listener asserts it non-null.
     */
    var quizzyId: String? = ""
        private set

    /**
     * Holds only the mystery box close listener; the craft, equip and FTUE requests are not added
     * here.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * The cast throws if the scene passes another adapter type. The id must be read before the
     * config lookup, and both before the first load.
     */
    override fun onCreateScene(sceneAdapter: Any, bundle: Bundle?) {
        this.sceneAdapter = sceneAdapter as QuizzyTierSceneAdapter
        quizzyId = bundle?.getString("QuizzyID")

        quizzyDetails = quizzyConfigManager.getQuizzy(quizzyId)

        // The value is handed to resolveTierIndex, which treats a non-negative selection as a
        // 1-based tier number and subtracts one.
        loadInventory(this.sceneAdapter?.getCurrentIndex())

        val mysteryBoxUpSellObservable = mysteryBoxManager.observeClosed()
            .observeOn(scheduler)
            .subscribe({
                // Adds one to the adapter's zero-based position to get the 1-based number
                // resolveTierIndex expects: position 2 becomes 3, then index 2, so the same row
                // stays selected after a box closes.
                loadInventory(this.sceneAdapter?.let { it.getCurrentIndex() + 1 })
            })

        subscriptions.add(mysteryBoxUpSellObservable)
    }

    override fun onDestroyScene() {
        // Unsubscribes and removes the held subscriptions.
        subscriptions.clear()
    }

    /**
     * take(1) uses only the first value the cache emits, so later cache changes do not rebuild the
     * rows. Each path that changes the inventory calls this method again, and the result is
     * applied on the main scheduler.
     */
    private fun loadInventory(selectedIndex: Int?) {
        inventoryCache.getAndListen("my_quizzy_inventory_key")
            .take(1)
            .observeOn(scheduler)
            .subscribe { it ->

                val ust = quizzyConfigManager.getInventoryItem(it, quizzyId)

                // The inventory entry may be null for a quizzy the player has no progress on;
                // buildTierData then shows zero parts for every tier.
                val tdl = buildTierData(quizzyDetails, ust)

                val index = resolveTierIndex(selectedIndex, ust)

                // Clamping keeps the index inside the list. This covers the -1 from
                // resolveTierIndex and a selection past the last tier that was built. Without
                // any tier (no quizzy, or one the config lacks) the scene is left as it is.
                if (tdl.isNotEmpty()) sceneAdapter?.setTierData(tdl, index.coerceIn(0, tdl.size - 1))
            }
    }

    // Turns the selected or highest unlocked tier number into a zero-based index
    private fun resolveTierIndex(selectedIndex: Int?, ust: UnlockedTierData?): Int {
        // A selection of zero or more wins. Otherwise the highest unlocked tier is used when
        // positive. Otherwise the method returns 0 directly, skipping the subtraction. Example:
        // selection null and tierUnlocked 3 gives 2, the third row; selection 0 gives -1, which
        // the caller clamps to 0.
        val index = selectedIndex
            ?.let { if (it > -1) it else null }
            ?: ust?.let { if (it.tierUnlocked > 0) it.tierUnlocked else null }
            ?: return 0

        return index - 1
    }

    /**
     * Checks tiers 1 to 4 in order and skips any tier the config leaves null. A missing middle
     * tier therefore shifts later rows down, so a list position need not equal tier number minus
     * one.
     */
    private fun buildTierData(quizzy: QuizzyInfo?, ust: UnlockedTierData?): List<QuizzyTierDataUi> {
        val qtul = mutableListOf<QuizzyTierDataUi>()

        for (i in 1..4) {

            val qt = when (i) {
                1 -> quizzy?.tier1
                2 -> quizzy?.tier2
                3 -> quizzy?.tier3
                4 -> quizzy?.tier4
                else -> null
            }

            if (qt != null) {
                val qctl = ArrayList<QuizzyTierComponentDataUi>()

                // Adds one component per QuizzyPartType value, in enum order. The branches differ
                // only in which name, icon and inventory count they read.
                QuizzyPartType.values().forEach { qpt ->
                    var name = ""
                    var collected = ""
                    var icon: String? = ""
                    var collectedInt = 0

                    when (qpt) {

                        QuizzyPartType.HEAD -> {
                            name = translationHandler.getLocalizedText(quizzy?.headName)
                            // The raw count is kept beside the display text because buttonTypeFor
                            // compares it with fuseItemRequirement.
                            collectedInt = partsCollectedFor(QuizzyPartType.HEAD, ust, i, qt)
                            collected = getPartsCollectedText(collectedInt, qt.fuseItemRequirement)
                            icon = quizzy?.headIcon
                        }

                        QuizzyPartType.TORSO -> {
                            name = translationHandler.getLocalizedText(quizzy?.torsoName)
                            collectedInt = partsCollectedFor(QuizzyPartType.TORSO, ust, i, qt)
                            collected = getPartsCollectedText(collectedInt, qt.fuseItemRequirement)
                            icon = quizzy?.torsoIcon
                        }

                        QuizzyPartType.ARMS -> {
                            name = translationHandler.getLocalizedText(quizzy?.armsName)
                            collectedInt = partsCollectedFor(QuizzyPartType.ARMS, ust, i, qt)
                            collected = getPartsCollectedText(collectedInt, qt.fuseItemRequirement)
                            icon = quizzy?.armsIcon
                        }

                        QuizzyPartType.LEGS -> {
                            name = translationHandler.getLocalizedText(quizzy?.legsName)
                            collectedInt = partsCollectedFor(QuizzyPartType.LEGS, ust, i, qt)
                            collected = getPartsCollectedText(collectedInt, qt.fuseItemRequirement)
                            icon = quizzy?.legsIcon
                        }
                    }

                    // buttonTypeFor reads collectedInt back through this component's
                    // partsUnlocked.
                    qctl.add(QuizzyTierComponentDataUi(name, icon, collected, collectedInt))
                }

                // Computed after all parts are built, since the decision needs every part's count.
                val type = buttonTypeFor(ust, i, qctl, qt)

                qtul.add(QuizzyTierDataUi(qt, qctl, type))
            }
        }

        return qtul
    }

    /**
     * Picks the row button from the unlock level, the equip state and the part counts. The when
     * takes the first branch that matches, so its order matters. NONE is left when the tier is
     * craftable but has a positive cost in a currency other than gems or tickets.
     */
    private fun buttonTypeFor(
        ust: UnlockedTierData?,
        i: Int,
        qctl: ArrayList<QuizzyTierComponentDataUi>,
        qt: Quizzy
    ): QuizzyTierButtonTypes {
        var buttonType: QuizzyTierButtonTypes = QuizzyTierButtonTypes.NONE

        val highestTierUnlocked = ust?.tierUnlocked ?: 0

        // Filtering the player's slot map to this quizzy keeps the slot keys, so one tier may show
        // as equipped in several slots.
        val equippedQuizzyInSlots = playerManager.player.equippedQuizzies

        val currentVisibleQuizzyMap = LinkedHashMap<String, EquippedQuizzy>()

        equippedQuizzyInSlots.entries.forEach { (k, v) ->
            if (quizzyId == v.quizzieId) {
                currentVisibleQuizzyMap[k] = v
            }
        }

        var isTierEquipped = false

        // True when any slot holds this quizzy at tier i.
        for ((_, v) in currentVisibleQuizzyMap) {
            if (i == v.tierNumber) {
                isTierEquipped = true
                break
            }
        }

        var isAnyPartLeft = true
        qctl.forEach {
            // Once false, the flag stays false, so it ends true only when every part's count
            // reaches fuseItemRequirement. Example: requirement 5 and counts 5, 5, 3, 5 give
            // false.
            if (!(isAnyPartLeft && it.partsUnlocked >= qt.fuseItemRequirement)) {
                isAnyPartLeft = false
            }
        }

        when {
            (highestTierUnlocked + 1 == i && !isAnyPartLeft) -> {
                // Only the single next tier gets this button. Example: with no inventory entry,
                // highestTierUnlocked is 0 and every count is 0, so tier 1 lands here whenever the
                // requirement is above 0.
                buttonType = QuizzyTierButtonTypes.FIND_PEICES
            }

            isTierEquipped && i <= highestTierUnlocked -> {
                // Checked before EQUIP, so an equipped tier never offers equip again.
                buttonType = QuizzyTierButtonTypes.EQUIPPED
            }

            (i > highestTierUnlocked && !isAnyPartLeft) -> {
                // Tiers beyond the next one, with parts missing, are shown as locked.
                buttonType = QuizzyTierButtonTypes.CRAFT_LOCKED
            }

            (i <= highestTierUnlocked && !isTierEquipped && isAnyPartLeft) -> {
                // Unlocked tiers always pass the parts check, because partsCollectedFor reports
                // the full requirement for them.
                buttonType = QuizzyTierButtonTypes.EQUIP
            }

            (i > highestTierUnlocked && isAnyPartLeft) -> {
                // Chooses the craft button by cost. A zero or negative cost is a free craft
                // whatever the currency.
                when {
                    qt.fuseCost <= 0 -> {
                        buttonType = QuizzyTierButtonTypes.CRAFT
                    }
                    qt.fuseCost > 0 && "gems" == qt.fuseCostCurrency -> {
                        buttonType = QuizzyTierButtonTypes.CRAFT_WITH_GEMS
                    }
                    qt.fuseCost > 0 && "tickets" == qt.fuseCostCurrency -> {
                        buttonType = QuizzyTierButtonTypes.CRAFT_WITH_TICKETS
                    }
                }
            }
        }

        return buttonType
    }

    /**
     * For the next tier to unlock, it returns the real inventory count. For tiers already
     * unlocked, it returns the full requirement; for higher tiers or a null entry, it returns 0.
     * Example: with tierUnlocked 2, tier 3 reads ust.head, tier 1 gets fuseItemRequirement and
     * tier 4 gets 0.
     */
    private fun partsCollectedFor(
        type: QuizzyPartType,
        ust: UnlockedTierData?,
        i: Int,
        qt: Quizzy
    ): Int {

        var partsUnlocked = 0

        if (ust != null && i == (ust.tierUnlocked + 1)) {
            partsUnlocked = unlockedParts(type, ust)
        } else if (ust != null && i <= ust.tierUnlocked) {
            partsUnlocked = qt.fuseItemRequirement
        }

        return partsUnlocked
    }

    /**
     * Maps each part type to the matching count field on the inventory entry.
     */
    private fun unlockedParts(type: QuizzyPartType, ust: UnlockedTierData): Int {
        var partsUnlocked = 0

        when (type) {
            QuizzyPartType.HEAD -> {
                partsUnlocked = ust.head
            }
            QuizzyPartType.TORSO -> {
                partsUnlocked = ust.torso
            }
            QuizzyPartType.ARMS -> {
                partsUnlocked = ust.arms
            }
            QuizzyPartType.LEGS -> {
                partsUnlocked = ust.legs
            }
        }

        return partsUnlocked
    }

    /**
     * The count fills the first argument of TRANSLATION_KEY and the requirement the second.
     */
    private fun getPartsCollectedText(size: Int?, requiredParts: Int): String {
        return translationHandler.translate(
            TRANSLATION_KEY,
            arrayOf(size, requiredParts)
        )
    }

    /**
     * Left empty; the handler sets no top bar.
     */
    override fun onSetTopBar() {
    }

    /**
     * No start or stop work is done; all setup happens in onCreateScene.
     */
    override fun onStartScene() {
    }

    override fun onStopScene() {
    }

    /**
     * tierIndex is used both for the config lookup and, unchanged, for the equip request. The FTUE
     * flag passed last lets the popup show its guide until "ftue_2" is recorded.
     */
    override fun showQuizzySlotPopup(tierIndex: Int) {
        trackTap(EVENT_NAME_EQUIP)
        val quizzyTier = quizzyDetails?.getQuizzyTierByIndex(tierIndex)
        val equipTierPopup = QuizzySlotPopup(
            quizzyConfigManager.getPlayerSlots(),
            popupListHandler,
            translationHandler,
            object : QuizzySlotPopup.Listener {
                override fun isBuffActive(type: QuizzyConfig.GameMode?): Boolean {
                    // Whether a buff counts as active is decided per slot mode for the tier being
                    // equipped.
                    return quizzyConfigManager.isBuffAllowedForTier(type, quizzyTier)
                }

                override fun onEquipQuizzy(slotId: QuizzyConfig.GameMode) {
                    // The category goes to the service as the string form of the config value.
                    val category: String = quizzyConfigManager.getQuizzyCategory(quizzyId).toString()
                    equipQuizzy(tierIndex, quizzyId!!, slotId.toString(), category)
                }
            },
            quizzyTier?.suggestedSlot,
            !playerManager.isFTUEShown("ftue_2")
        )

        popupLayerAdapter.showCard(equipTierPopup)
    }

    /**
     * Every tap event carries the current page taken from trackingNavigationInfo.
     */
    private fun trackTap(eventName: String) {
        val event = TapEvent()
            .withName(eventName)
            .setPage(trackingNavigationInfo.value)
        analyticsManager.trackEvent(EventNames.TAP, event)
    }

    /**
     * Opens the upsell with an empty bundle. When the box closes, the onCreateScene listener
     * reloads the rows.
     */
    override fun findPeices() {
        trackTap(EVENT_NAME_FIND_PARTS)
        router.showFullScreenPopup(MysteryBoxUpsellPopUpScene.FullScreen(Bundle()))
    }

    /**
     * Also gates updateFTUETag, so the FTUE request is sent only while "ftue_2" is unrecorded.
     */
    override fun canShowFTUE(): Boolean {
        return !playerManager.isFTUEShown("ftue_2")
    }

    override fun getTextForSlot(game_Type: QuizzyConfig.GameMode): String {
        val slotText = quizzyConfigManager.getSlotName(game_Type)
        return slotText
    }

    /**
     * Does nothing when the index has no tier. A tier with no buff is described as BuffType.NONE.
     */
    override fun showSuggestedSlotInfo(tierIndex: Int) {
        val quizzyTier = quizzyDetails?.getQuizzyTierByIndex(tierIndex)
        if (quizzyTier != null) {
            val popup = QuizzySuggestedSlotInfoPopup(
                object : QuizzySuggestedSlotInfoPopup.Listener {
                    override fun onClose(popup: QuizzySuggestedSlotInfoPopup) {
                        popupListHandler.removeCard(popup)
                    }
                },
                quizzyConfigManager.getSlotName(quizzyTier.suggestedSlot),
                quizzyConfigManager.getBuffTypeInfo(
                    if (quizzyTier.buff == null)
                        BuffType.NONE else quizzyTier.buff?.type
                )
            )
            popupLayerAdapter.showCard(popup)
        }
    }

    /**
     * Checks funds before crafting. Gems are compared with getRewardCount and tickets with
     * getCount, and the upsell asks for the shortfall. Example: a cost of 50 gems with 30 held
     * opens the gems upsell with requirement 20. Any other currency, or enough funds, goes
     * straight to the service.
     */
    override fun craftQuizzy(tierIndex: Int) {
        // A local copy lets the nullable property be read once for this call.
        val quizzyDetails = quizzyDetails
        val quizzyTier = quizzyDetails?.getQuizzyTierByIndex(tierIndex)

        if (quizzyTier != null) {

            val bundle = Bundle()
            var sceneToShow = false
            when {
                quizzyTier.fuseCost > 0 &&
                        quizzyTier.fuseCost > walletManager.getRewardCount() &&
                        "gems" == quizzyTier.fuseCostCurrency -> {
                    bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Gems.value)
                    bundle.putInt(
                        BundleKeys.UP_SELL_REQUIREMENT_VALUE,
                        quizzyTier.fuseCost - walletManager.getRewardCount()
                    )
                    sceneToShow = true
                }

                quizzyTier.fuseCost > 0 &&
                        quizzyTier.fuseCost > walletManager.getCount() &&
                        "tickets" == quizzyTier.fuseCostCurrency -> {
                    bundle.putInt(BundleKeys.UP_SELL_TYPE, UpsellType.Tickets.value)
                    bundle.putInt(
                        BundleKeys.UP_SELL_REQUIREMENT_VALUE,
                        quizzyTier.fuseCost - walletManager.getCount()
                    )
                    sceneToShow = true
                }
            }

            if (sceneToShow) {
                router.showFullScreenPopup(UpsellPopUpScene.FullScreen(bundle))
            } else {
                val category: String = quizzyConfigManager.getQuizzyCategory(quizzyId).toString()
                // The service answers with a CraftRequest, whose fields identify the crafted tier.
                quizzyService.craftQuizzy(CraftRequest(category, quizzyId, tierIndex))
                    .observeOn(scheduler)
                    .doOnNext {

                    }
                    .subscribe(object : Action1<CraftRequest> {
                        override fun call(t: CraftRequest) {
                            Log.d("Response", t.quizzieId)
                            Log.d("Response", t.quizzieType)
                            // Nothing after a craft runs unless the returned tier exists in the
                            // config, including the reload, the tracking and the wallet call.
                            val quizzyTier =
                                this@QuizzyTierHandler.quizzyDetails?.getQuizzyTierByIndex(t.quizzieTier)
                            if (quizzyTier != null) {
                                // Drops the pre-craft inventory entry before the reload, so the
                                // rows are rebuilt from a fresh cache read.
                                inventoryCache.removeFromCache("my_quizzy_inventory_key")
                                toaster.showToast("[[forgot-password-scene.success]]")
                                loadInventory(t.quizzieTier)
                                // Analytics label built from the English name and the requested
                                // index; for example, name "Owl" and tierIndex 2 give "Owl_2".
                                val quizzyID = "${quizzyTier.quizzyName?.en}_${tierIndex}"

                                analyticsManager.trackEvent(
                                    EventNames.CHARACTER_CRAFT,
                                    CharacterCraftEvent().setEvent("quizzie_craft"),
                                    "",
                                    quizzyID
                                )

                                analyticsManager.trackEvent(
                                    EventNames.CHARACTER_CRAFT_SOURCE,
                                    CharacterCraftSourceEvent().setEvent("quizzie_craft"),
                                    "",
                                    quizzyID
                                )

                                // The wallet is charged only after the server confirms the craft:
                                // gems through shouldOfferPurchase, tickets through
                                // tryTicketPurchase, and other currencies not at all.
                                if ("gems" == quizzyTier.fuseCostCurrency) walletManager.shouldOfferPurchase(
                                    quizzyTier.fuseCost,
                                    PurchasePopupListener.PopupSource.QUIZZY_CRAFT,
                                    quizzyID,
                                    quizzyID
                                )
                                else if ("tickets" == quizzyTier.fuseCostCurrency) walletManager.tryTicketPurchase(
                                    quizzyTier.fuseCost,
                                    TicketPurchaseEvent.ProductType.QUIZZY_CRAFT,
                                    quizzyID,
                                    quizzyID
                                )
                            }
                        }
                    }, object : Action1<Throwable?> {
                        // On failure, it only logs and shows an error toast; the rows and cache
                        // are left as they were.
                        override fun call(t: Throwable?) {
                            Log.d("Failed to do craft", t.toString())
                            toaster.showToast("[[premable-scene.push-notification-error]]")
                        }
                    })
            }
        }
    }

    /**
     * id must be the quizzy being shown; slotId is the string form of the chosen game mode.
     */
    fun equipQuizzy(tierIndex: Int, id: String, slotId: String, type: String) {

        trackTap(EVENT_NAME_ASSIGN)

        quizzyService.equipQuizzy(EquipRequest(tierIndex, id, slotId, type))
            .observeOn(scheduler)
            .doOnNext {

            }
            .subscribe(object : Action1<EquipResponse> {
                override fun call(t: EquipResponse) {
                    Log.d("Response", t.quizzieId)
                    Log.d("Response", t.quizzieType)

                    // Requires a non-null unlockTime in the response.
                    val quizzyResponse = EquippedQuizzy(
                        t.quizzieId,
                        t.quizzieType,
                        t.quizzieTier,
                        t.unlockTime!!
                    )
                    // Updating the local slot map first lets buttonTypeFor on the next reload see
                    // the new equip state.
                    playerManager.updateEquippedQuizzyMap(t.slotId, quizzyResponse)
                    // The reload happens either now or after the FTUE update succeeds, never both.
                    // If that update fails, no reload follows.
                    if (!updateFTUETag(t.quizzieTier)) loadInventory(t.quizzieTier)
                    toaster.showToast("[[forgot-password-scene.success]]")

                    // Equipping can change the active buffs, so they are fetched again.
                    buffsManager.fetch()

                    val quizzyTier =
                        quizzyDetails?.getQuizzyTierByIndex(tierIndex)
                    if (quizzyTier != null) {
                        analyticsManager.trackEvent(
                            EventNames.CHARACTER_EQUIP,
                            CharacterEquipEvent().setEvent("quizzie_equip").setSource(slotId),
                            "",
                            "${quizzyTier.quizzyName?.en}_${tierIndex}"
                        )
                    }
                }
            }, object : Action1<Throwable?> {
                // Logs and shows an error toast; the local slot map is not changed.
                override fun call(t: Throwable?) {
                    Log.d("Failed to do craft", t.toString())
                    toaster.showToast("[[premable-scene.push-notification-error]]")
                }
            })
    }

    // Returns true when the FTUE update was sent; the inventory is then reloaded once it succeeds
    private fun updateFTUETag(tierIndex: Int): Boolean {
        // canShowFTUE is checked first, so the request is sent at most while "ftue_2" is
        // unrecorded.
        if (canShowFTUE()) {
            playerService.updateFtue(FTUERequest("ftue_2"))
                .observeOn(scheduler)
                .subscribe(
                    object : Action1<Response?> {
                        override fun call(t: Response?) {
                            // Records the tag locally before reloading, so later canShowFTUE calls
                            // return false.
                            playerManager.updateFTUEList("ftue_2")
                            loadInventory(tierIndex)
                        }
                    },
                    object : Action1<Throwable> {
                        override fun call(onError: Throwable?) {
                            Log.d("FTUERequest", onError.toString())
                        }
                    },
                    object : Action0 {
                        override fun call() {
                        }
                    }
                )
            return true
        } else {
            return false
        }
    }

    /**
     * TRANSLATION_KEY takes two arguments, the collected count and the required count. The event
     * names label the find-parts, equip-popup and assign taps.
     */
    companion object {
        const val TRANSLATION_KEY = "[[quizzy-tier-scene.components-collected-parts]]"
        const val EVENT_NAME_FIND_PARTS = "find_parts"
        const val EVENT_NAME_EQUIP = "equip"
        const val EVENT_NAME_ASSIGN = "assign"
    }
}
