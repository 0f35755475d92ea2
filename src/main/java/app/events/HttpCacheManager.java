/*
 * Wraps an OkHttp response cache so callers can empty it; an IOException thrown by evictAll
 * reaches the caller unchanged.
 */
package app.events;

import com.squareup.okhttp.Cache;

import java.io.IOException;

public class HttpCacheManager {
    private final Cache cache;

    public HttpCacheManager(Cache cache) {
        this.cache = cache;
    }

    public void clearCache() throws IOException {
        cache.evictAll();
    }
}
