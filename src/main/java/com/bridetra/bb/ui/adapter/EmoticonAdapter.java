/*
 * Shows a grid of emoticon images from a list of drawable ids. A tap reports the id together with
 * the name read from a second list at the same index. The column count is only stored and handed
 * back to callers.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridetra.res.R;

import java.util.ArrayList;

/**
 * 表情Adapter
 *
 */
public class EmoticonAdapter extends BaseAdapter {

    Context context;

    /**
     * 图片ID集合
     */
    private ArrayList<Integer> resIds;
    /**
     * 图片名字集合
     */
    ArrayList<String> names; 
    private int columnCount;

    /**
     * 点击监听器
     */
    EmoticonClickListener clickListener;

    public EmoticonAdapter(Context context, ArrayList<Integer> resIds,
                           ArrayList<String> names, int columnCount,
                           EmoticonClickListener listener) {
        this.context = context;
        this.resIds = resIds;
        this.names = names;
        this.columnCount = columnCount;
        this.clickListener = listener;
    }

    public int getColumnCount(){
        return this.columnCount;
    }

    public Integer getResId(int position){
        return resIds.get(position);
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return getResId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.emoticons_item, null);
            // The transparent background is applied only when the cell is first inflated.
            convertView.setBackgroundResource(R.color.trans);
        }
        // resIds and names are read at the same position, so the two lists must be parallel and
        // equally long.
        final int resId = resIds.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.item);
        iv.setImageResource(resId);

        // Rebound on each call so a recycled cell reports the emoticon now shown in it.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEmoticonClick(resId, names.get(position));
            }
        });

        return convertView;
    }

}
