/*
 * Dagger 1 adapter for UIModule that lets the object graph use the module without reflection. It
 * lists the module's injectable classes as member keys, creates the module, and registers one
 * binding that supplies TopicsWidget. That binding asks the linker for the Application during
 * attach and reports it as its only dependency. On each get, it calls the module's provider method
 * with that Application.
 */
package com.solvotec.ui;

import android.app.Application;

import com.solvotec.ui.card.topicwheel.widget.TopicsWidget;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  /**
   * Each entry is a members-injection key, "members/" followed by a class name. There is one per
   * class in UIModule's injects list, in the same order.
   */
  private static final String[] INJECTS = {
    "members/com.solvotec.ui.card.topicwheel.widget.TopicsLayout",
    "members/com.solvotec.ui.card.statistics.widget.StatisticsWidget",
    "members/com.solvotec.ui.widget.HaloWidget",
    "members/com.solvotec.ui.widget.PointerTextView",
    "members/com.solvotec.ui.endgame.widget.GameResultsBreakdownWidget",
    "members/com.solvotec.ui.widget.IconWidget",
    "members/com.solvotec.ui.widget.PersonIconWidget",
    "members/com.solvotec.ui.widget.TopicIconWidget",
    "members/com.solvotec.ui.widget.AchievementIconWidget",
    "members/com.solvotec.ui.card.play.widget.SuggestedOpponentWidget",
    "members/com.solvotec.ui.widget.settings.SettingsEditTextWidget",
    "members/com.solvotec.ui.widget.tv.FillQualifyInfoInputWidget",
    "members/com.solvotec.ui.widget.tv.FillQualifyInfoCheckWidget",
    "members/com.solvotec.ui.widget.tv.FillQualifyInfoPickerWidget",
    "members/com.solvotec.ui.widget.ToggleIconWidget",
    "members/com.solvotec.ui.core.imgfilter.CastingShadowTransformation",
    "members/com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation",
    "members/com.solvotec.ui.core.imgfilter.CircularShadowTransformation",
    "members/com.solvotec.ui.widget.ProfilePicture",
    "members/com.solvotec.ui.widget.FeedLinkView",
    "members/com.solvotec.ui.widget.game.MatchQuestionReadyView",
    "members/com.solvotec.ui.card.iconsrow.TopicCardRecyclerAdapter",
    "members/com.solvotec.ui.card.dailychallenges.DailyChallengeCardRecyclerAdapter",
    "members/com.solvotec.ui.tournaments.TournamentCardRecyclerAdapter",
    "members/com.solvotec.ui.core.imgfilter.PerimeterShadowTransformationForFollowedTopics",
    "members/com.solvotec.ui.tournaments.TournamentXPromoCardRecyclerAdapter",
    "members/com.solvotec.ui.card.iconsrow.PersonCardRecyclerAdapter",
    "members/com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter",
    "members/com.solvotec.ui.widget.shadow.ShadowView",
    "members/com.solvotec.ui.card.iconsgrid.TopicGridCardRecyclerAdapter",
    "members/com.solvotec.ui.quizzy.QuizzySlotRecyclerAdapter",
    "members/com.solvotec.ui.quizzy.QuizzyLevelRecyclerAdapter",
    "members/com.solvotec.ui.widget.quizzy.QuizzyView",
    "members/com.solvotec.ui.widget.FrameAnimationView",
    "members/com.solvotec.ui.quizzy.QuizzyInfoView",
    "members/com.solvotec.ui.quizzy.tier.QuizzyTierComponentsRecycleAdapter",
    "members/com.solvotec.ui.upsell.MysteryBoxUpsellPopUpRecyclerAdapter",
    "members/com.solvotec.ui.quizzy.QuizzyLevelView",
    "members/com.solvotec.ui.quizzy.EquippedBuffView",
  };

  /**
   * Both arrays are empty because the module declares no static injections and includes no other
   * modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public UIModule$$ModuleAdapter() {
    // The boolean arguments carry the module's annotation settings, and the last one marks it as a
    // library module, matching library = true.
    super(UIModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*seal*/, true /*library*/);
  }

  @Override
  public UIModule newModule() {
    return new UIModule();
  }

  @Override
  public void getBindings(BindingsGroup map, UIModule module) {
    // Binds the TopicsWidget key to the adapter below, which holds this module instance.
    map.contributeProvidesBinding("com.solvotec.ui.card.topicwheel.widget.TopicsWidget", new ProvideTopicsWidgetProvidesAdapter(module));
  }

  public static final class ProvideTopicsWidgetProvidesAdapter extends ProvidesBinding<TopicsWidget> implements Provider<TopicsWidget> {
    private final UIModule module;
    private Binding<Application> applicationBinding;

    public ProvideTopicsWidgetProvidesAdapter(UIModule module) {
      // Passes false as the singleton flag, so the binding caches nothing and each get builds a
      // new widget.
      super("com.solvotec.ui.card.topicwheel.widget.TopicsWidget", false, "com.solvotec.ui.UIModule", "provideTopicsWidget");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved at link time, before get is called. The Application must come from another
      // module, since this one provides only TopicsWidget.
      applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", UIModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Listing the Application binding lets the graph check that it is present before anything is
      // built.
      getBindings.add(applicationBinding);
    }

    @Override
    public TopicsWidget get() {
      // Calls the module method on every request, using the Application resolved in attach.
      return module.provideTopicsWidget(applicationBinding.get());
    }
  }
}
