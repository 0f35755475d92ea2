/*
 * Binds PlayTopicScene into a Dagger object graph so its injected fields get filled. The
 * constructor registers a provide key and a members key. attach asks the linker for bindings of
 * the four injected field types, plus the members binding of FullScreenFragment. getDependencies
 * reports all five as members-injection dependencies. get builds a scene with the no-argument
 * constructor and fills it through injectMembers. attach must run before get or injectMembers,
 * because every binding field stays null until then.
 */
package com.solvotec.ui.play.topic;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.play.PlaySearchHelper;
import com.solvotec.ui.play.fullscreen.FullScreenFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter for {@link PlayTopicScene}
 */
public final class PlayTopicScene$$InjectAdapter extends Binding<PlayTopicScene>
        implements MembersInjector<PlayTopicScene>, Provider<PlayTopicScene>
{
    private Binding<PlayTopicSceneHandler> sceneHandler;
    private Binding<AudioPlayer> audioPlayer;
    private Binding<PlaySearchHelper> playSearchHelper;
    private Binding<TournamentManager> tournamentManager;
    /**
     * Members-only binding for the superclass, so fields declared on FullScreenFragment are
     * injected as well.
     */
    private Binding<FullScreenFragment> supertype;

    public PlayTopicScene$$InjectAdapter()
    {
        // The first key is used when the scene itself is provided, the second when only its fields
        // are injected; false marks the binding as not a singleton.
        super("com.solvotec.ui.play.topic.PlayTopicScene",
                "members/com.solvotec.ui.play.topic.PlayTopicScene", false,
                PlayTopicScene.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        sceneHandler = (Binding<PlayTopicSceneHandler>) linker.requestBinding(
                "com.solvotec.ui.play.topic.PlayTopicSceneHandler",
                PlayTopicScene.class, getClass().getClassLoader());

        audioPlayer = (Binding<AudioPlayer>) linker.requestBinding(
                "com.solvotec.ui.core.misc.audio.AudioPlayer",
                PlayTopicScene.class, getClass().getClassLoader());
        playSearchHelper = (Binding<PlaySearchHelper>) linker.requestBinding(
                "com.solvotec.ui.play.PlaySearchHelper",
                PlayTopicScene.class, getClass().getClassLoader());

        tournamentManager = (Binding<TournamentManager>) linker.requestBinding(
                "com.solvotec.service.model.tournaments.TournamentManager",
                PlayTopicScene.class, getClass().getClassLoader());

        // The members/ key with these two flags asks for injection of inherited fields only,
        // without requiring the superclass to declare any.
        supertype = (Binding<FullScreenFragment>) linker.requestBinding(
                "members/com.solvotec.ui.play.fullscreen.FullScreenFragment",
                PlayTopicScene.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings)
    {
        // Everything goes into the members set; nothing is needed for construction, since the
        // constructor takes no arguments.
        injectMembersBindings.add(sceneHandler);
        injectMembersBindings.add(audioPlayer);
        injectMembersBindings.add(playSearchHelper);
        injectMembersBindings.add(tournamentManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PlayTopicScene get()
    {
        PlayTopicScene result = new PlayTopicScene();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PlayTopicScene object)
    {
        object.sceneHandler = sceneHandler.get();
        object.audioPlayer = audioPlayer.get();
        object.playSearchHelper = playSearchHelper.get();
        object.tournamentManager = tournamentManager.get();
        // Inherited fields are filled last, through the superclass binding requested in attach.
        supertype.injectMembers(object);
    }
}
