/*
 * Builds the networking stack for the object graph. A Gson with custom type adapters feeds the
 * Retrofit converter, which combines with a header interceptor, endpoint, client, profiler and log
 * level to form the shared RestAdapter. A separate chain turns the PubKeyManager instance into the
 * TLS trust manager and socket factory, and a SessionCookieManager built from two cookies and the
 * endpoint also serves as the CookieManager.
 */
package com.solvotec.service.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solvotec.service.model.chat.api.TimelineEntryDeserializer;
import com.solvotec.service.model.chat.api.TimelineEntrySerializer;
import com.solvotec.service.model.feed.api.FeedItemDeserializer;
import com.solvotec.service.model.feed.api.FeedItemPostDeserializer;
import com.solvotec.service.model.notifications.api.NotificationDeserializer;
import com.solvotec.service.model.tv.api.TvShowEventDeserializer;

import dagger.Module;
import dagger.Provides;

import java.net.CookieManager;
import java.util.Date;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import app.events.GameEvent;
import app.events.MessageContent;
import app.events.Notification;
import app.events.Post;
import app.events.TimelineItem;

import retrofit.Endpoint;
import retrofit.Profiler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

@Module(
        injects = {
        },
        complete = false,
        library = true
)
public class RestModule {

    @Provides
    @Singleton
    public Gson provideGson() {
        // Each registered adapter takes over Gson's reflective handling for its type; for example,
        // a GameEvent is decoded through TvShowEventDeserializer and a Date through DateAdapter.
        // TimelineItem gets both a deserializer and a serializer, so it is customized in both
        // directions.
        return new GsonBuilder()
                .setFieldNamingStrategy(new ApiFieldNamingStrategy())
                .registerTypeAdapter(Notification.class, new NotificationDeserializer())
                .registerTypeAdapter(GameEvent.class, new TvShowEventDeserializer())
                .registerTypeAdapter(Post.class, new FeedItemDeserializer())
                .registerTypeAdapter(TimelineItem.class, new TimelineEntryDeserializer())
                .registerTypeAdapter(TimelineItem.class, new TimelineEntrySerializer())
                .registerTypeAdapter(MessageContent.class, new FeedItemPostDeserializer())
                .registerTypeAdapter(Date.class, new DateAdapter())
                .create();
    }

    @Provides
    @Singleton
    Converter provideConverter(Gson gson) {
        return new GsonConverter(gson);
    }

    @Provides
    @Singleton
    RestAdapter provideRestAdapter(
            Converter converter,
            RequestInterceptor avocadoInterceptor,
            Endpoint loggingInterceptor,
            RestAdapter.LogLevel logLevel,
            Client client,
            Profiler profiler,
            ClientConfig config
    ) {
        // A debuggable config forces FULL logging; otherwise the injected LogLevel applies, so
        // debuggable false with NONE logs nothing. The Endpoint set here is the same binding the
        // SessionCookieManager receives.
        return new RestAdapter.Builder()
                .setLogLevel(config.debuggable ? RestAdapter.LogLevel.FULL : logLevel)
                .setConverter(converter)
                .setRequestInterceptor(avocadoInterceptor)
                .setProfiler(profiler)
                .setClient(client)
                .setEndpoint(loggingInterceptor)
                .build();
    }

    // This provider has no @Singleton, so each request for the binding builds a new
    // ApiHeaders.
    @Provides
    RequestInterceptor provideRequestInterceptor(
            ClientConfig config, @AuthCookie ApiCookie authCookie, ApiHeaders.LanguageProvider languageProvider) {
        return new ApiHeaders(config, authCookie, languageProvider);
    }

    @Provides
    @Singleton
    SSLSocketFactory provideSSLSocketFactory(TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform choose its default source; only the given trust manager checks
            // server certificates.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a missing TLS provider, becomes an AssertionError, which is an
            // Error and so is not caught by callers' catch (Exception) blocks.
            throw new AssertionError(e);
        }
    }

    @Provides
    @Singleton
    PubKeyManager providePubKeyManager() {
        // Delegates to getInstance instead of constructing a new object, so the graph holds
        // whatever instance that method returns.
        return PubKeyManager.getInstance();
    }

    @Provides
    @Singleton
    SessionCookieManager provideCookieMonster(
            @AuthCookie ApiCookie authCookie,
            @SecurityCookie ApiCookie securityCookie,
            Endpoint endpoint) {
        return new SessionCookieManager(authCookie, securityCookie, endpoint);
    }

    @Provides
    @Singleton
    CookieManager provideCookieManager(
            SessionCookieManager cookieMonster
    ) {
        // SessionCookieManager must extend CookieManager for this return to compile, and returning
        // it keeps one object behind both bindings.
        return cookieMonster;
    }

    @Provides
    @Singleton
    TrustManager provideTrustManager(PubKeyManager keyManager) {
        // TrustManager and PubKeyManager resolve to the same instance.
        return keyManager;
    }
}
