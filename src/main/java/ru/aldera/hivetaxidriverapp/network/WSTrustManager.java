/*
 * Decides during the TLS handshake whether to trust the server certificate chain, by asking the
 * session to check it.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class WSTrustManager implements X509TrustManager {
	final WSConnector wsConnector;
	public WSTrustManager(WSConnector wsConnector) {
		this.wsConnector = wsConnector;
	}
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		try {
			// If the session rejects the chain, the current client is closed and the same
			// exception is rethrown, so the handshake fails.
			ServiceLocator.getSession().checkServerCertificates(chain);
		} catch (Exception e) {
			wsConnector.webSocketClient.close();
			throw e;
		}
	}
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
	}
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
