package com.talbera.nameart.Hamilton;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talbera.nameart.Barrie.StCatharines;
import com.talbera.nameart.Barrie.TroisRivieres;
import com.talbera.nameart.R;

/**
 * Launcher activity: hosts every screen of the app as a fragment in MainContainer, starting with
 * the home menu.
 */
public class Ottawa extends FragmentActivity {

    /**
     * Set in onCreate, so it always holds the last created instance.
     */
    public static Ottawa activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;
        // Uses replace with no back stack entry, so Back on the home menu reaches
        // super.onBackPressed and leaves the app.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new TroisRivieres()).commit();
    }

    @Override
    public void onBackPressed() {
        // In the editor, Back closes an open picker panel or asks before leaving.
        if (getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof StCatharines) {
            StCatharines.ManageBackPrace();
        } else {
            super.onBackPressed();
        }
    }
}
