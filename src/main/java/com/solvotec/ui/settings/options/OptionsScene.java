/*
 * Runs the options screen as a fragment built on the scene_options layout. setupView looks up each
 * settings row and routes its clicks to the injected OptionsSceneHandler. The handler drives the
 * view back through the OptionsSceneAdapter methods: toggle states, row visibility, the language
 * subtitle and the profile picture. The notification badge shows the unread count from the
 * Helpshift support plugin, both in setupView and on each resume. setupView must run before
 * onResume and before any adapter call, since every widget field is null until it does.
 */
package com.solvotec.ui.settings.options;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.Language;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.settings.SettingsProfilePicWidget;
import com.solvotec.ui.widget.settings.SettingsToggleWidget;
import com.solvotec.ui.widget.settings.SettingsWidget;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class OptionsScene extends MainBaseFragment implements IRoutable, OptionsSceneAdapter {
    @Inject OptionsSceneHandler sceneHandler;
    @Inject Picasso picasso;

    private SettingsProfilePicWidget editProfile;
    /**
     * Row widgets are assigned only in setupView; inviteFriend is looked up there only to be
     * hidden.
     */
    private SettingsWidget logout, about, whatsNew, language, privacy, pushNotifications, blocking, inviteFriend;
    private SettingsToggleWidget musicToggle, sfxToggle, vibrateToggle, consentToggle;
    private View changePassword;

    /**
     * Badge on the support row showing the unread notification count.
     */
    private TextView counter;

    public OptionsScene() {
        super(R.layout.scene_options);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Refreshes the badge on each resume: a count of 3 sets the text to "3", while a count of
        // 0 hides the badge.
        int unreadCount = PluginManager.getInstance().getHelpshiftSupport().getNotificationCount();
        if (unreadCount > 0) {
            counter.setText(Integer.toString(unreadCount));
        } else {
            counter.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Supplies the injected handler to MainBaseFragment as its scene handler.
        return sceneHandler;
    }

    @Override
    protected void setupView(final View view) {
        language = (SettingsWidget) view.findViewById(R.id.language);
        language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onLanguageClicked();
            }
        });
        // The listener is attached to a fresh lookup of push_notifications; the pushNotifications
        // field is assigned to the same view later in this method.
        view.findViewById(R.id.push_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onNotificationsClicked();
            }

        });
        editProfile = (SettingsProfilePicWidget) view.findViewById(R.id.profile);
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onEditProfileClicked();
            }
        });
        about = (SettingsWidget) view.findViewById(R.id.about);
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onAbout();
            }
        });
        whatsNew = (SettingsWidget) view.findViewById(R.id.whats_new);
        whatsNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.whatsNew();
            }
        });
        counter = (TextView) view.findViewById(R.id.notification_counter);
        // The badge is made visible first, so a positive count shows even if the layout starts
        // with it hidden; it is then hidden again when the count is zero.
        counter.setVisibility(View.VISIBLE);

        int unreadCount = PluginManager.getInstance().getHelpshiftSupport().getNotificationCount();
        if (unreadCount > 0) {
            counter.setText(Integer.toString(unreadCount));
        } else {
            counter.setVisibility(View.GONE);
        }
        blocking = (SettingsWidget) view.findViewById(R.id.blocking);
        blocking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onBlocking();
            }
        });
        privacy = (SettingsWidget) view.findViewById(R.id.change_privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onPrivacyClicked();
            }
        });
        changePassword = view.findViewById(R.id.change_password);
        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onEditPassword();
            }
        });
        logout = (SettingsWidget) view.findViewById(R.id.logout);
        // Logout is an action rather than a sub-page, so its row shows no arrow.
        logout.hideSeeMoreArrow();
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.onLogout();
            }
        });
        // These three toggles are only looked up here; their change listeners are attached in
        // setTogglePreferences once the stored values are known.
        sfxToggle = (SettingsToggleWidget) view.findViewById(R.id.sfx_toggle);
        musicToggle = (SettingsToggleWidget) view.findViewById(R.id.music_toggle);
        vibrateToggle = (SettingsToggleWidget) view.findViewById(R.id.vibrate_toggle);
        pushNotifications = (SettingsWidget) view.findViewById(R.id.push_notifications);
        consentToggle = (SettingsToggleWidget) view.findViewById(R.id.consent);
        // A plain click on the consent row also opens the consent popup, alongside the
        // check-change listener set in setPersonalizedTogglePreference.
        consentToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.showConsentPopup();
            }
        });
        inviteFriend = (SettingsWidget) view.findViewById(R.id.invite_friend);
        // The invite row is always hidden here, so no click on it reaches the handler.
        inviteFriend.setVisibility(View.GONE);
    }

    @Override
    public void removeToggleChangeListeners() {
        // Passing null detaches the listeners, so later setChecked calls do not reach the handler.
        sfxToggle.setOnToggleChanged(null);
        musicToggle.setOnToggleChanged(null);
        vibrateToggle.setOnToggleChanged(null);
    }

    @Override
    public void setTogglePreferences(boolean musicState, boolean soundEffectsState, boolean vibrationsState) {
        // The stored states are applied before the listeners are attached, so applying them does
        // not report back as user toggles, as long as any earlier listeners were first removed
        // with removeToggleChangeListeners.
        musicToggle.setChecked(musicState);
        sfxToggle.setChecked(soundEffectsState);
        vibrateToggle.setChecked(vibrationsState);

        sfxToggle.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state; for example, switching sound effects off calls
                // onSoundEffectsToggled(false).
                sceneHandler.onSoundEffectsToggled(b);
            }
        });
        musicToggle.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sceneHandler.onMusicToggled(b);
            }
        });
        vibrateToggle.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sceneHandler.onVibrationToggled(b);
            }
        });
    }

    @Override
    public void hidePushNotificationsOption() {
        // Nothing in this class makes the row visible again once it has been hidden.
        pushNotifications.setVisibility(View.GONE);
    }

    @Override
    public void showOrHideConsentButton(boolean show) {
        if (show) {
            consentToggle.setVisibility(View.VISIBLE);
        } else {
            consentToggle.setVisibility(View.GONE);
        }
    }

    @Override
    public void debugMode(boolean debugMode) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setProfileData(Language language, String pictureUrl) {
        // this.language is the row widget, and the parameter of the same name is the Language
        // whose getLanguage() text becomes the subtitle.
        this.language.setSubtitle(language.getLanguage());
        // Picasso is handed to the widget to load the picture at pictureUrl.
        editProfile.setProfilePicture(picasso, pictureUrl);
    }

    @Override
    public void setChangePasswordIsVisible(boolean isVisible) {
        changePassword.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPersonalizedTogglePreference(boolean state) {
        // The listener is removed, the state is set, and then the listener is re-added, so setting
        // the state in code does not open the consent popup; a later user toggle opens it whatever
        // the new value.
        consentToggle.setOnToggleChanged(null);
        consentToggle.setChecked(state);
        consentToggle.setOnToggleChanged(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sceneHandler.showConsentPopup();
            }
        });
    }
}
