/*
 * Launches the app and checks two things: which application and fragment come up along with the
 * database it leaves on disk, and that an ad error delivered to the home fragment after its
 * removal completes without throwing.
 */
package com.talbera.nameart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talbera.nameart.Barrie.TroisRivieres;
import com.talbera.nameart.Hamilton.Ottawa;
import com.talbera.nameart.QuebecCity.Otatawa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeMenuOverTheDatabaseThatSaanichMade() {
        Ottawa activity = Home.start();
        assertTrue(activity.getApplication() instanceof Saanich);
        assertTrue(Home.shown(activity) instanceof TroisRivieres);
        assertTrue(activity.getDatabasePath("NameArt.db").exists());
        assertEquals(2, new Otatawa(activity).getAllThemeByCategory().size());
    }

    /** The native ad fails after the home menu has gone: no fallback view, and no crash. */
    @Test
    public void nativeAdErrorAfterTheHomeMenuIsRemovedIsIgnored() {
        Ottawa activity = Home.start();
        TroisRivieres home = (TroisRivieres) Home.shown(activity);
        // commitNow removes the fragment synchronously, so the next call reaches a fragment that
        // is already detached.
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        home.onError(home.nativeAd, null);
    }
}
