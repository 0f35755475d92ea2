/*
 * Tracks whether the play screen is in search mode and wires a search EditText to switch it. A
 * touch on the field enters the mode, and the IME Go action or the IME back key leaves it.
 * Entering and exiting change the cursor and the header card together and notify an optional
 * OnSearchListener.
 */
package com.solvotec.ui.play;

import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotec.ui.card.play.PlayHeaderCard;
import com.solvotec.ui.core.translation.widget.TranslatedHintEditText;

import javax.inject.Inject;

/**
 * Helps manage the logic of entering/exiting search mode.
 */
public class PlaySearchHelper {
	/**
	 * Public and mutable, so code outside this class can read or change it; exitSearchMode acts
	 * only while it is true.
	 */
	public boolean isInSearchMode = false;
	private OnSearchListener onSearchListener;

	@Inject public PlaySearchHelper() {}

	/**
	 * Sets the search edittext's touch, editor action and IME back behavior.
	 */
	public void setSearchEditTextPressLogic(final PlayHeaderCard headerCard, final TranslatedHintEditText searchEditText, final LinearLayoutManager layoutManager){
		searchEditText.setOnTouchListener(new View.OnTouchListener(){
			@Override public boolean onTouch(View v, MotionEvent event){
				if(event.getActionMasked() == MotionEvent.ACTION_UP){
					enterSearchMode(headerCard,searchEditText);
				}
				// Returning false leaves the touch unconsumed, so the EditText still handles it
				// normally, for example to take focus.
				return false;
			}
		});

		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
				if(actionId == EditorInfo.IME_ACTION_GO){
					exitSearchMode(headerCard,searchEditText,false,layoutManager);
				}
				// Returns false so the editor action still gets its default handling after search
				// mode exits.
				return false;
			}
		});


		searchEditText.setOnEditTextImeBackListener(new TranslatedHintEditText.EditTextImeBackListener(){
			@Override public void onImeBack(TranslatedHintEditText ctrl, String text){
				exitSearchMode(headerCard,searchEditText,false,layoutManager);
			}
		});
	}

	public boolean exitSearchMode(PlayHeaderCard headerCard, EditText searchEditText, boolean justCurious,
		LinearLayoutManager layoutManager){
		// A second exit while not in search mode does nothing and returns false.
		if(isInSearchMode){
			if(headerCard != null){
				headerCard.showHeader();
				if(justCurious){
					// layoutManager is used only here, so it may be null when justCurious is false
					// or headerCard is null.
					layoutManager.scrollToPositionWithOffset(0,0);
				}
			}
			searchEditText.setCursorVisible(false);
			isInSearchMode = false;
			if(onSearchListener != null){
				onSearchListener.onSearchModeExited();
			}
			return true;
		} else{
			return false;
		}
	}

	public void enterSearchMode(PlayHeaderCard headerCard, EditText searchBar){
		// There is no guard here: each touch release re-enters search mode and notifies the
		// listener again, even if already in search mode.
		isInSearchMode = true;
		searchBar.setCursorVisible(true);
		if(headerCard != null){
			headerCard.hideHeader();
		}
		if(onSearchListener != null){
			onSearchListener.onSearchModeEntered();
		}
	}

	public void setOnSearchListener(OnSearchListener listener){
		this.onSearchListener = listener;
	}
}
