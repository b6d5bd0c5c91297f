package com.dalvavo.utility;

import java.security.MessageDigest;

public class Md5Util {

    private static final String HEX_DIGITS[] = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"
    };

    private static String byteToHex(byte b1) {
        int i1 = b1;
        if (i1 < 0) {
            i1 += 256;
        }
        int k1 = i1 / 16;
        int i2 = i1 % 16;
        return HEX_DIGITS[k1] + HEX_DIGITS[i2];
    }

    public static String md5(String s, String s1) {
        String s2;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");

            if (s1 != null && !"".equals(s1)) {
                byte abyte0[] = messagedigest.digest(s.getBytes(s1));
                s2 = bytesToHex(abyte0);
            } else {
                byte abyte1[] = messagedigest.digest(s.getBytes());
                s2 = bytesToHex(abyte1);
            }
        } catch (Exception exception) {
            return s;
        }
        return s2;
    }

    private static String bytesToHex(byte abyte0[]) {
        StringBuffer stringbuffer = new StringBuffer();
        for (int i = 0; i < abyte0.length; i++) {
            stringbuffer.append(byteToHex(abyte0[i]));
        }
        return stringbuffer.toString();
    }

}
