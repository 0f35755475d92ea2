/*
 * Collects onboarding results into one bean: four counts, the slide on which the account was made,
 * the sign-in provider and a list of followed topics. The setters are mixed, some returning this
 * for chaining and others void, so a chain has to end before a void setter is called. Limits live
 * in Bean Validation annotations that a validator checks later. Equality, hashing and text form
 * reflect over all fields.
 */
package app.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.solvotec.schemas.Event;
import com.solvotec.schemas.GluEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.DecimalMax;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OnboardingStatsEvent
    implements Event, GluEvent
{

    /**
     * Both autofollow counts have a lower bound of -1 rather than 0, so -1 passes validation and
     * -2 fails; neither has an upper bound.
     */
    @Expose
    @SerializedName("number_of_facebook_autofollows")
    @DecimalMin(value = "-1")
    @NotNull
    private Integer numberOfFacebookAutofollows;
    @Expose
    @SerializedName("number_of_google_autofollows")
    @DecimalMin(value = "-1")
    @NotNull
    private Integer numberOfGoogleAutofollows;
    /**
     * Both slide fields take 1 to 4 inclusive, so 0 or 5 fails validation.
     */
    @Expose
    @SerializedName("number_of_slides_seen")
    @DecimalMax(value = "4")
    @DecimalMin(value = "1")
    @NotNull
    private Integer numberOfSlidesSeen;
    /**
     * The only bound is a minimum of 0, so any non-negative count passes.
     */
    @Expose
    @SerializedName("number_of_topics_followed")
    @DecimalMin(value = "0")
    @NotNull
    private Integer numberOfTopicsFollowed;
    @Expose
    @NotNull
    private AuthProvider provider;
    @Expose
    @SerializedName("slide_of_account_creation")
    @DecimalMax(value = "4")
    @DecimalMin(value = "1")
    @NotNull
    private Integer slideOfAccountCreation;
    @Expose
    @SerializedName("topics_followed")
    @Valid
    @NotNull
    private List<Object> topicsFollowed = new ArrayList<Object>();

    public void setNumberOfFacebookAutofollows(Integer numberOfFacebookAutofollows) {
        this.numberOfFacebookAutofollows = numberOfFacebookAutofollows;
    }

    public void setNumberOfGoogleAutofollows(Integer numberOfGoogleAutofollows) {
        this.numberOfGoogleAutofollows = numberOfGoogleAutofollows;
    }

    public OnboardingStatsEvent setNumberOfSlidesSeen(Integer numberOfSlidesSeen) {
        this.numberOfSlidesSeen = numberOfSlidesSeen;
        return this;
    }

    public void setNumberOfTopicsFollowed(Integer numberOfTopicsFollowed) {
        this.numberOfTopicsFollowed = numberOfTopicsFollowed;
    }

    public void setProvider(AuthProvider provider) {
        this.provider = provider;
    }

    public OnboardingStatsEvent setSlideOfAccountCreation(Integer slideOfAccountCreation) {
        this.slideOfAccountCreation = slideOfAccountCreation;
        return this;
    }

    public void setTopicsFollowed(List<Object> topicsFollowed) {
        this.topicsFollowed = topicsFollowed;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    public static enum AuthProvider {

        EMAIL("Email"),
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        APPLE("Apple");
        private final String label;
        private static Map<String, AuthProvider> labelMap = new HashMap<String, AuthProvider>();

        static {
            AuthProvider[] all = AuthProvider.values();
            int count = all.length;
            int i;
            for (i = 0;i < count;++i) {
                AuthProvider entry = all[i];
                AuthProvider.labelMap.put(entry.label, entry);
            }
        }

        private AuthProvider(String label) {
            this.label = label;
        }

        public String toString() {
            return this.label;
        }
    }
}
