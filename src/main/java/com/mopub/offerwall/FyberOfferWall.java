/*
 * An offer wall variant whose enable flag is the fyberEnabled kill-switch entry and whose manager
 * comes from local extras under "fyberOfferWallManager".
 */
package com.mopub.offerwall;

import com.mopub.mobileads.AdapterUtil;

import csdk.gluads.IAdvertising;
import csdk.glucentralservices.util.Common;

import java.util.Map;

public class FyberOfferWall extends BaseOfferWall {

    @Override
    protected boolean isEnabled(Map<String, Object> localExtras) {
        return AdapterUtil.isEnabled(AdapterUtil.killSwitchForInterstitals(localExtras).fyberEnabled);
    }

    @Override
    protected IAdvertising getOfferWallManager(Map<String, Object> localExtras) {
        return (IAdvertising) Common.get(localExtras, "fyberOfferWallManager");
    }

}
