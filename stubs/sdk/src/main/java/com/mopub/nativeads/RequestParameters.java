// Stand-in for the MoPub SDK's native ad request parameters (ad service).
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {

    /**
     * MoPub's own enum has more assets than these four, among them MAIN_IMAGE and STAR_RATING,
     * which cannot be requested through this stub.
     */
    public enum NativeAdAsset {
        TITLE, TEXT, ICON_IMAGE, CALL_TO_ACTION_TEXT
    }

    public final String keywords;
    public final EnumSet<NativeAdAsset> desiredAssets;

    private RequestParameters(Builder builder) {
        keywords = builder.keywords;
        desiredAssets = builder.desiredAssets;
    }

    public static final class Builder {
        private String keywords;
        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
