package com.solvotec.service.model.wallet.api.request;

/**
 * Takes count buffs of the given type out of the bank into a slot.
 */
public class BuffWithdrawRequest {

    public int slotId;
    public String type;
    public String count;

    public BuffWithdrawRequest(int slotId, String type, String count) {
        this.slotId = slotId;
        this.type = type;
        this.count = count;
    }
}
