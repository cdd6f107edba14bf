/*
 * Renders a form as a mixed list of FormUiModel items, choosing each row's layout from the item's
 * type. Type 1 shows a label and its content, type 2 a label alone, and type 3 a file row. File
 * rows pick an icon from the name and report taps on layout_root through the adapter's child click
 * listener.
 */
package com.lorvotro.caifa_android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.bean.FormUiModel;

import java.util.List;

public class ApplyDetailAdapter extends BaseMultiItemQuickAdapter<FormUiModel, BaseViewHolder> {

    public ApplyDetailAdapter(List<FormUiModel> data) {
        super(data);
        // item types: 1 input, 2 title, 3 file
        addItemType(1, R.layout.item_input);
        addItemType(2, R.layout.item_title);
        addItemType(3, R.layout.item_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormUiModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_zdMc, item.getZdMc());
                helper.setText(R.id.et_content, item.getContent());
                break;
            case 2:
                helper.setText(R.id.tv_zdMc, item.getZdMc());
                break;
            case 3:
                ImageView imageView = helper.getView(R.id.iv_icon);
                // Takes the text after the last slash as the file name. For example,
                // "a/b/photo.PNG" gives "photo.PNG", which lower-cases to contain "png" and gets
                // the picture icon. The test is a substring match, not an ending check.
                String[] fileNames = item.getZdMc().split("\\/");
                String fileName = fileNames[fileNames.length - 1];
                if (fileName.toLowerCase().contains("jpg") || fileName.toLowerCase().contains("jpeg") || fileName.toLowerCase().contains("png")) {
                    imageView.setImageResource(R.mipmap.icon_pic);
                } else {
                    imageView.setImageResource(R.mipmap.icon_word);
                }
                // The label shows the full getZdMc text, not the trimmed name.
                helper.setText(R.id.tv_file_name, item.getZdMc());
                helper.addOnClickListener(R.id.layout_root);
                break;
            default:
                break;
        }
    }
}
