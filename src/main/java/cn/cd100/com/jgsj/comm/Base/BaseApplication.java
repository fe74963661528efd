/*
 * Keeps the running Application in a static field so helpers that have no Context, such as toasts
 * and sharing, can still reach one.
 */
package cn.cd100.com.jgsj.comm.Base;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
