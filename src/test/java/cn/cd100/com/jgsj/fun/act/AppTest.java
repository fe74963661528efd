/*
 * Robolectric tests that drive the screens end to end. Login runs against a MockWebServer. The
 * main screen is driven through a shadowed WebView whose clients are called directly, and the
 * JavaScript bridge's navigation and share methods are called too. Helpers wait for background
 * requests by idling the main looper and read toasts and started intents from the shadows. Stored
 * login state is shared through SharedPrefUtil, with the plain app activity as the Context.
 */
package cn.cd100.com.jgsj.fun.act;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.cd100.com.jgsj.R;
import cn.cd100.com.jgsj.fun.model.LoginBean;
import cn.cd100.com.jgsj.fun.utils.AndroidToJS;
import cn.cd100.com.jgsj.fun.utils.SharedPrefUtil;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Context for stored preferences and for reading started activities.
     */
    Activity app = Robolectric.setupActivity(Activity.class);
    MockWebServer server = new MockWebServer();
    LoginActivity login;
    MainNewActivity main;
    WebView web;
    ShadowWebView page;

    /**
     * Polls up to 300 times at 10 ms, about 3 seconds, running posted main-thread work each round,
     * until the indicator is hidden and holds a GifDrawable; returns whether both hold.
     */
    boolean settle(ImageView loading) throws Exception {
        for (int i = 0; i < 300 && (loading.isShown() || !(loading.getDrawable() instanceof GifDrawable)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return !loading.isShown() && loading.getDrawable() instanceof GifDrawable;
    }

    /**
     * Queues one canned response, types the code, clicks and waits, then returns the request as
     * path plus form body.
     */
    String click(int id, String code, int status, String answer) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(answer));
        login.etCode.setText(code);
        login.findViewById(id).performClick();
        assertTrue(settle(login.findViewById(R.id.loading)));
        var request = server.takeRequest();
        return request.getPath() + " " + request.getBody().readUtf8();
    }

    String toast() {
        // ToastUtil posts to the main looper, so queued work must run first.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    Intent next() {
        // The started-intent queue also holds intents started by the login and main screens.
        return shadowOf(app).getNextStartedActivity();
    }

    String opened() {
        return next().getComponent().getShortClassName();
    }

    AndroidToJS start() {
        // An empty LoginBean is enough to pass MainNewActivity's saved-login check.
        SharedPrefUtil.saveLoginInfo(app, new LoginBean());
        main = Robolectric.setupActivity(MainNewActivity.class);
        // getView gives the underlying WebView, whose shadow records the loaded URL, clients and
        // JavaScript interfaces.
        web = (WebView) main.webView.getView();
        page = shadowOf(web);
        return (AndroidToJS) page.getJavascriptInterface("android");
    }

    @Test
    public void smsCodeLogsInAndErrorsShow() throws Exception {
        SharedPrefUtil.saveLoginPhone(app, "138");
        // Set before the screen is created, because the presenter reads api.url when it attaches.
        System.setProperty("api.url", server.url("/").toString());
        login = Robolectric.setupActivity(LoginActivity.class);
        // The typed phone comes from the prefilled saved value, and platformNo JGSJ is added
        // beside it.
        assertEquals("/sendSms platformNo=JGSJ&phone=138", click(R.id.btn_sms, "", 200, "{}"));
        assertEquals("验证码已发送", toast());
        // A 400 with a text body makes that text the toast and stores no login.
        click(R.id.btn_login, "1", 400, "验证码错误");
        assertEquals("验证码错误", toast());
        assertNull(SharedPrefUtil.getLoginInfo(app));
        // Removing the saved phone shows that a successful login saves it again from the field.
        SharedPrefUtil.removeLoginPhone(app);
        assertEquals("/login phone=138&code=2&platformNo=JGSJ", click(R.id.btn_login, "2", 200, "{\"token\":\"t\"}"));
        assertEquals("t", SharedPrefUtil.getLoginInfo(app).token);
        assertEquals("138", SharedPrefUtil.getLoginPhone(app));
        assertEquals(".fun.act.MainNewActivity", opened());
        assertTrue(login.isFinishing());
    }

    @Test
    public void pageLoadsAndEventsShow() throws Exception {
        assertEquals("JGSJ", start().getPlatformNo());
        // No h5.url property is set, so the default URL loads.
        assertEquals("http://localhost:8080/", page.getLastLoadedUrl());
        page.getWebChromeClient().onReceivedTitle(web, "标题");
        assertEquals("标题", main.tvTitle.getText().toString());
        // These flags hide the header and show share; the finished load also hides the indicator.
        page.getWebViewClient().onPageFinished(web, "http://h/?isShowBack=0&canshare=1");
        assertFalse(main.findViewById(R.id.head).isShown());
        assertEquals(View.VISIBLE, main.share.getVisibility());
        assertFalse(main.findViewById(R.id.loading).isShown());
        page.getWebViewClient().onReceivedError(web, -2, "", "http://h/");
        assertTrue(main.findViewById(R.id.failure).isShown());
        final Uri[][] picked = {null};
        page.getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, null);
        // Answers the picker intent with Uri.EMPTY, which the page callback receives as a
        // one-element array.
        shadowOf(main).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.EMPTY));
        assertEquals(Uri.EMPTY, picked[0][0]);
    }

    @Test
    public void bridgeLeavesThePage() {
        // Each start() builds a fresh main screen with its own bridge.
        start().closeWeb();
        assertTrue(main.isFinishing());
        start().login();
        assertEquals(".fun.act.MainNewActivity", opened());
        SharedPrefUtil.saveLoginPhone(app, "138");
        start().exitLogin();
        assertEquals("138", SharedPrefUtil.getLoginPhone(app));
        // A new main screen finishing at once shows that exitLogin cleared the login info while
        // keeping the phone.
        assertTrue(Robolectric.setupActivity(MainNewActivity.class).isFinishing());
        assertEquals(".fun.act.LoginActivity", opened());
    }

    @Test
    public void bridgeShares() {
        AndroidToJS bridge = start();
        bridge.shareToWX("{\"desc\":\"d\",\"linkUrl\":\"l\"}");
        // The chooser wraps the send intent, whose text joins desc and linkUrl with a space.
        assertEquals("d l", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        bridge.shareToWX("{}");
        assertEquals("分享链接未捕获", toast());
        bridge.shareUrl();
        // shareUrl shares the current page URL, here the default one.
        assertEquals("http://localhost:8080/", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        bridge.shareToZFB("{}");
        assertEquals("請檢查是否安裝支付寶", toast());
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        // Installed with the default versionCode 0, below the stub's minimum, so the version
        // message shows.
        bridge.shareToZFB("{}");
        assertEquals("請檢查支付寶版本是否支持分享到朋友", toast());
        // 0x60 is at least the stub's 0x54, so the missing link is reported next.
        alipay.versionCode = 0x60;
        shadowOf(app.getPackageManager()).installPackage(alipay);
        bridge.shareToZFB("{}");
        assertEquals("分享鏈接未捕獲", toast());
        bridge.shareToZFB("{\"linkUrl\":\"l\"}");
        // With a link, the stub's share intent carries it as webpageUrl.
        assertEquals("l", next().getStringExtra("webpageUrl"));
        bridge.ZFBPay("{\"decodeUrl\":\"a?b=1\"}");
        // decodeUrl is URL-encoded into qrcode, a?b=1 becoming a%3Fb%3D1.
        assertTrue(next().getDataString().endsWith("startapp?saId=10000007&qrcode=a%3Fb%3D1"));
    }
}
