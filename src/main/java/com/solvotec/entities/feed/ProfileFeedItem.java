/*
 * Feed item for a profile change, holding the changed item and picture URLs.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.ChangedBody;

public class ProfileFeedItem extends FeedItem<ChangedBody> {

}
