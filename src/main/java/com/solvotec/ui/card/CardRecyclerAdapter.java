package com.solvotec.ui.card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.core.R;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.card.EndOfListListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter class that will populate a {@link CardRecyclerView} with a list of underlying content objects.
 *
 */
public class CardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cards in adapter order. Some methods swap in a new list object instead of changing this one,
     * so code outside this class must not hold on to it.
     */
    private List<BaseCardView> cards = new ArrayList<>();
    @Nullable
    private EndOfListListener endOfListListener;
    /**
     * Filled as a side effect of getItemViewType and read back in onCreateViewHolder. Each
     * CardType maps to the class of the last card seen with that type.
     */
    private final Map<CardType, Class<? extends BaseCardView>> typeMap = new HashMap<>();
    private Context context;
    /**
     * Created on the first setIsLoadingMore call and reused after that, so later calls can find
     * and remove the same instance.
     */
    private LoadingCard loadingCard;

    /**
     * Every change notification is forwarded here with the same, unshifted positions.
     */
    @Nullable
    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappingAdapter;

    /**
     * Creates a new instance of the cardadapter with the given list of cards.
     *
     * @param context
     * @param baseCardViews A list of cards (a recyclerview maintains its own list internally)
     */
    public CardRecyclerAdapter(Context context, List<BaseCardView> baseCardViews) {
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        cards.addAll(baseCardViews);
        this.context = context;
    }

    /**
     * Creates a new instance of the cardadapter with the given array of cards.
     *
     * @see #CardRecyclerAdapter(Context context, List<BaseCardView>)
     */
    public CardRecyclerAdapter(Context context, BaseCardView[] baseCardViews) {
        // Arrays.asList is fixed-size, but the other constructor copies it, so the adapter's own
        // list can still grow and shrink.
        this(context, Arrays.asList(baseCardViews));
    }

    /**
     * @param endOfListListener a listener to notify when the end of the list is reached. It is null if not registered
     */
    public void setEndOfListListener(@Nullable EndOfListListener endOfListListener) {
        this.endOfListListener = endOfListListener;
    }

    /**
     * Sends a full data-set change because the old and new sizes may differ.
     */
    public synchronized void replaceBaseCardViews(List<? extends BaseCardView> baseCardViews) {
        this.cards.clear();
        this.cards.addAll(baseCardViews);
        notifyDataSetChangedInThisAdapterAndWrapper();
    }

    public synchronized void clear() {
        int length = cards.size();
        cards.clear();
        // An already empty list sends no zero-count removal.
        if (length > 0) {
            notifyItemRangeRemovedInThisAdapterAndWrapper(0, length);
        }
    }

    /**
     * Removes all cards from the startIndex (inclusive)
     *
     * @param startIndex The index to start deleting from
     */
    public synchronized void removeBaseCardViewsFrom(int startIndex) {
        int length = cards.size();
        // startIndex must not be negative. A value at or past the size does nothing. Example: size
        // 5, startIndex 2 removes positions 2 to 4 and reports 3 removed.
        if (length > startIndex) {
            cards.subList(startIndex, length).clear();
            notifyItemRangeRemovedInThisAdapterAndWrapper(startIndex, length - startIndex);
        }
    }

    /**
     * Replaces all cards from the startIndex (inclusive)
     *
     * @param startIndex The index to start deleting from
     * @param baseCardViews The cards to replace with
     */
    public synchronized void replaceBaseCardViewsFrom(int startIndex, BaseCardView[] baseCardViews) {
        int length = cards.size();
        // Only acts when startIndex is below the current size. Otherwise the given cards are not
        // added at all.
        if (length > startIndex) {
            cards.subList(startIndex, length).clear();
            cards.addAll(Arrays.asList(baseCardViews));
            notifyItemRangeReplacedInThisAdapterAndWrapper(startIndex, length - startIndex, baseCardViews.length);
        }
    }

    public synchronized void replaceBaseCardViews(BaseCardView[] baseCardViews) {
        cards.clear();
        cards.addAll(Arrays.asList(baseCardViews));
        notifyDataSetChangedInThisAdapterAndWrapper();
    }

    public synchronized void replaceBaseCardView(BaseCardView baseCardView, int index) {
        // Removal and insertion are reported separately at the same index. index must be an
        // existing position.
        cards.remove(index);
        notifyItemRemovedInThisAdapterAndWrapper(index);

        cards.add(index, baseCardView);
        notifyItemInsertedInThisAdapterAndWrapper(index);
    }

    public synchronized BaseCardView removeBaseCardView(int index) {
        // Throws when index is out of range. Returns the removed card.
        BaseCardView card = cards.remove(index);
        notifyItemRemovedInThisAdapterAndWrapper(index);
        return card;
    }

    public synchronized void removeBaseCardViewRange(int start, int end) {
        // end is exclusive. end <= start does nothing. Example: start 2, end 5 removes three
        // cards.
        if (end > start) {
            this.cards.subList(start, end).clear();
            notifyItemRangeRemovedInThisAdapterAndWrapper(start, end - start);
        }
    }

    public synchronized BaseCardView getItem(int position) {
        return cards.get(position);
    }

    /**
     * Removes all cards from the startIndex (inclusive)
     *
     * @param startIndex The index to start deleting from
     */
    public synchronized void removeBaseCardViewsFromIndexInclusive(int startIndex) {
        int length = cards.size();
        if (length > startIndex) {
            // Copies the prefix into a new list instead of clearing a sublist, so the list object
            // is replaced.
            cards = new ArrayList<>(cards.subList(0, startIndex));
            notifyItemRangeRemovedInThisAdapterAndWrapper(startIndex, length - startIndex);
        }
    }

    /**
     * Replaces all cards with the new cards from startIndex
     *
     * @param startIndex The index to start removing from
     * @param cardsList The cards to replace with (not necessarily the same amount as the start index)
     */
    public synchronized void replaceBaseCardViewsInRange(List<? extends BaseCardView> cardsList, int startIndex) {
        // startIndex 0, and any index at or past the size, leave the list untouched.
        if (startIndex > 0 && startIndex < cards.size()) {
            int oldCount = cards.size() - startIndex;
            cards = new ArrayList<>(cards.subList(0, startIndex));
            cards.addAll(cardsList);
            notifyItemRangeReplacedInThisAdapterAndWrapper(startIndex, oldCount, cardsList.size());
        }
    }

    /**
     * Inserts a new card at a specific location in the list.
     *
     * @param baseCardView the card to be inserted
     * @param index the location
     */
    public synchronized void insertBaseCardView(BaseCardView baseCardView, int index) {
        // index may equal the size, which appends.
        cards.add(index, baseCardView);
        notifyItemInsertedInThisAdapterAndWrapper(index);
    }

    /**
     * Replaces a card at a specific location with a list of cards.
     * Useful for e.g. switching a SectionHeader-card with
     * a list of Topic Segments
     *
     * @param baseCardViewList
     * @param index
     */
    public synchronized void replaceAndInsertBaseCardViewAtIndex(List<BaseCardView> baseCardViewList, int index) {
        // One card at index is replaced by all cards in the list. An empty list just removes that
        // card.
        cards.remove(index);
        cards.addAll(index, baseCardViewList);
        notifyItemRangeReplacedInThisAdapterAndWrapper(index, 1, baseCardViewList.size());
    }

    /**
     * Reorders two cards
     *
     * @param baseCardViewToReorderIndex
     * @param insertionPointIndex
     */
    public synchronized void moveBaseCardView(int baseCardViewToReorderIndex, int insertionPointIndex) {
        // insertionPointIndex counts positions after the removal. Example: [A,B,C,D] moving 0 to 2
        // gives [B,C,A,D].
        BaseCardView baseCardView = cards.get(baseCardViewToReorderIndex);
        cards.remove(baseCardViewToReorderIndex);
        cards.add(insertionPointIndex, baseCardView);
        notifyItemMovedInThisAdapterAndWrapper(baseCardViewToReorderIndex, insertionPointIndex);
    }

    /**
     * Signals to the view that its data have been invalidated. This will end up re-binding the view to
     * the cards with the new data.
     */
    public synchronized void refresh() {
        notifyDataSetChangedInThisAdapterAndWrapper();
    }

    /**
     * Appends a single card to the end of cards list. The card view will be updated as well.
     * @param baseCardView the card to append
     */
    public synchronized void addBaseCardView(BaseCardView baseCardView) {
        int positionStart = cards.size();
        cards.add(baseCardView);
        notifyItemRangeInsertedInThisAdapterAndWrapper(positionStart, 1);
    }

    /**
     * Appends cards from an array to the end of cards list. The card views will be also have their data
     * invalidated and rebound.
     * @param baseCardViews array of basecardviews to add
     */
    public synchronized void addBaseCardViews(BaseCardView[] baseCardViews) {
        int positionStart = cards.size();
        cards.addAll(Arrays.asList(baseCardViews));
        int itemCount = baseCardViews.length;
        notifyItemRangeInsertedInThisAdapterAndWrapper(positionStart, itemCount);
    }

    /**
     * Appends cards from a List to the end of cards list. The card views will be also have their data
     * invalidated and rebound.
     * @param baseCardViews list of basecardviews to add
     */
    public synchronized void addBaseCardViews(List<? extends BaseCardView> baseCardViews) {
        int positionStart = cards.size();
        cards.addAll(baseCardViews);
        int itemCount = baseCardViews.size();
        notifyItemRangeInsertedInThisAdapterAndWrapper(positionStart, itemCount);
    }

    /**
     * Appends cards from a List to the "startIndex" index. The card views will be also have their data
     * invalidated and rebound.
     * @param baseCardViews list of basecardviews to add
     */
    public synchronized void addBaseCardViews(List<? extends BaseCardView> baseCardViews, int startIndex) {
        // startIndex may range from 0 to the current size inclusive.
        cards.addAll(startIndex, baseCardViews);
        int itemCount = baseCardViews.size();
        notifyItemRangeInsertedInThisAdapterAndWrapper(startIndex, itemCount);
    }

    /**
     * Linearly iterates over the cards list to find the same instance of the card given. It may be expensive to run this method and cards
     * list should not be too large.
     * @param baseCardView card to find index of
     * @return i if the card is found, -1 otherwise
     */
    public int findIndexOfBaseCardView(BaseCardView baseCardView) {
        synchronized (this) {
            // The first match wins. An empty list or a missing card gives -1.
            for (int i = 0; i < cards.size(); ++i) {
                if (cards.get(i).equals(baseCardView)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     *
     * @param baseCardViewClass the class of the card we are looking for.
     * @return The first index of a card of a certain type in the view..
     */
    public int findFirstIndexOfCardType(Class baseCardViewClass) {
        synchronized (this) {
            for (int i = 0, numberOfCards = cards.size(); i < numberOfCards; ++i) {
                BaseCardView card = cards.get(i);
                // Only an exact class match counts, not a subclass. getCardInstance, by contrast,
                // accepts subclasses.
                if (card.getClass().equals(baseCardViewClass)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     *
     * @param baseCardViewClass the class of the card we are looking for.
     * @return The last index of a card of a certain type in the view..
     */
    public int findLastIndexOfCardType(Class baseCardViewClass) {
        synchronized (this) {
            // Scans from the end, so the first hit is the last occurrence.
            for (int i = cards.size() - 1; i >= 0; --i) {
                BaseCardView card = cards.get(i);
                if (card.getClass().equals(baseCardViewClass)) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Adds or removes the loadingCard to the end of the list
     * @param isLoadingMore True for showing the loading card
     */
    public void setIsLoadingMore(boolean isLoadingMore) {
        // Each call removes the earlier loading card before optionally adding it again. It
        // therefore appears at most once from these calls and always ends up last. This method is
        // not synchronized itself; only the calls it makes are.
        if (loadingCard == null) {
            // First time we call this to add or remove the loadingcard
            loadingCard = new LoadingCard(context);
        } else {
            // Otherwise, we make sure we have removed any instances of the loadingCard
            int index = findIndexOfBaseCardView(loadingCard);
            if (index >= 0) {
                removeBaseCardView(index);
            }
        }
        if (isLoadingMore) {
            addBaseCardView(loadingCard);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder}, of a given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be rebound to represent different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unneccessary {@link View#findViewById(int)} calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is decoded through typeMap, which getItemViewType fills for the same
        // position first. An unknown type gets a blank placeholder view.
        Class<? extends BaseCardView> cardClass = cardClassFromType(viewType);
        if (cardClass == null) {
            // No card class is registered for this view type
            return getEmptyViewHolder(parent);
        }
        // An existing card of that class only serves as a factory. The holder it creates is bound
        // to cards later by position.
        BaseCardView card = getCardInstance(cardClass);
        return card.createViewHolder(context, parent, viewType);
    }

    private Class<? extends BaseCardView> cardClassFromType(int viewType) {
        return typeMap.get(CardType.fromInteger(viewType));
    }

    /**
     * RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
     */
    private RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Returns the first card whose class is cardClass or a subclass of it, or null when none is in
     * the list.
     */
    private BaseCardView getCardInstance(Class<? extends BaseCardView> cardClass) {
        BaseCardView cardInstance = null;
        for (BaseCardView card : cards) {
            if (cardClass.isAssignableFrom(card.getClass())) {
                cardInstance = card;
                break;
            }
        }
        return cardInstance;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Fires every time the last position is bound, so rebinding the last item can notify the
        // listener more than once.
        if (endOfListListener != null && cards.size() > 0 && (position == (getItemCount() - 1))) {
            endOfListListener.endOfListReached();
        }

        // Encode the position of this ViewHolder so when its onViewAttached is called
        // we know which card to re-process.
        if (position < cards.size()) {
            // No card work happens at bind time. Attach and detach look the card up later through
            // this bind-time position.
            viewHolder.itemView.setTag(R.id.last_binded_position_in_recycler_view, Integer.valueOf(position));
        }

    }

    /**
     * Called when a view created by this adapter has been attached to a window.
     * <p>
     * DO NOT STORE ANY REFERENCES TO THE VIEW/HOLDER.
     * <p>
     * This can be used as a reasonable signal that the view is about to be seen
     * by the user. If the adapter previously freed any resources in
     * {@link #onViewDetachedFromWindow(RecyclerView.ViewHolder)} those resources should be restored here.
     *
     * @param viewHolder Holder of the view being attached
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Object tag = viewHolder.itemView.getTag(R.id.last_binded_position_in_recycler_view);
        // We can't re-bind to the card if it has a null tag or anything but an Integer tag.
        if ((tag == null) || !(tag instanceof Integer)) {
            return;
        }

        // The list may have shrunk since the bind, so the stored position is checked against the
        // current size.
        if (cards.size() > (Integer) tag) {
            cards.get((Integer) tag).processCardView(viewHolder);
        }
    }

    /**
     * Called when a view created by this adapter has been detached from its window.
     * <p>
     * <p>Becoming detached from the window is not necessarily a permanent condition;
     * the consumer of an Adapter's views may choose to cache views offscreen while they
     * are not visible, attaching and detaching them as appropriate.</p>
     *
     * @param viewHolder Holder of the view being detached
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {

        Object tag = viewHolder.itemView.getTag(R.id.last_binded_position_in_recycler_view);
        // Bailout if the tag is null or anything but an Integer
        if ((tag == null) || !(tag instanceof Integer)) {
            return;
        }

        // Check if index is in valid bounds
        if (cards.size() > (Integer) tag) {

            // Find the viewholder belonging to the card that will be disposed
            RecyclerView.ViewHolder cardViewHolder = cards.get((Integer) tag).getViewHolder();

            // Only dispose the card whose view holder is the one being detached
            if (cardViewHolder == viewHolder) {
                // Once recycled, a card may already be shown by a newer holder. Disposing on
                // behalf of a stale holder would tear that view down.
                cards.get((Integer) tag).disposeCardView();
            }
        }

    }

    /**
     * Return the view type of the item at the position for the purposes
     * of view recycling.
     *
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     *         <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list, or a position greater than the size, returns the default view type.
        if ((cards.size() < position) || (cards.size() == 0)) {
            return super.getItemViewType(position);
        }

        BaseCardView card = cards.get(position);
        // Records which class builds views for this type. Cards sharing a CardType are therefore
        // expected to share a view holder layout.
        typeMap.put(card.getCardType(), card.getClass());
        // The enum ordinal becomes the view type and is decoded with CardType.fromInteger, so the
        // two must stay in step.
        return card.getCardType().ordinal();
    }

    /**
     * A wrapper must use the same positions as this adapter, because notifications are passed on
     * without any offset.
     */
    public void setWrappingAdapter(@Nullable RecyclerView.Adapter<RecyclerView.ViewHolder> wrappingAdapter) {
        this.wrappingAdapter = wrappingAdapter;
    }

    private void notifyDataSetChangedInThisAdapterAndWrapper() {
        // This adapter is notified before the wrapper.
        this.notifyDataSetChanged();
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyDataSetChanged();
        }
    }

    private void notifyItemRangeRemovedInThisAdapterAndWrapper(int positionStart, int itemCount) {
        this.notifyItemRangeRemoved(positionStart, itemCount);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    private void notifyItemRangeChangedInThisAdapterAndWrapper(int positionStart, int itemCount) {
        this.notifyItemRangeChanged(positionStart, itemCount);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    private void notifyItemRangeInsertedInThisAdapterAndWrapper(int positionStart, int itemCount) {
        this.notifyItemRangeInserted(positionStart, itemCount);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    private void notifyItemInsertedInThisAdapterAndWrapper(int position) {
        this.notifyItemInserted(position);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemInserted(position);
        }
    }

    private void notifyItemRemovedInThisAdapterAndWrapper(int position) {
        this.notifyItemRemoved(position);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemRemoved(position);
        }
    }

    private void notifyItemChangedInThisAdapterAndWrapper(int position) {
        this.notifyItemChanged(position);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemChanged(position);
        }
    }

    private void notifyItemMovedInThisAdapterAndWrapper(int fromPosition, int toPosition) {
        this.notifyItemMoved(fromPosition, toPosition);
        if (wrappingAdapter != null) {
            wrappingAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    private void notifyItemRangeReplacedInThisAdapterAndWrapper(int positionStart, int oldCount, int newCount) {
        int changedCount = Math.min(oldCount, newCount);
        if (changedCount > 0) {
            notifyItemRangeChangedInThisAdapterAndWrapper(positionStart, changedCount);
        }
        if (newCount > oldCount) {
            notifyItemRangeInsertedInThisAdapterAndWrapper(positionStart + oldCount, newCount - oldCount);
        } else if (oldCount > newCount) {
            notifyItemRangeRemovedInThisAdapterAndWrapper(positionStart + newCount, oldCount - newCount);
        }
    }
}
