/*
 * View callbacks for the SMS code and login results. LoginPresenter calls either the success or
 * the error method of each pair.
 */
package cn.cd100.com.jgsj.fun.view;

import cn.cd100.com.jgsj.comm.Base.BaseView;
import cn.cd100.com.jgsj.fun.model.LoginBean;

public interface ILoginView extends BaseView {
    //发送验证码的回调
    void smsOnsuccess(Object model);
    void smsError(String msg);

    //登陆的回调
    void loginOnsuccess(LoginBean loginBean);
    void loginError(String msg);

}
