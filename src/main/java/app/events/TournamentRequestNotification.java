/*
 * Tournament request that the app handles itself. It has no action link and is always marked
 * important.
 */
package app.events;

public class TournamentRequestNotification extends TournamentNotification {
    public static final String TYPE = "tournament_request";

    @Override
    public String getAction() {
        return null;
    }

    @Override
    public boolean handledInApp() {
        return true;
    }

    @Override
    public boolean isImportant() {
        return true;
    }
}
