/*
 * Shows channel search results as rows with a picture, name and channel ID. It reuses the same row
 * layout and 64dp full-width row size as the user search list. Rows are recycled through a
 * ButterKnife-bound ViewHolder held in each view's tag.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.SearchGroup;

import java.util.List;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.bridetra.libs.widget.CircleImageView;

public class SearchResultListGroupInfoAdapter extends ArrayAdapter<SearchGroup> {

	private Context context;
	/**
	 * getView reads this list. ArrayAdapter's row count comes from the constructor's list, and
	 * setGroups replaces only this reference.
	 */
	private List<SearchGroup> groups;
	private AbsListView.LayoutParams itemLayoutParams;
	private int itemHeight;

	public SearchResultListGroupInfoAdapter(Context context, int resource, List<SearchGroup> objects) {
		super(context, resource, objects);
		this.context = context;
		this.groups = objects;
		itemHeight = DensityUtil.dpToPx(this.context, 64);
		// -1 is full width. 64dp is converted to pixels once, for example 192px at density 3.
		itemLayoutParams = new AbsListView.LayoutParams(-1, itemHeight);
	}

	public List<SearchGroup> getGroups() {
		return groups;
	}

	public void setGroups(List<SearchGroup> groups) {
		this.groups = groups;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.search_result_item, null);
			// Only new rows get the shared layout params. Recycled rows keep the ones they were
			// given.
			convertView.setLayoutParams(itemLayoutParams);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SearchGroup bean = groups.get(position);
		// Unlike the user list, the picture loads with the image loader's default options.
		ImageLoader.getInstance().displayImage(bean.getPhoto(), viewHolder.icon);
		viewHolder.tv_name.setText(bean.getName());

		// The group ID is shown after a fixed label.
		viewHolder.tv_id.setText("频道ID:" + bean.getGroupId());
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tv_id)
		TextView tv_id;

		@InjectView(R.id.icon)
		CircleImageView icon;

		@InjectView(R.id.tv_name)
		TextView tv_name;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
