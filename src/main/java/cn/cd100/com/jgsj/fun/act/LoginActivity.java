/*
 * Login screen: it prefills the last saved phone number and passes the typed phone to the
 * presenter, either for an SMS code or for a login with the typed code. The presenter answers
 * through the ILoginView callbacks. On success the screen stores the returned bean and the phone,
 * then opens the main web screen and closes itself. Errors only show a toast and leave the stored
 * login state unchanged.
 */
package cn.cd100.com.jgsj.fun.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.cd100.com.jgsj.R;
import cn.cd100.com.jgsj.comm.Base.BaseActivity;
import cn.cd100.com.jgsj.fun.model.LoginBean;
import cn.cd100.com.jgsj.fun.presenter.LoginPresenter;
import cn.cd100.com.jgsj.fun.utils.SharedPrefUtil;
import cn.cd100.com.jgsj.fun.utils.ToastUtil;
import cn.cd100.com.jgsj.fun.view.ILoginView;

public class LoginActivity extends BaseActivity implements ILoginView {
    LoginPresenter presenter;
    EditText etPhone, etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPhone.setText(SharedPrefUtil.getLoginPhone(this));
        presenter = new LoginPresenter(this);
    }

    public void onClick(View v) {
        String phone = etPhone.getText().toString();
        // Any clicked view other than btn_sms logs in.
        if (v.getId() == R.id.btn_sms) {
            presenter.sendSms(phone);
        } else {
            presenter.login(phone, etCode.getText().toString());
        }
    }

    @Override
    public void smsOnsuccess(Object model) {
        ToastUtil.showToast("验证码已发送");
    }

    @Override
    public void smsError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void loginOnsuccess(LoginBean loginBean) {
        SharedPrefUtil.saveLoginInfo(this, loginBean);
        // The phone is read from the field at success time, so that value is the one saved and
        // prefilled next time.
        SharedPrefUtil.saveLoginPhone(this, etPhone.getText().toString());
        startActivity(new Intent(this, MainNewActivity.class));
        finish();
    }

    @Override
    public void loginError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void logout() {
        // Only clears the stored login and stays on this screen, unlike the main screen's logout.
        SharedPrefUtil.removeLoginInfo(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
