/*
 * Full-screen dialog that shows the current post picture with close and remove buttons.
 * createDialog stores the CameraHelper and the handler in fields. onCreateView asks the helper for
 * a picture sized to the display, so the helper must be set before the view is created. Clicks are
 * told apart by the ButtonType tag on each view: remove notifies the handler, and both remove and
 * close drop the handler and dismiss the dialog.
 */
package com.solvotec.ui.post;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.camera.CameraHelper;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;

public class PostPicturePopUpDialog extends DialogFragment implements View.OnClickListener {

    private CameraHelper cameraHelper;
    private PostPicturePopUpHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullscreen_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, hence the check;
        // otherwise the window is stretched to fill the screen.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.setFactory(new TranslatingLayoutInflater(getActivity()));
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.widget_post_picture_pop_up, container, false);

        View closeButton = root.findViewById(R.id.close_btn);
        View removeButton = root.findViewById(R.id.remove_btn);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        closeButton.setOnClickListener(this);
        closeButton.setTag(ButtonType.CLOSE);
        // Tapping anywhere on the root counts as close.
        root.setOnClickListener(this);
        root.setTag(ButtonType.CLOSE);
        removeButton.setOnClickListener(this);
        removeButton.setTag(ButtonType.REMOVE);
        // The display width and height in pixels are passed as the requested picture size.
        Bitmap bitmap = cameraHelper.getPicture(width, height);
        ImageView view = (ImageView) root.findViewById(R.id.picture);
        view.setImageBitmap(bitmap);

        return root;
    }


    @Override
    public void onClick(View view) {
        ButtonType buttonType = (ButtonType) view.getTag();
        switch (buttonType) {
            // There is no break, so REMOVE falls through to CLOSE and removing also clears the
            // handler and dismisses the dialog.
            case REMOVE:
                handler.removePicture();
            case CLOSE:
                handler = null;
                dismiss();
                break;
        }
    }

    public void setHandler(PostPicturePopUpHandler handler) {
        this.handler = handler;
    }

    public void setCameraHelper(CameraHelper cameraHelper) {
        this.cameraHelper = cameraHelper;
    }

    public static PostPicturePopUpDialog createDialog(CameraHelper cameraHelper, PostPicturePopUpHandler handler) {
        PostPicturePopUpDialog popUpDialog = new PostPicturePopUpDialog();
        // The arguments bundle is empty; the helper and the handler live only in fields, not in
        // the arguments.
        popUpDialog.setArguments(new Bundle());
        popUpDialog.setHandler(handler);
        popUpDialog.setCameraHelper(cameraHelper);
        return popUpDialog;
    }

    /**
     * Stored as view tags and read back in onClick to pick the action.
     */
    private enum ButtonType {CLOSE, REMOVE}
}
