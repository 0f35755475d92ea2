/*
 * Shown when configuration download fails, with a retry button and a quit button on its own
 * layout. Retry, a tap outside and back all call onTryAgain and leave the dialog open, so the
 * caller can call showProgressbar while retrying and hide it again after a failure. Quit calls
 * onQuit and then dismisses.
 */
package com.solvotec.ui.core.dialog;

import android.view.View;

import com.solvotec.ui.core.R;

public class ConfigDownloadFailedDialog extends AbstractSolvoTecDialog<ConfigDownloadFailedDialog.Listener> {

	public static ConfigDownloadFailedDialog build() {
		return new ConfigDownloadFailedDialog();
	}
	
	public ConfigDownloadFailedDialog() {
		super(R.layout.dialog_solvotec_config_download, R.string.solvotec_dialog_title_error,
    			R.string.solvotec_dialog_config_download_error,
                new SolvoTecDialogButton[]{new SolvoTecDialogButton(R.string.retry_again, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_TRY_AGAIN),
		            new SolvoTecDialogButton(R.string.config_fail_quit, SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK)
                });
    }

	/**
	 * Cancel is treated as a retry and does not dismiss, so the user cannot close this dialog
	 * without choosing.
	 */
	@Override
	protected void onCancel() {
		if (listener != null) {
			listener.onTryAgain();
		}
	}

	@Override
	public ConfigDownloadFailedDialog setListener(ConfigDownloadFailedDialog.Listener listener) {
		super.setListener(listener);
		return this;
	}

	@Override
	public void onClick(View v) {
		switch((int)v.getTag()) {
		    case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_OK: {
			    if(listener != null) {
                    listener.onQuit();
                }
                dismiss();
			break;
		    }
			// No dismiss here: the dialog stays up to show retry progress or a further failure.
			case SolvoTecDialogButton.SOLVOTEC_DIALOG_BUTTON_TRY_AGAIN: {
				if(listener != null) {
					listener.onTryAgain();
				}
				break;
			}
		}

	}

	/**
	 * Posts to the UI thread so it can be called from a download callback on another thread. true
	 * hides the dialog body and shows the spinner; false does the reverse.
	 */
	public void showProgressbar(final boolean show) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Does nothing if the view has not been inflated yet, and each view is checked
				// because a layout may lack it.
				if (popupView != null) {
					View tv = popupView.findViewById(R.id.dialogBackground);
					View pb = popupView.findViewById(R.id.config_download_progress);
					if (show){
                        if(tv != null) {
                            popupView.findViewById(R.id.dialogBackground).setVisibility(View.INVISIBLE);
                        }
                        if(pb != null) {
                            popupView.findViewById(R.id.config_download_progress).setVisibility(View.VISIBLE);
                        }
					} else {
                        if(tv != null) {
                            popupView.findViewById(R.id.dialogBackground).setVisibility(View.VISIBLE);
                        }
                        if(pb != null) {
                            popupView.findViewById(R.id.config_download_progress).setVisibility(View.INVISIBLE);
                        }
					}

				}
			}
		});
	}
    

    public interface Listener {
    	void onQuit();
        void onTryAgain();
    }
}
