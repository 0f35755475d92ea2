/*
 * Shows a single banner image whose height follows the banner's aspect ratio at the full display
 * width. setupCardView sizes the image, starts the Picasso load with a placeholder and wires the
 * click, while updateCardView does nothing. A click passes the link map set through
 * addLinkDataForCollection, together with the context, to the handler.
 */
package com.solvotec.ui.card.bannercollection;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.bannercollection.entity.BannerCollectionDataUI;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import javax.inject.Inject;

public class BannerCollectionCard extends BaseCardView<BannerCollectionDataUI, BaseBannerCollectionHandler, BannerCollectionCard.ViewHolder> implements View.OnClickListener {

    @Inject protected Picasso picasso;
    private Context context;
    /**
     * Link parameters forwarded on click; stays null until addLinkDataForCollection is called.
     */
    private HashMap<String, String> linkData;

    public BannerCollectionCard(Context context, BannerCollectionDataUI cardData, BaseCardHandlerProvider<BaseBannerCollectionHandler> cardHandlerProvider) {
        super(context, R.layout.card_banner_collection, cardData, cardHandlerProvider);
        this.context = context;
    }

    @Override
    protected void setupCardView(Context context, ViewHolder cardViewHolder) {
        // Casts before dividing so integer division does not truncate the ratio. A width of 0
        // gives an infinite or NaN ratio.
        float ratio = (float) getCardData().height / getCardData().width;
        ViewGroup.LayoutParams images = cardViewHolder.banner.getLayoutParams();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Height is the ratio times the display width in pixels: a banner 600 wide and 300 high on
        // a 1080-pixel display gets 0.5 × 1080 = 540.
        images.height = (int) (ratio * size.x);
        cardViewHolder.banner.setLayoutParams(images);
        String imgUrl = getCardData().imgUrl;
        // Seeds the placeholder with the URL's hash, so the same URL always gets the same
        // placeholder. imgUrl must not be null here.
        Drawable placeholder = new RandomColorDrawable(context, 0f, imgUrl.hashCode());
        picasso.load(imgUrl).placeholder(placeholder).into(cardViewHolder.banner);
        cardViewHolder.banner.setOnClickListener(this);
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parentView, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, parentView, false);
        return new BannerCollectionCard.ViewHolder(view);
    }

    /**
     * All binding happens in setupCardView, so updates leave the banner unchanged.
     */
    @Override
    protected void updateCardView() {

    }

    public void addLinkDataForCollection(HashMap<String, String> linkData) {
        this.linkData = linkData;
    }

    @Override
    public CardType getCardType() {
        return CardType.BannerCollection;
    }

    @Override
    public void onClick(View v) {
        getCardHandler().onBannerClicked(linkData, context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView banner;

        public ViewHolder(View view) {
            super(view);
            banner = (ImageView) view.findViewById(R.id.banner_collection);
        }
    }
}
