/*
 * Backs an expandable list of plain strings, where each group title in groups has its child lines
 * at the same index in childs. Group rows show the title and set the arrow checked while the group
 * is expanded. Child rows show one line of text. Both row kinds cache their views in a tag holder,
 * and no child is selectable.
 */
package com.lorvotro.caifa_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.view.CheckedImageLayout;

import java.util.ArrayList;

public class ProblemExpandableAdapter extends BaseExpandableListAdapter {

    private ArrayList<String> groups;
    private ArrayList<ArrayList<String>> childs;
    private Context context;

    public ProblemExpandableAdapter(Context context, ArrayList<String> groups, ArrayList<ArrayList<String>> childs) {
        this.groups = groups;
        this.childs = childs;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childs must hold a list for every group index, otherwise this lookup throws
        // IndexOutOfBoundsException.
        return childs.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childs.get(groupPosition).get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so a child id is unique only within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // A new row is inflated and its views cached in a tag holder; recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_problem_parent_item, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.parent_textview_id = convertView
                    .findViewById(R.id.parent_textview_id);
            groupViewHolder.parent_image = convertView
                    .findViewById(R.id.parent_image);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.parent_textview_id.setText(groups.get(groupPosition));
        // Arrow state is set from isExpanded on every bind, since a recycled row may still carry
        // another group's state.
        if (isExpanded) {
            groupViewHolder.parent_image.setChecked(true);
        } else {
            groupViewHolder.parent_image.setChecked(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_problem_child_item, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.chidren_item = convertView
                    .findViewById(R.id.child_content);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Text is set on each bind, overwriting whatever a recycled row showed before.
        childViewHolder.chidren_item.setText(childs.get(groupPosition).get(
                childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // With false here, child taps do not reach the list's child click listener.
        return false;
    }

    static class GroupViewHolder {
        TextView parent_textview_id;
        CheckedImageLayout parent_image;
    }

    static class ChildViewHolder {
        TextView chidren_item;
    }
}
