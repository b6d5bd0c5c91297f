/*
 * Checks, with plain JUnit and no screen, that PasswordEncryptor and Base64 round-trip and that
 * Md5Util gives hex digests.
 */
package com.dalvavo.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/** Job 18: the protocol's own encoding, Base64 and MD5. */
public class ProtocolTest {

    @Test
    public void passwordEncryptorRoundTrips() throws Exception {
        String json = "{\"phone\":\"13812345678\",\"name\":\"阳光小区\"}";
        // URL-encoding first means the encryptor sees only ASCII, even for the Chinese name.
        String sent = PasswordEncryptor.encode(URLEncoder.encode(json, "UTF-8"));
        assertEquals(json, URLDecoder.decode(PasswordEncryptor.decode(sent), "UTF-8"));
        // each encoding takes a random key, and still decodes to the same text
        String again = PasswordEncryptor.encode("13812345678");
        assertNotEquals(again, PasswordEncryptor.encode("13812345678"));
        assertEquals("13812345678", PasswordEncryptor.decode(again));
    }

    @Test
    public void base64RoundTripsStringsAndObjects() {
        assertEquals("aGVsbG8=", Base64.encode("hello"));
        assertEquals("hello", Base64.decodeToString("aGVsbG8="));
        // Lengths 1 to 4 cover each padding case: one byte gives two '=', two bytes give one,
        // three give none, four give two again.
        for (String s : new String[] {"a", "ab", "abc", "abcd"}) {
            assertEquals(s, Base64.decodeToString(Base64.encode(s)));
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("count", 3);
        // objectToString serialises the map and stringToObject must rebuild an equal one.
        assertEquals(map, Base64.stringToObject(Base64.objectToString(map)));
    }

    @Test
    public void md5GivesTheStandardHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc", "UTF-8"));
        // The empty input's digest is the same under any charset, so a null charset shows only
        // that md5 accepts null.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5("", null));
    }
}
