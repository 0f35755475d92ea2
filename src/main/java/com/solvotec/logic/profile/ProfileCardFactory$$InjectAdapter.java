/*
 * Supplies ProfileCardFactory instances to a Dagger 1 object graph. The linker first calls attach,
 * which looks up one binding per dependency by its key string. getDependencies then reports the
 * twenty-one constructor bindings as get-dependencies and the two field bindings as
 * members-injection dependencies, so the graph can check that every one exists. get builds the
 * factory from the constructor bindings in parameter order and then calls injectMembers to fill
 * the two injected fields, so those fields are set only after the constructor returns.
 */
package com.solvotec.logic.profile;

import android.content.Context;

import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.RibbonHelper;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.profile.cards.AchievementCardHandler;
import com.solvotec.logic.profile.cards.HeadPieceCardHandler;
import com.solvotec.logic.profile.cards.MutualFollowHandler;
import com.solvotec.logic.profile.cards.MutualTopicHandler;
import com.solvotec.logic.profile.cards.TopicWheelCardHandler;
import com.solvotec.logic.quizzy.cards.MyQuizzesCardHandler;
import com.solvotec.logic.quizzy.cards.QuizzyLevelCollectionCardHandler;
import com.solvotec.logic.quizzy.cards.QuizzySlotsCardHandler;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topics.TopicsHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.misc.FlagUtilities;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.prefs.IntPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acting as Binding, MembersInjector and Provider at once lets one object answer both requests for
 * a new factory and requests to inject the fields of an existing one.
 */
