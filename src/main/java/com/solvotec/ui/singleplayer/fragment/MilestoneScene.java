/*
 * Shows the milestone screen of a single-player game: the reward and next milestone read from the
 * fragment arguments, a nested gem-pack upsell fragment, and ready and cancel buttons. The host
 * activity must implement MilestoneSceneHandler, which onAttach casts and clicks or the auto-play
 * timer call into. setStoreProducts has to be called before the view is set up, because the
 * product list is handed to the upsell fragment at that point.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.solvotec.ui.Toaster;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.singleplayer.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import app.events.ProductType;
import app.events.StoreProduct;

public class MilestoneScene extends BaseFragment implements View.OnClickListener {

    private final String LOGTAG = NextQuestionScene.class.getSimpleName();

    @Inject
    TranslationHandler translationHandler;
    @Inject
    Picasso picasso;
    @Inject
    AudioPlayer audioPlayer;
    @Inject
    Toaster toaster;

    private SolvoTecButton cancelButton;
    private SolvoTecButton readyButton;
    private GothamTextView rewardText;
    private GothamTextView nextMilestoneText;

    /**
     * Host activity cast in onAttach and cleared in onDetach; the delayed auto-play task checks it
     * for null.
     */
    private MilestoneSceneHandler handler;

    /**
     * Stays null until setStoreProducts is called; a null or empty list triggers the
     * unavailable-item toast in onStart.
     */
    private ArrayList<StoreProduct> storeProducts;

    public MilestoneScene() {
        super(R.layout.scene_brt_fragment_milestone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(View view) {

        cancelButton = (SolvoTecButton) view.findViewById(R.id.cancel_btn);
        readyButton = (SolvoTecButton) view.findViewById(R.id.ready_btn);
        rewardText = (GothamTextView) view.findViewById(R.id.reward);
        nextMilestoneText = (GothamTextView) view.findViewById(R.id.next_milestone);


        readyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The upsell fragment receives the list as it is at this moment, possibly null, together
        // with the GemPack type.
        UpsellScene upsellScene = new UpsellScene();
        upsellScene.setProducts(this, storeProducts, ProductType.GemPack);

        performAutoPlayIfNecessary(handler.isAutoPlayEnabled());

        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once the
        // activity has saved its state, at the risk of the added fragment being lost on restore.
        getFragmentManager().beginTransaction()
                .add(R.id.fragment_container_upsell, upsellScene)
                .commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (storeProducts == null || storeProducts.isEmpty()) {
            toaster.showToast("[[store-scene.billing-error-user-item-unavailable]]");
        }
        // reward
        String reward = String.valueOf(getArguments().getInt("ARG_XP_PACK_COMPLETION"));
        rewardText.setText(translationHandler.translate("[[single-player-milestone.your-reward]]", reward));

        // next milestone
        String nextMilestone = String.valueOf(getArguments().getInt("ARG_XP_PACK_NUMBER"));
        nextMilestoneText.setText(translationHandler.translate("[[single-player-milestone.next-milestone-at]]", nextMilestone));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only requests the finish; the method neither returns early nor throws.
        if (handler == null || handler.getTopicData()== null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            handler = (MilestoneSceneHandler) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NextQuestionSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        // Runs before handler is cleared, and the click listeners are removed so the buttons hold
        // no reference to this fragment.
        handler.stopConfettiIfNeeded();

        if (readyButton != null) {
            readyButton.setOnClickListener(null);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
        }
        handler = null;
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Every click not on the cancel button counts as ready; for a ready click an expired
        // tournament shows the popup instead of moving on.
        if (v.equals(cancelButton)) {
            handler.userWantstocancleGame();
        } else {
            audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
            if (handler.isTournamentExpired()) {
                handler.showTournamentExpiredPopup();
            } else {
                handler.onContinueToNextQuestion();
            }
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    public void setStoreProducts(ArrayList<StoreProduct> engineData) {
        storeProducts = engineData;
    }

    private void performAutoPlayIfNecessary(boolean isEnabled) {
        if (isEnabled) {
            // new Handler() binds to the Looper of the thread running setupView, and the task
            // fires once after 500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the scene may have been detached before the delay ran out
                    if (handler != null) {
                        handler.onContinueToNextQuestion();
                    }
                }
            }, 500);
        }
    }
}
