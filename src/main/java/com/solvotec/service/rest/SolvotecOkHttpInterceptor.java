/*
 * Sits in the OkHttp chain and passes most requests through unchanged. A request whose Endpoint
 * header parses to 2 is redirected to the push host chosen by the Server environment, with that
 * header removed and access headers added. The constructor fixes the host and credentials once,
 * and intercept logs GET requests as curl commands when logRequests is true.
 */
package com.solvotec.service.rest;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.solvotec.Server;

@Singleton
public final class SolvotecOkHttpInterceptor implements Interceptor {
    private static final Logger logger = LoggerFactory.getLogger(SolvotecOkHttpInterceptor.class);

    private boolean logRequests = false;
    /**
     * Includes the scheme, because rewriteRequest uses it as the whole prefix of the new URL.
     */
    public String baseUrl;
    public String accessId;
    public String accessKey;

    @Inject
    public SolvotecOkHttpInterceptor(Server environment) {
        // Only PRODUCTION gets the production host and keys. Every other environment falls through
        // to the sandbox values. The system property solvotec.push.url sets the host of both.
        switch (environment) {
            case PRODUCTION:
                this.baseUrl = System.getProperty("solvotec.push.url", "https://push.prod.example");
                this.accessId = "YOUR_ACCESS_ID";
                this.accessKey = "YOUR_ACCESS_KEY";
                break;
            default:
                this.baseUrl = System.getProperty("solvotec.push.url", "https://push.sandbox.example");
                this.accessId = "YOUR_SANDBOX_ACCESS_ID";
                this.accessKey = "YOUR_SANDBOX_ACCESS_KEY";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        URL requestedUrl = request.url();
        // Logging happens before any rewrite, so the logged URL and headers are those of the
        // request as the caller built it.
        if (logRequests && request.method().equals("GET")) {
            logRequest(requestedUrl, request);
        }
        String header = request.header("Endpoint");
        int endpoint = 1;
        try {
            // default to endpoint 1 if header is missing or can't be parsed
            endpoint = Integer.parseInt(StringUtils.trimToEmpty(header));
        } catch (NumberFormatException e) {
        }
        // Any other number, for example "3", passes through untouched, and the Endpoint header
        // stays on the request.
        if (endpoint == 2) {
            request = rewriteRequest(request, requestedUrl);
        }
        return chain.proceed(request);
    }

    public void logRequest(URL requestedUrl, Request request) {
        logger.info(toCurlCommand(requestedUrl, request.headers()));
    }

    public Request rewriteRequest(Request request, URL requestedUrl) {
        // Point the request at the alternate endpoint and swap in its access headers
        String authority = request.url().getAuthority();
        authority = authority.replace(requestedUrl.getAuthority(), baseUrl);
        String path = requestedUrl.getPath();
        String query = requestedUrl.getQuery();

        return request.newBuilder()
                .url(authority + path + (query == null ? "" : "?" + query))
                .removeHeader("Endpoint")
                .addHeader("AccessId", accessId)
                .addHeader("AccessKey", accessKey)
                .build();
    }

    private String toCurlCommand(URL url, Headers headers) {
        if (headers.size() == 0) {
            return "curl -i " + url.toString();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("curl -i");
        for (int i = 0; i < headers.size(); i++) {
            sb.append(" -H \"");
            sb.append(headers.name(i));
            sb.append(": ");
            sb.append(headers.value(i));
            sb.append("\"");
        }
        sb.append(" " + url.toString());
        return sb.toString();
    }
}
