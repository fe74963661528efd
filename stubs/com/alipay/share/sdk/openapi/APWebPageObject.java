// Stand-in for the Alipay share SDK (no registry has it).
package com.alipay.share.sdk.openapi;

public class APWebPageObject {
    public String webpageUrl;
}
