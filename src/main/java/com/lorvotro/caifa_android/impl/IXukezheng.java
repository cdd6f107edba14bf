package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;

/**
 * A screen that shows applications or permits, as XukezhengImpl reports to it on the main thread.
 * A failed request hands the setter null.
 */
public interface IXukezheng {
    void showMessage(String message);

    void dismissLoading();

    /** One application (the detail). */
    void setData(XukezhengBean bean);

    /** A page of the user's applications. */
    void setListData(XukezhengListBean bean);

    /** A page of the user's issued permits. */
    void setCFXKZData(CFXKZBean bean);
}
