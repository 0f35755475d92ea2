/*
 * Lists selectable titles in a RecyclerView and reports the user's pick to the injected
 * ChangeTitleSceneHandler, which the base fragment reaches through getBaseSceneHandler. setupView
 * finds the list and gives it a LinearLayoutManager. initTitles, the ChangeTitleSceneAdapter
 * callback, then builds a TitleAdapter from the titles and the current title and attaches it.
 */
package com.solvotec.ui.settings.title;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.settings.entity.TitleUi;
import com.solvotec.ui.widget.settings.SettingsTickRightWidget;

import java.util.List;

import javax.inject.Inject;

public class ChangeTitleScene extends MainBaseFragment
        implements IRoutable, ChangeTitleSceneAdapter {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Inject
    ChangeTitleSceneHandler sceneHandler;

    public ChangeTitleScene() {
        super(R.layout.scene_change_title_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler() {
        return sceneHandler;
    }

    @Override
    protected void setupView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override public void debugMode(boolean debugMode) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initTitles(List<TitleUi> titles, String currentTitle) {
        mAdapter = new TitleAdapter(titles, currentTitle);
        mRecyclerView.setAdapter(mAdapter);
    }

    public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {
        private List<TitleUi> titleUiList;
        private String currentTitle;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public SettingsTickRightWidget mTitleWidget;
            public ViewHolder(SettingsTickRightWidget v) {
                super(v);
                mTitleWidget = v;
            }
        }

        public TitleAdapter(List<TitleUi> titles, String currentTitle) {
            titleUiList = titles;
            this.currentTitle = currentTitle;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code rather than inflated, and viewType is ignored because the
            // list has a single row type.
            SettingsTickRightWidget v = new SettingsTickRightWidget(getActivity());
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mTitleWidget.setTitle(titleUiList.get(position).title);
            holder.mTitleWidget.setSubtitle(titleUiList.get(position).topic);
            holder.mTitleWidget.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Reads the holder's position at click time, not the bound one, so the title
                    // sent matches the row now shown even if items moved.
                    sceneHandler.onTitleSelected(titleUiList.get(holder.getAdapterPosition()).title);
                }
            });

            // Only the first row gets a long top line and only the last a long bottom line; a
            // one-item list gets both.
            if(position==0) {
                holder.mTitleWidget.setLongTopLine();
                }

            // The tick is set in both branches because holders are recycled. Every row whose title
            // equals currentTitle is ticked, duplicates included.
            if(currentTitle.equals(titleUiList.get(position).title)) {
                holder.mTitleWidget.showChosenWidget();
            } else {
                holder.mTitleWidget.hideChosenWidget();
            }


            if(position==titleUiList.size()-1) {
                holder.mTitleWidget.setLongBottomLine();
            }

        }

        @Override
        public int getItemCount() {
            return titleUiList.size();
        }
    }
}
