/*
 * Prints a heading per step so the output reads as a session log; idling the main looper after
 * each call runs whatever that call posted before the next step starts.
 */
package com.Cat.Sky.ZombieFire.gametop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches Hsod2 as Android does and plays the native game's part, calling each of
 * Hsod2's static entry points once. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Hsod2Example {

    @Test
    public void run() {
        // Sends Log output, including each SDK class's log lines, to standard output between the
        // headings.
        ShadowLog.stream = System.out;
        System.out.println("== Android starts Hsod2");
        ActivityController<Hsod2> controller = Robolectric.buildActivity(Hsod2.class).create().start().resume().visible();
        Hsod2 activity = controller.get();

        System.out.println("== libcocos2dcpp: iapRequest(3)");
        Hsod2.iapRequest(3);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== libcocos2dcpp: doFromLeTang(0)");
        Hsod2.doFromLeTang(0);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== libcocos2dcpp: showInputDialog(), the player types \"Zed\" and taps Button_yes");
        Hsod2.showInputDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog is the input dialog just shown; setting its text and clicking
        // Button_yes acts as the player.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.AutoCompleteTextView_input)).setText("Zed");
        dialog.findViewById(R.id.Button_yes).performClick();
        // Prints false when the tap closed the dialog, as Hsod2Test expects.
        System.out.println("input dialog showing after the tap: " + dialog.isShowing());

        System.out.println("== libcocos2dcpp: getDeviceInfo(activity)");
        System.out.println("getDeviceInfo returned " + Hsod2.getDeviceInfo(activity));

        System.out.println("== Android destroys Hsod2");
        // Teardown runs pause, stop and destroy in lifecycle order, which is when the SDK calls
        // for stop and destroy are logged.
        controller.pause().stop().destroy();
    }
}
