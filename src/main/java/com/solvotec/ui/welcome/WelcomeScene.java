/*
 * Fragment scene for the welcome flow: four swipeable slides, each a WelcomeWidget with an image
 * and text, above a dot indicator, plus two text buttons that hand off to the injected
 * WelcomeSceneHandler for account creation or login. setupView builds the widgets and wires the
 * pager, and each page change is reported to the handler through onSlideSeen and redraws the dots.
 * Each onResume hides the root view and fades it in after a delay. fadeOutScene fades it out and
 * passes its tag back to the handler when the animation ends.
 */
package com.solvotec.ui.welcome;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.AnimationHelper;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.paging.DottedPageIndicator;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;
import com.solvotec.ui.widget.WelcomeWidget;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SceneInfo(NavigationInfo.SceneType.WELCOME)
public class WelcomeScene extends BaseFragment implements WelcomeSceneAdapter, IRoutable
{
	/**
	 * Milliseconds, since the value goes to View.postDelayed, between a resume and the start of
	 * the fade-in.
	 */
	private static final int	ANIMATE_BEGIN_DELAY	= 250;
	private static final int	ANIMATION_DURATION	= 500;
	/**
	 * Sets the pager's page count and the number of indicator dots; setupView adds exactly four
	 * widgets, and instantiateItem indexes that list by position, so this value and the
	 * createWWidget calls must agree.
	 */
	private static final int	PAGE_COUNT = 4;
	@Inject
	WelcomeSceneHandler					sceneHandler;
	/**
	 * Holds the one widget instance for each slide; the pager adds and removes these same views
	 * instead of creating new ones.
	 */
	private final List<WelcomeWidget>	widgets     = new ArrayList<WelcomeWidget>( WelcomeScene.PAGE_COUNT );
	private LinearLayout				dotPageIndicatorHolder;
	private View						view;
	private AnimationHelper				animationHelper;
	private GothamTextView              gtvAccount;
	private GothamTextView              gtvHaveAnAccount;
	private ViewPager pager;
	private Resources res;


	public WelcomeScene()
	{
		super( R.layout.scene_welcome );
	}

