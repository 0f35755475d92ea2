package com.solvotec.logic;

public interface Notifier {
    public void showMessage(String message);

    public void showMessageWithTitle(String title, String message);

    /**
     * callback.onDone is the hook for the action shown with the message.
     */
    public void showMessageWithAction(String title, String message, Callback callback);

    public void showError(String message);

    public interface Callback{
        public void onDone();
    }
}
