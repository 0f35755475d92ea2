/*
 * Runs the router in a bare host activity under Robolectric. The activity gives the router a
 * container and a preferences file, and injects scenes by setting their router and rotation
 * handler fields reflectively, so no object graph is needed. Two trivial scene classes are
 * displayed in turn. After each display, pending fragment transactions are executed so the back
 * stack and the displayed scene can be checked. The tests cover back navigation, the options that
 * keep a scene off the back stack, and a full-screen popup that takes a back press first.
 */
package com.solvotec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.rotation.RotationSceneAdapter;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dagger.ObjectGraph;

/**
 * The scene stack: each scene goes on the back stack unless asked otherwise, back returns to the
 * scene before, and a full-screen popup takes the back press first.
 */
@RunWith(RobolectricTestRunner.class)
public class SolvoTecRouterTest {

    public static class HostActivity extends Activity implements Injector {
        SolvoTecRouter router;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The content view carries the scene_container id and is the only view this activity
            // provides for scenes.
            container.setId(R.id.scene_container);
            setContentView(container);
            router = new SolvoTecRouter(this, getSharedPreferences("router-test", MODE_PRIVATE));
        }

        /** Sets the two fields that the activity's graph gives every scene. */
        @Override public void inject(Object object) {
            try {
                // The fields are looked up on BaseFragment, which declares them. getDeclaredField
                // does not search superclasses, so looking them up on a scene subclass would fail.
                Field routerField = BaseFragment.class.getDeclaredField("router");
                routerField.setAccessible(true);
                routerField.set(object, router);
                Field rotationField = BaseFragment.class.getDeclaredField("rotationHandler");
                rotationField.setAccessible(true);
                // Every rotation callback does nothing, so scenes start without touching
                // orientation.
                rotationField.set(object, new RotationSceneHandler() {
                    @Override public void lockOrientation() { }
                    @Override public void hintRotation() { }
                    @Override public void releaseOrientationLock() { }
                    @Override public void setUpSplitFeed(RotationSceneAdapter sceneAdapter) { }
                    @Override public void setLayoutSpanCount() { }
                    @Override public void onRotationInFeed() { }
                    @Override public void onStartFeed() { }
                });
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test at once instead of leaving a scene half injected.
                throw new AssertionError(e);
            }
        }

        /**
         * No graph and no modules are supplied; scenes here get their fields only through inject.
         */
        @Override public ObjectGraph getObjectGraph() {
            return null;
        }

        @Override public Object[] getModules() {
            return new Object[0];
        }
    }

    /**
     * A minimal scene with the test layout, no view setup and no scene handler.
     */
    public static class FirstScene extends BaseFragment implements IRoutable {
        public FirstScene() {
            super(com.solvotec.ui.core.R.layout.activity_test);
        }

        @Override protected void setupView(View view) { }

        @Override protected BaseSceneHandler getBaseSceneHandler() {
            return null;
        }
    }

    /**
     * A distinct class so getDisplayedScene can tell the two scenes apart.
     */
    public static class SecondScene extends FirstScene {
    }

    /**
     * A popup whose view is a plain text view and which reports every back press as handled.
     */
    private static class BackConsumingPopup extends FullScreenPopup {
        @Override protected void setupView(Activity activity) {
            popupView = new TextView(activity);
        }

        @Override public boolean onBackPressed() {
            return true;
        }
    }

    private HostActivity activity;
    private SolvoTecRouter router;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        router = activity.router;
    }

    /**
     * Fragment transactions are committed asynchronously. Running the pending ones now lets the
     * back stack count and displayed scene be asserted at once.
     */
    private void settle() {
        activity.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void backReturnsToThePreviousScene() {
        router.displayScene(FirstScene.class);
        settle();
        router.displayScene(SecondScene.class);
        settle();
        assertEquals(SecondScene.class, router.getDisplayedScene());
        // Both displays went onto the back stack.
        assertEquals(2, activity.getFragmentManager().getBackStackEntryCount());

        // The router leaves this back press to the host, whose default pops the back stack.
        assertFalse(router.onBackPressed());
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertEquals(FirstScene.class, router.getDisplayedScene());
    }

    @Test
    public void clearStackAndSkipAddToStackKeepScenesOffTheBackStack() {
        router.displayScene(FirstScene.class);
        settle();
        // skipAddToStack applies to this display, so only the first scene's entry stays on the
        // stack.
        router.skipAddToStack().displayScene(SecondScene.class);
        settle();
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());

        // clearStack empties the back stack and the newly shown scene is not added either, leaving
        // 0.
        router.clearStack().displayScene(FirstScene.class);
        settle();
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
        assertEquals(FirstScene.class, router.getDisplayedScene());
    }

    @Test
    public void aFullScreenPopupTakesTheBackPressFirst() {
        router.displayScene(FirstScene.class);
        settle();
        final int[] popupBacks = {0};
        // Runs each time the popup takes a back press.
        router.setFullScreenPopupBackNavigationAction(new Runnable() {
            @Override public void run() {
                popupBacks[0]++;
            }
        });
        router.showFullScreenPopup(new BackConsumingPopup());

        // The first press goes to the popup, which consumes it and runs the action once. The
        // second is not consumed by the router, and FirstScene is still displayed.
        assertTrue(router.onBackPressed());
        assertEquals(1, popupBacks[0]);
        assertFalse(router.onBackPressed());
        assertEquals(FirstScene.class, router.getDisplayedScene());
    }
}
