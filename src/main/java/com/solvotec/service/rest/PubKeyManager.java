/*
 * Trust manager for server certificates that applies two checks in order. First, the chain must
 * pass every default system X509 trust manager. Then at least one certificate in the chain must
 * carry the pinned public key. The enum's single constant serves as the shared instance.
 */
package com.solvotec.service.rest;

import com.solvotec.pubkey.PubKey;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Validates the server chain with the system trust managers and then
 * checks it against the pinned public key.
 */
public enum PubKeyManager implements X509TrustManager {
	INSTANCE;

	/**
	 * Get singleton instance of this class.
	 * 
	 * @return singleton instance
	 */
	public static PubKeyManager getInstance() {
		return INSTANCE;
	}

	@Override
	public void checkClientTrusted(final X509Certificate[] chain,
			final String authType) {

	}

	@Override
	public void checkServerTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {

		boolean ok = false;

		if (chain == null) {
			throw new IllegalArgumentException(
					"checkServerTrusted: X509Certificate array is null");
		}

		if (chain.length <= 0) {
			throw new IllegalArgumentException(
					"checkServerTrusted: X509Certificate is empty");
		}

		if (authType == null) {
			throw new CertificateException(
					"checkServerTrusted: AuthType is null");
		}

		// Passing a null KeyStore to init makes the factory use the platform's default trust
		// store. Any failure from the default managers is rethrown as a CertificateException that
		// wraps it.
		try {
			final TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
			factory.init((KeyStore) null);
			final TrustManager[] trustManagers = factory.getTrustManagers();
			for (final TrustManager trustManager : trustManagers) {
				((X509TrustManager) trustManager).checkServerTrusted(
						chain, authType);
			}
		} catch (final Exception e) {
			throw new CertificateException(e);
		}

		for (final X509Certificate cert : chain) {
			final RSAPublicKey pubkey = (RSAPublicKey) cert.getPublicKey();

			// The DER-encoded key is read as a positive integer and printed as lowercase hex
			// without leading zeros, the form that is compared with PubKey.publicKeyHex.
			final BigInteger bi = new BigInteger(1, pubkey.getEncoded());
			final String s = bi.toString(16);

			if (PubKey.publicKeyHex.equals(s)) {
				ok = true;
				break;
			}
		}

		if (!ok) {
			throw new CertificateException("Certificate not trusted");
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
