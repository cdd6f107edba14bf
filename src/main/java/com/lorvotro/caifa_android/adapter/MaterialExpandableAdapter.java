/*
 * Backs an expandable list of material categories: each MaterialBean.DataBean group owns the
 * SfzBean files held at the same index in childs. Group rows show the category name, a required
 * marker and an expand arrow. Child rows show the file name with a picture or document icon.
 * Upload and delete taps go back through UploadDeleteImageClick with their positions; the adapter
 * itself never changes either list.
 */
package com.lorvotro.caifa_android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.SfzBean;
import com.lorvotro.caifa_android.view.CheckedImageLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * groups and childs are parallel: childs.get(i) holds the files of groups.get(i), and both
     * fields hold the caller's own list instances.
     */
    private ArrayList<MaterialBean.DataBean> groups;
    private ArrayList<List<SfzBean>> childs;
    private UploadDeleteImageClick imageClick;

    public MaterialExpandableAdapter(ArrayList<MaterialBean.DataBean> groups, ArrayList<List<SfzBean>> childs,
                                     UploadDeleteImageClick imageClick) {
        this.groups = groups;
        this.childs = childs;
        this.imageClick = imageClick;
    }

    /**
     * Returns the live group list, not a copy.
     */
    public ArrayList<MaterialBean.DataBean> getGroupList() {
        return groups;
    }

    /**
     * Callbacks for a group's upload icon and a child's delete icon, each given the positions
     * captured when the row was bound.
     */
    public interface UploadDeleteImageClick {
        void uploadClick(int groupPosition);

        void deleteClick(int groupPosition, int childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childs needs an entry for every group index; a group with no files needs an empty list
        // here.
        return childs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition).getCaiLiaoLeiBie();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id is unique only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views cached in a tag holder; a recycled convertView
        // reuses its holder.
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.material_parent_item, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            groupViewHolder.iv_upload = convertView.findViewById(R.id.iv_upload);
            groupViewHolder.arrow = convertView.findViewById(R.id.arrow);
            groupViewHolder.tv_required = convertView.findViewById(R.id.tv_required);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (groups != null && groups.size() > groupPosition) {
            groupViewHolder.tv_title.setText(groups.get(groupPosition).getCaiLiaoLeiBie());
            // Set on every bind so a recycled row reports its current group position.
            groupViewHolder.iv_upload.setOnClickListener(view -> imageClick.uploadClick(groupPosition));
            groupViewHolder.arrow.setChecked(isExpanded);
            // Only the exact string "1" shows the marker; any other value makes it INVISIBLE,
            // which still keeps its space in the layout.
            if (groups.get(groupPosition).getIsRequired().equals("1")) {
                groupViewHolder.tv_required.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tv_required.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.annex_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_file_name = convertView.findViewById(R.id.tv_file_name);
            childViewHolder.iv_icon = convertView.findViewById(R.id.iv_icon);
            childViewHolder.iv_delete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        if (childs != null && childs.size() > groupPosition) {
            // Shows only the part after the last slash. For example, "x/y/scan.jpeg" shows
            // "scan.jpeg" with the picture icon, while "x/y/form.docx" gets the document icon.
            String[] fileName = childs.get(groupPosition).get(childPosition).getName().split("\\/");
            String file = fileName[fileName.length - 1];
            if (file.toLowerCase().contains("jpg") || file.toLowerCase().contains("jpeg") || file.toLowerCase().contains("png")) {
                childViewHolder.iv_icon.setImageResource(R.mipmap.icon_pic);
            } else {
                childViewHolder.iv_icon.setImageResource(R.mipmap.icon_word);
            }
            childViewHolder.tv_file_name.setText(file);
            // Rebound each time, so the delete callback gets this row's current group and child
            // positions.
            childViewHolder.iv_delete.setOnClickListener(view -> imageClick.deleteClick(groupPosition,childPosition));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps act only through the delete icon's listener.
        return false;
    }

    static class GroupViewHolder {
        TextView tv_title;
        ImageView iv_upload;
        CheckedImageLayout arrow;
        TextView tv_required;
    }

    static class ChildViewHolder {
        TextView tv_file_name;
        ImageView iv_icon;
        ImageView iv_delete;
    }
}
