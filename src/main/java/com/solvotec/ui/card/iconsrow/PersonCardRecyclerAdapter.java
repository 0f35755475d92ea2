/*
 * Binds a list of people into rows inflated from widget_scrollable_person, each showing a bold
 * name, a tappable subtitle and a profile picture with a red border. The adapter is the click
 * listener for both the row wrapper and the subtitle. Each bind tags these views with a ButtonType
 * and the PersonDataUi, and onClick reads the two tags back to call onProfileClicked or
 * onPlayClicked on the handler. The context given to the constructor is replaced by the parent's
 * context in onCreateViewHolder, and the text helpers read whichever context is current.
 */
package com.solvotec.ui.card.iconsrow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PersonCardRecyclerAdapter extends RecyclerView.Adapter<PersonCardRecyclerAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Held by reference, so getItemCount and onBindViewHolder see whatever the caller's list holds
     * when they run.
     */
    private List<PersonDataUi> personDataUis;
    private Picasso picasso;
    /**
     * Set in the constructor, then overwritten with the parent's context on every
     * onCreateViewHolder; the font and color lookups use it.
     */
    private Context context;
    private BasePersonIconsRowCardHandler iconsHandler;

    private final float BLUR_FACTOR = 1.2f;
    private final int ALPHA = 25;
    private static final String LOGTAG = PersonCardRecyclerAdapter.class.getSimpleName();

    /**
     * Resolved once in the constructor and passed to every setPicture call, including the invite
     * entry.
     */
    int borderColor;


    public PersonCardRecyclerAdapter(Picasso picasso, Context context, List<PersonDataUi> personDataUis, BasePersonIconsRowCardHandler iconsHandler) {
        this.picasso = picasso;
        this.context = context;
        this.personDataUis = personDataUis;
        this.iconsHandler = iconsHandler;
        this.borderColor = this.context.getResources().getColor(R.color.red_primary);

    }

    @Override
    public PersonCardRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.widget_scrollable_person, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and lies between 0 and getItemCount() minus one.
        PersonDataUi personDataUi = personDataUis.get(position);
        // Binding order matters: setSubtitleProperties makes the subtitle visible, and setImage
        // runs after it so it can hide the subtitle again for the invite entry.
        setButtonClickListener(holder.wrapper, personDataUi);
        setTitleProperties(holder.title, personDataUi.displayName);
        setSubtitleProperties(holder.subtitle, personDataUi);
        setImage(holder, personDataUi);
    }

    private void setButtonClickListener(RelativeLayout wrapper, PersonDataUi personDataUi) {
        // The plain tag holds the ButtonType and the keyed tag holds the person; onClick reads
        // both from the clicked view.
        wrapper.setTag(ButtonType.PROFILE);
        wrapper.setTag(R.id.icon_dataui_key, personDataUi);
        wrapper.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return personDataUis.size();
    }

    public void onClick(View v) {
        // A view whose tag is neither PROFILE nor PLAY, including a null tag, matches neither
        // branch and the click is ignored.
        ButtonType buttonType = (ButtonType) v.getTag();
        PersonDataUi personDataUi = (PersonDataUi) v.getTag(R.id.icon_dataui_key);
        if (buttonType == ButtonType.PROFILE) {
            iconsHandler.onProfileClicked(personDataUi);
            Log.i(LOGTAG, "Profile Name : " + personDataUi.displayName);
        } else if (buttonType == ButtonType.PLAY) {
            iconsHandler.onPlayClicked(personDataUi);
        }
    }

    private void setTitleProperties(GothamTextView title, String displayName) {
        FontManager.FontName fontName = FontManager.FontName.GOTHAM_BOLD;
        title.setText(displayName);
        title.setTypeface(FontManager.getTypeface(context, fontName));
        title.setTextColor(context.getResources().getColor(R.color.black));
    }

    private void setSubtitleProperties(GothamTextView subtitle, PersonDataUi personDataUi) {
        FontManager.FontName fontName = FontManager.FontName.GOTHAM_MEDIUM;
        subtitle.setTypeface(FontManager.getTypeface(context, fontName));
        subtitle.setTag(ButtonType.PLAY);
        subtitle.setTag(R.id.icon_dataui_key, personDataUi);
        // Set to visible on every bind because a reused holder may still have it hidden from an
        // earlier invite entry.
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setOnClickListener(this);
    }

    private void setImage(ViewHolder holder, PersonDataUi personDataUi) {
        // The playerId "invite_friends" marks the invite entry, which shows a local drawable
        // instead of a URL and has no subtitle.
        if ("invite_friends".equals(personDataUi.playerId)) {
            holder.profilePicture.setPicture(picasso, R.drawable.invite_icon, borderColor);
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.profilePicture.setPicture(picasso, personDataUi.profilePictureUrl, borderColor);
            holder.profilePicture.setUpCrownLayout(personDataUi.tournamentCrown);
            holder.profilePicture.setUpLaurelLayout(personDataUi.tournamentLaurel);
        }
    }

    /**
     * Caches the row's child views so each bind avoids looking them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public GothamTextView title;
        public GothamTextView subtitle;
        public ProfilePicture profilePicture;
        public RelativeLayout wrapper;

        public ViewHolder(View v) {
            super(v);
            title = (GothamTextView) v.findViewById(R.id.title_text_view);
            subtitle = (GothamTextView) v.findViewById(R.id.sub_title_text_view);
            profilePicture = (ProfilePicture) v.findViewById(R.id.profile_pic_person);
            wrapper = (RelativeLayout) v.findViewById(R.id.scrollable_icon);
        }
    }


    /**
     * Tells onClick which of the two tagged views was clicked.
     */
    private enum ButtonType {
        PROFILE,
        PLAY,
    }

}
