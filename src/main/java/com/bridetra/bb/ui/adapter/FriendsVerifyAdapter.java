/*
 * Shows a list of friend requests, one row each, with name, message, avatar, time and either
 * agree/refuse buttons or a handled label depending on the request's status. getView recycles rows
 * through ViewHolder, rebinds the holder to the current FriendVerify, and sets visibility from the
 * status string. Taps on the row or its buttons reach a static FriendVerifyCallback with one of
 * three action codes, so one callback is shared by every adapter instance. Touches on those views
 * are forwarded to the hosting BaseActivity's onTouchEvent.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.bb.util.DateUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;

import java.util.List;

public class FriendsVerifyAdapter extends ArrayAdapter<FriendVerify> {
    private Context context;
    /**
     * getView reads rows from this field, while the row count comes from ArrayAdapter, which keeps
     * the list passed to the constructor.
     */
    private List<FriendVerify> friendVerifies;
    /**
     * Action codes sent to the callback: AGREE for tv_agree, REFUSE for tv_refuse, DETAIL for a
     * tap anywhere on the row.
     */
    public static final int ACTION_AGREE = 0x1;
    public static final int ACTION_REFUSE = 0x2;
    public static final int ACTION_DETAIL = 0x3;

    /**
     * Static, so it is shared by all adapters and holders; while it is null, taps are ignored.
     */
    static FriendVerifyCallback listener;

    public FriendsVerifyAdapter(Context context, int resource, List<FriendVerify> objects) {
        super(context, resource, objects);
        this.context = context;
        this.friendVerifies = objects;

    }

    public static FriendVerifyCallback getListener() {
        return FriendsVerifyAdapter.listener;
    }

    public List<FriendVerify> getFriendVerifies() {
        return friendVerifies;
    }

    /**
     * Although this is an instance method, it writes the static field, replacing the callback for
     * every adapter instance.
     */
    public void setListener(FriendVerifyCallback friendVerifyCallback) {
        FriendsVerifyAdapter.listener = friendVerifyCallback;
    }

    public void setFriendVerifies(List<FriendVerify> friendVerifies) {
        this.friendVerifies = friendVerifies;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A holder is built once per inflated row and kept as the view's tag; recycled rows reuse
        // it instead of searching for views again.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.activity_friend_request_item, null);
            holder = new ViewHolder(context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both status areas are hidden first because a recycled row may still show the previous
        // item's state; a status other than "0", "1" or "2" leaves both hidden.
        holder.ll_request.setVisibility(View.GONE);
        holder.tv_handle.setVisibility(View.GONE);

        // The holder is repointed at the item now shown, so click handlers report this row's
        // request and not the one the row was first built for.
        holder.setVerify(friendVerifies.get(position));

        holder.tv_name.setText(holder.verify.getContact_nick_name());
        holder.tv_desc.setText(holder.verify.getMsg_content());

        // Status "0" is pending and shows the agree/refuse buttons, "1" shows the agreed label and
        // "2" shows the refused label.
        if (holder.verify.getMsg_status().equals("0")) {
            holder.ll_request.setVisibility(View.VISIBLE);
        } else if(holder.verify.getMsg_status().equals("1")){
            holder.tv_handle.setVisibility(View.VISIBLE);
            holder.tv_handle.setText("已同意");
        }else if(holder.verify.getMsg_status().equals("2")){
            holder.tv_handle.setVisibility(View.VISIBLE);
            holder.tv_handle.setText("已拒绝");
        }

        // The gender string is parsed with Integer.valueOf to pick the avatar's display options; a
        // non-numeric value throws NumberFormatException.
        ImageLoader.getInstance().displayImage(holder.verify.getContact_portrait_uri(), holder.icon,
                BBApplication.getDisplayOptions(
                        Integer.valueOf(holder.verify.getContact_gender())));

        holder.tv_time.setText(holder.verify.getMsg_time());
        // The DateUtils result replaces the raw text set on the line above; msg_time must parse as
        // a long or Long.valueOf throws.
        holder.tv_time.setText(DateUtils.formatShortDate(Long.valueOf(holder.verify.getMsg_time())));

        return convertView;
    }


    static class ViewHolder {
        @InjectView(R.id.tv_time)
        TextView tv_time;
        @InjectView(R.id.icon)
        CircleImageView icon;
        @InjectView(R.id.tv_desc)
        TextView tv_desc;
        @InjectView(R.id.rl_item)
        RelativeLayout rl_item;
        @InjectView(R.id.tv_refuse)
        TextView tv_refuse;
        @InjectView(R.id.ll_request)
        LinearLayout ll_request;
        @InjectView(R.id.tv_handle)
        TextView tv_handle;
        @InjectView(R.id.tv_agree)
        TextView tv_agree;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        private Context context;
        public   FriendVerify verify;

        /**
         * Injection fills the annotated fields first; the context must be a BaseActivity because
         * onViewTouch casts it.
         */
        public ViewHolder(Context context, View view) {
            ButterKnife.inject(this, view);
            this.context = context;
        }

        public void setVerify(FriendVerify verify) {
            this.verify = verify;
        }

        @OnClick({R.id.rl_item, R.id.tv_refuse, R.id.tv_agree})
        public void handleClick(View view) {
            switch (view.getId()) {
                case R.id.rl_item:
                    if(listener != null)
                        listener.onFriendVerifyAction(this.verify,ACTION_DETAIL);
                    break;
                case R.id.tv_refuse:
                    if(listener != null)
                        listener.onFriendVerifyAction(this.verify, ACTION_REFUSE);
                    break;
                case R.id.tv_agree:
                    if(listener != null)
                        listener.onFriendVerifyAction(this.verify, ACTION_AGREE);
                    break;
            }
        }

        @OnTouch({R.id.rl_item, R.id.tv_refuse, R.id.tv_agree})
        public boolean onViewTouch(View view, MotionEvent event) {
            return ((BaseActivity) context).onTouchEvent(event);
        }
    }

}
