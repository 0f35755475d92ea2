/*
 * Wraps a list of questions in a single public field.
 */
package app.events;

import java.util.List;

public class QuestionList {
    public List<Question> questions;

}
