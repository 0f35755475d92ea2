// Stand-in for recyclerview-animators' item animators (not served for the support library): added items slide in from an edge.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

abstract class SlideInAnimator extends DefaultItemAnimator {

    // The distance an added item starts away from its place, from its height.
    abstract float startOffset(View view);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.setTranslationY(startOffset(view));
        view.animate().translationY(0).setDuration(getAddDuration()).start();
        return super.animateAdd(holder);
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0);
    }
}