public final class ProfileCardFactory$$InjectAdapter extends Binding<ProfileCardFactory>
        implements MembersInjector<ProfileCardFactory>, Provider<ProfileCardFactory> {
    /**
     * Each binding field stays null until attach runs, so get and injectMembers depend on the
     * linker having called attach first.
     */
    private Binding<Context> contextBinding;
    /**
     * The head piece handler is requested as a Provider binding, so the factory receives an object
     * it can ask for a handler whenever it needs one, not a single handler instance.
     */
    private Binding<Provider<HeadPieceCardHandler>> headPieceProviderBinding;
    private Binding<MutualFollowHandler> mutualFollowBinding;
    private Binding<MutualTopicHandler> mutualTopicBinding;
    private Binding<AchievementCardHandler> achievementBinding;
    private Binding<TopicWheelCardHandler> topicWheelBinding;
    private Binding<BannerHelper> bannerHelperBinding;
    private Binding<RibbonHelper> ribbonHelperBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<TranslationHandler> translationBinding;
    private Binding<LevelCalculator> levelCalculatorBinding;
    private Binding<PictureChooser> pictureChooserBinding;
    private Binding<FlagUtilities> flagUtilitiesBinding;
    private Binding<TimeUtilities> timeUtilitiesBinding;
    private Binding<IconsRowFactory> iconsRowFactoryBinding;
    private Binding<FeatureAccessHelper> featureAccessBinding;
    private Binding<MyQuizzesCardHandler> myQuizzesBinding;
    private Binding<QuizzySlotsCardHandler> quizzySlotsBinding;
    private Binding<Router> routerBinding;
    private Binding<QuizzyLevelCollectionCardHandler> quizzyLevelCollectionBinding;
    /**
     * Its key carries the UnifiedLevelPlayerPrefs qualifier (see attach), which keeps it apart
     * from any other IntPreference binding in the graph.
     */
    private Binding<IntPreference> intPreferenceBinding;
    private Binding<TopicsHandler> topicsHandlerBinding;
    private Binding<QuizzyStaticConfigManager> quizzyConfigManagerBinding;

    public ProfileCardFactory$$InjectAdapter() {
        super("com.solvotec.logic.profile.ProfileCardFactory", "members/com.solvotec.logic.profile.ProfileCardFactory", true, ProfileCardFactory.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Qualified keys take the form @Annotation()/type; this one asks for the Context bound
        // under ForActivity, so a Context under another qualifier or none is not used. The class
        // loader of this adapter resolves each requested type.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", ProfileCardFactory.class, getClass().getClassLoader());
        headPieceProviderBinding = (Binding<Provider<HeadPieceCardHandler>>) linker.requestBinding("javax.inject.Provider<com.solvotec.logic.profile.cards.HeadPieceCardHandler>", ProfileCardFactory.class, getClass().getClassLoader());
        mutualFollowBinding = (Binding<MutualFollowHandler>) linker.requestBinding("com.solvotec.logic.profile.cards.MutualFollowHandler", ProfileCardFactory.class, getClass().getClassLoader());
        mutualTopicBinding = (Binding<MutualTopicHandler>) linker.requestBinding("com.solvotec.logic.profile.cards.MutualTopicHandler", ProfileCardFactory.class, getClass().getClassLoader());
        achievementBinding = (Binding<AchievementCardHandler>) linker.requestBinding("com.solvotec.logic.profile.cards.AchievementCardHandler", ProfileCardFactory.class, getClass().getClassLoader());
        topicWheelBinding = (Binding<TopicWheelCardHandler>) linker.requestBinding("com.solvotec.logic.profile.cards.TopicWheelCardHandler", ProfileCardFactory.class, getClass().getClassLoader());
        bannerHelperBinding = (Binding<BannerHelper>) linker.requestBinding("com.solvotec.logic.banners.BannerHelper", ProfileCardFactory.class, getClass().getClassLoader());
        ribbonHelperBinding = (Binding<RibbonHelper>) linker.requestBinding("com.solvotec.logic.RibbonHelper", ProfileCardFactory.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ProfileCardFactory.class, getClass().getClassLoader());
        translationBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ProfileCardFactory.class, getClass().getClassLoader());
        levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", ProfileCardFactory.class, getClass().getClassLoader());
        pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", ProfileCardFactory.class, getClass().getClassLoader());
        flagUtilitiesBinding = (Binding<FlagUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.FlagUtilities", ProfileCardFactory.class, getClass().getClassLoader());
        timeUtilitiesBinding = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", ProfileCardFactory.class, getClass().getClassLoader());
        iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", ProfileCardFactory.class, getClass().getClassLoader());
        featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", ProfileCardFactory.class, getClass().getClassLoader());
        myQuizzesBinding = (Binding<MyQuizzesCardHandler>) linker.requestBinding("com.solvotec.logic.quizzy.cards.MyQuizzesCardHandler", ProfileCardFactory.class, getClass().getClassLoader());
        quizzySlotsBinding = (Binding<QuizzySlotsCardHandler>) linker.requestBinding("com.solvotec.logic.quizzy.cards.QuizzySlotsCardHandler", ProfileCardFactory.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ProfileCardFactory.class, getClass().getClassLoader());
        quizzyLevelCollectionBinding = (Binding<QuizzyLevelCollectionCardHandler>) linker.requestBinding("com.solvotec.logic.quizzy.cards.QuizzyLevelCollectionCardHandler", ProfileCardFactory.class, getClass().getClassLoader());
        intPreferenceBinding = (Binding<IntPreference>) linker.requestBinding("@com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs()/com.solvotec.ui.core.prefs.IntPreference", ProfileCardFactory.class, getClass().getClassLoader());
        topicsHandlerBinding = (Binding<TopicsHandler>) linker.requestBinding("com.solvotec.logic.topics.TopicsHandler", ProfileCardFactory.class, getClass().getClassLoader());
        quizzyConfigManagerBinding = (Binding<QuizzyStaticConfigManager>) linker.requestBinding("com.solvotec.logic.QuizzyStaticConfigManager", ProfileCardFactory.class, getClass().getClassLoader());
    }

    /**
     * Splits dependencies the same way the factory does: everything passed to the constructor goes
     * into getBindings, while topicsHandler and quizzyConfigManager, which are injected fields, go
     * into injectMembersBindings. Moving a dependency between constructor and field means moving
     * it between these sets as well.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
        getBindings.add(headPieceProviderBinding);
        getBindings.add(mutualFollowBinding);
        getBindings.add(mutualTopicBinding);
        getBindings.add(achievementBinding);
        getBindings.add(topicWheelBinding);
        getBindings.add(bannerHelperBinding);
        getBindings.add(ribbonHelperBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(translationBinding);
        getBindings.add(levelCalculatorBinding);
        getBindings.add(pictureChooserBinding);
        getBindings.add(flagUtilitiesBinding);
        getBindings.add(timeUtilitiesBinding);
        getBindings.add(iconsRowFactoryBinding);
        getBindings.add(featureAccessBinding);
        getBindings.add(myQuizzesBinding);
        getBindings.add(quizzySlotsBinding);
        getBindings.add(routerBinding);
        getBindings.add(quizzyLevelCollectionBinding);
        getBindings.add(intPreferenceBinding);
        injectMembersBindings.add(topicsHandlerBinding);
        injectMembersBindings.add(quizzyConfigManagerBinding);
    }

    @Override
    public ProfileCardFactory get() {
        // Arguments are positional and must mirror the order of ProfileCardFactory's constructor
        // parameters. Adding or removing a constructor parameter needs a matching binding field,
        // attach lookup, getBindings entry and argument here.
        ProfileCardFactory result = new ProfileCardFactory(contextBinding.get(), headPieceProviderBinding.get(), mutualFollowBinding.get(), mutualTopicBinding.get(), achievementBinding.get(), topicWheelBinding.get(), bannerHelperBinding.get(), ribbonHelperBinding.get(), playerManagerBinding.get(), translationBinding.get(), levelCalculatorBinding.get(), pictureChooserBinding.get(), flagUtilitiesBinding.get(), timeUtilitiesBinding.get(), iconsRowFactoryBinding.get(), featureAccessBinding.get(), myQuizzesBinding.get(), quizzySlotsBinding.get(), routerBinding.get(), quizzyLevelCollectionBinding.get(), intPreferenceBinding.get());
        // Field injection runs only after construction, so the factory's constructor cannot use
        // topicsHandler or quizzyConfigManager.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfileCardFactory object) {
        // Writes straight into the factory's package-private fields, which is why those two fields
        // are not private.
        object.topicsHandler = topicsHandlerBinding.get();
        object.quizzyConfigManager = quizzyConfigManagerBinding.get();
    }
}
