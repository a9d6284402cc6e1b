/*
 * Extends the Apache SSLSocketFactory but builds sockets from its own TLS SSLContext, whose only
 * trust manager is a CheckingTrustManager.
 */
package com.jalvoza.net2;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {

	private SSLContext sslContext = SSLContext.getInstance("TLS");
	
	public TlsSocketFactory(KeyStore truststore)
	throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
		super(truststore);
		sslContext.init(null, new TrustManager[] { new CheckingTrustManager(this) }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
	throws IOException {
		// Layers TLS over an already connected socket, then checks the host name with the
		// inherited verifier. The verifier throws IOException on a mismatch, so that socket is
		// never returned.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same TLS context.
		return sslContext.getSocketFactory().createSocket();
	}

}
