package com.talbera.nameart;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * Host fix, set in robolectric.properties: Robolectric's request takes only the standard public
 * folders, and puts them outside external storage; a device lets an app that targets SDK 22 name
 * its own folder there.
 */
@Implements(DownloadManager.Request.class)
public class DownloadRequestShadow extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    DownloadManager.Request request;

    @Implementation
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        // dirType is used as a plain folder under external storage and is made first so the
        // download has somewhere to be written.
        File folder = new File(Environment.getExternalStorageDirectory(), dirType);
        folder.mkdirs();
        return request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(folder), subPath));
    }
}
