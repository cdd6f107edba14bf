/*
 * Drives a sidebar expandable list with at most one group built by this adapter, the layer group,
 * whose children are the entries of serverList. Callers are expected to assign the list with
 * setServerList before initGroupList, because the group is only added when serverList is
 * non-empty. Each child row shows an entry's name and its isShow state. Tapping a row makes that
 * entry the only shown layer, reports its layerEnum position to the OverlayControListener and
 * redraws the list. The row click listeners, the group list and serverList are all shared state
 * read by the list callbacks.
 */
package com.lorvotro.caifa_android.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.caifa_android.R;
import com.lorvotro.caifa_android.bean.LayerItemType;
import com.lorvotro.caifa_android.view.CheckedImageLayout;

import java.util.ArrayList;
import java.util.List;

public class SidebarAdapter extends BaseExpandableListAdapter {
    //图层分组的标识
    private final int LAYER_SERVER = 1;
    //图层标题
    private List<LayerType> mTitles = new ArrayList<>();

    /**
     * Layer entries shown as children of the layer group; the click handler changes their isShow
     * flags in place.
     */
    public List<LayerItemType> serverList;
    private OverlayControListener mListener;

    public SidebarAdapter(OverlayControListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 初始化第一级分组，有图层数据时添加图层分组
     */
    public List<LayerType> initGroupList(){
        //添加图层标题
        if(serverList!=null && serverList.size()>0) {
            // Built only when serverList has at least one entry, so an empty or null list leaves
            // the group list unchanged and the sidebar shows no groups.
            LayerType layerTitle = new LayerType();

            layerTitle.name = "图层";
            layerTitle.id = LAYER_SERVER;
            mTitles.add(layerTitle);
        }
        return mTitles;
    }

    public static class LayerType{
        public String name;
        public int id;
        public boolean isExpanded=true;
    }

    @Override
    public int getGroupCount() {
        return mTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups other than LAYER_SERVER, or a null or empty serverList, report zero children.
        LayerType data = mTitles.get(groupPosition);
        int count = 0;
        if(data.id== LAYER_SERVER){
            if(serverList!=null && serverList.size()>0) {
                count = serverList.size();
            }
        }

        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        GroupViewHolder holder;
        // Holder pattern: a fresh view is inflated and its TextView cached in the tag, while a
        // recycled view reuses the cached holder.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidebar_parent_item, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_title.setGravity(Gravity.LEFT);
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps setTextSize from scaling it
        // a second time.
        holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,parent.getContext().
                getResources().getDimensionPixelSize(R.dimen.sp_16));
        holder.tv_title.setText(mTitles.get(groupPosition).name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        // The group's id, not its position, selects how the child is bound and is handed to the
        // click listener.
        int titleId = mTitles.get(groupPosition).id;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_sidebar, parent, false);
            holder = new ChildViewHolder();
            holder.llItem = convertView.findViewById(R.id.ll_item);
            holder.tvDescribe = convertView.findViewById(R.id.tv_describe);
            holder.ivVisibility = convertView.findViewById(R.id.iv_visibility);
            convertView.setTag(holder);
            // One click listener is created per inflated row and kept in the holder, so recycled
            // rows reuse it rather than allocating a new one.
            holder.visibilityListener = new VisibilityClickListener();
            holder.llItem.setOnClickListener(holder.visibilityListener);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Rebound on every call because a recycled row may now show a different child; for
        // example, a row first built for child 2 and reused for child 0 gets childPosition 0, so a
        // tap acts on entry 0.
        holder.visibilityListener.setPosition(titleId, groupPosition, childPosition);

        if (titleId == LAYER_SERVER) {
            LayerItemType data=serverList.get(childPosition);
            holder.tvDescribe.setText(data.name);
            holder.ivVisibility.setChecked(data.isShow);
            // Row colours follow isShow, so after a tap changes the flags, notifyDataSetChanged
            // repaints every row to match.
            setBg(data.isShow,holder.llItem,holder.tvDescribe);
        }
        return convertView;
    }

    /**
     * Shown layers get the highlight background and text colour; hidden ones get a white
     * background with black text.
     */
    private void setBg(boolean isShow,View bg,TextView tvDescribe){
        if(isShow){
            bg.setBackgroundColor(Color.parseColor("#cde0f7"));
            tvDescribe.setTextColor(Color.parseColor("#2A83FC"));
        }else {
            bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvDescribe.setTextColor(Color.parseColor("#000000"));
        }

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable in the list itself; taps are handled by the click listener
        // attached to each row's llItem.
        return false;
    }

    class GroupViewHolder {
        TextView tv_title;
    }

    class ChildViewHolder {
        LinearLayout llItem;
        TextView tvDescribe;
        CheckedImageLayout ivVisibility;
        VisibilityClickListener visibilityListener;
    }

    /**
     * Remembers which group id and child a recycled row currently shows, so the click handler can
     * find its entry.
     */
    class ChildViewListener {
        int titleId;
        int groupPosition;
        int childPosition;

        public void setPosition(int titleId, int groupPosition, int childPosition) {
            this.titleId = titleId;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
    }

    class VisibilityClickListener extends ChildViewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Works like a radio choice: tapping an already shown layer does nothing, otherwise
            // every entry is cleared and only the tapped one is shown; for example, with three
            // layers and the second shown, tapping the third leaves only the third with isShow
            // true.
            if (titleId == LAYER_SERVER){
                LayerItemType data=serverList.get(childPosition);
                if(data.isShow==true){
                    //如果已显示，不用处理
                }else {
                    //其他图层都关闭
                    for(LayerItemType info:serverList){
                        info.isShow=false;
                    }
                    data.isShow = true;
                    // The callback gets the entry's layerEnum position, not the child position in
                    // the list.
                    mListener.onTileSourceShow(data.layerEnum.getPosition());
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the list reference and redraws; the group list itself is only updated by
     * initGroupList.
     */
    public void setServerList(List<LayerItemType> serverList) {
        this.serverList = serverList;
        notifyDataSetChanged();
    }

    /**
     * Receives the layerEnum position of the layer the user just chose to show.
     */
    public interface OverlayControListener {
        /**
         * 图层显示
         * @param position 图层位置
         */
        void onTileSourceShow(int position);
    }
}
