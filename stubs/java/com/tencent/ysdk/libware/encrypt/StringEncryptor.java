/* Stand-in for Tencent's YSDK, which this project cannot have: written from its callers. */
package com.tencent.ysdk.libware.encrypt;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 fingerprints in lower-case hex: of a text (a cache file name) or of a stream. */
public class StringEncryptor {
    public static String encryptString(String text) {
        return encryptStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** "" when the stream cannot be read. */
    public static String encryptStream(InputStream in) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
