/*
 * Stand-in for the file-choosing screen of com.leon.lfilepickerlibrary (LFilePicker), which no
 * registry serves: browses the device's storage from its root (folders first, a folder opens on
 * a tap, Back goes up), and returns the tapped file's path under Constant.RESULT_INFO.
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.utils.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LFilePickerActivity extends Activity {
    static final String TITLE = "title";
    static final String TITLE_COLOR = "titleColor";
    static final String BACKGROUND_COLOR = "backgroundColor";

    private File root, dir;
    private final List<File> entries = new ArrayList<>();
    private TextView pathView;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(TITLE));
        title.setTextColor(Color.parseColor(getIntent().getStringExtra(TITLE_COLOR)));
        title.setBackgroundColor(Color.parseColor(getIntent().getStringExtra(BACKGROUND_COLOR)));
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        box.addView(title);
        pathView = new TextView(this);
        pathView.setPadding(24, 8, 24, 8);
        box.addView(pathView);
        list = new ListView(this);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
                finish();
            }
        });
        box.addView(list);
        setContentView(box);
        root = Environment.getExternalStorageDirectory();
        show(root);
    }

    private void show(File folder) {
        dir = folder;
        entries.clear();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    entries.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        pathView.setText(folder.getAbsolutePath());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        if (dir != null && !dir.equals(root)) {
            show(dir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
