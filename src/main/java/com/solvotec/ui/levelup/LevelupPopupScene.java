/*
 * Shows the level-up popup: the reached level and a grid of newly unlocked quizzies appear,
 * confetti plays, and closing hands the pending mystery boxes to the scene handler. The box list
 * comes either through the constructor, as the nested FullScreen wrapper does, or is rebuilt from
 * the fragment arguments when the framework recreates the fragment through the no-argument
 * constructor. setupView binds the views and reads the level. setInformation, called through the
 * LevelupPopupSceneAdapter contract, must come after it, because it writes into those views and
 * stores the ConfettiManager that startConfetti needs.
 */
package com.solvotec.ui.levelup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.events.BoxReward;
import app.events.MysteryBoxEntry;
import app.events.Quizzy;
import app.events.AnalyticsProperties;

import com.plattysoft.leonids.ParticleSystem;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.R;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.ArcCardView;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.endgame.entity.MysteryboxParcelable;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.widget.quizzy.QuizzyView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lint is silenced because the constructor takes the box list directly. A fragment that the
 * framework recreates through the no-argument constructor rebuilds the list from its arguments.
 */
@SuppressLint("ValidFragment")
public class LevelupPopupScene extends BaseFragment implements View.OnClickListener, LevelupPopupSceneAdapter {
    /**
     * These are Bundle keys. The level is read with getInt, so a missing entry yields 0; the box
     * key holds MysteryboxParcelable items.
     */
    public static String ARG_LEVELUP_POPUP_QUIZZY_LEVEL = "ARG_LEVELUP_POPUP_QUIZZY_LEVEL";
    public static String ARG_LEVELUP_POPUP_MYSTERYBOXES = "ARG_LEVELUP_POPUP_MYSTERYBOXES";

    @Inject
    TranslationHandler translationHandler;
    @Inject
    Picasso picasso;
    @Inject
    LevelupPopupSceneHandler handler;
    @Inject
    AnalyticsManager analyticsManager;

    private TextView infoText;
    private SolvoTecButton closeBtn;
    private int level;
    private RecyclerView RVquizzy;
    private TextView noQuizzyText;
    private TextView unlockedQuizzyText;
    private GridLayoutManager layoutManager;

    private View leftConfetti;
    private View rightConfetti;

    private ConfettiManager confettiManager;
    private ParticleSystem confettiLeft;
    private ParticleSystem confettiRight;

    /**
     * Null until set by the list constructor or by setupView; after setupView it is never null,
     * because boxesFromArguments returns an empty list when nothing is stored.
     */
    private ArrayList<MysteryBoxEntry> mysteryboxList;

    public static class FullScreen extends FullScreenSceneWrapper {
        private final ArrayList<MysteryBoxEntry> mysteryboxList;

        public FullScreen(Bundle arg) {
            super(arg);
            // The list is converted once from this wrapper's own arguments and the same reference
            // is handed to each fragment that createFragment builds.
            mysteryboxList = boxesFromArguments(getArguments());
        }

        @Override
        protected int getId() {
            return R.id.fullscreen_popup_level_up;
        }

        @Override
        protected BaseFragment createFragment() {
            return new LevelupPopupScene(mysteryboxList);
        }
    }

    /**
     * Keeps the caller's list reference; setupView falls back to the arguments only when this is
     * null.
     */
    public LevelupPopupScene(ArrayList<MysteryBoxEntry> mysteryboxList) {
        super(R.layout.popup_scene_levelup);
        this.mysteryboxList = mysteryboxList;
    }

    public LevelupPopupScene() {
        super(R.layout.popup_scene_levelup);
    }

    /**
     * Requires a non-null Bundle. Each parcelable becomes a BoxReward built from its unique ID,
     * box ID and category, wrapped in a MysteryBoxEntry with the same identifier. A missing key
     * gives an empty list, not null.
     */
    private static ArrayList<MysteryBoxEntry> boxesFromArguments(Bundle args) {
        ArrayList<MysteryboxParcelable> parcelables = args.getParcelableArrayList(ARG_LEVELUP_POPUP_MYSTERYBOXES);
        ArrayList<MysteryBoxEntry> boxes = new ArrayList<>();
        if (parcelables != null) {
            for (MysteryboxParcelable parcelable : parcelables) {
                BoxReward reward = new BoxReward(parcelable.getUniqueID(), parcelable.getBoxId(), parcelable.getCategory());
                MysteryBoxEntry mysteryBoxEntry = new MysteryBoxEntry(parcelable.getIdentifier(), reward);
                mysteryBoxEntry.identifier = parcelable.getIdentifier();
                boxes.add(mysteryBoxEntry);
            }
        }
        return boxes;
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return handler;
    }

