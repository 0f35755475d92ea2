/*
 * Builds a four-slide welcome carousel with parallax paging, a dot indicator and sign-up/login
 * buttons, and fades its content in and out. setupView creates the slides and wires up the pager,
 * transformer and buttons, then stores the root view that the fade methods animate. Button taps,
 * page changes and finished fade-outs are passed on to the injected WelcomeSceneHandler.
 */
package com.solvotec.login.ui.welcome;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.login.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.dialog.NetworkErrorDialog;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.paging.DottedPageIndicator;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;


/**
 * A simple {@link BaseFragment} subclass.
 */
@SceneInfo(NavigationInfo.SceneType.WELCOME)
public class WelcomeScene extends BaseFragment implements WelcomeView, IRoutable {

    /**
     * Set by the injector after construction, so it is still null inside the constructor.
     */
    @Inject
    WelcomeSceneHandler sceneHandler;
    /**
     * Only setupView assigns this, and the fade methods animate it, so they depend on setupView
     * having run first.
     */
    private View contentView;
    private AnimationHelper animationHelper;

    private GothamTextView accountButton;
    private GothamTextView haveAccountButton;
    /**
     * Cleared and refilled with four slides in setupView, which is the count the adapter and the
     * dot indicator assume.
     */
    private final List<app.events.WelcomeView> slides = new ArrayList<>(4);
    private Resources resources;
    private ViewPager pager;
    private LinearLayout dotIndicator;

    public WelcomeScene() {
        super(R.layout.scene_welcome);
    }

    @Override
    protected void setupView(View rootView) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        final int fullScreenWidth = point.x;
        final int pagerScreenWidth = Math.round(fullScreenWidth / 2f);
        int marginPixel = MetricsUtilities.convertDpToPixel(25f);
        // Title width is the screen width minus a 25dp margin on each side. For example, a 1080px
        // screen where 25dp is 75px gives 1080 - 150 = 930.
        int fullContentWidth = fullScreenWidth - (marginPixel * 2);

        resources = getActivity().getResources();


        slides.clear();
        slides.add(createSlide(R.drawable.welcome1, resources.getString(R.string.welcome_slide_one),
                fullContentWidth));
        slides.add(createSlide(R.drawable.welcome2, resources.getString(R.string.welcome_slide_two),
                fullContentWidth));
        slides.add(createSlide(R.drawable.welcome3, resources.getString(R.string.welcome_slide_three),
                fullContentWidth));
        slides.add(createSlide(R.drawable.welcome4, resources.getString(R.string.welcome_slide_four),
                fullContentWidth));

        pager = (ViewPager) rootView.findViewById(R.id.pager);
        dotIndicator = (LinearLayout) rootView.findViewById(R.id.dot_scroll_indicator);
        accountButton = (GothamTextView) rootView.findViewById(R.id.gtvAccount);
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result means the error dialog was shown and the tap is dropped. Otherwise
                // the handler is notified, and that includes the case where there is no activity.
                if (!checkNetworkOrShowError()) {
                    sceneHandler.onSignUpClicked();
                }
            }
        });
        haveAccountButton = (GothamTextView) rootView.findViewById(R.id.gtvHaveAnAccount);
        haveAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkNetworkOrShowError()) {
                    sceneHandler.onLoginClicked();
                }
            }
        });


        // Make the pager twice the screen width and pull it out by half a screen on each
        // side, so the page transformer has room to offset the slides.
        RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        relative.leftMargin = -pagerScreenWidth;
        relative.rightMargin = -pagerScreenWidth;
        relative.width = fullScreenWidth*2;
        pager.setLayoutParams(relative);

        pager.setPageTransformer(true, new ParallaxPageTransformer());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Slides are built once and reused. destroyItem only detaches a slide, so the same
                // view can be added back later.
                app.events.WelcomeView view = slides.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                // Fixed at 4 to match the slides list; a larger count would make slides.get throw.
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the slide view itself as the page key.
                return view == o;
            }
        });

        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                sceneHandler.onPageSelected(position);
                showPageIndicator(position, dotIndicator);
            }
        });
        showPageIndicator(0, dotIndicator);

        contentView = rootView;
        animationHelper = new AnimationHelper();
    }

    /**
     * Returns true only after showing the network error dialog, which happens when there is no
     * active network or it is neither connected nor connecting. Returns false when connected or
     * when there is no activity.
     */
    private boolean checkNetworkOrShowError() {
        if (getActivity() == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork
                .isConnectedOrConnecting();
        if (!isConnected) {
            router.showSolvoTecDialog(NetworkErrorDialog.build().setListener(new NetworkErrorDialog.Listener() {
                @Override
                public void onOk() {

                }
            }));
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports page 0, because the page-change listener only reports pages selected later.
        sceneHandler.onPageSelected(0);
    }

    /**
     * Caps the title width so the text stays inside the side margins.
     */
    private app.events.WelcomeView createSlide(@DrawableRes int drawable, String text, int width) {
        app.events.WelcomeView slide = new app.events.WelcomeView(getActivity());
        slide.setBackground(drawable);
        slide.setTitle(text);
        slide.title.setMaxWidth(width);
        return slide;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the content fades in again each time.
        prepareFadeIn();
    }

    private void prepareFadeIn() {
        // Hides the content right away so it does not show at full opacity during the 250 ms wait
        // before the fade.
        contentView.setAlpha(0f);
        fadeInContent();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void fadeInContent() {
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationHelper.fadeInViews(500, 0, contentView);
            }
        }, 250);
    }

    @Override
    public void fadeOutAndNavigate(final String destination) {
        // Navigation is requested only from the animation-end callback, after the fade-out. The
        // listener then removes itself so later animations on this helper do not navigate again.
        animationHelper.fadeOutViews(500, 0, contentView);
        animationHelper.setAnimationHelperEventListener(new AnimationHelper.AnimationHelperEvent() {
            @Override
            public void animationEnded() {
                sceneHandler.onNavigationRequested(destination);
                animationHelper.setAnimationHelperEventListener(null);
            }
        });
    }

    /**
     * Clears the row and recreates the four dots for the given position; this runs on every page
     * change.
     */
    protected void showPageIndicator(int currentPosition, LinearLayout dotScrollIndicator) {
        dotScrollIndicator.removeAllViews();
            /* Set up the dot page indicator */
        DottedPageIndicator.createDotPageIndicator(getActivity(), dotScrollIndicator, currentPosition, 4);
    }

    @Override
    public void debugMode(boolean show) {

    }

    /**
     * The view translation of -width*position cancels the pager's own scroll offset, so each page
     * stays in place. Only the background and title move, each at its own rate.
     */
    private class ParallaxPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            app.events.WelcomeView slide = (app.events.WelcomeView) view;
            float width = view.getWidth();
            float offset = -width * position;

            float absPosition = Math.abs(position);
            // Pages one or more widths away have their background hidden.
            if (position >= 1 || position <= -1) {
                slide.background.setAlpha(0f);
            } else if (position >= 0) {
                slide.background.setAlpha(1f);
                slide.background.setTranslationX(position * width / 4f);
            } else if (position < 0) {
                slide.background.setAlpha( 1f + position*1.5f);
                float scale = 1 + 1.25f*absPosition;
                slide.background.setScaleY(scale);
                slide.background.setScaleX(scale);
                slide.background.setTranslationX(position * width / 2f);
            }
            // On both sides the title moves at half the page distance, which differs from the
            // background's rate.
            slide.title.setTranslationX(position * width / 2f);
            view.setTranslationX(offset);
        }
    }
}
