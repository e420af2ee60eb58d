/*
 * Robolectric tests for the screens opened from the Config page. Each test starts a fresh
 * Main2Activity, clicks a page button through Screens.open, and changes views on the screen that
 * opens. It then reopens that screen with the same intent, so the checked values can only come
 * from the shared preferences file that Screens.prefs reads. Some tests also read that file
 * directly to pin down the key each view writes to.
 */
package com.obnevio.csgoconfigdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest {

    private Main2Activity main;

    @Before
    public void launchMainScreen() {
        // setupActivity runs the activity through create, start and resume, so the Config page
        // buttons exist and can be clicked.
        main = Robolectric.setupActivity(Main2Activity.class);
    }

    private Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void graphicsChoicesAreRestored() {
        Activity graphics = Screens.open(main, R.id.graphicsButton);
        // Positions 7 and 3 are expected to show as "1920 x 1080" and "8x MSAA" after the reopen.
        spinner(graphics, R.id.resSpinner).setSelection(7);
        spinner(graphics, R.id.aliasingSpinner).setSelection(3);

        // reopen idles the looper, finishes the screen and launches a new one, so nothing carries
        // over except what was stored.
        graphics = Screens.reopen(graphics);
        assertEquals("1920 x 1080", spinner(graphics, R.id.resSpinner).getSelectedItem());
        assertEquals("8x MSAA", spinner(graphics, R.id.aliasingSpinner).getSelectedItem());
        // Spinners the test never touched must still be at position 0, so a selection saved from
        // one spinner must not land under another spinner's key.
        for (int id : new int[]{R.id.arSpinner, R.id.glqSpinner, R.id.textureSpinner, R.id.effectSpinner, R.id.shaderSpinner,
                R.id.filteringSpinner, R.id.fxaaSpinner, R.id.syncSpinner, R.id.blurSpinner}) {
            assertEquals(0, spinner(graphics, id).getSelectedItemPosition());
        }
    }

    @Test
    public void mouseSettingsAreRestoredAndSwitchesKeepTheirOwnKeys() {
        Activity mouse = Screens.open(main, R.id.MouseButton);
        ((EditText) mouse.findViewById(R.id.senseditText)).setText("1.25");
        ((EditText) mouse.findViewById(R.id.zoomeditText)).setText("0.9");
        ((Switch) mouse.findViewById(R.id.inputSwitch)).setChecked(true);
        // The switch is turned on and then off, so the test checks that the last state, false, is
        // the one stored.
        Switch windows = mouse.findViewById(R.id.windowsSwitch);
        windows.setChecked(true);
        windows.setChecked(false);
        spinner(mouse, R.id.windowsSpinner).setSelection(5);
        spinner(mouse, R.id.dpiSpinner).setSelection(3);

        mouse = Screens.reopen(mouse);
        assertEquals("1.25", ((EditText) mouse.findViewById(R.id.senseditText)).getText().toString());
        assertEquals("0.9", ((EditText) mouse.findViewById(R.id.zoomeditText)).getText().toString());
        assertTrue(((Switch) mouse.findViewById(R.id.inputSwitch)).isChecked());
        assertFalse(((Switch) mouse.findViewById(R.id.windowsSwitch)).isChecked());
        // The spinners store positions, not item text: position 5 shows "6", position 3 shows
        // "1200", and the ints 5 and 3 are what sit under "pointer" and "dpi".
        assertEquals("6", spinner(mouse, R.id.windowsSpinner).getSelectedItem());
        assertEquals("1200", spinner(mouse, R.id.dpiSpinner).getSelectedItem());
        assertEquals(5, Screens.prefs().getInt("pointer", -1));
        assertEquals(3, Screens.prefs().getInt("dpi", -1));
        assertTrue(Screens.prefs().getBoolean("raw", false));
        // The default here is true, so the check only passes if false was actually written under
        // "windowsswitch". That key is separate from "raw", which the input switch writes to.
        assertFalse(Screens.prefs().getBoolean("windowsswitch", true));
    }

    @Test
    public void keyboardSaysDataNotFoundThenRestoresBinds() {
        Activity keyboard = Screens.open(main, R.id.keyButton);
        // On the first open the "keyboard" key is missing, so the empty default triggers the toast
        // and the field stays empty.
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        EditText binds = keyboard.findViewById(R.id.keyboardEditText);
        assertEquals("", binds.getText().toString());
        binds.setText("bind f +lookatweapon");

        // The toast record is cleared so that the null check below sees only toasts raised by the
        // reopen.
        ShadowToast.reset();
        keyboard = Screens.reopen(keyboard);
        assertEquals("bind f +lookatweapon", ((EditText) keyboard.findViewById(R.id.keyboardEditText)).getText().toString());
        // Stored text is not empty, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Crosshair and viewmodel: template first, an edit replaces it, a cleared field brings it back. */
    private void templateNoteRoundTrip(int buttonId, int fieldId, String key, String firstLine) {
        Activity screen = Screens.open(main, buttonId);
        EditText field = screen.findViewById(fieldId);
        // Unlike the keyboard screen, these screens fill the field with a template when nothing is
        // stored, yet they still show the toast.
        assertTrue(field.getText().toString().startsWith(firstLine));
        assertEquals("Data not found", ShadowToast.getTextOfLatestToast());
        field.setText("my " + key);
        // The edit is written to storage at once, before any reopen.
        assertEquals("my " + key, Screens.prefs().getString(key, null));

        screen = Screens.reopen(screen);
        field = screen.findViewById(fieldId);
        assertEquals("my " + key, field.getText().toString());
        // Clearing the field stores an empty string. The next open treats that the same as a
        // missing key and shows the template again.
        field.setText("");

        screen = Screens.reopen(screen);
        assertTrue(((EditText) screen.findViewById(fieldId)).getText().toString().startsWith(firstLine));
    }

    @Test
    public void crosshairShowsTemplateThenSavedText() {
        // The keys are case-sensitive and used as the screens use them: "Crosshair" here,
        // "viewmodel" below.
        templateNoteRoundTrip(R.id.crosshairButton, R.id.crosshairEditText, "Crosshair", "cl_crosshairalpha");
    }

    @Test
    public void viewmodelShowsTemplateThenSavedText() {
        templateNoteRoundTrip(R.id.viewmodelButton, R.id.viewmodelEditText, "viewmodel", "viewmodel_fov");
    }

    @Test
    public void oneScreensTextDoesNotShowOnAnother() {
        ((EditText) Screens.open(main, R.id.crosshairButton).findViewById(R.id.crosshairEditText)).setText("crosshair text");
        ((EditText) Screens.open(main, R.id.keyButton).findViewById(R.id.keyboardEditText)).setText("keyboard text");
        // The viewmodel screen opens after two other screens have saved text, and it must still
        // show its own template.
        Activity viewmodel = Screens.open(main, R.id.viewmodelButton);
        assertTrue(((EditText) viewmodel.findViewById(R.id.viewmodelEditText)).getText().toString().startsWith("viewmodel_fov"));
        Activity keyboard = Screens.open(main, R.id.keyButton);
        assertEquals("keyboard text", ((EditText) keyboard.findViewById(R.id.keyboardEditText)).getText().toString());
        // After both writes, the crosshair and keyboard notes sit under different keys with
        // different values.
        assertNotEquals(Screens.prefs().getString("Crosshair", ""), Screens.prefs().getString("keyboard", ""));
    }
}
