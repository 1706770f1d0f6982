package ru.aldera.hivetaxidriverapp;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The HR server is the dispatcher host itself, so its certificate is checked the same way as the
 * WebSocket's.
 */
final class HrTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String auth) {
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String auth) throws CertificateException {
        ServiceLocator.getSession().checkServerCertificates(chain);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
