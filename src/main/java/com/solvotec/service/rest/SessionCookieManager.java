package com.solvotec.service.rest;

import java.net.CookieManager;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Endpoint;

/**
 * Keeps cookies only from the API endpoint's host or hosts ending in a decoded suffix and hands each
 * one to the auth ApiCookie. get never returns any, so this handler attaches no cookies to requests.
 */
public class SessionCookieManager extends CookieManager {
    private final static byte[] bytes;
    private static int seed = 112;

    static {
        bytes = new byte[]{59, -87, -13, -112, 27, 24, -62, 31, 53, 9, 5, 7, 5, 13, -3, 26, 4, 4, -57, 62, 21, 7};
    }

    private final ApiCookie apiCookie;
    private final ApiCookie securityCookie;
    private final Endpoint endpoint;

    public SessionCookieManager(ApiCookie authCookie, ApiCookie securityCookie, Endpoint endpoint) {
        this.apiCookie = authCookie;
        this.securityCookie = securityCookie;
        this.endpoint = endpoint;
    }

    /**
     * Forgets both session cookies, as on logout.
     */
    public void clearCookies() {
        apiCookie.setValue(null);
        securityCookie.setValue(null);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) {
        if (!uri.getHost().endsWith(decode(0, 0, 0).intern())
                && !uri.getHost().equals(URI.create(endpoint.getUrl()).getHost())) {
            return;
        }
        // setValue is called once per value of the decoded header, in list order. A missing
        // header or null map stores nothing.
        if (responseHeaders != null && responseHeaders.get(decode(1, 1, 0).intern()) != null) {
            for (String item : responseHeaders.get(decode(1, 1, 0).intern())) {
                apiCookie.setValue(item);
            }
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        // An empty map means this handler adds no cookie header. ApiHeaders sends the stored
        // cookie instead.
        return Collections.unmodifiableMap(new HashMap<String, List<String>>());
    }

    // Decodes a string stored in the byte table.
    private static String decode(int offset, int initial, int lengthKey) {
        // Length is 10 - 2 * lengthKey, so lengthKey 0 gives 10 bytes.
        int length = 10 - lengthKey * 2;
        int position = 0;
        byte[] data = bytes;
        // offset 0 starts at index 12 and offset 1 starts at index 3. The first step reads the
        // entry after the start.
        int index = 12 - offset * 9;
        // The first byte is 113 - 30 * initial. Each later byte adds the next entry minus 9.
        int value = 113 - initial * 30;
        byte[] out = new byte[length];
        if (data == null) {
            value = length + index - 9;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (++position == length) {
                return new String(out, 0);
            }
            value = value + data[index] - 9;
        }
    }
}
