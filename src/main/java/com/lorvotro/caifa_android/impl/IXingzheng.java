package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.BianxianBean;
import com.lorvotro.caifa_android.bean.GuikouBean;
import com.lorvotro.caifa_android.bean.XingzhengBean;

/**
 * A screen that picks regions and units, as XingzhengImpl reports to it on the main thread. A
 * failed request hands the getter null.
 */
public interface IXingzheng {
    void showMess(String message);

    void dissDialog();

    /** The children of a region. */
    void getXZCode(XingzhengBean bean);

    /** The cutting-quota units of a county. */
    void getBianxianData(BianxianBean bean);

    /** The responsible offices of a cutting-quota unit. */
    void getGuikouData(GuikouBean bean);
}
