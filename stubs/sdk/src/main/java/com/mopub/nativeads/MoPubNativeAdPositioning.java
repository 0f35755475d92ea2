// Stand-in for the MoPub SDK's native ad positioning (ad service): the list positions where ads may go.
package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

public class MoPubNativeAdPositioning {

    public static class MoPubClientPositioning {
        private final List<Integer> fixedPositions = new ArrayList<>();

        public MoPubClientPositioning addFixedPosition(int position) {
            if (!fixedPositions.contains(position)) fixedPositions.add(position);
            return this;
        }
    }
}
