package com.obnevio.csgoconfigdemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: follows a start from a clicked view to the activity it opens, as Android would. */
final class Screens {

    private Screens() {
    }

    /** Clicks the view with this id in {@code from} and launches the activity it started. */
    static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Launches (anew) the activity that this intent names. */
    static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screen and opens it again with the same intent. */
    static Activity reopen(Activity activity) {
        idle();
        activity.finish();
        return launch(activity.getIntent());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.obnevio.csgoconfigdemo", Context.MODE_PRIVATE);
    }
}
