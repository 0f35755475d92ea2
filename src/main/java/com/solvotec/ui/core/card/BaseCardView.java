/*
 * Base for a card bound to a RecyclerView view holder: it keeps the card's data, layout id and
 * context, and looks up a handler on demand through an optional provider. processCardView is the
 * binding path: it stores the holder, runs the attach callback, detaches any old handler, injects
 * fields when the context is an Injector, lets the subclass set up and refresh the view, then
 * attaches the handler again. updateCard only has an effect once a holder is stored and a handler
 * can be found.
 */
package com.solvotec.ui.core.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public abstract class BaseCardView<T1, T2 extends BaseCardHandler, T3 extends RecyclerView.ViewHolder> extends BaseCardAdapter<T1> {

    public final static String TAG = BaseCardView.class.getSimpleName();

    /**
     * Shadows the inherited cardData; the overriding accessors below read and write this field,
     * not the base one.
     */
    private T1 cardData;

    private BaseCardHandlerProvider<T2> cardHandlerProvider;

    protected FormatHelper formatHelper;

    protected boolean debugMode = false;

    protected int layoutId;
    protected Context context;
    public T2 cardHandler;
    protected T3 cardViewHolder;
    private Runnable onViewHolderAttached;

    @Inject
    protected Picasso picasso;

    /**
     * Without a provider, getCardHandler returns null until setCardHandlerProvider is called or
     * cardHandler is assigned directly.
     */
    public BaseCardView(Context c, int layoutId, T1 data, BaseCardHandlerProvider<T2> provider) {
        super(c);
        init(c, layoutId, data);
        cardHandlerProvider = provider;
    }

    public BaseCardView(Context c, int layoutId, T1 data) {
        super(c);
        init(c, layoutId, data);
    }

    protected void init(Context c, int layoutId, T1 data) {
        cardData = data;
        this.layoutId = layoutId;
        context = c;

        // formatHelper stays null when the context lacks FormatSupport, and toText then falls back
        // to plain decimal text.
        if (context instanceof FormatHelper.FormatSupport) {
            formatHelper = ((FormatHelper.FormatSupport)context).getFormatHelper();
        }
    }

    public abstract T3 createViewHolder(Context context, ViewGroup parent, int viewType);

    abstract protected void setupCardView(Context context, T3 viewHolder);

    protected void updateCardView() {}

    public abstract CardType getCardType();

    @Override
    public void updateCard() {
        // Posted to the holder's view, so it is dropped before processCardView stores a holder;
        // the handler check runs when the post executes.
        runInUiThread(new Runnable() {
            @Override public void run() {
                if (getCardHandler()!= null) {
                    updateCardView();
                }
            }
        });
    }

    public T2 getCardHandler() {

        // A found handler is cached, but if the provider returns null it is asked again on the
        // next call.
        if (cardHandler != null) return cardHandler;

        if (cardHandlerProvider != null) {
            cardHandler = cardHandlerProvider.getCardHandler(this);
            return cardHandler;
        }

        return null;
    }

    public void processCardView(T3 viewHolder) {

        cardViewHolder = viewHolder;

        // Runs with the new holder stored, but before this pass's handler swap and injection.
        if (onViewHolderAttached != null) onViewHolderAttached.run();

        // Detaches the previous handler, which clears its adapter reference, and empties the cache
        // so the call at the end fetches a handler from the provider again.
        if (getCardHandler() != null) {
            getCardHandler().onRemoveCard();
            cardHandler = null;
        }

        if (context instanceof Injector) ((Injector) context).inject(this);

        // A ClassCastException here points to a holder that is not of type T3; it is only logged,
        // and the handler is still attached below.
        try {
            setupCardView(context, cardViewHolder);
            updateCardView();
        }
        catch (ClassCastException e) {
            Log.d(TAG, "Unable to cast ViewHolder. This might be because this card has not been added to mapCardTypeToClass(CardType cardType) in CardRecycleAdapter");
            e.printStackTrace();
        }

        if (getCardHandler() != null) getCardHandler().onAddCard(this);
    }

    public T3 getViewHolder() {
        return cardViewHolder;
    }

    public void disposeCardView() {
        // The cache is cleared even when no handler was found, so a later getCardHandler asks the
        // provider again.
        if (getCardHandler() != null) getCardHandler().onRemoveCard();
        cardHandler = null;
    }

    public T1 getCardData() {
        return cardData;
    }

    public void setCardData(T1 data) {
        cardData = data;
    }

    public void setOnViewHolderAttachedEvent(Runnable runnable) {
        onViewHolderAttached = runnable;
    }

    public void setCardHandlerProvider(BaseCardHandlerProvider<T2> cardHandlerProvider) {
        this.cardHandlerProvider = cardHandlerProvider;
    }

    protected void runInUiThread(Runnable r) {
        if (cardViewHolder != null){
            cardViewHolder.itemView.post(r);
        }
    }

    protected String toText(int d) {
        if (formatHelper != null) {
            return formatHelper.toText(d);
        }
        else {
            // Example: 1500 becomes "1500", with no grouping or abbreviation.
            return "" + d;
        }
    }

    protected String toTextWithAbbreviation(int d) {
        if (formatHelper != null) {
            return formatHelper.toTextWithAbbreviation(d);
        }
        else {
            return "" + d;
        }
    }

}
