// Stand-in for the Alipay share SDK (no registry has it): asks the package manager about the Alipay app
// and hands a share to it with an intent.
package com.alipay.share.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class APAPIFactory {
    static final String ZFB_PACKAGE = "com.eg.android.AlipayGphone";
    static final int MIN_SHARE_VERSION = 0x54;

    public static IAPApi createZFBApi(final Context context, String appId, boolean checkSignature) {
        return new IAPApi() {
            @Override
            public boolean isZFBAppInstalled() {
                return getZFBVersionCode() >= 0;
            }

            @Override
            public boolean isZFBSupportAPI() {
                return getZFBVersionCode() >= MIN_SHARE_VERSION;
            }

            @Override
            public int getZFBVersionCode() {
                try {
                    return context.getPackageManager().getPackageInfo(ZFB_PACKAGE, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return -1;
                }
            }

            @Override
            public boolean sendReq(SendMessageToZFB.Req req) {
                context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(ZFB_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("title", req.message.title)
                        .putExtra("description", req.message.description)
                        .putExtra("webpageUrl", req.message.mediaObject.webpageUrl)
                        .putExtra("thumbUrl", req.message.thumbUrl));
                return true;
            }
        };
    }
}
