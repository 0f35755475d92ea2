/*
 * Feed item whose body carries only a provider name; no extra behaviour.
 */
package com.solvotec.entities.feed;

import com.solvotec.entities.feed.body.ProviderNameBody;

public class JoinedFeedItem extends FeedItem<ProviderNameBody> {

}
