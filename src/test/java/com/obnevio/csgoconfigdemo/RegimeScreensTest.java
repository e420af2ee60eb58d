/*
 * Robolectric tests for the five practice screens opened from the Regime page. Each screen keeps
 * notes under keys built from a screen suffix and runs a countdown set from a 24-hour time picker.
 * Time is moved forward by idling the paused main looper for a given number of seconds. A media
 * player shadow is registered for the raw sound, and each player the screens create is recorded in
 * sounds, so the tests can check when the sound starts and whether it ends.
 */
package com.obnevio.csgoconfigdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegimeScreensTest {

    private Main2Activity main;
    /**
     * Filled by the create listener. An empty list means no player has been created yet, so no
     * sound has played.
     */
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void launchMainScreenAndRegisterSound() {
        main = Robolectric.setupActivity(Main2Activity.class);
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Registers a 100 ms clip with no preparation delay for the raw sound's resource URI, so a
        // player created from it can be prepared and played under the shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + packageName + "/" + R.raw.alien),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void pass(int seconds) {
        // idleFor moves the main looper's clock forward and runs every task that becomes due, so
        // delayed countdown ticks fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Picker, tips, 02 : 30 : 00 and Start: the screen as it opens and after a Stop or the end. */
    private static void assertIdle(Activity screen) {
        assertTrue(shown(screen, R.id.simpleTimePicker));
        assertTrue(screen.findViewById(R.id.simpleTimePicker).isEnabled());
        assertTrue(shown(screen, R.id.timertuttextView));
        assertTrue(shown(screen, R.id.timertuttextView1));
        assertFalse(shown(screen, R.id.timertextView));
        // The hidden readout still holds the picker's default of 2 h 30 min.
        assertEquals("02 : 30 : 00", text(screen, R.id.timertextView));
        assertEquals("Start", text(screen, R.id.starttimerbutton));
    }

    private static void startCountdownOf(Activity screen, int hour, int minute) {
        TimePicker picker = screen.findViewById(R.id.simpleTimePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        screen.findViewById(R.id.starttimerbutton).performClick();
    }

    /** Notes saved under their own keys and restored; a one-minute countdown runs to its sound. */
    private void runScreen(int buttonId, String suffix, boolean hasWeapon) {
        Activity screen = Screens.open(main, buttonId);
        TimePicker picker = screen.findViewById(R.id.simpleTimePicker);
        // The picker is in 24-hour mode and opens at 2:30, which is the value assertIdle expects
        // in the readout.
        assertTrue(picker.is24HourView());
        assertEquals(2, picker.getHour());
        assertEquals(30, picker.getMinute());
        assertIdle(screen);

        ((EditText) screen.findViewById(R.id.detailseditText)).setText("30 min " + suffix);
        ((EditText) screen.findViewById(R.id.mapeditText)).setText("de_dust2");
        if (hasWeapon) {
            ((EditText) screen.findViewById(R.id.weaponeditText)).setText("AK-47");
        } else {
            assertNull(screen.findViewById(R.id.weaponeditText));
        }
        // Storage is read before the reopen, so the test also checks that the save happens on each
        // edit.
        assertEquals("30 min " + suffix, Screens.prefs().getString("details" + suffix, null));
        screen = Screens.reopen(screen);
        assertEquals("30 min " + suffix, text(screen, R.id.detailseditText));
        assertEquals("de_dust2", Screens.prefs().getString("map" + suffix, null));
        assertEquals("de_dust2", text(screen, R.id.mapeditText));
        if (hasWeapon) {
            assertEquals("AK-47", text(screen, R.id.weaponeditText));
        }

        picker = screen.findViewById(R.id.simpleTimePicker);
        picker.setHour(0);
        picker.setMinute(1);
        // Setting the picker updates the readout at once, before Start: 0 h 1 min gives "00 : 01 :
        // 00".
        assertEquals("00 : 01 : 00", text(screen, R.id.timertextView));
        screen.findViewById(R.id.starttimerbutton).performClick();
        assertEquals("Stop", text(screen, R.id.starttimerbutton));
        assertFalse(shown(screen, R.id.simpleTimePicker));
        assertFalse(shown(screen, R.id.timertuttextView));
        assertFalse(shown(screen, R.id.timertuttextView1));
        assertTrue(shown(screen, R.id.timertextView));
        assertEquals("00 : 01 : 00", text(screen, R.id.timertextView));
        pass(20);
        // 60 s minus 20 s elapsed leaves 40 s, shown as "00 : 00 : 40", and no sound has started
        // yet.
        assertEquals("00 : 00 : 40", text(screen, R.id.timertextView));
        assertTrue(sounds.isEmpty());
        // 41 more seconds makes 61 in total, past the one-minute end. The screen is back to idle,
        // and exactly one player was created.
        pass(41);
        assertIdle(screen);
        assertEquals(1, sounds.size());
        assertEquals(ShadowMediaPlayer.State.END, sounds.get(0).getState()); // played through, then released
    }

    @Test
    public void warmup() {
        runScreen(R.id.warmupbutton, "warmup", true);
    }

    @Test
    public void aim() {
        runScreen(R.id.aimbutton, "aim", true);
    }

    @Test
    public void recoil() {
        runScreen(R.id.recoilbutton, "recoil", true);
    }

    @Test
    public void grenades() {
        runScreen(R.id.grenadesbutton, "grenades", true);
    }

    @Test
    public void surf() {
        runScreen(R.id.surfbutton, "surf", false);
    }

    private static final int[] BUTTONS = {R.id.warmupbutton, R.id.aimbutton, R.id.recoilbutton, R.id.grenadesbutton, R.id.surfbutton};

    @Test
    public void updateTimerSplitsSecondsOnEveryScreen() throws Exception {
        for (int button : BUTTONS) {
            Activity screen = Screens.open(main, button);
            for (Object[] c : new Object[][]{{3725, "01 : 02 : 05"}, {86399, "23 : 59 : 59"}, {59, "00 : 00 : 59"}, {0, "00 : 00 : 00"}}) {
                // Reflection is used because each screen is a different class. updateTimer(int)
                // must be public for getMethod to find it. For example, 3725 s = 3600 + 120 + 5,
                // which shows as "01 : 02 : 05".
                screen.getClass().getMethod("updateTimer", int.class).invoke(screen, c[0]);
                // The message names the screen class, so a failure shows which screen split the
                // seconds wrongly.
                assertEquals(screen.getClass().getSimpleName(), c[1], text(screen, R.id.timertextView));
            }
        }
    }

    @Test
    public void stopBeforeTheEndThenStartAgain() {
        for (int button : BUTTONS) {
            Activity screen = Screens.open(main, button);
            Button start = screen.findViewById(R.id.starttimerbutton);
            // Each pass of the loop opens a new screen. The check that sounds is empty holds
            // across the loop only because no countdown ever reaches its end.
            startCountdownOf(screen, 0, 1);
            pass(10);
            start.performClick();
            assertIdle(screen);
            // A full minute after Stop, the screen is still idle with no sound, so Stop must also
            // cancel any pending ticks.
            pass(60);
            assertIdle(screen);
            assertTrue(sounds.isEmpty());

            // the picker is back at 2:30, so a second Start counts down from there
            start.performClick();
            assertEquals("Stop", start.getText().toString());
            assertEquals("02 : 30 : 00", text(screen, R.id.timertextView));
            pass(61);
            // 2:30:00 is 9000 s. Minus 61 s that leaves 8939 s, which is 2 h 28 min 59 s.
            assertEquals("02 : 28 : 59", text(screen, R.id.timertextView));
            start.performClick();
            assertIdle(screen);
        }
    }

    @Test
    public void notesStayOnTheirOwnScreen() {
        ((EditText) Screens.open(main, R.id.warmupbutton).findViewById(R.id.detailseditText)).setText("warmup only");
        ((EditText) Screens.open(main, R.id.warmupbutton).findViewById(R.id.mapeditText)).setText("warmup map");
        // Warmup was opened twice and written to. Each other screen must still show empty notes,
        // because the keys differ by suffix.
        for (int button : new int[]{R.id.aimbutton, R.id.recoilbutton, R.id.grenadesbutton, R.id.surfbutton}) {
            Activity other = Screens.open(main, button);
            assertEquals("", text(other, R.id.detailseditText));
            assertEquals("", text(other, R.id.mapeditText));
        }
    }
}