    @Override
    protected void setupView(View view) {
        // getArguments must be non-null here, since both the level read and the box fallback
        // dereference it.
        level = getArguments().getInt(ARG_LEVELUP_POPUP_QUIZZY_LEVEL);
        if (mysteryboxList == null) {
            mysteryboxList = boxesFromArguments(getArguments());
        }
        infoText = (TextView) view.findViewById(R.id.desc_text);
        noQuizzyText = (TextView) view.findViewById(R.id.no_quizzies_text);
        unlockedQuizzyText = (TextView) view.findViewById(R.id.quizzies_unlocked_text);
        RVquizzy = (RecyclerView) view.findViewById(R.id.rvNewQuizzies);
        // Starts with three columns; setInformation later adjusts the span count to the number of
        // quizzies.
        layoutManager = new GridLayoutManager(RVquizzy.getContext(), 3);
        RVquizzy.setLayoutManager(layoutManager);
        leftConfetti = view.findViewById(R.id.confetti_left);
        rightConfetti = view.findViewById(R.id.confetti_right);
        closeBtn = (SolvoTecButton) view.findViewById(R.id.btnClose);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current box list, which after setupView is non-null but possibly
                // empty.
                handler.onClosePopupClicked(mysteryboxList);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Needs setupView to have run, since it writes to infoText, layoutManager and the other views.
     * quizzyList must be non-null because its size is read directly.
     */
    @Override
    public void setInformation(ConfettiManager confettiManager, ArrayList<Quizzy> quizzyList) {
        this.confettiManager = confettiManager;
        infoText.setText(translationHandler.translate("[[levelup_popup_desc]]", level));
        // One quizzy uses one column, an even count uses two and an odd count of three or more
        // uses three. For example, 4 gives two rows of two, and 5 gives a full row of three and a
        // second row of two.
        if (quizzyList.size() > 0) {
            if (quizzyList.size() == 1) {
                layoutManager.setSpanCount(1);
            } else {
                layoutManager.setSpanCount((quizzyList.size() % 2 == 0) ? 2 : 3);
            }
            QuizzyAdapter adapter = new QuizzyAdapter(quizzyList);
            RVquizzy.setAdapter(adapter);
        } else {
            // With no quizzies, the grid and its heading are removed from the layout and the
            // empty-state text is shown instead.
            RVquizzy.setVisibility(View.GONE);
            unlockedQuizzyText.setVisibility(View.GONE);
            noQuizzyText.setVisibility(View.VISIBLE);
        }

        // The event goes out with empty properties; the level and the ULP label travel as separate
        // arguments.
        AnalyticsProperties ulpEventData = new AnalyticsProperties();
        analyticsManager.trackEvent(EventNames.ULP_INCREASED, ulpEventData, "", level, "ULP");
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void startConfetti(Activity activity) {
        // Does nothing until setInformation has stored a ConfettiManager, or when no activity is
        // given.
        if (confettiManager != null && activity != null) {
            confettiLeft = confettiManager.show(activity, leftConfetti, ConfettiManager.Color.WHITE, 180);
            confettiRight = confettiManager.show(activity, rightConfetti, ConfettiManager.Color.PURPLE, 240);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread; 4000 ms later both emitters are stopped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopConfetti();
                }
            }, 4000);
        }
    }

    @Override
    public void stopConfetti() {
        // Each emitter is null-checked, so calling this before startConfetti has created them does
        // nothing.
        if (confettiLeft != null) {
            confettiLeft.stopEmitting();
        }
        if (confettiRight != null) {
            confettiRight.stopEmitting();
        }
    }

    /**
     * Inner rather than static, so binding can reach the fragment's translationHandler; the list
     * is kept by reference, not copied.
     */
    public class QuizzyAdapter extends RecyclerView.Adapter<QuizzyViewHolder> {
        private final ArrayList<Quizzy> quizzies;

        public QuizzyAdapter(ArrayList<Quizzy> quizzyList) {
            this.quizzies = quizzyList;
        }

        @NonNull
        @Override
        public QuizzyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_quizzy_levelup_popup, parent, false);
            return new QuizzyViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull QuizzyViewHolder holder, int position) {
            // Sets the localized name, assigns the avatar before calling setImage, then gives the
            // card the top color as its background and the bottom color for its arc.
            holder.quizzyName.setText(translationHandler.getLocalizedText(quizzies.get(position).getQuizzyName()));
            holder.quizzy.setAvatar(quizzies.get(position));
            holder.quizzy.setImage();
            holder.quizzyBg.setBackgroundColor(quizzies.get(position).getBackgroundTop());
            holder.quizzyBg.setArcColor(quizzies.get(position).getBackgroundBottom());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return quizzies == null ? 0 : quizzies.size();
        }
    }

    /**
     * Looks up the three child views once per inflated item, so binding does not repeat
     * findViewById.
     */
    public static class QuizzyViewHolder extends RecyclerView.ViewHolder {
        private final QuizzyView quizzy;
        private final TextView quizzyName;
        private final ArcCardView quizzyBg;

        public QuizzyViewHolder(@NonNull View itemView) {
            super(itemView);
            quizzy = itemView.findViewById(R.id.quizzy_view);
            quizzyName = itemView.findViewById(R.id.quizzy_title);
            quizzyBg = itemView.findViewById(R.id.quizzy_bg);
        }
    }

}
