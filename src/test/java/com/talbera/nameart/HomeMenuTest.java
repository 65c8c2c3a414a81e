package com.talbera.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talbera.nameart.Barrie.Abbotsford;
import com.talbera.nameart.Barrie.TroisRivieres;
import com.talbera.nameart.Halifax.Markham.Saskatoon;
import com.talbera.nameart.Halifax.Oakville;
import com.talbera.nameart.Hamilton.Ottawa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    @Test
    public void moreAppsOpensTheStoreWhileTheFeedIsEmptyElseThePromotionScreen() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_add);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // A single entry in the feed is enough to send this button to the promotion screen.
        Saskatoon.withBannersArrayList.add("app");
        try {
            Home.click(activity, R.id.menu_add);
        } finally {
            // Cleared in finally because the list is static and would otherwise carry into later
            // tests.
            Saskatoon.withBannersArrayList.clear();
        }
        Intent moreApps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Oakville.class.getName(), moreApps.getComponent().getClassName());
        assertEquals("onClick", moreApps.getStringExtra("Exit Dialog"));
    }

    @Test
    public void privacyShowsThePolicyAndBackReturnsHome() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_Privacy);
        assertTrue(Home.shown(activity) instanceof Abbotsford);
        // The fragment's root is the ScrollView, and its only child is the policy text.
        TextView policy = (TextView) ((android.view.ViewGroup) Home.shown(activity).getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.privacy_policy), policy.getText().toString());
        // Back pops the privacy screen and returns to the home menu.
        activity.onBackPressed();
        Home.idle();
        assertTrue(Home.shown(activity) instanceof TroisRivieres);
    }

    @Test
    public void promotedAppOpensItsStorePage() {
        Ottawa activity = Home.start();
        Home.click(activity, R.id.menu_SquareAdd);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The button opens this fixed store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.pencil.art.sketch.photoeditor", intent.getDataString());
    }
}
