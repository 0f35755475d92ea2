/*
 * Base for full-screen dialogs built from a title string resource, a text resource that can be
 * formatted with params, and a row of buttons whose tags tell the subclass's onClick which one was
 * pressed. Builder-style setters fill the fields before the dialog is shown. show copies the
 * resolved title and text into the error tracker. setupView inflates the layout and sends button
 * clicks to this object, while taps on the container and the back key go to the subclass's
 * onCancel. setTracker records where the dialog was raised and logs an Answers event, and dismiss
 * releases the dialog from a Router it was stuck to.
 */
package com.solvotec.ui.core.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.solvotec.ui.core.FullScreenPopup;
import com.solvotec.ui.core.R;
import com.solvotec.ui.core.imgfilter.BlurFactory;
import com.solvotec.ui.core.misc.ViewHelper;
import com.solvotec.ui.router.Router;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AbstractSolvoTecDialog<T> extends FullScreenPopup implements View.OnClickListener {

    private final static String LOGTAG = AbstractSolvoTecDialog.class.getSimpleName();

    // String resource ids; show treats 0 as "no title" or "no text" when filling the tracker.
    protected int titleResId;
    protected int textResId;
    // Format arguments for the text; null means the text resource is shown as is.
    protected Object[] params;
    // Buttons are added in array order, and each tag is what onClick switches on.
    protected SolvoTecDialogButton[] solvoTecDialogButtons;
    // Inflated by setupView; only the constructor that takes layoutId first changes it from the
    // generic layout.
    private int layoutId = R.layout.dialog_solvotec_generic;

    protected boolean sticky;
    protected T listener;
    protected ErrorDialogTracker errorDialogTracker;
    // Set by stickToRouter and told in dismiss that this dialog is gone.
    private Router stickedToRouter;

    // The single button is wrapped in a one-element array, so setupView can loop the same way for
    // every constructor.
    protected AbstractSolvoTecDialog(int titleResId, int textResId, SolvoTecDialogButton button) {
        this.titleResId = titleResId;
        this.textResId = textResId;
        this.solvoTecDialogButtons = new SolvoTecDialogButton[]{button};
    }

    protected AbstractSolvoTecDialog(int titleResId, int textResId, SolvoTecDialogButton[] solvoTecDialogButtons) {
        this.titleResId = titleResId;
        this.textResId = textResId;
        this.solvoTecDialogButtons = solvoTecDialogButtons;
    }

    protected AbstractSolvoTecDialog(int titleResId,
									int textResId,
									SolvoTecDialogButton[] solvoTecDialogButtons,
									Object... params) {
        this.titleResId = titleResId;
        this.textResId = textResId;
        this.solvoTecDialogButtons = solvoTecDialogButtons;
        this.params = params;
    }
    
    protected AbstractSolvoTecDialog(int layoutId,
									int titleResId,
									int textResId,
									SolvoTecDialogButton[] solvoTecDialogButtons) {
    	this.titleResId = titleResId;
        this.textResId = textResId;
        this.solvoTecDialogButtons = solvoTecDialogButtons;
        this.layoutId = layoutId;
    }
    
    public AbstractSolvoTecDialog setTitle(int titleId) {
    	this.titleResId = titleId;
    	return this;
    }

	public AbstractSolvoTecDialog setText(int textResId) {
		this.textResId = textResId;
		return this;
	}
	
	public AbstractSolvoTecDialog<T> setTracker(Class clazz, String method) {
		return setTracker(clazz,method, null, null);
	}

    public AbstractSolvoTecDialog<T> setTracker(Class clazz, String method, String extra) {
        return setTracker(clazz,method, extra, null);
    }

    public AbstractSolvoTecDialog<T> setTracker(Class clazz, String method, Throwable t) {
        return setTracker(clazz,method, null, t);
    }

    // Builds the tracker's extra as params, then extra, then the throwable message, joined by ",
    // ". For example, params {3, "a"}, extra "x" and a message "boom" give "[3, a], x, boom".
    public AbstractSolvoTecDialog<T> setTracker(Class clazz, String method, String extra, Throwable t) {
        // With both present, params go first; when only extra is given, it is kept unchanged.
        if (extra != null && params != null) {
            extra = getParamsAsString() + ", " + extra;
        } else if (extra == null) {
            if (params != null) {
                extra = getParamsAsString();
            } else {
                // Neither extra nor params: start empty so the throwable message can stand alone.
                extra = "";
            }
        }

        if (t != null) {
            // The separator is added only when something is already in extra.
            extra = extra + ((extra.length() > 0) ? ", " + t.getMessage() : t.getMessage());
        }

		// Title and text stay null here because show fills them once Resources are at hand. An
		// empty extra becomes null, and a null class is recorded as "unknown".
		this.errorDialogTracker = new ErrorDialogTracker(null,
                                                         null,
                                                         (clazz != null) ? clazz.getSimpleName() : "unknown",
                                                         method,
                                                         extra.equals("") ? null : extra);

        // The Answers event takes the method name as its title and the combined extra as its
        // message.
        logCustomCrashlyticsEvent(method, extra);

        return this;
    }

    @Override
    public void show(final Activity activity) {
        Resources resources = activity.getResources();
        if (errorDialogTracker != null) {
            // Resolved here, not in setTracker, because resource ids need an Activity's Resources.
            errorDialogTracker.setDialogTitle(this.titleResId != 0 ? resources.getString(this.titleResId) : null);
            errorDialogTracker.setDialogText(this.textResId != 0 ? resources.getString(this.textResId) : null);
        }
        super.show(activity);
    }
    
    public ErrorDialogTracker getTracker() {
        // Built lazily with class "unknown" and no method, which also logs an Answers event.
        if (errorDialogTracker == null) {
            setTracker(null, null, (params != null) ? getParamsAsString() : null);
        }

        return errorDialogTracker;
    }
    
    public AbstractSolvoTecDialog setParams(Object... params) {
    	this.params = params;
    	return this;
    }
    
    public String getParamsAsString() {
    	// Gives "null" when params is null; {3, "a"} gives "[3, a]".
    	return Arrays.toString(params);
    }
    
    public AbstractSolvoTecDialog setButtons(SolvoTecDialogButton... solvoTecDialogButtons) {
    	this.solvoTecDialogButtons = solvoTecDialogButtons;
    	return this;
    }
    
    public AbstractSolvoTecDialog setSticky() {
    	this.sticky = true;
    	return this;
    }
    
    public boolean isSticky() {
    	return sticky;
    }

	public void stickToRouter(Router router){
		this.stickedToRouter = router;
	}
    
    public AbstractSolvoTecDialog setListener(T listener) {
    	this.listener = listener;
    	return this;
    }

	// Subclasses override this to lay the buttons out vertically instead.
	protected int getLinearLayoutOrientation(){
		return LinearLayout.HORIZONTAL;
	}
	
	public final T getListener() {
		return this.listener;
	}
    
    // Orientation is set before the buttons are added. A tap on dialog_container counts as cancel.
    // solvoTecDialogButtons must not be null, because the loop reads it.
    protected void setupView(Activity activity) {
    	// Inflated without a parent; showViewInActivity later places it with its own layout
    	// params.
    	popupView = ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
		((LinearLayout) popupView.findViewById(R.id.llButtons)).setOrientation(getLinearLayoutOrientation());
		ViewHelper viewHelper = ViewHelper.build(popupView)
				.setText(R.id.tvDialogTitle, this.titleResId)
				.setText(R.id.tvDialogText, injectParams(activity))
				.removeAllViews(R.id.llButtons)
				.setOnClickListener(R.id.dialog_container, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AbstractSolvoTecDialog.this.onCancel();
					}
				});
		// Every button calls back to this object, so the subclass's onClick must handle each tag
		// used here.
		for(SolvoTecDialogButton solvoTecDialogButton : solvoTecDialogButtons) {
			viewHelper.addButton(R.id.llButtons, activity.getString(solvoTecDialogButton.buttonTextResId), solvoTecDialogButton.buttonTag, this);
		}

		// Runs after the view is built, so popupView exists when focus and key handling are
		// attached.
		setupOnBackpressLogic();
    }

	private void setupOnBackpressLogic() {
		// The view must be focusable and focused for its key listener to get the back key.
		popupView.setFocusableInTouchMode(true);
		popupView.requestFocus();
		popupView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back counts as a cancel, and the subclass decides what cancel means.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					onCancel();
					return true;
				}

				// All other keys are consumed too, so none reach views behind the dialog.
				return true;
			}
		});
	}

    private void logCustomCrashlyticsEvent(String title, String message) {
        // Without an initialized Fabric, no event is sent; null title or message are replaced so
        // the attributes are never null.
        if(Fabric.isInitialized()) {
            title = (title == null) ? "No title" : title;
            message = (message == null) ? "No Message" : message;
            Answers.getInstance().logCustom(new CustomEvent("Alert Service")
                    .putCustomAttribute("Alert Title", title)
                    .putCustomAttribute("Alert Message", message));
        }
    }
    
    @TargetApi(16)
	@Override
    protected void showViewInActivity(Activity activity, LinearLayout.LayoutParams params) {
	    // Only layouts that have a background view get the blurred copy of the activity's content.
	    View background = popupView.findViewById(R.id.background);
		if (background != null) {
			BlurFactory.setBlurryBackgroundFromView(activity.findViewById(android.R.id.content), background);
		}
    	super.showViewInActivity(activity, params);
    }

    protected String injectParams(Context context) {
    	try {
	    	if(params == null) {
	    		return context.getString(textResId);
	    	} else {
	    		// For example, a text "%1$s left" with params {5} gives "5 left".
	    		return String.format(context.getString(textResId), params);
	    	}
    	} catch(Exception e) {
    		Log.e(LOGTAG, "Could not inject params");
    		return context.getString(textResId);
    	}
    }

    protected abstract void onCancel();
    
    @Override
	public void dismiss() {
		super.dismiss();
        // Runs after the popup is removed, so the router is told only once the dialog is gone.
        if(stickedToRouter != null){
            stickedToRouter.unstickSolvoTecDialog(this);
        }
	}

	public String toString(Context context) {
		// Title and formatted text joined by "/", such as "Error/Try again"; titleResId must be a
		// real resource here.
		return context.getString(titleResId) + "/" + injectParams(context);
	}

	// popupView must already be inflated by setupView, or this throws.
	public void setBackground(int resId) {
		popupView.findViewById(R.id.dialogBackground).setBackgroundResource(resId);
	}
	
	public void setTextColor(int textColor){
		((TextView) popupView.findViewById(R.id.tvDialogTitle)).setTextColor(textColor);
	}
}
