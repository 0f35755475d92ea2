package com.solvotec.signature;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs the value that goes out with an email sign-up (written from EmailSignUpHandler, its one
 * caller): the hex SHA-256 digest of the value's UTF-8 bytes. Null means the value could not be
 * signed, and the sign-up shows its signing error.
 */
@Singleton
public class SignSigner {

    @Inject
    public SignSigner() {
    }

    public String sign(String value) {
        if (value == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return null;
        }
    }
}
