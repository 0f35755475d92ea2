// Stand-in for the HyprMX SDK's offer (ad service): never created here, as no offer fills.
package com.hyprmx.android.sdk.api.data;

public class Offer {
}
