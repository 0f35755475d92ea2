package com.solvotec.ui.topic;

import android.support.v7.widget.RecyclerView;

import com.solvotec.ui.R;
import com.solvotec.ui.TimelineScene;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import javax.inject.Inject;

/**
 * A topic's page: its header, sort and promotion cards above the topic's feed.
 */
public class TopicScene extends TimelineScene implements TopicSceneAdapter, IRoutable {

    @Inject TopicSceneHandler sceneHandler;

    public TopicScene() {
        super(R.layout.scene_topic);
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    public void onRefresh() {
        sceneHandler.onRefresh();
    }

    @Override
    public void endOfListReached() {
        sceneHandler.endOfListReached();
    }

    @Override
    public void onRotation() {
        sceneHandler.onRotation();
    }

    /**
     * The scene is shown at once whether or not it was opened from a link.
     */
    @Override
    public void isDeepLinking() {
    }

    /**
     * A card that is not on screen has no view holder, and is left as it is.
     */
    @Override
    public void setAlphaAndClickable(BaseCardView card, float alpha, boolean clickable) {
        RecyclerView.ViewHolder viewHolder = card.getViewHolder();
        if (viewHolder != null) {
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setClickable(clickable);
        }
    }
}
