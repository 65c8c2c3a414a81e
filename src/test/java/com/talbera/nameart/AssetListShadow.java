package com.talbera.nameart;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host fix, set in robolectric.properties: Robolectric's AssetManager.list also names the files
 * of subfolders ("1/AMASK.txt"), where a device lists only the folder's own entries ("1").
 */
@Implements(AssetManager.class)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @RealObject
    AssetManager assets;

    @Implementation
    protected String[] list(String path) throws IOException {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        // The direct call reaches AssetManager's own list and not this override, which would
        // recurse.
        for (String name : reflector(Lister.class, assets).list(path)) {
            // Keeps the first path segment, e.g. "1/AMASK.txt" becomes "1". The set drops repeats,
            // so each folder is named once, in the order first seen.
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }

    @ForType(AssetManager.class)
    interface Lister {
        @Direct
        String[] list(String path) throws IOException;
    }
}
