/*
 * String-keyed values; the matchup code gets these from loadQuestionPictures.
 */
package app.events;

import java.util.Map;

public class PlayerPayload extends StringParams {

    public PlayerPayload(Map<String, String> values) {
        super(values);
    }
}
