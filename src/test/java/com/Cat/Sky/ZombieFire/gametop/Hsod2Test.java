/*
 * Each test starts Hsod2 with a cleared log, makes calls and compares calls(), the
 * STAND_INS-tagged entries logged once the main looper drains, with the expected entries; exact
 * comparisons need that clear first.
 */
package com.Cat.Sky.ZombieFire.gametop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brilevan.dialog.InputDialog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Hsod2Test {

    /**
     * setup() runs create, start, postCreate, resume and visible; clearing the log after it drops
     * the startup entries.
     */
    private static Hsod2 start() {
        Hsod2 activity = Robolectric.buildActivity(Hsod2.class).setup().get();
        ShadowLog.clear();
        return activity;
    }

    private static final List<String> STAND_INS = asList("Cocos2dxGLSurfaceView", "PaymentJoy", "Adunion",
            "Util_PostLog", "cocos2dcpp");

    /** What the stand-ins and the native library logged, as "tag: message", after the main looper ran. */
    private static List<String> calls() {
        // Idle first, so work the last call posted to the main thread has logged before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (STAND_INS.contains(item.tag)) {
                calls.add(item.tag + ": " + item.msg);
            }
        }
        return calls;
    }

    @Test
    public void startShowsTheGlViewAndTellsTheSdks() {
        // Built here without start() so the startup entries stay in the log.
        ActivityController<Hsod2> controller = Robolectric.buildActivity(Hsod2.class).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        List<String> calls = calls();
        // containsAll, so order and other startup entries go unchecked; the six numbers are the
        // red, green, blue, alpha, depth and stencil sizes.
        assertTrue(calls.containsAll(asList("Cocos2dxGLSurfaceView: setEGLConfigChooser 5,6,5,0,16,8",
                "PaymentJoy: onCreate", "Util_PostLog: postStatisLog Hsod2", "PaymentJoy: onStart")));

        // Cleared so the teardown is compared exactly and in order.
        ShadowLog.clear();
        controller.pause().stop().destroy();
        assertEquals(asList("PaymentJoy: onStop", "Adunion: destroyBannerAd", "Adunion: destroyPromotion",
                "PaymentJoy: onDestroy"), calls());
    }

    @Test
    public void purchaseReportsTheResultForItsShopId() {
        Hsod2 activity = start();
        Hsod2.iapRequest(3);
        // Here PaymentJoy always answers code 2, so requesting shop 3 gives startCharge 3 and then
        // iapResultFailed 3 within the same check.
        assertEquals(asList("PaymentJoy: startCharge 3: unpaid", "cocos2dcpp: iapResultFailed 3"), calls());

        // Only the test plays a paid SDK.
        activity.PaymentResult(1, new String[] {"4"});
        // Code 1 with cbParam {"4"} reports success for 4, not the requested 3: the id comes from
        // the callback.
        assertTrue(calls().contains("cocos2dcpp: iapResultSuccess 4"));
    }

    @Test
    public void eachAdCodeReachesItsCallAndAnUnknownOneNothing() {
        start();
        // All eleven codes run before one check, so the list below is their combined log in call
        // order.
        for (int code = 0; code <= 10; code++) {
            Hsod2.doFromLeTang(code);
        }
        assertEquals(asList("Adunion: showInterstitialAd gamestart", "Adunion: showInterstitialAd gamepause",
                "Adunion: showInterstitialAd gamegift", "Adunion: showInterstitialAd gameexit",
                "Adunion: showBannerAd 0", "Adunion: closeBannerAd", "PaymentJoy: isHasMoreGame true",
                "PaymentJoy: preEntryMenu", "Adunion: linkTo gamescore", "Adunion: linkTo gaincoins",
                "PaymentJoy: preEntryShare title content"), calls());
    }

    @Test
    public void inputDialogSendsTheTypedTextAndCloses() {
        start();
        // Run once with text and once empty; an empty entry must still be toasted, sent and close
        // the dialog.
        for (String text : asList("Zed", "")) {
            Hsod2.showInputDialog();
            // Result discarded: this only drains the looper so the dialog is shown.
            calls();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof InputDialog && dialog.isShowing());
            ((EditText) dialog.findViewById(R.id.AutoCompleteTextView_input)).setText(text);
            dialog.findViewById(R.id.Button_yes).performClick();

            // The text goes to a toast and to inputString, e.g. "Zed" logs "cocos2dcpp:
            // inputString Zed".
            assertEquals(text, ShadowToast.getTextOfLatestToast());
            assertTrue(calls().contains("cocos2dcpp: inputString " + text));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void deviceInfoFallsBackToTheMacAndIsNullWithoutPermission() throws Exception {
        Hsod2 activity = start();
        // With no device id set, device_id equals the mac field, which is non-empty.
        JSONObject info = new JSONObject(Hsod2.getDeviceInfo(activity));
        assertFalse(info.getString("mac").isEmpty());
        assertEquals(info.getString("mac"), info.getString("device_id"));

        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        // Once TelephonyManager reports an id, it replaces the mac as device_id.
        telephony.setDeviceId("860001");
        assertEquals("860001", new JSONObject(Hsod2.getDeviceInfo(activity)).getString("device_id"));

        // Without READ_PHONE_STATE the shadow's getDeviceId throws SecurityException, and
        // getDeviceInfo then gives null instead of JSON.
        telephony.setReadPhoneStatePermission(false);
        assertNull(Hsod2.getDeviceInfo(activity));
    }

    @Test
    public void waitDialogIgnoresBackAndIsBuiltAfreshAfterDismiss() throws Exception {
        start();
        // The native side calls this private method through JNI.
        Method show = Hsod2.class.getDeclaredMethod("showCircleProgressDialogM");
        show.setAccessible(true);
        show.invoke(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back on the dialog leaves it showing, so back cannot cancel the wait dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        Hsod2.dismissCircleProgressDialogM();
        assertFalse(dialog.isShowing());
        // A show after dismiss builds a new dialog instead of reusing the dismissed one.
        show.invoke(null);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        Hsod2.dismissCircleProgressDialogM();
    }
}
