/*
 * Shows a screen whose update button opens a URL in whatever app handles ACTION_VIEW. The URL
 * comes from the launching intent's extras under UPGRADE_URL_KEY, falling back to
 * FALLBACK_SUPPORT_URL, and getModules supplies UpdateModule for injection.
 */
package com.solvotec.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseActivity;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.router.NavigationInfo;
import com.solvotec.ui.router.SceneInfo;

@SceneInfo(NavigationInfo.SceneType.FORCE_UPDATE)
public class ForceUpdateActivity extends BaseActivity implements IRoutable {

    public static final String UPGRADE_URL_KEY = "upgrade_url";
    public static final String FALLBACK_SUPPORT_URL = "http://support.app.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urlToOpen = FALLBACK_SUPPORT_URL;
                // When the intent has no extras, getExtras() returns null and the call throws; the
                // catch keeps the fallback assigned above. A missing key also gives the fallback,
                // through the default argument.
                try {
                    urlToOpen = getIntent().getExtras().getString(UPGRADE_URL_KEY, FALLBACK_SUPPORT_URL);
                } catch (Exception ignore) {
                }
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(urlToOpen));
                startActivity(i);
            }
        });
    }

    @Override
    public Object[] getModules() {
        return new Object[]{
                new UpdateModule(),
        };
    }
}
