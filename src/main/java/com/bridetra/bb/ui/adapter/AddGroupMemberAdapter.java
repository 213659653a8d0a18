/*
 * Lists contacts with a checkbox each and keeps the checked ones in selectedUsers, a list that the
 * adapter and every row's ViewHolder share through the holder's parentAdapter reference. getView
 * sets each checkbox from that list. Checking or unchecking a box updates the list, reports the
 * new count through selectListener and redraws the rows. removeSelectedMembers then drops the
 * checked contacts from the displayed list and empties the selection.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.ui.callback.ProgressCallback;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.bb.util.AppPrefs;

import java.util.ArrayList;

public class AddGroupMemberAdapter extends BaseAdapter
{
    private static final String TAG = "AddGroupMemberAdapter";

    private Context context;
    private ArrayList<Contact> contacts;
    //添加的群组人
    ArrayList<Contact> selectedUsers;
    /**
     * Told the selection size after each change; it may stay null, and every call site checks for
     * that.
     */
    ProgressCallback selectListener;

    public AddGroupMemberAdapter(Context context)
    {
        this.context = context;
        contacts = new ArrayList<Contact>();
        selectedUsers = new ArrayList<Contact>();
    }
    
    public AddGroupMemberAdapter(Context context, ArrayList<Contact> contacts)
    {
        this(context);
        this.contacts = contacts;
    }
    
    public ArrayList<Contact> getSelectedUsers()
    {
        return selectedUsers;
    }
    
    public void setSelectListener(ProgressCallback listener)
    {
        this.selectListener = listener;
    }
    
    /**
     * A null or empty list is ignored, so the current selection stays; otherwise the given list
     * itself is stored, and later checkbox changes modify it directly.
     */
    public void setSelectedUsers(ArrayList<Contact> selectedUsers)
    {
        if (selectedUsers != null && selectedUsers.size() > 0)
        this.selectedUsers = selectedUsers;
    }
    
    public void removeSelectedMembers()
    {
        Contact contact;
        // Walks from the end so that removing index i never shifts the indexes still to be
        // visited; membership is decided by contains, which uses Contact.equals.
        for (int i = contacts.size() - 1; i >= 0; i--)
        {
            contact = contacts.get(i);
            if (selectedUsers.contains(contact))
            {
                contacts.remove(i);
            }
        }
        // The list is cleared before the listener is called, so the listener is told the count is
        // zero.
        selectedUsers.clear();
        if (selectListener != null)
            selectListener.onCountChanged(selectedUsers.size());
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount()
    {
        return contacts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Contact contact = contacts.get(position);
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_add_groupmember, null);
            holder = new ViewHolder(this, convertView, contact);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
            // The holder must get the row's contact before setChecked below, since setChecked can
            // fire checkChanged, which acts on holder.contact; with the new contact in place, that
            // callback only confirms the state already held in selectedUsers.
            holder.setContact(contact);
        }

        holder.tv_name.setText(contacts.get(position).getNickName());
        // The signed-in user's own row gets no checkbox, so they cannot select themselves.
        if (AppPrefs.getUserId().equals(contact.getUserId()))
        {
            holder.cb_add.setVisibility(View.GONE);
            holder.cb_add.setClickable(false);
        }
        else
        {
            holder.cb_add.setClickable(true);
            holder.cb_add.setVisibility(View.VISIBLE);
            holder.cb_add.setChecked(selectedUsers.contains(contact));
        }

        // Only the last row hides its divider.
        if (position == getCount() - 1)
            holder.view_part.setVisibility(View.GONE);
        else
            holder.view_part.setVisibility(View.VISIBLE);
        
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(contact.getPhoto()
                , holder.icon, BBApplication.getDisplayOptions(contact.getSex()));
        
        return convertView;
    }

    static class ViewHolder
    {
        final AddGroupMemberAdapter parentAdapter;

        @InjectView(R.id.tv_name) TextView tv_name;
        @InjectView(R.id.icon) CircleImageView icon;
        @InjectView(R.id.view_part) View view_part;
        @InjectView(R.id.cb_add) CheckBox cb_add;

        private Contact contact;

        public ViewHolder(AddGroupMemberAdapter adapter, View view, Contact contact)
        {
            this.parentAdapter = adapter;
            ButterKnife.inject(this, view);
            this.contact = contact;
        }

        public void setContact(Contact contact)
        {
            this.contact = contact;
        }

        @OnCheckedChanged(R.id.cb_add)
        public void checkChanged(CompoundButton btn, boolean isChecked)
        {
            // Drops one null entry, if any, before the add or remove.
            parentAdapter.selectedUsers.remove(null);
            if (isChecked)
            {
                // The contains checks keep each contact in the list at most once.
                if (!parentAdapter.selectedUsers.contains(contact))
                    parentAdapter.selectedUsers.add(contact);
            }
            else
            {
                if (parentAdapter.selectedUsers.contains(contact))
                    parentAdapter.selectedUsers.remove(contact);
            }
            LogUtils.logInfo(TAG, "selectUsers="+parentAdapter.selectedUsers.size());
            if (parentAdapter.selectListener != null)
                parentAdapter.selectListener.onCountChanged(parentAdapter.selectedUsers.size());
            parentAdapter.notifyDataSetChanged();
        }
    }
}
