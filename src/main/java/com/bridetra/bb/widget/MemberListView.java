/*
 * Builds a row of member head images under a label and a count. The constructor that takes a list
 * inflates the layout and registers a one-shot global-layout listener. Only when the container has
 * been measured does that listener size the heads from its width and height, then add one inflated
 * head per URL and mark the first as host. The context-only constructor inflates nothing and
 * leaves every view field null, so getView, setCount, setMemberHeads and the other getters need
 * the list constructor with a non-null list.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 成员列表View
 */
public class MemberListView {

    private View rootView;

    Context context;

    LinearLayout imageContainer;

    private TextView labelView;

    private TextView numberView;

    ArrayList<String> urls;

    /**
     * Number of heads the layout pass draws, taken from the list size at construction.
     */
    int count;

    public MemberListView(Context context, ArrayList<String> arrayList) {
        this.context = context;
        // A null list leaves count at zero and skips inflation, so rootView stays null.
        if (arrayList != null) {
            count = arrayList.size();
            urls = arrayList;
            initViews();
        }
    }

    public MemberListView(Context context) {
        this.context = context;
    }

    private void initViews() {
        rootView = View
                .inflate(context, R.layout.layout_member_list, null);
        imageContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_image_list);
        labelView = (TextView) rootView.findViewById(R.id.tv_label);
        numberView = (TextView) rootView.findViewById(R.id.tv_number);
        // Sizing needs the measured container, which exists only after layout, so the heads are
        // built in this callback and not here.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Unregistering first makes the listener run once, so later layout passes
                        // don't rebuild the row.
                        imageContainer.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        imageContainer.removeAllViews();
                        int containerWidth = imageContainer.getWidth();
                        int containerHeight = imageContainer.getHeight();
                        // By default each head is a square as tall as the container.
                        int itemWidth = containerHeight;
                        // With more than three heads the width is shared: subtract the 8dp gaps
                        // between heads, divide by count, then take off 10px. E.g. a 700px
                        // container, 4 heads and 8dp = 16px gives (700 - 48) / 4 - 10 = 153.
                        if (count > 3) {
                            itemWidth = (int) (((float) containerWidth - (count - 1)
                                    * com.mob.tools.utils.R.dipToPx(context, 8)) / count) - 10;
                        }

                        // Heads never grow taller than the container, so the square always fits
                        // the row.
                        if (itemWidth > containerHeight) {
                            itemWidth = containerHeight;
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                itemWidth, itemWidth);
                        // Every head, the first included, gets an 8dp left margin, and all heads
                        // share this one params object.
                        params.leftMargin = com.mob.tools.utils.R.dipToPx(context, 8);
                        for (int i = 0; i < count; i++) {
                            View view = View
                                    .inflate(
                                            context,
                                            R.layout.layout_channel_member_head,
                                            null);
                            TextView hostView = (TextView) view
                                    .findViewById(R.id.tv_channel_host);
                            // Only the head for the first URL shows the host label.
                            if (i == 0) {
                                hostView.setVisibility(View.VISIBLE);
                            } else {
                                hostView.setVisibility(View.GONE);
                            }
                            CircleImageView imageView = (CircleImageView) view.findViewById(R.id.civ_channel_head);
                            view.setLayoutParams(params);
                            ImageLoader.getInstance().displayImage(urls.get(i), imageView, BBApplication.getDisplayOptions(2));
                            imageContainer.addView(view);
                        }
                    }

                });
    }

    public View getView() {
        return rootView;
    }

    /**
     * Shows the given number in parentheses; it does not change count or the heads already drawn.
     */
    public void setCount(int count) {
        numberView.setText("(" + count + ")");
    }

    /**
     * Sets at most the first six head views already in the container to the launcher icon.
     */
    public void setMemberHeads(LinkedList<String> heads) {
        for (int i = 0; i < 6 && i < imageContainer.getChildCount(); i++) {
            ImageView iamgeView = (ImageView) imageContainer.getChildAt(i)
                    .findViewById(R.id.civ_channel_head);
            iamgeView.setImageResource(R.drawable.ic_launcher);
        }
    }

    /**
     * Height of the image row plus the label; both are zero until laid out.
     */
    public int getContainerHeight() {
        return imageContainer.getHeight() + labelView.getHeight();
    }

    public LinearLayout getImageContainer() {
        return imageContainer;
    }
}
