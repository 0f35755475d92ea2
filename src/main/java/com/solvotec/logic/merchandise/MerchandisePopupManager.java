/*
 * Decides whether merchandise popups should be shown, and remembers which offered items the player
 * has said they want. A popup is shown only when the player is eligible and the item's key is not
 * yet in a wanted-set stored in SharedPreferences under one fixed key. The mark methods add keys
 * to that set. Banner and reward items share the set and are kept apart by the "banner:" and
 * "title:" prefixes. The shirt price is chosen separately from the player's A/B variant in the
 * price experiment.
 */
package com.solvotec.logic.merchandise;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.RewardPopupData;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import app.events.Player;

public class MerchandisePopupManager {

    protected final AbManager abManager;
    protected final SharedPreferences preferences;

    // ================================================================================
    // ctor
    // ================================================================================

    @Inject public MerchandisePopupManager(final AbManager abManager, final SharedPreferences preferences) {
        this.abManager = abManager;
        this.preferences = preferences;
    }

    // ================================================================================
    // general
    // ================================================================================

    public double getMerchandisePrice() {
        // Where default sits in a switch does not matter: it is reached only when no case matches.
        // So B gives 14.99 and G gives 39.99, while A or any other unlisted variant gives 9.99. A
        // null variant skips the switch and falls through to 14.99.
        AbVariant variant = abManager.getGroup(AbExperiment.MERCHANDISE_TSHIRT_PRICE);
        if(variant != null) {
            switch(variant) {
                default:
                    return 9.99;

                case B:
                    return 14.99;

                case C:
                    return 19.99;

                case D:
                    return 24.99;

                case E:
                    return 29.99;

                case F:
                    return 34.99;

                case G:
                    return 39.99;
            }
        }

        return 14.99;
    }

    public boolean shouldShowRewardPopup(@NonNull Player player, @NonNull final RewardPopupData data) {
        return isEligibleForMerch(player) && !hasWantedReward(data);
    }

    public boolean shouldShowBannerPopup(@NonNull Player player, @NonNull final BannerPopupData data) {
        return isEligibleForMerch(player) && !hasWantedBanner(data);
    }

    protected boolean isEligibleForMerch(Player player) {
        // The locale must equal "en" exactly, so a value such as "en_US" is not eligible. The
        // player must also be in group B of the offer experiment.
        return
                (player.locale != null && player.locale.equals("en") && abManager
                        .isInGroup(AbExperiment.MERCHANDISE_TSHIRT_OFFER, AbVariant.B));
    }

    protected boolean hasWantedBanner(final BannerPopupData data) {
        return isWanted(bannerKey(data));
    }

    protected boolean hasWantedReward(final RewardPopupData data) {
        return isWanted(rewardKey(data));
    }

    @NonNull protected String bannerKey(final BannerPopupData data) {
        // The prefix keeps banner and reward keys apart in the shared set: slug "x" is stored as
        // "banner:x" here and as "title:x" for a reward.
        return "banner:".concat(data.getBannerSlug());
    }

    @NonNull protected String rewardKey(final RewardPopupData data) {
        return "title:".concat(data.getSlug());
    }

    // ================================================================================
    // storage
    // ================================================================================

    public void markBannerWanted(@NonNull final BannerPopupData data) {
        addWanted(bannerKey(data));
    }

    public void markRewardWanted(@NonNull final RewardPopupData data) {
        addWanted(rewardKey(data));
    }

    protected void addWanted(String key) {
        // copy, the set returned by the preferences must not be modified in place
        Set<String> wantedMerch = new HashSet<String>(
                preferences.getStringSet("MerchandisePopupManager:wantedMerch", new HashSet<String>()));
        // Adding a key that is already present leaves the set unchanged, so marking the same item
        // twice is harmless.
        wantedMerch.add(key);
        // apply updates the in-memory preferences at once and writes to disk later, so an isWanted
        // call made right after this already sees the key.
        preferences.edit().putStringSet("MerchandisePopupManager:wantedMerch", wantedMerch).apply();
    }

    protected boolean isWanted(String key) {
        Set<String> wantedMerch =
                preferences.getStringSet("MerchandisePopupManager:wantedMerch", new HashSet<String>());
        // When nothing has been stored yet, the empty default set makes every key read as not
        // wanted.
        return wantedMerch.contains(key);
    }

}
