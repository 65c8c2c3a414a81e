/*
 * Drives the wallpaper flow on a launched activity: the grid of previews and the letter list,
 * opening a preview in the pager, queueing the full image with DownloadManager, and sharing it
 * through a chooser. Shown images are matched against files under stubs/server/Theme by one pixel.
 * Checks that depend on asynchronous loading poll through Home.waitFor. Every test after the first
 * starts from pager(), so each one begins on page 1 of letter A.
 */
package com.talbera.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talbera.nameart.Barrie.Levis.ImagePagerFragment;
import com.talbera.nameart.Barrie.Levis.MenuFragment;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.StJohns.Cambridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics gives BitmapFactory and getPixel real pixel data, which the pixel comparisons
 * below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /** Waits until the image view shows the server's file, compared by its centre pixel. */
    private static void waitForServerImage(final ImageView view, String path) throws Exception {
        // decodeFile returns null for a missing or unreadable file, so a wrong path fails here;
        // images must be at least 9 by 9 pixels for (8, 8).
        final int expected = BitmapFactory.decodeFile("stubs/server/Theme/" + path).getPixel(8, 8);
        // The drawable is read again on every poll, because the view can show a different drawable
        // first; a drawable that is not a BitmapDrawable never matches.
        Home.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(8, 8) == expected);
    }

    private static ImageView item(Ottawa activity, int list, int position) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // only rows already on screen can be asked for.
        return (ImageView) recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home menu, Wallpaper, the second preview of A: the pager opens on page 1. */
    private static Ottawa pager() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_wallpaper);
        // Position 1 is the second preview, which is why the pager tests expect page 1 and frame
        // id "1".
        item(activity, R.id.recycler_view, 1).performClick();
        Home.idle();
        return activity;
    }

    @Test
    public void gridShowsTheLettersPreviewsFromTheServer() throws Exception {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_wallpaper);
        assertTrue(Home.shown(activity) instanceof MenuFragment);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Position 2 reads back as "C" below, so the 26 entries run A to Z.
        assertEquals(26, ((RecyclerView) activity.findViewById(R.id.recycler_view_Alpha)).getAdapter().getItemCount());
        waitForServerImage(item(activity, R.id.recycler_view, 1), "A/Preview/2.png");

        RecyclerView letters = (RecyclerView) activity.findViewById(R.id.recycler_view_Alpha);
        // The chosen letter is read back through Cambridge, and the preview grid reloads from that
        // letter's folder, so item 0 must now match C/Preview/1.png.
        letters.findViewHolderForAdapterPosition(2).itemView.performClick();
        Home.idle();
        assertEquals("C", new Cambridge(activity).getAlphabets());
        waitForServerImage(item(activity, R.id.recycler_view, 0), "C/Preview/1.png");
    }

    @Test
    public void previewOpensThePagerOnItsPageWithTheFullImage() throws Exception {
        Ottawa activity = pager();
        assertTrue(Home.shown(activity) instanceof ImagePagerFragment);
        assertEquals("1", new Cambridge(activity).getFrameId());
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(1, viewPager.getCurrentItem());
        ImageView page = null;
        // The pager keeps neighbouring pages as children in no fixed order, so the current page is
        // the child whose left edge equals the scroll offset.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (viewPager.getChildAt(i).getLeft() == viewPager.getScrollX()) {
                page = (ImageView) viewPager.getChildAt(i).findViewById(R.id.PagerItem);
            }
        }
        waitForServerImage(page, "A/FillImage/2.png");
    }

    @Test
    public void downloadQueuesTheFullImageOrToastsWhenItIsThere() throws Exception {
        Ottawa activity = pager();
        Home.click(activity, R.id.FL_Donload);
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        Cursor queued = downloadManager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The shadow looks up requests by the id taken from the first queued row.
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        // Page 1 of letter A maps to the base download URL plus Theme/A/FillImage/2.png, which is
        // the page index plus one.
        String url = new Cambridge(activity).getDownloadURL() + "Theme/A/FillImage/2.png";
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The destination is built from the letter folder and the same file name, giving
        // CNameArt/A/2.png under external storage.
        File file = new File(Environment.getExternalStorageDirectory() + "/CNameArt/A/2.png");
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());

        // A failed download closes the dialog and unregisters the receiver.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        // Marking the request failed before broadcasting sends the completion handler down its
        // failure path.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Home.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        // An existing destination file makes the second click show the toast, and the request
        // count staying at 1 proves nothing new was queued.
        file.createNewFile();
        Home.click(activity, R.id.FL_Donload);
        assertEquals("File All Ready Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
    }

    @Test
    public void shareOpensAChooserWithTheFullImage() throws Exception {
        final Ottawa activity = pager();
        // The image is fetched off the main thread: the click returns before the chooser opens.
        activity.findViewById(R.id.FL_Exit).performClick();
        assertNull(shadowOf(activity).peekNextStartedActivity());
        Home.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // By the time the chooser has started, the latest dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-zero length shows the image was written to a file before the share intent was
        // built.
        assertTrue(new File(stream.getPath()).length() > 0);
    }
}
