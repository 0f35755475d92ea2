/*
 * Drives the end-side chat drawer of a DrawerLayout and relays open and close events of every
 * drawer to registered listeners. initChatDrawer must be called before the other layout methods,
 * because it stores the layout, the content view and the drawer view, registers itself as drawer
 * listener and fills the drawer with a new instance of the injected Fragment class. While the chat
 * drawer slides, the content view is shifted to the left in step with it.
 */
package com.solvotec.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.annotations.ChatDrawerScene;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DrawerHandler implements DrawerLayout.DrawerListener {

    private DrawerLayout drawerLayout;
    private View content;
    private ViewGroup chatDrawer;

    /**
     * Starts as true, so the chat drawer is locked closed as soon as initChatDrawer applies it,
     * until someone unlocks it.
     */
    private boolean isLocked = true;
    private List<Listener> listeners = new ArrayList<Listener>();

    private Class<? extends Fragment> chatDrawerType;

    @Inject
    public DrawerHandler(@ChatDrawerScene Class chatDrawerType) {
        // The check runs at injection time, so a wrong binding fails here rather than at the
        // Fragment cast in initChatDrawer.
        if(!Fragment.class.isAssignableFrom(chatDrawerType)) {
            throw new IllegalArgumentException(chatDrawerType + "is not a Fragment");
        }
        this.chatDrawerType = (Class<? extends Fragment>) chatDrawerType;
    }

    public void initChatDrawer(Activity activity, View content, DrawerLayout drawerLayout, @IdRes int drawerResId) {
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.drawerLayout.setDrawerListener(this);
        this.chatDrawer = (ViewGroup) drawerLayout.findViewById(drawerResId);
        setChatDrawerLocked(isLocked);
        try {
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            // This needs a public no-argument constructor; any failure to instantiate or cast is
            // rethrown as a RuntimeException that names the class.
            Fragment drawer = (Fragment) chatDrawerType.newInstance();
            // commitAllowingStateLoss commits even after the activity's state has been saved,
            // where commit() would throw.
            transaction.replace(drawerResId, drawer).commitAllowingStateLoss();
        } catch (Exception e)  {
            throw new RuntimeException("Error creating instance of drawer scene: " + chatDrawerType);
        }
    }

    public void setChatDrawerLocked(final boolean locked) {
        this.isLocked = locked;
        // The lock mode is applied on a later pass of the view's message queue and reads isLocked
        // at that time, so when several calls come quickly only the last value takes effect.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                if(drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(isLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                }
            }
        });
    }

    public void openChatDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeChatDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    public void toggleChatDrawer() {
        if(drawerLayout.isDrawerOpen(Gravity.END)) {
            closeChatDrawer();
        } else {
            openChatDrawer();
        }
    }

    public void addListener(Listener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if(drawerView == chatDrawer) {
            // With a 300 px drawer at slideOffset 0.5, the content moves to -150 px; the first
            // grandchild of the drawer moves to 300 * (0.5 - 1) = -150 px and reaches 0 when the
            // drawer is fully open.
            float translationX = -chatDrawer.getWidth() * slideOffset;
            content.setTranslationX(translationX);
            float translationShadow = (chatDrawer.getWidth() * (slideOffset - 1f));
            ((ViewGroup)chatDrawer.getChildAt(0)).getChildAt(0).setTranslationX(translationShadow);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        boolean isChatDrawer = drawerView == chatDrawer;
        // addListener and removeListener lock the same monitor, so another thread cannot change
        // the list while it is being iterated.
        synchronized (this) {
            for(Listener listener : listeners) {
                listener.onDrawerOpened(isChatDrawer);
            }
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        boolean isChatDrawer = drawerView == chatDrawer;
        synchronized (this) {
            for(Listener listener : listeners) {
                listener.onDrawerClosed(isChatDrawer);
            }
        }
    }

    /**
     * Returns true when the back press closed a drawer, checking the chat drawer first and then
     * the start-side drawer. false leaves the back press to the caller.
     */
    public boolean onBackPressed() {
        if(drawerLayout.isDrawerOpen(chatDrawer)) {
            closeChatDrawer();
            return true;
        } else if(drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    /**
     * Gets events for every drawer in the layout; the flag tells whether the view was the chat
     * drawer.
     */
    public interface Listener {
        void onDrawerOpened(boolean isChatDrawer);
        void onDrawerClosed(boolean isChatDrawer);
    }
}
