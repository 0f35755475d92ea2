// Stand-in for the Glu ads SDK's advertising interface (ad service, not served): what an ad manager answers to.
package csdk.gluads;

import java.util.Map;

public interface IAdvertising {
    void setAdvertisingListener(IAdvertisingListener listener);

    void internal_updateGDPRConsent(boolean yesConsent, boolean consentRequired);

    void destroy();

    void onPause();

    void onResume();

    void setUserIdentifier(String userId, Map<String, Object> extra);

    void load(String type, String placement, Map<String, Object> extra);

    boolean isLoaded(String type, String placement, Map<String, Object> extra);

    void show(String type, String placement, Map<String, Object> extra);

    void onAdvertisementImpression(String type, String placement, Map<String, Object> extra);

    void onAdvertisementClick(String type, String placement, Map<String, Object> extra);

    void discard(String type, String placement, Map<String, Object> extra);

    void internal_updateRewardList(Map<String, Reward> rewardList);

    Reward getReward(String type, String placement);

    void setCustomProperties(Map<String, Object> customProperties);
}
