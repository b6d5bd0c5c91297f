/*
 * Reversible text scrambler used for request fields. encode picks a random key and writes each key
 * character followed by the input character XORed with it. It then XORs the whole result with the
 * MD5 hex of the key argument and Base64-wraps it. decode removes the Base64 and that outer XOR,
 * then XORs each pair back into one character.
 */
package com.dalvavo.utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordEncryptor
{
	// 私有化构造方法
	private PasswordEncryptor()
	{
	}

	// 数字循环移5位，字母循环移13位
	private static String change(String encodedStr)
	{
		if (encodedStr == null)
		{
			return null;
		}

		// 把字符串转换成byte数组
		byte[] temp = encodedStr.getBytes();

		// Sized by character count while the loop walks bytes; the two counts match only for ASCII
		// input.
		char[] result = new char[encodedStr.length()];

		for (int i = 0, len = temp.length; i < len; i++)
		{
			int c = temp[i];
			// 对于0-9之间的数字，向前移5位
			if ((c >= 48) && (c <= 57))
			{
				// '7' (55) becomes (7+5)%10 = 2, giving '2'; a rotation by 5 applied twice
				// restores the digit.
				c = (((c - 48) + 5) % 10) + 48;
			}
			// A-Z之间的字符向前移13位
			else if ((c >= 65) && (c <= 90))
			{
				// Rotating by 13 twice restores the letter, e.g. 'A' -> 'N' -> 'A'.
				c = (((c - 65) + 13) % 26) + 65;
			}
			// a-z之间的字符向前移13位
			else if ((c >= 97) && (c <= 122))
			{
				c = (((c - 97) + 13) % 26) + 97;
			}
			result[i] = (char) c;
		}
		return String.valueOf(result);
	}

	/**
	 * Only output of encode decodes correctly, since both pass the same fixed key argument to the
	 * outer XOR.
	 */
	public static String decode(String encodeStr)
	{
		return decrypt(encodeStr, "");
	}

	private static String decrypt(String value, String key)
	{
		// Round-trips only while every character stays below 128. That holds for ASCII plain text,
		// because XOR of two 7-bit characters is 7-bit.
		value = new String(Base64.decode(value));
		value = key(value, key);
		String result = "";
		// Reads pairs: the first character is the key character and the second the ciphertext, and
		// their XOR is the plain character. i moves twice per pair, so the input must have the
		// even length encrypt produces.
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			i++;
			result += (char) (c ^ value.charAt(i));
		}
		return result;
	}

	private static String key(String value, String key)
	{
		// Repeating-key XOR over the 32-character MD5 hex of key. XOR is its own inverse, so the
		// same call adds this layer in encrypt and removes it in decrypt.
		String keyStr = getMD5(key);

		String result = "";

		int k = 0;
		for (int i = 0; i < value.length(); i++)
		{
			// Wraps back to index 0 when k reaches the key length; with 32 key characters, the
			// 33rd value character uses keyStr[0].
			int j = k == keyStr.length() ? 0 : k;
			k = j + 1;
			result = result + (char) (value.charAt(i) ^ keyStr.charAt(j));
		}
		return result;
	}

	/**
	 * 生成摘要
	 * 
	 * @param source
	 *            :待生成的字符串
	 * @return 标准MD5摘要
	 */
	private static String getMD5(String source)
	{
		String s = "";
		try
		{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			messageDigest.update(source.getBytes());
			// 获得摘要
			byte[] digestStr = messageDigest.digest();
			s = md5bytes2string(digestStr);
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return s;
	}

	// 字节转换为字符串
	// in: byte[] data
	// out: string data with hex format
	private static String md5bytes2string(byte[] bData)
	{
		String MD5;
		MD5 = "";
		for (int i = 0; i < bData.length; i++)
		{
			MD5 += byte2HEX(bData[i]);
		}
		return MD5;
	}

	// 字节转换为十六进制数
	// in: byte data
	// out: string data with hex format
	private static String byte2HEX(byte bData)
	{
		String HEX;
		// Masks each nibble to 0..15 so a negative byte still indexes the table; -1 gives "ff".
		HEX = "" + "0123456789abcdef".charAt((bData >> 4) & 0xf) + "0123456789abcdef".charAt(bData & 0xf);
		return HEX;
	}

	// 十六进制字符串转换为字节
	// in: string data with hex format
	// out: byte same as input
	private static byte[] md5string2bytes(String hexString)
	{
		byte bData[] = new byte[hexString.length() / 2];
		for (int i = 0; i < bData.length; i++)
		{
			bData[i] = stringHEX2bytes(hexString.substring(i * 2, i * 2 + 2));
		}
		return bData;
	}

	// 十六进制字符转换为字节
	// in: char data as hex format
	// out: byte data as demo
	private static byte stringHEX2bytes(String HEXString)
	{
		// Inverse of byte2HEX for lowercase hex only; "a0" gives 10 << 4 = 160, stored as byte
		// -96, plus 0.
		byte bData = (byte) "0123456789abcdef".indexOf(HEXString.substring(0, 1));
		bData <<= 4;
		bData += "0123456789abcdef".indexOf(HEXString.substring(1));
		return bData;
	}

	// 32位随机密钥进行异或加密
	private static String encrypt(String value, String key)
	{
		// A fresh key per call, the MD5 hex of a random number in 0..31999, so encoding the same
		// text twice usually gives different output.
		String keyStr = getMD5(Integer.toString((int) (Math.random() * 32000)));

		String result = "";
		// Each input character becomes two output characters: the key character, then the input
		// XORed with it. Three input characters give six before the outer XOR and Base64.
		for (int i = 0, j = 0; i < value.length(); i++)
		{
			j = (j == keyStr.length()) ? 0 : j;
			result += String.valueOf(keyStr.charAt(j++));
			result += (char) (value.charAt(i) ^ keyStr.charAt(j - 1));
		}
		result = key(result, key);
		// decrypt depends on getBytes mapping each character to one byte, which holds for
		// characters below 128.
		result = Base64.encode(result.getBytes());
		return result;
	}

	public static String encode(String encodeStr)
	{
		return encrypt(encodeStr, "");
	}

	public static void main(String[] args)
	{
		String encodeStr = decode("");
		System.out.println(encodeStr);
	}
}
