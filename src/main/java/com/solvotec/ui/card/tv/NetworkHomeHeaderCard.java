/*
 * Renders the header of a network home screen: a follow button, three action buttons, a tappable
 * box, and a background image. setupCardView must run first; it stores the context and view holder
 * that followed, showNetworkBoxState and both countdown setters rely on, and calling those earlier
 * dereferences null. The handler supplies the initial follow state and receives every click. The
 * box switches among three panels according to the play-along phase passed to showNetworkBoxState.
 * Picasso draws the background only after the first layout pass has given the container a size.
 */
package com.solvotec.ui.card.tv;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.card.tv.entity.NetworkHomeHeaderDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.events.PlayAlongPhase;

public class NetworkHomeHeaderCard extends BaseCardView<NetworkHomeHeaderDataUi, BaseNetworkHomeHeaderCardHandler, NetworkHomeHeaderCard.ViewHolder> {

    private final static String LOGTAG = NetworkHomeHeaderCard.class.getSimpleName();

    @Inject
    TranslationHandler translationHandler;
    @Inject
    FeedHeaderCardHelper feedHeaderCardHelper;
    @Inject
    Picasso picasso;

    /**
     * Both fields stay null until setupCardView assigns them.
     */
    private ViewHolder cardViewHolder;
    private Context context;

    public NetworkHomeHeaderCard(Context context, NetworkHomeHeaderDataUi data, BaseCardHandlerProvider<BaseNetworkHomeHeaderCardHandler> cardHandlerProvider) {
        super(context, R.layout.card_network_home_header, data, cardHandlerProvider);
    }

