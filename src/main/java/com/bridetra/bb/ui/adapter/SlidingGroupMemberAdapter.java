/*
 * Lists group members as one sequence made of three lists in a fixed order: members on the mic,
 * then members queued for the mic, then everyone else. getMember maps a list position to an index
 * in the right list. getView tags the first two sections with a red or a green label and shows the
 * third without one. The setters replace a list by reference and ignore null, but do not refresh
 * the view, so notifyDataSetChanged has to follow them.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员Adapter
 */
public class SlidingGroupMemberAdapter extends BaseAdapter {

    /**
     * 这是上麦的用户
     */
    private List<Contact> onMicMembers = new ArrayList<>();
    /**
     * 这是排麦的用户
     */
    private List<Contact> queuedMembers = new ArrayList<>();
    /**
     * 其他用户
     */
    private List<Contact> otherMembers = new ArrayList<>();
    private String TAG = "SlidingGroupMember1Adapter";

    private Context context;

    private GroupInfo groupInfo;

    public SlidingGroupMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example with 2 on the mic, 3 queued and 10 others: position 4 gives queued index 2, and
     * position 5 gives others index 0. A position at or past the combined size throws from the
     * last list's get.
     */
    private Contact getMember(int position) {
        Contact member;
        if (position < onMicMembers.size()) {
            member = onMicMembers.get(position);
        } else if (position < onMicMembers.size() + queuedMembers.size()) {
            member = queuedMembers.get(position - onMicMembers.size());
        } else {
            member = otherMembers.get(position - onMicMembers.size() - queuedMembers.size());
        }
        return member;
    }

    public List<Contact> getOnMicMembers() {
        return onMicMembers;
    }

    public void setGroupInfo(GroupInfo mGroupInfo) {
        this.groupInfo = mGroupInfo;
    }

    public void setOnMicMembers(List<Contact> onMicMembers) {
        // A null argument keeps the previous list instead of clearing it.
        if (onMicMembers != null) {
            this.onMicMembers = onMicMembers;
        }
    }

    public void setMembers(List<Contact> onMicMembers, List<Contact> queuedMembers, List<Contact> members) {
        setOtherMembers(members);
        setOnMicMembers(onMicMembers);
        setQueuedMembers(queuedMembers);
    }

    public List<Contact> getQueuedMembers() {
        return queuedMembers;
    }

    public void setQueuedMembers(List<Contact> queuedMembers) {
        if (queuedMembers != null) {
            this.queuedMembers = queuedMembers;
        }
    }

    public List<Contact> getOtherMembers() {
        return otherMembers;
    }

    public void setOtherMembers(List<Contact> otherMembers) {
        if (otherMembers != null) {
            this.otherMembers = otherMembers;
        }
    }

    @Override
    public int getCount() {
        // Logs the on-mic count on every call while that count is non-zero.
        if (onMicMembers.size() > 0) {
            LogUtils.logDebug(TAG, "副麦人数为:" + onMicMembers.size());
        }
        return onMicMembers.size() + queuedMembers.size() + otherMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SlidingGroupMemberViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_sliding_group_members, null);
            viewHolder = new SlidingGroupMemberViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SlidingGroupMemberViewHolder) view.getTag();
        }
        // toIndex is the first position past the queued section. These are the same bounds as in
        // getMember, so the label matches the list the member comes from.
        int toIndex = onMicMembers.size() + queuedMembers.size();
        if (position < onMicMembers.size()) {
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setTextColor(context.getResources().getColor(R.color.color_f70d0e));
            viewHolder.tv_desc.setText("(上麦)");
        } else if (position >= onMicMembers.size() && position < toIndex) {
            viewHolder.tv_desc.setVisibility(View.VISIBLE);
            viewHolder.tv_desc.setTextColor(context.getResources().getColor(R.color.color_0abea3));
            viewHolder.tv_desc.setText("(排麦)");
        } else {
            // Every branch sets visibility because a recycled row may still show the label from a
            // previous position.
            viewHolder.tv_desc.setVisibility(View.GONE);
        }
        Contact member = getMember(position);
        viewHolder.tv_name.setText(member.getNickName());
        // The display options are chosen by the member's sex value.
        ImageLoader.getInstance().displayImage(member.getPhoto(), viewHolder.icon, BBApplication.getDisplayOptions(member.getSex()));
        // Set on every bind so every recycled row is reset to the same state.
        viewHolder.item_line.setVisibility(View.VISIBLE);
        viewHolder.iv_member_state.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

}
