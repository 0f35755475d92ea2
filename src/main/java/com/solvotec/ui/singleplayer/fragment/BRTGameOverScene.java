/*
 * Game-over screen for a BRT single-player run, hosted by an activity that must implement
 * BRTGameOverSceneHandler. onAttach casts the activity, registers this scene as the handler's
 * BRTGameOverSceneAdapter and asks for the global leaderboard, which the handler returns through
 * setTournamentRankingsData. onStart fills the score, time, mascot image and costs from the
 * fragment arguments and the handler. The revive and restart clicks go to the handler, which can
 * refuse them. onDetach unregisters the scene and clears the handler, and later leaderboard data
 * is then ignored.
 */
package com.solvotec.ui.singleplayer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.BundleKeys;
import com.solvotec.ui.card.rankings.PartitionedTime;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.card.FadeItemAnimator;
import com.solvotec.ui.core.misc.audio.AudioEvent;
import com.solvotec.ui.core.misc.audio.AudioPlayer;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.game.util.SinglePlayerAnimationHelper;
import com.solvotec.ui.rankings.entity.TournamentRankingData;
import com.solvotec.ui.singleplayer.R;
import com.solvotec.ui.singleplayer.SinglePlayerGameScene;
import com.solvotec.ui.singleplayer.endgame.SpTournamentRankingsRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.events.ButtonResponseEvent;
import app.events.ProductType;
import app.events.TapEvent;

public class BRTGameOverScene extends BaseFragment implements View.OnClickListener, BRTGameOverSceneAdapter {

    @Inject AudioPlayer audioPlayer;
    @Inject Context context;
    @Inject SinglePlayerAnimationHelper animationHelper;
    @Inject TranslationHandler translationHandler;
    @Inject Picasso picasso;
    @Inject AnalyticsManager analyticsManager;
    @Inject FeatureAccessHelper featureAccessHelper;
    /**
     * The scene's root view, set in setupView.
     */
    public View parentView;
    private GothamTextView yourScoreHeading;
    private GothamTextView header;
    private GothamTextView timeTaken;
    private ImageView quizzy;
    private RelativeLayout reviveBtn;
    private RelativeLayout restartBtn;
    private GothamTextView restartContinueText;
    private GothamTextView restartCostText;
    /**
     * The host activity, set in onAttach and cleared in releaseResources; most calls assume it is
     * non-null.
     */
    private BRTGameOverSceneHandler handler;
    private TextView continueLabel;
    private LinearLayout spLeaderBoardLayout;

    public BRTGameOverScene() {
        super(R.layout.scene_sp_game_fragment_brt_gameover);
    }

