/*
 * Scrollable navigation drawer that inflates the sidebar layout and shows the user's avatar,
 * display name and title from QuizApplication's userData. It also binds nine list items plus the
 * profile header. A shared click listener maps each view id to a target activity and a screen
 * constant fetched through reflection. For a different activity, the host activity, which must
 * implement SidebarNavigationListener, is asked to prepare, and a SidebarNavigationRunnable is
 * posted 250 ms later to call navigateTo. setNotifications refreshes the count badges on the
 * friends, messages and discussions items from SessionCleaner's notification lists.
 */
package com.solvotec.core.widgets.sidebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvotec.core.QuizApplication;
import com.solvotec.core.R;
import com.solvotec.core.activities.HomeActivity;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import java.util.List;

import o.AchievementsActivity;
import o.ClassNameResolver;
import o.ClassNameResolverAlt;
import o.DiscussionsActivity;
import o.FontLoader;
import o.FriendsActivity;
import o.HistoryActivity;
import o.MessagesActivity;
import o.NotificationType;
import o.OpponentData;
import o.ProfileActivity;
import o.ProfilePictureLoader;
import o.SessionCleaner;
import o.SettingsActivity;
import o.StoreActivity;
import o.TopicsActivity;

public class Sidebar extends ScrollView {
	private String avatarPath = "";
	/**
	 * Constructor context, cast to Activity for navigation and transitions, so the sidebar must be
	 * hosted by an activity; moving to another screen also casts it to SidebarNavigationListener.
	 */
	final Context context;

    /**
     * Shared by the profile header and all nine items. The switch on the clicked view id picks
     * both a target activity and a screen constant, and any other id leaves both null, so the
     * click does nothing.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            try {
                Class targetClass = null;
                Object targetView = null;
                int clickedId = v.getId();
                switch(clickedId) {
                    case R.id.profile:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u141d").get(null);
                        targetClass = ProfileActivity.class;
                        break;
                    case R.id.home:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u02cb").get(null);
                        targetClass = HomeActivity.class;
                        break;
                    case R.id.topics:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u02cd").get(null);
                        targetClass = TopicsActivity.class;
                        break;
                    case R.id.friends:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u1427").get(null);
                        targetClass = FriendsActivity.class;
                        break;
                    case R.id.history:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u1428").get(null);
                        targetClass = HistoryActivity.class;
                        break;
                    case R.id.messages:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u1fbe").get(null);
                        targetClass = MessagesActivity.class;
                        break;
                    case R.id.discussions:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\uff9e").get(null);
                        targetClass = DiscussionsActivity.class;
                        break;
                    case R.id.achievements:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u0640").get(null);
                        targetClass = AchievementsActivity.class;
                        break;
                    case R.id.store:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u02b9").get(null);
                        targetClass = StoreActivity.class;
                        break;
                    case R.id.settings:
                        targetView = ClassNameResolver.resolve("o.\u0283").getField("\u02bd").get(null);
                        targetClass = SettingsActivity.class;
                        break;
                    default:
                        break;
                }

                if (targetView != null && targetClass != null) {
                    // Compares the host activity's exact class with the target. Example: tapping
                    // Topics from HomeActivity calls prepareForNavigation and posts the navigation
                    // on the decor view with a 250 ms delay, so it runs later on the UI thread.
                    // Tapping Topics inside TopicsActivity only calls prepareForNavigation, and
                    // only if the context implements the listener.
                    if (!((Activity)Sidebar.this.context).getClass().equals(targetClass)) {
                        ((SidebarNavigationListener)Sidebar.this.context).prepareForNavigation();
                        ((Activity)Sidebar.this.context).getWindow().getDecorView()
                                .postDelayed(new SidebarNavigationRunnable(Sidebar.this, targetClass), 250L);
                    } else if (Sidebar.this.getContext() instanceof SidebarNavigationListener) {
                        ((SidebarNavigationListener)Sidebar.this.getContext()).prepareForNavigation();
                    }
                }
            } catch (Throwable thrown) {
                // Any failure, checked or unchecked, leaves onClick unwrapped through rethrow.
                throw rethrow(thrown);
            }
        }
    };

    // Starts the target activity after the reflective screen checks
    static void navigateTo(Sidebar sidebar, Class targetClass) {
        // Runs from SidebarNavigationRunnable after the posted delay. It first invokes a static
        // boolean check on one screen constant, and only when that returns true invokes a
        // no-argument method on the application's settingsHelper before building the intent.
        try {
            Object screen = ClassNameResolver.resolve("o.\u0283").getField("\u02c8").get(null);
            boolean enabled;
            try {
                Object[] arguments = {screen};
                enabled = (Boolean) ClassNameResolver.resolve("o.\u0283")
                        .getMethod("\u02ca", ClassNameResolver.resolve("o.\u0283")).invoke(null, arguments);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the called method in
                // InvocationTargetException; throwing its cause passes the underlying exception on
                // instead.
                throw e.getCause();
            }
            if (enabled) {
                Object settingsHelper = QuizApplication.getInstance().settingsHelper;
                try {
                    ClassNameResolverAlt.resolve("o.\u14ab").getMethod("\u02ce", (Class[]) null)
                            .invoke(settingsHelper, (Object[]) null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }
            Intent intent = new Intent(sidebar.context, targetClass);
            Object homeScreen = ClassNameResolver.resolve("o.\u0283").getField("\u02cb").get(null);
            try {
                Object[] arguments = {homeScreen};
                ((Boolean) ClassNameResolver.resolve("o.\u0283")
                        .getMethod("\u02ca", ClassNameResolver.resolve("o.\u0283")).invoke(null, arguments))
                        .booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Achievements and Profile targets start without the extra flags; all other targets
            // get them added to the intent.
            if (!targetClass.equals(AchievementsActivity.class) && !targetClass.equals(ProfileActivity.class)) {
                intent.addFlags(335577088);
            }
            // Uses the same enter/exit animations as topic-card navigation.
            sidebar.context.startActivity(intent);
            ((Activity) sidebar.context).overridePendingTransition(R.anim.enter, R.anim.exit);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The layout is inflated first because every findViewById below depends on it.
     */
    public Sidebar(Context context, AttributeSet attrs) {
		super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_sidebar, this, true);

