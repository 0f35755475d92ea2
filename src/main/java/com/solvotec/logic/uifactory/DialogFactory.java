/*
 * Builds dialogs and popups. The two show methods construct a dialog and hand it straight to the
 * injected Router. createImagePopup only returns an image popup configured with its URL and leaves
 * showing it to the caller.
 */
package com.solvotec.logic.uifactory;

import android.os.Bundle;

import com.solvotec.ui.R;
import com.solvotec.ui.card.feed.ImageFullScreenPopup;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

public class DialogFactory {
    private final Router router;

    @Inject
    public DialogFactory(Router router) {
        this.router = router;
    }

    public void showSimpleDialog(String text) {
        router.showSolvoTecDialog(SimpleDialog.build(text));
    }

    public void showErrorDialog(String message, ErrorDialog.DialogListener listener) {
        ErrorDialog dialog = ErrorDialog.build();
        dialog.setListener(listener);
        // The error text resource takes a parameter, which setParams fills with message.
        dialog.setTitle(R.string.solvotec_dialog_title_error).setText(R.string.solvotec_dialog_text_error_with_parameter)
              .setParams(message);
        router.showSolvoTecDialog(dialog);

    }
    
    public ImageFullScreenPopup createImagePopup(String url) {
        ImageFullScreenPopup imagePopup = new ImageFullScreenPopup();
        Bundle bundle = new Bundle();
        // The URL travels in the popup's arguments Bundle under the key "url"; nothing else is set
        // on the popup here.
        bundle.putString("url", url);
        imagePopup.setArguments(bundle);
        return imagePopup;
    }
}
