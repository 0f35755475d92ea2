/*
 * Registers a device's push-notification token for a player by posting it through the injected
 * TokenRegisterService. The call is fire-and-forget: registerDevice checks its arguments,
 * subscribes to the request observable and returns without waiting, so the outcome reaches only
 * the log.
 */
package com.solvotec.service.model.gpns;

import com.solvotec.service.model.gpns.api.TokenRegisterService;
import com.solvotec.service.model.gpns.api.request.TokenRegisterRequest;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.functions.Action1;

public class GPNSManager {

    private static final Logger log = LoggerFactory.getLogger(GPNSManager.class);
    private final OkHttpClient client = new OkHttpClient();

    private TokenRegisterService tokenRegisterService;

    private GPNSManager() {

    }

    public GPNSManager(TokenRegisterService tokenRegisterService) {
        log.debug("GPNSManager init...");
        this.tokenRegisterService = tokenRegisterService;
    }


    /**
     * Throws only for a null playerId or token. A failed request never reaches the caller; it is
     * logged as a warning instead.
     */
    public void registerDevice(final String playerId, final String token) throws Exception {

        if (playerId == null) {
            throw new Exception("Player Id is null");
        }

        if (token == null) {
            throw new Exception("Token is null");
        }

        TokenRegisterRequest request = new TokenRegisterRequest(token);

        // Subscribing is what starts the request. The fixed strings fill the gameId, provider and
        // platform path segments and the language and store query parameters.
        tokenRegisterService.register(request, "com.nordanix.solvotec", playerId, "DEFAULT",
                "ANDROID","EN","GOOGLE_PLAY")
                .subscribe(new Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        log.info("Response is:"+response);
                        log.info("GCM token updated");
                    }},new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        log.warn("Error updating notification token", throwable);
                    }});

    }

}
