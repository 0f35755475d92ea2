/*
 * Shows three consumable buttons (fifty-fifty, two picks, right answer) together with a gem
 * balance, and reports taps to a listener as a fixed string key per button. Every constructor
 * inflates the layout into this view and looks up all child views, so the fields are ready before
 * any public method runs. setUpConsumableUi sets margins and backgrounds and, for non-standard
 * cards, hides the right-answer button. setUpConsumableGemsView then writes the gem total and, for
 * each button, either a gem cost or a translated free tag taken from its ConsumableConfig. Both
 * methods set button backgrounds, so whichever runs later decides the final background.
 */
package com.solvotec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;

import app.events.ConsumableConfig;

public class ConsumableWidget extends LinearLayout {

    /**
     * Clickable container for the fifty-fifty button; its layout params and background are
     * replaced by both setup methods.
     */
    private LinearLayout fiftyFiftyConsumable;
    private ImageView fiftyFiftyIcon;

    private LinearLayout twoPicksConsumable;
    private ImageView twoPicksIcon;

    private LinearLayout rightAnswerConsumable;

    /**
     * Wraps the overall gem balance; it is made visible whenever any of the three consumables has
     * no free uses left, and nothing in this class hides it again.
     */
    private LinearLayout totalGemsBalanceViewContainer;
    private LinearLayout consumableWidgetParent;
    private LinearLayout consumableWidgetContainer;
    /**
     * Rows holding each button's icon and gem image; their layout params (top and right margins)
     * are replaced depending on whether that consumable is shown as paid or free.
     */
    private LinearLayout fiftyFiftyIconAndGemViewLayout;
    private LinearLayout twoPicksIconAndGemViewLayout;
    private LinearLayout rightAnswerIconAndGemViewLayout;

    private ImageView fiftyFiftyGemImageView;
    private ImageView twoPicksGemImageView;
    private ImageView rightAnswerGemImageView;

    private GothamTextView twoPicksGemCostView;
    private GothamTextView fiftyFiftyConsumableGemCostView;
    private GothamTextView rightAnswerGemCostView;
    private GothamTextView gemCountView;

    /**
     * Free-tag badge per button, shown only when the consumable has a free or free-buff balance
     * above zero.
     */
    private ImageView fiftyFiftyFreeTag;
    private ImageView twoPicksFreeTag;
    private ImageView rightAnswerFreeTag;

    private GothamTextView fiftyFiftyFreeTextView;
    private GothamTextView twoPicksFreeTextView;
    private GothamTextView rightAnswerFreeTextView;
    private GothamTextView myGemsTextView;

    /**
     * Receives taps; it may stay null, in which case taps are ignored.
     */
    private ConsumableWidgetListener listener;

    public void setListener(ConsumableWidgetListener listener) {
        this.listener = listener;
    }

    public ConsumableWidgetListener getListener() {
        return listener;
    }

    public ConsumableWidget(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ConsumableWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ConsumableWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }


    /**
     * Inflates widget_match_consumable with this view as root, so its children attach directly to
     * this LinearLayout, then caches each child by id. The casts assume the layout declares these
     * ids with matching view types; an id missing from the layout yields null, and the
     * setOnClickListener calls below would then throw.
     */
    private void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View parentView = layoutInflater.inflate(R.layout.widget_match_consumable, this);

        myGemsTextView = (GothamTextView) parentView.findViewById(R.id.my_gems_textview);
        gemCountView = (GothamTextView) parentView.findViewById(R.id.gem_count);
        totalGemsBalanceViewContainer = (LinearLayout) parentView.findViewById(R.id.my_gems_view_container);
        fiftyFiftyConsumableGemCostView = (GothamTextView) parentView.findViewById(R.id.fifty_fifty_consumable_gem_cost);
        fiftyFiftyIconAndGemViewLayout = (LinearLayout) parentView.findViewById(R.id.fifty_fifty_icon_and_gem_view_layout);
        fiftyFiftyGemImageView = (ImageView) parentView.findViewById(R.id.fifty_fifty_gem_view);

