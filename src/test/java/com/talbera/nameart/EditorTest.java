package com.talbera.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbera.nameart.Barrie.Coquitlam;
import com.talbera.nameart.Barrie.StCatharines;
import com.talbera.nameart.Barrie.TroisRivieres;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.StJohns.Cambridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Native graphics mode, so rendered bitmaps hold real pixel colours for the asserts to compare.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static Bitmap bitmap(Ottawa activity, int id) {
        // Requires the view's drawable to be a BitmapDrawable. Any other type throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static int centre(Ottawa activity, int id) {
        Bitmap bitmap = bitmap(activity, id);
        // Each rendered layer is identified by the colour of its middle pixel.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Opens a picker panel, waits for it to fly in, taps its item at the position. */
    private static void pick(Ottawa activity, int button, int list, int position) {
        Home.click(activity, button);
        Home.settle();
        RecyclerView recycler = (RecyclerView) activity.findViewById(list);
        // The panel must be laid out before the tap, or findViewHolderForAdapterPosition gives
        // null.
        assertEquals(View.VISIBLE, recycler.getVisibility());
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        Home.idle();
    }

    @Test
    public void okStoresTheNameUpperCasedAndOpensTheEditor() {
        Ottawa activity = Home.editor("ab");
        Cambridge appPrefs = new Cambridge(activity);
        assertEquals("AB", appPrefs.getUserName());
        // Nothing has been picked yet, so the "0" defaults apply.
        assertEquals("0", appPrefs.getFrameId());
        assertEquals("0", appPrefs.getFontsID());
        assertEquals("0", appPrefs.getBackgroundId());
        assertTrue(Home.shown(activity) instanceof StCatharines);
        // The editor was put on top of the create screen, so popping one entry goes back to it.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(Home.shown(activity) instanceof Coquitlam);
    }

    @Test
    public void createScreenIgnoresAnEmptyNameAndCancelClearsTheField() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_create);
        Home.click(activity, R.id.FL_OK);
        // An empty name leaves the create screen in place.
        assertTrue(Home.shown(activity) instanceof Coquitlam);
        EditText titleText = (EditText) activity.findViewById(R.id.titletext);
        titleText.setText("x");
        Home.click(activity, R.id.FL_Cancel);
        assertEquals("", titleText.getText().toString());
        assertEquals("Enter Your Text", titleText.getHint().toString());
    }

    /** The native ad fails after Back has left the create screen: no fallback view, and no crash. */
    @Test
    public void nativeAdErrorAfterTheCreateScreenIsLeftIsIgnored() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_create);
        Coquitlam create = (Coquitlam) Home.shown(activity);
        activity.getSupportFragmentManager().popBackStackImmediate();
        create.onError(create.nativeAd, null);
    }

    @Test
    public void editorRendersTheNameAtScreenWidth() {
        Ottawa activity = Home.editor("a");
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, bitmap(activity, R.id.imgBackMain).getWidth());
        // In the test assets the background, pattern and frame each have their own colour, read at
        // the centre.
        assertEquals(0xFFFFF59D, centre(activity, R.id.imgBackMain));
        assertEquals(0xFFFF9800, centre(activity, R.id.imgCroppdImage));
        assertEquals(0xFFD50000, centre(activity, R.id.imgframe));
        // The loading dialog must be closed once the render is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void patternShowsOnlyWhereTheNamesMaskIsOpaque() {
        Ottawa activity = Home.editor("a");
        View drawing = activity.findViewById(R.id.Rl_DrawingView);
        Bitmap screen = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        drawing.draw(new Canvas(screen));
        // One sixteenth of the width. Half a unit in from the corner lies outside the circle mask.
        int unit = screen.getWidth() / 16;
        // The circle mask is transparent in the corner: the background shows there.
        assertEquals(0xFFFFF59D, screen.getPixel(unit / 2, unit / 2));
        // Inside the circle, outside the small frame: the pattern shows.
        assertEquals(0xFFFF9800, screen.getPixel(screen.getWidth() / 2, unit * 3));
    }

    @Test
    public void pickersStoreTheTappedIndexAndRenderAgain() {
        Ottawa activity = Home.editor("a");
        Cambridge appPrefs = new Cambridge(activity);
        // Position 1 is the second item. Its tag "1" is the value that gets stored.
        pick(activity, R.id.ll_Frames, R.id.recyclerView, 1);
        assertEquals("1", appPrefs.getFrameId());
        assertEquals(0xFF03A9F4, centre(activity, R.id.imgCroppdImage));
        // With a panel open, this button closes it and brings back the main menu. With no panel
        // open it saves.
        Home.click(activity, R.id.imgButtonImage);
        Home.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_MainMenu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());

        pick(activity, R.id.LL_Background, R.id.Back_recycler_view, 1);
        assertEquals("1", appPrefs.getBackgroundId());
        assertEquals(0xFFC5E1A5, centre(activity, R.id.imgBackMain));
        Home.click(activity, R.id.imgButtonImage);
        Home.settle();

        pick(activity, R.id.ll_Text, R.id.Fonts_recycler_view, 1);
        assertEquals("1", appPrefs.getFontsID());
        assertEquals(0xFFC51162, centre(activity, R.id.imgframe));
    }

    @Test
    public void addTextRendersTheNewNameUpperCased() {
        Ottawa activity = Home.editor("a");
        Bitmap before = bitmap(activity, R.id.imgframe);
        Home.click(activity, R.id.LL_AddText);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.titletext)).setText("b");
        dialog.findViewById(R.id.FL_OK).performClick();
        Home.idle();
        assertEquals("B", new Cambridge(activity).getUserName());
        // A different bitmap object shows that the frame was rendered again.
        assertNotSame(before, bitmap(activity, R.id.imgframe));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesThePanelThenAsksAndYesGoesHome() {
        Ottawa activity = Home.editor("a");
        // A panel is opened first, so the first Back only closes it.
        Home.click(activity, R.id.ll_Text);
        Home.settle();
        activity.onBackPressed();
        Home.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_MainMenu).getVisibility());
        assertTrue(Home.shown(activity) instanceof StCatharines);

        // With no panel open, Back asks for confirmation before leaving.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Home.idle();
        assertTrue(Home.shown(activity) instanceof TroisRivieres);
    }

    @Test
    public void renderErrorsKeepTheOldImagesAndCloseTheLoadingDialog() throws Exception {
        Ottawa activity = Home.editor("a");
        Cambridge appPrefs = new Cambridge(activity);
        Bitmap frame = bitmap(activity, R.id.imgframe);
        // A name with no mask asset.
        StCatharines.DoMasking("AB");
        // assertSame requires the very same bitmap object, not just equal pixels.
        assertSame(frame, bitmap(activity, R.id.imgframe));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A stored id past the end of its list.
        appPrefs.setFontsID("2");
        StCatharines.DoMasking("A");
        assertSame(frame, bitmap(activity, R.id.imgframe));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
