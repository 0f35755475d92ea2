// Stand-in for Google Mobile Ads' DFP ad request (ad service).
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
