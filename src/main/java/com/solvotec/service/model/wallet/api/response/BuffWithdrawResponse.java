package com.solvotec.service.model.wallet.api.response;

/**
 * The slot after a withdrawal: its buff type, how many are left and when they reset.
 */
public class BuffWithdrawResponse {

    private String slotId;
    private String buffType;
    private int count;
    private long nextResetOn;

    public String getSlotId() {
        return slotId;
    }

    public String getBuffType() {
        return buffType;
    }

    public int getCount() {
        return count;
    }

    public long getNextResetOn() {
        return nextResetOn;
    }

    @Override
    public String toString() {
        return "BuffWithdrawResponse{slotId=" + slotId + ", buffType=" + buffType + ", count=" + count
                + ", nextResetOn=" + nextResetOn + "}";
    }
}
