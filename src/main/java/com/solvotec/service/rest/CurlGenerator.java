/*
 * OkHttp interceptor that, when enabled, prints each GET request to standard output as an
 * equivalent curl command, then forwards every request unchanged.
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

/**
 * This class is for generating curl commands from the GET requests sent from the app,
 * it is disabled by default and has to be enabled manually
 */

@Singleton
public final class CurlGenerator implements Interceptor {

    /**
     * Defaults to false, so intercept only forwards requests until this is set.
     */
    private boolean curlEnabled = false;

    @Inject
    public CurlGenerator() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        URL url = request.url();

        if (curlEnabled && request.method().equals("GET")) {
            System.out.println(buildCurlCommand(url, request.headers()));
        }

        // Proceeds for every method whether or not anything was printed, so the call itself is
        // never altered.
        return chain.proceed(request);
    }

    private String buildCurlCommand(URL url, Headers headers) {
        if (headers.size() == 0) {
            return "curl -i " + url.toString();
        }
        StringBuilder curlString = new StringBuilder();

        curlString.append("curl -i");
        for (int i = 0; i < headers.size(); i++) {
            curlString.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i)).append("\"");
        }
        curlString.append(" " + url.toString());

        return curlString.toString();
    }

}
