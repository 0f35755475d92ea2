/*
 * Ready event whose constructors set either a list of answers or a game id and leave the other
 * null. The no-argument form sets neither.
 */
package app.events;

import java.util.List;

public class ReadyRequest extends PusherEvent {
    public static final String TYPE = "IS_READY";

    public List<QuestionAnswered> answers;

    /**
     * Filled when a host tells its peer which game to accept.
     */
    public String gameId;

    private ReadyRequest(List<QuestionAnswered> answers, String gameId) {
        super(TYPE);
        this.answers = answers;
        this.gameId = gameId;
    }

    public ReadyRequest() {
        this(null, null);
    }

    public ReadyRequest(List<QuestionAnswered> answers) {
        this(answers, null);
    }

    public ReadyRequest(String gameId) {
        this(null, gameId);
    }
}
