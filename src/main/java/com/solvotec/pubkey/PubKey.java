package com.solvotec.pubkey;

/**
 * The public key that PubKeyManager pins, as the unsigned hex of its encoded form. The build holds
 * no server key, so no certificate matches it.
 */
public final class PubKey {
    public static final String publicKeyHex = "";

    private PubKey() {
    }
}
