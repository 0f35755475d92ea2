/*
 * Pusher Authorizer that answers from a small cache of ChannelAuth objects stored earlier as JSON,
 * so authorize does no request of its own. cacheAuthorization must run for a channel before Pusher
 * asks to authorize it.
 */
package app.events;

import com.google.gson.Gson;
import com.pusher.client.AuthorizationFailureException;
import com.pusher.client.Authorizer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelAuthorizer implements Authorizer {
    Logger logger = LoggerFactory.getLogger(ChannelAuthorizer.class);
    private final Gson gson;
    private final Map<String, String> cache;

    public ChannelAuthorizer(Gson gson) {
        this.gson = gson;
        // Insertion order (access order false) with eviction above 10 keeps the ten most recently
        // added channels. Putting an eleventh evicts the oldest added. Re-putting a cached channel
        // replaces its value without moving it in that order.
        cache = new LinkedHashMap<String, String>(10, 0.75f, false) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > 10;
            }
        };
    }

    public void cacheAuthorization(String channelName, ChannelAuth channelAuth) {
        logger.info("Adding channel auth for channel: {}", channelName);
        cache.put(channelName, gson.toJson(channelAuth));
    }


    @Override
    public String authorize(String channelName, String socketId) throws AuthorizationFailureException {
        logger.info("Requesting channel auth for channel: {}", channelName);
        return cache.get(channelName);
    }
}
