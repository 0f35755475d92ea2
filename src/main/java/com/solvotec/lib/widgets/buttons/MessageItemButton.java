/*
 * Message list row that inflates widget_messages_item into itself, and in bind fills the avatar,
 * name, text and time views from a MessageItem. A tap on the row's background stores the item's
 * opponent in an object reached by reflection, records a button press and starts targetClass for a
 * result. targetClass is static and shared by every row, so setTargetClass must run before the
 * first tap. The context must be an Activity because the click handler casts it.
 */
package com.solvotec.lib.widgets.buttons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import o.Analytics2;
import o.ClassNameResolverAlt;
import o.MessageItem;
import o.OpponentData;
import o.ProfilePictureLoader;
import o.UiEvent;
import o.ViewFinder;

public class MessageItemButton extends FrameLayout {
    private static Class<?> targetClass;
    private ViewFinder      viewFinder = new ViewFinder();
    private Context         context;
    private int             position;

    public MessageItemButton(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_messages_item, this, true);
        this.context = context;
    }

    public MessageItemButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_messages_item, this, true);
        this.context = context;
    }

    /**
     * Can run again on a recycled row. Each call replaces the background's click listener, so the
     * tap always acts on the item from the latest bind.
     */
    public final void bind(final MessageItem item, final int position) {
        ProfilePicture profilePicture = (ProfilePicture) viewFinder.find(this, R.id.profile_picture);

        final int color = context.getResources().getColor(R.color.dark_gray);
        profilePicture.setData(item.playerId, color);
        ProfilePictureLoader.load(context, item.avatarUrl, profilePicture);

        ((TextView) viewFinder.find(this, R.id.display_name)).setText(item.displayName);
        ((TextView) viewFinder.find(this, R.id.text)).setText(item.text);
        ((TextView) viewFinder.find(this, R.id.time)).setText(item.time);

        viewFinder.find(this, R.id.message_item_bg)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        try {
                            // Store the item's opponent on an instance obtained through reflection
                            Object holder;
                            try {
                                // Invokes a static no-argument method on the resolved class to get
                                // the holder. On failure it throws the cause instead, which for an
                                // InvocationTargetException is the exception the method itself
                                // threw.
                                holder = ClassNameResolverAlt.resolve("o.\u14a5").getMethod("\u02ce", null).invoke(null, null);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            OpponentData opponentData = new OpponentData(item.opponent);
                            ClassNameResolverAlt.resolve("o.\u14a5").getField("\u02bd").set(holder, opponentData);
                            Analytics2.track(UiEvent.BUTTON_PRESSED);
                            // The extras are added only when threadId is non-null, so otherwise
                            // the started activity gets neither thread_id nor title. The result
                            // returns under request code 0x101 (257).
                            Intent intent = new Intent(context, targetClass);
                            if (item.threadId != null) {
                                intent.putExtra("thread_id", item.threadId);
                                intent.putExtra("title", item.displayName);
                            }
                            ((Activity) context).startActivityForResult(intent, 0x101);
                            ((Activity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }

                    // Rethrows any throwable without declaring it
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        // At the call in onClick, T is inferred as RuntimeException, so checked
                        // reflection exceptions leave onClick unwrapped. The RuntimeException
                        // return type exists only so the caller can write throw.
                        throw (T) thrown;
                    }
                });

        this.position = position;
    }

    public static void setTargetClass(final Class<?> cls) {
        targetClass = cls;
    }

    /**
     * Tracks BUTTON_PRESSED each time a listener is assigned to this view itself. bind attaches
     * its listener to the message_item_bg child, so that call does not pass through here.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        Analytics2.track(UiEvent.BUTTON_PRESSED);
    }
}
