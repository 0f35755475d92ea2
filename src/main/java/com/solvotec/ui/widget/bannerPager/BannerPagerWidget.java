/*
 * Compound view that wraps a ViewPager of banner pages and shows a position indicator below it.
 * setBannerData builds a BannerPagerAdapter and registers a page listener that refreshes the
 * indicator whenever a page is selected. The indicator is hidden for fewer than two banners, drawn
 * as dots for two to seven, and shown as text such as 3/10 above seven. The click listener is
 * copied into the adapter when the adapter is built, so setBannerOnClickListener must be called
 * before setBannerData to take effect.
 */
package com.solvotec.ui.widget.bannerPager;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.widget.paging.DottedPageIndicator;

import java.util.List;

/**
 * Banner widget that manages a ViewPager full of Banners
 */
public class BannerPagerWidget extends LinearLayout {
    private static final int MAX_DOTS = 7;
    private static final int MIN_DOTS = 2;

    /**
     * Kept from init for building dot indicators and loading fonts later; it stays null in edit
     * mode, as do the view fields.
     */
    private Context context;

    private ViewPager pager;

    private int listSize;

    private OnClickListener listener;

    private View dottedPageIndicatorScrollView;
    private TextView bannerIndicatorTV;
    private LinearLayout dotPageIndicatorHolder;

    public BannerPagerWidget(Context context) {
        super(context);
        init(context);
    }

    public BannerPagerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerPagerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inits the view stuff.
     */
    private void init(Context context) {
        // In the layout editor nothing is inflated, so the view fields stay null and the public
        // methods must not be called there.
        if (isInEditMode()) {
            return;
        }

        this.context = context;
        // Inflated with this widget as root, so the pager and indicator views become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_banner_pager, this);
        pager = (ViewPager) view.findViewById(R.id.banner_viewpager);
        dottedPageIndicatorScrollView = view.findViewById(R.id.dot_scroll_indicator_wrapper);
        dotPageIndicatorHolder = (LinearLayout) view.findViewById(R.id.dot_scroll_indicator);
        bannerIndicatorTV = (TextView) view.findViewById((R.id.banner_indicator_tv));

    }

    /**
     * Sets up the adapter for the viewpager
     */
    public void setBannerData(List<BannerData> bannerList, boolean shareable) {
        // listener is read here; changing it afterwards does not reach this adapter.
        final BannerPagerAdapter adapter = new BannerPagerAdapter(context, bannerList, shareable, listener);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateAppropriateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // listSize must be set before the first indicator update, which reads it to choose a mode;
        // position 0 matches a freshly set adapter.
        listSize = bannerList.size();
        updateAppropriateIndicator(0);

    }

    public void setBannerOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentBannerPosition() {
        return pager.getCurrentItem();
    }


    /**
     * Sets up and updates the indicator on the bottom of Banner Widget.
     */
    private void updateAppropriateIndicator(int position) {
        // For example, one banner hides both indicators, five banners show five dots, and ten show
        // text.
        if (listSize < MIN_DOTS) {
            bannerIndicatorTV.setVisibility(GONE);
            dottedPageIndicatorScrollView.setVisibility(GONE);
        } else if (listSize > MAX_DOTS) {
            //Do the written thing
            bannerIndicatorTV.setVisibility(VISIBLE);
            dottedPageIndicatorScrollView.setVisibility(GONE);
            updateIndicatorText(position);
        } else {
            //Do the icon thing
            bannerIndicatorTV.setVisibility(GONE);
            dottedPageIndicatorScrollView.setVisibility(VISIBLE);
            updateIndicator(position, dotPageIndicatorHolder);
        }
    }

    public void updateIndicator(int position, LinearLayout dotPageIndicatorHolder) {
        // Cleared first so dots from the previous position do not pile up.
        dotPageIndicatorHolder.removeAllViews();
        DottedPageIndicator.createDotPageIndicator(context, dotPageIndicatorHolder, position, listSize);

    }

    public void updateIndicatorText(int position) {
        // Shows a 1-based position, so index 2 of 10 reads 3/10; the typeface is set again on
        // every update.
        bannerIndicatorTV.setText(position + 1 + "/" + listSize);
        Typeface font = FontManager.getTypeface(context, FontManager.FontName.GOTHAM_BOLD);
        bannerIndicatorTV.setTypeface(font);

    }

}
