/*
 * A fragment that shows a match-loading error with a status line and an optional try-again button.
 * When attached, it takes its hosting activity as the MatchErrorHandler. Once its views are bound,
 * it hands itself to that handler as a MatchErrorAdapter, and only after that can setError safely
 * touch the views. Both buttons share one click listener, which picks the handler callback by the
 * tag on each view.
 */
package com.solvotec.ui.game.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.game.entity.PreMatchEvent;

public class MatchErrorScene extends BaseFragment implements View.OnClickListener, MatchErrorAdapter {
    public static final String TAG = "MatchErrorScene";
    private static final String TRY_AGAIN = "TRY_AGAIN";
    private static final String CLOSE = "CLOSE";
    private TextView          errorMessageView;
    private TextView          statusView;
    private TextView          tryAgainButton;
    private MatchErrorHandler handler;

    public MatchErrorScene() {
        super(R.layout.scene_match_error);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement MatchErrorHandler.
        handler = (MatchErrorHandler) activity;
    }

    @Override
    public void onDetach() {
        // Clears the handler so that the fragment keeps no reference to an activity it has left.
        handler = null;
        super.onDetach();

    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return null;
    }

    @Override
    protected void setupView(View view) {
        tryAgainButton = (TextView) view.findViewById(R.id.loading_question_try_again);
        // Tags let the single onClick tell the two buttons apart.
        tryAgainButton.setTag(TRY_AGAIN);

        errorMessageView = (TextView) view.findViewById(R.id.match_loading_error);
        statusView = (TextView) view.findViewById(R.id.match_loading_status);
        tryAgainButton.setOnClickListener(this);
        View closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        closeButton.setTag(CLOSE);
        // Called last so that every view field is assigned before the handler can call setError.
        handler.onErrorSceneReady(this);
    }

    @Override
    public void setError(String errorStr, String state, boolean showRetry) {
        errorMessageView.setText(errorStr);
        statusView.setText(state);
        // The status text always takes the FAILED state's color, whatever state string is passed
        // in.
        statusView.setTextColor(getResources().getColor(PreMatchEvent.FAILED.getTextColorResId()));
        Log.d(TAG, "Messages :" + state + "\n" + errorStr);
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        tryAgainButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick (View v){
        // The tag is one of the two set in setupView, and each matching tag calls its own handler
        // method.
        String tag = (String) v.getTag();
        if (tag.equals(TRY_AGAIN))
            handler.onTryAgainClicked();
        if (tag.equals(CLOSE))
            handler.onCloseClick();
    }

}
