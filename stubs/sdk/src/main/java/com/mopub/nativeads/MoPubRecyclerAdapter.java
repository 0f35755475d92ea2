// Stand-in for the MoPub SDK's ad-placing list adapter (ad service): no ad fills, so it shows the wrapped adapter's items as they are.
package com.mopub.nativeads;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter original;
    private MoPubNativeAdLoadedListener adLoadedListener;

    // Any change of the wrapped adapter redraws this one; a caller that also notifies this
    // adapter item by item is then folded into the full change.
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter original) {
        this(activity, original, new MoPubNativeAdPositioning.MoPubClientPositioning());
    }

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter original,
                                MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        this.original = original;
        original.registerAdapterDataObserver(observer);
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
    }

    public void setAdLoadedListener(MoPubNativeAdLoadedListener listener) {
        adLoadedListener = listener;
    }

    public void loadAds(String adUnitId, RequestParameters requestParameters) {
    }

    public void refreshAds(String adUnitId) {
    }

    public void clearAds() {
    }

    // No ad fills, so no position holds an ad and each position is its item's own.
    public boolean isAd(int position) {
        return false;
    }

    public int getOriginalPosition(int position) {
        return position;
    }

    public void destroy() {
        original.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemCount() {
        return original.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return original.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return original.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return original.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        original.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        original.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        original.onViewDetachedFromWindow(holder);
    }
}
