package com.talbera.nameart.QuebecCity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbera.nameart.Surrey.Edamonton;

import java.util.ArrayList;

/**
 * Local database of the wallpaper images: one row per image name, the same names for every letter.
 */
public class Otatawa extends SQLiteOpenHelper {

    private static final String TABLE_THEME = "Theme";
    private static final String KEY_IMAGES = "images";

    public Otatawa(Context context) {
        // Database file "NameArt.db", schema version 1. onCreate runs only when the file does not
        // exist yet.
        super(context, "NameArt.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_THEME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_IMAGES + " TEXT)");
        // Seed rows. Their insertion order gives their ids, and so their order in queries.
        for (String image : new String[]{"1.png", "2.png"}) {
            ContentValues values = new ContentValues();
            values.put(KEY_IMAGES, image);
            db.insert(TABLE_THEME, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Opening the database runs onCreate the first time only, so the rows are made once.
    public void createDatabase() {
        getWritableDatabase();
    }

    public ArrayList<Edamonton> getAllThemeByCategory() {
        ArrayList<Edamonton> arrayList = new ArrayList<>();
        // Sorted by the autoincrement id, so names come back in insertion order: 1.png, then
        // 2.png.
        Cursor cursor = getReadableDatabase().query(TABLE_THEME, new String[]{KEY_IMAGES}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            arrayList.add(new Edamonton(cursor.getString(0)));
        }
        cursor.close();
        return arrayList;
    }
}
