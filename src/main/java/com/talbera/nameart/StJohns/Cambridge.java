package com.talbera.nameart.StJohns;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbera.nameart.R;

/**
 * App settings kept in SharedPreferences: the typed name, the font, frame and background list
 * indexes chosen in the editor, and the wallpaper letter.
 */
public class Cambridge {

    private static final String USER_NAME = "UserName";
    private static final String FRAME_ID = "FrameId";
    private static final String FONTS_ID = "FontsID";
    private static final String BACKGROUND_ID = "BackgroundId";
    private static final String ALPHABETS = "Alphabets";
    private static final String BIT128 = "BIT128";

    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    private Context mContext;

    /**
     * All instances share the private "NameArtPrefs" file, so pickers, screens and tests read each
     * other's writes.
     */
    public Cambridge(Context context) {
        mContext = context;
        appSharedPrefs = context.getSharedPreferences("NameArtPrefs", Context.MODE_PRIVATE);
        // One editor is reused. Each setter commits synchronously, so the value can be read as
        // soon as the call returns.
        prefsEditor = appSharedPrefs.edit();
    }

    public String getUserName() {
        return appSharedPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String name) {
        prefsEditor.putString(USER_NAME, name).commit();
    }

    public String getFrameId() {
        // List indexes are kept as strings. "0", the first item, applies while nothing has been
        // chosen.
        return appSharedPrefs.getString(FRAME_ID, "0");
    }

    public void setFrameId(String id) {
        prefsEditor.putString(FRAME_ID, id).commit();
    }

    public String getFontsID() {
        return appSharedPrefs.getString(FONTS_ID, "0");
    }

    public void setFontsID(String id) {
        prefsEditor.putString(FONTS_ID, id).commit();
    }

    public String getBackgroundId() {
        return appSharedPrefs.getString(BACKGROUND_ID, "0");
    }

    public void setBackgroundId(String id) {
        prefsEditor.putString(BACKGROUND_ID, id).commit();
    }

    public String getAlphabets() {
        // The letter A applies while none has been chosen.
        return appSharedPrefs.getString(ALPHABETS, "A");
    }

    public void setAlphabets(String letter) {
        prefsEditor.putString(ALPHABETS, letter).commit();
    }

    // The image server's base URL is a setting, so it can point at any server.
    public String getDownloadURL() {
        return mContext.getString(R.string.download_url);
    }

    // The text that is stripped from each asset before it is decoded.
    public String getBIT128() {
        return appSharedPrefs.getString(BIT128, "");
    }
}
