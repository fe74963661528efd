// Stand-in for the Alipay share SDK (no registry has it).
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
    public String title;
    public String description;
    public String thumbUrl;
    public APWebPageObject mediaObject;
}
