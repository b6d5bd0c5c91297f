/*
 * Returns the MD5 digest of a string as hex. md5 hashes the text's bytes, and bytesToHex turns
 * each of the 16 digest bytes into two lowercase hex digits through byteToHex, giving 32
 * characters.
 */
package com.dalvavo.utility;

import java.security.MessageDigest;

public class Md5Util {

    private static final String HEX_DIGITS[] = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    };

    private static String byteToHex(byte b) {
        int value = b;
        // Maps a signed byte to 0..255; -1 becomes 255, so high = 15 and low = 15 give "ff".
        if (value < 0) {
            value += 256;
        }
        int high = value / 16;
        int low = value % 16;
        return HEX_DIGITS[high] + HEX_DIGITS[low];
    }

    public static String md5(String text, String charsetName) {
        String hex;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // A null or empty charset falls back to the platform default encoding.
            if (charsetName != null && !"".equals(charsetName)) {
                byte digest[] = messageDigest.digest(text.getBytes(charsetName));
                hex = bytesToHex(digest);
            } else {
                byte digest[] = messageDigest.digest(text.getBytes());
                hex = bytesToHex(digest);
            }
        } catch (Exception exception) {
            // Any failure, such as an unknown charset name, returns the input text unchanged
            // instead of a hash; a null text fails here too and comes back as null.
            return text;
        }
        return hex;
    }

    private static String bytesToHex(byte bytes[]) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

}
