/*
 * Shows one group-chat participant slot: avatar, nickname and a small state icon. The icon depends
 * on whether the contact is the signed-in user, and on GroupChatActivity.isRunning, a static flag
 * shared by every slot and the activity. It also depends on the highlighted and locked states.
 * setContact fills or blanks the slot, setLocked and setPlaying refresh the icon, and a tap on the
 * user's own unlocked slot flips the shared flag before the listener is told.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.util.AppPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;

/**
 * 群聊窗口，说话放点
 */
public class TalkerView extends LinearLayout implements View.OnClickListener {

    @InjectView(R.id.civ_talker_icon)
    CircleImageView civ_talker_icon;
    @InjectView(R.id.tv_talker_name)
    TextView tv_talker_name;
    @InjectView(R.id.civ_talker_state)
    CircleImageView civ_talker_state;
    @InjectView(R.id.rl_talker)
    RelativeLayout rl_talker;

    Contact contact;
    private Context context;
    /**
     * Whether setContact marked this slot as highlighted; a highlighted slot ignores lock changes
     * to its own locked field.
     */
    private boolean highlighted;
    private ContactClickListener2 listener;
    private String currentUserId;
    /**
     * When true, setPlaying does nothing and taps no longer toggle the shared flag; only setLocked
     * changes it.
     */
    private boolean locked;

    public TalkerView(Context context) {
        this(context, null);
    }

    public TalkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        inflate(this.context, R.layout.view_talker, this);

        ButterKnife.inject(this);
        // Read once at construction; each slot compares its contact's id against this value.
        currentUserId = AppPrefs.getUserId();
        // Injection must run before this line, since rl_talker is null until ButterKnife assigns
        // it.
        rl_talker.setOnClickListener(this);
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact, boolean highlighted) {
        if (contact != null) {
            this.contact = contact;
            setVisibility(View.VISIBLE);
            this.highlighted = highlighted;
            if (contact.getUserId().equals(currentUserId)) {
                civ_talker_state.setVisibility(View.VISIBLE);
                // While the shared flag is set, the icon keeps whatever image it already shows;
                // only the paused image is forced here.
                if (!GroupChatActivity.isRunning) {
                    civ_talker_state.setImageResource(R.drawable.zanting);
                }
            } else {
                civ_talker_state.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(contact.getPhoto(), civ_talker_icon,
                    BBApplication.getDisplayOptions(contact.getSex()));

            tv_talker_name.setText(contact.getNickName());
            if (highlighted) {
                civ_talker_icon.setBorderColor(getResources().getColor(R.color.color_e21956));
            } else {
                civ_talker_icon.setBorderColor(getResources().getColor(R.color.color_ffffff));
                tv_talker_name.setCompoundDrawables(null, null, null, null);
            }

        } else {
            this.contact = null;
            this.highlighted = false;
            tv_talker_name.setCompoundDrawables(null, null, null, null);
            ImageLoader.getInstance().displayImage(null, civ_talker_icon,
                    BBApplication.getDisplayOptions(2));
            // A null contact blanks the slot, but INVISIBLE keeps its space in the row, so
            // neighbouring slots do not shift.
            setVisibility(View.INVISIBLE);
        }
    }

    public void setOnTalkerListener(ContactClickListener2 listener) {
        this.listener = listener;
    }

    public void setPlaying(boolean isPlaying) {
        if (!locked) {
            GroupChatActivity.isRunning = isPlaying;
            // Needs a non-null contact, so setContact with a contact must come before any call;
            // the static flag is written even though the icon only changes for the user's own
            // slot.
            if (contact.getUserId().equals(currentUserId)) {
                civ_talker_state.setVisibility(View.VISIBLE);
                if (!isPlaying) {
                    civ_talker_state.setImageResource(R.drawable.zanting);
                }
            } else {
                civ_talker_state.setVisibility(View.GONE);
            }
        }
    }

    public void setLocked(boolean isLocked) {
        if (contact != null) {
            if (isLocked) {
                // A locked slot that is not highlighted shows the jinmai image; a highlighted one
                // instead re-applies the current playing state.
                if (!highlighted) {
                    civ_talker_state.setVisibility(View.VISIBLE);
                    civ_talker_state.setImageResource(R.drawable.jinmai);
                } else {
                    setPlaying(GroupChatActivity.isRunning);
                }
            } else {
                if (contact.getUserId().equals(currentUserId)) {
                    civ_talker_state.setVisibility(View.VISIBLE);
                    if (!GroupChatActivity.isRunning) {
                        civ_talker_state.setImageResource(R.drawable.zanting);
                    }
                } else {
                    civ_talker_state.setVisibility(View.GONE);
                    // setPlaying runs before the locked field is updated below, so it still sees
                    // the previous lock state; if that was true, the call changes nothing.
                    setPlaying(GroupChatActivity.isRunning);
                }
            }
            // For a highlighted slot the locked field is left as it was; for example,
            // setLocked(true) on a highlighted slot keeps locked false.
            if (!highlighted) {
                this.locked = isLocked;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 先更新自己的状态，再通知监听者
        if (contact != null && !locked && contact.getUserId().equals(currentUserId)) {
            if (GroupChatActivity.isRunning) {
                civ_talker_state.setImageResource(R.drawable.zanting);
                GroupChatActivity.isRunning = false;
            } else {
                civ_talker_state.setImageResource(R.drawable.icon_speark);
                GroupChatActivity.isRunning = true;
            }
        }
        if (listener != null) {
            // The listener gets the flag after any toggle above, and it may receive a null contact
            // when the slot is empty.
            listener.onContactAction(this, contact, GroupChatActivity.isRunning, locked);
        }
    }
}
