/*
 * Supplies one full-size ImageView per banner to a list-style widget, loading each picture by URL
 * through the shared image loader and passing taps to a BannerClickListener. With looping off it
 * shows exactly the list's items. With looping on it reports Integer.MAX_VALUE items and folds
 * every position back onto the list with a modulo, so the widget can keep scrolling.
 * setLoopEnabled returns the adapter so it can be chained after construction.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bridetra.res.BBApplication;
import com.bridetra.bb.data.model.Bunner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 可无限循环的滑动广告
 * 构造时提供Context和List
 */
public class BannerAdapter extends BaseAdapter {

    private Context context;

    private List<Bunner> banners;

    private boolean loopEnabled;

    /**
     * Captured once in the constructor, and stays 0 when the list passed in is null. The loop
     * modulo keeps using this size even if the list later changes.
     */
    private int bannerCount;
    BannerClickListener clickListener;

    public BannerAdapter(Context context, List<Bunner> banners) {
        this.context = context;
        this.banners = banners;
        if (banners != null) {
            bannerCount = banners.size();
        }
        loopEnabled = false;
    }

    /**
     * Example with three banners and looping on: position 7 gives 7 % 3 = 1, the second banner.
     */
    private int getRealPosition(int position) {
        if (loopEnabled) {
            return position % bannerCount;
        } else {
            return position;
        }
    }

    public BannerAdapter setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
        return this;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes the looping list practically endless.
        return loopEnabled ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the banner.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        BannerViewHolder holder;
        if (view == null) {
            holder = new BannerViewHolder();
            holder.image = new ImageView(context);
            view = holder.image;
            holder.image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);

        } else {
            holder = (BannerViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage(
                banners.get(getRealPosition(position)).getPicUrl(),
                holder.image,
                BBApplication.getDisplayOptions(8));

        // Set again on every bind so a recycled view reports its current position. That is the raw
        // adapter position, which with looping on can lie far past the list size.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBannerClick(position);
            }
        });
        return view;
    }
}
