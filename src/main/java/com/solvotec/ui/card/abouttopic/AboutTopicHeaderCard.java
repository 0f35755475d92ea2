/*
 * Fills a topic header card with a darkened wallpaper, a rounded topic image, the creator's
 * picture, title, subtitle, created-by, date, language, description and optional user guidelines.
 * setupCardView reads every value from the card's AboutTopicHeaderDataUi. It formats the date and
 * language name through the injected TranslationHandler and loads images with the inherited
 * picasso field. Profile taps go to the card handler together with the card data. The ViewHolder
 * finds each view once and fills the fixed captions of three label/value containers, so binding
 * only has to set values.
 */
package com.solvotec.ui.card.abouttopic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.core.RandomColorDrawable;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.ProfilePicture;

import javax.inject.Inject;

public class AboutTopicHeaderCard extends BaseCardView<AboutTopicHeaderDataUi, AboutTopicHeaderCardHandler, AboutTopicHeaderCard.ViewHolder>
        implements View.OnClickListener {

    /**
     * This field is package-private because the generated AboutTopicHeaderCard$$InjectAdapter
     * assigns it directly. setupCardView dereferences it, so injection must happen before binding.
     */
    @Inject
    TranslationHandler translationHandler;

    public AboutTopicHeaderCard(Context context, AboutTopicHeaderDataUi data,
                                BaseCardHandlerProvider<AboutTopicHeaderCardHandler> handlerProvider) {
        super(context, R.layout.card_about_topic_header, data, handlerProvider);
    }

    @Override
    protected void setupCardView(Context context, ViewHolder viewHolder) {

        // The filter is applied on every bind, whether or not a wallpaper image is later loaded or
        // a placeholder drawable is set.
        viewHolder.wallpaper.setColorFilter(context.getResources().getColor(R.color.black_transparent_50));

        viewHolder.topicLabel.setText(getCardData().title);

        viewHolder.topicDescription.setText(getCardData().subTitle);

        viewHolder.createdBy.setText(getCardData().createdBy);

        // The Date goes to the format helper for short date text. Below it, the language code is
        // turned into a spoken language name the same way.
        String creationDate = translationHandler.getFormatHelper().toShortDateText(getCardData().creationDate);
        viewHolder.creationDate.setText(creationDate);

        String language = translationHandler.getSpokenLanguageFromCode(getCardData().language);
        viewHolder.language.setText(language);

        // Both branches set visibility because holders are recycled. A holder that showed
        // guidelines for one topic must hide them, and the divider, for a topic whose
        // userGuidelines is null.
        if(getCardData().userGuidelines != null) {
            viewHolder.userGuidelines.setVisibility(View.VISIBLE);
            viewHolder.guidelinesDivider.setVisibility(View.VISIBLE);
            viewHolder.userGuidelines.setText(getCardData().userGuidelines);
        }
        else {
            viewHolder.userGuidelines.setVisibility(View.GONE);
            viewHolder.guidelinesDivider.setVisibility(View.GONE);
        }

        viewHolder.aboutDescription.setText(getCardData().description);

        int creatorProfileTextColor = context.getResources().getColor(R.color.red_primary);
        viewHolder.profilePicture.setPicture(picasso, getCardData().profilePictureUrl, creatorProfileTextColor);
        viewHolder.profilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCardData() is read when the tap happens, so the handler gets whatever data
                // the card holds at that moment.
                cardHandler.onProfileClicked(v, getCardData());
            }
        });
        // Without a picasso instance, neither the wallpaper nor the topic image is set here.
        if (picasso != null) {
            // If there is no wallpaper URL, an unseeded RandomColorDrawable is shown directly.
            // Otherwise the same kind of drawable fills in while the image loads.
            if (getCardData().wallpaperUrl != null) {
                picasso.load(getCardData().wallpaperUrl).placeholder(new RandomColorDrawable(context)).into(viewHolder.wallpaper);
            }
            else {
                viewHolder.wallpaper.setImageDrawable(new RandomColorDrawable(context));
            }

            if(getCardData().topicUrl != null) {
                Log.d(TAG, "topic image url :" + getCardData().topicUrl);
                float radius = .08f;
                // Seeding the placeholder with the URL's hashCode gives the same placeholder for
                // the same URL. The same 0.08 radius goes to both the drawable and
                // RoundCornerTransformation, so their corners match. fit() scales the image to
                // topicImage's measured size.
                picasso.load(getCardData().topicUrl)
                        .placeholder(new RandomColorDrawable(context, radius, getCardData().topicUrl.hashCode()))
                        .transform(new RoundCornerTransformation(radius)).fit()
                        .into(viewHolder.topicImage);
            }
            else {
                float radius = .08f;
                // Without a URL, the seed is the data object's hashCode. AboutTopicHeaderDataUi
                // does not override hashCode, so the colour stays the same only for the same data
                // instance.
                viewHolder.topicImage.setImageDrawable(new RandomColorDrawable(context, radius, getCardData().hashCode()));
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is not attached to parent because RecyclerView attaches the item view itself.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public CardType getCardType() {
        return CardType.AboutTopicHeader;
    }

    @Override
    protected void updateCardView() {
        super.updateCardView();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the card that created
     * it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView wallpaper;
        private GothamTextView topicLabel;
        private GothamTextView topicDescription;
        private ImageView topicImage;
        private ProfilePicture profilePicture;

        private GothamTextView createdBy;
        private GothamTextView creationDate;
        private GothamTextView language;

        private GothamTextView aboutDescription;
        private GothamTextView userGuidelines;
        private View guidelinesDivider;

        public ViewHolder(View itemView) {
            super(itemView);

            wallpaper = (ImageView) itemView.findViewById(R.id.wallpaper);
            topicLabel=(GothamTextView) itemView.findViewById(R.id.topic_label);
            topicDescription=(GothamTextView) itemView.findViewById(R.id.topic_description);
            topicImage = (ImageView) itemView.findViewById(R.id.topic_image);
            profilePicture = (ProfilePicture) itemView.findViewById(R.id.profile_picture);

            // Created-by, date and language each use a container with a label caption child and a
            // text value child. The holder keeps only the value views, tinted green_primary,
            // yellow_primary and orange_primary.
            ViewHelper viewHelper = ViewHelper.build(itemView);

            createdBy = getLabelTextAndSetColor(viewHelper, R.id.created_by_container, R.color.green_primary);
            creationDate = getLabelTextAndSetColor(viewHelper, R.id.creation_date_container, R.color.yellow_primary);
            language = getLabelTextAndSetColor(viewHelper, R.id.language_container, R.color.orange_primary);

            aboutDescription = (GothamTextView) itemView.findViewById(R.id.topic_about_description);
            userGuidelines = (GothamTextView) itemView.findViewById(R.id.user_guidelines);
            guidelinesDivider = itemView.findViewById(R.id.guidelines_divider);

            // The captions come from string resources and do not change per topic, so they are set
            // once here instead of on each bind.
            setLabel(viewHelper, R.id.created_by_container, R.string.topic_page_created_by);
            setLabel(viewHelper, R.id.creation_date_container, R.string.topic_page_creation_date);
            setLabel(viewHelper, R.id.language_container, R.string.topic_page_language);
        }

        /**
         * Finds the container through viewHelper, then its R.id.label child, and sets the caption
         * from the item view's resources.
         */
        private void setLabel(ViewHelper viewHelper, int containerViewId, int labelResId) {
            View container = viewHelper.getView(containerViewId);
            GothamTextView labelText = (GothamTextView) container.findViewById(R.id.label);
            labelText.setText(viewHelper.getView().getResources().getString(labelResId));
        }

        /**
         * Uses the same container lookup for the R.id.text child. The colour is applied once here,
         * so later setText calls during binding keep it.
         */
        private GothamTextView getLabelTextAndSetColor(ViewHelper viewHelper, int containerViewId, int colorResId) {
            View container = viewHelper.getView(containerViewId);
            GothamTextView textView = (GothamTextView) container.findViewById(R.id.text);
            textView.setTextColor(viewHelper.getView().getResources().getColor(colorResId));
            return textView;
        }

    }
}