    @Override
    protected void setupView(View rootView) {
        this.parentView = rootView;
        yourScoreHeading = (GothamTextView) rootView.findViewById(R.id.score);
        header = (GothamTextView) rootView.findViewById(R.id.header);
        // Adds the underline flag with a bitwise OR, so the paint flags already set are kept.
        header.setPaintFlags(header.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        timeTaken = (GothamTextView) rootView.findViewById(R.id.header_2);
        quizzy = (ImageView) rootView.findViewById(R.id.quizzy);
        reviveBtn = (RelativeLayout) rootView.findViewById(R.id.revive);
        reviveBtn.setOnClickListener(this);
        restartBtn = (RelativeLayout) rootView.findViewById(R.id.restart);
        restartBtn.setOnClickListener(this);
        restartContinueText = (GothamTextView) rootView.findViewById(R.id.continue_cost);
        restartCostText = (GothamTextView) rootView.findViewById(R.id.restart_cost);
        continueLabel = (TextView) rootView.findViewById(R.id.wrong_answer_msg);
        spLeaderBoardLayout = (LinearLayout) rootView.findViewById(R.id.sp_leader_board);
    }

    @Override
    public void onStart() {
        super.onStart();
        audioPlayer.preLoad(AudioEvent.BUTTON_PRESSED);
        animateViewsIn();
        // The mascot image is loaded only when a URL was passed in the arguments.
        String quizzyUrl = getArguments().getString(BundleKeys.ARG_QUIZZY_URL);
        if(!TextUtils.isEmpty(quizzyUrl)){
            picasso.load(quizzyUrl).into(quizzy);
        }

        long totalTime = getArguments().getLong("ARG_TOTAL_TIME_KEY");
        // Zero or negative total time shows a fixed "0s:0ms" and is not passed to PartitionedTime.
        if(totalTime <= 0){
            timeTaken.setText(translationHandler.translate("[[single-player-tournament-endpanel.timetaken]]", new Object[]{"0s:0ms"}));
        }else{
            PartitionedTime partitionedTime = new PartitionedTime(getArguments().getLong("ARG_TOTAL_TIME_KEY"));
            timeTaken.setText(translationHandler.translate("[[single-player-tournament-endpanel.timetaken]]", new Object[]{partitionedTime.getFormattedTime()}));
        }

        yourScoreHeading.setText(Integer.toString(getArguments().getInt("ARG_FINAL_SCORE")));

        // A completed run hides the continue message and revive but keeps restart.
        if(getArguments().getBoolean("ARG_IS_COMPLETED", false)){
            continueLabel.setVisibility(View.GONE);
            reviveBtn.setVisibility(View.GONE);
        }
        // Revive is also hidden when the feature check reports that BRT revive is off; the check
        // is skipped if the helper was not injected.
        if(featureAccessHelper != null && !featureAccessHelper.isBrtReviveEnabled()){
            reviveBtn.setVisibility(View.GONE);
        }

        // The continue cost goes into the view with id continue_cost, and the restart cost into
        // restart_cost.
        restartContinueText.setText(String.valueOf(handler.getContinueCost()));
        restartCostText.setText(String.valueOf(handler.getRestartCost()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a handler the scene cannot revive or restart, so the host activity is closed.
        if (null == handler) {
            getActivity().finish();
        }
    }

    private void animateViewsIn() {
        animationHelper.fadeInViews(300, 900, continueLabel, reviveBtn, restartBtn, spLeaderBoardLayout, yourScoreHeading, timeTaken);
    }


    @Override
    public void onClick(View v) {
        audioPlayer.playEvent(AudioEvent.BUTTON_PRESSED);
        // Revive is made unclickable on any click and is enabled again only when restart or the
        // ticket payment fails. It stays disabled on success and when the tournament has expired.
        reviveBtn.setClickable(false);
        int id = v.getId();
        // Both buttons check whether the tournament has expired first; the analytics event is sent
        // only when the action goes ahead.
        if (id == R.id.revive) {
            if (handler.isTournamentExpired()) {
                handler.showTournamentExpiredPopup();
            } else {
                sendClickEvent(ButtonResponseEvent.ResponseType.REVIVE);
                onContinueWithTickets();
            }
        } else if (id == R.id.restart) {
            if (handler.isTournamentExpired()) {
                handler.showTournamentExpiredPopup();
            } else {
                sendClickEvent(ButtonResponseEvent.ResponseType.RESTART);
                onRestart();
            }
        }
    }

    private void sendClickEvent(ButtonResponseEvent.ResponseType responseType) {
        TapEvent event = new TapEvent();
        event.setType(responseType.toString());
        analyticsManager.trackEvent(EventNames.TAP, event);
    }

    private void onRestart() {
        // On success, the fragment's own argument bundle is reused with the restart flag added. A
        // new SinglePlayerGameScene starts with CLEAR_TOP, and the host is finished. The handler
        // is cast to Activity, which onAttach guarantees.
        if (handler.restartBRT()) {
            Bundle extras = getArguments();
            extras.putBoolean(BundleKeys.SP_TOURNAMENT_RESTART, true);
            Intent intent = new Intent((Activity) handler, SinglePlayerGameScene.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(extras);

            ((Activity) handler).finish();
            startActivity(intent);

        } else {
            reviveBtn.setClickable(true);
        }
    }

    private void onContinueWithTickets() {
        // Pays for the continue with a ticket pack; if payToContinue returns false, revive becomes
        // clickable again.
        if (!handler.payToContinue(ProductType.ticketPack)) {
            reviveBtn.setClickable(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the handler interface fails with a ClassCastException
            // that names the activity. Registration comes before the leaderboard request, so a
            // reply sent through setTournamentRankingsData reaches this scene.
            handler = (BRTGameOverSceneHandler) activity;
            handler.addBRTGameOverScene(this);
            handler.getGlobalLeaderBoard();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BRTGameOverSceneHandler");
        }
    }

    @Override
    public void onDetach() {
        releaseResources();
        super.onDetach();
    }

    /**
     * The listener clearing is null-checked because the views may not have been set up. The scene
     * is unregistered and the handler nulled, which makes setTournamentRankingsData ignore later
     * data.
     */
    private void releaseResources() {
        if (null != restartBtn) {
            restartBtn.setOnClickListener(null);
        }
        if (null != reviveBtn) {
            reviveBtn.setOnClickListener(null);
        }
        handler.removeBRTGameOverScene();
        handler = null;
    }

    @Override
    public void setTournamentRankingsData(List<TournamentRankingData> tournamentRankingsDataList) {
        if (null != handler) {
            if (!tournamentRankingsDataList.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) spLeaderBoardLayout.findViewById(R.id.sp_tournament_leaderboard);
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

                SpTournamentRankingsRecyclerAdapter rankingRecyclerAdapter = new SpTournamentRankingsRecyclerAdapter(tournamentRankingsDataList, translationHandler, picasso);
                FadeItemAnimator itemAnimator = new FadeItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setAdapter(rankingRecyclerAdapter);
            }
        }

    }

    @Override
    public void disableRestartRevive() {
        if (null != restartBtn) {
            restartBtn.setVisibility(View.GONE);
        }
        if (null != reviveBtn) {
            reviveBtn.setVisibility(View.GONE);
        }
        if (null != continueLabel) {
            continueLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }
}
