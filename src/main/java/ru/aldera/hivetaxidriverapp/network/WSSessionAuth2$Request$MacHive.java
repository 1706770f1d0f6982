/*
 * Builds the signed block sent with authentication. It holds the stored identity, a timestamp from
 * the config, a random nonce, and an HMAC-SHA256 signature keyed with the stored secret. The
 * signature is Base64 without line breaks.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class WSSessionAuth2$Request$MacHive {
    @SerializedName("identity")
    public String identity;
    @SerializedName("datetime")
    public String datetime;
    @SerializedName("signature")
    public String signature;
    @SerializedName("nonce")
    public String nonce;

    WSSessionAuth2$Request$MacHive() {
        identity = ServiceLocator.getPrefs().getIdentity();
        // The stored secret is Base64 text; its decoded bytes are the HMAC key.
        byte[] utf8Key = Base64.decode(ServiceLocator.getPrefs().getSecret(), Base64.NO_WRAP);
        datetime = ServiceLocator.getStore().config.formatIsoTimestamp();
        SecureRandom random = new SecureRandom();
        // 48 random bits are written as hex with no leading zeros, so the nonce is at most 12
        // characters and can be shorter.
        nonce = new BigInteger(48, random).toString(16);
        // The signature covers the driver's PIN (empty for a driver's own account), datetime and
        // nonce, so the datetime and nonce sent must be exactly these values.
        String message = ServiceLocator.getPrefs().getDriverPin() + datetime + nonce;
        // If any step throws, the stack trace is printed and signature stays null, while the block
        // is still sent.
        try {
            Mac sha256Mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(utf8Key, "HmacSHA256");
            sha256Mac.init(secretKey);
            signature = Base64.encodeToString(sha256Mac.doFinal(message.getBytes("UTF-8")),Base64.NO_WRAP);
        } catch  (Exception e) {
            e.printStackTrace();
        }
    }
}
