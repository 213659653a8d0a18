/*
 * Shows one group's details and lets the user act on it, driven by messages through the
 * BBCoreController singleton. onCreate takes the GroupInfo passed in the "group_info" extra, binds
 * views and draws them. Each onResume dispatches message 31 with the group id, and onMessageEvent
 * turns the type-31 reply into a new GroupInfo that replaces the groupInfo field before the views
 * are redrawn. Clicks open other screens with that groupInfo. Leaving goes through a confirmation
 * sheet that sets exitRequested and dispatches 36, and a successful reply closes this screen and
 * GroupChatActivity.
 */
package com.bridetra.bb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.widget.MySpecialItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;

import java.util.HashMap;
import java.util.Map;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * The injected fields are package-visible because GroupInfoActivity$$ViewInjector assigns them
 * directly, and they stay null until onCreate has called ButterKnife.inject.
 */
public class GroupInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_exit)
    TextView tv_exit;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_edit)
    TextView tv_edit;
    @InjectView(R.id.msi_group_nickname)
    MySpecialItemView msi_group_nickname;
    @InjectView(R.id.msi_group_qr_code)
    MySpecialItemView msi_group_qr_code;
    @InjectView(R.id.msi_member)
    MySpecialItemView msi_member;
    @InjectView(R.id.msi_report)
    MySpecialItemView msi_report;
    @InjectView(R.id.tv_bb_number)
    TextView tv_bb_number;
    @InjectView(R.id.civ_head)
    CircleImageView civ_head;
    @InjectView(R.id.rl_head)
    RelativeLayout rl_head;
    @InjectView(R.id.iv_sex)
    ImageView iv_sex;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.tv_desc)
    TextView tv_desc;
    @InjectView(R.id.cb_hinder_news)
    CheckBox cb_hinder_news;
    @InjectView(R.id.ll_cb)
    LinearLayout ll_cb;
    @InjectView(R.id.ll_interval)
    LinearLayout ll_interval;

    private PopupWindow popupWindow;
    private GroupMemberManager dataStore;

    /**
     * 群信息
     */
    GroupInfo groupInfo;
    /**
     * Set only by ExitConfirmListener, just before it dispatches message 36. While this is false,
     * onMessageEvent ignores type-36 replies.
     */
    boolean exitRequested;
    /**
     * 事件调度器
     */
    BBCoreController eventBus;
    /**
     * Local group store. updateMemberViews reads the cached mute setting from it by group id.
     */
    private GroupManager groupInfoDao;
    /**
     * showHintDialog replaces this with a new Dialog on every call, and HintOkClickListener
     * dismisses whichever instance it holds at click time.
     */
    Dialog hintDialog;
    private String tag = "GroupInfoActivity";

    private static final String logTag = "GroupInfoActivity";


    /**
     * The four role fields are final with no initializer, so the constructor must assign them.
     */
    public GroupInfoActivity() {
        exitRequested = false;
        this.adminRole = 1;
        this.ownerRole = 1;
        this.memberRole = 2;
        this.guestRole = 3;

    }

    /**
     * Needs groupInfo set and the views injected. An empty signature shows a fixed placeholder
     * text instead. For a count of 12 the member row reads the member label followed by "(12)".
     * ImageLoader loads the icon into civ_head asynchronously.
     */
    private void bindGroupInfo() {
        tv_name.setText(groupInfo.getGName());
        tv_desc.setText(TextUtils.isEmpty(groupInfo.getGSignature()) ? "群主很懒，什么也没留下" : groupInfo.getGSignature());
        msi_member.showLeftText().setText("群成员(" + groupInfo.getMemberCount() + ")");
        msi_group_nickname.showRightText().setText(groupInfo.getGNickName());

        ImageLoader.getInstance().displayImage(groupInfo.getGIcon(), civ_head, BBApplication.getDisplayOptions(1));

    }

    /**
     * True only when the stored user id equals the group's owner id. equals is called on the prefs
     * value, so that id must be present.
     */
    private boolean isOwner() {
        return AppPrefs.getUserId().equals(groupInfo.getOwnerId());
    }

    @Override
    public void registerListener() {
        BBCoreController.getInstance().register(this);
    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance().unregister(this);
    }

    /**
     * Only message types 31 and 36 are handled, and any other type passes through the switch
     * untouched. Both cases cast message to a fastjson JSONObject and treat an exeStatus of "1" as
     * success.
     */
    @Override
    public void onMessageEvent(Object sender, int messageType, Object message) {

        JSONObject respJson;
        String exeStatus;
        switch (messageType) {
            case 31:
                if (message != null) {
                    respJson = (JSONObject) message;
                    LogUtils.logInfo(tag, "Groupinfo=" + respJson.toJSONString());
                    exeStatus = respJson.getString("exeStatus");
                    if ("1".equals(exeStatus)) {
                        GroupInfo gi = new GroupInfo();
                        // The group fields come from the nested "group" object, while nickName,
                        // memberCnt and relationType come from the top level of the reply.
                        JSONObject returnGroupInfo = (JSONObject) respJson.get("group");
                        String bgPicture = returnGroupInfo.getString("bgPicture");
                        String groupId = returnGroupInfo.getString("groupId");
                        String maxCount = returnGroupInfo.getString("maxCount");
                        String name = returnGroupInfo.getString("name");
                        String ownerId = returnGroupInfo.getString("ownerId");
                        String photo = returnGroupInfo.getString("photo");
                        String signature = returnGroupInfo.getString("signature");
                        String status = returnGroupInfo.getString("status");
                        String nickName = respJson.getString("nickName");
                        String memberCnt = respJson.getString("memberCnt");
                        String relationType = respJson.getString("relationType");

                        gi.setGName(name);
                        gi.setGIcon(photo);
                        gi.setGBgPic(bgPicture);
                        gi.setOwnerId(ownerId);
                        gi.setGId(groupId);
                        gi.setGSignature(signature);
                        gi.setGNickName(nickName);
                        // memberCnt and relationType must be numeric strings, because parseInt
                        // throws on null or non-digits. relationType becomes memberStatus, which
                        // updateMemberViews maps to the exit and edit controls.
                        gi.setMemberCount(Integer.parseInt(memberCnt));
                        gi.setMemberStatus(Integer.parseInt(relationType));

                        // The new GroupInfo goes out as message 78 and its name is broadcast as 91
                        // before it replaces the field. The field must be replaced before the two
                        // redraw calls, since both read this.groupInfo.
                        eventBus.dispatchToModules(78, gi);
                        eventBus.broadcast(91, name);
                        this.groupInfo = gi;
                        updateMemberViews();
                        bindGroupInfo();
                    } else {
                        // On failure the previous groupInfo stays and only the exit control is
                        // hidden.
                        DensityUtil.showToast(this, "加载群信息失败!");
                        tv_exit.setVisibility(View.GONE);
                    }
                }
                break;
            case 36:
                // Handled only after this screen has asked to exit. On success the group id goes
                // out as message 90 under key "group_id", then this activity and any open
                // GroupChatActivity are finished. On failure the reply's errMsg is shown.
                if (exitRequested && message != null) {
                    respJson = (JSONObject) message;
                    LogUtils.logInfo("GroupInfoActivity", "exit group =" + respJson.toJSONString());
                    exeStatus = respJson.getString("exeStatus");
                    if ("1".equals(exeStatus)) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("group_id", groupInfo.getGId());
                        eventBus.dispatchToModules(90, map);
                        ActivityStackManager.getInstance().finishActivity(this);
                        ActivityStackManager.getInstance().finishActivityByClass(GroupChatActivity.class);
                    } else {
                        DensityUtil.showToast(this, respJson.getString("errMsg"));
                    }
                    LogUtils.logDebug(tag, respJson.toJSONString());
                }
        }
    }

    /**
     * Maps the box to the group's setting: checked gives 0 and unchecked gives 1, the same mapping
     * updateMemberViews reads back. setChecked in updateMemberViews fires this listener when the
     * state changes, so loading a cached setting can also dispatch message 84.
     */
    @OnCheckedChanged(R.id.cb_hinder_news)
    public void checkChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            groupInfo.setSetting(0);
        else
            groupInfo.setSetting(1);
        LogUtils.logInfo("GroupInfoActivity", groupInfo.toString());
        if (groupInfo != null) {
            eventBus.dispatchToModules(84, groupInfo);
        }
    }


    /**
     * One handler serves every clickable view, choosing a branch by view id. Each launching branch
     * passes groupInfo as a Parcelable made by PG.convertParcelable.
     */
    @OnClick({R.id.ll_cb, R.id.tv_edit, R.id.msi_report, R.id.rl_head,
            R.id.msi_member, R.id.msi_group_qr_code, R.id.msi_group_nickname, R.id.iv_back, R.id.tv_exit})
    public void handlerClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_cb:

                break;
            case R.id.tv_edit:
                intent = new Intent(this, GroupInfoEditActivity.class);
                intent.putExtra("group_info", PG.convertParcelable(groupInfo));
                this.startIntent(intent);
                break;
            case R.id.msi_report:
                String groupId = groupInfo.getGId();
                // The report screen opens only for a non-empty group id.
                if (!TextUtils.isEmpty(groupId)) {
                    intent = new Intent(this, ReportActivity.class);
                    intent.putExtra("GROUP_ID", groupId);
                    this.startIntent(intent);
                }
                break;
            case R.id.rl_head:
                break;
            case R.id.msi_group_qr_code:
                intent = new Intent(this, GenerateQRCodeActivity.class);
                intent.putExtra("GROUP_INFO", PG.convertParcelable(groupInfo));
                this.startIntent(intent);
                break;
            case R.id.msi_group_nickname:
                // onActivityResult matches on request code 43. The current nickname text is sent
                // as the starting text and the group id as second_parameter.
                intent = new Intent(this, ChangeTextActivity.class);
                intent.putExtra("requestCode", 43);
                intent.putExtra("requestText", msi_group_nickname.showRightText().getText());
                intent.putExtra("second_parameter", groupInfo.getGId());
                this.startIntentForResult(intent, 43);
                this.overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;
            case R.id.msi_member:
                intent = new Intent(this, GroupMemberActivity.class);
                intent.putExtra("group", PG.convertParcelable(groupInfo));
                this.startIntent(intent);
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.tv_exit:
                // Back presses and outside touches cannot dismiss the sheet. Its title depends on
                // member status 2, and ExitConfirmListener dispatches the exit only for other
                // statuses.
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).init();
                actionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(false);
                if (groupInfo.getMemberStatus() == 2) {
                    actionSheetDialog.setTitle("您确定解散该群吗?");
                } else {
                    actionSheetDialog.setTitle("您确定退出该群吗?");
                }
                actionSheetDialog.addSheetItem("确认", ActionSheetDialog.SheetItemColor.Blue, new ExitConfirmListener(this)).show();
                break;
        }

    }

    /**
     * Every bound view's touch goes to the activity's own onTouchEvent. A true result consumes the
     * touch, so the view's click or toggle does not happen.
     */
    @OnTouch({R.id.ll_cb, R.id.tv_edit, R.id.msi_report, R.id.rl_head, R.id.cb_hinder_news,
            R.id.msi_member, R.id.msi_group_qr_code, R.id.msi_group_nickname, R.id.iv_back, R.id.tv_exit})
    public boolean onViewTouch(View v, MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 43 is used, and only the displayed nickname
        // changes. onResume follows and dispatches message 31 again, which reloads groupInfo.
        if (resultCode == RESULT_OK && requestCode == 43) {
            if (data != null) {
                String ret = data.getStringExtra("content");
                msi_group_nickname.showRightText().setText(ret);
            }
        }
    }

    private final int ownerRole;
    private final int adminRole;
    private final int memberRole;
    private final int guestRole;

    /**
     * setContentView must come before ButterKnife.inject, and eventBus and groupInfoDao must be
     * set before updateMemberViews uses them. Exit and edit start hidden until the member status
     * decides them. Without a "group_info" extra the screen shows a toast and finishes instead of
     * drawing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupinfo);
        eventBus = BBCoreController.getInstance();
        groupInfoDao = GroupManager.getInstance();
        ButterKnife.inject(this);
        tv_exit.setVisibility(View.GONE);
        tv_edit.setVisibility(View.GONE);
        dataStore = GroupMemberManager.getInstance();
        groupInfo = getIntent().getParcelableExtra("group_info");
        if (groupInfo == null) {
            DensityUtil.showToast(this, "群组信息错误");
            ActivityStackManager.getInstance().finishActivity(this);
        } else {
            updateMemberViews();
            bindGroupInfo();
        }
    }


    /**
     * Asks for fresh group details on every resume. The reply comes back to onMessageEvent as type
     * 31.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String groupId = groupInfo.getGId();
        LogUtils.logInfo(tag, "groupId=" + groupId);
        eventBus.dispatchToModules(31, groupId);
    }

    /**
     * The local groupInfo is the cached copy from groupInfoDao, separate from this.groupInfo. With
     * no cached copy the check box keeps its current state. Member status 0 or 1 shows exit with
     * the leave-group text, and 2 shows edit and hides ll_interval. Any other status leaves exit
     * hidden and edit as it was.
     */
    private void updateMemberViews() {
        GroupInfo groupInfo = groupInfoDao.getGroup(this.groupInfo.getGId());
        if (groupInfo != null) {
            if (groupInfo.getSetting() == 0) {
                cb_hinder_news.setChecked(true);
            } else {
                cb_hinder_news.setChecked(false);
            }
        }

        // Number and sex are hidden for every status, and exit is reset to hidden before the
        // switch may show it again.
        tv_bb_number.setVisibility(View.GONE);
        iv_sex.setVisibility(View.GONE);
        tv_exit.setVisibility(View.GONE);
        switch (this.groupInfo.getMemberStatus()) {
            case 0:
                tv_exit.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
                tv_exit.setText("退出群组");
                break;
            case 1:
                tv_exit.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
                tv_exit.setText("退出群组");
                break;
            case 2:
                tv_edit.setVisibility(View.VISIBLE);
                tv_exit.setVisibility(View.GONE);
                ll_interval.setVisibility(View.GONE);
                break;
        }
        showHintDialog();
        // The right margin for the nickname's right-hand text comes from a dimension resource, and
        // the layout params are changed in place.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) msi_group_nickname.showRightText().getLayoutParams();
        param.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.right_textview_marginright), 0);
    }

    /**
     * Builds a fresh dialog from view_hint with MyAlertDialogStyle and wires its OK button to
     * dismiss it. updateMemberViews calls this every time it runs.
     */
    private void showHintDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_hint, null);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        hintDialog = new Dialog(this, R.style.MyAlertDialogStyle);
        hintDialog.setContentView(inflate);

        tv_ok.setOnClickListener(new HintOkClickListener(this));
    }

    /**
     * Reads hintDialog at click time, so it dismisses the dialog most recently built.
     */
    static class HintOkClickListener
            implements android.view.View.OnClickListener {
        final GroupInfoActivity activity;

        HintOkClickListener(GroupInfoActivity groupinfoactivity) {
            super();
            activity = groupinfoactivity;
        }

        public void onClick(View view) {
            activity.hintDialog.dismiss();
        }
    }

    /**
     * Runs when the confirm item is chosen. The index is ignored because the sheet has one item.
     * The request carries the group id plus the current user id under userIds. exitRequested is
     * set before message 36 is dispatched so the reply is not skipped, and nothing is sent when
     * member status is 2.
     */
    static class ExitConfirmListener
            implements OnItemClickListener {
        final GroupInfoActivity activity;

        ExitConfirmListener(GroupInfoActivity groupinfoactivity) {
            super();
            activity = groupinfoactivity;
        }

        public void onItemClick(int index) {
            HashMap hashmap = new HashMap();
            hashmap.put("groupId", activity.groupInfo.getGId());
            hashmap.put("userIds", AppPrefs.getUserId());
            if (activity.groupInfo.getMemberStatus() != 2) {
                activity.exitRequested = true;
                activity.eventBus.dispatchToModules(36, hashmap);
            }
        }
    }
}
