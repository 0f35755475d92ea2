/*
 * Shows the play-along sync status as a colored bar with a text label, switching among four
 * states: syncing, synced, not synced and ad break. Each setter overwrites both the background
 * color and the text, so the last call wins. No state is kept apart from what the widgets show.
 */
package com.solvotec.ui.widget.playalong;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.typeface.GothamTextView;

public class PlayAlongSyncBarView extends RelativeLayout{

    private RelativeLayout syncBar;

    private GothamTextView syncStatus;

    public PlayAlongSyncBarView(Context context) {
        super(context);
        init();
    }

    public PlayAlongSyncBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayAlongSyncBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor ends here. The closing setSyncing call makes syncing the state shown
     * before any caller picks one.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.scene_sync_bar, this);
        syncBar = (RelativeLayout) view.findViewById(R.id.sync_bar);
        syncStatus = (GothamTextView) view.findViewById(R.id.sync_status);
        setSyncing();
    }

    /**
     * Shares its blue background with setAdBreak, so only the text tells these two states apart.
     */
    public void setSyncing() {
        syncBar.setBackgroundColor(getResources().getColor(R.color.blue_primary_darker));
        syncStatus.setText(getResources().getString(R.string.play_along_end_battle_sync_status_syncing));
    }

    /**
     * Uses the green resource color, while setNotSynced uses red and the other two setters use
     * blue.
     */
    public void setSynced() {
        syncBar.setBackgroundColor(getResources().getColor(R.color.green_primary_darker));
        syncStatus.setText(getResources().getString(R.string.play_along_end_battle_sync_status_synced));
    }

    public void setNotSynced() {
        syncBar.setBackgroundColor(getResources().getColor(R.color.red_primary_darker));
        syncStatus.setText(getResources().getString(R.string.play_along_end_battle_sync_status_not_synced));
    }

    public void setAdBreak() {
        syncBar.setBackgroundColor(getResources().getColor(R.color.blue_primary_darker));
        syncStatus.setText(getResources().getString(R.string.play_along_end_battle_sync_status_ad_break));
    }

}