        consumableWidgetContainer = (LinearLayout) parentView.findViewById(R.id.consumable_widget_container);
        consumableWidgetParent = (LinearLayout) parentView.findViewById(R.id.consumable_view);
        fiftyFiftyConsumable = (LinearLayout) parentView.findViewById(R.id.button_fifty_fifty);
        fiftyFiftyIcon = (ImageView) parentView.findViewById(R.id.imageView2);
        twoPicksIcon = (ImageView) parentView.findViewById(R.id.two_picks_icon);
        twoPicksConsumable = (LinearLayout) parentView.findViewById(R.id.button_two_picks);

        twoPicksIconAndGemViewLayout = (LinearLayout) parentView.findViewById(R.id.two_picks_icon_and_gem_view_layout);
        rightAnswerIconAndGemViewLayout = (LinearLayout) parentView.findViewById(R.id.right_answer_icon_and_gem_view_layout);

        twoPicksGemImageView = (ImageView) parentView.findViewById(R.id.two_picks_gem_view);
        rightAnswerGemImageView = (ImageView) parentView.findViewById(R.id.right_answer_gem_view);

        twoPicksGemCostView = (GothamTextView) parentView.findViewById(R.id.two_picks_gem_cost);
        rightAnswerGemCostView = (GothamTextView) parentView.findViewById(R.id.right_answer_gem_cost);

        rightAnswerConsumable = (LinearLayout) parentView.findViewById(R.id.button_right_answer);

        fiftyFiftyFreeTag = (ImageView) parentView.findViewById(R.id.fifty_fifty_free_tag);
        twoPicksFreeTag = (ImageView) parentView.findViewById(R.id.double_chance_free_tag);
        rightAnswerFreeTag = (ImageView) parentView.findViewById(R.id.right_answer_free_tag);

        fiftyFiftyFreeTextView = (GothamTextView) parentView.findViewById(R.id.fifty_fifty_free_text_view);
        twoPicksFreeTextView = (GothamTextView) parentView.findViewById(R.id.double_chance_free_text_view);
        rightAnswerFreeTextView = (GothamTextView) parentView.findViewById(R.id.right_answer_free_text_view);

