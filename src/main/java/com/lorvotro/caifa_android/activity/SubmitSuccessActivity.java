/*
 * Shows a fixed title and sends the user back to MainActivity, finishing itself, either from
 * btn_home or on any key press.
 */
package com.lorvotro.caifa_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.MainActivity;
import com.lorvotro.caifa_android.R;

public class SubmitSuccessActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitle.setText("提交成功");
    }

    @OnClick(R.id.btn_home)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only Back, starts MainActivity and finishes; returning true consumes the
        // key so the default handling does not run.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return true;
    }
}
