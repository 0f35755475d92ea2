/*
 * Turns a JSON configuration into a ready Analytics object. The string is parsed to a map; a set
 * "csdk.disabled.gluAnalytics" flag yields an inert Analytics with no sub-analytics and a no-op
 * callback. Otherwise it always builds a GluAnalytics instance, may add a
 * SharedPreferencesAnalytics, and picks a parameter getter and a local event bus. The Analytics is
 * then initialised through a GluEventBus subscription. Two loopers are created once per process in
 * the static initializer and shared by every factory: the analytics stream and GluAnalytics run on
 * one, the player-profile stream on the other.
 */
package com.nordanix.plugins.gluanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nordanix.plugins.gluanalytics.eventbus.GluAnalyticsEventHandler;
import com.nordanix.plugins.gluanalytics.eventbus.GluEventBus;
import com.nordanix.plugins.gluanalytics.kvstore.StringStore;
import com.nordanix.plugins.gluanalytics.util.CollectionUtil;
import csdk.glucentralservices.util.Common;
import csdk.glucentralservices.util.ConfigUtil;
import com.nordanix.plugins.gluanalytics.util.DummyEventBus;
import com.nordanix.plugins.gluanalytics.util.EventBus;
import com.nordanix.plugins.gluanalytics.util.LocalBroadcastManagerEventBus;
import com.nordanix.plugins.gluanalytics.util.log.YLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;

public class AnalyticsFactory {
    /**
     * Fallback getter used when analytics is disabled or the main sub-analytics does not supply
     * parameters; every getter returns null.
     */
    private static class DummyAnalyticsParametersGetters implements IAnalyticsParametersGetter {

        @Override
        public String getAnalyticsApplicationName() {
            return null;
        }

        @Override
        public String getAnalyticsDeviceIdentifier() {
            return null;
        }

        @Override
        public String getAnalyticsEnvironment() {
            return null;
        }

        @Override
        public String getRevenueIdentifier() {
            return null;
        }

        @Override
        public String getSessionIdentifier() {
            return null;
        }

    }

    private static final Looper sSharedLooper;
    private static final Looper sSharedLooperPps;

    static {
        // A random UUID in each thread name keeps the two loopers' names distinct from each other
        // and from any other looper created the same way.
        sSharedLooper = Common.createLooper("glu-analytics-" + UUID.randomUUID() + "");
        sSharedLooperPps = Common.createLooper("glu-analytics-pps-" + UUID.randomUUID() + "");
    }

    private final YLogger mLog = YLogger.create(getClass());
    private final Context mApplicationContext;

    public AnalyticsFactory(Context context) {
        Common.require(context != null, "context == null");
        // Only the application context is kept, so the factory holds no reference to an Activity
        // passed in.
        mApplicationContext = context.getApplicationContext();

        mLog.i("SDK.VERSION",
                "n", "GluAnalytics",
                "v", "3.12.0-8a7a6e8");
    }

    public Analytics createAnalytics(
            @NonNull final String jsonConfig,
            @Nullable final Map<String, Object> defaultParameters) {
        Common.require(jsonConfig != null, "jsonConfig can't be null.");

        final Map<String, Object> config;
        try {
            // A malformed JSON string surfaces as the exception rethrown by Common.propagate, not
            // as a checked JSONException.
            config = CollectionUtil.parseJsonObject(jsonConfig);
        } catch (JSONException e) {
            throw Common.propagate(e);
        }

        return createAnalytics(config, defaultParameters);
    }

