package com.solvotec.ui.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.solvotec.ui.annotations.VisibleForTesting;
import com.solvotec.ui.chat.drawer.ChatConversationView;
import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.core.prefs.BindableAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unread conversations come first, then read ones, and each group has a header only when it is
 * non-empty. While a search is active, flat results with no headers are shown. Fallback items
 * appear only in search results.
 */
public class ConversationAdapter extends BindableAdapter<ConversationData> implements Filterable {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ENTRY = 1;

    @VisibleForTesting
    protected final List<ConversationData> read;
    @VisibleForTesting
    protected final List<ConversationData> unread;
    @VisibleForTesting
    protected final List<ConversationData> fallbackItems;
    private final Picasso picasso;
    private final ConversationSceneAdapter conversationSceneAdapter;
    private List<ConversationData> searchResults;

    public ConversationAdapter(Context context, Picasso picasso, ConversationSceneAdapter conversationSceneAdapter) {
        super(context);
        this.picasso = picasso;
        this.conversationSceneAdapter = conversationSceneAdapter;
        this.read = new ArrayList<>();
        this.unread = new ArrayList<>();
        this.fallbackItems = new ArrayList<>();
    }

    public void addItems(Collection<ConversationData> items) {
        for (ConversationData item : items) {
            // Each item goes to exactly one list. Unread is checked first, so an unread fallback
            // item is listed as unread.
            if (item.isUnread) {
                unread.add(item);
            } else if(item.isFallback) {
                fallbackItems.add(item);
            } else {
                read.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void replaceItems(Collection<ConversationData> items) {
        unread.clear();
        read.clear();
        addItems(items);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ENTRY;
    }

    private boolean isHeader(int position) {
        final int unreadSize = unread.size();
        // With 3 unread items, headers sit at 0 and 4. With no unread items, signum is 0 and only
        // position 0 is a header, the read header.
        return searchResults == null && ((position == 0) || (position == unreadSize + Integer.signum(unreadSize)));
    }

    @Override
    public int getCount() {
        // For example, 3 unread and 2 read give 3 + 2 + 2 headers = 7 rows.
        return searchResults == null ? (unread.size() + read.size() + getHeaderCount()) : searchResults.size();
    }

    protected int getHeaderCount() {
        // signum adds one header per non-empty group.
        return searchResults == null ? (Integer.signum(unread.size()) + Integer.signum(read.size())) : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    @Override
    public ConversationData getItem(int position) {
        if (searchResults != null) {
            return searchResults.get(position);
        }
        if (isHeader(position)) {
            return null;
        }
        // Unread rows occupy positions 1 through unread.size(), which map to indices 0 and up.
        if (position <= unread.size()) {
            return unread.get(position - 1);
        }
        // With 3 unread and 2 headers, position 5 maps to read index 5 - 3 - 2 = 0.
        return read.get((position - unread.size()) - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        if (isHeader(position)) {
            return inflater.inflate(R.layout.chat_list_header, container, false);
        } else {
            return inflater.inflate(R.layout.chat_list_entry, container, false);
        }
    }

    protected String getHeaderText(int position) {
        // Position 0 is the unread header only when unread items exist. Otherwise every header is
        // the read header.
        return (position == 0 && unread.size() > 0) ? "[[chat-inbox.unread]]" : "[[chat-inbox.read]]";
    }

    @Override
    public void bindView(final ConversationData item, int position, View view) {
        // Header rows arrive with a null item, since getItem returns null for them.
        if (isHeader(position)) {
            ((TextView) view).setText(getHeaderText(position));
        } else {
            final ChatConversationView conversationView = (ChatConversationView) view;
            conversationView.setImage(item.pictureUrl, picasso);
            if (item.tournamentCrown != null)
                conversationView.setCrown(item.tournamentCrown);
            conversationView.setLaurel(item.tournamentLaurel);
            conversationView.setIsOnline(item.isOnline);
            conversationView.setName(item.playerName);
            conversationView.setMessage(item.message, item.isUnread);
            conversationView.setSmallProfilePicture(item.myPictureUrl, picasso);
            conversationView.setProfilePictureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    conversationSceneAdapter.openProfile(item);
                }
            });
        }
    }

    private Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty constraint leaves values null. publishResults stores that null, which
            // brings back the grouped list.
            if (!TextUtils.isEmpty(constraint)) {
                List<ConversationData> matches = new ArrayList<>();
                String prefix = constraint.toString().toLowerCase();
                // Results are ordered unread, then read, then fallback.
                findMatches(prefix, unread, matches);
                findMatches(prefix, read, matches);
                findMatches(prefix, fallbackItems, matches);
                filterResults.count = matches.size();
                filterResults.values = matches;
            }
            return filterResults;
        }

        private void findMatches(String query, List<ConversationData> sourceList, List<ConversationData> matches) {
            for (ConversationData conversationData : sourceList) {
                // Case-insensitive match anywhere in the player name, lowercased with the default
                // locale. A null name never matches.
                if (conversationData.playerName != null && conversationData.playerName.toLowerCase().contains(query)) {
                    // Skips duplicates by equals when an item appears in more than one source
                    // list.
                    if (!matches.contains(conversationData)) {
                        matches.add(conversationData);
                    }
                }
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            searchResults = (List<ConversationData>) results.values;
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return filter;
    }
}
