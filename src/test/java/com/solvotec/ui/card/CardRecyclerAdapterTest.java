/*
 * Robolectric tests that build a CardRecyclerAdapter from small arrays of comment and loading
 * cards and check its index lookups, its loading footer, the observer calls it makes when cards
 * are added or replaced, and how view types map to view holders. Two further tests check the
 * banner carousel adapter on an empty list and a BannerCard's inner list after binding. Each test
 * builds its own adapter, and all of a test's cards share one context that also serves as the
 * Injector.
 */
package com.solvotec.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.solvotec.ui.card.comments.comment.CommentCard;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.card.iconsrow.BannerDataUi;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.ObjectGraph;

/**
 * The card list: lookups by card class, the loading footer, the changes it reports, and view
 * types that give each card its own view holder; and the banner carousel's item count.
 */
@RunWith(RobolectricTestRunner.class)
public class CardRecyclerAdapterTest {

    /** Card views inject themselves through their context, as they do through the activity. */
    private static class InjectorContext extends ContextThemeWrapper implements Injector {
        /**
         * Wraps the Robolectric application, so resources and system services come from it, and
         * passes 0 as the theme resource.
         */
        InjectorContext(Context base) {
            super(base, 0);
        }

        /**
         * Does nothing, so a card that injects itself through this context gets no fields filled.
         */
        @Override public void inject(Object object) {
        }

        /**
         * No object graph and an empty module array: the cards built here only need the context to
         * be an Injector.
         */
        @Override public ObjectGraph getObjectGraph() {
            return null;
        }

        @Override public Object[] getModules() {
            return new Object[0];
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own context.
     */
    private final Context context = new InjectorContext(RuntimeEnvironment.getApplication());

    /**
     * A comment card over empty default data, with null as its third argument.
     */
    private CommentCard comment() {
        return new CommentCard(context, new CommentDataUi(), null);
    }

    @Test
    public void cardsAreFoundByTheirExactClass() {
        CommentCard first = comment();
        CommentCard last = comment();
        CardRecyclerAdapter adapter = new CardRecyclerAdapter(context,
                new BaseCardView[]{first, new LoadingCard(context), last});

        // The array is [comment, loading, comment], so the first comment is at 0, the last at 2
        // and the loading card at 1.
        assertEquals(0, adapter.findFirstIndexOfCardType(CommentCard.class));
        assertEquals(2, adapter.findLastIndexOfCardType(CommentCard.class));
        assertEquals(1, adapter.findFirstIndexOfCardType(LoadingCard.class));
        // BaseCardView is the supertype of every card here, yet the lookup gives -1, so it matches
        // the exact class and not subclasses.
        assertEquals(-1, adapter.findFirstIndexOfCardType(BaseCardView.class));
        // The answer is 2 and not 0, so the lookup tells apart the two comment cards of the same
        // class.
        assertEquals(2, adapter.findIndexOfBaseCardView(last));
    }

    @Test
    public void theLoadingCardIsAddedOnceAtTheEndAndRemovedAgain() {
        CardRecyclerAdapter adapter = new CardRecyclerAdapter(context, new BaseCardView[]{comment()});

        // The second call must add nothing: the count stays at 2, one comment plus one footer, not
        // 3.
        adapter.setIsLoadingMore(true);
        adapter.setIsLoadingMore(true);
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.getItem(1) instanceof LoadingCard);

        // Turning loading off drops the footer and leaves the comment card at index 0.
        adapter.setIsLoadingMore(false);
        assertEquals(1, adapter.getItemCount());
        assertTrue(adapter.getItem(0) instanceof CommentCard);
    }

    @Test
    public void addedAndReplacedCardsAreReportedWithTheirTrueCounts() {
        CardRecyclerAdapter adapter = new CardRecyclerAdapter(context, new BaseCardView[]{comment()});
        final List<String> seen = new ArrayList<>();
        // Each notification is recorded as text, so order, kind and range can be checked in one
        // list comparison.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count) { seen.add("changed " + start + "+" + count); }
            @Override public void onItemRangeInserted(int start, int count) { seen.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeRemoved(int start, int count) { seen.add("removed " + start + "+" + count); }
        });

        // The list starts as [comment], so the appended card is reported as inserted at 1 with
        // count 1.
        adapter.addBaseCardView(comment());
        // Two cards at index 0: the first replaces the card there (changed 0+1) and the second
        // goes in after it (inserted 1+1), leaving three cards.
        adapter.replaceAndInsertBaseCardViewAtIndex(Arrays.<BaseCardView>asList(comment(), comment()), 0);
        assertEquals(Arrays.asList("inserted 1+1", "changed 0+1", "inserted 1+1"), seen);
    }

    @Test
    public void anEmptyBannerCarouselHasNoItemsToBind() {
        // The other five constructor arguments are null; the count comes from the empty list
        // alone.
        assertEquals(0, new BannerCardRecyclerAdapter(new ArrayList<BannerDataUi>(), null, null, null, null, null).getItemCount());
    }

    @Test
    public void eachViewTypeGetsTheViewHolderOfItsCard() {
        CardRecyclerAdapter adapter = new CardRecyclerAdapter(context,
                new BaseCardView[]{comment(), new LoadingCard(context)});
        // A parent for the holders, which need a ViewGroup to be created into.
        FrameLayout parent = new FrameLayout(context);

        int commentType = adapter.getItemViewType(0);
        int loadingType = adapter.getItemViewType(1);
        // A comment's view type is the ordinal of its CardType, and fromInteger maps the loading
        // type back to its enum constant.
        assertEquals(CardType.Comment.ordinal(), commentType);
        assertEquals(CardType.Loading, CardType.fromInteger(loadingType));

        RecyclerView.ViewHolder commentHolder = adapter.onCreateViewHolder(parent, commentType);
        RecyclerView.ViewHolder loadingHolder = adapter.onCreateViewHolder(parent, loadingType);
        // assertSame on the class demands the card's own ViewHolder class exactly, not a subclass.
        assertSame(CommentCard.ViewHolder.class, commentHolder.getClass());
        assertSame(LoadingCard.ViewHolder.class, loadingHolder.getClass());
    }

    @Test
    public void aBannerCardBuiltFromAListShowsItsBanners() {
        BannerCard card = new BannerCard(context, Arrays.asList(new BannerDataUi(null)));
        // The inner list is only set up once the holder is created and processed, so both calls
        // come before the count is read.
        card.processCardView(card.createViewHolder(context, new FrameLayout(context), 0));
        // One banner in the list gives one item in the inner carousel.
        assertEquals(1, card.getViewHolder().recyclerView.getAdapter().getItemCount());
    }
}
