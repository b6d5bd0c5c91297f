/*
 * Keeps app state in two stores. The default SharedPreferences hold the city list, home JSON,
 * access token, splash flag and arbitrary booleans; Hawk holds the login model. Keys mostly come
 * from string resources, so each save works only with the getter that looks up the same resource.
 * Models are written as Gson JSON and rebuilt with Gson on read.
 */
package com.dalvavo.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.dalvavo.R;
import com.dalvavo.model.CityListModel;
import com.dalvavo.model.HomeModel;
import com.dalvavo.model.LoginModel;

public class AppPrefs {

    public static void saveCityList(Context context,CityListModel model){
    	  final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
           Gson gson = new Gson();
           String cities = gson.toJson(model);
           // apply() writes to disk in the background, but getCityList sees the new value at once
           // from memory.
           mPrefs.edit().putString(context.getResources().getString(R.string.share_prefs_key_city_list), cities).apply();
    }
    


    public static void saveLoginModel(Context context,LoginModel model){
    	Gson gson = new Gson();
        String json = gson.toJson(model);
        // Stored in Hawk as a JSON string rather than as the object; hasLoginModel and
        // getLoginModel use this same key.
        Hawk.put(context.getResources().getString(R.string.caches_user_model), json);
    }


	public static void saveToken(Context mContext, String token) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
         // Plain SharedPreferences entry; getToken returns an empty string until this has been
         // called.
         mPrefs.edit().putString(mContext.getResources().getString(R.string.caches_user_access_token), token).apply();
		
	}

	/**
	 * Takes a raw key rather than a resource id, so getBoolean must be given the identical
	 * literal.
	 */
	public static void setBoolean(Context mContext, String key,boolean value) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
         mPrefs.edit().putBoolean(key, value).apply();
	}

	public static void setFlag(Context mContext, boolean value) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // isFlagSet reads this key back and reports false until setFlag has run once.
        prefsEditor.putBoolean(mContext.getString(R.string.is_splash_launched), value);
        prefsEditor.apply();
 		
	}

    public static boolean isFlagSet(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean(mContext.getString(R.string.is_splash_launched), false);
    }

	public static CityListModel getCityList(Context context) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		 String cities = mPrefs.getString(context.getResources().getString(R.string.share_prefs_key_city_list), "");
		 Gson gson = new Gson();
		 // With nothing saved the default is empty, and Gson returns null for empty input, so
		 // callers get null rather than an empty model.
		 CityListModel citylist = gson.fromJson(cities, CityListModel.class);
		 
		return citylist;
	}

	public static void saveHomeJson(Context context, String json) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
	     // commit() blocks the calling thread until the write finishes, unlike the apply() used by
	     // the other setters here.
	     mPrefs.edit().putString(context.getResources().getString(R.string.share_prefs_key_main_home), json).commit();
		
	}

	/**
	 * Returns defValue when the key was never written.
	 */
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		return mPrefs.getBoolean(key, defValue);
		
	}

	public static String getToken(Context context) {
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		 String token = mPrefs.getString(context.getResources().getString(R.string.caches_user_access_token), "");
		 return token;
		
	}

	public static boolean hasLoginModel(Context context) {
		// Checks only that the key exists; it does not parse the stored JSON.
		return Hawk.contains(context.getResources().getString(R.string.caches_user_model));
	}

	public static LoginModel getLoginModel(Context context) {
		    String cache = Hawk.get(context.getResources().getString(R.string.caches_user_model));
	    	Gson gson = new Gson();
	    	// With no stored entry Hawk.get gives null, and Gson turns a null string into a null
	    	// model.
	    	LoginModel model = gson.fromJson(cache, LoginModel.class);
			return model;
	}
	
	public static HomeModel getHomeModel(Context context){
		 final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		 String cache = mPrefs.getString(context.getResources().getString(R.string.share_prefs_key_main_home), "");
		 Gson gson = new Gson();
		 // Returns null when nothing was saved; stored text that is not valid JSON for HomeModel
		 // makes Gson throw.
		 HomeModel model = gson.fromJson(cache, HomeModel.class);
	     return model;
	}

}
