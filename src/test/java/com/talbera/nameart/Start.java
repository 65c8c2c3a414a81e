/*
 * Resolves the package's launcher activity through the package manager, drives it through the
 * Robolectric lifecycle, drains the main looper, then prints the application and activity classes,
 * the fragment held in MainContainer, and an indented tree of the container's views.
 */
package com.talbera.nameart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would: the activity that the manifest names as launcher, after the
 * application class. Prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; if the package declares no launcher activity, the list is empty
        // and get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible; the cast throws
        // ClassCastException if the launcher is not a FragmentActivity.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(cls, launcher).setup().get();
        // Runs tasks still queued on the main thread, so posted fragment work is done before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        // findFragmentById returns null when nothing is attached to the container, and getClass
        // then throws NullPointerException.
        System.out.println("MainContainer shows: " + activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer).getClass().getName());
        print(activity.findViewById(R.id.MainContainer), "  ");
    }

    /**
     * Walks depth first and adds two spaces per level; a view with no id or not VISIBLE is not
     * printed, but its children are still visited.
     */
    private static void print(View view, String indent) {
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
