/*
 * Full-screen fragment that offers mystery box products in a vertical list. setupView tags the
 * close and browse-topics buttons so the single onClick can tell them apart, and it prepares the
 * RecyclerView. addProducts, this scene's side of UpsellPopUpSceneAdapter, attaches a new adapter
 * built from the products and the injected handler. Button taps go to the same handler, which
 * BaseFragment also receives through getBaseSceneHandler.
 */
package com.solvotec.ui.upsell;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.StoreProduct;

public class MysteryBoxUpsellPopUpScene extends BaseFragment implements View.OnClickListener, UpsellPopUpSceneAdapter {

    /**
     * Tag values stored under R.id.button_type; onClick compares against these exact strings.
     */
    private static final String TAG_CLOSE = "close";
    private static final String TAG_FIND_TOPICS = "find_topics";
    @Inject MysteryBoxUpsellPopUpSceneHandler mysteryBoxUpsellPopUpSceneHandler;
    @Inject Picasso picasso;
    @Inject TranslationHandler translationHandler;
    @Inject Router router;
    private RecyclerView recyclerView;


    public MysteryBoxUpsellPopUpScene() {
        super(R.layout.popup_scene_mysterybox_upsell);
    }


    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        // Returns null if injection has not run yet.
        return mysteryBoxUpsellPopUpSceneHandler;
    }


    @Override
    protected void setupView(View view) {
        // Both buttons share this fragment as listener; the tag set here is what onClick
        // dispatches on.
        View closeButton = view.findViewById(R.id.close_btn);
        closeButton.setTag(R.id.button_type, TAG_CLOSE);
        closeButton.setOnClickListener(this);
        View findTopicsButton = view.findViewById(R.id.browse_topics);
        findTopicsButton.setTag(R.id.button_type,TAG_FIND_TOPICS);
        findTopicsButton.setOnClickListener(this);

        // addProducts sets its adapter on this field, so setupView has to run first.
        recyclerView = (RecyclerView) view.findViewById(R.id.upsell_recycleView);
        LinearLayoutManager horizontalLayoutManagaer =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void addProducts(final ArrayList<StoreProduct> products) {
        // Each call builds a new adapter, which replaces whatever list was shown before.
        MysteryBoxUpsellPopUpRecyclerAdapter recyclerAdapter =
                new MysteryBoxUpsellPopUpRecyclerAdapter(products, mysteryBoxUpsellPopUpSceneHandler);
        recyclerView.setAdapter(recyclerAdapter);
    }


    @Override public void onClick(View view) {
        // A view without a button_type tag yields null and is ignored; the cast expects the tag to
        // be a String.
        String action = (String) view.getTag(R.id.button_type);
        if (action != null) {
            if (action.equals(TAG_CLOSE)) {
                mysteryBoxUpsellPopUpSceneHandler.onCloseButtonClicked();
            }else if (action.equals(TAG_FIND_TOPICS)) {
                mysteryBoxUpsellPopUpSceneHandler.onPlayAndWinBtnClicked();
            }
        }
    }


    /**
     * Wrapper that creates this scene for full-screen display under its own view id.
     */
    public static class FullScreen extends FullScreenSceneWrapper {

        public FullScreen(final Bundle bundle) {
            super(bundle);
        }


        @Override
        protected BaseFragment createFragment() {
            return new MysteryBoxUpsellPopUpScene();
        }


        @Override
        protected int getId() {
            return R.id.fullscreen_popup_upsell_mystery_box;
        }
    }


    @Override
    public void refreshGemsWallet() {
    }
}
