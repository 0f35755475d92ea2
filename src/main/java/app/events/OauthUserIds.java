/*
 * The player's Facebook and Google account ids. toString prints them one per line inside braces.
 */
package app.events;

public class OauthUserIds {
    public String facebook;
    public String google;

    @Override
    public String toString() {
        return "OauthUserIds\n" +
                "{\n" +
                "facebook: " + facebook + "\n" +
                "google: " + google + "\n" +
                "}\n";
    }
}
