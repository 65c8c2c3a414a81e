package com.talbera.nameart.StJohns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shared constants and helpers: ad ids (placeholders, no ad is served), the image server's URL
 * path parts and the bitmaps handed between screens.
 */
public class Kelowna {

    public static String TestDeviceID = "TEST_DEVICE_ID";
    public static String TestDeviceFB = "TEST_DEVICE_FB";
    public static String BG_Native_KEY = "NATIVE_PLACEMENT_ID";
    public static String AM_BANNER_ON_HOME = "BANNER_AD_UNIT_ID";
    public static String AM_NATIVE_BIG_HOME = "NATIVE_AD_UNIT_ID";

    // Image server URL: download url + Theme + letter + "/" + Preview or FillImage + image name.
    public static String Theme = "Theme/";
    public static String Preview = "Preview/";
    public static String FillImage = "FillImage/";

    public static Bitmap FinalBitmap, SetWallpaperBitmap;

    public static void moreApps(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=CNameArt"));
        activity.startActivity(intent);
    }

    public static Uri getUriFromBitmap(Bitmap bitmap) {
        try {
            // The file name is always the same, so each share overwrites the image from the one
            // before.
            File file = new File(Environment.getExternalStorageDirectory() + "/CNameArt/share_image.png");
            // Creates CNameArt on first use. Its result is ignored, and a failure shows up as an
            // exception from the stream.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure and must check for it before sharing.
            return null;
        }
    }
}
