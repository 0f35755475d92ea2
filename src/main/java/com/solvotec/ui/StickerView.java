/*
 * FrameLayout type used as the root of each sticker item, with a holder that finds the image view
 * once and binds a sticker into it. Picasso loads the sticker's URL into the image, and the click
 * listener goes on the whole item.
 */
package com.solvotec.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class StickerView extends FrameLayout {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ViewHolder(StickerView itemView) {
            super(itemView);
            // The lookup runs once per holder, not on every bind.
            imageView = (ImageView) itemView.findViewById(com.solvotec.ui.chat.R.id.sticker_image);
        }

        public void bindTo(StickerData data, Picasso picasso, View.OnClickListener listener) {
            picasso.load(data.url).into(imageView);
            // Holders are reused, so each bind replaces the listener left by the sticker shown
            // before.
            itemView.setOnClickListener(listener);
        }
    }
}
