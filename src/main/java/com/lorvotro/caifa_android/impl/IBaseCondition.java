package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.BaseConditionBean;

/**
 * A screen that fills its pickers from the code dictionaries, as BaseConditionImpl reports to it
 * on the main thread. A failed request hands the getter null.
 */
public interface IBaseCondition {
    void showMess(String message);

    void dissDialog();

    /** Entries of a dictionary (its top level, or the children of a code). */
    void getBaseCondition(BaseConditionBean bean);

    /** The children of a code; the flag is the one the request was made with. */
    void getZiCondition(BaseConditionBean bean, boolean flag);

    /** The 办事情形 (matter types). */
    void getShixiangZilei(BaseConditionBean bean);
}
