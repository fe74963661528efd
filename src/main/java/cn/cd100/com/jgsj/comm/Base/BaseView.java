/*
 * Common callbacks for every view: show or hide loading, and log out.
 */
package cn.cd100.com.jgsj.comm.Base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void logout();//退出登陆
}
