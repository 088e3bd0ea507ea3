/*
 * Static helpers that persist and read small values through Android SharedPreferences, split
 * across two stores: a private file named ConnectPreferences, addressed by caller-supplied keys,
 * and the app's default preferences, addressed by fixed keys inside the set/get pairs for paths,
 * video data, album data, extension and bitmap. Each save or set call opens its store, puts one
 * value and commits synchronously, so a later get on the same key in the same store sees it.
 * Getters fall back to a per-method default when the key is absent, and for most int and string
 * pairs that default is the only difference between them. The class keeps no fields; all shared
 * state lives in the two preference files.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Every ConnectPreferences method writes into one namespace, so a key written by one pair can be
 * read by another: saveView(ctx, "k", 3) followed by getLength(ctx, "k") returns 3, not
 * getLength's default of 1.
 */
public class preferences {

	/**
	 * Logs the key and value at error level under the tag Utils, then writes the int with
	 * commit(), which blocks until the write finishes; its boolean result is discarded.
	 */
	public static void saveView(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Returns 1 for a missing key; the local's initial 0 is always overwritten, so changing the
	 * default means changing the second getInt argument.
	 */
	public static int getView(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 1);
		return val;
	}
	
	/**
	 * Returns the empty string for a missing key; if the key was stored as a non-string,
	 * SharedPreferences throws ClassCastException instead.
	 */
	public static String getFromUserDefaults(Context context,String type) {
		android.util.Log.e("Utils", "Get:" + type);
		String admin = "";
		admin = context
				.getSharedPreferences("ConnectPreferences",
						Context.MODE_PRIVATE).getString(type, "");
		return admin;
	}