	@Override
	protected void setupView( View view )
	{
        // Slide sizes come from the full display width, not from the width of the pager's parent.
        WindowManager wm = (WindowManager) getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The pager is made twice the screen width with a negative margin of half a screen on each
        // side, so it stays centred. For a 1080 px display the padding is 540, the width 2160 and
        // the margins -540 each.
        int padding = Math.round(width / 2f);
        // Text may use the screen width less 25dp on each side; the shift doubles the converted
        // margin, so if 25dp is 75 px on a 1080 px screen the limit is 930.
        int promoTextMaxWidth = width - (MetricsUtilities.convertDpToPixel(25)<< 1);
		res = getActivity().getResources();
        // The order of these adds fixes the slide order, because a widget's index in the list is
        // its pager position.
        widgets.add( createWWidget( R.drawable.welcome1, res.getString(R.string.welcome_slide_one), promoTextMaxWidth) );
        widgets.add( createWWidget( R.drawable.welcome2, res.getString(R.string.welcome_slide_two), promoTextMaxWidth ) );
        widgets.add( createWWidget( R.drawable.welcome3, res.getString(R.string.welcome_slide_three), promoTextMaxWidth ) );
        widgets.add( createWWidget( R.drawable.welcome4, res.getString(R.string.welcome_slide_four), promoTextMaxWidth ) );

        pager = (ViewPager) view.findViewById( R.id.pager );
		dotPageIndicatorHolder = (LinearLayout) view.findViewById( R.id.dot_scroll_indicator );
        gtvAccount = (GothamTextView) view.findViewById(R.id.gtvAccount);
        gtvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.createAccount();
            }
        });
        gtvHaveAnAccount = (GothamTextView) view.findViewById( R.id.gtvHaveAnAccount);
        gtvHaveAnAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sceneHandler.login();
            }
        });

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();
        layoutParams.leftMargin = -padding;
        layoutParams.rightMargin = -padding;
        layoutParams.width = width << 1;
        pager.setLayoutParams(layoutParams);
        // true makes the pager draw its pages in reverse order while the transformer below moves
        // their parts.
        pager.setPageTransformer(true, new ZoomOutPageTransformer() );
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page's key object is the widget view that instantiateItem returns.
                return view == o;
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                // The widget leaves the container but stays in widgets, so instantiateItem can add
                // the same instance again later.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position)
            {
                WelcomeWidget minivent = widgets.get( position );
                container.addView( minivent );
                return minivent;
            }
        });
        // onPageSelected runs only when the page changes, so page 0 is drawn into the indicator
        // below and reported in onActivityCreated.
        pager.setOnPageChangeListener( new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected( int position )
            {
                sceneHandler.onSlideSeen( position );
                updateIndicator( position, dotPageIndicatorHolder );
            }
        });
        this.updateIndicator( 0, dotPageIndicatorHolder );
		this.view = view;
		this.animationHelper = new AnimationHelper();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// The first slide is reported here because the pager raises no selection event for its
		// starting page.
		sceneHandler.onSlideSeen(0);
	}
    /**
     * The background is a drawable resource id that the widget loads through Picasso; the maximum
     * width limits how wide the slide's text can wrap.
     */
    private WelcomeWidget createWWidget( int background, String body, int promoTextMaxWidth) {
		WelcomeWidget minivent = new WelcomeWidget(getActivity());
        minivent.setBackground(background);
        minivent.setTitle(body);
        minivent.title.setMaxWidth(promoTextMaxWidth);
        return minivent;
    }

    @Override
    public void debugMode(boolean showDebugPanel)
    {
    }

    @Override public void onResume()
	{
		super.onResume();
		// Every resume starts the scene fully transparent, so it fades in again after each return;
		// view is set in setupView and must already exist here.
		resetViewsToInitialState();
	}

	private void resetViewsToInitialState()
	{
		view.setAlpha( 0.f );
		animateViewsIn();
	}

	@Override
	protected BaseSceneHandler getBaseSceneHandler()
	{
		return sceneHandler;
	}

	@Override
	public void animateViewsIn() {
		// Posting on the view delays the fade by ANIMATE_BEGIN_DELAY and runs it on the view's UI
		// thread.
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				animationHelper.fadeInViews(ANIMATION_DURATION, 0, view);
			}
		}, ANIMATE_BEGIN_DELAY);
	}


	@Override
	public void fadeOutScene( final String tag )
	{
		animationHelper.fadeOutViews( ANIMATION_DURATION, 0, view );
		// When notified, the listener removes itself, so later animations on the same helper do
		// not call sceneFadedOut with this tag again.
		animationHelper.setAnimationHelperEventListener( new AnimationHelper.AnimationHelperEvent()
		{
			@Override
			public void animationEnded()
			{
				sceneHandler.sceneFadedOut( tag );
				animationHelper.setAnimationHelperEventListener( null );
			}
		} );
	}

	/**
	 * Rebuilds the dots on each call: every child view is removed, then DottedPageIndicator fills
	 * the holder for the selected position out of PAGE_COUNT.
	 */
	protected void updateIndicator( int position, LinearLayout indicator ) {
		indicator.removeAllViews();
		DottedPageIndicator.createDotPageIndicator(getActivity(), indicator, position, WelcomeScene.PAGE_COUNT);
	}

	/**
	 * ViewPager position is 0 for the centred page, -1 one page to the left and 1 one page to the
	 * right. Translating each page by -position times its width cancels the pager's scroll, so
	 * pages stay in place and only their image and title move. With a 2160 px page at position
	 * 0.5, the page moves -1080, the background +540 and the title +1080.
	 */
	private class ZoomOutPageTransformer implements ViewPager.PageTransformer
	{
		@Override
		public void transformPage( View view, float position )
		{
			WelcomeWidget mini = ((WelcomeWidget) view);
			int width = view.getWidth();
			float translationX = -position * width;

			// Pages a whole page or more away from the centre show no background.
			if (position >= 1 || position <= -1)
            {
                mini.background.setAlpha( 0 );
            }
			else if ( position >= 0 )
            {
                // A page coming in from the right shows its full image, shifted a quarter of its
                // width per unit of position.
                mini.background.setAlpha( 1 );
                mini.background.setTranslationX( position * width / 4 );
            }
			else if ( position < 0 )
            {
                // A page leaving to the left fades, grows and slides. At -0.4 the alpha is 0.4,
                // both scales are 1.5, and on a 2160 px page the background moves -432; the alpha
                // reaches 0 at -2/3.
                float s = Math.abs(position);
                mini.background.setAlpha( (position * 1.5f) + 1 );
                mini.background.setScaleX( (s * 1.25f) + 1 );
                mini.background.setScaleY( (s * 1.25f) + 1 );
                mini.background.setTranslationX( position * width / 2 );
            }
            // Added to the page's opposite shift, this leaves the title moving half the distance
            // of an ordinary scroll.
            mini.title.setTranslationX( position * width / 2 );
			view.setTranslationX( translationX );
		}
	}
}
