/*
 * Binds a list of banner items to cards in a horizontally recycled carousel. When there is more
 * than one banner, getItemCount reports Integer.MAX_VALUE and onBindViewHolder wraps each position
 * back onto the list, so the banners repeat as the user scrolls. Each card shows either the banner
 * layout or the hof layout. The hof layout lists up to three winners, whose pictures Picasso loads
 * into circular drawables. Glide loads the banner image, and a WebView renders the HTML message.
 * onCreateViewHolder stores the context and the default avatar in fields, and binding and the
 * click callbacks read those fields, so binding depends on RecyclerView having created a holder
 * first.
 */
package com.solvotec.ui.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.solvotec.ui.R;
import com.solvotec.ui.card.iconsrow.BannerDataUi;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import app.events.BasePlayer;

/**
 * The type Banner card recycler adapter.
 *
 * @see android.support.v7.widget.RecyclerView
 */
public class BannerCardRecyclerAdapter extends RecyclerView.Adapter<BannerCardRecyclerAdapter.ViewHolder> {

    private final String LOGTAG = BannerCardRecyclerAdapter.class.getSimpleName();
    /**
     * Kept as passed in. Its size decides getItemCount and the wrap-around in onBindViewHolder, so
     * changing the list means notifying the adapter.
     */
    private List<BannerDataUi> dataUis;
    private BannerCardHandler bannerCardHandler;
    /**
     * Set in onCreateViewHolder from the parent. Binding, the Picasso callbacks, the click
     * handlers and getScreenWidthInPixels all read it.
     */
    private Context context;
    /**
     * Circular default avatar, rebuilt on every onCreateViewHolder. All holders bound afterwards
     * share it as the placeholder for winner slots.
     */
    private RoundedBitmapDrawable circularDrawable;
    private ImgixHandler imgix;
    private final TranslationHandler translationHandler;
    private final Picasso picasso;

    public BannerCardRecyclerAdapter(List<BannerDataUi> dataUis, BannerCardHandler bannerCardHandler, ImgixDeviceMetricsHelper imgixDeviceMetricsHelper, ImgixHandler imgix, TranslationHandler translationHandler, Picasso picasso) {
        super();
        this.dataUis = dataUis;
        this.bannerCardHandler = bannerCardHandler;
        this.imgix = imgix;
        this.picasso = picasso;
        this.translationHandler = translationHandler;
    }

