/*
 * Hosts the web app once a login is saved; without one the user is sent back to the login screen.
 * The page loads from the h5.url property, with the AndroidToJS bridge exposed to JavaScript as
 * android. x5WebView reports title, load end, errors and page flags through the IMainView methods
 * here, which drive the header, share, loading and failure views. Page file inputs open an image
 * picker, and its result answers the pending callback.
 */
package cn.cd100.com.jgsj.fun.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cd100.com.jgsj.R;
import cn.cd100.com.jgsj.comm.Base.BaseActivity;
import cn.cd100.com.jgsj.fun.presenter.MainPresenter;
import cn.cd100.com.jgsj.fun.utils.AndroidToJS;
import cn.cd100.com.jgsj.fun.utils.ShareUtil;
import cn.cd100.com.jgsj.fun.utils.SharedPrefUtil;
import cn.cd100.com.jgsj.fun.view.IMainView;
import cn.cd100.com.jgsj.fun.widget.x5WebView;

import com.tencent.smtt.sdk.ValueCallback;

public class MainNewActivity extends BaseActivity implements IMainView {
    x5WebView webView;
    View share;
    TextView tvTitle;
    ValueCallback<Uri> uploadMessage;
    ValueCallback<Uri[]> uploadMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves every view field null, so nothing else may run on
        // this instance.
        if (SharedPrefUtil.getLoginInfo(this) == null) {
            logout();
            return;
        }
        setContentView(R.layout.activity_main_new);
        new MainPresenter(this);
        share = findViewById(R.id.share);
        tvTitle = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        webView.addJavascriptInterface(new AndroidToJS(this, this, webView), "android");
        // Stays visible until the finished page calls loadCompletion.
        showLoading();
        webView.loadUrl(System.getProperty("h5.url", "http://localhost:8080/"));
    }

    public void onClick(View v) {
        // The share view shares the current page; any other clicked view acts as back, stepping
        // through web history before closing the screen.
        if (v == share) {
            shareUrl(webView.getUrl());
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void isShowBack(String status) {
        // Only 0 hides the header; a missing flag arrives as null and keeps it shown.
        findViewById(R.id.head).setVisibility("0".equals(status) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadCompletion() {
        hideLoading();
    }

    @Override
    public void loadFailure() {
        findViewById(R.id.failure).setVisibility(View.VISIBLE);
    }

    @Override
    public void canshare(boolean canShare) {
        share.setVisibility(canShare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void shareUrl(String url) {
        // The visible title labels the chooser and the description is empty, so the shared text is
        // just the URL.
        ShareUtil.showNewShare(tvTitle.getText().toString(), "", url, "");
    }

    @Override
    public void getUriImg(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        pickImage();
    }

    @Override
    public void getUriImgs(ValueCallback<Uri[]> valueCallback) {
        uploadMessages = valueCallback;
        pickImage();
    }

    private void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or missing data still answers null, so the page's pending request is always
        // released; each callback is cleared after one use.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
        if (uploadMessages != null) {
            // The multi-file callback gets a one-element array, or null.
            uploadMessages.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadMessages = null;
        }
    }

    @Override
    public void logout() {
        SharedPrefUtil.removeLoginInfo(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
