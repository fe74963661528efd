/*
 * Callbacks offered by the main web screen: title, header and share state, page load results, and
 * sharing the current URL, which AndroidToJS calls on the UI thread. It also receives
 * ValueCallbacks that expect either one Uri or an array of Uris.
 */
package cn.cd100.com.jgsj.fun.view;

import android.net.Uri;

import cn.cd100.com.jgsj.comm.Base.BaseView;

import com.tencent.smtt.sdk.ValueCallback;

public interface IMainView extends BaseView {
    void setTitle(String title);

    /**
     * 是否展示头部
     * @param status
     */
    void isShowBack(String status);

    void loadCompletion();

    void loadFailure();

    void canshare(boolean canShare);

    void shareUrl(String url);

    void getUriImg(ValueCallback<Uri> valueCallback);
    void getUriImgs(ValueCallback<Uri[]> valueCallback);
}
