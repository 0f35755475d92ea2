package com.solvotec.ui.card.chat.entity;

/**
 * Plain data holder for one chat message card; every field is public and mutable.
 */
public class ChatDataUi {

    public enum Status {
        NORMAL, SENDING, DELIVERED, FAILED
    }

    public String messageId;

    public String message;

    public String stickerUri;

    public boolean isSelf;

    public Status status;

    public String imageUri;

    public String tournamentCrown;

    public String tournamentLaurel;

    public long time;

}
