/*
 * Supplies one shared WalletService built by the graph's RestAdapter, so wallet calls use that
 * adapter's converter, interceptor, client and endpoint.
 */
package com.solvotec.service.model.wallet.api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

@Module(
        injects = {},
        complete = false,
        library = true
)
public class WalletServiceModule {

    @Provides
    @Singleton
    WalletService provideTopicsService(RestAdapter adapter) {
        return adapter.create(WalletService.class);
    }

}
