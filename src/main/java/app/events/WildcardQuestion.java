/*
 * Pairs a question with its topic for wildcard rounds.
 */
package app.events;

public class WildcardQuestion {

    public Question question;
    public Topic topic;
}
