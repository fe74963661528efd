// Stand-in for the Alipay share SDK (no registry has it).
package com.alipay.share.sdk.openapi;

public interface IAPApi {
    boolean isZFBAppInstalled();

    boolean isZFBSupportAPI();

    int getZFBVersionCode();

    boolean sendReq(SendMessageToZFB.Req req);
}
