/*
 * Holds a question's pictures; Question reads only the first one for its legacy url.
 */
package app.events;

import java.util.List;

public class QuestionResources {
    public List<Photo> pictures;
}
