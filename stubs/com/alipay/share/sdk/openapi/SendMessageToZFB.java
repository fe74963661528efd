// Stand-in for the Alipay share SDK (no registry has it).
package com.alipay.share.sdk.openapi;

public class SendMessageToZFB {
    public static class Req {
        public APMediaMessage message;
        public String transaction;
        public int scene;
    }
}
