/*
 * View callbacks for a version check's success or failure; neither callback carries any data.
 */
package cn.cd100.com.jgsj.fun.view;

import cn.cd100.com.jgsj.comm.Base.BaseView;

public interface ICheckupdataView extends BaseView {
    //检查版本成功
    void checkOnsuccess();
    //检查版本失败
    void checkError();
}
