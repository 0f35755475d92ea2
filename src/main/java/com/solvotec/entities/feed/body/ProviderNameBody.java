/*
 * Feed body carrying only a provider name, nothing else.
 */
package com.solvotec.entities.feed.body;

public class ProviderNameBody extends FeedItemBody {
    public String providerName;
}
