/*
 * Shows frequently asked questions as an expandable list built from two string-array resources.
 * Each question is a group, and the answer at the same index becomes that group's only child.
 */
package com.lorvotro.caifa_android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.adapter.ProblemExpandableAdapter;
import com.lorvotro.caifa_android.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 常见问题：问题和答案取自 problem_questions、problem_answers 两个数组，按下标一一对应
 */
public class CommonProblemActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.elv_problem)
    ExpandableListView elvProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("常见问题");
    }

    @Override
    protected void initData() {
        // Copied into an ArrayList because the adapter takes ArrayLists, not the fixed-size list
        // that Arrays.asList returns.
        ArrayList<String> groups = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.problem_questions)));
        String[] answers = getResources().getStringArray(R.array.problem_answers);
        ArrayList<ArrayList<String>> childs = new ArrayList<>();
        // Wraps each answer in a one-element list, so group i always expands to exactly one row,
        // the i-th answer.
        for (String answer : answers) {
            childs.add(new ArrayList<>(Collections.singletonList(answer)));
        }
        elvProblem.setAdapter(new ProblemExpandableAdapter(this, groups, childs));
    }

    /**
     * Takes no View because ll_left is its only click source.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }
}
