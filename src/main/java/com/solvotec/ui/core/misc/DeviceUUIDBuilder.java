/*
 * Gives the device a stable UUID that is stored in a string preference. The first construction
 * derives the UUID and saves it, and later constructions read the saved value back. The UUID is
 * name-based from the Android ID, except for one specific ID value, which gets a random UUID
 * instead.
 */
package com.solvotec.ui.core.misc;

import android.content.Context;
import android.provider.Settings;

import com.solvotec.ui.core.prefs.StringPreference;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUUIDBuilder {


    final protected UUID uuid;

    public DeviceUUIDBuilder(Context context, StringPreference statsUuid) {


        if (statsUuid.isSet()) {
            uuid = UUID.fromString(statsUuid.get());
        } else {
            uuid = createUuid(context);
            statsUuid.set(uuid.toString());
        }
    }

    private UUID createUuid(Context context) {

        String androidId = getSecureAndroidId(context);

        try {
            // nameUUIDFromBytes is deterministic, so the same Android ID always yields the same
            // UUID.
            return !"9774d56d682e549c".equals(androidId)
                    ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
                    : UUID.randomUUID();

        } catch (UnsupportedEncodingException e) {
            // Wraps the checked encoding exception so callers need not handle it.
            throw new RuntimeException(e);
        }
    }

    /**
     * This is protected, so a subclass can supply a different ID source.
     */
    protected String getSecureAndroidId(Context context) {

        return Settings.Secure
                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public UUID getDeviceUuid() {

        return uuid;
    }

    public String getDeviceUuidString() {

        return uuid == null ? null : uuid.toString();
    }

}
