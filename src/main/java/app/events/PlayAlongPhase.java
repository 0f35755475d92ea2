/*
 * Play-along phases whose toString gives snake_case ids such as "waiting_for_play_along". The
 * constants carry no @SerializedName, so Gson's default writes names like WAITING_FOR_PLAY_ALONG
 * instead.
 */
package app.events;

public enum PlayAlongPhase {
    QUALIFICATION_GOING_ON("qualification_going_on"),
    WAITING_FOR_PLAY_ALONG("waiting_for_play_along"),
    PLAY_ALONG_GOING_ON("play_along_going_on"),
    NEXT_QUALIFICATION_GOING_ON("next_qualification_going_on");
    private final String id;

    PlayAlongPhase(String id) {
        this.id = id;
    }


    @Override
    public String toString() {
        return this.id;
    }
}
