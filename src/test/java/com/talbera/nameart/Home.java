package com.talbera.nameart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.talbera.nameart.Hamilton.Ottawa;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helper: starts the launcher activity on the home menu and drives it. */
class Home {

    static Ottawa start() {
        // setup runs create, start and resume, plus the first layout.
        Ottawa activity = Robolectric.buildActivity(Ottawa.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs the tasks queued on the main thread, such as fragment commits and work posted by
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass, long enough for the picker panels' animations. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(Ottawa activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static Fragment shown(Ottawa activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /** Home menu, Create, the name typed, OK: the editor opens. */
    static Ottawa editor(String name) {
        Ottawa activity = start();
        click(activity, R.id.menu_create);
        ((EditText) activity.findViewById(R.id.titletext)).setText(name);
        click(activity, R.id.FL_OK);
        return activity;
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 50 ms, about 10 seconds, before the final assert fails.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // The sleep gives other threads real time, and idleFor moves the looper clock on by
            // the same amount.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.call());
    }
}
