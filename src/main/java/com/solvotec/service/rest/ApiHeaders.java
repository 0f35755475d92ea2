/*
 * Builds the headers for each outgoing request. Header names, a format string and the fixed values
 * are produced by decode from one static byte table. The remaining values come from ClientConfig,
 * the language provider and the cookie store. The static block fills the table and seed before
 * deriving ACCEPT, because decode and the index reads both need them. intercept rebuilds the names
 * on every call, while ACCEPT is built once per class load.
 */
package com.solvotec.service.rest;

import retrofit.RequestInterceptor;

/**
 * Retrofit interceptor that adds headers built from ClientConfig, the language provider and the
 * stored cookie to every request. Header names and the accept value come from decode.
 */
public class ApiHeaders implements RequestInterceptor {

    /**
     * decode reads this table as a run of step values, so changing any entry changes every string
     * whose range covers it.
     */
    private final static byte[] bytes;

    /**
     * This field is mutable and shared by all instances. intercept derives decode arguments from
     * it, so reassigning it changes the header names.
     */
    private static int seed;
    private static final String ACCEPT;

    static {
        seed = 56;
        bytes = new byte[]{59, -70, -24, -47, 17, 2, -2, -1, -4, 0, 21, -9, 8, 1, -61, 73, -6, -8, -52, 68,
            -2, -9, 10, 7, 10, -19, 15, -3, 5, 2, -9, -49, 69, 6, -10, 19, -3, -3, -65, 75, -79, 80, -70, 65, 11, -2, 1,
            15, -8, 16, -1, -4, -3, 32, -12, 15, -67, 22, 40, 0, 11, 8, 38, -10, 19, -35, 29, -65, 24, 43, -1, -2, 11,
            8, -69, 22, 49, 2, -65, 30, -3, 38, -10, 19, -35, 29, -65, 24, 43, -1, -2, 11, 8, -69, 43, 17, 15, 3, -8, 8,
            1, 46, 2, -2, 0, -2, -2, 4, 0, 4, 36, 2, 4, 13, 6, 80, -81, 51, 38, -10, 19, -35, 29, -78, 35, 47, -8, 16,
            -1, -4, -3, -53, -6, 80, -66, -8, 80, 38, -10, 19, -35, 29, -65, 24, 43, -1, -2, 11, 8, -69, 37, 30, -9, 21,
            -12, 11, 5, -3, 38, -10, 19, -35, 29, -65, 24, 43, -1, -2, 11, 8, -69, 36, 6, -36, 43, 17, 15, 3, -8, 8, 1,
            38, -10, 19, -35, 29, -65, 24, 43, -1, -2, 11, 8, -69, 25, 35, 19, -11, -4, 4, 36, 2, 4, 13, 6, -69, 33, 23,
            15, -5, 16, -18, 8, 0};
        // This must follow the table assignment, because the index reads and decode need bytes to
        // be set.
        byte start = bytes[7];
        ACCEPT = String.format(decode(start, start & 0x3c, bytes[58] - 1), decode(101, bytes[113], bytes[9]));
    }

    private final ClientConfig buildInfo;
    private final ApiCookie cookieStore;
    private final LanguageProvider languageProvider;

    public ApiHeaders(ClientConfig buildInfo, ApiCookie cookieStore, LanguageProvider languageProvider) {
        this.buildInfo = buildInfo;
        this.cookieStore = cookieStore;
        this.languageProvider = languageProvider;
    }

    /**
     * Adds the headers in a fixed order on every request. The client info value joins model,
     * version and version name through a decoded format string.
     */
    @Override
    public void intercept(RequestFacade request) {
        String clientInfo = String.format(decode(110, bytes[9], -bytes[211]), buildInfo.model, buildInfo.version,
            buildInfo.getVersionName());
        request.addHeader(decode(105, seed >>> 1, bytes[13]), ACCEPT);
        setAcceptLanguage(request);
        int mask = seed & 0xf4;
        request.addHeader(decode(mask, mask, bytes[28]), clientInfo);
        request.addHeader(decode(132, bytes[69] + 1, bytes[4]), decode(bytes[69] - 1, seed + 4, bytes[5]));
        request.addHeader(decode(153, bytes[69] + 1, bytes[35]), buildInfo.version);
        request.addHeader(decode(bytes[39] + 1, bytes[69] + 1, bytes[49]), buildInfo.getVersionName());
        request.addHeader(decode(seed + 1, bytes[69] + 1, bytes[26]), buildInfo.appId);
        request.addHeader(decode(176, 44, bytes[26]), buildInfo.deviceName);
        // The cookie header is added only when the store returns a value.
        String cookie = cookieStore.getValue();
        if (cookie != null) {
            request.addHeader(decode(96, bytes[79], bytes[13]), cookie);
        }
    }

    /**
     * This method is protected so that a subclass can replace how the language header is chosen.
     */
    protected void setAcceptLanguage(RequestFacade request) {
        String languageHeader = languageProvider.getLanguage();
        if (languageHeader != null) {
            request.addHeader(decode(195, seed >>> 1, bytes[22]), languageHeader);
        }
    }

    // Decodes a string stored in the byte table.
    private static String decode(int offset, int initial, int lengthKey) {
        // The output has lengthKey + 5 bytes. The first byte is initial + 37, and each later byte
        // is the previous one plus data[index] - 2, reading from offset + 5 onward. For example,
        // lengthKey 1 gives 6 bytes, built with data[offset+5] through data[offset+9].
        byte[] data = bytes;
        int index = offset + 4;
        int length = lengthKey + 5;
        int position = 0;
        int value = initial + 37;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = index + last - 2;
        }
        while (true) {
            // The cast keeps the low eight bits, so sums outside the byte range wrap.
            out[position] = (byte) value;
            if (position == last) {
                // With hibyte 0, this String constructor maps each byte to the char with value 0
                // to 255, and intern returns the shared instance for equal strings.
                return new String(out, 0).intern();
            }
            index++;
            position++;
            value = value + data[index] - 2;
        }
    }

    public interface LanguageProvider {
        /**
         * @return language header to send, or null to not specify any language specific content.
         */
        String getLanguage();
    }
}
