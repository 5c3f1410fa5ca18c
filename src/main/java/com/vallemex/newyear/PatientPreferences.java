/*
 * Wraps a private SharedPreferences file named "Patient_Details" that holds an add-count flag, a
 * card position, a device token and a message/name pair. Most setters write through one Editor
 * created in the constructor and commit synchronously, so the value is on disk before the call
 * returns. clear() wipes the file and replaces that shared editor.
 */
package com.vallemex.newyear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;

public class PatientPreferences {

	/**
	 * One editor shared by setAddCount, setPosition and saveMessage; clear() reassigns it, so
	 * later setters write through the new one.
	 */
	private Editor editor;
	private SharedPreferences prefs;

	@SuppressLint("CommitPrefEdits")
	public PatientPreferences(Context mContext) {
		prefs = mContext.getSharedPreferences("Patient_Details",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Stores the flag as the string "1"; getAddCount returns "" until this has run.
	 */
	public void setAddCount() {
		editor.putString("addcount", "1");
		editor.commit();
	}

	public void setPosition(int p) {
		editor.putInt("position", p);
		editor.commit();

	}

	public void setDeviceToken(String devicetoken) {
		Editor editor = prefs.edit();
		editor.putString("DeviceToken", devicetoken);
		editor.commit();
	}

	public void saveMessage(String message, String name) {
		editor.putString("message", message);
		editor.putString("name", name);
		editor.commit();

	}

	/**
	 * A key never saved comes back as a null value in the map, not as a missing entry.
	 */
	public HashMap<String, String> getMessageDetails() {
		HashMap<String, String> user = new HashMap<String, String>();

		user.put("message", prefs.getString("message", null));
		user.put("name", prefs.getString("name", null));

		System.out.println("ShareMessage"
				+ prefs.getString("occasion", null) + "  "
				+ prefs.getString("message", null));
		return user;
	}

	/**
	 * Returns 0 when nothing was saved, which is the same value as the first card's index.
	 */
	public int getPosition() {
		return prefs.getInt("position", 0);
	}

	public void clear() {
		editor = prefs.edit();
		editor.clear();
		// apply() writes in the background, unlike the commit() used by the setters.
		editor.apply();
	}

	public String getAddCount() {
		return prefs.getString("addcount", "");
	}
}
