/*
 * Shows one options row per notification type and keeps the current choice of each in an int array
 * indexed by the type's ordinal. setupView builds the seven sections and a selection array filled
 * with OPTION_NONE, and hands both to Adapter. The updateSelection overloads write values into
 * that array and refresh the list. When the user picks an option, the row's listener writes it
 * back and tells the handler both the new and the previous value. setupView must run before any
 * updateSelection, because adapter is null until then.
 */
package com.solvotec.ui.settings.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.prefs.BindableAdapter;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.NotificationOptionsWidget;

import java.util.Arrays;
import java.util.Map;

import javax.inject.Inject;

public class NotificationSettingsScene extends MainBaseFragment implements IRoutable, NotificationSettingsAdapter {
    @Inject
    NotificationSettingsSceneHandler handler;
    private Adapter adapter;

    public NotificationSettingsScene() {
        super(R.layout.scene_settings_notifications);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }

    @Override
    protected void setupView(View sceneRoot) {
        ListView listView = (ListView) sceneRoot.findViewById(R.id.list);

        // Sections are listed in the enum's declaration order, so a row's position equals its
        // type's ordinal, and bindView relies on this. Titles and subtitles are bracketed keys
        // passed to the widget unchanged, and the boolean goes to setIncludeFollowing.
        SettingsSection[] options = new SettingsSection[]{
                new SettingsSection(NotificationSettingType.LIKES, true,
                        "[[change-notifications-preferences-scene.notification-settings-likes-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-likes-subtitle]]"),
                new SettingsSection(NotificationSettingType.COMMENTS, true,
                        "[[change-notifications-preferences-scene.notification-settings-comments-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-comments-subtitle]]"),
                new SettingsSection(NotificationSettingType.NEW_FOLLOWERS, false,
                        "[[change-notifications-preferences-scene.notification-settings-new-followers-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-new-followers-subtitle]]"),
                new SettingsSection(NotificationSettingType.ACCEPTED_FOLLOW_REQUESTS, false,
                        "[[change-notifications-preferences-scene.notification-settings-accepted-follow-request-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-accepted-follow-request-subtitle]]"),
                new SettingsSection(NotificationSettingType.CHAT_MESSAGES, true,
                        "[[change-notifications-preferences-scene.notification-settings-chat-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-chat-subtitle]]"),
                new SettingsSection(NotificationSettingType.GAMES, true,
                        "[[change-notifications-preferences-scene.notification-settings-games-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-games-subtitle]]"),
                new SettingsSection(NotificationSettingType.SOCIAL_PUSH_NOTIFICATION, false,
                        "[[change-notifications-preferences-scene.notification-settings-accepted-socialpushnotification-title]]",
                        "[[change-notifications-preferences-scene.notification-settings-accepted-socialpushnotification-subtitle]]")
        };

        // There is one slot per enum constant, and all slots hold OPTION_NONE until the handler
        // reports values.
        int[] selection = new int[NotificationSettingType.values().length];
        Arrays.fill(selection, OPTION_NONE);

        adapter = new Adapter(getActivity(), options, selection);
        listView.setAdapter(adapter);
    }

    @Override
    public void updateSelection(Map<NotificationSettingType, Integer> notificationSettings) {
        // Types absent from the map keep their current value, and a null value fails when it is
        // unboxed into setSelection's int.
        for (Map.Entry<NotificationSettingType, Integer> entry : notificationSettings.entrySet()) {
            adapter.setSelection(entry.getKey().ordinal(), entry.getValue());
        }

        // The list is refreshed once, after all writes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelection(NotificationSettingType[] types, int[] options) {
        // The arrays are parallel, with options[i] as the choice for types[i]: {LIKES, GAMES} with
        // {2, 0} sets slot 0 to OPTION_FROM_EVERYONE and slot 5 to OPTION_OFF.
        if(types.length != options.length) {
            throw new IllegalArgumentException("Types and options need to be of the same size");
        }

        for(int i = 0; i < types.length; i++) {
            adapter.setSelection(types[i].ordinal(), options[i]);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateSelection(NotificationSettingType type, int option) {
        // The value is written and redrawn without calling the handler, so pushing state back does
        // not echo as a user change.
        adapter.setSelection(type.ordinal(), option);
        adapter.notifyDataSetChanged();
    }

    /**
     * An immutable description of one row: its type, its texts and whether the following option is
     * shown.
     */
    private static class SettingsSection {
        public final String title;
        public final String subtitle;
        public final boolean showFollowing;
        public final NotificationSettingType type;

        private SettingsSection(NotificationSettingType type, boolean showFollowing, String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
            this.showFollowing = showFollowing;
            this.type = type;
        }
    }

    /**
     * Adapter is an inner class rather than a static one, so its row listeners can reach the
     * scene's handler.
     */
    private class Adapter extends BindableAdapter<SettingsSection> {
        private final SettingsSection[] options;
        /**
         * The scene's updateSelection calls and the row listeners both write this array, which is
         * indexed by type ordinal.
         */
        private final int[] selections;

        public Adapter(Context context, SettingsSection[] options, int[] selections) {
            super(context);
            this.options = options;
            this.selections = selections;
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public SettingsSection getItem(int i) {
            return options[i];
        }

        @Override
        public long getItemId(int i) {
            // The type's ordinal serves as the row id, so ids stay unique and do not change.
            return options[i].type.ordinal();
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return inflater.inflate(R.layout.widget_notification_options, container, false);
        }

        @Override
        public void bindView(SettingsSection item, final int position, View view) {
            NotificationOptionsWidget widget = (NotificationOptionsWidget) view;
            final SettingsSection option = getItem(position);
            widget.setTitles(option.title, option.subtitle);
            widget.setIncludeFollowing(option.showFollowing);
            // The slot is read by ordinal here, while the listener below writes by position; the
            // two agree only because the sections follow enum order.
            widget.setSelection(selections[option.type.ordinal()]);
            widget.setOnOptionSelectedListener(new NotificationOptionsWidget.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int selection) {
                    // Only a real change reaches the handler. The new value is stored before the
                    // call, and prev carries the old one, so a move from 0 to 2 reports (type, 2,
                    // 0).
                    if(selections[position] != selection) {
                        int prev = selections[position];
                        selections[position] = selection;
                        handler.onOptionSelected(option.type, selection, prev);
                    }
                }
            });
        }

        /**
         * type is an ordinal, not a list position, and nothing is redrawn here, so callers must
         * call notifyDataSetChanged.
         */
        public void setSelection(int type, int option) {
            selections[type] = option;
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows are not selectable as list items, so input comes only through each widget's own
            // listener.
            return false;
        }
    }
}
