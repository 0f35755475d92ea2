package com.solvotec.logic;

public interface Notifier {
    public void showMessage(String message);

    public void showMessageWithTitle(String title, String message);

    /**
     * callback2.onDone is the hook for the action shown with the message.
     */
    public void showMessageWithAction(String title, String message, Callback2 callback2);

    public void showError(String message);

    public interface Callback2{
        public void onDone();
    }
}
