/*
 * Leave-game body that can be created only through three factories, each setting a fixed reason
 * string.
 */
package com.solvotec.service.model.game.api.requests;

public class LeaveRequest {
    public String reason;

    /**
     * Private, so outside code cannot pick a reason other than ghost, left or cancel when creating
     * the request.
     */
    private LeaveRequest(String reason) {
        this.reason = reason;
    }

    public static LeaveRequest ghost() {
        return new LeaveRequest("ghost");
    }

    public static LeaveRequest left() {
        return new LeaveRequest("left");
    }

    public static LeaveRequest cancel() {
        return new LeaveRequest("cancel");
    }
}