	/**
	 * Unlike the int savers, this writes without logging.
	 */
	public static void saveToUserDefaults(Context context,String type, String ok) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(type, ok);
		editor.commit();
	}
	
	
	public static void saveSelectedIndex(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 0 for a missing key, where getView defaults to 1 for the same store.
	 */
	public static int getSelectedIndex(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 0);
		return val;
	}
	
	/**
	 * Stores an arbitrary string under the key, with no check of its format.
	 */
	public static void saveMultiSelectedIndex(Context context, String key,String i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, i);
		editor.commit();
	
	}

	/**
	 * A missing key yields the literal string 0:1:5, returned as-is without parsing.
	 */
	public static String getMultiSelectedIndex(Context context,String key){
		String val="0:1:5";
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getString(key, "0:1:5");
		return val;
	}
	
	public static void saveThumbnail(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 0 for a missing key.
	 */
	public static int getThumbnail(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 0);
		return val;
	}
	
	public static void saveLength(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 1 for a missing key, the same as getView.
	 */
	public static int getLength(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 1);
		return val;
	}
	
	public static void saveFileExtention(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 30 for a missing key; a saved value, including 0, always takes precedence.
	 */
	public static int getFileExtention(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val =connectPrefs.getInt(key, 30);
		return val;
	}
	
	
	public static void saveResolution(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 40 for a missing key.
	 */
	public static int getResolution(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 40);
		return val;
	}
	
	public static void saveLocation(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 50 for a missing key.
	 */
	public static int getLocation(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 50);
		return val;
	}
	
	
	
	public static void saveSize(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 5 for a missing key.
	 */
	public static int getSize(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 5);
		return val;
	}
	
	
	public static void saveDuration(Context context, String key,int i){
		android.util.Log.e("Utils", "Saving:" +key + ":" + i);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}
	
	/**
	 * Defaults to 0 for a missing key, so a saved 0 and an absent key look the same to callers.
	 */
	public static int getDuration(Context context,String key){
		int val=0;
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 0);
		return val;
	}
	
	
	/**
	 * Writes without logging, unlike save_dialog_path, which stores strings in the same file.
	 */
	public static void saveSettings(Context context,String key,String value){
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Returns the string "0", not the empty string, for a missing key, so an absence check must
	 * compare with "0".
	 */
	public static String getSettings(Context context,String key){
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		return connectPrefs.getString(key, "0");
	}
	/**
	 * A non-logging variant of the int savers above.
	 */
	public static void saveInt(Context context, String key,int i){
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putInt(key, i);
		editor.commit();
	
	}

	/**
	 * Defaults to 0; reading a key that holds a string throws ClassCastException.
	 */
	public static int getInt(Context context,String key){
		int val=0;
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getInt(key, 0);
		return val;
	}
	
	

	/**
	 * Writes to the default preferences under the fixed key PREF_PATHS1, a separate file from
	 * ConnectPreferences, so getSettings or getFromUserDefaults with that key will not see it.
	 */
	public static void setPaths(Context context,String path) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("PREF_PATHS1", path)
		.commit();
	}

	

	/**
	 * Returns the empty string until setPaths has run.
	 */
	public static String getPaths(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("PREF_PATHS1", "");
	}

	/**
	 * Holds a single string under ALL_VIDEO1; each call replaces the previous value entirely.
	 */
	public static void setVideoData(Context context,String path) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("ALL_VIDEO1", path)
		.commit();
	}

	

	/**
	 * Returns the empty string until setVideoData has run.
	 */
	public static String getVideoData(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("ALL_VIDEO1", "");
	}

	/**
	 * Holds a single string under ALL_AL1 in the default preferences, replacing any earlier value.
	 */
	public static void setAlbumData(Context context,String path) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("ALL_AL1", path)
		.commit();
	}

	

	public static String getAlbumData(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("ALL_AL1", "");
	}
	
	
	
   /**
    * Uses the fixed key PREF_EXTENTION1 in the default preferences, which is unrelated to
    * save_extention and its caller-supplied keys in ConnectPreferences.
    */
   public static void setExtention(Context context,String path) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("PREF_EXTENTION1", path)
		.commit();
	}

	

   public static String getExtention(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("PREF_EXTENTION1", "");
	}
   
	/**
	 * Logs the key and value, then stores the string in ConnectPreferences.
	 */
	public static void save_dialog_path(Context context, String key,String value){
		android.util.Log.e("Utils", "Saving:" +key + ":" + value);
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	
	}

	
	/**
	 * Returns "0" for a missing key, matching getSettings and get_extention.
	 */
	public static String  get_dialog_path(Context context,String key){
		String val = ("0");
		android.util.Log.e("Utils", "Get:" + key);
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getString(key, "0");
		return val;
	}
	
	
	/**
	 * Identical in effect to saveSettings, but without logging.
	 */
	public static void save_extention(Context context, String key,String value){
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	
	}

	
	/**
	 * Returns "0" for a missing key.
	 */
	public static String  get_extention(Context context,String key){
		String val = ("0");
		SharedPreferences connectPrefs = context.getSharedPreferences(
				"ConnectPreferences", Context.MODE_PRIVATE);
		val = connectPrefs.getString(key, "0");
		return val;
	}
	
	
	/**
	 * Stores a string under the fixed key BITMAP1 in the default preferences; the value is kept as
	 * given.
	 */
	public static void setBitmap(Context context,String path) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		prefs.edit().putString("BITMAP1", path)
		.commit();
	}

	

	public static String getBitmap(Context context) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		return prefs.getString("BITMAP1", "");
	}
	
	/**
	 * Writes the string under the caller's key in ConnectPreferences, the same store
	 * saveToUserDefaults uses.
	 */
	public static void saveInter_add(Context context, String key, String ok) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, ok);
		editor.commit();
	}
	
	
	/**
	 * Returns the empty string for a missing key.
	 */
	public static String getInter_add(Context context,String type) {
		String admin = "";
		admin = context
				.getSharedPreferences("ConnectPreferences",
						Context.MODE_PRIVATE).getString(type, "");
		return admin;
	}
	
	
	
	
	/**
	 * The second parameter, named ok, is the preference key, and the third, named key, is the
	 * stored boolean.
	 */
	public static void savePurchased(Context context, String ok, boolean key) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(ok, key);
		editor.commit();
	}
	
	
	/**
	 * Returns false until savePurchased has stored true under the same key; a non-boolean value
	 * under that key throws ClassCastException.
	 */
	public static boolean getPurchased(Context context,String type) {
		boolean admin = false;
		admin = context
				.getSharedPreferences("ConnectPreferences",
						Context.MODE_PRIVATE).getBoolean(type, false);
		return admin;
	}
	
	
	
	/**
	 * As in savePurchased, ok is the key and key is the stored string value.
	 */
	public static void saveFB_InterAdd(Context context, String ok, String key) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences",
				Context.MODE_PRIVATE).edit();
		editor.putString(ok, key);
		editor.commit();
	}
	
	
	/**
	 * Returns the empty string when the key has never been saved.
	 */
	public static String getFB_InterAdd(Context context,String type) {
		String admin = "";
		admin = context
				.getSharedPreferences("ConnectPreferences",
						Context.MODE_PRIVATE).getString(type, "");
		return admin;
	}
	
}
