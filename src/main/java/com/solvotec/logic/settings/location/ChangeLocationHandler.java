/*
 * Drives the scene where the user picks a country or, when isRegion is set, a region. bindScene
 * restores isRegion from saved state and then loads a JSON object of codes to names through the
 * scene adapter. Each name is translated and stored in a map from translated name to code, and the
 * map is handed to the adapter to list. A click stores the code and name in the country or region
 * preferences and pops the scene. translationHandler is injected after construction, so loading
 * has to wait until onCreateScene.
 */
package com.solvotec.logic.settings.location;

import android.os.Bundle;

import com.solvotec.ui.R;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.settings.location.ChangeLocationSceneAdapter;
import com.solvotec.ui.settings.location.ChangeLocationSceneHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLocationHandler implements ChangeLocationSceneHandler
{

    public static final String             TAG            = "ChangeLocationHandler";

    /**
     * Keyed by translated name; if two codes translate to the same name, the later one overwrites
     * the earlier one.
     */
    private Map<String, String>            namesToCodes   = new HashMap<String, String>();

    protected final String                 countriesFile  = "countries.json";
    protected final String                 statesFile     = "states.json";

    /**
     * Stays false, meaning country mode, unless saved state carries is_region = true.
     */
    protected boolean                      isRegion;

    @Inject
    TranslationHandler                     translationHandler;

    protected ChangeLocationSceneAdapter   sceneAdapter;

    private final Router                   router;
    private final TopBarWidgetAdapter      topBar;
    private final StringPreference         countryNamePref;
    private final StringPreference         countryCodePref;
    private final StringPreference         regionNamePref;
    private final StringPreference         regionCodePref;

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle savedInstanceState)
    {

        this.bindScene((ChangeLocationSceneAdapter) sceneAdapter, savedInstanceState);
    }

    @Inject
    public ChangeLocationHandler(TopBarWidgetAdapter topBarAdapter, Router router, StringPreference countryNamePref,
        StringPreference countryCodePref, StringPreference regionNamePref,
        StringPreference regionCodePref)
    {

        this.topBar = topBarAdapter;
        this.router = router;

        this.countryNamePref = countryNamePref;
        this.countryCodePref = countryCodePref;
        this.regionNamePref = regionNamePref;
        this.regionCodePref = regionCodePref;

    }

    public void bindScene(ChangeLocationSceneAdapter adapter, Bundle savedInstanceState)
    {

        this.sceneAdapter = adapter;
        if (savedInstanceState != null)
        {
            // Bundle.getBoolean returns false when the key is absent.
            this.isRegion = savedInstanceState.getBoolean("is_region");
        }
        // The map is not cleared first, so binding the scene again adds entries to those already
        // present.
        this.loadItems();
    }

    @Override
    public void onSetTopBar()
    {

        if (isRegion)
        {
            topBar.setTitle(R.string.settings_change_location_title_region);
        }
        else
        {
            topBar.setTitle(R.string.settings_change_location_title_country);
        }
        topBar.setSettingsTopBar();
    }

    private void loadItems()
    {

        String iso;
        if (isRegion)
        {
            iso = sceneAdapter.getStringFromJson(statesFile);
        }
        else
        {
            iso = sceneAdapter.getStringFromJson(countriesFile);
        }
        try
        {
            JSONObject json = new JSONObject(iso);
            JSONArray keys = json.names();
            int length = keys.length();
            for (int i = 0; i < length; i++)
            {
                String key = keys.getString(i);
                // A key "XX" with value "Name" is translated from "[[Name]]", and the result is
                // stored as translated name -> "XX".
                String translatedName = translationHandler.translate("[[" + json.getString(key) + "]]").toString();
                namesToCodes.put(translatedName, key);
            }
        }
        catch (JSONException e)
        {
            // A parse error is only printed; entries added before the failure stay in the map.
            e.printStackTrace();
        }
        // Runs even after a parse error, so the list may be partial or empty.
        sceneAdapter.showList(namesToCodes);

    }

    @Override
    public void onItemClick(String name, String iso)
    {

        if (isRegion)
        {
            // The code and the displayed name always go to the same pair, country or region,
            // chosen by isRegion.
            regionCodePref.set(iso);
            regionNamePref.set(name);
        }
        else
        {
            countryCodePref.set(iso);
            countryNamePref.set(name);
        }
        // Leaves the scene right after saving, returning to the previous one on the stack.
        router.popFromStack();
    }

    @Override
    public void onDestroyScene()
    {

        // nothing to do

    }

    @Override
    public void onStartScene()
    {

        // nothing to do
    }

    @Override
    public void onStopScene()
    {

        // nothing to do
    }
}