    private Analytics createAnalytics(
            @NonNull final Map<String, Object> config,
            @Nullable final Map<String, Object> defaultParameters) {
        // The disabled path returns before StringStore.init and before any looper-bound stream or
        // subscription is created. Its Analytics gets an empty sub-list, null-returning getters, a
        // null local event bus and a callback whose methods all do nothing.
        if (ConfigUtil.getBoolean(config, "csdk.disabled.gluAnalytics")) {
            final Analytics analytics = new Analytics(Collections.<IAnalytics>emptyList(),
                    new DummyAnalyticsParametersGetters(),
                    null);
            analytics.init(new IAnalyticsCallback() {
                @Override
                public void onDestroy() {
                }

                @Override
                public void onInit(String applicationName, String environment, String deviceIdentifier, String sessionIdentifier) {
                }

                @Override
                public void onUpdateSessionId() {
                }

                @Override
                public void onUserIdChanged(String oldUserIdentifier, String newUserIdentifier) {
                }

                @Override
                public void recordAnalyticsRequest(String deviceIdentifier, String userIdentifier, String sessionIdentifier, String rid, String rurl, String rdata, String rts) {
                }
            });
            return analytics;
        }

        StringStore.init();

        final GluEventBus eventBus;
        // With no "disabled.eventBus" flag the default of false applies, so the shared bus is
        // used; a true flag gives the disconnected bus.
        if (ConfigUtil.getBoolean(config, "csdk.gluAnalytics.disabled.eventBus", false)) {
            eventBus = GluEventBus.DISCONNECTED;
        } else {
            eventBus = GluEventBus.SHARED;
        }

        //创建基本信息
        final Map<String, Object> defaultParameters2 = AnalyticsData.buildDefault(mApplicationContext);
        // Caller entries are copied after the built defaults, so a caller key replaces a default
        // of the same name.
        CollectionUtil.putAll(defaultParameters2, defaultParameters);

        //不同平台统计
        final List<IAnalytics> subAnalytics = new ArrayList<>();

        //glump统计
        final IAnalytics gluAnalytics = createGluAnalyticsImpl(config, defaultParameters2);
        // The GluAnalytics instance is always first in the list; the shared-preferences one, when
        // enabled, follows it.
        subAnalytics.add(gluAnalytics);

        //sharedPrefe统计
        if (ConfigUtil.getBoolean(config, "csdk.gluAnalytics.sharedPreferencesAnalytics.enabled")) {
            final SharedPreferences sharedPreferences =
                    mApplicationContext.getSharedPreferences("glushared", Context.MODE_PRIVATE);
            subAnalytics.add(new SharedPreferencesAnalytics(mApplicationContext, sharedPreferences));
        }

        //创建基本数据
        final IAnalyticsParametersGetter parametersGetter;
        // Parameters come from the GluAnalytics instance when it implements the getter interface;
        // otherwise every getter returns null.
        if (gluAnalytics instanceof IAnalyticsParametersGetter) {
            parametersGetter = (IAnalyticsParametersGetter) gluAnalytics;
        } else {
            parametersGetter = new DummyAnalyticsParametersGetters();
        }

        //创建全局事件发送接受器
        final EventBus localEventBus;
        // Falls back to a do-nothing bus when LocalBroadcastManagerEventBus reports it cannot be
        // used.
        if (LocalBroadcastManagerEventBus.isSupported()) {
            localEventBus = LocalBroadcastManagerEventBus.getInstance(mApplicationContext);
        } else {
            localEventBus = DummyEventBus.INSTANCE;
        }

        //创建总统计器
        final Analytics analytics = new Analytics(
                subAnalytics,
                parametersGetter,
                localEventBus);
        // init receives the callback returned by subscribing this Analytics on the chosen bus
        // under the global token, so bus traffic reaches it only after this call.
        analytics.init(GluAnalyticsEventHandler.subscribe(
                eventBus,
                GluEventBus.GLOBAL_TOKEN,
                analytics));
        return analytics;
    }

