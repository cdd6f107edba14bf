/*
 * Shows a list of image URLs as full-screen pages that can be swiped left and right.
 * startImagePagerActivity puts the URLs and a start index into the intent, and initData reads them
 * back and attaches a pager adapter. The adapter builds one ImageView per page and downloads its
 * image with the stored token. A page listener keeps the title at "current/total", and the back
 * row closes the screen.
 */
package com.lorvotro.caifa_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.base.BaseActivity;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.lorvotro.caifa_android.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 图片预览：全屏左右翻看附件图片，从 position 开始
 */
public class PreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Never null once initData has run, and it must be set before the adapter is attached because
     * getCount and showIndex read it.
     */
    private List<String> urls;

    /**
     * @param urls     图片地址，经 Utils.getPicFullPath 补全后加载
     * @param position 先显示的图片下标
     */
    public static void startImagePagerActivity(Activity context, List<String> urls, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra only takes that type, while
        // callers may pass any List.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initData() {
        llLeft.setVisibility(View.VISIBLE);
        // A missing extra becomes an empty list, so the pager shows no pages and the title stays
        // blank.
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Jumps without animation. ViewPager clamps an index outside the list, so a too-large
        // position lands on the last page.
        viewPager.setCurrentItem(position, false);
        // Sets the title from the pager's actual current item, which is the clamped index. This is
        // needed because onPageSelected is not relied on for the first page, for example when
        // position is already 0.
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Turns a zero-based index into a one-based counter: index 2 of 5 URLs shows "3/5". An
        // empty list shows "".
        tvTitle.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    /*带上登录凭证下载图片*/
    private void loadImage(ImageView imageView, String url) {
        // Each call is a separate request, so a page that is destroyed and created again downloads
        // its image again.
        OkHttpUtils
                .get()
                .url(Utils.getPicFullPath(url))
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(new Callback<Bitmap>() {
                    @Override
                    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
                        // decodeStream returns null when the bytes are not a decodable image, and
                        // onResponse treats that null as a failure.
                        return BitmapFactory.decodeStream(response.body().byteStream());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the page stays blank and only a toast is shown.
                        Toast.makeText(PreviewActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        if (response == null) {
                            Toast.makeText(PreviewActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                        } else {
                            imageView.setImageBitmap(response);
                        }
                    }
                });
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads urls directly. The list is not changed after initData, so notifyDataSetChanged
            // is never needed.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the ImageView itself, so matching a page is
            // an identity check.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image view fills the page, and FIT_CENTER scales the image to fit while keeping
            // its aspect ratio.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadImage(imageView, urls.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Called for pages that move beyond the pager's offscreen limit. Returning to such a
            // page runs instantiateItem and a new download.
            container.removeView((View) object);
        }
    }
}
