/*
 * Shows a list of selectable languages built from the Language enum and sends a choice to the
 * injected handler. The handler drives the screen through setCurrentLanguage, which fills the
 * layout's container with one row per language, marks the current one and wires each row's click
 * to onLanguageSelected. getTranslatedName supplies each row's subtitle from string resources.
 */
package com.solvotec.ui.settings.language;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.Language;
import com.solvotec.ui.router.IRoutable;
import com.solvotec.ui.widget.settings.SettingsTickRightWidget;

import javax.inject.Inject;

public class ChangeLocaleScene extends MainBaseFragment implements IRoutable, ChangeLocaleSceneAdapter {
	
    /**
     * Package-private so the injection adapter in this package can assign it. It is also returned
     * by getBaseSceneHandler for the base fragment.
     */
    @Inject ChangeLocaleSceneHandler sceneHandler;
        
    public ChangeLocaleScene()
    {
        super(R.layout.scene_settings_language);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void setupView(View rootView)
    {

    }    
    
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected BaseSceneHandler getBaseSceneHandler()
    {
        return sceneHandler;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

    }

    /**
     * Needs the view to exist, since getView() must return the root holding R.id.container.
     */
    @Override
    public void setCurrentLanguage(Language currentLanguage)
    {
        LinearLayout llSettingsLanguages = (LinearLayout)getView().findViewById(R.id.container);
       
        int i = 0;

        for (final Language language : Language.values())
        {
            SettingsTickRightWidget languageWidget = new SettingsTickRightWidget(getActivity());
        	languageWidget.setTitle(language.getLanguage());
        	String translatedName = getTranslatedName(language.toFileCode());
        	languageWidget.setSubtitle(translatedName);
        	languageWidget.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    sceneHandler.onLanguageSelected(language);
                }
            });
            // The first row gets the long top line and the last row the long bottom line. With a
            // single language, both apply to the same row.
            if (i == 0)
            {
                languageWidget.setLongTopLine();
            }
            if (i == Language.values().length - 1)
            {
            	languageWidget.setLongBottomLine();
            }

            if (language == currentLanguage)
            {
            	languageWidget.showChosenWidget();
            }
            
            // Inserting at index i keeps the rows in enum order, placed ahead of any children the
            // container already had.
            llSettingsLanguages.addView(languageWidget, i);
            i++;
        }
    }

	/**
	 * Maps a language file code to its display-name resource by equality checks. An unmatched code
	 * falls back to the English name, and a null argument throws on equals.
	 */
	public String getTranslatedName(String originalName) {
		
		if(originalName.equals(Language.ENGLISH.toFileCode())) {
			return getString(R.string.settings_change_locale_en);
		}
		
		if(originalName.equals(Language.GERMAN.toFileCode())) {
			return getString(R.string.settings_change_locale_de);
		}
		
		if(originalName.equals(Language.FRENCH.toFileCode())) {
			return getString(R.string.settings_change_locale_fr);
		}
		
		if(originalName.equals(Language.SPANISH.toFileCode())) {
			return getString(R.string.settings_change_locale_es);
		}
		
		if(originalName.equals(Language.LATIN_AMERICA.toFileCode())) {
			return getString(R.string.settings_change_locale_es_419);
		}
		
		if(originalName.equals(Language.PORTUGUESE.toFileCode())) {
			return getString(R.string.settings_change_locale_pt_br);
		}
		
		return getString(R.string.settings_change_locale_en);
	}

	/**
	 * Ignores the flag, so this screen does nothing different in debug mode.
	 */
	@Override
	public void debugMode(boolean enabled) {

	}
    
    
}