        // Each button reports its own constant key, and the listener can tell buttons apart only
        // by this string, so changing a value changes what every listener receives.
        fiftyFiftyConsumable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onConsumableWidgetClicked("fifty_fifty_consumable");
                }
            }
        });
        twoPicksConsumable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onConsumableWidgetClicked("two_picks_consumable");
                }

            }
        });
        rightAnswerConsumable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listener != null) {
                    listener.onConsumableWidgetClicked("right_answer_consumable");
                }

            }
        });
    }

    public void setUpConsumableUi(boolean isStandardCard, String languageCode) {

        // One params object with weight 1 is shared by all buttons, so extra width is split
        // equally between the visible ones: a third each for three buttons, half each for two.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);

        int horizontalMargin = (int) getResources().getDimension(R.dimen.consumable_widget_margin);

        // Standard cards show all three buttons on white backgrounds with the base margin on each
        // side.
        if (isStandardCard) {
            buttonParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);

            fiftyFiftyConsumable.setLayoutParams(buttonParams);
            fiftyFiftyConsumable.setBackgroundResource(R.drawable.rounded_background_white_low_radius);

            twoPicksConsumable.setLayoutParams(buttonParams);
            twoPicksConsumable.setBackgroundResource(R.drawable.rounded_background_white_low_radius);

            rightAnswerConsumable.setLayoutParams(buttonParams);
            rightAnswerConsumable.setBackgroundResource(R.drawable.rounded_background_white_low_radius);
        } else {
            // Non-standard cards double the side margin, e.g. a 6px dimension becomes 12px left
            // and 12px right, and drop the right-answer button with GONE so it takes no space.
            horizontalMargin = horizontalMargin * 2;

            buttonParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);

            rightAnswerConsumable.setVisibility(View.GONE);

            fiftyFiftyConsumable.setLayoutParams(buttonParams);
            // Only the fifty-fifty button gets the blue background here; if
            // setUpConsumableGemsView runs afterwards, it replaces this with white or the red
            // gradient.
            fiftyFiftyConsumable.setBackgroundResource(R.drawable.rounded_background_blue_low_radius);

            twoPicksConsumable.setLayoutParams(buttonParams);
            twoPicksConsumable.setBackgroundResource(R.drawable.rounded_background_white_low_radius);

            // Free-tag text keeps its laid-out size for codes starting with "en"; codes starting
            // with "fr" get 9sp and every other code 10sp. languageCode must not be null here,
            // because startsWith is called on it. This sizing applies only to the two buttons
            // shown on non-standard cards.
            if (!languageCode.startsWith("en")) {
                if (languageCode.startsWith("fr")) {
                    fiftyFiftyFreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    twoPicksFreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                } else {
                    fiftyFiftyFreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                    twoPicksFreeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            }
        }
    }

    public LinearLayout getFiftyFiftyConsumable() {
        return fiftyFiftyConsumable;
    }

    public ImageView getFiftyFiftyConsumableIconView() {
        return fiftyFiftyIcon;
    }

    public ImageView getTwoPicksConsumableIconView() {
        return twoPicksIcon;
    }

    public LinearLayout getTwoPicksConsumable() {
        return twoPicksConsumable;
    }

    public LinearLayout getRightAnswerConsumable() {
        return rightAnswerConsumable;
    }

    /**
     * Shows the string exactly as given; no number formatting or parsing takes place.
     */
    public void setGemCount(final String gemCount) {
        gemCountView.setText(gemCount);
    }

    /**
     * Returns whatever text the counter currently shows, e.g. "120" after setUpConsumableGemsView
     * was called with 120.
     */
    public String getTotalGemCountValue() {
        return gemCountView.getText().toString();
    }

    /**
     * @param translationHandler           - used to translate the free tag text
     * @param fiftyFiftyConsumableObject   - a consumable object containing all relevant information for the fifty fifty consumable
     * @param twoPicksConsumableObject     - a consumable object containing all relevant information for the two pick consumable
     * @param rightAnswerConsumableObject  - a consumable object containing all relevant information for the right answer consumable
     * @param sumTotalGemsAvailableForGems - the gem count shown in the widget
     */
    public void setUpConsumableGemsView(final TranslationHandler translationHandler, final ConsumableConfig fiftyFiftyConsumableObject,
                                        final ConsumableConfig twoPicksConsumableObject,
                                        final ConsumableConfig rightAnswerConsumableObject,
                                        final int sumTotalGemsAvailableForGems) {

        // The gem total is written first, then each button is filled from its own config. All
        // three configs must be non-null, since their fields are read directly.
        setGemCount(String.valueOf(sumTotalGemsAvailableForGems));

        setFiftyFiftyConsumableView(translationHandler, fiftyFiftyConsumableObject);

        setTwoPicksConsumableView(translationHandler, twoPicksConsumableObject);

        setRightAnswerConsumableView(translationHandler, rightAnswerConsumableObject);
    }

    /**
     * Passes the count as the only argument to translate for the free-tag key, so a count of 3
     * reaches the translation as 3.
     */
    private String getFreeTagText(TranslationHandler translationHandler, int quantityOfFreeConsumables) {
        String freeTagString = "[[consumables-free-tag]]";
        return translationHandler.translate(freeTagString, new Object[]{quantityOfFreeConsumables});
    }

    /**
     * Chooses between paid and free presentation. Paid applies when both freeBuffBalance and
     * freeBalance are zero or negative: the gem icon and the getGemsCostPostFree value appear, the
     * free tag is hidden, and the icon row gets a -20dp top margin. Otherwise the gem cost is
     * hidden, the row gets a -15dp top and 13dp right margin, and the tag shows the free count.
     */
    private void setFiftyFiftyConsumableView(final TranslationHandler translationHandler,
                                             final ConsumableConfig fiftyFiftyConsumableObject) {

        setBackgroundDrawable(fiftyFiftyConsumable, fiftyFiftyConsumableObject);

        int quantity;
        // For example, freeBuffBalance 0 and freeBalance 0 take this paid branch, while
        // freeBuffBalance 0 and freeBalance 2 take the free branch; negative balances count the
        // same as zero.
        if (fiftyFiftyConsumableObject.freeBuffBalance <= 0 && fiftyFiftyConsumableObject.freeBalance <= 0) {
            fiftyFiftyGemImageView.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the tag's space reserved in the layout while it is
            // hidden.
            fiftyFiftyFreeTag.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            params.setMargins(0, MetricsUtilities.convertDpToPixel(-20), 0, 0);
            params.gravity = Gravity.CENTER;
            fiftyFiftyIconAndGemViewLayout.setLayoutParams(params);

            fiftyFiftyConsumableGemCostView.setText(String.valueOf(fiftyFiftyConsumableObject.getGemsCostPostFree()));
            fiftyFiftyConsumableGemCostView.setVisibility(View.VISIBLE);
            // Any consumable shown as paid makes the gem balance visible.
            totalGemsBalanceViewContainer.setVisibility(View.VISIBLE);
            fiftyFiftyFreeTextView.setVisibility(View.INVISIBLE);
        } else {
            fiftyFiftyGemImageView.setVisibility(View.INVISIBLE);
            fiftyFiftyConsumableGemCostView.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            params.setMargins(0, MetricsUtilities.convertDpToPixel(-15), MetricsUtilities.convertDpToPixel(13), 0);
            params.gravity = Gravity.CENTER;
            fiftyFiftyIconAndGemViewLayout.setLayoutParams(params);

            // The free-buff count wins over the plain free count: freeBuffBalance 1 with
            // freeBalance 4 shows 1, and freeBuffBalance 0 with freeBalance 4 shows 4.
            if (fiftyFiftyConsumableObject.freeBuffBalance > 0) {
                quantity = fiftyFiftyConsumableObject.freeBuffBalance;
            } else {
                quantity = fiftyFiftyConsumableObject.freeBalance;
            }
            fiftyFiftyFreeTextView.setText(getFreeTagText(translationHandler, quantity));
            fiftyFiftyFreeTag.setVisibility(View.VISIBLE);
            fiftyFiftyFreeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same paid/free logic as the fifty-fifty button, differing only in margins: -19dp top when
     * paid, -15dp top and 8dp right when free.
     */
    private void setTwoPicksConsumableView(final TranslationHandler translationHandler,
                                           final ConsumableConfig twoPicksConsumableObject) {

        setBackgroundDrawable(twoPicksConsumable, twoPicksConsumableObject);

        int quantity;
        if (twoPicksConsumableObject.freeBuffBalance <= 0 && twoPicksConsumableObject.freeBalance <= 0) {
            twoPicksGemImageView.setVisibility(View.VISIBLE);

            twoPicksGemCostView.setText(String.valueOf(twoPicksConsumableObject.getGemsCostPostFree()));

            twoPicksGemCostView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            linearLayoutParams.setMargins(0, MetricsUtilities.convertDpToPixel(-19), 0, 0);

            linearLayoutParams.gravity = Gravity.CENTER;
            twoPicksIconAndGemViewLayout.setLayoutParams(linearLayoutParams);
            twoPicksFreeTag.setVisibility(View.INVISIBLE);
            twoPicksFreeTextView.setVisibility(View.INVISIBLE);
            totalGemsBalanceViewContainer.setVisibility(View.VISIBLE);
        } else {
            twoPicksGemImageView.setVisibility(View.INVISIBLE);
            twoPicksGemCostView.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams buttonLinearLayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            buttonLinearLayout.setMargins(0, MetricsUtilities.convertDpToPixel(-15), MetricsUtilities.convertDpToPixel(8), 0);
            buttonLinearLayout.gravity = Gravity.CENTER;
            twoPicksIconAndGemViewLayout.setLayoutParams(buttonLinearLayout);
            if (twoPicksConsumableObject.freeBuffBalance > 0) {
                quantity = twoPicksConsumableObject.freeBuffBalance;
            } else {
                quantity = twoPicksConsumableObject.freeBalance;
            }
            twoPicksFreeTextView.setText(getFreeTagText(translationHandler, quantity));
            twoPicksFreeTag.setVisibility(View.VISIBLE);
            twoPicksFreeTextView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Same logic and margins as the two-picks button, applied to the right-answer views. It runs
     * even when setUpConsumableUi has hidden this button, so a right-answer config with no free
     * uses still makes the balance container visible.
     */
    private void setRightAnswerConsumableView(final TranslationHandler translationHandler,
                                              final ConsumableConfig rightAnswerConsumableObject) {

        setBackgroundDrawable(rightAnswerConsumable, rightAnswerConsumableObject);

        int quantity;
        if (rightAnswerConsumableObject.freeBuffBalance <= 0 && rightAnswerConsumableObject.freeBalance <= 0) {
            rightAnswerGemImageView.setVisibility(View.VISIBLE);

            rightAnswerGemCostView.setText(String.valueOf(rightAnswerConsumableObject.getGemsCostPostFree()));

            rightAnswerGemCostView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            linearLayoutParams.setMargins(0, MetricsUtilities.convertDpToPixel(-19), 0, 0);
            linearLayoutParams.gravity = Gravity.CENTER;
            rightAnswerIconAndGemViewLayout.setLayoutParams(linearLayoutParams);
            rightAnswerFreeTag.setVisibility(View.INVISIBLE);
            rightAnswerFreeTextView.setVisibility(View.INVISIBLE);
            totalGemsBalanceViewContainer.setVisibility(View.VISIBLE);
        } else {
            rightAnswerGemImageView.setVisibility(View.INVISIBLE);
            rightAnswerGemCostView.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams buttonLinearLayout = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.match_scene_consumable_gem_view_height));
            buttonLinearLayout.setMargins(0, MetricsUtilities.convertDpToPixel(-15), MetricsUtilities.convertDpToPixel(8), 0);
            buttonLinearLayout.gravity = Gravity.CENTER;
            rightAnswerIconAndGemViewLayout.setLayoutParams(buttonLinearLayout);
            if (rightAnswerConsumableObject.freeBuffBalance > 0) {
                quantity = rightAnswerConsumableObject.freeBuffBalance;
            } else {
                quantity = rightAnswerConsumableObject.freeBalance;
            }
            rightAnswerFreeTextView.setText(getFreeTagText(translationHandler, quantity));
            rightAnswerFreeTag.setVisibility(View.VISIBLE);
            rightAnswerFreeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only freeBuffBalance selects the red gradient. A plain freeBalance above zero keeps the
     * white background even though the free tag is shown, e.g. freeBuffBalance 0 with freeBalance
     * 3 gives white with a free tag.
     */
    private void setBackgroundDrawable(final LinearLayout buttonView, final ConsumableConfig consumableObject) {
        if (consumableObject.freeBuffBalance > 0) {
            buttonView.setBackgroundResource(R.drawable.rounded_background_red_gradient_low_radius);
        } else {
            buttonView.setBackgroundResource(R.drawable.rounded_background_white_low_radius);
        }
    }

    /**
     * Returns this same instance.
     */
    public ConsumableWidget getConsumableWidget() {
        return this;
    }

    /**
     * Tap callback; consumableType is one of the three keys assigned in inflateLayout.
     */
    public interface ConsumableWidgetListener {
        void onConsumableWidgetClicked(final String consumableType);
    }

}
