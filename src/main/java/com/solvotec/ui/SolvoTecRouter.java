/*
 * Routes the app between scenes. Fragment scenes go into the scene container through fragment
 * transactions, and activity scenes are started by intents. Full-screen popups, sticky dialogs,
 * the top bar and the bottom navigator are managed alongside them. Callers chain one-shot settings
 * such as clearStack, skipAddToStack, an animation or a route listener, then call a display
 * method; the next fragment display reads these settings and resets them. Every fragment gets a
 * tag built from a running counter, and a back stack listener moves that counter back to whichever
 * fragment sits in the container, so getCurrentFragment can find the visible scene by tag. Back
 * presses go first to the top popup, then to the scene back action and the current fragment; game
 * and single player results come back through onActivityResult to open a follow-up scene or popup.
 */
package com.solvotec.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.mopub.mobileads.MoPubView;
import com.solvotec.ui.ads.BannerAdPresenter;
import com.solvotec.ui.ads.MoPubBannerAdViewContainer;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.chat.ChatScene;
import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.AnimationAdapter;
import com.solvotec.ui.core.dialog.AbstractSolvoTecDialog;
import com.solvotec.ui.core.dialog.ConfirmationDialog;
import com.solvotec.ui.core.event.SceneEvent;
import com.solvotec.ui.core.event.SceneEventSupport;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.endgame.GameEndedScene;
import com.solvotec.ui.game.GameScene;
import com.solvotec.ui.home.HomeScene;
import com.solvotec.ui.livechat.LiveChatPlayersScene;
import com.solvotec.ui.notifications.NotificationsScene;
import com.solvotec.ui.omnisearch.OmniSearchScene;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.solvotec.SolvoTecScene;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.store.StoreScene;
import com.solvotec.ui.topic.TopicScene;
import com.solvotec.ui.topics.TopicsScene;

import java.util.ArrayList;
import java.util.List;

public class SolvoTecRouter implements Router {

    private static final String TAG = SolvoTecRouter.class.getSimpleName();

    /**
     * Prefix of every fragment tag this router creates; the counter value follows it, e.g.
     * "Fragment#3". Tags without it are ignored by the back stack listener.
     */
    private static final String FRAGMENT_TAG = "Fragment#";

    /**
     * Read by navigateFromTabToRootTab, which never reports true for this tab, and returned by
     * getMainTab.
     */
    private final Class<? extends IRoutable> MAIN_TAB = SolvoTecScene.class;

    protected final Activity activity;

    private FragmentManager fragmentManager;

    private NavigationViews navigationViews;

    /**
     * One-shot flags set by the chainable methods below. displayFragment reads all three and
     * resets them, while displayActivity reads and resets only shouldClearStack, so the other two
     * stay pending until a fragment is shown.
     */
    private boolean skipAddToStack;
    private boolean shouldClearStack;
    private boolean shouldAnimate;
    /**
     * Animator resource ids set by animateFadeTransaction or animateSlideTransaction; they are
     * used only while shouldAnimate is true.
     */
    private int animationIn;
    private int animationOut;

    /**
     * -1 means no fragment has been shown yet. getNextFragmentTag pre-increments it, so the first
     * tag is "Fragment#0", and getCurrentFragment finds nothing before that.
     */
    private long currentFragmentId = -1;

    private boolean debugMode = true;
    /**
     * Run after the top popup consumes a back press and has been taken off the stack.
     */
    private Runnable fullScreenPopUpBackNavigationAction;
    /**
     * Run on every back press the popups do not consume, before the current fragment's own
     * handler; it does not affect the value onBackPressed returns.
     */
    private Runnable sceneBackNavigationAction;
    private SharedPreferences preferences;

    private Bundler bundler;

    public static class SimpleRouterEvent {
        public static final String DISPLAY_ACTIVITY = "DISPLAY_ACTIVITY";
        public static final String DISPLAY_FRAGMENT = "DISPLAY_FRAGMENT";
    }

    @VisibleForTesting
    protected List<FullScreenPopup> fullScreenPopups = new ArrayList<>();

