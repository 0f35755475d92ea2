package com.solvotec.service.rest;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;

/**
 * The API's socket factory: the pinned factory of RestModule, with TLS 1.1 and 1.2 turned on.
 */
@Singleton
public class SolvotecSSLSocketFactory extends TlsSocketFactory {
    @Inject
    public SolvotecSSLSocketFactory(SSLSocketFactory pinnedSocketFactory) {
        super(pinnedSocketFactory);
    }
}
