/*
 * Turns topic and player model objects into UI data holders and the card views that show them. The
 * create...Ui and create...List methods fill plain UI objects, and the card methods wrap those
 * objects in views built with the Activity context kept at construction. Person data goes through
 * createPersonDataUi, which translates country names, rewrites picture URLs through the
 * ImgixHandler and sets follow or report button visibility from the PlayerManager.
 */
package com.solvotec.logic.uifactory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.ui.card.EmptyCard;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.Topic;

public class SimpleListItemFactory {
    /**
     * Holds the injected Activity, used as the Context for every card view this factory builds.
     */
    private final Context context;
    private final ImgixHandler imgixHandler;
    
    @Inject
    public SimpleListItemFactory(Activity activity, ImgixHandler imgixHandler) {
        this.context = activity;
        this.imgixHandler = imgixHandler;
    }
    
    public BaseCardView createTopicCard(Topic item, PlayerTopicsManager playerTopicsManager, TranslationHandler translationHandler, BaseCardHandlerProvider cardHandlerProvider) {
        TopicListUi ui = createTopicListUi(item, playerTopicsManager, translationHandler);
        return new TopicListCard(context, ui, cardHandlerProvider);
    }
    
    public TopicListUi createTopicListUi(Topic item, PlayerTopicsManager playerTopicsManager, TranslationHandler translationHandler) {
        String level = "";
        int playerLevel = playerTopicsManager.getLevelInPlayedTopic(item.slug);
        // A level of 0 or below leaves topicLevel as the empty string, so only topics with a
        // positive level get a label.
        if (playerLevel > 0) {
            // The level is fetched again and passed as the template parameter; for example, level
            // 3 fills the [[filter-people.topic-level]] text with 3.
            level = translationHandler.translate("[[filter-people.topic-level]]", playerTopicsManager.getLevelInPlayedTopic(item.slug));
            
        }
        
        TopicListUi ui = new TopicListUi();
        ui.slug = item.slug;
        ui.name = item.name;
        ui.description = item.description;
        ui.category = item.getCategory();
        ui.imageUrl = item.getPictureUrl();
        ui.topicLevel = level;
        return ui;
    }

    public List<BaseCardView> createPersonCards(List<BasePlayer> players, PlayerManager playerManager, BaseCardHandlerProvider cardHandlerProvider, TranslationHandler translationHandler) {
        List<PersonDataUi> items = createPersonDataList(players, playerManager, translationHandler);
        
        List<BaseCardView> cards = createCards(items, cardHandlerProvider);
        
        return cards;
    }
    
    public List<BaseCardView> createCards(List<PersonDataUi> items, BaseCardHandlerProvider cardHandlerProvider) {
        // Sized to the input list. An empty list gives an empty result, and a null list throws on
        // size().
        List<BaseCardView> cards = new ArrayList<BaseCardView>(items.size()); 
        for (PersonDataUi item : items) {
            cards.add(new PersonCard(context, item, cardHandlerProvider));
        }
        
        return cards;
    }

    public BaseCardView createPersonCard(BasePlayer item, PlayerManager playerManager, BaseCardHandlerProvider cardHandlerProvider, TranslationHandler translationHandler) {
        PersonDataUi ui = createPersonDataUi(item, playerManager, translationHandler);
        
        return new PersonCard(context, ui, cardHandlerProvider);
    }
    
    public EmptyCard createEmptyCard(String text) {
        return new EmptyCard(context, text);
    }

    /**
     * Keeps input order, so the n-th UI object describes the n-th player.
     */
    public List<PersonDataUi> createPersonDataList(List<BasePlayer> items, PlayerManager playerManager, TranslationHandler translationHandler) {
        List<PersonDataUi> ui = new ArrayList<PersonDataUi>(items.size());
        for (BasePlayer item : items) {
            ui.add(createPersonDataUi(item, playerManager, translationHandler));
        }
        
        return ui;
    }

    public PersonDataUi createPersonDataUi(BasePlayer item, PlayerManager playerManager, TranslationHandler translationHandler) {
        PersonDataUi ui = new PersonDataUi();

        ui.displayName = item.name;
    
        String subtitle = item.title;
        // The country name replaces the title only when both location and countryCode are set.
        // Otherwise the title stays as the subtitle, even if it is null.
        if (item.location != null && item.location.countryCode != null) {
            subtitle = translationHandler.getCountryName(item.location.countryCode);
        }
        
        ui.subtitle = subtitle;
        // Rewrites the picture URL for the followers-and-likers list image target.
        ui.profilePictureUrl = imgixHandler.modifyUrl(item.getPictureUrl(),
                ImgixImageTarget.PROFILE_PICTURE_FOLLOWERS_AND_LIKERS_LIST);
        
        // Always starts as not requested; nothing here reads a request state.
        ui.hasRequested = false;
        ui.playerId = item.id;
        ui.isPrivate = item.isPrivate();
        
        ui.tournamentCrown = item.tournamentCrown;
        ui.tournamentLaurel = item.tournamentLaurel;
        
        // The player's own entry shows neither button. Others show follow when not blocked and
        // report when blocked, so at most one of the two is visible.
        if (playerManager.getMyId().equals(item.id)) {
            ui.followButtonVisibility = View.GONE;
            ui.reportButtonVisibiity = View.GONE;
        } else if (!playerManager.isBlocked(item.id)) {
            ui.followButtonVisibility = View.VISIBLE;
            ui.reportButtonVisibiity = View.GONE;
        } else {
            ui.followButtonVisibility = View.GONE;
            ui.reportButtonVisibiity = View.VISIBLE;
        }

        return ui;
    }
}
