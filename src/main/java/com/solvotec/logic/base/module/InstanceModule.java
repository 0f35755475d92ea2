/*
 * Binds Instancer to the InstanceFactory in the graph, without caching, and leaves InstanceFactory
 * to other bindings.
 */
package com.solvotec.logic.base.module;

import com.solvotec.logic.InstanceFactory;
import com.solvotec.logic.Instancer;

import dagger.Module;
import dagger.Provides;

@Module(
        complete = false,
        library = true
)
public class InstanceModule {

    @Provides
    Instancer provideInstanceFactory(InstanceFactory instanceFactory) {
        return instanceFactory;
    }
}
