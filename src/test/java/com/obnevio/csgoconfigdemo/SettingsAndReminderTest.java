/*
 * Robolectric tests for SettingsActivity and the reminder it schedules. The settings list has two
 * rows: row 0 clears the shared preferences file after an "Are you sure ?" dialog, and row 1 holds
 * a switch that schedules or cancels a weekly alarm. The last test fires that alarm's
 * PendingIntent and checks the notification it posts and the screen that notification opens.
 */
package com.obnevio.csgoconfigdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndReminderTest {

    private Main2Activity main;

    @Before
    public void launchMainScreen() {
        main = Robolectric.setupActivity(Main2Activity.class);
    }

    private Activity openSettings() {
        shadowOf(main).clickMenuItem(R.id.settings);
        // The settings activity is launched from the recorded intent, since Robolectric only
        // records activity starts.
        return Screens.launch(shadowOf(main).getNextStartedActivity());
    }

    private static View row(Activity settings, int position) {
        // getChildAt indexes the laid-out child views, which match the list positions only while
        // both rows are on screen.
        return ((ListView) settings.findViewById(R.id.settingsListView)).getChildAt(position);
    }

    private static Switch notificationsSwitch(Activity settings) {
        return row(settings, 1).findViewById(R.id.switch1);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static AlertDialog askToClear(Activity settings) {
        ListView list = settings.findViewById(R.id.settingsListView);
        // Simulates a tap on row 0 at position 0 with id 0, which should raise the confirm dialog.
        list.performItemClick(row(settings, 0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void clearDataYesEmptiesThePreferencesFile() {
        // Seeds a string and an int, so clearing must remove keys of both types.
        Screens.prefs().edit().putString("viewmodel", "fov 68").putInt("resValue", 7).commit();
        Activity settings = openSettings();
        assertEquals("Clear Data", ((TextView) row(settings, 0).findViewById(R.id.textView21)).getText().toString());
        // The Clear Data row reuses the row layout but hides its switch.
        assertEquals(View.GONE, row(settings, 0).findViewById(R.id.switch1).getVisibility());

        askToClear(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // getAll being empty means the whole file was cleared, not only certain keys.
        assertTrue(Screens.prefs().getAll().isEmpty());
        assertEquals("Data has been cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearDataNoKeepsTheData() {
        Screens.prefs().edit().putString("viewmodel", "fov 68").commit();
        AlertDialog dialog = askToClear(openSettings());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        assertEquals("fov 68", Screens.prefs().getString("viewmodel", null));
        // Choosing No only closes the dialog: the data stays and no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationsSwitchSchedulesAndCancelsTheWeeklyAlarm() {
        Activity settings = openSettings();
        assertEquals("Notifications", ((TextView) row(settings, 1).findViewById(R.id.textView21)).getText().toString());
        Switch notifications = notificationsSwitch(settings);
        assertEquals(View.VISIBLE, notifications.getVisibility());
        // The switch starts checked when no value is stored.
        assertTrue(notifications.isChecked());

        notifications.setChecked(false);
        // The value under "notificationsOff" equals the switch's checked state, false after
        // turning it off and true after turning it on.
        assertFalse(Screens.prefs().getBoolean("notificationsOff", true));
        notifications.setChecked(true);
        assertTrue(Screens.prefs().getBoolean("notificationsOff", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        // The first trigger is expected within a minute of now, then repeating every 7 days,
        // waking the device.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis()) < 60_000);
        assertEquals(Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Turning the switch off removes every scheduled alarm and shows a toast.
        notifications.setChecked(false);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("Notifications has been disabled", ShadowToast.getTextOfLatestToast());

        settings = Screens.reopen(settings);
        // The reopened screen reads the stored false and shows the switch unchecked.
        assertFalse(notificationsSwitch(settings).isChecked());
    }

    @Test
    public void alarmBroadcastPostsReminderThatOpensMainScreen() throws Exception {
        Switch notifications = notificationsSwitch(openSettings());
        notifications.setChecked(false);
        notifications.setChecked(true);
        // Sending the alarm's PendingIntent delivers the broadcast without waiting for the trigger
        // time. The idle lets the receiver run.
        alarms().getNextScheduledAlarm().operation.send();
        Screens.idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification, so the receiver posts once per broadcast.
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Getting rusty ?", shadowOf(reminder).getContentTitle());
        assertEquals("Add your practice schedule", shadowOf(reminder).getContentText());
        assertEquals(R.drawable.stopwatch, reminder.getSmallIcon().getResId());
        // The flags equal FLAG_AUTO_CANCEL exactly, so no other flag is set and a tap dismisses
        // the notification.
        assertEquals(Notification.FLAG_AUTO_CANCEL, reminder.flags);

        PendingIntent tap = reminder.contentIntent;
        // The tap intent is launched the same way the platform would, and it must open the
        // launcher screen.
        Activity opened = Screens.launch(shadowOf(tap).getSavedIntent());
        assertTrue(opened instanceof Main2Activity);
    }
}
