/*
 * Dagger binding that builds CardFactory from its thirteen constructor dependencies. attach asks
 * the linker for one binding per constructor parameter by key string. getDependencies reports
 * those bindings so the graph can be checked. get and createInstance resolve each binding and pass
 * the values in constructor order. attach must run before get or getDependencies, because the
 * binding fields stay null until then.
 */
package com.solvotec.logic;

import android.content.Context;

import com.solvotec.logic.solvotec.TopicCollectionMapper;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider}-binding for {@code com.solvotec.logic.CardFactory}.
 */
public final class CardFactory$$InjectAdapter extends Binding<CardFactory> implements Provider<CardFactory> {

    // Constructor parameters ...
    private Binding<Context> contextBinding;
    /**
     * Like contextBinding above, each of these fields is null until attach assigns it, and each is
     * read by both getDependencies and createInstance.
     */
    private Binding<PictureChooser> pictureChooserBinding;
    private Binding<StyleFactory> styleFactoryBinding;
    private Binding<TranslationHandler> translationHandlerBinding;
    private Binding<TimeUtilities> timeUtilitiesBinding;
    private Binding<TopicCollectionMapper> topicCollectionMapperBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<IconsRowFactory> iconsRowFactoryBinding;
    private Binding<FeatureAccessHelper> featureAccessHelperBinding;
    private Binding<DataFactory> dataFactoryBinding;
    private Binding<ImgixHandler> imgixHandlerBinding;
    private Binding<WalletManager> walletManagerBinding;
    private Binding<Router> routerBinding;

    /**
     * Creates a new {@code javax.inject.Provider}-binding for {@code com.solvotec.logic.CardFactory}.
     */
    public CardFactory$$InjectAdapter() {
        // The third argument is Dagger's singleton flag; false means the graph does not cache the
        // result, so every get call builds a new CardFactory, unlike the profiler binding, which
        // passes true.
        super("com.solvotec.logic.CardFactory", "members/com.solvotec.logic.CardFactory", false, CardFactory.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ForActivity qualifier, so this parameter is satisfied only by a
        // Context bound with that annotation, not by an unqualified Context.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", CardFactory.class, getClass().getClassLoader());
        // The remaining keys are plain fully qualified class names and must match the keys under
        // which modules or injectable classes provide these types; CardFactory.class is passed as
        // the class that requires them.
        pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", CardFactory.class, getClass().getClassLoader());
        styleFactoryBinding = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", CardFactory.class, getClass().getClassLoader());
        translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", CardFactory.class, getClass().getClassLoader());
        timeUtilitiesBinding = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", CardFactory.class, getClass().getClassLoader());
        topicCollectionMapperBinding = (Binding<TopicCollectionMapper>) linker.requestBinding("com.solvotec.logic.solvotec.TopicCollectionMapper", CardFactory.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", CardFactory.class, getClass().getClassLoader());
        iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", CardFactory.class, getClass().getClassLoader());
        featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", CardFactory.class, getClass().getClassLoader());
        dataFactoryBinding = (Binding<DataFactory>) linker.requestBinding("com.solvotec.logic.DataFactory", CardFactory.class, getClass().getClassLoader());
        imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", CardFactory.class, getClass().getClassLoader());
        walletManagerBinding = (Binding<WalletManager>) linker.requestBinding("com.solvotec.logic.wallet.WalletManager", CardFactory.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", CardFactory.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // Every binding requested in attach is listed here for the constructor;
        // injectMembersBindings stays untouched because CardFactory has no injected fields.
        getBindings.add(contextBinding);
        getBindings.add(pictureChooserBinding);
        getBindings.add(styleFactoryBinding);
        getBindings.add(translationHandlerBinding);
        getBindings.add(timeUtilitiesBinding);
        getBindings.add(topicCollectionMapperBinding);
        getBindings.add(playerManagerBinding);
        getBindings.add(iconsRowFactoryBinding);
        getBindings.add(featureAccessHelperBinding);
        getBindings.add(dataFactoryBinding);
        getBindings.add(imgixHandlerBinding);
        getBindings.add(walletManagerBinding);
        getBindings.add(routerBinding);
    }


    /**
     * Returns a new com.solvotec.logic.CardFactory instance.
     */
    @Override
    public CardFactory get() {
        // Delegates to createInstance, so each call resolves all thirteen dependencies again and
        // returns a new object.
        return createInstance();
    }

    /**
     * Returns a new com.solvotec.logic.CardFactory instance built from the bound constructor parameters.
     */
    public CardFactory createInstance() {
        // Arguments follow the constructor's parameter order; since all thirteen types differ, a
        // change to the constructor's parameter list stops this call from compiling until the list
        // here is updated to match.
        return new CardFactory(
            contextBinding.get(),
            pictureChooserBinding.get(),
            styleFactoryBinding.get(),
            translationHandlerBinding.get(),
            timeUtilitiesBinding.get(),
            topicCollectionMapperBinding.get(),
            playerManagerBinding.get(),
            iconsRowFactoryBinding.get(),
            featureAccessHelperBinding.get(),
            dataFactoryBinding.get(),
            imgixHandlerBinding.get(),
            walletManagerBinding.get(),
            routerBinding.get());
    }
}
