/*
 * Lists groups, showing each one's name and icon, and shows a full-width or partial divider
 * depending on whether the row is last. setGroups replaces the list and triggers a redraw. getView
 * inflates new rows and caches their views in a ViewHolder stored as the row's tag.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.GroupInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupsListAdapter extends BaseAdapter {
    private Context context;
    private  List<GroupInfo> groups = new ArrayList<GroupInfo>();
    /**
     * Reassigned for every newly inflated row; it holds the most recent root layout.
     */
    private RelativeLayout parentLayout;

    public GroupsListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list reference; getCount, getItem and getView all read from it.
     */
    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            parentLayout = (RelativeLayout) View.inflate(context,R.layout.fragment_contacts, null);
            // With a non-null root, View.inflate attaches the item layout to parentLayout and
            // returns parentLayout itself, so each row is a fresh fragment_contacts layout with
            // the item appended, and the holder searches that whole tree.
            convertView = View.inflate(context, R.layout.fragment_contacts_item,parentLayout);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both dividers are hidden first because recycled rows keep their old visibility; for
        // three groups, rows 0 and 1 show view_part and row 2 shows view_whole.
        holder.view_part.setVisibility(View.GONE);
        holder.view_whole.setVisibility(View.GONE);

        if( position == groups.size() - 1 ) {
            holder.view_whole.setVisibility(View.VISIBLE);
        } else {
            holder.view_part.setVisibility(View.VISIBLE);
        }

        GroupInfo groupInfo = groups.get(position);
        String name = groupInfo.getGName();
        String icon = groupInfo.getGIcon();

        // Every group icon uses the display options for the fixed argument 2, not a per-item
        // value.
        ImageLoader.getInstance().displayImage(icon, holder.icon, BBApplication.getDisplayOptions(2));

        holder.tv_name.setText(name);
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.icon)
        CircleImageView icon;
        @InjectView(R.id.view_whole)
        View view_whole;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.view_part)
        View view_part;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
