/*
 * Full-screen dialog that shows a profile picture, optionally with the player's name row and a
 * view-profile button. One createDialog factory stores only the picture URL. The other also stores
 * the player's details and a show-name flag in the arguments bundle. onCreateView reads them back
 * and hides the name row and the button when the flag is absent. Picasso and the handler are
 * injected in onAttach, before the view is built, and the view-profile button dismisses the dialog
 * and then reports the player id.
 */
package com.solvotec.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.Injector;
import com.solvotec.ui.core.translation.TranslatingLayoutInflater;
import com.solvotec.ui.widget.ProfileNameView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ProfilePopupDialog extends DialogFragment implements View.OnClickListener {

    @Inject Picasso picasso;
    @Inject PopupDialogHandler handler;

    private static final String ARG_URL = "url";
    private static final String ARG_SHOW_NAME = "mode";
    private static final String ARG_NAME = "name";
    private static final String ARG_PLAYER_ID = "playerId";
    private static final String ARG_FLAG_RES_ID = "flagResId";
    private static final String ARG_IS_ONLINE = "isOnline";
    private static final String ARG_AGE = "age";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.fullscreen_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // After the base attach, the hosting activity is cast to Injector to fill the injected
        // fields; an activity that does not implement it throws ClassCastException.
        super.onAttach(activity);
        ((Injector) activity).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.setFactory(new TranslatingLayoutInflater(getActivity()));
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View root = inflater.inflate(R.layout.widget_profile_picture_pop_up, container, false);
        View closeButton = root.findViewById(R.id.close_btn);
        // The close button has its own listener, so the fragment's onClick serves only the
        // view-profile button.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView iv = (ImageView) root.findViewById(R.id.profile_picture);
        // The minimum height equals the screen width, which reserves a square area before the
        // image loads.
        iv.setMinimumHeight(getResources().getDisplayMetrics().widthPixels);
        Bundle args = getArguments();
        String url = args.getString(ARG_URL);

        int pictureMaxSize = getResources().getDisplayMetrics().widthPixels;

        // resize with centerInside scales the picture to fit inside a square whose side is the
        // screen width, keeping its aspect ratio. On a 1080-pixel-wide screen, a 2000 by 1000
        // image becomes 1080 by 540.
        picasso.load(url)
                .resize(pictureMaxSize, pictureMaxSize)
                .centerInside()
                .into(iv);

        View viewProfileButton = root.findViewById(R.id.view_profile_btn);
        ProfileNameView profileName = (ProfileNameView) root.findViewById(R.id.profile_name);

        // The flag defaults to false, so dialogs from the URL-only factory hide both the name row
        // and the button and never register the click listener.
        if (args.getBoolean(ARG_SHOW_NAME, false)) {
            profileName.setAge(args.getString(ARG_AGE));
            profileName.setIsOnline(args.getBoolean(ARG_IS_ONLINE));
            profileName.setName(args.getString(ARG_NAME));
            profileName.setFlag(picasso, args.getInt(ARG_FLAG_RES_ID));
            viewProfileButton.setOnClickListener(this);
        } else {
            viewProfileButton.setVisibility(View.GONE);
            profileName.setVisibility(View.GONE);
        }

        return root;

    }

    /**
     * Creates a {@link ProfilePopupDialog}.
     *
     * @param url the picture url
     * @return a {@link ProfilePopupDialog}.
     */
    public static ProfilePopupDialog createDialog(String url) {
        ProfilePopupDialog dialog = new ProfilePopupDialog();
        Bundle args = new Bundle();
        // Only the URL is stored; every other argument is absent and the show-name flag reads as
        // false.
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Creates a {@link ProfilePopupDialog} with the profile name.
     *
     * @param playerId  the player id
     * @param name      the player name
     * @param url       the picture url
     * @param flagResId the country flag res id
     * @param isOnline  the player online status
     * @param age       the player age
     * @return a {@link ProfilePopupDialog}
     */
    public static ProfilePopupDialog createDialog(String playerId, String name, String url, int flagResId, boolean isOnline, String age) {
        ProfilePopupDialog dialog = new ProfilePopupDialog();
        Bundle args = new Bundle();
        // Setting the flag turns on the name row and the view-profile button in onCreateView.
        args.putBoolean(ARG_SHOW_NAME, true);
        args.putString(ARG_PLAYER_ID, playerId);
        args.putString(ARG_NAME, name);
        args.putString(ARG_URL, url);
        args.putInt(ARG_FLAG_RES_ID, flagResId);
        args.putBoolean(ARG_IS_ONLINE, isOnline);
        args.putString(ARG_AGE, age);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The arguments stay on the fragment after dismiss, so the player id can still be read for
        // the handler.
        dismiss();
        handler.onViewProfileClicked(getArguments().getString(ARG_PLAYER_ID));
    }
}
