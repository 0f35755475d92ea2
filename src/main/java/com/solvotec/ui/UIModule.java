/*
 * Dagger 1 module for the UI layer. It names the views, widgets, adapters and image
 * transformations whose fields the graph may inject, and it provides TopicsWidget from the
 * Application. complete = false lets it rely on bindings such as Application that other modules
 * supply. library = true keeps the graph from reporting its bindings when nothing uses them.
 */
package com.solvotec.ui;

import android.app.Application;

import com.solvotec.ui.card.dailychallenges.DailyChallengeCardRecyclerAdapter;
import com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter;
import com.solvotec.ui.card.iconsrow.PersonCardRecyclerAdapter;
import com.solvotec.ui.card.iconsrow.TopicCardRecyclerAdapter;
import com.solvotec.ui.card.play.widget.SuggestedOpponentWidget;
import com.solvotec.ui.card.statistics.widget.StatisticsWidget;
import com.solvotec.ui.card.topicwheel.widget.TopicsLayout;
import com.solvotec.ui.card.topicwheel.widget.TopicsWidget;
import com.solvotec.ui.core.imgfilter.CastingShadowTransformation;
import com.solvotec.ui.core.imgfilter.CircularShadowTransformation;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformationForFollowedTopics;
import com.solvotec.ui.endgame.widget.GameResultsBreakdownWidget;
import com.solvotec.ui.quizzy.EquippedBuffView;
import com.solvotec.ui.quizzy.QuizzyInfoView;
import com.solvotec.ui.quizzy.QuizzyLevelRecyclerAdapter;
import com.solvotec.ui.quizzy.QuizzyLevelView;
import com.solvotec.ui.quizzy.QuizzySlotRecyclerAdapter;
import com.solvotec.ui.quizzy.tier.QuizzyTierComponentsRecycleAdapter;
import com.solvotec.ui.tournaments.TournamentCardRecyclerAdapter;
import com.solvotec.ui.tournaments.TournamentXPromoCardRecyclerAdapter;
import com.solvotec.ui.upsell.MysteryBoxUpsellPopUpRecyclerAdapter;
import com.solvotec.ui.widget.AchievementIconWidget;
import com.solvotec.ui.widget.FeedLinkView;
import com.solvotec.ui.widget.FrameAnimationView;
import com.solvotec.ui.widget.HaloWidget;
import com.solvotec.ui.widget.IconWidget;
import com.solvotec.ui.widget.PersonIconWidget;
import com.solvotec.ui.widget.PointerTextView;
import com.solvotec.ui.widget.ProfilePicture;
import com.solvotec.ui.widget.ToggleIconWidget;
import com.solvotec.ui.widget.TopicIconWidget;
import com.solvotec.ui.widget.game.MatchQuestionReadyView;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.solvotec.ui.widget.settings.SettingsEditTextWidget;
import com.solvotec.ui.widget.shadow.ShadowView;
import com.solvotec.ui.widget.tv.FillQualifyInfoCheckWidget;
import com.solvotec.ui.widget.tv.FillQualifyInfoInputWidget;
import com.solvotec.ui.widget.tv.FillQualifyInfoPickerWidget;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger 1 accepts members injection of a class through this module only if that class appears in
 * injects. INJECTS in UIModule$$ModuleAdapter repeats this list as member keys in the same order.
 */
@Module(
		complete = false,
		library = true,
		injects = {
				TopicsLayout.class,
				StatisticsWidget.class,
				HaloWidget.class,
				PointerTextView.class,
				GameResultsBreakdownWidget.class,
				IconWidget.class,
				PersonIconWidget.class,
				TopicIconWidget.class,
				AchievementIconWidget.class,
				SuggestedOpponentWidget.class,
				SettingsEditTextWidget.class,
				FillQualifyInfoInputWidget.class,
				FillQualifyInfoCheckWidget.class,
				FillQualifyInfoPickerWidget.class,
				ToggleIconWidget.class,
				CastingShadowTransformation.class,
				PerimeterShadowTransformation.class,
				CircularShadowTransformation.class,
				ProfilePicture.class,
				FeedLinkView.class,
				MatchQuestionReadyView.class,
				TopicCardRecyclerAdapter.class,
				DailyChallengeCardRecyclerAdapter.class,
				TournamentCardRecyclerAdapter.class,
				PerimeterShadowTransformationForFollowedTopics.class,
				TournamentXPromoCardRecyclerAdapter.class,
				PersonCardRecyclerAdapter.class,
				TopicGridCardRecyclerAdapter.class,
				ShadowView.class,
				TopicGridCardRecyclerAdapter.class,
				QuizzySlotRecyclerAdapter.class,
                QuizzyLevelRecyclerAdapter.class,
                QuizzyView.class,
        		FrameAnimationView.class,
                QuizzyInfoView.class,
                QuizzyTierComponentsRecycleAdapter.class,
                MysteryBoxUpsellPopUpRecyclerAdapter.class,
				QuizzyLevelView.class,
				EquippedBuffView.class
		}
)
public class UIModule {
	// No scope annotation is present, so every request builds a new TopicsWidget from the
	// Application context. The Application itself must be bound in another module, because this
	// one is incomplete.
	@Provides
	TopicsWidget provideTopicsWidget (Application application) {
		return new TopicsWidget(application);
	}

}
