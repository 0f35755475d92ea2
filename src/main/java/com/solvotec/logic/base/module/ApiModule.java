/*
 * Supplies the networking objects the API layer injects: an OkHttpClient that trusts only two
 * certificates bundled as raw resources, a Retrofit client built on it, a responses cache and an
 * images cache, a second OkHttpClient for @PublicApi use, and the endpoint, cookies, language
 * source and other service objects. Dagger calls each @Provides method after resolving its
 * parameters from this module or others in the graph, and methods marked @Singleton run at most
 * once per graph. The unqualified Cache feeds both the main client and HttpCacheManager, while the
 * @PublicApi cache feeds only the public client.
 */
package com.solvotec.logic.base.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.service.model.home.HomeServiceModule;
import com.solvotec.Server;
import com.solvotec.core.R;
import com.solvotec.logic.ApiRequestProfiler;
import com.solvotec.logic.LoginListener;
import app.events.HttpCacheManager;
import com.solvotec.logic.base.api.AuthCookiePreference;
import com.solvotec.logic.base.api.PublicApi;
import com.solvotec.logic.base.api.SecurityCookiePreference;
import com.solvotec.logic.base.glu.module.GPNSModule;
import com.solvotec.pusher.module.PusherAPIKey;
import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.service.model.buffs.BuffsManager;
import com.solvotec.service.model.chat.ChatServiceModule;
import com.solvotec.service.model.dailyreward.DailyRewardServiceModule;
import com.solvotec.service.model.feed.SearchServiceModule;
import com.solvotec.service.model.game.GameServiceModule;
import com.solvotec.service.model.map.MapServiceModule;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.QuestServiceModule;
import com.solvotec.service.model.quizzy.api.QuizzyService;
import com.solvotec.service.model.tournamentreward.TournamentRewardServiceModule;
import com.solvotec.service.model.tv.TvModule;
import com.solvotec.service.rest.ApiCookie;
import com.solvotec.service.rest.ApiHeaders;
import com.solvotec.service.rest.AuthCookie;
import com.solvotec.service.rest.SolvotecOkHttpInterceptor;
import com.solvotec.service.rest.SolvotecSSLSocketFactory;
import com.solvotec.service.rest.RestModule;
import com.solvotec.service.rest.SecurityCookie;
import com.solvotec.service.rest.TlsSocketFactory;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import retrofit.Endpoint;
import retrofit.Endpoints;
import retrofit.Profiler;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

@Module(complete = false, library = true, includes = {
		RestModule.class,
		PlayerModule.class,
		TopicsModule.class,
		HomeServiceModule.class,
		WalletModule.class,
		FeedModule.class,
		GameServiceModule.class,
		ChatServiceModule.class,
		NotificationModule.class,
		MapServiceModule.class,
		SearchServiceModule.class,
		QuestionsModule.class,
		DailyRewardServiceModule.class,
		TvModule.class,
		QuestServiceModule.class,
		GPNSModule.class,
		TournamentModule.class,
		TournamentRewardServiceModule.class,
		ServerTimeModule.class,
		DailyChallengesModule.class
})
public class ApiModule {

	// If reading a certificate or setting up TLS throws, the exception is only logged and the
	// client keeps OkHttp's default socket factory; the cookie handler, timeout, protocols, cache
	// and interceptor are set either way.
	@Provides @Singleton
	OkHttpClient provideOkClient(final Context context, SolvotecSSLSocketFactory solvotecSSLSocketFactory, CookieManager cookieManager, Cache cache, SolvotecOkHttpInterceptor interceptor){
		OkHttpClient okClient = new OkHttpClient();

		InputStream caInput = context.getResources().openRawResource(R.raw.ssl_certificate_2019);
		try {

			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			String keyStoreType = KeyStore.getDefaultType();
			Certificate ca = cf.generateCertificate(caInput);
			// Load First Certificate
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// Loading with null initializes an empty store; setCertificateEntry throws on a
			// KeyStore that has not been loaded.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);

			// Load Second Certificate
			InputStream caInput1 = context.getResources().openRawResource(R.raw.ssl_certificate_2020);
			CertificateFactory cf1 = CertificateFactory.getInstance("X.509");
			Certificate ca1 = cf1.generateCertificate(caInput1);
			// A second alias lets the store hold both certificates at once, so a server chain
			// ending in either one is accepted.
			keyStore.setCertificateEntry("ca-20", ca1);

			// Trust only the bundled certificates
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			// A trust manager built from this store trusts only its entries, not the device's
			// system certificates.
			tmf.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, tmf.getTrustManagers(), null);
			okClient.setSslSocketFactory(sslContext.getSocketFactory());

		} catch (Exception e) {
			Log.d("Trivia-ApiMidule", "Certificate Exception ="+e);
		}

