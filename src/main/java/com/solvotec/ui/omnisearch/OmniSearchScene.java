/*
 * Fragment for the omni-search screen, which shows a list of cards. setupView inflates the card
 * RecyclerView with a divider and keeps its adapter. The injected handler, exposed through
 * getBaseSceneHandler, drives the content by calling clearCards and setCards on this scene as its
 * OmniSearchSceneAdapter.
 */
package com.solvotec.ui.omnisearch;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.card.CardRecyclerAdapter;
import com.solvotec.ui.card.CardRecyclerViewFactory;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.DividerItemDecoration;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.util.List;

import javax.inject.Inject;

public class OmniSearchScene extends MainBaseFragment implements OmniSearchSceneAdapter,IRoutable{
    private static final String TAG = "OmniSearchScene";
    @Inject OmniSearchSceneHandler sceneHandler;
    private CardRecyclerAdapter cardRecyclerAdapter;

    public OmniSearchScene(){
        super(R.layout.scene_omnisearch);
    }

    @Override
    protected void setupView(View view){
        Drawable d = view.getContext().getResources().getDrawable(R.drawable.separator);
        final DividerItemDecoration separator = new DividerItemDecoration(d);
        // Keeps the adapter the factory created; onResume, clearCards and setCards all use it, so
        // they throw NullPointerException if called before setupView has run.
        cardRecyclerAdapter = (CardRecyclerAdapter) CardRecyclerViewFactory
                .inflateAndSetUpWithDefaultAnimator(view, R.id.cards, null, separator).getAdapter();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Redraws all cards each time the fragment returns to the foreground.
        cardRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void debugMode(boolean debug){

    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler(){
        // Null until the inject adapter has set the field.
        return sceneHandler;
    }

    @Override
    public void clearCards(){
        cardRecyclerAdapter.clear();
    }

    @Override
    public void setCards(List<BaseCardView> baseCardViews){
        cardRecyclerAdapter.replaceBaseCardViews(baseCardViews);
    }
}
