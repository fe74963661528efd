/*
 * Shows a short toast from any thread by posting it to the main looper with the application
 * context.
 */
package cn.cd100.com.jgsj.fun.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.cd100.com.jgsj.comm.Base.BaseApplication;

public class ToastUtil {
    public static void showToast(final String msg) {
        // Even a call made on the main thread shows the toast only after queued work runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
