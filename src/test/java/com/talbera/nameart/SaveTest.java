package com.talbera.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbera.nameart.Hamilton.Calgary;
import com.talbera.nameart.Hamilton.Ontario;
import com.talbera.nameart.Hamilton.Ottawa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    private static File gallery() {
        return new File(Environment.getExternalStorageDirectory() + "/CNameArt/Gallery/");
    }

    private static boolean isJpeg(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        // JPEG files start with the bytes FF D8, so this checks the real format rather than the
        // file name.
        boolean jpeg = in.read() == 0xFF && in.read() == 0xD8;
        in.close();
        return jpeg;
    }

    @Test
    public void saveWritesSquareAndPortraitJpegsAndOpensTheResult() throws Exception {
        final Ottawa activity = Home.editor("a");
        Home.click(activity, R.id.imgButtonImage);
        // Saving finishes on other threads. The editor's activity finishes only after a successful
        // save, so waitFor polls for it.
        Home.waitFor(() -> activity.isFinishing());

        String[] names = gallery().list();
        // One square file (photox_) and one portrait file (portrait_).
        assertEquals(2, names.length);
        for (String name : names) {
            assertTrue(name, name.startsWith("photox_") || name.startsWith("portrait_"));
            assertTrue(name, isJpeg(new File(gallery(), name)));
        }
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ontario.class.getName(), result.getComponent().getClassName());
        File photo = new File(result.getStringExtra("FinalURI"));
        // The result screen is given the path of the square file.
        assertTrue(photo.getName().startsWith("photox_") && photo.exists());

        // Two content resolver inserts, one for each saved file.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        Ontario ontario = Robolectric.buildActivity(Ontario.class, result).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) ontario.findViewById(android.R.id.content)).getChildAt(0);
        // The shown image has the same width as the drawing view.
        assertEquals(activity.findViewById(R.id.Rl_DrawingView).getWidth(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    /** The gallery folder cannot be made (a file stands in its place): nothing is shown as saved. */
    @Test
    public void saveThatCannotWriteTheFileStaysInTheEditor() throws Exception {
        final Ottawa activity = Home.editor("a");
        gallery().getParentFile().mkdirs();
        // A plain file in the folder's place makes creating the folder fail, and so the save
        // fails.
        gallery().createNewFile();
        Home.click(activity, R.id.imgButtonImage);
        Home.waitFor(() -> "Save Fail".equals(ShadowToast.getTextOfLatestToast()));
        Home.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // null means that no result screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Home menu, My Work: the launcher activity finishes and the gallery screen lists the files. */
    private static int myWorkCount() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_myWork);
        // Opening My Work finishes the launcher activity, so each call starts a fresh one.
        assertTrue(activity.isFinishing());
        Intent myWork = shadowOf(activity).getNextStartedActivity();
        Calgary calgary = Robolectric.buildActivity(Calgary.class, myWork).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) calgary.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) scroll.getChildAt(0)).getChildCount();
    }

    @Test
    public void myWorkListsTheSavedImages() throws Exception {
        // Before anything is saved the folder does not exist, so the list is empty.
        assertEquals(0, myWorkCount());
        gallery().mkdirs();
        for (String name : new String[]{"photox_1.jpg", "portrait_1.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(gallery(), name));
            // 8 by 8 is enough, because the screen counts files rather than checking what they
            // show.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }
        assertEquals(2, myWorkCount());
    }
}