    /**
     * Sticky dialogs kept so they can be shown again; showStickyDialogs and unstickSolvoTecDialog
     * both lock on this list.
     */
    private final List<AbstractSolvoTecDialog> stickyDialogs = new ArrayList<AbstractSolvoTecDialog>();

    protected BannerAdPresenter persistentBannerPresenter;
    protected MoPubBannerAdViewContainer persistentMoPubBannerAdViewContainer;

    /**
     * Pending listener for the next route, handed to the next fragment or popup shown and then
     * cleared, so it is used once.
     */
    private Router.RouteListener listener;

    @VisibleForTesting
    protected SolvoTecRouter() {
        activity = null;
        this.persistentBannerPresenter = null;
        this.persistentMoPubBannerAdViewContainer = null;
    }

    public SolvoTecRouter(final Activity activity, @Nullable BannerAdPresenter bannerPresenter,
                         @Nullable MoPubBannerAdViewContainer bannerAdViewContainer, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
        this.persistentBannerPresenter = bannerPresenter;
        this.persistentMoPubBannerAdViewContainer = bannerAdViewContainer;
        this.fragmentManager = activity.getFragmentManager();
        this.fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // On every back stack change, reads the tag of the fragment now in the container
                // and, if it has the prefix, sets the counter to its number. Example: popping from
                // "Fragment#5" back to "Fragment#2" sets the counter to 2, so the next scene is
                // tagged "Fragment#3".
                final Fragment fragment = SolvoTecRouter.this.fragmentManager.findFragmentById(R.id.scene_container);
                String currentFragmentTag = fragment != null ? fragment.getTag() : null;
                if(currentFragmentTag != null && currentFragmentTag.contains(FRAGMENT_TAG)) {
                    Integer id = Integer.valueOf(currentFragmentTag.replace(FRAGMENT_TAG, ""));
                    if(id != null) {
                        SolvoTecRouter.this.currentFragmentId = id;
                    }
                    Log.d(TAG, "onBackStackChanged  :  getCanonicalName " + fragment.getClass().getCanonicalName());
                }
            }
        });
        // Builds the argument bundles for chat and live chat scenes.
        this.bundler = new Bundler();
    }

    public SolvoTecRouter(final Activity activity, SharedPreferences sharedPrefs) {
        // Router without a persistent banner, so routeHome skips its banner refresh.
        this(activity, null, null, sharedPrefs);
    }

    @Override
    public boolean onBackPressed() {
        // A back press consumed by the top popup stops here, so neither the scene action nor the
        // fragment sees it.
        if (checkFullScreenPopupHandledBackPress()) {
            return true;
        }

        if (this.sceneBackNavigationAction != null) {
            this.sceneBackNavigationAction.run();
        }

        BaseFragment baseFragment = getCurrentFragment();
        // False when no fragment matches the current tag, leaving the back press to the caller.
        return baseFragment != null && baseFragment.onBackPressed();
    }

    @Override
    public boolean navigateFromTabToRootTab() {
        BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            int backStackCount = fragmentManager.getBackStackEntryCount();
            // True only with no popup showing, an empty back stack, and a tab scene on screen that
            // is not the main tab. isAssignableFrom(MAIN_TAB) also excludes any superclass of
            // SolvoTecScene.
            return !isFullScreenPopupShown() && backStackCount == 0 && (!currentFragment.getClass().isAssignableFrom(MAIN_TAB) && (currentFragment instanceof HomeScene || currentFragment instanceof StoreScene || currentFragment instanceof TopicsScene
                    || currentFragment instanceof SolvoTecScene || currentFragment instanceof NotificationsScene));
        }
        // No fragment found by the current tag means no tab to leave.
        return false;
    }

    @Override
    public void setSceneBackNavigationAction(Runnable runnable) {
        this.sceneBackNavigationAction = runnable;
    }

    @Override
    public void setFullScreenPopupBackNavigationAction(Runnable runnable) {
        this.fullScreenPopUpBackNavigationAction = runnable;
    }

    private boolean checkFullScreenPopupHandledBackPress() {
        // Only the top popup is asked, and only when it reports itself shown.
        if (isFullScreenPopupShown()) {
            boolean handled = false;
            if (fullScreenPopups != null && !fullScreenPopups.isEmpty()) {
                handled = fullScreenPopups.get(fullScreenPopups.size() - 1).onBackPressed();
            }
            if (handled) {
                // The popup leaves the stack only after it reports handling the press; an
                // unhandled one stays, and the back press falls through to the scene.
                fullScreenPopups.remove(fullScreenPopups.size() - 1);
                if (this.fullScreenPopUpBackNavigationAction != null) {
                    this.fullScreenPopUpBackNavigationAction.run();
                }
                return true;
            }
        }
        return false;
    }

    private boolean isFullScreenPopupShown() {
        // A popup lower in the stack is not checked, so a hidden top popup makes this false even
        // if others are shown.
        return fullScreenPopups != null && !fullScreenPopups.isEmpty() && fullScreenPopups.get(fullScreenPopups.size() - 1).isShown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, @Nullable Router router) {
        // Request code 1: game scene, request code 2: single player game
        if (requestCode == GAME_SCENE_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getBundleExtra("ARG_GAME_BUNDLE") != null) {
            Bundle gameScenebundle = data.getBundleExtra("ARG_GAME_BUNDLE");
            showFullScreenPopup(new GameEndedScene.FullScreen(gameScenebundle), router);
            return;
        } else if (requestCode == GAME_SCENE_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled game result opens nothing.
            Log.d(TAG, "Game ended due to user turning off the screen. Displaying end game scene not possible");
            return;
        } else if (requestCode == GAME_SCENE_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getBundleExtra("profile_scene") != null) {
            // Opens the profile with the default navigators, BOTH.
            Bundle bundle = data.getBundleExtra("profile_scene");
            (router != null ? router : this).displayScene(ProfileScene.class, bundle);
        } else if (requestCode == GAME_SCENE_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getBundleExtra("topic_scene") != null) {
            // The topic scene replaces the current one without a back stack entry.
            Bundle bundle = data.getBundleExtra("topic_scene");
            (router != null ? router : this).skipAddToStack().displayScene(TopicScene.class, bundle);
        } else if (requestCode == GAME_SCENE_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.getBundleExtra("store scene display") != null) {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getBundleExtra("store scene display");
            }
            (router != null ? router : this).displayScene(StoreScene.class, bundle, Router.Navigators.BOTH_WITH_ANIMATION);
        } else if (requestCode == SINGLE_PLAYER_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("ARG_PLAY_AFTER_SINGLE_PLAYER")) {
            // The play topic popup is pushed on whichever router is chosen by showFullScreenPopup
            // below.
            showFullScreenPopup(new PlayTopicScene.FullScreen(data.getBundleExtra("ARG_PLAY_AFTER_SINGLE_PLAYER")), router);
        } else if (requestCode == SINGLE_PLAYER_OPEN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data.hasExtra("ARG_TOPIC_AFTER_SINGLE_PLAYER")) {
            // Unlike the branches above, this one always routes through this router.
            displayScene(TopicScene.class, data.getBundleExtra("ARG_TOPIC_AFTER_SINGLE_PLAYER"));
        }
    }

    /**
     * Sends the popup to the given router if there is one, otherwise to this router's own stack.
     */
    private void showFullScreenPopup(FullScreenPopup fullScreenPopup, @Nullable Router router) {
        if(router != null) {
            router.showFullScreenPopup(fullScreenPopup);
        }else{
            showFullScreenPopup(fullScreenPopup);
        }
    }

    protected int getFragmentContainerId() {
        return R.id.scene_container;
    }

    protected NavigationViews getNavigationViews() {
        // Built lazily from the activity. When the layout yields no top bar widget, null is
        // returned and nothing is cached, so the next call tries again.
        if (this.navigationViews == null) {
            this.navigationViews = new NavigationViews(activity);
            if (this.navigationViews.topBarWidget == null) {
                this.navigationViews = null;
            }
        }
        return this.navigationViews;
    }

    private void flushFragmentStack() {
        try {
            // Pops back through the oldest entry immediately, emptying the whole back stack before
            // the caller's replace. Any exception is ignored, and the caller goes on with its
            // replace.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
                fragmentManager.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts the new fragment over the current one, which stays in the container beneath it.
     */
    private void addFragment(Class<? extends BaseFragment> clazz, Bundle intent, final Router.Navigators navigators) {
        displayFragment(clazz, intent, navigators, new FragmentTransactionAction() {
            @Override
            public FragmentTransaction act(FragmentTransaction ft, int id, Fragment fragment, String tag) {
                return ft.add(id, fragment, tag);
            }
        });
    }

    /**
     * Swaps out whatever is in the container for the new fragment.
     */
    private void replaceFragment(Class<? extends BaseFragment> clazz, Bundle intent, final Router.Navigators navigators) {
        displayFragment(clazz, intent, navigators, new FragmentTransactionAction() {
            @Override
            public FragmentTransaction act(FragmentTransaction ft, int id, Fragment fragment, String tag) {
                return ft.replace(id, fragment, tag);
            }
        });
    }

    /**
     * Shared path for add and replace: relays a scene event, builds the fragment, applies pending
     * settings, then commits according to the flags. Commits allow state loss, so they go through
     * even after the activity has saved its state.
     */
    private void displayFragment(Class<? extends BaseFragment> clazz, Bundle intent, Router.Navigators navigators, FragmentTransactionAction transactionAction) {
        debug("displayFragment " + clazz + " with navigators " + navigators.toString());
        try {
            // Fire an event about this scene display
            if (implementsSceneEventSupport(activity)) {
                SceneEvent event = new SceneEvent(SimpleRouterEvent.DISPLAY_FRAGMENT, SolvoTecRouter.class, clazz);
                ((SceneEventSupport) activity).relaySceneEvent(event);
            }
            // Needs a public no-argument constructor; a failure becomes an IllegalStateException
            // naming the class.
            final BaseFragment fragment = clazz.newInstance();
            fragment.setDesiredNavigatorsVisibility(navigators);

            // The pending listener goes to this fragment and is cleared, so a later route does not
            // get it.
            if (listener != null) {
                fragment.setRouteListener(listener);
                listener = null;
            }
            if (intent != null) {
                fragment.setArguments(intent);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The same pair serves enter/exit and pop enter/exit, so going back animates the same
            // way.
            if (shouldAnimate) {
                transaction.setCustomAnimations(animationIn, animationOut, animationIn,
                        animationOut);
            }
            // The counter advances here, before the commit, so getCurrentFragment points at the
            // new tag at once.
            final String fragmentName = getNextFragmentTag();
            if (skipAddToStack || shouldClearStack) {
                // skipAddToStack alone: add or replace as asked, with no back stack entry, so back
                // will not return to the previous scene.
                if (skipAddToStack && !shouldClearStack) {
                    transactionAction.act(transaction, getFragmentContainerId(), fragment, fragmentName).commitAllowingStateLoss();
                } else {
                    // clearStack, with or without skipAddToStack, always empties the stack and
                    // then replaces, even when an add was asked for.
                    flushFragmentStack();
                    try {
                        transaction.replace(getFragmentContainerId(), fragment, fragmentName).commitAllowingStateLoss();
                    } catch(Exception exceptionThatMightBlowUp) {
                    }
                }
            } else {
                // Default: the back stack entry is named by the fragment tag, which lets the back
                // stack listener restore the counter on pop.
                transactionAction.act(transaction, getFragmentContainerId(), fragment, fragmentName).addToBackStack(fragmentName).commitAllowingStateLoss();
            }

            // Settings are cleared only after a successful commit path; an instantiation failure
            // throws before reaching here.
            skipAddToStack = false;
            shouldClearStack = false;
            shouldAnimate = false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not create instance of " + clazz.getName());
        } catch (InstantiationException e) {
            throw new IllegalStateException("Could not create instance of " + clazz.getName());
        }

        skipAddToStack = false;
        shouldClearStack = false;
    }

    /**
     * Starts an activity scene, choosing a request code so onActivityResult can open a follow-up
     * scene when the activity returns.
     */
    private void displayActivity(Class<? extends Activity> clazz, Bundle intent, Router.Navigators navigators) {
        debug("displayActivity " + clazz + " with navigators " + navigators.toString());

        if (implementsSceneEventSupport(activity)) {
            SceneEvent event = new SceneEvent(SimpleRouterEvent.DISPLAY_ACTIVITY, SolvoTecRouter.class, clazz);
            ((SceneEventSupport) activity).relaySceneEvent(event);
        }

        final Intent newIntent = new Intent(activity, clazz);

        if (shouldClearStack) {
            // Clearing for activities means starting a fresh task, which removes this activity
            // too.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        if (intent != null) {
            newIntent.putExtras(intent);
        }

        // Game scenes and any bundle with START_SINGLE_PLAYER are started for a result; a game
        // scene check comes first, so a game scene with that key still uses the game code.
        if (GameScene.class.isAssignableFrom(clazz)) {
            activity.startActivityForResult(newIntent, GAME_SCENE_OPEN_REQUEST_CODE);
        } else if (intent != null && intent.containsKey("START_SINGLE_PLAYER")) {
            activity.startActivityForResult(newIntent, SINGLE_PLAYER_OPEN_REQUEST_CODE);
        } else {
            activity.startActivity(newIntent);
        }
        // Visibility applies to this activity's bars, not to the started one.
        setNavigationVisible(navigators);
        shouldClearStack = false;
    }

    @Override
    public void setNavigationVisible(Router.Navigators navigators) {
        debug("setNavigationVisible " + navigators);
        NavigationViews navigationViews = getNavigationViews();
        if (navigationViews != null) {
            // BOTH/BOTH_WITH_NO_ANIMATION and NEITHER/NEITHER_WITH_NO_ANIMATION behave alike, and
            // TOP_BAR hides the navigator with animation just like TOP_BAR_WITH_ANIMATION. Does
            // nothing when there are no navigation views.
            switch (navigators) {
                case BOTH_WITH_NO_ANIMATION:
                case BOTH:
                    navigationViews.showAllWithoutAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                case BOTH_WITH_ANIMATION:
                    navigationViews.showAllWithAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                case TOP_BAR_WITH_ANIMATION:
                case TOP_BAR:
                    navigationViews.showTopBar();
                    navigationViews.hideNavigatorWithAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                // The only case that hides the top bar shadow; here the navigator is hidden
                // without animation.
                case TOP_BAR_WITH_ANIMATION_WITHOUT_TOP_SHADOW:
                    navigationViews.showTopBar();
                    navigationViews.hideNavigatorWithoutAnimation();
                    navigationViews.hideTopBarShadow();
                    break;
                case TOP_BAR_WITH_NO_ANIMATION:
                    navigationViews.showTopBar();
                    navigationViews.hideNavigatorWithoutAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                case BOTTOM_BAR_WITH_ANIMATION:
                case BOTTOM_BAR:
                    navigationViews.hideTopBar();
                    navigationViews.showNavigatorWithAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                case NEITHER_WITH_NO_ANIMATION:
                case NEITHER:
                    navigationViews.hideAllWithoutAnimation();
                    navigationViews.showTopBarShadow();
                    break;
                // Any other value leaves the bars as they are.
                default:
                    break;
            }
        }
    }

    @Override
    public void disableNavigation(boolean disable) {
        // Does nothing when the activity has no navigation views.
        NavigationViews navigationViews = getNavigationViews();
        if (navigationViews != null) {
            if (disable) {
                navigationViews.disableAll();
            } else {
                navigationViews.enableAll();
            }
        }
    }

    @Override
    public void disableTopBar(boolean disable) {
        NavigationViews navigationViews = getNavigationViews();
        if (navigationViews != null) {
            if (disable) {
                navigationViews.disableTopBar();
            } else {
                navigationViews.enableTopBar();
            }
        }
    }

    @Override
    public void displayChat(String conversationId, boolean isGroup) {
        // The chat replaces the current scene and shows only the top bar.
        Bundle bundle = bundler.createChatBundle(conversationId, isGroup);
        replaceFragment(ChatScene.class, bundle, Router.Navigators.TOP_BAR_WITH_ANIMATION);
    }

    @Override
    public void displaySearch() {
        // Search is added over the current scene, which stays beneath it.
        addFragment(OmniSearchScene.class, null, Router.Navigators.TOP_BAR_WITH_ANIMATION);
    }

    @Override
    public void displayLiveChatPlayers(String topicId) {
        Bundle bundle = bundler.createTopicBundle(topicId);
        addFragment(LiveChatPlayersScene.class, bundle, Router.Navigators.TOP_BAR_WITH_ANIMATION);
    }

    @Override
    public void displayScene(Class<? extends IRoutable> clazz) {
        // Defaults to no arguments and both bars shown.
        displayScene(clazz, null, Router.Navigators.BOTH);
    }

    @Override
    public void displayScene(Class<? extends IRoutable> clazz, Bundle intent) {
        displayScene(clazz, intent, Router.Navigators.BOTH);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void displayScene(Class<? extends IRoutable> clazz, Bundle intent, Router.Navigators navigators) {
        // BaseFragment types are always replaced into the container, Activity types are started by
        // intent, and anything else throws.
        if (BaseFragment.class.isAssignableFrom(clazz)) {
            replaceFragment((Class<? extends BaseFragment>) clazz, intent, navigators);
        } else if (Activity.class.isAssignableFrom(clazz)) {
            displayActivity((Class<? extends Activity>) clazz, intent, navigators);
        } else {
            throw new RuntimeException("Error displaying scene " + clazz.getSimpleName() + ". Are you sure it's an Activity or a Fragment (BaseFragment)");
        }
    }

    @Override
    public void showSolvoTecDialog(final AbstractSolvoTecDialog dialog) {
        dialog.show(activity);

        // Sticky dialogs are kept so showStickyDialogs can show them again until
        // unstickSolvoTecDialog removes them.
        if (dialog.isSticky()) {
            this.stickyDialogs.add(dialog);
            dialog.stickToRouter(this);
        }
    }

    @Override
    public void showFullScreenPopup(FullScreenPopup popup) {
        // Pushed before being shown, so it is the top for back handling and dismissal; a pending
        // route listener is given to the popup instead of the next fragment.
        this.fullScreenPopups.add(popup);
        if (this.listener != null) {
            popup.setRouteListener(listener);
            listener = null;
        }
        popup.show(activity);
    }

    @Override
    public void dismissFullScreenPopup() {
        // Only a shown top popup is removed and dismissed; if it is not shown, the stack is left
        // unchanged.
        if (isFullScreenPopupShown()) {
            fullScreenPopups.remove(fullScreenPopups.size() - 1).dismiss();
        }
    }

    @Override
    public Router clearScene() {
        // Removes the container's fragment without a back stack entry; returns this router for
        // chaining.
        Fragment currentFragment = fragmentManager.findFragmentById(getFragmentContainerId());
        if (currentFragment != null) {
            fragmentManager.beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        return this;
    }

    @Override
    public Router clearStack() {
        debug("clearStack()");
        // Read by the next displayFragment (empty stack, then replace) or displayActivity (new
        // task).
        shouldClearStack = true;
        return this;
    }

    @Override
    public Router animateFadeTransaction() {
        // Consumed by the next displayFragment only; activity starts ignore it.
        shouldAnimate = true;
        animationIn = R.animator.fade_in;
        animationOut = R.animator.fade_out;
        return this;
    }

    @Override
    public Router animateSlideTransaction() {
        shouldAnimate = true;
        animationIn = R.animator.scene_slide_in;
        animationOut = R.animator.scene_slide_out;
        return this;
    }

    @Deprecated
    @Override
    public Router skipAddToStack() {
        debug("skipAddToStack()");
        // Makes the next fragment display leave no back stack entry; see displayFragment.
        skipAddToStack = true;
        return this;
    }

    @Override
    public Router setListenerForNextRoute(RouteListener listener) {
        // Used once, by the next fragment display or full-screen popup.
        this.listener = listener;
        return this;
    }

    @Override
    public void popFromStack() {
        debug("popFromStack()");
        // The pop is asynchronous; the back stack listener updates the counter once it runs.
        fragmentManager.popBackStack();
    }

    @Override
    public void showStickyDialogs() {
        // Shows every stored sticky dialog again, in the order they were stuck.
        synchronized (this.stickyDialogs) {
            for (AbstractSolvoTecDialog dialog : this.stickyDialogs) {
                dialog.show(activity);
            }
        }
    }

    @Override
    public void unstickSolvoTecDialog(final AbstractSolvoTecDialog dialog) {
        synchronized (this.stickyDialogs) {
            for (AbstractSolvoTecDialog currentDialog : this.stickyDialogs) {
                // Matches by identity; returning right after the removal keeps the loop from
                // iterating a modified list. A dialog stored twice needs two calls.
                if (currentDialog == dialog) {
                    this.stickyDialogs.remove(dialog);
                    return;
                }
            }
        }
    }

    @Override
    public void displayDialog(DialogFragment fragment) {
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any fragment already tagged "dialog" is removed in the same transaction, so one such
        // dialog shows at a time.
        final Fragment dialog = fragmentManager.findFragmentByTag("dialog");
        if (dialog != null) {
            transaction.remove(dialog);
        }
        fragment.show(transaction, "dialog");
    }

    ////////////////////////////////////////////////////////////////////////////
    // Helper methods and internal classes
    ////////////////////////////////////////////////////////////////////////////

    private boolean implementsSceneEventSupport(Activity activity) {
        return (activity instanceof SceneEventSupport);
    }

    /**
     * Lets displayFragment run either an add or a replace on its transaction.
     */
    private interface FragmentTransactionAction {
        FragmentTransaction act(FragmentTransaction ft, int id, Fragment fragment, String tag);
    }

    @Override
    public void debugMode(boolean on) {
        this.debugMode = on;
    }

    protected void debug(String message) {
        // Logs only while debug mode is on; it starts on.
        if (debugMode)
            Log.d(TAG, message);
    }

    @Override
    public Class<?> getDisplayedScene() {
        // Class of the fragment in the container, or null; activity scenes are never reported.
        Fragment currentFragment = fragmentManager.findFragmentById(getFragmentContainerId());
        return (currentFragment != null) ? currentFragment.getClass() : null;
    }

    @Override
    public void toggleScene(Class<? extends IRoutable> scene) {
        // Requires a fragment in the container, since the displayed class is dereferenced. A shown
        // scene is popped; otherwise it is displayed with both bars.
        if (getDisplayedScene().equals(scene)) {
            popFromStack();
        } else {
            displayScene(scene);
        }
    }

    @Override
    public void toggleScene(Class<? extends IRoutable> scene, Navigators navigators) {
        if (getDisplayedScene().equals(scene)) {
            // The bar visibility is set before the pop, for the scene being returned to.
            setNavigationVisible(navigators);
            popFromStack();
        } else {
            displayScene(scene, null, navigators);
        }
    }

    @Override
    public void collapseTopBarAndNavigator() {
        // Unlike setNavigationVisible, these helpers call the navigation views directly and need
        // getNavigationViews to return non-null.
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.hideAllWithoutAnimation();
    }

    @Override
    public void hideTopBarShadow() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.hideTopBarShadow();
    }

    @Override
    public void showTopBarShadow() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.showTopBarShadow();
    }

    @Override
    public void expandTopBarAndNavigator() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.showAllWithAnimation();
    }

    @Override
    public void hideNavigator() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.hideNavigatorWithAnimation();
    }

    @Override
    public void hideNavigatorWithoutAnimation() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.hideNavigatorWithoutAnimation();
    }

    @Override
    public void showNavigator() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.showNavigatorWithAnimation();
    }

    @Override
    public void hideNavigatorAndTopBar() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.hideTopBar();
        navigationViews.hideNavigatorWithAnimation();
    }

    @Override
    public void showNavigatorAndTopBar() {
        NavigationViews navigationViews = getNavigationViews();
        navigationViews.showTopBar();
        navigationViews.showNavigatorWithAnimation();
    }

    @Override
    public void restart() {
        // Relaunches the activity's own launching intent as a new task, clearing the current one.
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void routeHome(boolean shouldClearStack) {
        // The main background is set white before the home checks.
        setMainBackgroundColor(Color.WHITE);
        // The font size warning shows once: the preference is written before the dialog, so later
        // home routes skip it.
        if (!MetricsUtilities.isDefaultFontSize() && !preferences.contains("font_size")) {
            final AbstractSolvoTecDialog fontSizeHasChangedDialog = ConfirmationDialog.build()
                    .setTitle(R.string.solvotec_dialog_title_font_size_warning)
                    .setText(R.string.solvotec_dialog_text_font_size_warning);
            preferences.edit().putBoolean("font_size", true).apply();
            showSolvoTecDialog(fontSizeHasChangedDialog);
        }
        // The persistent banner is shown and refreshed only when both the presenter and its
        // container were supplied.
        if (this.persistentBannerPresenter != null && this.persistentMoPubBannerAdViewContainer != null) {
            final MoPubView banner = this.persistentMoPubBannerAdViewContainer.getTopBannerView();
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
            }
            this.persistentBannerPresenter.refreshBanner(this.persistentMoPubBannerAdViewContainer);
        }
    }

    @Override
    public void openBrowser(String url) {
        // Opens the URL with a view intent in whatever app handles it.
        Uri uri = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(launchBrowser);
    }

    @Override
    public void setMainBackgroundColor(int backgroundColor) {
        // Does nothing if the layout has no main background view.
        final View mainBackgroundView = activity.findViewById(R.id.rlMainActivity);
        if (mainBackgroundView != null) {
            mainBackgroundView.setBackgroundColor(backgroundColor);
        }
    }

    @VisibleForTesting
    public void setFragmentManager(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public Class<? extends IRoutable> getMainTab() {
        return MAIN_TAB;
    }

    @Override
    public void fadeOutCurrentFragment() {
        // Only fragments that implement AnimationAdapter fade out.
        final BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment instanceof AnimationAdapter) {
            ((AnimationAdapter) currentFragment).fadeOut();
        }
    }

    @Override
    public void onRotation() {
        // Every popup in the stack is told about rotation, shown or not, as well as the current
        // fragment.
        final BaseFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onRotation();
        }
        for (FullScreenPopup popup : fullScreenPopups) {
            popup.onRotation();
        }
    }

    @Override
    public void setOriginalOrientationSettings() {
        //Portrait, following the sensor
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void lockOrientation() {
        // Only tablets are locked; other devices keep their current setting.
        if(MetricsUtilities.isTablet(activity.getBaseContext())) {
            //Lock to portrait
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void releaseOrientationLock() {
        if(MetricsUtilities.isTablet(activity.getBaseContext())) {
            // On tablets, turns on full sensor rotation, skipping the call if already set.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    @Override
    public boolean isRotationSupported() {
        // True only while the requested orientation is full sensor, as set by
        // releaseOrientationLock on tablets.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    }

    @Override
    public boolean isFragmentOnTopInStack(Fragment fragment) {
        // Compares against the fragment found by the current tag, not against the back stack.
        if(fragment.equals(getCurrentFragment())) {
            return true;
        }
        return false;
    }

    @Override
    public void showQuickPlayButton(boolean ignoreTutorialFlow, boolean disabled) {
        // A disabled button is deactivated and gets the disabled drawable; visibility depends only
        // on ignoreTutorialFlow.
        final View quickPlayButton = activity.findViewById(R.id.quickPlay);
        if(quickPlayButton != null) {
            if(disabled) {
                quickPlayButton.setActivated(false);
                quickPlayButton.setBackgroundResource(R.drawable.ic_popquiz_disabled);
            } else {
                quickPlayButton.setActivated(true);
                quickPlayButton.setBackgroundResource(R.drawable.ic_popquiz);
            }
            if(ignoreTutorialFlow) {
                quickPlayButton.setVisibility(View.VISIBLE);
            } else {
                quickPlayButton.setVisibility(View.GONE);
            }
        }
    }

    private BaseFragment getCurrentFragment() {
        // Looked up by the tag built from the counter; null before the first display or if no
        // fragment carries that tag.
        return (BaseFragment) fragmentManager.findFragmentByTag(getCurrentFragmentTag());
    }

    private String getNextFragmentTag() {
        // Pre-increment: with the counter at 4, it becomes 5 and the tag is "Fragment#5".
        long nextFragment = this.currentFragmentId += 1;
        return FRAGMENT_TAG + (nextFragment);
    }

    private String getCurrentFragmentTag() {
        return FRAGMENT_TAG + currentFragmentId;
    }
}
