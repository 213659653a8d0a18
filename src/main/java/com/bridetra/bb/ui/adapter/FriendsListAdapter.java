/*
 * Shows a list of contacts with avatar and nickname, reusing recycled rows through a
 * ButterKnife-bound ViewHolder. The adapter is generic, but getView casts every item to Contact,
 * so the list must hold Contact objects.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.libs.widget.CircleImageView;

import java.util.List;

public class FriendsListAdapter<T> extends ArrayAdapter<T>
{
    private Context context;
    private List<T> items;
    private RelativeLayout container;

    public FriendsListAdapter(Context context, int resource, List<T> itemsList)
    {
        super(context, resource, itemsList);
        this.context = context;
        this.items = itemsList;
    }

    public List<T> getItems()
    {
        return items;
    }

    public void setItems(List<T> items)
    {
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        if (convertView == null)
        {
            // View.inflate with a non-null root attaches the item layout to container and returns
            // container, so convertView is that container holding the row.
            container = (RelativeLayout) View.inflate(context, R.layout.fragment_contacts, null);
            convertView = View.inflate(context, R.layout.fragment_contacts_item, container);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both separators are hidden first because a recycled row may carry either one; the last
        // row then shows the full-width separator and every other row the partial one.
        holder.view_part.setVisibility(View.GONE);
        holder.view_whole.setVisibility(View.GONE);

        if (position == items.size() - 1)
            holder.view_whole.setVisibility(View.VISIBLE);
        else
            holder.view_part.setVisibility(View.VISIBLE);

        Contact item = (Contact) items.get(position);
        holder.tv_name.setText(item.getNickName());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getPhoto()
                , holder.icon, BBApplication.getDisplayOptions(item.getSex()));
        
        return convertView;
    }

    static class ViewHolder
    {
        @InjectView(R.id.view_part) View view_part;
        @InjectView(R.id.tv_name) TextView tv_name;
        @InjectView(R.id.view_whole) View view_whole;
        @InjectView(R.id.icon) CircleImageView icon;

        public ViewHolder(View container)
        {
            ButterKnife.inject(this, container);
        }
    }
}
