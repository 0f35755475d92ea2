package com.solvotec.pusher.module;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.events.ChannelAuthorizer;
import app.events.PusherChannelFactory;
import app.events.PusherConnectionManager;

/**
 * This module creates and injects Pusher, providing Pusher with the required dependencies.
 */
@Module(library = true, complete = false)
public class PusherModule {

    /**
     * Every binding here is a singleton, so the graph shares one Pusher and one connection
     * manager.
     */
    @Singleton
    @Provides PusherConnectionManager providePusherService(Pusher pusher) {

        return new PusherConnectionManager(pusher);
    }

    @Singleton
    @Provides PusherChannelFactory provideReactivePusher(PusherConnectionManager pusherService) {

        return new PusherChannelFactory(pusherService);
    }

    /**
     * Constructs a configured injectable {@link Pusher} object.
     *
     * @param apiKey The API key for Pusher.
     * @param channelAuthorizer The authorizer used for channel authorisation.
     * @return A {@link Pusher} instance.
     */
    @Singleton
    @Provides Pusher providePusher(@PusherAPIKey String apiKey, ChannelAuthorizer channelAuthorizer) {

        // apiKey is requested under the PusherAPIKey qualifier and, like Gson, must come from
        // another module, because this module is declared incomplete. The authorizer is used when
        // subscribing to channels that need authorization.
        PusherOptions pusherOptions = new PusherOptions().setAuthorizer(channelAuthorizer);
        // The system property solvotec.pusher.host ("host:port") points Pusher at another server,
        // over plain ws.
        String host = System.getProperty("solvotec.pusher.host");
        if (host != null) {
            String[] hostAndPort = host.split(":");
            pusherOptions.setHost(hostAndPort[0]).setWsPort(Integer.parseInt(hostAndPort[1])).setEncrypted(false);
        }
        Pusher pusher = new Pusher(apiKey, pusherOptions);

        return pusher;
    }

    @Singleton
    @Provides ChannelAuthorizer provideAuthorizer(Gson gson) {

        return new ChannelAuthorizer(gson);
    }
}