		okClient.setCookieHandler(cookieManager);
		okClient.setConnectTimeout(10, TimeUnit.SECONDS);
		// Only HTTP/1.1 is offered, so OkHttp never negotiates a newer protocol with the server.
		okClient.setProtocols(new ArrayList<Protocol>(){{
			add(Protocol.HTTP_1_1);
		}});
		okClient.setCache(cache);
		// Added as an application interceptor, so it sees each call once, ahead of the cache.
		okClient.interceptors().add(interceptor);
		return okClient;
	}

	@Provides
	@Singleton Cache provideCache (Application app){
		File cacheDir = new File(app.getExternalCacheDir(), "responses");
		// 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts the least recently used entries once
		// that size is exceeded.
		return new Cache(cacheDir, 10 * 1024 * 1024);
	}

	@Provides @Singleton HttpCacheManager provideCacheManager(Cache cache){
		return new HttpCacheManager((cache));
	}

	@Provides
	@PublicApi @Singleton Cache providePublicCache(Application app){
		File cacheDir = new File(app.getExternalCacheDir(), "images");
		// 90 * 1024 * 1024 = 94,371,840 bytes in its own directory, so filling it with images
		// never evicts entries from the responses cache.
		return new Cache(cacheDir, 90 * 1024 * 1024);
	}


	@Provides
	@PublicApi @Singleton
	OkHttpClient providePublicOkClient(Context context, @PublicApi Cache cache){

		SSLSocketFactory legacySocketFactory = createLegacySocketFactory();

		OkHttpClient okClient = new OkHttpClient();
		okClient.setCache(cache);
		okClient.setReadTimeout(30, TimeUnit.SECONDS);
		okClient.setConnectTimeout(60, TimeUnit.SECONDS);

		// Null on newer devices or when TlsSocketFactory fails to build, which leaves OkHttp's
		// default factory.
		if (legacySocketFactory != null) {
			okClient.setSslSocketFactory(legacySocketFactory);
		}
		return okClient;
	}

	@Nullable
	private SSLSocketFactory createLegacySocketFactory() {
		SSLSocketFactory legacySslSocketFactory = null;
		// Only devices at API level 19 (KitKat) or lower get the custom factory.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			try {
				legacySslSocketFactory = new TlsSocketFactory();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return legacySslSocketFactory;
	}

	@Provides @Singleton
	Client provideClient(OkHttpClient okHttpClient){
		// Every Retrofit request on this client passes through execute before it reaches OkHttp.
		return new OkClient(okHttpClient) {
			@Override
			public Response execute(Request request) throws IOException {
				// OkHttp 2.7 refuses a POST, PUT or PATCH without a body, which Retrofit 1 sends for
				// a call with no @Body (a follow, a like): such a call goes with an empty body.
				if (request.getBody() == null && request.getMethod().matches("POST|PUT|PATCH")) {
					request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(),
							new TypedByteArray("application/json", new byte[0]));
				}
				return super.execute(request);
			}
		};
	}

	@Provides @Singleton
	ApiHeaders.LanguageProvider provideLanguageProvider(final TranslationHandler translationHandler){
		return new ApiHeaders.LanguageProvider() {
			@Override public String getLanguage() {
				// Called on each request, so a language change in translationHandler reaches later
				// requests without rebuilding this provider.
				return translationHandler.getAcceptHeader();
			}
		};
	}

	@Provides @Singleton RestAdapter.LogLevel provideLogLevel(){
		return RestAdapter.LogLevel.NONE;
	}

	@Provides @Singleton Endpoint provideEndpoint(){
		// The solvotec.api.url system property overrides the built-in base URL; it is read once,
		// because the endpoint is a singleton.
		return Endpoints.newFixedEndpoint(System.getProperty("solvotec.api.url", "https://api.trivia.example"));
	}

	@Provides Server provideServer(){
		return Server.PRODUCTION;
	}

	@Provides @Singleton @PusherAPIKey String providePusherKey(){
		return "PUSHER_API_KEY";
	}

	@Provides @Singleton @SecurityCookie ApiCookie provideSecurityApiCookie(final @SecurityCookiePreference StringPreference securityCookiePreference){
		// Reads and writes go straight to the preference, so this object holds no value of its
		// own.
		return new ApiCookie() {
			@Override public String getValue() {
				return securityCookiePreference.get();
			}

			@Override public void setValue(String securityCookie) {
				securityCookiePreference.set(securityCookie);
			}
		};
	}

	@Provides @Singleton @AuthCookie ApiCookie provideAuthApiCookie(final @AuthCookiePreference StringPreference authCookiePreference){
		return new ApiCookie() {
			@Override public String getValue() {
				return authCookiePreference.get();
			}

			@Override public void setValue(String authCookie) {
				authCookiePreference.set(authCookie);
			}
		};
	}

	@Provides @Singleton BuffsManager provideBuffsManager(ServerTimeManager serverTimeManager, QuizzyService quizzyService){
		return new BuffsManager(serverTimeManager, quizzyService);
	}

	@Provides @Singleton PlayerManager.LoginListener provideLoginListener(LoginListener loginListener){
		// Returns the injected concrete listener unchanged, so it also serves as the
		// PlayerManager.LoginListener.
		return loginListener;
	}

	@Provides
	Profiler provideProfiler(ApiRequestProfiler apiRequestProfiler) {
		return apiRequestProfiler;
	}
}
