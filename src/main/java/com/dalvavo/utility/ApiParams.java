/*
 * Builds form-field maps for ApiService.getData. Each public method writes a freshly encoded
 * timestamp under access_token, sets serial to a fixed digit and logs every pair through Logger.
 * createSerial4Params and createPhoneParams start a fresh map. The addSerialN methods fill a map
 * the caller already holds, so the caller's other fields stay, but any access_token or serial the
 * caller set is overwritten.
 */
package com.dalvavo.utility;

import android.support.v4.util.ArrayMap;

import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiParams {
	public static ArrayMap<String, String> createSerial4Params() {
		ArrayMap<String, String> params = new ArrayMap<>();
		addAccessToken(params);
		params.put("serial", "4");
		logParams(params);
		return params;
	}

	/**
	 * 用户手机验证 密文 填充对象。
	 */
	public static ArrayMap<String, String> createPhoneParams(String phone) {
		ArrayMap<String, String> params = new ArrayMap<>();
		addAccessToken(params);
		params.put("serial", "1");
		// The phone number is sent as PasswordEncryptor.encode output, not as typed.
		params.put("phone", PasswordEncryptor.encode(phone));
		logParams(params);
		return params;
	}

	public static void addSerial2Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "2");
		logParams(params);
	}

	public static void addSerial3Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "3");
		logParams(params);
	}

	public static void addSerial5Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "5");
		logParams(params);
	}

	public static void addSerial6Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "6");
		logParams(params);
	}

	public static void addSerial7Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "7");
		logParams(params);
	}

	public static void addSerial8Params(ArrayMap<String, String> params) {
		addAccessToken(params);
		params.put("serial", "8");
		logParams(params);
	}

    public static void addSerial9Params(ArrayMap<String, String> params) {
        addAccessToken(params);
        params.put("serial", "9");
        logParams(params);
    }

	/**
	 * Logs the whole map in one Logger.d call, one "key = value" line per entry, including the
	 * encoded token and phone.
	 */
	private static void logParams(ArrayMap<String, String> params) {
		StringBuilder builder = new StringBuilder();
		for (String key : params.keySet()) {
			builder.append(key).append(" = ").append(params.get(key))
					.append("\n");
		}
		
		Logger.d(builder.toString());
	}

	private static void addAccessToken(ArrayMap<String, String> params) {
		String token = null;
		// The token is the current epoch milliseconds as decimal text. URL-encoding leaves digits
		// unchanged, and encode adds a random key, so two calls in the same millisecond still
		// usually give different values.
		long timeStamp = System.currentTimeMillis();
		try {
			token = URLEncoder.encode(timeStamp + "", "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		params.put("access_token", PasswordEncryptor.encode(token));
	}
}
