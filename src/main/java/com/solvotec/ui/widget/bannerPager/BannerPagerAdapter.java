/*
 * Supplies ViewPager pages, one per BannerData entry; each page is an inflated layout whose image
 * is a banner rendered on demand by BannerFactory. The page view itself is the key object returned
 * to the pager, which is why isViewFromObject compares by identity and destroyItem casts the
 * object back to a View.
 */
package com.solvotec.ui.widget.bannerPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.profile.headpiece.viewholder.MiniHeadPieceViewHolder;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Held by reference as passed in, and getCount reads its size on each call.
     */
    private List<BannerData> bannerList;
    private LayoutInflater inflater;
    private View.OnClickListener listener;
    private final boolean shareable;


    public BannerPagerAdapter(Context context, List<BannerData> bannerList, boolean shareable, View.OnClickListener listener) {
        this.bannerList = bannerList;
        this.shareable = shareable;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.widget_banner_fragment_large, container, false);
        BannerData banner = bannerList.get(position);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        // Each call renders a fresh bitmap, even for a position that was shown before.
        Bitmap bitmap = BannerFactory.constructBanner(container.getContext(), banner);
        iv.setImageBitmap(bitmap);
        container.addView(view);
        // Shareable pages are tagged BANNER so the shared click listener can tell which button
        // fired; when shareable is false the page gets no listener.
        if(shareable){
            view.setTag(MiniHeadPieceViewHolder.ButtonType.BANNER);
            view.setOnClickListener(listener);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
