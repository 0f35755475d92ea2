/*
 * Hosts a pager of banner items, with a position indicator that switches between dots and a
 * counter text. initViews inflates the layout and caches its parts. setBannerData installs the
 * adapter and a page listener that feeds updateIndicator, and onBannerClick steps the pager
 * forward. Attaching and detaching register and unregister the widget with DbCacheRegistry, so the
 * two calls stay paired over the view's lifetime.
 */
package com.solvotec.lib.widgets.bannerPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.core.R;

import java.util.List;

import o.BannerAdapter;
import o.BannerItem;
import o.CacheOperation;
import o.DbCacheRegistry;
import o.DotIndicatorRenderer;
import o.FontLoader;
import o.FontLoader.FontFace;
import o.ScreenshotHost;

public class BannerPagerWidget extends LinearLayout
{
    private Context         context;
    private ViewPager       pager;
    private View            indicatorWrapper;
    private TextView        indicatorText;
    private LinearLayout    dotIndicator;
    /**
     * Set by setBannerData from the size of the item list; updateIndicator chooses its display
     * mode from it.
     */
    private int             pageCount;
    
    public BannerPagerWidget(final Context context, final AttributeSet set) {
        super(context, set);
        this.initViews(context);
    }
    
    public BannerPagerWidget(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initViews(context);
    }
    
    public BannerPagerWidget(final Context context) {
        super(context);
        this.initViews(context);
    }
    
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so a detached widget is not left in
        // the registry.
        DbCacheRegistry.register(this);
    }
    
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DbCacheRegistry.unregister(this);
    }
    
    private void initViews(final Context context) {
        // In edit mode nothing is inflated and all view fields stay null, so the setters below
        // must not be called there.
        if (!this.isInEditMode()) {
            this.context = context;
            final View inflate = LayoutInflater.from(context).inflate(R.layout.widget_banner_pager, (android.view.ViewGroup)this);
            this.pager = (ViewPager)inflate.findViewById(R.id.banner_viewpager);
            this.indicatorWrapper = inflate.findViewById(R.id.dotscrollindicator_wrapper);
            this.dotIndicator = (LinearLayout)inflate.findViewById(R.id.dotscrollindicator);
            this.indicatorText = (TextView)inflate.findViewById(R.id.banner_indicator_tv);
        }
    }
    
    // Advances to the next banner, wrapping around after the last one.
    @CacheOperation(value = "BANNER_CLICKED")
    public void onBannerClick() {
        // Posted to the view's queue, so the page change runs on the UI thread after the current
        // event is handled.
        this.post(new Runnable() {
            @Override
            public final void run() {
                // Nothing happens until setBannerData has installed an adapter.
                if (pager.mAdapter != null) {
                    // Wraps around: with 3 pages, item 2 goes back to 0, while item 1 moves to 2.
                    if (pager.mCurItem == pager.mAdapter.getCount() - 1) {
                        pager.setCurrentItem(0);
                        return;
                    }
                    pager.setCurrentItem(pager.mCurItem + 1);
                }
            }
        });
    }
    
    public void setBannerData(final List<BannerItem> list) {
        // The context must be a ScreenshotHost, or this cast fails; its host field is passed to
        // the adapter along with the items.
        this.pager.setAdapter((android.support.v4.view.PagerAdapter)new BannerAdapter(((ScreenshotHost)this.context).host, this.context, list));
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void ˊ(final int n) {
                // Only this callback acts; the other two are left empty.
                updateIndicator(n);
            }

            @Override
            public final void ˊ(final int n, final float f) {}

            @Override
            public final void ˋ(final int n) {}
        });
        // Set after the adapter and before the first indicator update, so updateIndicator(0) sees
        // the new count.
        this.pageCount = list.size();
        this.updateIndicator(0);
    }
    
    private void updateIndicator(final int n) {
        // With one page or none there is nothing to indicate, so both the counter text and the
        // dots are hidden (8 is View.GONE).
        if (this.pageCount < 2) {
            this.indicatorText.setVisibility(8);
            this.indicatorWrapper.setVisibility(8);
            return;
        }
        // More than 7 pages use the counter text instead of dots; 2 to 7 pages fall through to the
        // dots.
        if (this.pageCount > 7) {
            this.indicatorText.setVisibility(0);
            this.indicatorWrapper.setVisibility(8);
            this.updateCounterText(n);
            return;
        }
        this.indicatorText.setVisibility(8);
        this.indicatorWrapper.setVisibility(0);
        // Dots are rebuilt from scratch on each page change, so the old ones are cleared before
        // rendering.
        this.dotIndicator.removeAllViews();
        DotIndicatorRenderer.render(this.context, this.dotIndicator, n, this.pageCount);
    }
    
    private void updateCounterText(final int n) {
        // The position is zero-based, so on page index 4 of 10 the text reads 5/10.
        this.indicatorText.setText((CharSequence)(n + 1 + "/" + this.pageCount));
        // The font is set on each update, not once at setup.
        this.indicatorText.setTypeface(FontLoader.load(this.context, FontFace.GOTHAM_BOLD));
    }
}
