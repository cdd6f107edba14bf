/*
 * Shows a paged list of permits fetched through XukezhengImpl, which reports back to this activity
 * through the IXukezheng callbacks. initData sends the first page request. initView builds a
 * CommonAdapter over the shared xkzList and wires the pull-to-refresh and load-more listeners.
 * setCFXKZData turns each returned page into string maps keyed "cazh", "sqsj" and "xuKeZhengUrl",
 * appends them, and ends the pending refresh or load-more animation. The listeners and the
 * callback share pageNum and totalPage, and tapping a row opens XuKeZhengActivity with that row's
 * URL.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.StringUtils;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.bean.CFXKZBean;
import com.lorvotro.caifa_android.bean.XukezhengBean;
import com.lorvotro.caifa_android.bean.XukezhengListBean;
import com.lorvotro.caifa_android.impl.IXukezheng;
import com.lorvotro.caifa_android.impl.XukezhengImpl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XuKeZhengListActivity extends BaseActivity implements IXukezheng {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_xkz)
    RecyclerView rvXkz;
    /**
     * Built in initView over xkzList; setCFXKZData and the refresh listener notify it after
     * changing that list.
     */
    private CommonAdapter adapter;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_mess)
    TextView tvMess;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * This same instance is handed to the adapter, so it is only ever mutated in place and never
     * reassigned.
     */
    private List<Map<String, String>> xkzList = new ArrayList<>();

    private XukezhengImpl impl;
    /**
     * pageNum is 1-based; totalPage starts at 1 and is replaced only from a non-empty response, so
     * load-more stops once pageNum would pass it.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xukezhegn_list);
        ButterKnife.bind(this);
        // The first request is sent here; initView then builds the adapter and the refresh layout
        // listeners that setCFXKZData uses when the reply arrives.
        initData();
        initView();
    }

    protected void initData() {
        // Shows BaseActivity's loading indicator before the first page request.
        showLoading();
        impl = new XukezhengImpl(this);
        impl.getCaifaXukezheng(pageSize, pageNum);
    }

    protected void initView() {
        tvTitle.setText("林木采伐许可证");
        llLeft.setVisibility(View.VISIBLE);
        adapter = new CommonAdapter<Map<String, String>>(this, R.layout.xkz_list_item, xkzList) {
            @Override
            protected void convert(ViewHolder viewHolder, Map<String, String> item, int position) {
                // Reads the row from xkzList by position instead of using the item argument, and
                // skips positions the list no longer holds.
                if (xkzList.size() > position) {
                    final Map<String, String> xkzMap = xkzList.get(position);
                    if (xkzMap != null) {
                        viewHolder.setText(R.id.tv_xkz, xkzMap.get("cazh"));
                        viewHolder.setText(R.id.tv_sqsj, xkzMap.get("sqsj"));
                        // The listener captures this row's map, so a recycled holder is given the
                        // new row's URL each time convert runs.
                        viewHolder.setOnClickListener(R.id.ll_item, view -> {
                            toInfo(xkzMap.get("xuKeZhengUrl"));
                        });
                    }
                }
            }
        };
        rvXkz.setLayoutManager(new LinearLayoutManager(this));
        rvXkz.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // the adapter holds this list, so it is emptied rather than replaced
                xkzList.clear();
                adapter.notifyDataSetChanged();
                // With pageNum back at 1, setCFXKZData ends the refresh animation rather than the
                // load-more one.
                pageNum = 1;
                impl.getCaifaXukezheng(pageSize, pageNum);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before checking. For example, with totalPage 3 and pageNum 3, it
                // becomes 4 and fails the check. It is then set back to 3, and the animation ends
                // without a request.
                pageNum++;
                if (pageNum <= totalPage) {
                    impl.getCaifaXukezheng(pageSize, pageNum);
                } else {
                    pageNum = totalPage;
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void toInfo(String xuKeZhengUrl) {
        // Opens the detail screen, passing the row's URL under the key "xuKeZhengUrl".
        Intent intent = new Intent(this, XuKeZhengActivity.class);
        intent.putExtra("xuKeZhengUrl", xuKeZhengUrl);
        startActivity(intent);
    }

    @Override
    public void dismissLoading() {
        // IXukezheng's dismissLoading forwards to BaseActivity's dissLoading.
        super.dissLoading();
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen renders only setCFXKZData results; this callback and setListData do nothing
     * here.
     */
    @Override
    public void setData(XukezhengBean data) {

    }

    @Override
    public void setListData(XukezhengListBean data) {

    }

    /**
     * Appends one page. For each entry, sqsj comes from getQianFaSj, or from getShenQingSj when
     * that is empty. Which animation ends depends on pageNum: above 1 it was a load-more,
     * otherwise a refresh.
     */
    @Override
    public void setCFXKZData(CFXKZBean data) {
        if (data != null && data.getData() != null) {
            if (data.getData().getContent() != null && data.getData().getContent().size() > 0) {
                totalPage = data.getData().getTotalPages();
                for (int i = 0; i < data.getData().getContent().size(); i++) {
                    CFXKZBean.DataBean.ContentBean contentBean = data.getData().getContent().get(i);
                    Map<String, String> tmp = new HashMap<>();
                    tmp.put("cazh", contentBean.getCaiFaZh());
                    String sqsj = contentBean.getQianFaSj();
                    if (StringUtils.isEmptyString(sqsj)) {
                        sqsj = contentBean.getShenQingSj();
                    }
                    tmp.put("sqsj", sqsj);
                    tmp.put("xuKeZhengUrl", contentBean.getXuKeZhengUrl());
                    xkzList.add(tmp);
                }
                adapter.notifyDataSetChanged();
            }
            // Also reached when content is empty, so the animation still ends successfully while
            // totalPage keeps its previous value.
            if (pageNum > 1) {
                Toast.makeText(this, "加载完成", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishRefresh(true);
            }
        } else {
            // On a missing response, a failed load-more rolls pageNum back so the same page is
            // asked for again. For example, 3 goes back to 2, and the next load-more requests 3
            // again.
            if (pageNum > 1) {
                pageNum--;
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
        // tv_mess is shown only when no rows are held after this response, and hidden otherwise.
        if (xkzList.size() > 0) {
            if (tvMess.getVisibility() == View.VISIBLE) {
                tvMess.setVisibility(View.GONE);
            }
        } else {
            if (tvMess.getVisibility() == View.GONE) {
                tvMess.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both views route here; only ll_left has an action, finishing the activity, while btn_next
     * falls through to default.
     */
    @OnClick({R.id.ll_left, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // impl is always set, since onCreate calls initData before this can run.
        impl.destroy();
    }
}
