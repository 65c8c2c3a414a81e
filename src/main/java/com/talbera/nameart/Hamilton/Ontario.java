package com.talbera.nameart.Hamilton;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Result screen: shows the saved name art whose path comes in the extra "FinalURI".
 */
public class Ontario extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // A file that cannot be decoded gives null, and the screen stays blank instead of failing.
        imageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
        setContentView(imageView);
    }
}
