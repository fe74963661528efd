/*
 * A bridge whose @JavascriptInterface methods let page script in the x5WebView log out, close or
 * leave the page, share links, and start payment or sharing through the Alipay SDK. The context
 * passed in must be an Activity, because several methods cast it to finish it or to run code on
 * its UI thread. The share and pay methods take a JSON string and read its fields with optString,
 * so missing keys become empty strings. Problems are shown to the user as toasts, while JSON parse
 * errors are only printed. The single IAPApi built in the constructor backs every install check,
 * support check and send.
 */
package cn.cd100.com.jgsj.fun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.cd100.com.jgsj.fun.act.MainNewActivity;
import cn.cd100.com.jgsj.fun.view.IMainView;
import cn.cd100.com.jgsj.fun.widget.x5WebView;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.APWebPageObject;
import com.alipay.share.sdk.openapi.IAPApi;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidToJS {
    Context context;
    IMainView iMainView;
    private IAPApi api;
    x5WebView x5WebView;

    public AndroidToJS(Context activity, IMainView iMainView, x5WebView webView) {
        context = activity;
        this.iMainView = iMainView;
        this.x5WebView = webView;
        api = APAPIFactory.createZFBApi(activity, "YOUR_ALIPAY_APP_ID", false);
    }


    /**
     * 退出登录
     */
    @JavascriptInterface
    public void exitLogin() {
        // Only USER_KEY is removed, so the saved login phone and location survive logout.
        SharedPrefUtil.removeLoginInfo(context);
        context.startActivity(new Intent(context, MainNewActivity.class));
        ((Activity) context).finish();
    }


    /**
     * 分享链接
     */
    @JavascriptInterface
    public void shareUrl() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Bridge calls arrive off the main thread, so reading the web view's URL and
                // calling the view are both posted to the Activity's UI thread.
                iMainView.shareUrl(x5WebView.getUrl());
            }
        });
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void closeWeb() {
        ((Activity) context).finish();
    }

    /**
     * 跳转到登录页
     */
    @JavascriptInterface
    public void login() {
        // This is the same restart as exitLogin, but stored login data is left in place.
        context.startActivity(new Intent(context, MainNewActivity.class));
        ((Activity) context).finish();
    }

    /**
     * 微信分享
     */
    @JavascriptInterface
    public void shareToWX(String object) {
        System.out.println("object=" + object);
        try {
            JSONObject jsonObject = new JSONObject(object);
            String title = jsonObject.optString("title");
            String desc = jsonObject.optString("desc");
            String linkUrl = jsonObject.optString("linkUrl");
            String imgUrl = jsonObject.optString("imgUrl");
            // An empty or missing linkUrl shows a toast instead of sharing. Title, desc and imgUrl
            // may be empty and are passed on as they are.
            if (!TextUtils.isEmpty(linkUrl)) {
                ShareUtil.showNewShare(title, desc, linkUrl, imgUrl);
            } else {
                ToastUtil.showToast("分享链接未捕获");
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, so the page gets no feedback.
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void ZFBPay(String object) {
        System.out.println("object=" + object);
        // Without the installed app, only a toast is shown and the JSON is never parsed.
        if (isZFBInstalled()) {
            try {
                JSONObject jsonObject = new JSONObject(object);
                String decodeUrl = jsonObject.optString("decodeUrl");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // decodeUrl is URL-encoded as UTF-8 and appended as the qrcode query value, so
                    // characters such as & or ? become %26 and %3F and cannot break the outer
                    // query. An empty decodeUrl still opens the link, with an empty qrcode.
                    Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&"
                            + "qrcode=" + URLEncoder.encode(decodeUrl, "UTF-8"));
                    // The new-task flag lets startActivity launch the external app from this
                    // context, and Android requires it whenever the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast("請檢查是否安裝支付寶");
        }
    }

    /**
     * 获取当前平台标志
     */
    @JavascriptInterface
    public String getPlatformNo() {
        // This is the same tag that LoginPresenter sends with its requests, so the page and the
        // native calls identify the same platform.
        return "JGSJ";
    }

    /**
     * 支付宝分享
     */
    @JavascriptInterface
    public void shareToZFB(String object) {
        System.out.println("object=" + object);
        if (isZFBInstalled()) {
            // The checks run in order, installed and then API support, and each failure shows its
            // own toast.
            if (isZFBSupportApi()) {
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    String title = jsonObject.optString("title");
                    String desc = jsonObject.optString("desc");
                    String linkUrl = jsonObject.optString("linkUrl");
                    String imgUrl = jsonObject.optString("imgUrl");
                    if (!TextUtils.isEmpty(linkUrl)) {
                        // 初始化一个APWebPageObject对象
                        APWebPageObject webPageObject = new APWebPageObject();
                        webPageObject.webpageUrl = linkUrl;
                        // 初始化一个APMediaMessage对象，填充title、description和webPageObject
                        APMediaMessage webMessage = new APMediaMessage();
                        webMessage.title = title;
                        webMessage.description = desc;
                        webMessage.mediaObject = webPageObject;
                        webMessage.thumbUrl = imgUrl;
                        // 构造一个Req
                        SendMessageToZFB.Req webReq = new SendMessageToZFB.Req();
                        webReq.message = webMessage;
                        // The transaction id is "webpage" followed by the current milliseconds;
                        // for example, at 123456 ms it becomes "webpage123456".
                        webReq.transaction = buildTransaction("webpage");
                        // scene is set to 0 only when the reported version code is below 0x65. For
                        // higher versions scene is left unset.
                        if (!isAlipayIgnoreChannel()) {
                            webReq.scene = 0;
                        }
                        // 调用api接口，发送数据到支付宝
                        api.sendReq(webReq);
                    } else {
                        ToastUtil.showToast("分享鏈接未捕獲");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast("請檢查支付寶版本是否支持分享到朋友");
            }
        } else {
            ToastUtil.showToast("請檢查是否安裝支付寶");
        }
    }

    private String buildTransaction(final String type) {
        // A null type yields just the milliseconds string; otherwise the type is prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private boolean isAlipayIgnoreChannel() {
        return api.getZFBVersionCode() >= 0x65;
    }

    private boolean isZFBInstalled() {
        return api.isZFBAppInstalled();
    }

    private boolean isZFBSupportApi() {
        return api.isZFBSupportAPI();
    }
}
