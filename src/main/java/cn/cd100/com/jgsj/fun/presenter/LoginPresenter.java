/*
 * Presenter that sends an SMS code request and a login request through apiStores, and passes each
 * result to the attached ILoginView. The constructor attaches the view before any request can run,
 * which matters because the observers call mvpView directly.
 */
package cn.cd100.com.jgsj.fun.presenter;

import cn.cd100.com.jgsj.comm.Base.BasePresenter;
import cn.cd100.com.jgsj.comm.retrofit.Baseobserver;
import cn.cd100.com.jgsj.fun.model.LoginBean;
import cn.cd100.com.jgsj.fun.view.ILoginView;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(ILoginView iLoginView) {
        attachView(iLoginView);
    }

    /**
     * The phone number is not checked here, so an empty or null value is sent as given.
     */
    public void sendSms(String phone){
        // The observer has no type argument, so onSuccess receives an Object and passes it
        // unchanged to smsOnsuccess. onFinish does nothing.
        addSubscribe(apiStores.sendSms("JGSJ", phone), new Baseobserver(mvpView) {
            @Override
            public void onSuccess(Object model) {
                mvpView.smsOnsuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.smsError(msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
    public void login(String phone,String code){
        // The tag comes last here but first in sendSms, so keep each call's argument order as it
        // stands.
        addSubscribe(apiStores.login(phone, code, "JGSJ"), new Baseobserver<LoginBean>(mvpView) {

            @Override
            public void onSuccess(LoginBean model) {
                mvpView.loginOnsuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mvpView.loginError(msg);
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
