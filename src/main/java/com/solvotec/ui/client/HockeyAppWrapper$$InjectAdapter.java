/*
 * Dagger binding for the singleton HockeyAppWrapper. attach looks up four bindings by key,
 * getDependencies reports them so the linker resolves them first, and get passes their values to
 * the constructor in this order: app id, email report helper, lifecycle monitor, player manager.
 */
package com.solvotec.ui.client;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.reports.EmailReportHelper;
import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HockeyAppWrapper$$InjectAdapter extends Binding<HockeyAppWrapper> implements Provider<HockeyAppWrapper> {
    /**
     * Resolved under the Named HockeyAppId qualifier, so only a String bound with that name
     * satisfies it.
     */
    private Binding<String> appId;
    private Binding<EmailReportHelper> emailReportHelper;
    private Binding<LifecycleMonitor> lifecycleMonitor;
    private Binding<PlayerManager> playerManager;

    @Override
    public HockeyAppWrapper get() {
        // attach must run first so that each field holds a binding.
        return new HockeyAppWrapper(appId.get(), emailReportHelper.get(), lifecycleMonitor.get(), playerManager.get());
    }

    public HockeyAppWrapper$$InjectAdapter() {
        super("com.solvotec.ui.client.HockeyAppWrapper", "members/com.solvotec.ui.client.HockeyAppWrapper", true, HockeyAppWrapper.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key string embeds the qualifier, so it must match exactly the key under which the
        // app id String is provided.
        appId = (Binding<String>) linker.requestBinding("@javax.inject.Named(value=HockeyAppId)/java.lang.String", HockeyAppWrapper.class, getClass().getClassLoader());
        emailReportHelper = (Binding<EmailReportHelper>) linker.requestBinding("com.solvotec.reports.EmailReportHelper", HockeyAppWrapper.class, getClass().getClassLoader());
        lifecycleMonitor = (Binding<LifecycleMonitor>) linker.requestBinding("com.solvotec.logic.LifecycleMonitor", HockeyAppWrapper.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", HockeyAppWrapper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appId);
        getBindings.add(emailReportHelper);
        getBindings.add(lifecycleMonitor);
        getBindings.add(playerManager);
    }
}