    @Override
    protected void setupCardView(final Context context, final ViewHolder viewHolder) {
        this.context = context;
        this.cardViewHolder = viewHolder;

        // Must come after context is assigned above, because followed reads colors through
        // context.
        followed(getCardHandler().isFollowed(getCardData()));

        viewHolder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onFollowBtnClicked(getCardData());
            }
        });
        viewHolder.howToPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onHowToPlayBtnClicked();
            }
        });
        viewHolder.episodesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onEpisodesBtnClicked();
            }
        });
        viewHolder.castingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onCastingBtnClicked();
            }
        });
        viewHolder.boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardHandler().onBoxClicked();
            }
        });
        // The long-click listener is registered only when the data allows box switching; otherwise
        // a long press on the box reaches no handler.
        if(getCardData().shouldSetSwitchingBoxOption()) {
            viewHolder.boxLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    getCardHandler().onBoxLongClicked();
                    // Returning true consumes the long press, so the box's click listener does not
                    // also fire on release.
                    return true;
                }
            });
        }

        setBackground();

        // Header styling is applied only after every listener and the background hook are in
        // place.
        feedHeaderCardHelper.setCardAsHeader(viewHolder);

        // The handler gets the card data as the final setup step, once the view holder and context
        // fields it may indirectly reach are set.
        getCardHandler().setOriginalNetworkBoxState(getCardData());
    }

    private void setBackground() {
        // Container width and height are zero before layout, so sizing is deferred to the first
        // global layout pass.
        cardViewHolder.cardContainter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Same as the parent
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardViewHolder.cardContainter.getWidth(), cardViewHolder.cardContainter.getHeight());
                // Gives the background exactly the container's measured size, so it covers the
                // card.
                cardViewHolder.cardBackground.setLayoutParams(layoutParams);
                // fit() scales the image to the ImageView's now-known size and centerCrop() trims
                // the overflow.
                picasso.load(R.drawable.audience_background).fit().centerCrop().into(cardViewHolder.cardBackground);
                // The listener removes itself so the background is sized and loaded once, not on
                // every later layout. removeOnGlobalLayoutListener exists from API 16; older
                // versions need the deprecated name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    cardViewHolder.cardContainter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    cardViewHolder.cardContainter.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * The button shows the action available, not the current state. When followed it shows the
     * unfollow icon and text in gray; when not followed it shows the follow icon and text in
     * green.
     */
    public void followed(boolean isFollowed) {
        ViewHolder viewHolder = getViewHolder();
        TextView followBtnTxt = viewHolder.followBtn;
        if(isFollowed) {
            followBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_button_unfollow, 0, 0, 0);
            followBtnTxt.setText(R.string.network_home_unfollow);
            followBtnTxt.setTextColor(context.getResources().getColor(R.color.gray_primary_darker));
        } else {
            followBtnTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_button_follow, 0, 0, 0);
            followBtnTxt.setText(R.string.network_home_follow);
            followBtnTxt.setTextColor(context.getResources().getColor(R.color.green_primary));
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Same inflation as EnterTvAreaCard: attachToRoot is false because RecyclerView attaches
        // the view itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater tvInflater = inflater.cloneInContext(context);
        View cardView = tvInflater.inflate(layoutId, parent, false);
        return new ViewHolder(cardView);
    }

    @Override
    public CardType getCardType() {
        return CardType.NetworkHomeHeader;
    }

    /**
     * All three panels are hidden first, so exactly one is visible afterwards for a handled phase.
     * Both qualification phases share the qualify panel. For any other phase all panels stay
     * hidden, boxTopText keeps its previous text, and an error is logged.
     */
    public void showNetworkBoxState(PlayAlongPhase playAlongPhase) {
        cardViewHolder.qualifyTextBox.setVisibility(View.GONE);
        cardViewHolder.waitingForPlayAlongTextBox.setVisibility(View.GONE);
        cardViewHolder.playAlongTextBox.setVisibility(View.GONE);

        switch (playAlongPhase) {
            case QUALIFICATION_GOING_ON:
            case NEXT_QUALIFICATION_GOING_ON:
                cardViewHolder.boxTopText.setText("[[network-home-scene.time-left-to-qualify]]");
                cardViewHolder.qualifyTextBox.setVisibility(View.VISIBLE);
                break;
            case WAITING_FOR_PLAY_ALONG:
                cardViewHolder.boxTopText.setText("[[network-home-scene.next-episode]]");
                cardViewHolder.waitingForPlayAlongTextBox.setVisibility(View.VISIBLE);
                break;
            case PLAY_ALONG_GOING_ON:
                cardViewHolder.boxTopText.setText("[[network-home-scene.join-the-fun]]");
                cardViewHolder.playAlongTextBox.setVisibility(View.VISIBLE);
                break;
            default:
                Log.e(LOGTAG, "Unhandled case when trying to show appropriate network box state");
                break;
        }
    }

    /**
     * The caller supplies the text already formatted; this only sets it, and needs setupCardView
     * to have run.
     */
    public void setQualifyCountDown(String text) {
        cardViewHolder.qualificationCountDown.setText(text);
    }

    public void setPlayAlongCountDown(String text) {
        cardViewHolder.playAlongCountDown.setText(text);
    }

    /**
     * Looks up each child view once by ID. The casts assume the layout declares those exact view
     * types, and a mismatch throws at construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout cardContainter, boxLayout;
        private ImageView cardBackground;
        private GothamTextView boxTopText, playAlongCountDown, qualificationCountDown;
        private SolvoTecButton followBtn, howToPlayBtn, episodesBtn, castingBtn;
        private LinearLayout qualifyTextBox, waitingForPlayAlongTextBox, playAlongTextBox;

        public ViewHolder(View view) {
            super(view);
            cardContainter = (RelativeLayout) view.findViewById(R.id.card_container);
            cardBackground = (ImageView) view.findViewById(R.id.card_background);
            followBtn = (SolvoTecButton) view.findViewById(R.id.follow_network_btn);
            howToPlayBtn = (SolvoTecButton) view.findViewById(R.id.how_to_play_btn);
            episodesBtn = (SolvoTecButton) view.findViewById(R.id.episodes_btn);
            castingBtn = (SolvoTecButton) view.findViewById(R.id.casting_btn);
            boxTopText = (GothamTextView) view.findViewById(R.id.box_top_text);
            boxLayout = (RelativeLayout) view.findViewById(R.id.network_box);
            qualifyTextBox = (LinearLayout) view.findViewById(R.id.qualify_box);
            waitingForPlayAlongTextBox = (LinearLayout) view.findViewById(R.id.waiting_for_play_along_box);
            playAlongTextBox = (LinearLayout) view.findViewById(R.id.play_along_box);
            playAlongCountDown = (GothamTextView) view.findViewById(R.id.play_along_count_down);
            qualificationCountDown = (GothamTextView) view.findViewById(R.id.qualification_count_down);
        }
    }
}