		this.context = context;

		// In the layout editor's preview only the inflated layout is shown, with no user data,
		// labels, icons or listeners bound.
		if(!this.isInEditMode()) {
			this.setup(context);
			
			QuizApplication quizApplication = QuizApplication.getInstance();
			OpponentData userInfo = quizApplication.userData;
			
			// Profile Picture
			if(!this.avatarPath.equals(userInfo.avatarUrl.startsWith("file://") ? userInfo.avatarUrl.replaceFirst("file://", "") : userInfo.avatarUrl)) {
                this.updateProfile(userInfo);
			}

			TextView label;
			
			// Display Name
			label = (TextView) this.findViewById(R.id.display_name);
			label.setText(userInfo.displayName);
			label.setTypeface(FontLoader.load(context, FontLoader.FontFace.GOTHAM_BOOK));
			
			// Title
			label = (TextView) this.findViewById(R.id.title);
			label.setText(userInfo.title);
			label.setTypeface(FontLoader.load(context, FontLoader.FontFace.GOTHAM_BOOK));

            RelativeLayout profileLayoutButton = (RelativeLayout)findViewById(R.id.profile);
            profileLayoutButton.setOnClickListener(itemClickListener);
            SidebarListItem button;
            // Each item is found by id, given its label, a tinted icon and a colour, and then
            // wired to the shared listener; these ids must match the switch cases in
            // itemClickListener for a click to navigate.
            button = (SidebarListItem) this.findViewById(R.id.home);
			button.bind(context.getString(R.string.sidebar_home), R.drawable.icon_home, this.getResources().getColor(R.color.yellow));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.topics);
			button.bind(context.getString(R.string.sidebar_all_topics), R.drawable.icon_topics, this.getResources().getColor(R.color.red));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.friends);
			button.bind(context.getString(R.string.sidebar_friends), R.drawable.icon_friends, this.getResources().getColor(R.color.green));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.history);
			button.bind(context.getString(R.string.sidebar_history), R.drawable.icon_history, this.getResources().getColor(R.color.purple));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.messages);
			button.bind(context.getString(R.string.sidebar_messages), R.drawable.icon_messages, this.getResources().getColor(R.color.blue));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.discussions);
			button.bind(context.getString(R.string.sidebar_discussions), R.drawable.icon_discussions, this.getResources().getColor(R.color.purple));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.achievements);
			button.bind(context.getString(R.string.sidebar_achievements), R.drawable.icon_achievements, this.getResources().getColor(R.color.yellow));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.store);
			button.bind(context.getString(R.string.sidebar_the_store), R.drawable.icon_store, this.getResources().getColor(R.color.orange));
            button.setOnClickListener(itemClickListener);
            button = (SidebarListItem) this.findViewById(R.id.settings);
			button.bind(context.getString(R.string.sidebar_settings), R.drawable.icon_settings, this.getResources().getColor(R.color.light_gray));
            button.setOnClickListener(itemClickListener);
		}
	}

	/**
	 * Called once from the constructor before any user data is bound; it has an empty body and is
	 * public and non-final, so a subclass can override it.
	 */
	public void setup(Context context) {
	}

    /**
     * Stores the normalised path first so later comparisons see it, then loads a bitmap for the
     * player id from that same path and puts it on the header picture.
     */
    public final void updateProfile(OpponentData userInfo) {
        this.avatarPath = userInfo.avatarUrl.startsWith("file://") ? userInfo.avatarUrl.replaceFirst("file://", "") : userInfo.avatarUrl;

        Bitmap avatar = ProfilePictureLoader.loadBitmap(context, userInfo.playerId, userInfo.avatarUrl.startsWith("file://")
                ? userInfo.avatarUrl.replaceFirst("file://", "") : userInfo.avatarUrl);
        ProfilePicture profilePicture = (ProfilePicture)this.findViewById(R.id.profile_picture);
        profilePicture.setPicture(avatar, -1);
    }
	
	/**
	 * Friends adds up two notification lists, while messages and discussions each use one list
	 * through updateNotificationBadge. Example: 2 Facebook-friend and 3 follower notifications
	 * show 5 on a green badge. An empty total hides the badge image and number.
	 */
	public void setNotifications() {
		SidebarListItem button;
		
		// Friends
		button = (SidebarListItem) this.findViewById(R.id.friends);
		if(!SessionCleaner.getNotifications(NotificationType.FACEBOOK_FRIEND).isEmpty()
                || !SessionCleaner.getNotifications(NotificationType.FOLLOWER_SOLVOTEC).isEmpty()) {
			int count = 0;
			List notifications;
			
			// Facebook Friends
			notifications = SessionCleaner.getNotifications(NotificationType.FACEBOOK_FRIEND);
			if(!notifications.isEmpty()) {
				count += notifications.size();
			}

			// SolvoTec Friends
			notifications = SessionCleaner.getNotifications(NotificationType.FOLLOWER_SOLVOTEC);
			if(!notifications.isEmpty()) {
				count += notifications.size();
			}
			
			button.setNotificationNumber(this.getResources().getColor(R.color.green), count);
		} else {
			((ImageView) button.findViewById(R.id.notification)).setVisibility(View.INVISIBLE);
			((TextView) button.findViewById(R.id.notificationNumber)).setVisibility(View.INVISIBLE);
		}
		
		// Messages
		button = (SidebarListItem) this.findViewById(R.id.messages);
		// Passes a colour resource id, not a colour value; updateNotificationBadge resolves it.
		this.updateNotificationBadge(button, R.color.blue, NotificationType.CHAT_MSG);

		// Discussions
		button = (SidebarListItem) this.findViewById(R.id.discussions);
		this.updateNotificationBadge(button, R.color.purple, NotificationType.DISCUSSIONS);
	}
	
	/**
	 * color is a colour resource id and is resolved here. Hiding uses INVISIBLE instead of GONE,
	 * so the badge keeps its space in the row layout.
	 */
	private void updateNotificationBadge(SidebarListItem button, int color, NotificationType notificationType) {
		if(!SessionCleaner.getNotifications(notificationType).isEmpty()) {
			button.setNotificationNumber(this.getResources().getColor(color), SessionCleaner.getNotifications(notificationType).size());
		} else {
			((ImageView) button.findViewById(R.id.notification)).setVisibility(View.INVISIBLE);
			((TextView) button.findViewById(R.id.notificationNumber)).setVisibility(View.INVISIBLE);
		}
	}

    // Rethrows the given throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so checked exceptions pass through callers that
        // don't declare them; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Implemented by the host activity. It is called before the delayed navigation to another
     * screen, and also when the tapped item is the current screen.
     */
    public interface SidebarNavigationListener {
        void prepareForNavigation();
    }
}
