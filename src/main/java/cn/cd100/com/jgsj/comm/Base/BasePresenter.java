/*
 * Base for presenters that call the HTTP API for a view. attachView stores the view and builds the
 * Retrofit service, so it must run before any request. addSubscribe runs a request off the main
 * thread and delivers its results on the main looper. It also keeps each subscription so that
 * detachView can cancel them all at once.
 */
package cn.cd100.com.jgsj.comm.Base;

import android.os.Handler;
import android.os.Looper;

import cn.cd100.com.jgsj.comm.retrofit.ApiStores;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BasePresenter<V> {
    /**
     * Every task is posted to a Handler on the main looper, so observers always run on the UI
     * thread.
     */
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    });
    public V mvpView;
    protected ApiStores apiStores;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // The api.url system property is read on every attach, so setting it before the screen is
        // created redirects requests, for example to a test server; Retrofit rejects a base URL
        // that doesn't end in a slash.
        apiStores = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiStores.class);
    }

    public void detachView() {
        // The composite stays disposed afterwards, so any request added later is disposed at once
        // and never calls back.
        compositeDisposable.dispose();
    }

    public void addSubscribe(Observable observable, DisposableObserver observer) {
        // subscribeWith returns the observer it was given, which is why the cast holds.
        compositeDisposable.add((DisposableObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN).subscribeWith(observer));
    }
}
