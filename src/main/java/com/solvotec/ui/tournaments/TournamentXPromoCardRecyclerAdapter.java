/*
 * Binds a list of tournament promo items to cards in a RecyclerView. onCreateViewHolder inflates a
 * card and stores the parent's context. onBindViewHolder fills the title, the gem amount of the
 * reward tier with the smallest percentage and the topic icon, and wires two click listeners that
 * forward to the card handler. Picasso loads the icon from an imgix-modified URL, rounds its
 * corners and then adds a perimeter shadow, showing a placeholder from createPlaceholder that goes
 * through the same two steps. The context field is set only in onCreateViewHolder, so binding and
 * createPlaceholder rely on that having run first.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorBitmap;
import com.solvotec.ui.core.imgfilter.PerimeterShadowTransformation;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.events.TournamentRewardTier;

public class TournamentXPromoCardRecyclerAdapter extends
        RecyclerView.Adapter<TournamentXPromoCardRecyclerAdapter.ViewHolder> {

    /**
     * Corner ratio given once to the shared RoundCornerTransformation, so the loaded icon and the
     * placeholder get the same corners.
     */
    private final float RADIUS_RATIO = 0.125f;
    /**
     * This blur factor and the alpha on the next line go to both shadow transformations, the
     * icon's and the placeholder's, so the two match.
     */
    private final float BLUR_FACTOR = 2.5f;
    private final int ALPHA = 100;
    /**
     * Prefix of the names given to the shadow transformations, which add _ICON or _DRAWABLE_IMGIX
     * to it.
     */
    private final String LOGTAG = TournamentXPromoCardRecyclerAdapter.class.getSimpleName();
    private final RoundCornerTransformation roundCornerTransformation;
    Picasso picasso;
    /**
     * Rewards of the most recently bound item. It refers to that item's own list, so the sort in
     * onBindViewHolder reorders the item's data.
     */
    List<TournamentRewardTier> rewards;
    ImgixHandler imgix;
    ImgixDeviceMetricsHelper imgixDeviceMetricsHelper;
    private TranslationHandler translationHandler;
    /**
     * Null until onCreateViewHolder runs.
     */
    private Context context;
    private List<TournamentXPromoDataUi> dataUis;
    private TournamentXPromoCardHandler tournamentXPromoCardHandler;

    public TournamentXPromoCardRecyclerAdapter(List<TournamentXPromoDataUi> dataUis,
            TournamentXPromoCardHandler tournamentXPromoCardHandler,
            TranslationHandler translationHandler,
            ImgixDeviceMetricsHelper imgixDeviceMetricsHelper, ImgixHandler imgix,
            Picasso picasso) {
        this.translationHandler = translationHandler;
        this.dataUis = dataUis;
        this.tournamentXPromoCardHandler = tournamentXPromoCardHandler;
        this.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper;
        this.imgix = imgix;
        this.roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
        this.picasso = picasso;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        context = viewGroup.getContext();
        // The parent is passed so its layout params apply, while attachToRoot is false because
        // RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_topic_page_tournament_promo,
                        viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        final TournamentXPromoDataUi dataUi = dataUis.get(position);
        rewards = dataUi.tournamentRewards;
        // The listener captures this item's data, so rebinding the holder replaces it with a
        // listener for the new item.
        vh.prizeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tournamentXPromoCardHandler.onPrizeTagClicked(dataUi.tournamentTitle,
                        dataUi.tournamentRewards, dataUi.tournamentType, dataUi.isHOF);
            }
        });

        // Sorts in place, ascending by topPercentage. For example, tiers 10, 1, 50 become 1, 10,
        // 50, so the first element is the tier with the smallest percentage.
        Collections.sort(rewards, new Comparator<TournamentRewardTier>() {
            @Override
            public int compare(TournamentRewardTier lhs, TournamentRewardTier rhs) {
                return Integer.valueOf(lhs.topPercentage)
                        .compareTo(Integer.valueOf(rhs.topPercentage));
            }
        });

        // Only the first element is used. With an empty list nothing is set, and a recycled card
        // keeps its earlier gem text.
        for (TournamentRewardTier reward : rewards) {
            //Get the top most reward
            vh.gemAmount
                    .setText(translationHandler.getFormatHelper().toTextWithAbbreviation(reward.gems));
            break;
        }

        vh.tournamentTitle.setText(dataUi.tournamentTitle);
        // A new placeholder bitmap is built on every bind.
        Drawable d = createPlaceholder();

        PerimeterShadowTransformation perimeterShadowTransformation =
                new PerimeterShadowTransformation(context, LOGTAG + "_ICON",
                        BLUR_FACTOR, ALPHA);

        // Rounding runs before the shadow. The square size is xdpi / 160 * 85, rounded, so an xdpi
        // of 320 gives 170 pixels on each side.
        picasso.load(
                imgix.modifyUrl(dataUi.topic.iconUrl, ImgixImageTarget.TOPIC_ICON))
                .transform(roundCornerTransformation)
                .transform(perimeterShadowTransformation)
                .placeholder(d)
                .resize(Math.round(context.getResources().getDisplayMetrics().xdpi / 160f * 85f),
                        Math.round(context.getResources().getDisplayMetrics().xdpi / 160f * 85f))
                .into(vh.topicUrl);
        vh.tournamentXPromoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tournamentXPromoCardHandler.onTournamentXPromoBannerClicked(dataUi.topic.slug);
            }
        });

        // Locales starting with "es" or "pt" shrink the prize text to 9sp. Other locales leave the
        // size as the layout or an earlier bind set it.
        if (dataUi.playerManager.getPlayer().getLocale().startsWith("es") || dataUi.playerManager
                .getPlayer().getLocale().startsWith("pt")) {
            vh.prizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

        }
    }

    @Override
    public int getItemCount() {
        return dataUis.size();
    }

    /**
     * Looks up the card's child views once per created card, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView prizeIcon;
        GothamTextView tournamentTitle;
        GothamTextView gemAmount;
        ImageView topicUrl;
        RelativeLayout tournamentXPromoLayout;
        TextView prizeText;

        public ViewHolder(View itemView) {
            super(itemView);
            prizeIcon = (ImageView) itemView.findViewById(R.id.tournament_prize_ribbon);
            gemAmount = (GothamTextView) itemView.findViewById(R.id.prize_amount);
            tournamentTitle = (GothamTextView) itemView.findViewById(R.id.title);
            topicUrl = (ImageView) itemView.findViewById(R.id.icon_url);
            tournamentXPromoLayout = (RelativeLayout) itemView
                    .findViewById(R.id.tournament_xpormo_layout);
            prizeText = (TextView) itemView.findViewById(R.id.prize_text);
        }

    }

    /**
     * Needs the context set in onCreateViewHolder. It sizes the bitmap from the TOPIC_ICON
     * metrics, truncated to int, and applies the same two transformations in the same order as the
     * icon load.
     */
    protected Drawable createPlaceholder() {
        PerimeterShadowTransformation perimeterShadowTransformation =
                new PerimeterShadowTransformation(context, LOGTAG + "_DRAWABLE_IMGIX",
                        BLUR_FACTOR, ALPHA);
        int iconWidth = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).width;
        int iconHeight = (int) ImgixImageTarget.TOPIC_ICON.get(imgixDeviceMetricsHelper).height;
        Bitmap bitmap = new RandomColorBitmap()
                .get(context, iconWidth, iconHeight);
        Bitmap transformedBitmap =
                perimeterShadowTransformation.transform(roundCornerTransformation.transform(bitmap));
        return new BitmapDrawable(transformedBitmap);
    }
}
