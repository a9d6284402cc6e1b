/*
 * Wraps the platform's default X509 trust manager so that TlsSocketFactory's TLS context checks
 * certificates the same way the system does; each check is passed straight through.
 */
package com.jalvoza.net2;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CheckingTrustManager implements X509TrustManager {
	
	/**
	 * The owning factory, passed in at construction.
	 */
	final TlsSocketFactory factory;
	private final X509TrustManager platformManager;
	
	CheckingTrustManager(TlsSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		super();
		this.factory = factory;
		// certificates are checked by the platform's default trust manager
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the system's default trusted certificate
		// authorities.
		trustManagerFactory.init((KeyStore) null);
		X509TrustManager found = null;
		for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		// If none of the platform's managers is an X509 manager, a KeyStoreException is thrown,
		// which the factory constructor declares.
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		platformManager = found;
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return platformManager.getAcceptedIssuers();
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// A chain the platform rejects throws CertificateException, which aborts the handshake.
		platformManager.checkServerTrusted(chain, authType);
	}

}
