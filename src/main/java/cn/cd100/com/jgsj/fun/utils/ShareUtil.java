/*
 * Opens the system share chooser with plain text built from the description and link, using the
 * application context.
 */
package cn.cd100.com.jgsj.fun.utils;

import android.content.Intent;

import cn.cd100.com.jgsj.comm.Base.BaseApplication;

public class ShareUtil {
    public static void showNewShare(String title, String desc, String linkUrl, String imgUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, (desc + " " + linkUrl).trim());
        // An Application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        BaseApplication.context.startActivity(Intent.createChooser(intent, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
