/*
 * Robolectric tests for the Sensitivity Finder page of Main2Activity. A dialog takes a starting
 * sensitivity, and the page then shows three values, "upper / middle / lower", in a readout. Part
 * one's high and low buttons move that window up or down. After part one completes, a second pair
 * of buttons halves the window. The last press shows a result dialog whose neutral button resets
 * the page and starts MouseActivity. Lookups go through main because the page's views live inside
 * the pager.
 */
package com.obnevio.csgoconfigdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SensitivityFinderTest {

    private Main2Activity main;

    @Before
    public void openFinderPage() {
        main = Robolectric.setupActivity(Main2Activity.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        Screens.idle();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private String readout() {
        return ((TextView) view(R.id.senstexview1)).getText().toString();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
    }

    /**
     * A depth-first search of the dialog's view tree that returns the first EditText found, or
     * null if there is none. The test finds the entry field by type, not by id.
     */
    private static EditText entry(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check in the loop condition stops at leaf views, so they return null
        // here.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = entry(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Start, type the entry and press the dialog's button. */
    private void begin(String entry, int button) {
        view(R.id.startbutton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Let's start !", title(dialog));
        // The start button stays hidden while the dialog is open.
        assertEquals(View.INVISIBLE, view(R.id.startbutton).getVisibility());
        entry(dialog.getWindow().getDecorView()).setText(entry);
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    private void press(int id) {
        view(id).performClick();
        Screens.idle();
    }

    /** Part one to "Part one completed !" and six part-two presses, alternating high and low. */
    private void runToResult() {
        begin("2", DialogInterface.BUTTON_POSITIVE);
        // An entry of 2 gives 1.5 × 2, 2 and 0.5 × 2 as upper, middle and lower.
        assertEquals("3.0 / 2.0 / 1.0", readout());
        assertTrue(shown(R.id.highbutton) && shown(R.id.lowbutton) && shown(R.id.high) && shown(R.id.low));
        press(R.id.highbutton);
        // High moves the window up: the old upper 3.0 becomes the middle, the old middle 2.0
        // becomes the lower, and the new upper is 1.5 × 3.0 = 4.5.
        assertEquals("4.5 / 3.0 / 2.0", readout());
        press(R.id.highbutton);
        assertEquals("Part one completed !", title(ShadowDialog.getLatestDialog()));
        // The second press ends part one. The lower takes the old middle 3.0, and the middle
        // becomes the midpoint (4.5 + 3.0) / 2 = 3.75.
        assertEquals("4.5 / 3.75 / 3.0", readout());
        assertTrue(shown(R.id.highbutton2) && shown(R.id.lowbutton2) && !shown(R.id.highbutton) && !shown(R.id.lowbutton));

        // In part two, high keeps the upper and sets lower to the middle. Low keeps the lower and
        // sets upper to the middle. Each new middle is a midpoint shown to two places: (4.5 +
        // 3.75) / 2 = 4.125 shows as 4.13.
        String[] readouts = {"4.5 / 4.13 / 3.75", "4.13 / 3.94 / 3.75", "4.13 / 4.03 / 3.94",
                "4.03 / 3.98 / 3.94", "4.03 / 4.01 / 3.98", "4.01 / 4.0 / 3.98"};
        for (int i = 0; i < 6; i++) {
            press(i % 2 == 0 ? R.id.highbutton2 : R.id.lowbutton2);
            assertEquals(readouts[i], readout());
        }
        // A seventh part-two press ends the search. The result dialog checked next is expected to
        // report 4.0.
        press(R.id.lowbutton2);
    }

    private void assertResultContinuesToMouse() {
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sensitivity calculated !", title(result));
        // 4.0 must stand on a line of its own inside the dialog message.
        assertTrue(((TextView) result.findViewById(android.R.id.message)).getText().toString().contains("\n4.0\n"));
        result.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertTrue(shown(R.id.startbutton));
        // The reset hides the readout and the part-two buttons as well as restoring Start.
        assertTrue(!shown(R.id.senstexview1) && !shown(R.id.highbutton2) && !shown(R.id.lowbutton2));
        assertEquals(MouseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findsSensitivityAndOpensMouseScreen() {
        runToResult();
        assertResultContinuesToMouse();
    }

    @Test
    public void secondRunOnTheSamePageStartsFromScratch() {
        runToResult();
        assertResultContinuesToMouse();
        // The second run must produce the same readouts, so no state from the first run may carry
        // over into it.
        runToResult();
        assertResultContinuesToMouse();
    }

    @Test
    public void lowBranchShiftsDownAndTakesTheLowerBounds() {
        begin("2", DialogInterface.BUTTON_POSITIVE);
        press(R.id.lowbutton);
        // From 3.0 / 2.0 / 1.0, low sets upper to the old middle and middle to the old lower, and
        // the new lower is 0.5 × 1.0.
        assertEquals("2.0 / 1.0 / 0.5", readout());
        press(R.id.lowbutton);
        assertEquals("1.0 / 0.75 / 0.5", readout());
        press(R.id.lowbutton2);
        // (0.75 + 0.5) / 2 = 0.625, which shows as 0.63.
        assertEquals("0.75 / 0.63 / 0.5", readout());
    }

    @Test
    public void emptyOrBadEntryAndLaterShowTheStartButtonAgain() {
        // An empty entry and one that is not a number both put the page back to Start, with the
        // readout emptied.
        for (String bad : new String[]{"", "."}) {
            begin(bad, DialogInterface.BUTTON_POSITIVE);
            assertTrue(shown(R.id.startbutton));
            assertTrue(!shown(R.id.senstexview1) && !shown(R.id.highbutton) && !shown(R.id.lowbutton));
            assertEquals("", readout());
        }
        // Cancelling the dialog also brings Start back and does not reveal the high button.
        begin("2", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shown(R.id.startbutton));
        assertTrue(!shown(R.id.highbutton));
    }

    @Test
    public void instructionsCardOpensInstructionsWhoseMenuOpensTheVideo() {
        Activity instructions = Screens.open(main, R.id.instructionscardview);
        assertEquals("Instructions", instructions.getTitle().toString());
        shadowOf(instructions).clickMenuItem(R.id.confused);
        Intent video = shadowOf(instructions).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        Uri address = video.getData();
        assertEquals("https", address.getScheme());
        // The video intent is implicit: a VIEW action with https data and no component, so the
        // platform picks the app that opens it.
        assertNull(video.getComponent());
    }
}
