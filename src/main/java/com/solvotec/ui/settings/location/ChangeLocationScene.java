/*
 * Shows a sorted, clickable list of location names and reports the chosen name and its code to the
 * injected handler. showList takes a name-to-code map, sorts the names alphabetically and binds
 * them through LocationAdapter. The adapter stores each row's name and code in a small map set as
 * the view's tag, and the click listener reads that tag back. setupView must run before showList,
 * because showList writes to listView. getStringFromJson reads a named asset file into a single
 * string.
 */
package com.solvotec.ui.settings.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.prefs.BindableAdapter;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.router.IRoutable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChangeLocationScene extends MainBaseFragment implements IRoutable, ChangeLocationSceneAdapter {
    private static final String TAG = "ChangeLocationScene";
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_CODE = "location_code";

    @Inject
    ChangeLocationSceneHandler sceneHandler;

    private ListView listView;

    public ChangeLocationScene() {
        super(R.layout.scene_change_location);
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
        // This is the handler set by member injection, so it is null until injection has run.
        return sceneHandler;
    }

    @Override
    protected void setupView(View sceneRoot) {
        this.listView = (ListView) sceneRoot.findViewById(R.id.list_location);
    }

    @Override
    public void showList(Map<String, String> map) {
        List<String> list = new ArrayList<String>();
        // The keys are the displayed names. Sorting a copy fixes the row order whatever the map's
        // own order is, so {"Paris":"FR","Berlin":"DE"} shows Berlin, then Paris.
        list.addAll(map.keySet());
        Collections.sort(list);
        LocationAdapter adapter = new LocationAdapter(getActivity().getApplicationContext(), list, map, getResources());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The tag is the map built in LocationAdapter.bindView, so this cast holds only
                // for row views that come from that adapter.
                Map<String, String> selectedObj = (Map<String, String>) view.getTag();
                // The name goes first and the code second, matching onItemClick(key, value).
                sceneHandler.onItemClick(selectedObj.get(LOCATION_NAME), selectedObj.get(LOCATION_CODE));
            }
        });
    }

    @Override
    public String getStringFromJson(String string) {
        InputStream is;
        String str = "";

        try {
            is = getActivity().getAssets().open(string);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf8"));
            str = "";
            String line = null;

            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator; the lines
                // "{" and "}" give "{}".
                str += line;
            }
            return str;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return str;
    }

    @Override
    public void debugMode(boolean enable) {

    }

    /**
     * Rows come from the sorted name list, and the map supplies each name's code for the row tag.
     */
    private static class LocationAdapter extends BindableAdapter<String> {
        private List<String> locations = new ArrayList<String>();
        private Map<String, String> locationData;
        private Resources res;
        private Context context;

        public LocationAdapter(Context context, List<String> list, Map<String, String> data, Resources resources) {
            super(context);
            this.locations = list;
            this.locationData = data;
            this.res = resources;
            this.context = context;
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public String getItem(int i) {
            return locations.get(i);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            // The layout is passed as an XmlResourceParser from Resources; attachToRoot false
            // leaves adding the view to the ListView.
            return inflater.inflate(res.getLayout(R.layout.list_item_location_settings), container, false);
        }

        @Override
        public void bindView(String item, int position, View view) {
            // The cast requires the root of list_item_location_settings to be a TextView.
            TextView textView = (TextView) view;
            textView.setText(locations.get(position));
            textView.setTextColor(res.getColor(R.color.black));
            // A new tag map is built on every bind, so a recycled view always carries the current
            // row's name under LOCATION_NAME and its code under LOCATION_CODE.
            Map<String, String> map = new HashMap<String, String>();
            String key = locations.get(position);
            map.put(LOCATION_CODE, locationData.get(key));
            map.put(LOCATION_NAME, key);
            textView.setTag(map);
            textView.setText(item);
        }
    }
}
