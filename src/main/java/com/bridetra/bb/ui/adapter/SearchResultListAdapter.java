/*
 * Shows user search results as fixed-height rows with an avatar, nickname and user number. Rows
 * are recycled through a ButterKnife-bound ViewHolder kept in each view's tag.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.User;

import java.util.List;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.bridetra.libs.widget.CircleImageView;

public class SearchResultListAdapter extends ArrayAdapter<User> {
	private Context context;
	/**
	 * getView reads rows from this list. ArrayAdapter takes its row count from the list passed to
	 * the constructor, and setUsers changes only this field.
	 */
	private List<User> users;
	private AbsListView.LayoutParams itemLayoutParams;
	private int itemHeight;

	public SearchResultListAdapter(Context context, int resource, List<User> objects) {
		super(context, resource, objects);
		this.context = context;
		this.users = objects;
		// A row is full width (-1) and 64dp tall, for example 128px at density 2. The layout
		// params are built once and shared by every new row.
		itemHeight = DensityUtil.dpToPx(this.context, 64);
		itemLayoutParams = new AbsListView.LayoutParams(-1, itemHeight);
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.search_result_item, null);
			// The params are set only on freshly inflated rows, because recycled rows already
			// carry them.
			convertView.setLayoutParams(itemLayoutParams);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		User bean = users.get(position);

		ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.icon,
				BBApplication.getDisplayOptions(Integer.valueOf(bean.getSex())));
		viewHolder.tv_name.setText(bean.getNickName());
		// The number is shown after a fixed label.
		viewHolder.tv_id.setText("BB号:" + bean.getUserId());

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.icon)
		CircleImageView icon;
		@InjectView(R.id.tv_id)
		TextView tv_id;
		@InjectView(R.id.tv_name)
		TextView tv_name;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
