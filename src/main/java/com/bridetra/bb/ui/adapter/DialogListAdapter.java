/*
 * Lists text items for a dialog from an insertion-ordered map of item key to text. A row's
 * position is its place in that order, and its item id is its key. Rows get a middle or bottom
 * background, and a divider line that is hidden on the first row.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.res.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class DialogListAdapter extends BaseAdapter {

    /**
     * Keys stay in first-insertion order, so putting an existing key again replaces its text
     * without moving it.
     */
    private LinkedHashMap<Integer, String> items = new LinkedHashMap<>();

    private Context context;

    public DialogListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Walks the whole map counting entries, and returns an empty string when position is past the
     * end.
     */
    public String getItemText(int position) {
        int i = 0;
        String text = "";
        for (Map.Entry<Integer, String> stringEntry : items.entrySet()) {
            if (i == position) {
                text = stringEntry.getValue();
            }
            i++;
        }
        return text;
    }

    /**
     * Resolves the string resource id and stores the text under itemType.
     */
    public void addItem(int itemType, int id) {
        putItem(itemType, context.getString(id));
    }

    public void putItem(Integer key, String value) {
        items.put(key, value);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // Yields the key at that ordinal, or -1 when position is out of range.
        int i = 0;
        long id = -1;
        for (Map.Entry<Integer, String> entry : items.entrySet()) {
            if (i == position) {
                id = entry.getKey();
                break;
            } else {
                i++;
            }
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_list_item, null);
        }
        if (items.size() != 0) {
            RelativeLayout rl_select_item = (RelativeLayout) view.findViewById(R.id.rl_select_item);
            View view_line = view.findViewById(R.id.view_line);
            //判断点位，如果是顶
            if (position == 0) {
                rl_select_item.setBackgroundResource(R.drawable.selector_del_bg_mid);
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            //如果是底
            if (position == items.size() - 1) {
                rl_select_item.setBackgroundResource(R.drawable.selector_del_bg_down);
            } else {
                rl_select_item.setBackgroundResource(R.drawable.selector_del_bg_mid);
            }
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setText(getItemText(position));
        }
        return view;
    }
}
