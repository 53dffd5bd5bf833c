package com.tj.tjbase.http.safetyapi.binary;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks) over byte arrays.
 */
public class Base64 {

    private Base64() {
    }

    public static byte[] encodeBase64(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return java.util.Base64.getEncoder().encode(binaryData);
    }

    public static byte[] decodeBase64(byte[] base64Data) {
        if (base64Data == null) {
            return null;
        }
        return java.util.Base64.getDecoder().decode(base64Data);
    }
}
