/*
 * Sets up the same per-activity graph as BaseActivity for a LibGDX view activity. The
 * application's graph is extended with getModules(), the activity injects itself, and a
 * translating inflater factory is installed.
 */
package com.solvotec.ui.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.solvotec.libgdx.android.LibGdxViewActivity;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;

import dagger.ObjectGraph;

public abstract class BaseLibGdxActivity extends LibGdxViewActivity implements Injector {
    private ObjectGraph activityGraph;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no instanceof check here, so an application that is not an Injector makes this
        // cast throw.
        activityGraph = ((Injector) getApplication()).getObjectGraph().plus(getModules());
        activityGraph.inject(this);
        LayoutInflater.from(this).setFactory(new TranslatingLayoutInflater(this));
    }

    @Override public void inject(Object object) {
        getObjectGraph().inject(object);
    }

    @Override public ObjectGraph getObjectGraph() {
        return activityGraph;
    }

    /**
     * A list of modules to use for the individual activity graph.
     */
    public abstract Object[] getModules();
}
