/*
 * Lists group members from a replaceable contact list, showing each member's nickname and photo.
 * getView inflates a row only when none is recycled and caches its views in a ViewHolder stored as
 * the row's tag. setContacts swaps the whole list and triggers a redraw.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the list shows zero rows until setContacts is called.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();

    public GroupMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy; a null list would make getCount throw.
     */
    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_group_members_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Contact contact = contacts.get(position);
        holder.tv_name.setText(contact.getNickName());
        // The contact's sex value selects the display options used for the avatar image.
        ImageLoader.getInstance().displayImage(contact.getPhoto(),holder.icon, BBApplication.getDisplayOptions(contact.getSex()));
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.img_member_icon)
        CircleImageView icon;
        @InjectView(R.id.tv_member_type)
        TextView tv_memeber_type;
        @InjectView(R.id.tv_member_name)
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

}
