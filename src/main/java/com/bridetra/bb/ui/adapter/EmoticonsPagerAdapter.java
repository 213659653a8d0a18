/*
 * Splits the emoticon table into ViewPager pages of pageSize icons. Each page is shown as a grid
 * whose last cell is a delete entry keyed by DELETE_KEY. Each page's grid gets its own
 * EmoticonAdapter, given that page's icon ids, their codes, the page index and the shared click
 * listener.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.bridetra.res.R;
import com.bridetra.bb.util.EmoticonResources;

import java.util.ArrayList;

public class EmoticonsPagerAdapter extends PagerAdapter
{
    public static final String DELETE_KEY = "delete";
    private int pageSize;
    Context context;
    EmoticonClickListener listener;

    /**
     * emoticonIds and emoticonNames are read at the same index, so the two arrays must stay
     * aligned.
     */
    int[] emoticonIds = EmoticonResources.emoticonIcons;
    String[] emoticonNames = EmoticonResources.emoticonCodes;

    public EmoticonsPagerAdapter(Context context, EmoticonClickListener listener, int pageSize)
    {
        this.context = context;
        this.listener = listener;
        this.pageSize = pageSize;
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount()
    {
        // Rounds up so that a partial last page still counts: 50 icons with pageSize 20 give 3
        // pages.
        return (int) Math.ceil((double) emoticonIds.length/pageSize);
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        View emotionView = View.inflate(context, R.layout.emoticons_grid, null);
        emotionView.setBackgroundResource(R.color.trans);
        ArrayList<Integer> iconIds = null;
        ArrayList<String> codeNames = null;
        // Page 2 with pageSize 20 starts at index 40 and stops at 59 or at the table's end, so
        // with 50 icons it holds indexes 40 to 49.
        int curentFirstIndex = position * pageSize;
        iconIds = new ArrayList<Integer>();
        codeNames = new ArrayList<String>();
        for (int i = curentFirstIndex; i < curentFirstIndex + pageSize && i < emoticonIds.length; i++)
        {
            iconIds.add(emoticonIds[i]);
            codeNames.add(emoticonNames[i]);
        }
        //删除
        iconIds.add(R.drawable.emoticon_del);
        codeNames.add(DELETE_KEY);
        GridView gridView = (GridView) emotionView.findViewById(R.id.emoticons_grid);
        gridView.setAdapter(new EmoticonAdapter(context, iconIds, codeNames, position, listener));
        ((ViewPager) container).addView(emotionView);
        // The page view serves as its own key, which isViewFromObject compares by identity and
        // destroyItem removes.
        return emotionView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
