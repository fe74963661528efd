/*
 * Presenter for IMainView that only attaches the view and makes no requests of its own.
 */
package cn.cd100.com.jgsj.fun.presenter;

import cn.cd100.com.jgsj.comm.Base.BasePresenter;
import cn.cd100.com.jgsj.fun.view.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(IMainView iMainView) {
        attachView(iMainView);
    }
}
