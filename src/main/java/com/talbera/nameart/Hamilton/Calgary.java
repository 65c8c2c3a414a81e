package com.talbera.nameart.Hamilton;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;

/**
 * My work: lists the name art saved in CNameArt/Gallery/.
 */
public class Calgary extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout LL_Gallery = new LinearLayout(this);
        LL_Gallery.setOrientation(LinearLayout.VERTICAL);
        // listFiles gives null while the folder does not exist yet, so a first run shows an empty
        // list.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/CNameArt/Gallery/").listFiles();
        if (files != null) {
            for (File file : files) {
                ImageView imageView = new ImageView(this);
                // Each file is decoded at full size. A file that is not an image decodes to null
                // and adds an empty view.
                imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                LL_Gallery.addView(imageView);
            }
        }
        ScrollView rootView = new ScrollView(this);
        rootView.addView(LL_Gallery);
        setContentView(rootView);
    }
}
