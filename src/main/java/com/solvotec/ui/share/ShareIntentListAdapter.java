/*
 * Builds list rows for share targets, each item being a ResolveInfo whose activity label and icon
 * are shown.
 */
package com.solvotec.ui.share;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.ui.R;

public class ShareIntentListAdapter extends ArrayAdapter {
    private Activity activity;
    private Object[] items;

    public ShareIntentListAdapter(Activity activity, Object[] items) {
        super(activity, R.layout.share_intent_item, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; passing null as
        // parent means the layout root's parameters are not applied.
        View rowView = activity.getLayoutInflater().inflate(R.layout.share_intent_item, null);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.shareHeader);
        // Each item must be a ResolveInfo or the cast throws. The label and icon come from its
        // activityInfo through the activity's PackageManager.
        txtTitle.setText(((ResolveInfo) items[position]).activityInfo.loadLabel(activity.getPackageManager()).toString());
        ImageView shareAppLogo = (ImageView) rowView.findViewById(R.id.shareAppLogo);
        shareAppLogo.setImageDrawable(((ResolveInfo) items[position]).activityInfo.loadIcon(activity.getPackageManager()));
        return rowView;
    }
}
