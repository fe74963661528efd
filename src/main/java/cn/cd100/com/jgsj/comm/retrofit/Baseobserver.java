/*
 * Maps an Rx request onto the view's loading indicator and the caller's success, failure and
 * finish callbacks, so every request shows and hides the indicator the same way.
 */
package cn.cd100.com.jgsj.comm.retrofit;

import cn.cd100.com.jgsj.comm.Base.BaseView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class Baseobserver<M> extends DisposableObserver<M> {
    private BaseView baseView;

    public Baseobserver(BaseView baseView) {
        this.baseView = baseView;
    }

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    protected void onStart() {
        baseView.showLoading();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        String msg = "网络连接失败";
        if (e instanceof HttpException) {
            try {
                // On an HTTP error status the response body text becomes the message; if the body
                // can't be read, the default text stays.
                msg = ((HttpException) e).response().errorBody().string();
            } catch (IOException ignored) {
            }
        }
        onFailure(msg);
        // Rx sends no onComplete after onError, so this call still hides the indicator and runs
        // onFinish.
        onComplete();
    }

    @Override
    public void onComplete() {
        baseView.hideLoading();
        onFinish();
    }
}
