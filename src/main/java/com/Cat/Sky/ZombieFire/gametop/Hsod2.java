/*
 * Hosts the Cocos2d-x game view and bridges native game calls to an ad SDK, a payment SDK and a
 * text-input dialog. The static entry points iapRequest, doFromLeTang and showInputDialog only put
 * a code into a Message for the shared static handler. The handler then makes the matching SDK or
 * dialog call when its looper processes the message. Payments started this way report back through
 * PaymentResult, which tells native code whether the purchase for that shop index succeeded. The
 * handler and the circle dialog read the static instance field, which is set in onCreate, so they
 * rely on the activity having been created first.
 */
package com.Cat.Sky.ZombieFire.gametop;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brilevan.dialog.InputDialog;
import com.brilevan.jni.NativeUtils;
import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.ltad.core.Adunion;
import com.surprise.pluginSdk.utils.Util_PostLog;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Hsod2 extends Cocos2dxActivity implements PaymentCb{
    /**
     * Set in onCreate and null until then, so handler messages and showCircleProgressDialogM
     * depend on the activity existing.
     */
    public static Hsod2 instance;
    /**
     * Last id passed to iapRequest; it stays -1 until the first purchase request.
     */
    public static int shopIndex = -1;
    private static int fromLTID = 0;
    // 网络等待弹窗
    private static ProgressDialog mProgressDialog;
    /**
     * Built lazily by showCircleProgressDialogM and reset to null when dismissed, so each show
     * after a dismiss creates a new dialog.
     */
    private static ProgressDialog circleProgressDialog;

    /**
     * Values for Message.what that select the top-level branch in handler.
     */
    private final static int HANDLER_LTAD = 1;
    private final static int HANDLER_IAPREQUST = 2;
    private final static int HANDLER_SHOWINPUT = 3;

    /**
     * Values for Message.arg1 under HANDLER_LTAD, as sent by doFromLeTang; for example, id 5
     * closes the banner.
     */
    private final static int LTAD_FULLSCREEN_START = 0;
    private final static int LTAD_FULLSCREEN_PAUSE = 1;
    private final static int LTAD_FULLSCREEN_DIED = 2;
    private final static int LTAD_FULLSCREEN_EXIT = 3;
    private final static int LTAD_BANNER_TL = 4;
    private final static int LTAD_BANNER_CLOSE = 5;
    private final static int LTAD_MOREGAME = 6;
    private final static int LTAD_GAMESCORE = 7;
    private final static int GAINCOINS = 8;
    private final static int LTAD_FULLSCREEN_SHARE = 9;
    
    static {
        // Loads the native game library when the class is initialized, before any activity
        // callback runs.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
		/**
		* 计费sdk oncreate
		*/
        PaymentJoy.onCreate(this);
        Util_PostLog.postStatisLog(this);
    }

    private void showProgressDialog(String msg) {
        // The dialog is created once and reused; later calls only show it again when it is hidden.
        if(mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍后.....");
        }

        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that initializes this class; the static entry points post here rather than calling the SDKs
     * themselves.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_LTAD:
                    // arg1 selects the ad action; unknown codes reach default and do nothing.
                    switch (msg.arg1) {
                        case LTAD_FULLSCREEN_START:
                            Adunion.getInstance(Hsod2.instance)
                                    .showInterstitialAd("gamestart");
                            break;

                        case LTAD_FULLSCREEN_PAUSE:
                            Adunion.getInstance(Hsod2.instance)
                                    .showInterstitialAd("gamepause");
                            break;

                        case LTAD_FULLSCREEN_DIED:
                            Adunion.getInstance(Hsod2.instance)
                                    .showInterstitialAd("gamegift");
                            break;

                        case LTAD_FULLSCREEN_EXIT:
                            Adunion.getInstance(Hsod2.instance)
                                    .showInterstitialAd("gameexit");
                            break;

                        case LTAD_BANNER_TL:
                            Adunion.getInstance(Hsod2.instance)
                                    .showBannerAd(0);
                            break;

                        case LTAD_BANNER_CLOSE:
                            Adunion.getInstance(Hsod2.instance)
                                    .closeBannerAd();
                            break;

                        case LTAD_MOREGAME:
                            // The more-games menu opens only when the payment SDK reports that one
                            // is available.
                            if (PaymentJoy.getInstance(instance).isHasMoreGame()){
                                PaymentJoy.getInstance(instance).preEntryMenu(instance);
                            }
                            break;

                        case LTAD_GAMESCORE:
                            Adunion.getInstance(instance).linkTo("gamescore");
                            break;

                        case GAINCOINS:
                            Adunion.getInstance(instance).linkTo("gaincoins");
                            break;

                        case LTAD_FULLSCREEN_SHARE:
                            PaymentJoy.getInstance(instance).preEntryShare(instance, "title", "content", "", null);
                            break;
                        default:
                            break;
                    }
                    break;

                case HANDLER_IAPREQUST:
                    // arg1 carries the shop id from iapRequest; the outcome arrives later through
                    // PaymentResult.
                    PaymentJoy.getInstance(instance).startCharge(new PaymentParam(msg.arg1));

                    break;

                case HANDLER_SHOWINPUT:
                    new InputDialog(instance).showDialog(null);
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Records the id and queues the purchase, then returns at once without waiting for a result.
     */
    public static void iapRequest(int id) {
        shopIndex = id;

        Message msg = handler.obtainMessage();
        msg.what = HANDLER_IAPREQUST;
        msg.arg1 = shopIndex;
        handler.sendMessage(msg);
    }

    /**
     * id should be one of the LTAD_ or GAINCOINS codes; for example, doFromLeTang(0) leads to the
     * "gamestart" interstitial.
     */
    public static void doFromLeTang(int id) {
        fromLTID = id;

        Message msg = handler.obtainMessage();
        msg.what = HANDLER_LTAD;
        msg.arg1 = id;
        handler.sendMessage(msg);
    }

    public static void showInputDialog() {
        Message msg = handler.obtainMessage();
        msg.what = HANDLER_SHOWINPUT;
        handler.sendMessage(msg);
    }

    /**
     * Builds JSON with "mac" and "device_id". device_id falls back from the telephony id to the
     * MAC address, then to ANDROID_ID, whenever the earlier value is null or empty. Any exception,
     * such as a missing permission, is printed and the method returns null.
     */
    public static String getDeviceInfo(Context context) {
        try{
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();

            json.put("mac", mac);

            if( TextUtils.isEmpty(device_id) ){
                device_id = mac;
            }

            if( TextUtils.isEmpty(device_id) ){
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Not cancelable: the back key and outside touches leave it open until
     * dismissCircleProgressDialogM is called.
     */
    private static void showCircleProgressDialogM() {
        if(circleProgressDialog == null) {
            circleProgressDialog = new ProgressDialog(instance);
            circleProgressDialog.setIndeterminate(true);
            circleProgressDialog.setCancelable(false);
            circleProgressDialog.setCanceledOnTouchOutside(false);
            circleProgressDialog.setMessage("请稍候...");
        }

        if(!circleProgressDialog.isShowing()) {
            circleProgressDialog.show();
        }
    }

    public static void dismissCircleProgressDialogM() {
        // Clears the field only when the dialog is showing; a dialog that was created but is
        // hidden is kept for reuse.
        if (circleProgressDialog != null && circleProgressDialog.isShowing()) {
            circleProgressDialog.dismiss();
            circleProgressDialog = null;
        }
    }

    @Override
    public void PaymentResult(int resultCode, String[] cbParam) {
        // This local variable shadows the static shopIndex, which is not updated here. cbParam[0]
        // must be a decimal integer; an empty array or non-numeric text throws.
        int shopIndex = Integer.parseInt(cbParam[0]);
        // Only result code 1 counts as success; every other code is reported as a failure for the
        // same shop index.
        if (resultCode == 1) {
            // 支付成功
            NativeUtils.iapResultSuccess(shopIndex);
        } else {
            // 支付失败
            NativeUtils.iapResultFailed(shopIndex);
        }
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down before the activity's own onDestroy, and the payment SDK is notified
        // after it.
        Adunion.getInstance(this).destroyBannerAd();
        Adunion.getInstance(this).destroyPromotion();
        super.onDestroy();
        PaymentJoy.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the payment SDK's lifecycle in step with the activity's start and stop.
        PaymentJoy.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PaymentJoy.onStop();
    }
}
