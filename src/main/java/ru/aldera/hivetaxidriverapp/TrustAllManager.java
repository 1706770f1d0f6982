package ru.aldera.hivetaxidriverapp;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String auth) {
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String auth) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
