package com.solvotec.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.solvotec.ui.chat.R;

/**
 * Chat input bar built from the chat_input layout: a text field, a ViewSwitcher that shows either
 * a sticker button or a send button, and a sticker selector panel. Each text change switches the
 * buttons and tells the listener whether the input is empty. The send button hands the text to the
 * listener and clears the field. The sticker button toggles the selector and hides the keyboard,
 * and tapping the field closes the selector. The sticker button stays hidden until
 * setStickerAdapter is called. Hosts should route back presses to onBackPressed.
 */
public class ChatInputView extends FrameLayout implements View.OnClickListener {
    /**
     * Callback for the host; it may be null, in which case sends are ignored and the text is kept.
     */
    @SuppressWarnings("checkstyle:VisibilityModifier")
    public interface Listener {
        /**
         * Gets the raw field text. It can be empty when no sticker adapter is set, because the
         * send button is then always shown.
         */
        void onSend(String content);

        /**
         * Called on every text change, including the clear that follows a send.
         */
        void onInputChanged(boolean isEmpty);
    }

    /**
     * Child positions inside the ViewSwitcher: 0 holds the sticker button and 1 the send button.
     */
    private static final int STICKER_BUTTON_INDEX = 0;
    private static final int SEND_BUTTON_INDEX = 1;

    private EditText textInput;
    private View sendButton;
    private View stickerButton;

    private ViewSwitcher viewSwitcher;
    private StickerSelector stickerSelector;
    /**
     * False until setStickerAdapter is called, which keeps the send button shown.
     */
    private boolean stickerButtonEnabled;
    private Listener listener;

    public ChatInputView(Context context) {
        super(context);
        init();
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChatInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.chat_input, this, true);

        sendButton = findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);

        stickerButton = findViewById(R.id.sticker_btn);
        stickerButton.setOnClickListener(this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.switcher);
        // stickerButtonEnabled is still false here, so this shows the send button. viewSwitcher
        // must be looked up before this call.
        setStickerButtonVisible(true);

        stickerSelector = (StickerSelector) findViewById(R.id.sticker_selector);

        textInput = (EditText) findViewById(R.id.input);
        textInput.setOnClickListener(this);
        // The watcher is skipped inside the layout editor. textWatcher is already set because
        // field initializers run before the constructor body calls init.
        if (!isInEditMode()) {
            textInput.addTextChangedListener(textWatcher);
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Show the sticker button while the input is empty, the send button otherwise.
            boolean isEmpty = TextUtils.isEmpty(s);
            setStickerButtonVisible(isEmpty);
            if (listener != null) {
                listener.onInputChanged(isEmpty);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void setStickerButtonVisible(boolean visible) {
        // With stickers disabled the result is always SEND_BUTTON_INDEX (1), whatever the text.
        viewSwitcher.setDisplayedChild(visible && stickerButtonEnabled ? STICKER_BUTTON_INDEX : SEND_BUTTON_INDEX);
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            if (listener != null) {
                listener.onSend(textInput.getText().toString());
                // Clearing fires onTextChanged with empty text, which switches back to the sticker
                // button when stickers are enabled.
                textInput.setText(null);
            }
        } else if (v == textInput) {
            hideStickerSelector();
        } else if (v == stickerButton) {
            toggleStickerSelector();
            // The keyboard is hidden on every sticker button tap, both when opening and when
            // closing the selector.
            hideKeyboard(textInput);
        }
    }

    public void setStickerAdapter(StickerAdapter adapter) {
        stickerButtonEnabled = true;
        // Applies the current text state at once, so a non-empty field keeps the send button.
        setStickerButtonVisible(TextUtils.isEmpty(textInput.getText()));

        stickerSelector.setAdapter(adapter);
    }

    public boolean onBackPressed() {
        // Returns true when it closed the selector and consumed the back press, so the host should
        // not handle it further.
        if (stickerSelector.getVisibility() == VISIBLE) {
            hideStickerSelector();
            return true;
        }
        return false;
    }

    private void toggleStickerSelector() {
        if (stickerSelector.getVisibility() == VISIBLE) {
            hideStickerSelector();
        } else {
            showStickerSelector();
        }
    }

    private void showStickerSelector() {
        stickerSelector.setVisibility(VISIBLE);
    }

    public void hideStickerSelector() {
        stickerSelector.setVisibility(GONE);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setSendEnabled(boolean isEnabled) {
        // Enables or disables both buttons together, whichever one the switcher currently shows.
        sendButton.setEnabled(isEnabled);
        stickerButton.setEnabled(isEnabled);
    }

    public EditText getTextInput() {
        return textInput;
    }
}
