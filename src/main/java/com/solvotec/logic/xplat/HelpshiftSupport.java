/*
 * Wraps the Helpshift support SDK: it collects tags and key-value fields from the game, and each
 * FAQ or report screen it opens gets a config map built fresh for that call. buildConfigMap first
 * copies the stored fields and tags into two atomic snapshots. Then buildMetadata merges the field
 * snapshot with the lifetime value and app version code, and buildTags joins the tag snapshot with
 * the stored tags, a spend tier and a first-day flag. Tags added by report and GDPR screens stay
 * in the list, so later screens send them too. The instance registers itself as the SDK delegate,
 * and its callbacks do nothing.
 */
package com.solvotec.logic.xplat;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.helpshift.Core;
import com.helpshift.HelpshiftUser;
import com.helpshift.delegate.AuthenticationFailureReason;
import com.helpshift.support.Support;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class HelpshiftSupport implements Support.Delegate {

    private final String appId;
    private Map<String, Object> metadata;
    private ArrayList<String> tags;
    private long firstPlayTime;
    /**
     * Spend thresholds in hundredths of the lifetime value, in ascending order; tierFor returns
     * the index of the first threshold the amount is below, giving tiers 0 to 8.
     */
    private final long[] tierThresholds = {1, 5000, 10000, 50000, 200000, 1000000, 2500000, 5000000};
    private float lifetimeValue = 0;
    /**
     * Snapshots replaced by setCustomTags and setCustomMetadata; both start as empty collections.
     */
    private final AtomicReference<Collection<String>> customTags;
    private final AtomicReference<Map<String, String>> customMetadata;



    public void setFirstPlayTime(long time) {
        firstPlayTime = time;
    }

    public HelpshiftSupport(GameActivityEnvironment environment, Map<String, String> properties, boolean debugEnabled, boolean deviceRooted, String gcmToken) {
        appId = "YOUR_SENDER_ID";

        // Registers this instance with the SDK so the callbacks below receive its events.
        Support.setDelegate(this);

        metadata = new HashMap<String, Object>();
        tags = new ArrayList<String>();
        // Base tags: "google" always, plus "rooted" and "debug" when the device check and the
        // debug flag are set.
        tags.add("google");
        if (deviceRooted) {
            tags.add("rooted");
        }
        if (debugEnabled) {
            tags.add("debug");
        }

        // Registers the push token with the activity current at construction.
        Core.registerDeviceToken(environment.getCurrentActivity(), gcmToken);

        List<String> defaultList = Collections.emptyList();

        customTags = new AtomicReference<Collection<String>>(defaultList);

        customMetadata = new AtomicReference<Map<String, String>>(Collections.<String, String>emptyMap());
    }

    public float getLifetimeValue() {
        return lifetimeValue;
    }

    public void setLifetimeValue(float value) {
        lifetimeValue = value;
    }

    public void showFaqs(Activity context) {
        Support.showFAQs(context, buildConfigMap(context));
    }

    public void showGdprFaq(Activity context) {
        addTag("gdpr");
        // The GDPR tag is added before the config map is built, so this screen already carries it.
        Support.showSingleFAQ(context, "7175", buildConfigMap(context));
    }

    public void showTopFaq(Activity context) {
        Support.showSingleFAQ(context, "5445", buildConfigMap(context));
    }

    public void showFaqSection(Activity context) {
        Support.showFAQSection(context, "629", buildConfigMap(context));
    }

    public void showSingleFaq(Activity context, String faqId) {
        Support.showSingleFAQ(context, faqId, buildConfigMap(context));
    }

    public void showSection(Activity context, String sectionId) {
        Support.showFAQSection(context, sectionId, buildConfigMap(context));
    }

    // The report menu opens the FAQs, whose contact-us is always on, tagged with the kind of report.
    public void reportContent(Activity context) {
        addTag("report-content");
        showFaqs(context);
    }

    public void reportAbuse(Activity context) {
        addTag("report-abuse");
        showFaqs(context);
    }

    /**
     * Refreshes the snapshots from the stored fields and tags first, so the metadata built next
     * includes every change made since the last screen.
     */
    private HashMap<String, Object> buildConfigMap(Activity context) {
        setCustomMetadata(metadata);
        setCustomTags(tags);

        // Configuration map for the Support flow.
        HashMap<String, Object> config = new HashMap<String, Object>();
        config.put("hs-custom-metadata", buildMetadata(context));
        // Asks the user for an email and keeps contact-us available on every screen opened from
        // here.
        config.put("requireEmail", true);
        config.put("enableContactUs", Support.EnableContactUs.ALWAYS);
        return config;
    }

    /**
     * Converts each non-null value to its string form and drops entries whose value is null; a
     * null map stores null rather than an empty map.
     */
    public void setCustomMetadata(Map<String, ? extends Object> metadata) {
        Map<String, String> customMetadata = Utils.newMap();
        if (metadata != null) {
            for (Map.Entry<String, ? extends Object> entry : metadata.entrySet()) {
                if (entry.getValue() != null) {
                    customMetadata.put(entry.getKey(), Utils.toStringOrEmpty(entry.getValue()));
                }
            }
        } else customMetadata = null;

        this.customMetadata.set(customMetadata);
    }

    public void setCustomTags(Collection<String> tags) {
        // Copies the collection so later changes to the caller's list don't alter the snapshot.
        final Collection<String> newTags = tags != null ? new ArrayList<String>(tags) : null;
        customTags.set(newTags);
    }

    private Map<String, Object> buildMetadata(Activity context) {
        Map<String, Object> metaData = Utils.newMap();
        metaData.putAll(buildLifetimeMetadata());

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            metaData.put("versionCode", String.valueOf(packageInfo.versionCode));
        } catch (Exception ex) {
            Log.e("Failed get package info", ex.toString());
        }

        metaData.put("hs-tags", buildTags(context, tags));
        return metaData;
    }

    private String[] buildTags(Activity context, Collection<String> tags) {
        // Re-snapshots the passed tags; when called from buildMetadata these are the stored tags.
        customTags.set(tags != null ? new ArrayList<String>(tags) : null);

        // Going through Float.toString and BigDecimal keeps the printed decimal digits, so 12.34
        // scales to exactly 1234, which is not below 1 but is below 5000, giving tier 1 and the
        // tag "tier1".
        int tier = tierFor(new BigDecimal(Float.toString(getLifetimeValue())).scaleByPowerOfTen(2).longValue());
        long daysPlaying = daysSince(firstPlayTime);
        // The HashSet removes duplicates between the snapshot and the stored list, so the order of
        // the returned array is not defined.
        Collection<String> tagsCollection = new HashSet<String>(customTags.get());
        tagsCollection.addAll(this.tags);
        tagsCollection.add(String.format(Locale.ENGLISH, "tier%s", tier));
        // Integer division counts whole days, so less than 86,400,000 ms since the first play time
        // is day zero; if firstPlayTime is left at 0, the count is days since the epoch and the
        // flag is not added.
        if (daysPlaying == 0) {
            tagsCollection.add("isFirstDayOfPlaying");
        }
        return tagsCollection.toArray(new String[tagsCollection.size()]);
    }

    private static long daysSince(long millis) {
        return (System.currentTimeMillis() - millis) / (1000 * 60 * 60 * 24);
    }

    private int tierFor(long amount) {
        for (int i = 0; i < tierThresholds.length; i++) {
            if (amount < tierThresholds[i])
                return i;
        }
        // Amounts at or above the last threshold get 8, the array length.
        return tierThresholds.length;
    }

    private Map<String, String> buildLifetimeMetadata() {
        final BigDecimal lifetimeValue = new BigDecimal(Float.toString(getLifetimeValue()));
        Map<String, String> metaMap = Utils.newMap();
        metaMap.putAll(customMetadata.get());
        // Put after the copy, so a stored field named lifeTimeValue is replaced by the computed
        // one; toPlainString avoids exponent notation.
        metaMap.put("lifeTimeValue", lifetimeValue.toPlainString());
        return metaMap;
    }

    public int getNotificationCount() {
        return Support.getNotificationCount();
    }

    public void storeMetadata(String key, String value) {
        try {
            // The key is written when it is absent or its value differs; any exception is logged
            // and the map keeps its previous entry.
            if (metadata.containsKey(key)) {
                if (!metadata.get(key).equals(value)) {
                    metadata.put(key, value);
                }
            } else
                metadata.put(key, value);
        } catch (Exception ex) {
            Log.i("Map Key Null", String.valueOf(ex));
        }
    }

    public void putCustomField(String key, String value) {
        storeMetadata(key, value);
    }

    public void removeCustomField(String key) {
        metadata.remove(key);
    }

    public void addIdentity(String key, String value) {
        storeMetadata(key, value);
    }

    // Hands the stored fields and tags to the custom metadata and tags that every support screen sends.
    public void updateUserData() {
        setCustomMetadata(metadata);
        setCustomTags(tags);
    }

    public void logMetadata() {
        Log.d("Helpshift", "" + metadata);
    }

    public void setUserIdentifier(String userIdentifier) {
        Support.setUserIdentifier(userIdentifier);
    }

    public void addTag(String tag) {
        // Adding a tag that is already present leaves the list unchanged.
        if (tags.indexOf(tag) == -1) {
            tags.add(tag);
        }
    }

    @Override
    public void displayAttachmentFile(File screenshotFile) {

    }

    @Override
    public void newConversationStarted(String newConversationMessage) {

    }

    @Override
    public void userRepliedToConversation(String newMessage) {

    }

    @Override
    public void didReceiveNotification(int newCount) {

    }

    @Override
    public void userCompletedCustomerSatisfactionSurvey(int rating, String feedback) {

    }

    @Override
    public void conversationEnded() {

    }

    @Override
    public void sessionBegan() {

    }

    @Override
    public void sessionEnded() {

    }

    @Override
    public void authenticationFailed(HelpshiftUser user, AuthenticationFailureReason reason) {

    }
}
