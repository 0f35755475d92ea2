package com.solvotec.ui.card.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.store.entity.StoreDataUi;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.squareup.picasso.Picasso;

import app.events.StoreItem;

/**
 * Shows the children of one multi-pack entry. It reads storeDataUi.children on every call, so the
 * list must not change without notifying the adapter.
 */
class MultiPackRecyclerViewAdapter extends RecyclerView.Adapter<MultiPackRecyclerViewAdapter.ViewHolder> {

	private final Context context;
	private final StoreDataUi storeDataUi;
	private final ImgixHandler imgixHandler;
	private final Picasso picasso;

	public MultiPackRecyclerViewAdapter(Context context, Picasso picasso, ImgixHandler imgixHandler,
                                        StoreDataUi storeDataUi) {
		this.context = context;
		this.storeDataUi = storeDataUi;
        this.imgixHandler = imgixHandler;
        this.picasso = picasso;
	}

	// Create new views (invoked by the layout manager)
	@Override
	public MultiPackRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
																	  int viewType) {
		// create a new view
		View v = LayoutInflater.from(context)
				.inflate(R.layout.store_multipack_item, parent, false);
		return new ViewHolder(v);
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Position is always below getItemCount(), so children is non-null here.
		String text = getTitle(storeDataUi.children.get(position));
		holder.textView.setText(text);
		String imageUrl = storeDataUi.children.get(position).icon;
		// With a null or empty icon no load starts, any pending load is cancelled and the image
		// view is cleared.
		if(!TextUtils.isEmpty(storeDataUi.children.get(position).icon)) {
            // The URL is sized for the store image target before Picasso loads it.
            imageUrl = imgixHandler.modifyUrl(imageUrl, ImgixImageTarget.STORE_IMAGE);
            picasso.load(imageUrl).into(holder.imageView);
        } else {
            picasso.cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
	}

    /**
     * A positive template amount wins over the title: an amount of 500 shows "500". Zero or a
     * negative amount falls back to the item title.
     */
    private String getTitle(StoreItem multiPackItem) {
        if(multiPackItem.template.amount > 0) {
            return Integer.toString(multiPackItem.template.amount);
        }
        return multiPackItem.title;
    }



    // Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		// A null children list counts as empty, so onBindViewHolder is never called for it.
		return (storeDataUi.children == null)? 0:storeDataUi.children.size();
	}

	// Provide a reference to the views for each data item
	public static class  ViewHolder extends RecyclerView.ViewHolder {
		public TextView textView;
		public ImageView imageView;

		public ViewHolder(View v) {
			super(v);
			textView = (TextView) v.findViewById(R.id.multipack_item_text);
            imageView = (ImageView) v.findViewById(R.id.multipack_item_image);
		}
	}


}
