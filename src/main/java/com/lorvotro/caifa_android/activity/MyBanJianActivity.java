/*
 * Shows the user's applications as a paged, pull-to-refresh list. `XukezhengImpl` fetches a page
 * and reports back through `setListData`, which appends to two index-aligned lists: raw entries
 * for navigation and display maps for the adapter. Refresh resets to page 1 and clears both lists;
 * load-more raises `pageNum`, which is rolled back if that page fails. Tapping a row opens
 * `ApplyDetailActivity` with the entry's uuid, and a 401 reopens `LoginActivity` with `isCS` set.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;
import com.lorvotro.caifa_android.impl.IXukezheng;
import com.lorvotro.caifa_android.impl.XukezhengImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBanJianActivity extends BaseActivity implements IXukezheng {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_banjian)
    RecyclerView rvBanjian;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private XukezhengImpl impl;
    /**
     * Display maps for the adapter. Entry i matches `beanList` entry i, since both are appended
     * together in `setListData` and cleared together on refresh.
     */
    private List<Map<String, String>> xkzList = new ArrayList<>();
    private List<XukezhengListBean.DataBean.ContentBean> beanList = new ArrayList<>();
    private CommonAdapter adapter;
    private int pageSize = 10;
    /**
     * Page numbers start at 1; `setListData` treats `pageNum > 1` as a load-more and anything else
     * as a refresh.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ban_jian);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void initData() {
        showLoading();
        impl = new XukezhengImpl(this);
        impl.getDataList(pageSize, pageNum);
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("我的办件");

        adapter = new CommonAdapter(this, R.layout.ban_jian_item, xkzList) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                // The row's text is read from `xkzList` by position rather than from `item`; the
                // click uses the same position to find the matching entry in `beanList`.
                Map<String, String> map = xkzList.get(position);
                TextView tvBianhao = viewHolder.getView(R.id.tv_bianhao);
                TextView tvShijian = viewHolder.getView(R.id.tv_shijian);
                TextView tvZhuangtai = viewHolder.getView(R.id.tv_zhuangtai);
                tvBianhao.setText(map.get("cazh"));
                tvShijian.setText(map.get("sqsj"));
                tvZhuangtai.setText(map.get("zhuangtaiName"));
                viewHolder.setOnClickListener(R.id.ll_item, v -> {
                    toInfo(position);
                });
            }
        };
        rvBanjian.setLayoutManager(new LinearLayoutManager(this));
        rvBanjian.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Both lists are cleared and the adapter notified before the page-1 fetch, so the old
            // rows are not kept or duplicated.
            pageNum = 1;
            beanList.clear();
            xkzList.clear();
            adapter.notifyDataSetChanged();
            impl.getDataList(pageSize, pageNum);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // `pageNum` is raised before the fetch; `setListData` lowers it again if the result is
            // null.
            pageNum++;
            impl.getDataList(pageSize, pageNum);
        });
    }

    private void toInfo(int position) {
        // The bounds check skips taps on a row with no matching raw entry.
        if (beanList.size() > position) {
            XukezhengListBean.DataBean.ContentBean contentBean = beanList.get(position);
            if (contentBean != null) {
                startActivity(new Intent(this, ApplyDetailActivity.class).putExtra("guid", contentBean.getUuid()));
            }
        }
    }

    @OnClick({R.id.ll_left, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissLoading() {
        super.dissLoading();
    }

    @Override
    public void setCFXKZData(CFXKZBean data) {

    }

    @Override
    public void setListData(XukezhengListBean data) {
        if (data != null) {
            if (401 == data.getCode()) {
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class).putExtra("isCS", true));
                // Passing null reuses the failure branch below, which ends the pending refresh or
                // load-more as failed and rolls back `pageNum` if it was above 1.
                setListData(null);
                return;
            }
            if (data.getData() != null) {
                if (data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                    for (int i = 0; i < data.getData().getContent().size(); i++) {
                        XukezhengListBean.DataBean.ContentBean contentBean = data.getData().getContent().get(i);
                        beanList.add(contentBean);
                        Map<String, String> map = new HashMap<>();
                        map.put("cazh", contentBean.getCaiFaZh());
                        // Keeps only the text before the first space; a value with no space is
                        // kept whole.
                        map.put("sqsj", contentBean.getShenQingSj().split(" ")[0]);
                        map.put("zhuangtaiName", contentBean.getShengFlowStateMc());
                        xkzList.add(map);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // Load-more and refresh are ended separately so the right indicator stops; only
            // load-more shows the "加载完成" toast.
            if (pageNum > 1) {
                Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishRefresh(true);
            }
        } else {
            if (pageNum > 1) {
                // Lowering `pageNum` makes the next load-more request the same page again.
                pageNum--;
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void setData(XukezhengBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen is destroyed.
        impl.destroy();
    }
}
