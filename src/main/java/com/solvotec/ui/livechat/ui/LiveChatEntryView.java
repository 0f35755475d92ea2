package com.solvotec.ui.livechat.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.ui.core.styles.StyleSheet;
import com.solvotec.ui.livechat.LiveChatListener;
import com.solvotec.ui.livechat.LiveChatMessage;
import com.solvotec.ui.playalong.util.CircleTransform;
import com.squareup.picasso.Picasso;

/**
 * One entry of the live chat: a received or sent message, or a small notice such as a player
 * joining. The root of each live chat layout; it builds its own picture and text views.
 */
public class LiveChatEntryView extends LinearLayout {

    /**
     * Where an entry stands among consecutive messages of one sender. Only the first entry of a
     * run shows the sender's picture and name.
     */
    public enum Group {
        SINGLE, TOP, MIDDLE, BOTTOM;

        public static Group fromTopAndBottom(boolean hasRelatedMessageBefore, boolean hasRelatedMessageAfter) {
            if (hasRelatedMessageBefore) {
                return hasRelatedMessageAfter ? MIDDLE : BOTTOM;
            }
            return hasRelatedMessageAfter ? TOP : SINGLE;
        }
    }

    private final ImageView profilePicture;
    private final TextView senderName;
    private final TextView text;

    public LiveChatEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        profilePicture = new ImageView(context);
        senderName = new TextView(context);
        text = new TextView(context);
        int pictureSize = (int) (32 * getResources().getDisplayMetrics().density);
        addView(profilePicture, new LayoutParams(pictureSize, pictureSize));
        addView(senderName);
        addView(text);
    }

    public void bindTo(final LiveChatMessage message, final LiveChatListener listener, Picasso picasso, Group group) {
        boolean startsRun = group == Group.SINGLE || group == Group.TOP;
        if (message.smallMessage != null) {
            int color = getResources().getColor(message.styledTextColorId);
            text.setText(message.smallMessage.createSpannable(new StyleSheet(Typeface.DEFAULT_BOLD, color, color,
                    Typeface.DEFAULT_BOLD, color, (int) text.getTextSize(), Typeface.DEFAULT_BOLD, color)));
        } else {
            text.setText(message.text);
        }
        if (message.speechBubbleColor != 0) {
            text.setBackgroundColor(message.speechBubbleColor);
        }

        // Sent messages and notices carry no sender name or picture.
        senderName.setText(message.senderName);
        senderName.setVisibility(startsRun && message.senderName != null ? VISIBLE : GONE);
        if (startsRun && message.senderProfilePicture != null) {
            profilePicture.setVisibility(VISIBLE);
            profilePicture.setBackgroundColor(message.avatarCircleColor);
            picasso.load(message.senderProfilePicture).transform(new CircleTransform()).into(profilePicture);
            profilePicture.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProfilePictureClick(message);
                }
            });
        } else {
            profilePicture.setVisibility(GONE);
            profilePicture.setOnClickListener(null);
        }
    }
}
