/*
 * Holds chat messages for a RecyclerView. Each message's layout resource serves as its view type,
 * and consecutive related messages are grouped so each row knows whether it joins the rows above
 * and below. Messages can be appended or inserted, and after either the list is trimmed from the
 * front once it reaches 512 entries. Each change to the list is followed by the matching
 * RecyclerView notify call.
 */
package com.solvotec.ui.livechat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solvotec.ui.livechat.ui.LiveChatEntryView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ViewHolder> {

    private static final int MAX_ENTRIES = 512;
    /**
     * Trimming cuts back to this count: reaching 512 leaves the 256 newest entries.
     */
    private static final int MAX_ENTRIES_LOWER_BOUNDARY = MAX_ENTRIES / 2;
    private final List<LiveChatMessage> messages = new ArrayList<>();
    private final LiveChatListener listener;
    private final Picasso picasso;

    public LiveChatAdapter(LiveChatListener listener, Picasso picasso) {
        this.listener = listener;
        this.picasso = picasso;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource ID doubles as the view type, which onCreateViewHolder inflates
        // directly.
        return messages.get(position).getLayoutId();
    }

    @Override
    public LiveChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of each such layout must be a LiveChatEntryView, or this cast throws
        // ClassCastException.
        LiveChatEntryView liveChatView = (LiveChatEntryView) LayoutInflater
                .from(parent.getContext())
                .inflate(viewType, parent, false);
        return new LiveChatAdapter.ViewHolder(liveChatView);
    }

    @Override
    public void onBindViewHolder(LiveChatAdapter.ViewHolder holder, int position) {
        int indexBefore = position - 1;
        int indexAfter = position + 1;

        // Neighbours outside the list are null, so the first row never joins upward and the last
        // never joins downward.
        LiveChatMessage messageBefore = indexBefore >= 0 ? messages.get(indexBefore) : null;
        LiveChatMessage message = messages.get(position);
        LiveChatMessage messageAfter = indexAfter < messages.size() ? messages.get(indexAfter) : null;

        LiveChatEntryView.Group group = getGrouping(message, messageBefore, messageAfter);

        holder.bindTo(message, listener, picasso, group);
    }

    private LiveChatEntryView.Group getGrouping(LiveChatMessage message, LiveChatMessage messageBefore, LiveChatMessage messageAfter) {
        // Example: three consecutive received messages from one sender make the middle row related
        // on both sides, the first related only below and the last only above.
        boolean hasRelatedMessageBefore = messageBefore != null && message.isRelated(messageBefore);
        boolean hasRelatedMessageAfter = messageAfter != null && message.isRelated(messageAfter);
        return LiveChatEntryView.Group.fromTopAndBottom(hasRelatedMessageBefore, hasRelatedMessageAfter);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void append(List<LiveChatMessage> liveChatMessages) {
        if (liveChatMessages.isEmpty())
            return;

        // Captured before addAll, so it is both the old size and the index of the first new
        // message.
        int positionStart = messages.size();
        messages.addAll(liveChatMessages);
        // When the previous last row's sender continues, that row gains a related neighbour below
        // and must be rebound so its grouping changes.
        if (positionStart > 0) {
            LiveChatMessage firstNewMessage = liveChatMessages.get(0);
            int indexPreviousLastMessage = positionStart - 1;
            LiveChatMessage previousLastMessage = messages.get(indexPreviousLastMessage);
            if (firstNewMessage.isRelated(previousLastMessage)) {
                notifyItemChanged(indexPreviousLastMessage);
            }
        }
        notifyItemRangeInserted(positionStart, liveChatMessages.size());
        // Trimming runs after the insert notification, so the removal is reported against the
        // already enlarged list.
        checkCapacity();
    }

    public void clear() {
        int itemCount = messages.size();
        if (itemCount > 0) {
            messages.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
    }

    public void insert(List<LiveChatMessage> liveChatMessages, int position) {
        // position must lie between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException.
        messages.addAll(position, liveChatMessages);
        notifyItemRangeInserted(position, liveChatMessages.size());
        checkCapacity();
    }

    private void checkCapacity() {
        int itemCount = getItemCount();
        if (itemCount >= MAX_ENTRIES) {
            // Example: 520 items remove the oldest 264, leaving 256; below 512, nothing is
            // removed.
            int numberToRemove = itemCount - MAX_ENTRIES_LOWER_BOUNDARY;
            messages.subList(0, numberToRemove).clear();
            notifyItemRangeRemoved(0, numberToRemove);
        }
    }

    /**
     * Wraps the inflated LiveChatEntryView and forwards binding to it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final LiveChatEntryView liveChatView;

        public ViewHolder(LiveChatEntryView liveChatView) {
            super(liveChatView);
            this.liveChatView = liveChatView;
        }

        public void bindTo(LiveChatMessage message, LiveChatListener listener, Picasso picasso, LiveChatEntryView.Group group) {
            liveChatView.bindTo(message, listener, picasso, group);
        }
    }

}
