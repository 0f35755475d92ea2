/*
 * Holds the data of one sign-up event: the provider from the nested Provider enum, several bounded
 * counters and the list of followed topics. Values come in through setters, of which only the two
 * slide setters return this for chaining. Bean Validation annotations state the allowed ranges,
 * and equals, hashCode and toString are computed by reflection over the fields.
 */
package com.solvotec.events;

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

public class SignUp implements Event, GluEvent {

    public enum Provider {
    	EMAIL("Email"),
    	FACEBOOK("Facebook"),
    	GOOGLE("Google");

        private static Map<String, Provider> providersByLabel = new HashMap<String, Provider>();

        static {
	    	for (Provider value : Provider.values()) {
			providersByLabel.put(value.label, value);
	    	}
        }

        private final String label;

        private Provider(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }

    }

    @SerializedName("number_of_facebook_autofollows")
    @Expose
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfFacebookAutofollows;
    @SerializedName("number_of_google_autofollows")
    @Expose
    @DecimalMin("-1")
    @NotNull
    private Integer numberOfGoogleAutofollows;
    /**
     * Must lie in 1 to 4 inclusive: 4 passes, while 0 and 5 fail.
     */
    @SerializedName("number_of_slides_seen")
    @Expose
    @DecimalMax("4")
    @DecimalMin("1")
    @NotNull
    private Integer numberOfSlidesSeen;
    @SerializedName("number_of_topics_followed")
    @Expose
    @DecimalMin("0")
    @NotNull
    private Integer numberOfTopicsFollowed;
    @Expose
    @NotNull
    private Provider provider;
    @SerializedName("slide_of_account_creation")
    @Expose
    @DecimalMax("4")
    @DecimalMin("1")
    @NotNull
    private Integer slideOfAccountCreation;
    @SerializedName("topics_followed")
    @Expose
    @Valid
    @NotNull
    private List<Object> topicsFollowed = new ArrayList<Object>();

    /**
     * Returns void, unlike setNumberOfSlidesSeen, so it cannot sit inside a setter chain.
     */
    public void setNumberOfFacebookAutofollows(Integer numberOfFacebookAutofollows) {
        this.numberOfFacebookAutofollows = numberOfFacebookAutofollows;
    }

    public void setNumberOfGoogleAutofollows(Integer numberOfGoogleAutofollows) {
        this.numberOfGoogleAutofollows = numberOfGoogleAutofollows;
    }

    public SignUp setNumberOfSlidesSeen(Integer numberOfSlidesSeen) {
        this.numberOfSlidesSeen = numberOfSlidesSeen;
        return this;
    }

    /**
     * Set on its own; no code here derives it from the size of topicsFollowed.
     */
    public void setNumberOfTopicsFollowed(Integer numberOfTopicsFollowed) {
        this.numberOfTopicsFollowed = numberOfTopicsFollowed;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public SignUp setSlideOfAccountCreation(Integer slideOfAccountCreation) {
        this.slideOfAccountCreation = slideOfAccountCreation;
        return this;
    }

    public void setTopicsFollowed(List<Object> topicsFollowed) {
        this.topicsFollowed = topicsFollowed;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

}
