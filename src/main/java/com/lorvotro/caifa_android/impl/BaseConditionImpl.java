package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.BaseConditionBean;
import com.lorvotro.caifa_android.config.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * The code dictionaries the forms pick from (林木权属 01, 起源 02, 林种 03, 采伐类型 04, 更新方式 06,
 * 龄组 07, 树种 09) and the 办事情形.
 */
public class BaseConditionImpl {
    private final IBaseCondition view;

    public BaseConditionImpl(IBaseCondition view) {
        this.view = view;
    }

    /** A dictionary's top level (fuBianMa empty or "0") or a code's children, without paichu. */
    public void getBaseConditionData(String leiBie, String fuBianMa, String paichu) {
        GsonCallback.get("api/v1/app/tiaojian", params(leiBie, fuBianMa, paichu), new GsonCallback<BaseConditionBean>(BaseConditionBean.class) {
            @Override
            public void onResponse(BaseConditionBean bean, int id) {
                report(bean);
                view.getBaseCondition(bean);
            }
        });
    }

    /** The children of a code; flag goes back to the view with them. */
    public void getConditionZiData(String leiBie, String fuBianMa, final boolean flag) {
        GsonCallback.get("api/v1/app/tiaojian", params(leiBie, fuBianMa, ""), new GsonCallback<BaseConditionBean>(BaseConditionBean.class) {
            @Override
            public void onResponse(BaseConditionBean bean, int id) {
                report(bean);
                view.getZiCondition(bean, flag);
            }
        });
    }

    public void getShixiangZileiData() {
        GsonCallback.get("api/v1/app/shixiangzilei", null, new GsonCallback<BaseConditionBean>(BaseConditionBean.class) {
            @Override
            public void onResponse(BaseConditionBean bean, int id) {
                report(bean);
                view.getShixiangZilei(bean);
            }
        });
    }

    private static Map<String, String> params(String leiBie, String fuBianMa, String paichu) {
        Map<String, String> params = new HashMap<>();
        params.put("leiBie", leiBie);
        params.put("fuBianMa", fuBianMa);
        params.put("paichu", paichu);
        return params;
    }

    private void report(Object bean) {
        view.dissDialog();
        if (bean == null) {
            view.showMess(Constants.SERVICE_ERROR_MSG);
        }
    }
}
