/*
 * Renders one store product as a card and drives its state. setupCardView fills the views from the
 * card's StoreDataUi, then calls activateProduct or unactivateProduct, which switch the card
 * between a running-timer look and a priced, clickable look. Up to three CountDownTimers
 * (activation time left, sale end, energy recharge) update the views on each tick and report
 * expiry to the card handler; disposeCardView and onRemoveCard cancel them. Taps go through
 * onClick to trade, purchase, offer wall or rewarded-ad calls chosen by price fields, category and
 * product type. The card data object is shared state: timers and methods write isActive,
 * available, secondsRemaining and rvCount back into it.
 */
package com.solvotec.ui.card.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.card.store.entity.StoreDataUi;
import com.solvotec.ui.core.PicassoLayout;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.widget.ProgressIndicator;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.events.ProductCategory;
import app.events.ProductType;

/**
 * The card is its own click listener, so the card body, base card and info button all share
 * onClick, which tells them apart by view identity and tag.
 */
public class StoreCard extends
                BaseCardView<StoreDataUi, BaseStoreCardHandler, StoreCard.ViewHolder>
                implements View.OnClickListener {
    private static final String LOGTAG = "StoreCard";
    private static final String VIDEO_XP_BOOSTER_PRODUCT_KEY = "video_booster_1";
    /**
     * Skus compared in setPrice to choose the coin or ticket icon for free reward items; any other
     * FreeStuff sku gets the gem icon.
     */
    private static final String COIN_REWARD_SLUG = "quizcoin_reward_pack_1";
    private static final String TICKET_REWARD_SLUG = "ticket_pack_reward_1";

    /**
     * Tag put on the info button in setupCardView; onClick checks for this same constant to
     * recognise the button.
     */
    private static final String MYSTERY_BOX_INFO_BTN_TAG = "mystery_box_info_tag";

    /**
     * Converts the second counts kept in the card data into the milliseconds CountDownTimer
     * expects.
     */
    private static final int MILLI_IN_SECOND = 1000;
    /**
     * Milliseconds for each fade-in step of the activation animation, and the offset before each
     * step starts.
     */
    private static final int FADE_IN_DURATION = 200;
    private static final int FADE_IN_DELAY = 70;

    /**
     * Set by the generated members injector rather than by the constructor.
     */
    @Inject
    public TimeUtilities timeUtilities;
    @Inject
    ServerTimeManager serverTimeManager;
    @Inject
    Picasso picasso;
    @Inject
    ImgixHandler imgixHandler;
    @Inject
    TranslationHandler translationHandler;

    private LinearLayoutManager recylerViewLayoutManager;

    private Context context;
    private ViewHolder viewHolder;

    private MultiPackRecyclerViewAdapter multiPackRecyclerViewAdapter;
    /**
     * One field per timer kind, so disposeCardView and onRemoveCard can cancel whichever one is
     * running.
     */
    private CountDownTimer timeLeftCountDown;
    private CountDownTimer saleCountDown;
    private CountDownTimer energyRechargeCountDown;

    /**
     * Handler resolved from the provider in the constructor; used next to getCardHandler() for
     * affordability checks, offer wall and rewarded-ad requests.
     */
    private BaseStoreCardHandler storeCardHandler;

    public StoreCard(Context context, StoreDataUi data, BaseCardHandlerProvider<BaseStoreCardHandler> cardHandlerProvider,
                    int layoutId) {
        super(context, layoutId, data, cardHandlerProvider);
        this.context = context;
        storeCardHandler = cardHandlerProvider.getCardHandler(this);
        // Video achievement cards register themselves with the handler as soon as they are built.
        if (getCardData().category.equals(ProductCategory.VideoAchievement)) {
            storeCardHandler.onAddCard(this);
        }

    }

    /**
     * Overrides the base card's setup hook: fills every view from getCardData(), starts whichever
     * timers the data needs, and leaves the card in its active or inactive state.
     */
    @Override
    protected void setupCardView(Context context, final ViewHolder viewHolder) {
        // Kept so timers, animations and click handling can reach the views after setup returns.
        this.viewHolder = viewHolder;
        // A non-empty header title turns on the header and, for energy packs, the recharge
        // subtitle; otherwise the header is hidden.
        if (getCardData().headerTitle != null && !getCardData().headerTitle.isEmpty()) {

            // The recharge countdown only runs when all four hold: type and category are
            // EnergyPack, charging is enabled, and the balance is below capacity (e.g. balance 3
            // of capacity 5).
            if (getCardData().productType.equals(ProductType.EnergyPack)
                    && getCardData().chargeEnabled
                    && getCardData().charges.getCharges().getBalance() < getCardData().charges.getCharges().getCapacity()
                    && getCardData().category.equals(ProductCategory.EnergyPack)) {
                viewHolder.headerSubTitleParent.setVisibility(View.VISIBLE);
                viewHolder.headerSubTitleDynamic.setVisibility(View.VISIBLE);
                // The first countdown covers only the wait until the next charge (e.g.
                // next_charge_in 90 gives a 90,000 ms timer); after it, startNewTimer counts whole
                // intervals.
                if (getCardData().charges.getCharges().getNext_charge_in() > 0) {
                    energyRechargeCountDown =
                                    new CountDownTimer(getCardData().charges.getCharges().getNext_charge_in() * MILLI_IN_SECOND, 1) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Each 1 ms tick shows the lower-cased charge header
                                            // followed by the remaining whole seconds; millis /
                                            // 1000 truncates, so 89,999 ms shows as 89.
                                            String timeLeft = String.format("%s %s", getCardData().chargeHeader.toLowerCase(),
                                                            timeUtilities.getTimeAsStringWithHours(millisUntilFinished / 1000));
                                            viewHolder.headerSubTitleDynamic.setText(timeLeft);

                                        }

                                        @Override
                                        public void onFinish() {
                                            // The balance is read from the card data when the
                                            // timer finishes; at capacity the subtitle is hidden,
                                            // otherwise a full-interval timer follows.
                                            if (getCardData().charges.getCharges().getBalance() >= getCardData().charges.getCharges().getCapacity()) {
                                                viewHolder.headerSubTitleParent.setVisibility(View.GONE);
                                            } else {
                                                startNewTimer();
                                            }
                                        }
                                    };
                    energyRechargeCountDown.start();
                } else {
                    // With no partial wait left, counting starts straight from a full interval.
                    startNewTimer();
                }


            }

            viewHolder.headerTitle.setVisibility(View.VISIBLE);
            viewHolder.headerTitle.setText(getCardData().headerTitle);
            // Video achievement cards also show progress, but only if the layout contains the
            // video achievement view.
            if (getCardData().category.equals(ProductCategory.VideoAchievement)) {
                storeCardHandler.onAddCard(this);
                if (viewHolder.videoAchievementLayout != null) {
                    updateRVCard(false);
                }
            }
        } else {
            // Without a header the title is hidden.
            viewHolder.headerTitle.setVisibility(View.GONE);

            // For energy packs the subtitle parent's visibility is left as it is here.
            if (!getCardData().productType.equals(ProductType.EnergyPack)) {
                viewHolder.headerSubTitleParent.setVisibility(View.GONE);
            }
        }
        // Multipack cards never show the flag text, even when one is set.
        if (getCardData().flagText != null && !getCardData().flagText.isEmpty()
                        && !getCardData().productType.equals(ProductType.MultiPack)) {
            viewHolder.productFlagText.setText(getCardData().flagText);
            viewHolder.productFlagText.setVisibility(View.VISIBLE);
            // resFlagTextColor is a color resource id, resolved through the context's resources.
            viewHolder.productFlagText.setTextColor(context.getResources().getColor(getCardData().resFlagTextColor));
        } else {
            viewHolder.productFlagText.setVisibility(View.GONE);
        }

        viewHolder.productName.setText(getCardData().productName);
        viewHolder.productExplanation.setText(getCardData().productDescription);

        // Fetch images to avoid download later
        if (!TextUtils.isEmpty(getCardData().icon)) {
            // fetch() downloads into Picasso's cache without a target, so the later loads of icon
            // and activeIcon in unactivateProduct and activateProduct can be served from it.
            picasso.load(getCardData().icon).fetch();
        }
        if (!TextUtils.isEmpty(getCardData().activeIcon)) {
            picasso.load(getCardData().activeIcon).fetch();
        }

        // For multipacks the active icon becomes the base card's image; other types with an active
        // icon get a plain white base card background.
        if (!TextUtils.isEmpty(getCardData().activeIcon)) {
            if (getCardData().productType.equals(ProductType.MultiPack)) {
                if (viewHolder.baseCard != null)
                    picasso.load(getCardData().activeIcon).into(viewHolder.baseCard);
            } else {
                viewHolder.baseCard.setBackground(new ColorDrawable(Color.WHITE));
            }
        }

        // Booster cards, MultiPack cards and BestDeals items whose sku contains quint_booster_2
        // show the time-left label; the bracketed text is set exactly as written.
        if (getCardData().category.equals(ProductCategory.Booster)) {
            viewHolder.timeLeftTextView.setText("[[store-scene.time-left]]");
            viewHolder.timeLeftTextView.setVisibility(View.VISIBLE);
        }
        if (getCardData().category.equals(ProductCategory.BestDeals) && getCardData().sku.contains("quint_booster_2")) {
            viewHolder.timeLeftTextView.setText("[[store-scene.time-left]]");
            viewHolder.timeLeftTextView.setVisibility(View.VISIBLE);

        }
        if (getCardData().category.equals(ProductCategory.MultiPack)) {
            viewHolder.timeLeftTextView.setText("[[store-scene.time-left]]");
            viewHolder.timeLeftTextView.setVisibility(View.VISIBLE);
        }
        // The initial state comes from the data; the non-animated activation path only starts the
        // bouncing image.
        if (getCardData().isActive) {
            activateProduct(false);
        } else {
            unactivateProduct(getCardData().available);
        }
        // Hidden after activate and unactivate have run, so only the sale branch below can show
        // the struck-out price.
        viewHolder.saleStrikedOutPrice.setVisibility(View.GONE);
        if (getCardData().isSaleProduct) {
            // Only the Sales category gets the gradient here; activateProduct applies it to every
            // active card.
            if (getCardData().category == ProductCategory.Sales) {
                setGradientBackground();
            }
            // Sale end and server time are subtracted and passed straight to CountDownTimer as
            // milliseconds; a result of zero or less makes start() finish at once and report
            // expiry.
            long timeRemaining = getCardData().saleEndTime - serverTimeManager.getCurrentTime();
            if (viewHolder.timeLeftBg != null) {
                viewHolder.timeLeftBg.setVisibility(View.GONE);
            }
            saleCountDown =
                            new CountDownTimer(timeRemaining, 1) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Remaining whole seconds (e.g. 3,725,400 ms gives 3725) are
                                    // formatted with days, hours, minutes and seconds; multipack
                                    // cards keep their description.
                                    int timeRemaining = (int) (millisUntilFinished / 1000);
                                    if (!getCardData().productType.equals(ProductType.MultiPack)) {
                                        viewHolder.productExplanation.setText(
                                                        timeUtilities.getTimeAsStringWithDaysHoursMinsSeconds(timeRemaining, true));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry the handler is told which category and slug ran
                                    // out; the card's views are not changed here.
                                    StoreCard.this.getCardHandler().onActivationRunningOut(StoreCard.this.getCardData().category, StoreCard.this.getCardData().slug);
                                }
                            };
            saleCountDown.start();
            // Non-multipack sale cards switch to white text.
            if (!getCardData().productType.equals(ProductType.MultiPack)) {
                viewHolder.productName.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.productExplanation.setTextColor(context.getResources().getColor(R.color.white));
            }
            if (getCardData().saleStrikedOutPrice != null) {
                viewHolder.saleStrikedOutPrice.setVisibility(View.VISIBLE);
                viewHolder.saleStrikedOutPrice.setText(getCardData().saleStrikedOutPrice);
                // Adds the strike-through flag to the struck-out price's paint.
                viewHolder.strikeThroughText(viewHolder.saleStrikedOutPrice);
            }
        }

        // The multipack list is only built when the layout has the recycler view; in every other
        // case the multipack section is hidden.
        if (getCardData().productType == ProductType.MultiPack && viewHolder.multipack_items != null) {
            // Horizontal and not reversed, so pack items scroll side by side in data order.
            recylerViewLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.multipack_items.setLayoutManager(recylerViewLayoutManager);
            multiPackRecyclerViewAdapter = new MultiPackRecyclerViewAdapter(context, picasso, imgixHandler, getCardData());
            viewHolder.multipack_items.setAdapter(multiPackRecyclerViewAdapter);
            viewHolder.multipack_layout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.multipack_layout.setVisibility(View.GONE);
        }

        // The button is first reset to hidden with no listener, so only mystery box cards end up
        // with a visible, clickable info button.
        if (viewHolder.infoBtn != null) {
            viewHolder.infoBtn.setVisibility(View.GONE);
            viewHolder.infoBtn.setOnClickListener(null);
            if (ProductType.MysteryBox == getCardData().productType) {
                viewHolder.infoBtn.setVisibility(View.VISIBLE);
                viewHolder.infoBtn.setTag(MYSTERY_BOX_INFO_BTN_TAG);
                viewHolder.infoBtn.setOnClickListener(this);
            }
        }

    }

    /**
     * Counts one full charge interval (e.g. interval 600 gives 600,000 ms). On finish it either
     * hides the subtitle at full capacity or starts itself again. Each restart replaces
     * energyRechargeCountDown, so cancelling that field stops the current link of the chain.
     */
    private void startNewTimer() {
        energyRechargeCountDown = new CountDownTimer(getCardData().charges.getCharges().getInterval() * MILLI_IN_SECOND, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
                String timeLeft = String.format("%s %s", getCardData().chargeHeader,
                                timeUtilities.getTimeAsStringWithHours(millisUntilFinished / 1000));
                viewHolder.headerSubTitleDynamic.setText(timeLeft);

            }

            @Override
            public void onFinish() {
                if (getCardData().charges.getCharges().getBalance() >= getCardData().charges.getCharges().getCapacity()) {
                    viewHolder.headerSubTitleParent.setVisibility(View.GONE);
                } else {
                    startNewTimer();
                }

            }
        };
        energyRechargeCountDown.start();

    }

    /**
     * Waits for a global layout pass so the card has a real width and height. It then sizes the
     * background to the card and the triangle to a square whose side is the card height (a 300 px
     * tall card gives a 300 × 300 triangle), and removes the listener so the resize runs once.
     */
    private void setUiAfterViewHasBeenMeasured() {
        ViewTreeObserver treeObserver = viewHolder.card.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewHolder.cardBackground.setLayoutParams(new RelativeLayout.LayoutParams(
                                                viewHolder.card.getWidth(),
                                                viewHolder.card.getHeight()));
                                viewHolder.cardBackgroundTriangle.getLayoutParams().height
                                                = viewHolder.card.getHeight();
                                viewHolder.cardBackgroundTriangle.getLayoutParams().width
                                                = viewHolder.card.getHeight();

                                setDescriptionAsNoticeableIfAppropriate();

                                // removeOnGlobalLayoutListener exists from API 16; older devices
                                // use the earlier name of the same call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    viewHolder.card.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(this);
                                } else {
                                    viewHolder.card.getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(this);
                                }
                            }
                        });
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Inflates with a clone of the system inflater bound to the given context; attachToRoot is
        // false because the RecyclerView attaches item views itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater contextInflater = inflater.cloneInContext(context);
        View cardView = contextInflater.inflate(layoutId, viewGroup, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.Store;
    }

    /**
     * Switches to the active look: marks the data active, shows the active icon, and turns the
     * price button into a time-left display.
     */
    public void activateProduct(boolean animateActivation) {
        Log.i(LOGTAG, "Activating product - animateActivation: " + animateActivation);
        getCardData().isActive = true;
        viewHolder.divider.setVisibility(View.INVISIBLE);
        // The placeholder is the opaque RGB background color from the data, shown until the image
        // arrives.
        picasso.load(getCardData().activeIcon)
                        .placeholder(
                                        new ColorDrawable(Color.argb(255,
                                                                        getCardData().backgroundColorRed,
                                                                        getCardData().backgroundColorGreen,
                                                                        getCardData().backgroundColorBlue)))
                        .into(viewHolder.productImage);

        // While active, the price button shows remaining time on a white outline instead of a
        // price.
        viewHolder.priceButton.setBackgroundResource(R.drawable.rounded_stroke_white_low_radius);
        viewHolder.gemCost.setVisibility(View.GONE);
        viewHolder.saleStrikedOutPrice.setVisibility(View.GONE);
        viewHolder.timeLeftTextView.setVisibility(View.VISIBLE);
        viewHolder.priceButton.setVisibility(View.VISIBLE);
        // Remove-ads products (the category itself, or BestDeals with either remove_ads sku) and
        // video achievements get no countdown, and their price layout is hidden.
        if (getCardData().category == ProductCategory.RemoveAds) {
            viewHolder.priceLayout.setVisibility(View.GONE);
        } else if (getCardData().category == ProductCategory.BestDeals && (getCardData().sku.equals("remove_ads_2") || getCardData().sku.equals("remove_ads_1"))) {
            viewHolder.priceLayout.setVisibility(View.GONE);
        } else if (getCardData().category.equals(ProductCategory.VideoAchievement)) {
            viewHolder.priceLayout.setVisibility(View.GONE);
        } else {
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            // The timer starts from the stored secondsRemaining (e.g. 125 gives 125,000 ms). Each
            // tick writes the truncated seconds back to the data, so a card rebuilt from the same
            // data resumes from there.
            timeLeftCountDown =
                            new CountDownTimer(getCardData().secondsRemaining * MILLI_IN_SECOND,
                                            1) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    int remainingSecondsLeft = (int) (millisUntilFinished / 1000);
                                    getCardData().secondsRemaining = remainingSecondsLeft;
                                    setTimeLeft(remainingSecondsLeft);
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry, the remaining time is reset to the full duration
                                    // for the next activation, the data is marked inactive, and
                                    // the handler is told which product ran out.
                                    getCardData().secondsRemaining = getCardData().duration;
                                    getCardData().isActive = false;

                                    getCardHandler().onActivationRunningOut(StoreCard.this.getCardData().category, StoreCard.this.getCardData().slug);
                                }
                            };
            timeLeftCountDown.start();
        }
        // White text is set before the noticeable-description check, so that check's orange color
        // wins when it applies.
        viewHolder.productName.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.productExplanation.setTextColor(context.getResources().getColor(R.color.white));
        setDescriptionAsNoticeableIfAppropriate();
        // Listeners are removed so tapping an active product starts no trade or purchase.
        viewHolder.baseCard.setOnClickListener(null);
        viewHolder.card.setOnClickListener(null);
        setGradientBackground();
        // Animated activation hides the content and plays the full chain, which ends in the
        // bounce; otherwise the image just starts bouncing.
        if (animateActivation) {
            animateActivation();
        } else {
            animateProductImageBouncing();
        }
    }

    @VisibleForTesting
    protected void setTimeLeft(long timeRemaining) {
        String value;
        switch (getCardData().category) {
            case RemoveAds:
            case BestDeals:
                value = timeUtilities.getTimeAsStringUpWithDaysOrMinutes(timeRemaining);
                break;
            case Booster:
            default:
                value = timeUtilities.getTimeAsStringUpWithMinutesOrHours(timeRemaining);
                break;
        }
        viewHolder.priceButton.setText(value);
    }

    /**
     * Switches to the purchasable look; isAvailable decides whether card taps are handled and
     * whether the price button is green or gray.
     */
    public void unactivateProduct(boolean isAvailable) {
        getCardData().isActive = false;
        // Stored first because setPrice and the gem and ticket color checks read available and
        // isActive from the data.
        getCardData().available = isAvailable;
        if (getCardData().showDividerLine) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }
        if (isAvailable) {
            viewHolder.card.setOnClickListener(this);
            if (viewHolder.baseCard != null)
                viewHolder.baseCard.setOnClickListener(this);
            viewHolder.priceButton.setBackgroundResource(R.drawable.rounded_background_green);
        } else {
            viewHolder.card.setOnClickListener(null);
            viewHolder.baseCard.setOnClickListener(null);
            viewHolder.priceButton.setBackgroundResource(R.drawable.rounded_background_gray_lighter);
        }
        viewHolder.timeLeftTextView.setVisibility(View.GONE);
        setPrice();
        // The inactive icon is loaded over the same background-color placeholder used for the
        // active icon.
        picasso.load(getCardData().icon)
                        .placeholder(
                                        new ColorDrawable(Color.argb(255,
                                                                        getCardData().backgroundColorRed,
                                                                        getCardData().backgroundColorGreen,
                                                                        getCardData().backgroundColorBlue)))
                        .into(viewHolder.productImage);
        // Stops the bouncing animation that activateProduct started.
        viewHolder.productImage.clearAnimation();
        // Restores the white background and hides the triangle; the black text set next can still
        // be overridden by the noticeable-description check at the end.
        viewHolder.cardBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
        viewHolder.cardBackgroundTriangle.setVisibility(View.GONE);
        viewHolder.productName.setTextColor(context.getResources().getColor(R.color.black));
        viewHolder.productExplanation.setTextColor(context.getResources().getColor(R.color.black));
        setDescriptionAsNoticeableIfAppropriate();
    }

    /**
     * Chooses one price display, in this order: ticket price, gem price, video achievement (no
     * price), FreeStuff reward amount, then the store price on the button. For example, data with
     * both ticketPrice 5 and gemPrice 100 shows 5 with the ticket icon.
     */
    private void setPrice() {
        viewHolder.saleStrikedOutPrice.setVisibility(View.GONE);

        // Both currency branches require the product to be inactive; unactivateProduct clears
        // isActive before calling here.
        if (getCardData().ticketPrice != null && !getCardData().isActive) {
            viewHolder.priceButton.setVisibility(View.GONE);
            viewHolder.gemCost.setVisibility(View.VISIBLE);
            setTicketPrice();
        } else if (getCardData().gemPrice != null && !getCardData().isActive) {
            viewHolder.priceButton.setVisibility(View.GONE);
            viewHolder.gemCost.setVisibility(View.VISIBLE);
            switch (getCardData().category) {
                default:
                    setGemPrice();
                    break;
            }

        } else if (getCardData().category.equals(ProductCategory.VideoAchievement)) {
            viewHolder.priceLayout.setVisibility(View.GONE);
        } else if (getCardData().category == ProductCategory.FreeStuff) {
            viewHolder.priceButton.setVisibility(View.GONE);
            viewHolder.gemCost.setVisibility(View.VISIBLE);
            // FreeStuff shows the reward amount (gemAmount 20 gives "+20"), with an icon picked by
            // sku.
            viewHolder.gemPrice.setText("+" + getCardData().gemAmount);
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.black));
            if (getCardData().sku.equals(COIN_REWARD_SLUG)) {
                viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tournament_coin, 0);
            } else if (getCardData().sku.equals(TICKET_REWARD_SLUG)) {
                viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ticket_small, 0);
            } else {
                viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gem_icon, 0);
            }
            // Offer wall items drop the amount and show only the arrow icon, replacing the icon
            // set above.
            if (getCardData().productType.equals(ProductType.OfferWallPack)
                            || getCardData().productType.equals(ProductType.TicketOfferWallPack)) {
                viewHolder.gemPrice.setText("");
                viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_options_arrow_right, 0);
            }
        } else {
            // Store-priced items hide the gem cost and show the data's price string on the button.
            viewHolder.gemCost.setVisibility(View.GONE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);
            viewHolder.priceButton.setVisibility(View.VISIBLE);

            viewHolder.priceButton.setText(getCardData().price);
        }
    }

    /**
     * Text color ranks unavailability first: an unavailable item is gray whether or not it is
     * affordable. An available item is red when the handler says the gem price can't be afforded,
     * and black otherwise.
     */
    private void setGemPrice() {
        viewHolder.gemPrice.setText(String.valueOf(getCardData().gemPrice));
        viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gem_icon, 0);
        if (!getCardData().available) {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.gray_primary_lighter));
        } else if (!storeCardHandler.canAffordPurchase(getCardData().gemPrice)) {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.red_primary));
        } else {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Same color rules as setGemPrice, using the ticket icon and the handler's ticket
     * affordability check.
     */
    private void setTicketPrice() {
        viewHolder.gemPrice.setText(String.valueOf(getCardData().ticketPrice));
        viewHolder.gemPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ticket_small, 0);
        if (!getCardData().available) {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.gray_primary_lighter));
        } else if (!storeCardHandler.canAffordTicketPurchase(getCardData().ticketPrice)) {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.red_primary));
        } else {
            viewHolder.gemPrice.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Only ever applies the smaller orange style; with the flag off it changes nothing, so callers
     * set the normal text color beforehand.
     */
    private void setDescriptionAsNoticeableIfAppropriate() {
        if (getCardData().noticeableDescription) {
            viewHolder.productExplanation.setTextSize(9);
            viewHolder.productExplanation.setTextColor(context.getResources().getColor(R.color.orange_primary));
        }
    }

    /**
     * Installs a PaintDrawable whose shader factory rebuilds the gradient whenever the drawable is
     * resized, so it matches the card's current bounds.
     */
    private void setGradientBackground() {
        ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Gradient stops run black at 0, half the background color at 0.67, and the full
                // background color at 1.
                int r = getCardData().backgroundColorRed;
                int g = getCardData().backgroundColorGreen;
                int b = getCardData().backgroundColorBlue;
                int color1 = Color.argb(255, r, g, b);
                int color2 = Color.argb(255, r / 2, g / 2, b / 2);
                int color3 = Color.argb(255, 0, 0, 0);
                // Diagonal gradient through the center, from black to the background color
                double k = -1.0 / (((double) (0 - height) / (double) (width + 0))) * 0.35;
                int centerX = width / 2;
                int centerY = height / 2;
                // For 400 × 200 with k 0.7: offsetX 142, startX 58, offsetY 99, extraX 82, extraY
                // 57, each truncated by its int cast. The gradient then runs from (-24, 256) to
                // (424, -56), from bottom left to top right.
                int offsetX = (int) ((height - centerY) / k);
                int startX = centerX - offsetX;
                int offsetY = (int) (offsetX * k);
                int extraX = (int) (startX / k);
                int extraY = (int) (extraX * k);
                return new LinearGradient(startX - extraX,
                                centerY + offsetY + extraY,
                                centerX + offsetX + extraX,
                                centerY - offsetY - extraY,
                                new int[] {
                                                color3, color2, color1
                                },
                                new float[] {
                                                0, 0.67f, 1
                                }, Shader.TileMode.CLAMP);
            }
        };

        // A RectShape keeps the drawable square-cornered, and setting it replaces the card's
        // previous background.
        PaintDrawable p = new PaintDrawable();
        p.setShape(new RectShape());
        p.setShaderFactory(sf);
        viewHolder.card.setBackground(p);
    }

    @Override
    public void disposeCardView() {
        // The timers hold references to this card and its views, so they are cancelled before the
        // base class disposes the card.
        if (timeLeftCountDown != null) {
            timeLeftCountDown.cancel();
        }
        if (saleCountDown != null) {
            saleCountDown.cancel();
        }
        if (energyRechargeCountDown != null) {
            energyRechargeCountDown.cancel();
        }
        super.disposeCardView();


    }

    /**
     * Cancels the same timers as disposeCardView but leaves the rest of the card alone; cancelling
     * a stopped timer does nothing, so repeated calls are harmless.
     */
    public void onRemoveCard() {
        if (timeLeftCountDown != null) {
            timeLeftCountDown.cancel();
        }
        if (saleCountDown != null) {
            saleCountDown.cancel();
        }
        if (energyRechargeCountDown != null) {
            energyRechargeCountDown.cancel();
        }

    }

    @Override
    public void onClick(View view) {
        // Taps on the card body: a ticket or gem price means an in-game trade; otherwise the
        // category and product type choose the action.
        if (view.equals(viewHolder.baseCard) || view.equals(viewHolder.card)) {
            if (this.getCardData().ticketPrice != null || this.getCardData().gemPrice != null) {
                this.getCardHandler().onTrade(this.getCardData().sku, this.getCardData().category, this);
            } else {
                // FreeStuff: offer wall items open the gem or ticket offer wall, and any other
                // item requests a rewarded ad for gemAmount.
                if (this.getCardData().category == ProductCategory.FreeStuff) {
                    if (this.getCardData().productType.equals(ProductType.OfferWallPack)) {
                        Log.d(LOGTAG, "Request for offerwall");
                        this.storeCardHandler.onRequestOfferWall("Gems");
                    } else if (this.getCardData().productType.equals(ProductType.TicketOfferWallPack)) {
                        Log.d(LOGTAG, "Request for ticket offerwall");
                        this.storeCardHandler.onRequestOfferWall("Tickets");
                    } else {
                        Log.d(LOGTAG, "Request to watch ad");
                        this.storeCardHandler.onWatchRewardedAd(this.getCardData().gemAmount, this.getCardData().slug, this.getCardData().sku);
                    }

                } else if (this.getCardData().category == ProductCategory.VideoAchievement) {
                    Log.d(LOGTAG, "Request to watch ad");
                    // Only the last video before the target carries the real reward. With rvTarget
                    // 5, counts 0 to 3 send amount 1 and "Continue", and count 4 sends rvAmount
                    // and rvType.
                    if (this.getCardData().rvCount == this.getCardData().rvTarget - 1) {
                        this.storeCardHandler.onWatchRewardedAd(this.getCardData().rvAmount, this.getCardData().rvType, this.getCardData().sku);
                    } else {
                        this.storeCardHandler.onWatchRewardedAd(1, "Continue", this.getCardData().sku);
                    }

                } else {
                    // Every other category is a store purchase by sku.
                    this.getCardHandler().onPurchase(this.getCardData().sku, this.getCardData().category, this);

                }

            }
        } else {
            // Other views are only acted on for mystery box cards whose tag is the constant set in
            // setupCardView.
            Object tag = view.getTag();
            if (tag != null && (ProductType.MysteryBox == this.getCardData().productType) && (MYSTERY_BOX_INFO_BTN_TAG == tag)) {
                this.getCardHandler().onMysteryBoxInfoBtnClick();
            }
        }

    }

    /**
     * Hides everything that later fades in, then starts the chain: background slide, triangle
     * slide, image fade, text fade with bouncing, time-left fade. Each step starts from the
     * previous step's end callback.
     */
    private void animateActivation() {
        viewHolder.productImage.setVisibility(View.INVISIBLE);
        viewHolder.productTextLayout.setVisibility(View.INVISIBLE);
        viewHolder.timeLeftTextView.setVisibility(View.INVISIBLE);
        viewHolder.priceButton.setVisibility(View.INVISIBLE);
        animateCardBackgroundIn();
    }

    private void animateCardBackgroundIn() {
        Animation cardBackgroundAnimation = AnimationUtils.loadAnimation(
                        context,
                        R.anim.store_product_activation_background_slide_in);

        cardBackgroundAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The triangle becomes visible as the background starts sliding,
                                // and is hidden again when its own animation ends.
                                viewHolder.cardBackgroundTriangle.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                animateCardBackgroundTriangleOut();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

        // Reset and clearAnimation let the slide begin from its first frame even if an earlier
        // activation animation is still attached.
        cardBackgroundAnimation.reset();
        viewHolder.cardBackground.clearAnimation();
        viewHolder.cardBackground.startAnimation(cardBackgroundAnimation);
    }

    /**
     * Second step: slides the triangle, then hides it and fades in the product image.
     */
    private void animateCardBackgroundTriangleOut() {
        Animation cardBackgroundAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.store_product_activation_background_triangle_slide_in);

        cardBackgroundAnimation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                viewHolder.cardBackgroundTriangle.setVisibility(View.GONE);
                                animateProductImageFadeIn();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

        viewHolder.cardBackgroundTriangle.clearAnimation();
        viewHolder.cardBackgroundTriangle.startAnimation(cardBackgroundAnimation);
    }

    /**
     * Third step: fades the image from transparent to opaque over 200 ms after a 70 ms offset; the
     * image is made visible when the fade starts.
     */
    private void animateProductImageFadeIn() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(FADE_IN_DELAY);
        animation.setDuration(FADE_IN_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewHolder.productImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Text fade and bouncing start together once the image is fully visible.
                animateProductTextFadeIn();
                animateProductImageBouncing();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewHolder.productImage.clearAnimation();
        viewHolder.productImage.startAnimation(animation);
    }

    /**
     * Plays the bouncing animation resource on the product image; unactivateProduct's
     * clearAnimation stops it.
     */
    private void animateProductImageBouncing() {
        Animation productImageAnimation = AnimationUtils.loadAnimation(context,
                        R.anim.store_booster_bouncing_anim);
        productImageAnimation.reset();
        viewHolder.productImage.clearAnimation();
        viewHolder.productImage.startAnimation(productImageAnimation);
    }

    /**
     * Fourth step: the same fade for the name and description block, followed by the time-left
     * fade.
     */
    private void animateProductTextFadeIn() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(FADE_IN_DELAY);
        animation.setDuration(FADE_IN_DURATION);
        animation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                viewHolder.productTextLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                animateTimeLeftCounterFadeIn();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
        viewHolder.productTextLayout.clearAnimation();
        viewHolder.productTextLayout.startAnimation(animation);
    }

    /**
     * Animates the whole price layout, making the time-left label and price button visible when it
     * starts.
     */
    private void animateTimeLeftCounterFadeIn() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setStartOffset(FADE_IN_DELAY);
        animation.setDuration(FADE_IN_DURATION);
        animation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                viewHolder.timeLeftTextView.setVisibility(View.VISIBLE);
                                viewHolder.priceButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
        viewHolder.priceLayout.clearAnimation();
        viewHolder.priceLayout.startAnimation(animation);
    }

    /**
     * Refreshes the video achievement progress. With increment the stored count goes up first:
     * rvCount 2 of target 5 becomes 3 and shows "3/5" followed by the translated completed label.
     */
    public void updateRVCard(boolean increment) {
        if (increment) {
            getCardData().rvCount = getCardData().rvCount + 1;
        }
        // Once the count reaches or passes the target, the progress section is hidden.
        if (getCardData().rvCount >= getCardData().rvTarget) {
            viewHolder.videoAchievementLayout.setVisibility(View.GONE);
        } else {
            viewHolder.videoAchievementLayout.setVisibility(View.VISIBLE);
        }
        // Video achievement cards never show a price.
        viewHolder.priceLayout.setVisibility(View.GONE);
        // Max and secondary progress are both the target, so the gray track spans the whole bar
        // and the green part shows the count.
        viewHolder.progressBar.setMax(getCardData().rvTarget);
        viewHolder.progressBar.setProgress(getCardData().rvCount);
        viewHolder.progressBar.setSecondaryProgressColor(context.getResources().getColor(R.color.gray_secondary));
        viewHolder.progressBar.setProgressColor(context.getResources().getColor(R.color.green_primary));
        viewHolder.progressBar.setSecondaryProgress(getCardData().rvTarget);
        viewHolder.progressBar.setDrawRoundRectProgressbar(true);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // The completed label is looked up through the translation handler by its key.
        String completedString = translationHandler.translate("[[game-history-scene.completed]]").toString();
        viewHolder.rvPrgressText.setText(String.format("%d/%d %s", getCardData().rvCount, getCardData().rvTarget, completedString));
    }

    /**
     * Holds direct references to every view the card touches, looked up once per inflated item
     * view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView headerTitle;
        public GothamTextView productFlagText;
        public GothamTextView productName;
        public GothamTextView productExplanation;
        public GothamTextView timeLeftTextView;
        public RelativeLayout timeLeftBg;
        public SolvoTecButton priceButton;
        public ImageView productImage;
        public View divider;
        public LinearLayout card;

        public PicassoLayout baseCard;

        public LinearLayout cardBackground;
        public View cardBackgroundTriangle;
        public LinearLayout productTextLayout;
        public LinearLayout priceLayout;
        public LinearLayout gemCost;
        public GothamTextView gemPrice;
        public GothamTextView saleStrikedOutPrice;

        public RecyclerView multipack_items;
        public LinearLayout multipack_layout;

        public RelativeLayout videoAchievementLayout;
        public ProgressIndicator progressBar;
        public GothamTextView rvPrgressText;
        public LinearLayout headerSubTitleParent;

        public GothamTextView headerSubTitleDynamic;
        public TintableImageView infoBtn;

        /**
         * findViewById returns null for ids the inflated layout lacks, which is why several call
         * sites check baseCard, timeLeftBg, multipack_items, videoAchievementLayout or infoBtn
         * before use.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            headerTitle = (GothamTextView) itemView.findViewById(R.id.title);
            headerSubTitleParent = (LinearLayout) itemView.findViewById(R.id.sub_title_parent);
            headerSubTitleDynamic = (GothamTextView) itemView.findViewById(R.id.sub_title_dynamic);

            productFlagText = (GothamTextView) itemView.findViewById(R.id.product_flag);
            productName = (GothamTextView) itemView.findViewById(R.id.product_name);
            productExplanation = (GothamTextView) itemView.findViewById(R.id.product_explanation);
            timeLeftTextView = (GothamTextView) itemView.findViewById(R.id.time_left);
            timeLeftBg = (RelativeLayout) itemView.findViewById(R.id.time_left_bg);
            priceButton = (SolvoTecButton) itemView.findViewById(R.id.price_button);
            productImage = (ImageView) itemView.findViewById(R.id.product_image);
            divider = itemView.findViewById(R.id.thin_divider);
            card = (LinearLayout) itemView.findViewById(R.id.store_card);
            baseCard = (PicassoLayout) itemView.findViewById(R.id.base_store_card);
            cardBackground = (LinearLayout) itemView.findViewById(R.id.product_background);
            cardBackgroundTriangle = itemView.findViewById(R.id.product_background_triangle);
            productTextLayout = (LinearLayout) itemView.findViewById(R.id.product_text);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.price_layout);
            gemCost = (LinearLayout) itemView.findViewById(R.id.gem_cost);
            gemPrice = (GothamTextView) itemView.findViewById(R.id.gem_price);

            saleStrikedOutPrice = (GothamTextView) itemView.findViewById(R.id.sale_striked_out_price);

            multipack_items = (RecyclerView) itemView.findViewById(R.id.multipack_items);
            multipack_layout = (LinearLayout) itemView.findViewById(R.id.product_multi);

            videoAchievementLayout = (RelativeLayout) itemView.findViewById(R.id.video_achievement);
            infoBtn = (TintableImageView) itemView.findViewById(R.id.info_btn);
            progressBar = (ProgressIndicator) itemView.findViewById(R.id.video_achievement_progress);
            rvPrgressText = (GothamTextView) itemView.findViewById(R.id.tv_video_progress);
        }

        /**
         * ORs in the strike-through flag, so the paint flags already on the view are kept.
         */
        void strikeThroughText(TextView textview) {
            textview.setPaintFlags(textview.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
