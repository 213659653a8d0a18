/*
 * Builds a list of share targets, each a drawable icon with a string label, chosen by the type
 * passed to the constructor. The icon-to-label map keeps entries in insertion order, and a
 * parallel list of its keys gives lookup by position, so both keep the same length and order.
 * getItem and getIconId return the drawable id at a position, which identifies the chosen target.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.res.R;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 分享列表
 */
public class ShareAdapter extends BaseAdapter {

    /**
     * Type values for the constructor: TYPE_DEFAULT gives five entries, while TYPE_GROUP and
     * TYPE_BB give six each.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_BB = 2;
    private LinkedHashMap<Integer, Integer> iconToLabel;
    private LinkedList<Integer> iconIds;
    private Context context;

    public ShareAdapter(Context context, int type) {
        // Any other type leaves the map empty, and the adapter then shows no rows.
        iconToLabel = new LinkedHashMap<>(6);
        iconIds = new LinkedList<>();
        this.context = context;
        if (type == TYPE_GROUP) {
            iconToLabel.put(R.drawable.channel_share_grouplink, R.string.group_link);
            iconToLabel.put(R.drawable.channel_share_weixin, R.string.weixin);
            iconToLabel.put(R.drawable.channel_share_weixinfriend, R.string.weixin_friend);
            iconToLabel.put(R.drawable.channel_share_qq, R.string.qq);
            iconToLabel.put(R.drawable.channel_share_qqspace, R.string.qq_space);
            iconToLabel.put(R.drawable.channel_share_weibo, R.string.weibo);
        } else if (type == TYPE_DEFAULT) {
            iconToLabel.put(R.drawable.selector_share_weixin, R.string.weixin);
            iconToLabel.put(R.drawable.selector_share_weixinfriend, R.string.weixin_friend);
            iconToLabel.put(R.drawable.selector_share_qq, R.string.qq);
            iconToLabel.put(R.drawable.selector_share_qqspace, R.string.qq_space);
            iconToLabel.put(R.drawable.selector_share_weibo, R.string.weibo);
        } else if (type == TYPE_BB) {
            iconToLabel.put(R.drawable.selector_share_bbfriend, R.string.bb_friend);
            iconToLabel.put(R.drawable.selector_share_weixin, R.string.weixin);
            iconToLabel.put(R.drawable.selector_share_weixinfriend, R.string.weixin_friend);
            iconToLabel.put(R.drawable.selector_share_qq, R.string.qq);
            iconToLabel.put(R.drawable.selector_share_qqspace, R.string.qq_space);
            iconToLabel.put(R.drawable.selector_share_weibo, R.string.weibo);
        }
        // Copies the keys in map order, so entry n of iconIds is the nth row shown.
        for (Map.Entry<Integer, Integer> entry : iconToLabel.entrySet()) {
            iconIds.add(entry.getKey());
        }
    }

    /**
     * 获取position 处的iconID
     */
    public Integer getIconId(int position) {
        return iconIds.get(position);
    }

    @Override
    public int getCount() {
        return iconToLabel.size();
    }

    @Override
    public Object getItem(int position) {
        return getIconId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ShareViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ShareViewHolder(this);
            convertView = View.inflate(context, R.layout.share_item_view, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShareViewHolder) convertView.getTag();
        }
        viewHolder.icon.setImageResource(iconIds.get(position));
        // The map value is a string resource id, so setText(int) loads the localized label. Within
        // each type the keys are distinct drawable ids, so no entry is lost to a duplicate key.
        viewHolder.label.setText(iconToLabel.get(iconIds.get(position)));

        return convertView;
    }
}
