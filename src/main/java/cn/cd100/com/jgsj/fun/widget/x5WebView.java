/*
 * Wires the X5 web view's events to the IMainView that inflates it. A finished load reports
 * completion and the page URL's query flags. Errors, titles and file-chooser requests go straight
 * to that view.
 */
package cn.cd100.com.jgsj.fun.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cn.cd100.com.jgsj.fun.view.IMainView;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class x5WebView extends WebView {
    public x5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflating Context must implement IMainView, or this cast throws ClassCastException.
        final IMainView view = (IMainView) context;
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                view.loadCompletion();
                // Flags come from the finished URL, e.g. ?isShowBack=0&canshare=1 hides the header
                // and shows share; without canshare, share is hidden.
                Uri uri = Uri.parse(url);
                view.isShowBack(uri.getQueryParameter("isShowBack"));
                view.canshare("1".equals(uri.getQueryParameter("canshare")));
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                view.loadFailure();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.setTitle(title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Older single-file chooser path; the activity answers it with one Uri.
                view.getUriImg(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams params) {
                view.getUriImgs(valueCallback);
                // Returning true tells the web view that the app will answer valueCallback itself.
                return true;
            }
        });
    }
}
