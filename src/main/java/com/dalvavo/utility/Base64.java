/*
 * Standard-alphabet Base64 (A–Z, a–z, 0–9, '+', '/', padded with '='), plus helpers that carry
 * Java-serialized objects as Base64 text. encode walks the input three bytes at a time through
 * encodeBlock, which packs up to 24 bits and emits four characters via getChar. decode reverses
 * this four characters at a time via getValue. PasswordEncryptor depends on this pair to wrap and
 * unwrap its text.
 */
package com.dalvavo.utility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Base64 {
    public static byte[] decode(String s) {
        int i = s.length() - 1;
        int j = 0;
        int k;
        byte[] arrayOfByte;
        int m;
        // Counts trailing '=' characters (char 61) so that padding can be removed from the output
        // length.
        for (k = 0; i >= 0 && s.charAt(i) == 61; k++) {
            i--;
        }
        // Output length is three quarters of the input length minus the padding; an 8-character
        // input ending in "==" gives 8*6/8 - 2 = 4 bytes. The input must be whole 4-character
        // groups with no line breaks.
        arrayOfByte = new byte[s.length() * 6 / 8 - k];
        for (i = j,j = 0; i < s.length();j += 3,i += 4) {
            // Packs four 6-bit values into one 24-bit int. '=' counts as 0, and a character
            // outside the alphabet adds -1 here instead of being rejected.
            m = (getValue(s.charAt(i)) << 18) + (getValue(s.charAt(i + 1)) << 12) + (getValue(s.charAt(i + 2)) << 6) + getValue(s.charAt(i + 3));

            // Writes up to three bytes from the group, high byte first, and stops at the array end
            // so the bytes standing for padding are dropped.
            for (k = 0; (k < 3) && ((j + k) < arrayOfByte.length); k++) {
                arrayOfByte[(j + k)] = (byte) (0xFF & m >> 8 * (2 - k));
            }
        }
        return arrayOfByte;
    }

    public static String decodeToString(String s) {
        // Bytes become text in the platform default charset.
        return new String(decode(s));
    }

    public static String encode(String s) {
        // Uses the platform default charset, so non-ASCII text can encode differently across
        // platforms.
        return encode(s.getBytes());
    }

    public static String encode(byte[] arrayOfByte) {
        int i;
        StringBuffer localStringBuffer = new StringBuffer();
        for (i = 0; i < arrayOfByte.length; i += 3) {
            localStringBuffer.append(encodeBlock(arrayOfByte, i));
        }
        return localStringBuffer.toString();
    }

    protected static char[] encodeBlock(byte[] arrayOfByte, int offset) {
        int i;
        // j is the number of bytes left after the one at offset, and k caps the reads at three.
        // For 5 bytes at offset 3, j = 1 and k = 1, so two bytes are read.
        int j = arrayOfByte.length - offset - 1;
        int k = j < 2 ? j : 2;

        int m = 0;
        for (i = 0; i <= k; i++) {
            int z = arrayOfByte[(offset + i)];
            // Maps a signed byte to 0..255 before shifting, so sign bits do not spill into the
            // higher positions.
            if (z < 0)
                z += 256;
            m |= z << 8 * (2 - i);
        }
        char[] arrayOfChar = new char[4];
        for (i = 0; i < 4; i++) {
            // Extracts the 6-bit groups from the top down, shifting by 18, 12, 6 and 0.
            int n = 0x3F & m >>> 6 * (3 - i);
            arrayOfChar[i] = getChar(n);
        }

        // j < 1 means the block had one byte and gets two '='; j < 2 means two bytes and one '='.
        // For the 5-byte example, j = 1 and only the last character becomes '='.
        if (j < 1) {
            arrayOfChar[2] = '=';
        }
        if (j < 2) {
            arrayOfChar[3] = '=';
        }
        return arrayOfChar;
    }

    protected static char getChar(int i) {
        // The '?' fallback is never reached from encodeBlock, which masks every value to 0..63.
        char c = '?';

        if ((i >= 0) && (i <= 25))
            c = (char) (65 + i);
        else if ((i >= 26) && (i <= 51))
            c = (char) (97 + (i - 26));
        else if ((i >= 52) && (i <= 61))

            c = (char) (48 + (i - 52));
        else if (i == 62) {
            c = '+';
        } else if (i == 63) {
            c = '/';
        } else {
            return c;
        }

        return c;
    }

    protected static int getValue(char paramChar) {
        // Returns -1 for characters outside the alphabet; '=' maps to 0 so padded groups still
        // decode.
        int i = -1;

        if ((paramChar >= 'A') && (paramChar <= 'Z'))
            i = paramChar - 'A';
        else if ((paramChar >= 'a') && (paramChar <= 'z'))

            i = 26 + (paramChar - 'a');
        else if ((paramChar >= '0') && (paramChar <= '9'))

            i = 52 + (paramChar - '0');
        else if (paramChar == '+') {
            i = 62;
        } else if (paramChar == '/') {
            i = 63;
        } else if (paramChar == '=')
            i = 0;
        return i;
    }

    // Object <-> String

    public static String objectToString(Object obj) {
        if (obj == null) {
            return null;
        }
        // 32000 is only the starting capacity; the buffer grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
        try {
            ObjectOutputStream os = new ObjectOutputStream(
                    new BufferedOutputStream(bos));
            os.flush();
            os.writeObject(obj);
            // Pushes the buffered bytes through to bos; without it toByteArray would miss the
            // object data.
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A non-Serializable obj raises NotSerializableException, an IOException, and ends
            // here as null.
            return null;
        }

        return encode(bos.toByteArray());
    }

    public static Object stringToObject(String s) {
        Object obj = null;
        if (s != null) {
            // Reverses objectToString; a null string gives null.
            byte[] bytes = decode(s);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            try {
                ObjectInputStream is = new ObjectInputStream(
                        new BufferedInputStream(bis));
                obj = is.readObject();
            } catch (Exception e) {
                // Any failure, such as malformed text or a class that cannot be found, is printed,
                // and the method returns null.
                e.printStackTrace();
            }
        }
        return obj;
    }
}