    private IAnalytics createGluAnalyticsImpl(
            final Map<String, Object> config,
            final Map<String, Object> parameters) {
        // Every key below except the build.* and csdk.gluAnalytics.disabled.* flags is read from
        // this nested map, not from the top-level config.
        final Map<String, Object> analytics = ConfigUtil.getMap(config, "csdk.gluAnalytics");

        //应用名
        final String applicationName = ConfigUtil.getString(analytics, "gluAnalytics.applicationName");
        Common.require(!TextUtils.isEmpty(applicationName), "GluAnalytics applicationName can't be empty.");

        final long sessionLimitOrphanEvent = ConfigUtil.getLong(analytics, "gluAnalytics.sessionLimitOrphanEvent", 3L);

        //AWS的基本配置
        final String awsAccount = ConfigUtil.getString(analytics, "amazonAws.cognito.accountId", "000000000000");
        final String awsIdentityPoolId = ConfigUtil.getString(analytics, "amazonAws.cognito.identityPoolId", "us-east-1:00000000-0000-0000-0000-000000000000");
        final String awsUnauthenticatedRoleArn = ConfigUtil.getString(analytics, "amazonAws.cognito.unauthRoleArn", "arn:aws:iam::000000000000:role/Cognito_kinesisandroidpoolAuth_DefaultRole");
        final String awsAuthenticatedRoleArn = ConfigUtil.getString(analytics, "amazonAws.cognito.authRoleArn", null);
        final String awsRegion = ConfigUtil.getString(analytics, "amazonAws.cognito.region", "us-east-1");
        final AwsProperties awsProperties = new AwsProperties(
                awsAccount,
                awsIdentityPoolId,
                awsUnauthenticatedRoleArn,
                awsAuthenticatedRoleArn,
                awsRegion);
        // Only the authenticated role may be empty; the other four AWS values must be non-empty,
        // which an explicitly configured empty string would fail.
        Common.require(!TextUtils.isEmpty(awsProperties.accountId)
                        && !TextUtils.isEmpty(awsProperties.identityPoolId)
                        && !TextUtils.isEmpty(awsProperties.unauthenticatedRoleArn)
                        && !TextUtils.isEmpty(awsProperties.region),
                "Some AWS properties are missing");

        // An explicit environment wins; otherwise "build.development" true gives "QA" and false or
        // absent gives "PROD".
        final String environment = ConfigUtil.getString(
                analytics,
                "gluAnalytics.environment",
                ConfigUtil.getBoolean(config, "build.development")
                        ? "QA"
                        : "PROD");

        //根据是生产环境还是开发环境，设置不同的kinesis流名
        final String streamPrefix;
        final String streamPrefixPps;
        // The comparison is case-sensitive: "prod" or "Staging" reaches the else branch and
        // throws, so only "PROD" and "QA" are accepted.
        if (TextUtils.equals(environment, "PROD")) {
            streamPrefix = "glu_mobile_kinesis_prod";
            streamPrefixPps = "revtech_pps_update_prod";
        } else if (TextUtils.equals(environment, "QA")) {
            streamPrefix = "glu_mobile_kinesis_qa";
            streamPrefixPps = "revtech_pps_update_qa";
        } else {
            throw new IllegalArgumentException("unsupported environment: " + environment);
        }

        final String endpointGeo = ConfigUtil.getString(analytics, "endpoint.geoPublish", "https://geo.example/geoservice/v2/publishdetailed");
        // The stream name defaults to the environment's prefix, so a QA build with no override
        // writes to "glu_mobile_kinesis_qa".
        final String kinesisStreamName = ConfigUtil.getString(analytics, "amazonAws.kinesis.streamName", streamPrefix);
        final String sharedPreferencesName = ConfigUtil.getString(analytics, "gluAnalytics.sharedPreferencesName", "glu-analytics");
        final String kinesisDirectory = ConfigUtil.getString(analytics, "amazonAws.kinesis.directory", "glukinesis");
        final String sessionEndpoint = ConfigUtil.getString(analytics, "endpoint.sessionID", "https://session.example");

        //pps相关
        final String ppsKinesisStreamName = ConfigUtil.getString(analytics, "playerProfileService.kinesisStreamName", streamPrefixPps);
        final String ppsApplicationId = ConfigUtil.getString(analytics, "playerProfileService.applicationId", null);
        final String ppsMarketplace = ConfigUtil.getString(analytics, "playerProfileService.marketplace", "GooglePlay");
        final String ppsKinesisDirectory = ConfigUtil.getString(analytics, "playerProfileService.kinesisDirectory", "glukinesis-pps");
        final String ppsEnvironment = ConfigUtil.getString(analytics, "playerProfileService.environment", "PROD");
        final String buildTag = ConfigUtil.getString(config, "build.buildTag");

        final URL geoPublishUrl;
        try {
            // An unparsable geo endpoint fails the whole factory call with
            // IllegalArgumentException, keeping the parse error as its cause.
            geoPublishUrl = new URL(endpointGeo);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Failed to parse geo url", e);
        }

        // The two recorder streams store data in separate directories; configuring both as
        // "glukinesis" is rejected here, before either stream is created.
        Common.require(!TextUtils.equals(kinesisDirectory, ppsKinesisDirectory), "Kinesis directories must be different");

        //创建glump发送日志和PPS发送以来变化的类
        final IRecordStream analyticsRecordStream = KinesisRecorderStream.create(mApplicationContext, "analytics", sSharedLooper, awsProperties, kinesisDirectory);
        final IRecordStream ppsRecordStream = KinesisRecorderStream.create(mApplicationContext, "pps", sSharedLooperPps, awsProperties, ppsKinesisDirectory);
        final IRecordStream ppsRecordStream2;
        // The player-profile stream is swapped for a DummyRecorderStream when its disable flag is
        // set or no application id is configured, since that id defaults to null.
        if (ConfigUtil.getBoolean(config, "csdk.gluAnalytics.disabled.playerProfileService", false)
                || TextUtils.isEmpty(ppsApplicationId)) {
            ppsRecordStream2 = new DummyRecorderStream();
        } else {
            ppsRecordStream2 = ppsRecordStream;
        }

        //revid
        final boolean revenueIdentifierEnabled = !ConfigUtil.getBoolean(config, "csdk.gluAnalytics.disabled.revID", false);
        //创建真正开始上传数据的类
        return new GluAnalytics(
                mApplicationContext,
                sSharedLooper,
                applicationName,
                environment,
                buildTag,
                parameters,
                geoPublishUrl,
                sessionEndpoint,
                mApplicationContext.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE),
                analyticsRecordStream,
                kinesisStreamName,
                ppsRecordStream2,
                ppsKinesisStreamName,
                ppsApplicationId,
                ppsMarketplace,
                ppsEnvironment,
                sessionLimitOrphanEvent,
                revenueIdentifierEnabled);
    }
}
