/*
 * Dagger binding for AudioHandlerHelper; get calls newInstance, which needs no linked
 * dependencies.
 */
package com.solvotec.logic.playalong.audio;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AudioHandlerHelper$$InjectAdapter extends Binding implements Provider {

	@Override
	public Object get() {
		return newInstance();
	}

    public AudioHandlerHelper$$InjectAdapter() {
        // The false singleton flag makes each get build a new helper.
        super("com.solvotec.logic.playalong.audio.AudioHandlerHelper", "members/com.solvotec.logic.playalong.audio.AudioHandlerHelper", false, AudioHandlerHelper.class);
	}

    public AudioHandlerHelper newInstance() {
        return new AudioHandlerHelper();
    }
}
