/*
 * String-keyed values; the matchup code gets these from loadTopicPicture.
 */
package app.events;

import java.util.Map;

public class OpponentPayload extends StringParams {

    public OpponentPayload(Map<String, String> values) {
        super(values);
    }
}
