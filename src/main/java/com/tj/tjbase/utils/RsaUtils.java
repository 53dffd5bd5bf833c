package com.tj.tjbase.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.tj.tjbase.TJBase;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of the login password with the server's public key, which the app sets with
 * TJBase.withRsaPublicKey (Base64 of the X.509 key).
 */
public class RsaUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaUtils() {
    }

    /**
     * Base64 (no line breaks) of the RSA/PKCS#1-encrypted UTF-8 password. Throws
     * IllegalStateException when no public key is configured or it cannot be used.
     */
    public static String passwordEncryption(String password) {
        String key = TJBase.getInstance().getRsaPublicKey();
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("TJBase.withRsaPublicKey 未配置RSA公钥");
        }
        try {
            byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
