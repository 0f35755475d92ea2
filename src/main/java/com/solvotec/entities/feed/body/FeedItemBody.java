/*
 * Empty base type bounding every feed item's body type parameter.
 */
package com.solvotec.entities.feed.body;

public class FeedItemBody {
}
