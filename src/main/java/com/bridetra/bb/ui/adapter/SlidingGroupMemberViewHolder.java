/*
 * Holds the views of one group member row, filled from the inflated row by ButterKnife in the
 * constructor.
 */
package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.R;
import com.bridetra.libs.widget.CircleImageView;

class SlidingGroupMemberViewHolder {

    /**
     * 描述
     */
    @InjectView(R.id.tv_desc)
    TextView tv_desc;

    /**
     * 分割线
     */
    @InjectView(R.id.item_line)
    View item_line;

    /**
     * 用户名称
     */
    @InjectView(R.id.tv_member_name)
    TextView tv_name;

    /**
     * 用户状态
     */
    @InjectView(R.id.iv_member_state)
    ImageView iv_member_state;

    /**
     * 头像
     */
    @InjectView(R.id.img_member_icon)
    CircleImageView icon;

    /**
     * The view must be the inflated item_sliding_group_members row, since every annotated id is a
     * required view and binding fails if one is absent.
     */
    public SlidingGroupMemberViewHolder(View view) {
        ButterKnife.inject(this, view);
    }

}
