/*
 * Builds a settings row from an icon, a label and a toggle button. After the constructor inflates
 * the layout, setup fills in the tinted icon, the label and the initial checked state, then
 * attaches one change listener chosen by the SettingType. Music, SFX and vibration listeners call
 * Analytics2 and log an ActivityTracker event. Privacy and push listeners run an update task and
 * set an Analytics flag. setup is needed before the toggle reacts to changes.
 */
package com.solvotec.lib.widgets.toggleButton;

import java.io.Serializable;
import java.util.HashMap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solvotec.core.R;

import util.ActivityTracker;
import util.Analytics;
import util.Analytics2;
import util.BitmapTinter;
import util.SettingType;
import util.UpdatePrivacyTask;
import util.UpdatePushSettingsTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleButtonWidget extends RelativeLayout {
    /**
     * Kept so setup can load the tinted icon.
     */
    private Context context;

    public ToggleButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.widget_toggle_btn, this, true);
        this.context = context;
    }

    public final void setup(String label, boolean initStatus, int iconResId, int iconColor, SettingType eventType) {
        ((ImageView) findViewById(R.id.icon)).setImageBitmap(BitmapTinter.loadTinted(this.context, iconResId, iconColor));
        ((TextView) findViewById(R.id.label)).setText(label);
        ((ToggleButton) findViewById(R.id.toggle_btn)).setChecked(initStatus);
        // Comes after setChecked, so the initial state does not trigger the new listener; a
        // listener left by an earlier setup call would still see it.
        attachListener(eventType);
    }

    /**
     * Each branch replaces any previous listener, because a CompoundButton holds one
     * OnCheckedChangeListener. A SettingType that matches no branch leaves the current listener in
     * place.
     */
    private void attachListener(SettingType eventType) {
        ToggleButton button = (ToggleButton) findViewById(R.id.toggle_btn);
        if (SettingType.MUSIC == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                    if (isChecked) {
                        Analytics2.enableMusic();
                    } else {
                        Analytics2.disableMusic();
                    }
                    // The double-brace map is an anonymous HashMap subclass. "Muted" is the
                    // inverse of the checked state, so turning the toggle on logs Muted=false.
                    ActivityTracker.trackEvent("Toggle Music", new HashMap<String, Serializable>() {
                        {
                            put("Muted", Boolean.valueOf(isChecked ^ true));
                        }
                    });
                }
            });
            return;
        }
        if (SettingType.SFX == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                    if (isChecked) {
                        Analytics2.enableSfx();
                    } else {
                        Analytics2.disableSfx();
                    }
                    ActivityTracker.trackEvent("Toggle SFX", new HashMap<String, Serializable>() {
                        {
                            // Same inversion as music: checked means not muted.
                            put("Muted", Boolean.valueOf(isChecked ^ true));
                        }
                    });
                }
            });
            return;
        }
        if (SettingType.VIBRATION == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, final boolean isChecked) {
                    if (isChecked) {
                        Analytics2.enableVibration();
                    } else {
                        Analytics2.disableVibration();
                    }
                    // Unlike music and SFX, vibration logs the checked state directly, under
                    // "Enabled".
                    ActivityTracker.trackEvent("Vibration", new HashMap<String, Serializable>() {
                        {
                            put("Enabled", Boolean.valueOf(isChecked));
                        }
                    });
                }
            });
            return;
        }
        if (SettingType.PRIVACY == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Passes the new state as a one-element Boolean array; the Analytics flag is
                    // set once execute returns.
                    new UpdatePrivacyTask().execute(new Boolean[]{Boolean.valueOf(isChecked)});
                    Analytics.setFlag("privacy_is_on", isChecked);
                }
            });
            return;
        }
        if (SettingType.PUSH_CHALLENGE == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // All four challenge keys get the same value, so challenge pushes switch as
                    // one group.
                    JSONObject settings = new JSONObject();
                    try {
                        settings.put("challenge_request", isChecked);
                        settings.put("challenge_nudge", isChecked);
                        settings.put("challenge_reject", isChecked);
                        settings.put("challenge_complete", isChecked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike the privacy branch, here the flag is set before the task is executed.
                    Analytics.setFlag("push_challenge_on", isChecked);
                    new UpdatePushSettingsTask().execute(new JSONObject[]{settings});
                }
            });
            return;
        }
        if (SettingType.PUSH_CHAT == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    JSONObject settings = new JSONObject();
                    try {
                        // One toggle controls both chat messages and unread discussions.
                        settings.put("chat_message", isChecked);
                        settings.put("discussion_unread", isChecked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Analytics.setFlag("push_chat_on", isChecked);
                    new UpdatePushSettingsTask().execute(new JSONObject[]{settings});
                }
            });
            return;
        }
        if (SettingType.PUSH_FOLLOWER == eventType) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    JSONObject settings = new JSONObject();
                    try {
                        // The three follower keys share one value; this is the last branch, so it
                        // needs no return.
                        settings.put("followed", isChecked);
                        settings.put("facebook_followed", isChecked);
                        settings.put("follow_request", isChecked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Analytics.setFlag("push_follower_on", isChecked);
                    new UpdatePushSettingsTask().execute(new JSONObject[]{settings});
                }
            });
        }
    }
}
