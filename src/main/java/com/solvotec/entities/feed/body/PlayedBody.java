/*
 * Topic body extended with a primitive level, which defaults to zero.
 */
package com.solvotec.entities.feed.body;

public class PlayedBody extends TopicBody {
    public int level;
}
