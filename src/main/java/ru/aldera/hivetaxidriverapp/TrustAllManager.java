/*
 * X509 trust manager that leaves client chains unchecked, hands server chains to the platform's
 * default trust manager, and lists no accepted issuers.
 */
package ru.aldera.hivetaxidriverapp;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String auth) {
    }

    /**
     * Checks the server's chain against the platform's trusted certificates.
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String auth) throws CertificateException {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates,
            // and the first manager it returns is cast to X509TrustManager.
            factory.init((KeyStore) null);
            ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, auth);
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            // Algorithm lookup or keystore failures surface as CertificateException, so the chain
            // is rejected.
            throw new CertificateException(e);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than null.
        return new X509Certificate[0];
    }

}
