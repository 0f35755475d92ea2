/*
 * Handles user actions on an achievements card: tapping an icon or a list row opens an achievement
 * popup, and "see more" routes to a topics scene for a collection. An icon tap looks up the tapped
 * tag in the card's icon data, while a row tap first computes a 0 to 100 progress from the row's
 * start and end values. Both paths end in showAchievementPopup. It drops the share URL and new
 * title unless the achievement belongs to the current player, stores the popup in
 * lastAchievementPopup and hands it to the popup layer. setProgress draws the same 0 to 100 scale
 * on a ProgressIndicator and colours it by quarter.
 */
package com.solvotec.logic.profile.cards;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.solvotec.core.R;
import com.solvotec.logic.ForActivity;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.achievements.AchievementIconDataUi;
import com.solvotec.ui.card.achievements.AchievementListUi;
import com.solvotec.ui.card.achievements.BaseAchievementCardHandler;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.AchievementPopupNotification;
import com.solvotec.ui.popupnotifications.AchievementPopupNotificationsListHandler;
import com.solvotec.ui.popupnotifications.PopupNotification;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter;
import com.solvotec.ui.popupnotifications.PopupNotificationsListHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topiclist.TopicListType;
import com.solvotec.ui.topics.TopicsScene;
import com.solvotec.ui.widget.ProgressIndicator;

import java.util.HashMap;

import javax.inject.Inject;

public class AchievementCardHandler extends BaseAchievementCardHandler {

    /**
     * Upper end of the progress scale, used both as the value for unlocked rows and as the
     * indicator maximum.
     */
    private final int fullProgress = 100;
    private final Router router;
    private final PopupNotificationsListHandler popupListHandler;
    private final AchievementPopupNotificationsListHandler achievementPopupListHandler;
    private final PopupNotificationsLayerAdapter popupLayerAdapter;
    private final PlayerManager playerManager;
    private final TranslationHandler translationHandler;
    private final Context context;
    private final ImgixHandler imgixHandler;
    private final Bundler bundler;

    /**
     * Holds the most recent popup built by showAchievementPopup; it is replaced on every icon or
     * row tap and stays null until the first one.
     */
    protected AchievementPopupNotification lastAchievementPopup;

    @Inject
    public AchievementCardHandler(Router router, PopupNotificationsListHandler popupListHandler,
                                  AchievementPopupNotificationsListHandler achievementPopupListHandler,
                                  PopupNotificationsLayerAdapter popupLayerAdapter,
                                  PlayerManager playerManager, TranslationHandler translationHandler,
                                  @ForActivity Context context, ImgixHandler imgixHandler,
                                  Bundler bundler) {
        super();
        this.router = router;
        this.popupListHandler = popupListHandler;
        this.achievementPopupListHandler = achievementPopupListHandler;
        this.popupLayerAdapter = popupLayerAdapter;
        this.playerManager = playerManager;
        this.translationHandler = translationHandler;
        this.context = context;
        this.imgixHandler = imgixHandler;
        this.bundler = bundler;
    }

    @Override
    public void onIconClicked(String tag) {
        // A tag that matches no icon yields null, and the tap is then ignored.
        AchievementIconDataUi ui = findIconData(tag);
        if (ui != null) {
            // Icons carry no progress fields, so the popup gets progress 0 and is always shown as
            // unlocked.
            showAchievementPopup(ui.title, ui.subTitle, ui.iconUrl, ui.newTitle,
                    ui.shareUrl, ui.playerId, 0, true);
        }
    }

    @Override
    public void onSeeMoreClicked(@Nullable HashMap<String, String> linkData,
                                 @Nullable TopicListType.Type linkDataType,
                                 Context context) {
        // Without link data nothing opens and only a warning is logged. With link data, the
        // collection ID is read under the COLLECTION_ID key, and a missing entry passes null to
        // the bundle.
        if (linkData != null) {
            String collectionId = linkData.get(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue());
            router.displayScene(TopicsScene.class, bundler.createAchievementBundle(collectionId));
        }
        else {
            Log.w(LOGTAG, "Missing link data to open scene");
        }
    }

    /**
     * Returns the first icon whose tag equals the given tag exactly, or null if none matches. It
     * reads the card data as IconsRowDataUi and casts the matched entry to AchievementIconDataUi, so
     * other data types throw ClassCastException.
     */
    protected AchievementIconDataUi findIconData(String tag) {
        IconsRowDataUi cardData = cardAdapter.getCardData();
        for (IconDataUi uiData : cardData.dataUis) {
            if (uiData.tag.equals(tag)) {
                return (AchievementIconDataUi) uiData;
            }
        }
        return null;
    }

    /**
     * Both popup paths pass through this protected method, so a subclass can change how popups are
     * displayed in one place.
     */
    protected void showPopup(PopupNotification popupNotification) {
        popupLayerAdapter.showCard(popupNotification);
    }

    @Override
    public void onAchievementRowClicked(AchievementListUi listUi) {
        int progress = getProgressValue(listUi);
        showAchievementPopup(listUi.name, listUi.description, listUi.imageUrl,
                listUi.newTitle, listUi.shareUrl, listUi.playerId, progress, listUi.isUnlocked);
    }

    private void showAchievementPopup(String title, String description, String iconUrl,
                                      String newTitle, String shareUrl, String playerId,
                                      int progress, boolean isUnlocked) {
        // Both values are kept only when playerId is the current player, so a popup for another
        // player's achievement gets a null share URL and a null new title.
        String shareUrlLocal = (playerManager.isMe(playerId)) ? shareUrl : null;
        String newTitleLocal = (playerManager.isMe(playerId)) ? newTitle : null;
        // The popup is stored before it is shown, so lastAchievementPopup already points at it
        // when showPopup runs.
        lastAchievementPopup = new AchievementPopupNotification(
                achievementPopupListHandler, translationHandler,
                this, imgixHandler, title, description, iconUrl, newTitleLocal, shareUrlLocal,
                progress, isUnlocked);
        showPopup(lastAchievementPopup);
    }

    @Override
    public int getProgressValue(AchievementListUi itemData) {
        // An unlocked row reports full progress whatever its start and end values are.
        if (itemData.isUnlocked) {
            return fullProgress;
        }
        else {
            // A zero end is answered with 0 before the division can run.
            if (itemData.progressEnd == 0) {return 0;}
            // Float division keeps the fraction before scaling. For example, start 3 and end 8
            // give 0.375 × 100 = 37.5, which Math.round turns into 38.
            return Math.round(
                    ((float) itemData.progressStart / (float) itemData.progressEnd) * 100);
        }
    }

    @Override
    public void setProgress(ProgressIndicator progressIndicator, int progress) {
        // The indicator maximum is fixed at 100 to match the scale getProgressValue returns.
        progressIndicator.setMax(fullProgress);
        progressIndicator.setProgress(progress);
        progressIndicator.setVisibility(View.VISIBLE);
        updateProgressColor(progressIndicator, progress);
    }

    /**
     * Picks the colour by quarter: below 25 red, below 50 orange, below 75 yellow, otherwise
     * green. A progress of 38 gets orange, and exactly 75 already gets green.
     */
    protected void updateProgressColor(ProgressIndicator progressIndicator, int progress) {
        if (progress < 25) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.red_primary));
        }
        else if (progress < 50) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.orange_primary));
        }
        else if (progress < 75) {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.yellow_primary));
        }
        else {
            progressIndicator.setProgressColor(context.getResources().getColor(R.color.green_primary));
        }
    }
}
