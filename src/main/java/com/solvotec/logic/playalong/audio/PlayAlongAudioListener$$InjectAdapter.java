/*
 * Dagger binding that builds a PlayAlongAudioListener from an injected Activity: attach resolves
 * the Activity binding, getDependencies reports it to the graph, and get creates a fresh listener
 * through newInstance.
 */
package com.solvotec.logic.playalong.audio;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlayAlongAudioListener$$InjectAdapter extends Binding implements Provider {
	private Binding<Activity> activityBinding;

	@Override
	public Object get() {
		return newInstance();
	}

    public PlayAlongAudioListener$$InjectAdapter() {
        super("com.solvotec.logic.playalong.audio.PlayAlongAudioListener", "members/com.solvotec.logic.playalong.audio.PlayAlongAudioListener", false, PlayAlongAudioListener.class);
	}
	
	@Override
	public void attach(Linker linker) {
		activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", PlayAlongAudioListener.class, getClass().getClassLoader());
	}
	
	@Override
	public void getDependencies(Set dependancies, Set needed) {
		// Listing the Activity binding lets the linker resolve it before get is called.
		dependancies.add(activityBinding);
	}

    public PlayAlongAudioListener newInstance() {
        // attach must run first so that activityBinding is set.
        return new PlayAlongAudioListener(activityBinding.get());
    }
}
