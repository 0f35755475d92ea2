/*
 * Body for answering a follow request, holding only the accepted flag.
 */
package com.solvotec.service.model.player.api.request;

public class FollowRequestResponse {
    public boolean accepted;

    /**
     * The constructor is private, so callers build the body through accept() and reject().
     */
    private FollowRequestResponse(boolean accepted) {
        this.accepted = accepted;
    }

    public static FollowRequestResponse reject() {
        return new FollowRequestResponse(false);
    }

    public static FollowRequestResponse accept() {
        return new FollowRequestResponse(true);
    }

    /**
     * Equality and hash depend on accepted alone, so any two accept() results are equal and hash
     * to 1, and rejects hash to 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FollowRequestResponse that = (FollowRequestResponse) o;

        return accepted == that.accepted;
    }

    @Override
    public int hashCode() {
        return (accepted ? 1 : 0);
    }
}