    @Override
    public BannerCardRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The constructor has no Context, so it is captured here. It must happen before any bind,
        // which RecyclerView's create-then-bind order ensures.
        context = parent.getContext();

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.default_avatar);
        circularDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        circularDrawable.setCircular(true);

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_home_screen_banner, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final BannerCardRecyclerAdapter.ViewHolder holder, final int position) {
        // Maps the virtual carousel position onto the list. With 3 banners, position 7 gives 7 % 3
        // = 1, the second banner. An empty list reports 0 items, so this modulo is never reached
        // with size 0.
        int viewPosition = position % this.dataUis.size();
        // Get model
        final BannerDataUi dataUi = dataUis.get(viewPosition);


        // Both layouts are set on every bind because holders are recycled, and a holder may last
        // have shown the other kind of item.
        if (dataUi.isHof) {
            holder.bannerLayout.setVisibility(View.GONE);
            holder.hofLayout.setVisibility(View.VISIBLE);
            holder.topThree.setText(translationHandler.translate("[[game-ended-scene.top-x]]", 3));
            // SP_TOURNAMENT selects the blitz-quiz background and logo. Any other value, or null,
            // falls back to the default tournament artwork.
            if ((dataUi.tournamentType != null && "SP_TOURNAMENT".equals(dataUi.tournamentType))) {
                holder.hofBackgroundView.setImageResource(R.drawable.tournament_banner_blitz_quiz);
                holder.tournamentLogoView.setImageResource(R.drawable.tournament_logo_blitz_quiz);
            } else {
                holder.hofBackgroundView.setImageResource(R.drawable.tournament_banner);
                holder.tournamentLogoView.setImageResource(R.drawable.tt_logo);
            }

            // A recycled holder may still show earlier winners, so names are cleared and avatars
            // reset first. If fewer than three winners are given, the remaining slots keep the
            // blank name and default avatar.
            if (dataUi.winners != null) {
                holder.rankOneName.setText("");
                holder.rankTwoName.setText("");
                holder.rankThreeName.setText("");
                holder.rankOne.setImageDrawable(circularDrawable);
                holder.rankTwo.setImageDrawable(circularDrawable);
                holder.rankThree.setImageDrawable(circularDrawable);
                // Picasso loads asynchronously. On success the bitmap is wrapped as a circle and
                // replaces the placeholder. On failure the default avatar set above stays.
                if (dataUi.winners.size() > 0) {
                    final BasePlayer first = dataUi.winners.get(0);
                    picasso.load(first.getPictureUrl()).into(new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            RoundedBitmapDrawable circularDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularDrawable.setCircular(true);
                            holder.rankOne.setImageDrawable(circularDrawable);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });

                    // Tapping the avatar reports this winner's id and name to the handler. The
                    // name text itself gets no listener.
                    holder.rankOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bannerCardHandler.onWinnerClicked(first.id, first.name);
                        }
                    });
                    holder.rankOneName.setText(first.name);
                }

                // Same flow as the first slot, for the second winner.
                if (dataUi.winners.size() > 1) {
                    final BasePlayer second = dataUi.winners.get(1);

                    picasso.load(second.getPictureUrl()).into(new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            RoundedBitmapDrawable circularDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularDrawable.setCircular(true);
                            holder.rankTwo.setImageDrawable(circularDrawable);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });

                    holder.rankTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bannerCardHandler.onWinnerClicked(second.id, second.name);
                        }
                    });
                    holder.rankTwoName.setText(second.name);
                }

                // Same flow as the first slot, for the third winner.
                if (dataUi.winners.size() > 2) {
                    final BasePlayer third = dataUi.winners.get(2);
                    picasso.load(third.getPictureUrl()).into(new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            RoundedBitmapDrawable circularDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                            circularDrawable.setCircular(true);
                            holder.rankThree.setImageDrawable(circularDrawable);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
                    holder.rankThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bannerCardHandler.onWinnerClicked(third.id, third.name);
                        }
                    });
                    holder.rankThreeName.setText(third.name);
                }
                // getEn is called on tournamentTitle, so it must not be null when winners are
                // present. A null English title leaves the title view as it is.
                String title = dataUi.tournamentTitle.getEn();
                if (title != null) {
                    holder.eliteTournamentTitle.setText(title);
                }
            }
        } else {
            // Non-hof items show only the banner layout.
            holder.bannerLayout.setVisibility(View.VISIBLE);
            holder.hofLayout.setVisibility(View.GONE);
        }

        // Populate view
        if (dataUi.imageUrl != null && !dataUi.imageUrl.isEmpty()) {
            holder.icon.setBackgroundColor(Color.parseColor(dataUi.bgColor));
            // Asks for the image at the full screen width by 150 dp. For example, at density 2.0
            // on a 1080 px wide screen, modifyUrl receives 1080 by 300.
            Glide.with(context)
                    .load(imgix.modifyUrl(dataUi.imageUrl, getScreenWidthInPixels(), dpToPx(150), ImgixImageTarget.BANNER_HOME_SCENE))
                    .centerCrop()
                    .into(holder.icon);
        }
        // Tapping the banner passes the item's type, topic slug and helpshiftID to the handler.
        holder.bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerCardHandler.onHomeBannerClicked(context, dataUi.type, dataUi.topicSlug, dataUi.helpshiftID);
            }
        });


        // Listeners and settings are applied before loadData, so the content is laid out with the
        // single-column algorithm.
        setWebview(holder, dataUi);


        // The message is loaded as an HTML string with the MIME type text/html. A null encoding
        // argument leaves the choice to the WebView.
        holder.title.loadData(dataUi.bannerMessage, "text/html", null);


    }

    /**
     * Configures the webview that shows the banner text.
     * @param holder The viewholder that holds all the objects in the layout.
     * @param dataUi The banner item whose attributes are used when the webview is touched.
     */
    private void setWebview(ViewHolder holder,final BannerDataUi dataUi) {
        // Without this the WebView paints its default white background over the card.
        holder.title.setBackgroundColor(Color.TRANSPARENT);
        holder.title.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The WebView would otherwise take the banner's taps. ACTION_UP here triggers the same
        // handler as the banner click. Returning true only for ACTION_MOVE keeps moves from the
        // WebView's own handling. Down and up still pass through to it.
        holder.title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    bannerCardHandler.onHomeBannerClicked(context, dataUi.type, dataUi.topicSlug, dataUi.helpshiftID);
                }
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        // Returning true marks long presses as handled, so the WebView's default long-press
        // behaviour does not start.
        holder.title.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        holder.title.setLongClickable(false);
        holder.title.setVerticalScrollBarEnabled(false);
    }

    @Override
    public int getItemCount() {
        // More than one banner reports Integer.MAX_VALUE, so the carousel can be scrolled
        // almost without end and onBindViewHolder wraps positions. A single banner reports 1 so it
        // is not repeated, and an empty list reports 0.
        return dataUis.size() > 1 ? Integer.MAX_VALUE : dataUis.size();
    }

    /**
     * Gets screen width in pixels.
     *
     * @return the screen width in pixels
     */
    private int getScreenWidthInPixels() {
        // Reads the display metrics of the context stored by the last onCreateViewHolder.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Dp to px int.
     *
     * @param dp the dp
     * @return the int
     */
    private static int dpToPx(int dp) {
        // Uses the system density rather than the context's and truncates toward zero. For
        // example, 150 dp at density 2.625 gives 393.75, which becomes 393.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The type View holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Icon.
         */
        public ImageView icon;

        /**
         * The Title.
         */
        public WebView title;

        /**
         * Shown when the item is not hof. It is hidden whenever hofLayout is shown.
         */
        public RelativeLayout bannerLayout;

        /**
         * Holds the hof content: the three winner slots, the top-three label, the logo, the
         * background and the title.
         */
        public RelativeLayout hofLayout;

        public ImageView rankOne;

        public GothamTextView rankOneName;

        public ImageView rankTwo;

        public GothamTextView rankTwoName;

        public ImageView rankThree;

        public GothamTextView rankThreeName;

        /**
         * Private, but the enclosing adapter still reads it during binding, as Java allows for
         * nested classes.
         */
        private final GothamTextView eliteTournamentTitle;

        public GothamTextView topThree;

        public ImageView tournamentLogoView;

        public ImageView hofBackgroundView;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            // Every child view is looked up once per holder, so binding does no view searches. The
            // casts assume card_home_screen_banner declares these ids with these view types.
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon_url);
            title = (WebView) itemView.findViewById(R.id.title);
            bannerLayout = (RelativeLayout) itemView.findViewById(R.id.banner_root);
            hofLayout = (RelativeLayout) itemView.findViewById(R.id.hof_root);
            rankOne = (ImageView) itemView.findViewById(R.id.rank_one_icon_url);
            rankOneName = (GothamTextView) itemView.findViewById(R.id.rank_one_player);
            rankTwo = (ImageView) itemView.findViewById(R.id.rank_two_icon_url);
            rankTwoName = (GothamTextView) itemView.findViewById(R.id.rank_two_player);
            rankThree = (ImageView) itemView.findViewById(R.id.rank_three_icon_url);
            rankThreeName = (GothamTextView) itemView.findViewById(R.id.rank_three_player);
            eliteTournamentTitle = (GothamTextView) itemView.findViewById(R.id.elite_tournament_title);
            topThree = (GothamTextView) itemView.findViewById(R.id.top_three);
            tournamentLogoView = (ImageView) itemView.findViewById(R.id.tt_logo);
            hofBackgroundView = (ImageView) itemView.findViewById(R.id.hof_background);
        }
    }
}
