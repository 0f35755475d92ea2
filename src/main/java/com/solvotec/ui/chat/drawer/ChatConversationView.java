/*
 * Row view for one conversation: a profile picture with crown and laurel, an optional small
 * picture, a name, an online dot and the last message. `onFinishInflate` caches the child views,
 * and each setter writes straight into one of them, so the setters can only be used after
 * inflation finishes.
 */
package com.solvotec.ui.chat.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.ui.chat.R;
import com.solvotec.ui.core.typeface.FontManager;
import com.solvotec.ui.widget.ProfilePicture;
import com.squareup.picasso.Picasso;

public class ChatConversationView extends RelativeLayout {

  private int borderColor;
  private ProfilePicture profilePicture;
  private TextView playerName;
  private TextView chatMessage;
  private ProfilePicture smallProfilePicture;
  private View onlineIndicator;

  public ChatConversationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    profilePicture = (ProfilePicture) findViewById(R.id.profile_picture);
    playerName = (TextView) findViewById(R.id.player_name);
    onlineIndicator = findViewById(R.id.online_indicator);
    chatMessage = (TextView) findViewById(R.id.chat_message);
    smallProfilePicture = (ProfilePicture) findViewById(R.id.small_profile_picture);
    // Read once and reused as the border for both pictures.
    borderColor = getResources().getColor(R.color.red_primary);
  }

  public void setImage(String pictureUrl, Picasso picasso) {
    profilePicture.setPicture(picasso, pictureUrl, borderColor);
  }

  public void setCrown(String tournamentCrown) {
    profilePicture.setUpCrownLayout(tournamentCrown);
  }

  public void setLaurel(String tournamentLaurel) {
    profilePicture.setUpLaurelLayout(tournamentLaurel);
  }

  public void setSmallProfilePicture(String myPictureUrl, Picasso picasso) {
    // A null URL hides the small picture entirely; any other value shows it and loads it with the
    // same border.
    if (myPictureUrl == null) {
      smallProfilePicture.setVisibility(View.GONE);
    } else {
      smallProfilePicture.setVisibility(View.VISIBLE);
      smallProfilePicture.setPicture(picasso, myPictureUrl, borderColor);
    }
  }

  public void setName(String name) {
    playerName.setText(name);
  }

  public void setIsOnline(boolean isOnline) {
    onlineIndicator.setVisibility(isOnline ? View.VISIBLE : View.GONE);
  }

  public void setMessage(String message, boolean isUnread) {
    chatMessage.setText(message);
    // A null message collapses the text view so the row shows no empty line.
    chatMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
    // Unread messages use the medium font in white; read ones use the book font in secondary grey.
    // Both branches set font and colour, so recycled rows never keep the previous state.
    if (isUnread) {
      chatMessage.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_MEDIUM));
      chatMessage.setTextColor(getResources().getColor(R.color.white));
    } else {
      chatMessage.setTypeface(FontManager.getTypeface(getContext(), FontManager.FontName.GOTHAM_BOOK));
      chatMessage.setTextColor(getResources().getColor(R.color.gray_secondary));
    }
  }

  public void setProfilePictureOnClickListener(OnClickListener onPlayerImageClicked) {
    profilePicture.setOnClickListener(onPlayerImageClicked);
  }
}
