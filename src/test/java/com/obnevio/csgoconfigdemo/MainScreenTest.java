/*
 * A single Robolectric check of the launcher: the pager's pages and titles, which page is shown
 * first, the Config page buttons, and the settings menu item.
 */
package com.obnevio.csgoconfigdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void showsThreePagesWithConfigFirstAndMenuOpensSettings() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Three pages, matching the three titles in the adapter.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Sensitivity Finder", pager.getAdapter().getPageTitle(2));
        // The pager opens on position 0, the Config page, so its five buttons below must be on
        // screen.
        assertEquals(0, pager.getCurrentItem());
        for (int id : new int[]{R.id.graphicsButton, R.id.MouseButton, R.id.keyButton, R.id.crosshairButton, R.id.viewmodelButton}) {
            assertTrue(activity.findViewById(id).isShown());
        }

        // Robolectric records started activities without launching them, so the test reads the
        // intent that the settings item produced.
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }
}
