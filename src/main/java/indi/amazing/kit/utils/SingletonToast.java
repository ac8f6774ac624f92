/*
 * Shows short and long toasts through one shared Toast, reusing it by replacing its text, so a new
 * message replaces the one on screen instead of queueing. Each show restarts a 3-second timer on a
 * shared Handler that cancels and drops the Toast. Showing happens directly on the main thread and
 * otherwise is posted to the Handler.
 */
package indi.amazing.kit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

@SuppressLint("ShowToast")
public class SingletonToast {

    private static Toast mToast;
    /**
     * Bound to the Looper of the thread that first loads this class. new Handler() throws there if
     * that thread has no Looper.
     */
    private static Handler mHandler = new Handler();
    private static Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            if(mToast != null) {
                mToast.cancel();
                // Clearing it makes the next call build a fresh Toast with the duration it asks
                // for.
                mToast = null;
            }
        }
    };

    public static void showShortToast(Context mContext, int resId){
        if(mToast == null) {
            mToast = Toast.makeText(mContext, resId, Toast.LENGTH_SHORT);
        } else {
            // Duration is only set at creation: after showLongToast, a showShortToast within 3
            // seconds still shows long.
            mToast.setText(resId);
        }
        showToast();
    }

    public static void showShortToast(Context mContext, String text) {

        if(mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        showToast();
    }

    public static void showLongToast(Context mContext, int resId){
        if(mToast == null) {
            mToast = Toast.makeText(mContext, resId, Toast.LENGTH_LONG);
        } else {
            mToast.setText(resId);
        }
        showToast();
    }

    public static void showLongToast(Context mContext, String text) {
        if(mToast == null) {
            mToast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
        } else {
            mToast.setText(text);
        }
        showToast();
    }

    protected static void showToast() {
        // Removing first means rapid calls keep the toast until 3 seconds after the latest one.
        mHandler.removeCallbacks(hideToastRunnable);
        mHandler.postDelayed(hideToastRunnable, 3000);
        // Off the main thread the Toast is shown through mHandler, whose thread has a Looper.
        if (Looper.myLooper() == Looper.getMainLooper()){
            mToast.show();
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mToast.show();
                }
            });
        }
    }

}
