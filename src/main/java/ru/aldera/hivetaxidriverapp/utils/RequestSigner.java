/*
 * Builds HMAC-SHA256 "Date" and "Authentication" headers for an HTTP request. signedHeaders reads
 * the identity and the Base64 secret from prefs, creates a signer and calls buildHeaders. The
 * signature covers method, path, formatted date and a random nonce. signedHeaders returns null
 * when method, path or either credential is null, or when the MAC cannot be set up.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class RequestSigner {
    private final String keyId;
    private final Mac mac;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public RequestSigner(String keyId, Mac mac) {
        this.mac = mac;
        this.keyId = keyId;
    }

    public static RequestSigner create(String keyId, byte[] keyData) throws InvalidKeyException, NoSuchAlgorithmException {
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keyData, "HmacSHA256"));
        return new RequestSigner(keyId, mac);
    }

    public static Map<String, String> signedHeaders(String method, String path) {
        if (method != null && path != null) {
            String keyId = ServiceLocator.getPrefs().getIdentity();
            String key = ServiceLocator.getPrefs().getSecret();
            if (keyId != null && key != null) {
                try {
                    // A new Mac is created and keyed for each call; the secret is Base64-decoded
                    // with NO_WRAP.
                    return RequestSigner.create(String.valueOf(keyId), Base64.decode(key, Base64.NO_WRAP)).buildHeaders(method, path);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String generateNonce() {
        SecureRandom srand = new SecureRandom();
        Long mask = Long.valueOf(2).longValue();
        // Mask 2 gives 2*24 = 48 random bits, printed as at most 12 hex digits; leading zeros are
        // dropped, so the nonce can be shorter.
        BigInteger bigInteger_1 = new BigInteger(mask.intValue() * 24, srand);
        Log.d("test_new_api","nonce="+bigInteger_1.toString(16));
        return bigInteger_1.toString(16);
    }

    public Map<String, String> buildHeaders(String method, String path) {
        final String datetime = ServiceLocator.getStore().config.formatHttpDate();
        final String nonce = generateNonce();
        // Parts are joined without separators, e.g. "GET" + "/a" + date + nonce.
        final String message = method + path + datetime + nonce;
        // Clears any leftover MAC state so the signature covers only this message.
        mac.reset();
        final String sign = Base64.encodeToString(mac.doFinal(message.getBytes(UTF8)), Base64.NO_WRAP);
        // Produces "hmac keyId:nonce:signature", with the signature Base64-encoded without line
        // wrapping.
        final String auth = String.format("hmac %s:%s:%s", keyId, nonce, sign);
        final Map<String, String> result = new HashMap<>();
        result.put("Date", datetime);
        result.put("Authentication", auth);
        return result;
    }
}
