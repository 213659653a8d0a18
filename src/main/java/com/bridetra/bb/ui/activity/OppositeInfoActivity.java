/*
 * Shows another user's profile and the actions available for them. onCreate reads the target id
 * from the intent, finishing if it is absent, records whether the caller was friend verification
 * or a channel, and dispatches event 101 through BBCoreController. The reply arrives in
 * onMessageEvent, which parses the user and relation, rebuilds the more popup, fills the views and
 * sets loaded. handleClick, the popup listeners and onActivityResult then act on isFriend,
 * inChannel and oppositeUserId. Deleting a friend is confirmed in an action sheet, and its reply,
 * event 40, switches the page back to the non-friend state.
 */
package com.bridetra.bb.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ViewAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;

import java.util.HashMap;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * 其他人信息页面
 */
public class OppositeInfoActivity extends BaseActivity {
    private static final String TAG = "OppositeInfoActivity";
    /**
     * Extra keys read in onCreate; EXTRA_OBJ_ID is required and is also used as the key when
     * launching PersonalChatActivity.
     */
    public static final String EXTRA_OBJ_ID = "OBJ_ID";
    public static final String EXTRA_IS_FROM = "IS_FROM";
    public static final String EXTRA_ENTER_CHANNEL = "enter_channel";

    private ContactManager mContactManager;
    private BBCoreController sessionModule;
    @InjectView(R.id.iv_back) ImageView iv_back;
    @InjectView(R.id.iv_bg) ImageView iv_bg;
    @InjectView(R.id.iv_sexicon) ImageView iv_sexicon;
    @InjectView(R.id.iv_more) ImageView iv_more;
    @InjectView(R.id.iv_icon) CircleImageView iv_icon;
    @InjectView(R.id.tv_name) TextView tv_name;
    @InjectView(R.id.tv_id) TextView tv_id;
    @InjectView(R.id.tv_sign) TextView tv_sign;
    @InjectView(R.id.bt_add) Button bt_add;
    @InjectView(R.id.view_title) View view_title;
    private Window window;
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Stays null until a 101 reply with exeStatus "1" arrives; updateView and the popup content
     * depend on it.
     */
    private User oU;//对方用户的Bean
    /**
     * Gates the more button: popupView is only inflated once the reply is handled, so showing the
     * popup earlier would have no content.
     */
    private boolean loaded = false;
    boolean isFriend;
    String oppositeUserId;
    private boolean fromVerify;
    private boolean inChannel=false;
    /**
     * Holds the contact's remark, or the nickname when the remark is blank; it is passed as the
     * starting text to the remark editor.
     */
    String remark = "";

    /**
     * 初始化更多按钮的弹出
     */
    private void initPopupView() {
        // Inflates a fresh popupView on every call, so calling it again after the relation changes
        // relabels the items and rebinds their listeners.
        window = getWindow();
        popupView = View.inflate(this, R.layout.popupview_add, null);
        TextView tv_add=(TextView)popupView.findViewById(R.id.tv_addfriend);
        TextView tv_scan=(TextView)popupView.findViewById(R.id.tv_scan);
        TextView tv_gap=(TextView)popupView.findViewById(R.id.tv_gap);
        // A friend gets remark-edit and delete items; anyone else gets a single report item, with
        // the second item and the gap hidden.
        if (isFriend){
            tv_add.setText("修改备注");
            tv_scan.setText("删除好友");
        }else {
            tv_add.setText("\t\t\t\t举\t\t报\t\t\t\t");
            tv_scan.setVisibility(View.GONE);
            tv_gap.setVisibility(View.GONE);
        }
        tv_add.setOnClickListener(new RemarkOrReportClickListener(this));
        tv_scan.setOnClickListener(new DeleteFriendClickListener(this));
    }

    /**
     * 更新界面
     */
    @SuppressLint("ResourceAsColor")
    private void updateView() {
        // The button reads "send message" for a friend or for one's own profile, and is greyed
        // when inside a channel. For one's own profile the text is switched back to "add friend"
        // in the greyed style. The styling is visual only; handleClick re-checks isFriend,
        // inChannel and the ids.
        if (isFriend || oU.getUserId().equals(AppPrefs.getUserId()) ) {
            //信息为自己或者朋友
            bt_add.setVisibility(View.VISIBLE);
            bt_add.setText("发消息");
            if (inChannel) {
                // 频道内无法和好友私聊
                bt_add.setBackgroundResource(R.drawable.btn_add_ban);
                bt_add.setTextColor(getResources().getColor(R.color.color_9a9a9a));
            }
            if (oU.getUserId().equals(AppPrefs.getUserId())) {
                // 自己不能加自己为好友
                bt_add.setBackgroundResource(R.drawable.btn_add_ban);
                bt_add.setTextColor(getResources().getColor(R.color.color_9a9a9a));
                bt_add.setText("加为好友");
            }


        } else {
            bt_add.setText("加为好友");
            bt_add.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(oU.getBgPicture(),iv_bg, BBApplication.getDisplayOptions(3));
        ImageLoader.getInstance().displayImage(oU.getPhoto(),
                iv_icon, BBApplication.getDisplayOptions(Integer.valueOf(oU.getSex())));
        // A stored contact remark takes precedence over the nickname. A remark of "  " trims to
        // empty, so the nickname is shown and copied into remark.
        Contact c= mContactManager.getContact(oppositeUserId);
        if (c!=null){
            remark=c.getRemark();
        }
        if(remark!=null&&!TextUtils.isEmpty(remark.trim())){
            tv_name.setText(remark);
        }else{
            remark=oU.getNickName();
            tv_name.setText(oU.getNickName());
        }
        tv_id.setText("BB号:" + oU.getUserId());
        String temp=oU.getSignature();
        // A null or empty signature is replaced by placeholder text.
        if (TextUtils.isEmpty(temp)){
            temp="我很懒,什么也没留下";
        }
        tv_sign.setText(temp);
        // Sex "1" selects icon_nan; any other value selects icon_nv.
        if (oU.getSex().equals("1")) {
            iv_sexicon.setImageResource(R.drawable.icon_nan);
        } else {
            iv_sexicon.setImageResource(R.drawable.icon_nv);
        }

    }

    /**
     * 显示popupWindow
     */
    private void showPopupWindow() {
        // A new window is built on each show and is not focusable, so touches outside it reach the
        // activity, whose onTouchEvent dismisses it. It is placed at the top right, 10dp from the
        // edge, with y equal to the content top plus the title height, so with a content top of 0
        // and a 48px title it opens at y 48, just below the title bar.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        int margin = DensityUtil.dip2px(this, 10);
        int y = window.findViewById(android.R.id.content).getTop();
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.showAtLocation(view_title, Gravity.TOP | Gravity.RIGHT, margin, y + view_title.getHeight());
        ViewAnimator.zoomIn(popupView, 100, 0);
    }


    /** Dismiss屏幕上显示的的PopupWindow */
    final void dismissPopupWindow() {
        // Does nothing when no popup has been created or it is already hidden, so callers can
        // invoke it without checking.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void registerListener() {
        BBCoreController.getInstance().register(this);
    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance().unregister(this);
    }

    @Override
    public void onMessageEvent(Object sender,int what, Object body) {
        // Events with any other code are ignored.
        switch (what) {
            case 101:
                if (body!=null) {
                    JSONObject object = (JSONObject) body;
                    LogUtils.logInfo(TAG, object.toJSONString());
                    // Only exeStatus "1" fills the page; any other status shows the server's
                    // errMsg, and a null body is skipped.
                    if (object.getString("exeStatus").equals("1")) {
                        oU = JSON.parseObject(object.getString("user"), User.class);
                        // relationType "1" marks a friend. The popup is rebuilt before updateView,
                        // and loaded is set afterwards, so the more button only opens once its
                        // content matches the relation.
                        isFriend= object.getString("relationType").equals("1");
                        initPopupView();
                        updateView();
                        loaded = true;
                        // For a friend, the fetched profile is copied into a Contact and
                        // dispatched as event 77.
                        if (isFriend) {
                            Contact contact = new Contact();
                            contact.setSex(Integer.valueOf(oU.getSex()));
                            contact.setNickName(oU.getNickName());
                            contact.setUserId(oU.getUserId());
                            contact.setBgPicture(oU.getBgPicture());
                            contact.setPhoto(oU.getPhoto());
                            contact.setSignature(oU.getSignature());
                            contact.setAge(oU.getAge());
                            sessionModule.dispatchToModules(77, contact);
                        }
                        // When opened from friend verification, the profile is also sent as a
                        // FriendVerify, event 75, owned by the current user.
                        if (fromVerify) {
                            FriendVerify verify = new FriendVerify();
                            verify.setOwer_id(AppPrefs.getUserId());
                            verify.setContact_number(oU.getUserId());
                            verify.setContact_bg_uri(oU.getBgPicture());
                            verify.setContact_gender(oU.getSex());
                            verify.setContact_nick_name(oU.getNickName());
                            verify.setContact_portrait_uri(oU.getPhoto());
                            verify.setContact_signture(oU.getSignature());
                            sessionModule.dispatchToModules(75, verify);
                        }
                    } else {
                        DensityUtil.showToast(OppositeInfoActivity.this, object.getString("errMsg"));
                    }
                }
                break;
            // Reply to the delete request sent by DeleteConfirmListener. On success it dispatches
            // 103 with the removed id, switches to the non-friend popup and button, and finishes
            // any open PersonalChatActivity.
            case 40:
                if (body!=null) {
                    if (((JSONObject) body).getString("exeStatus").equals("1")) {
                        DensityUtil.showToast(OppositeInfoActivity.this, "删除成功");
                        BBCoreController.getInstance().dispatchToModules(103, oppositeUserId);
                        isFriend = false;
                        initPopupView();
                        updateView();
                        ActivityStackManager.getInstance().finishActivityByClass(PersonalChatActivity.class);
                    }
                    else
                        DensityUtil.showToast(OppositeInfoActivity.this, "删除好友失败");
                }
                break;
        }

    }

    @OnClick({ R.id.iv_back, R.id.iv_more, R.id.bt_add })
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.iv_more:
                // Ignored until the profile reply has been handled.
                if (loaded) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showPopupWindow();
                    }
                }
                break;
            case R.id.bt_add:
                // Checks run in order: a friend inside a channel only gets a toast; a friend opens
                // private chat and this page finishes; a non-friend who is oneself gets a toast;
                // otherwise ChangeTextActivity opens with 42 passed as an extra, not as a request
                // code, so no result returns here.
                dismissPopupWindow();
                if(isFriend && inChannel) {
                    DensityUtil.showToast(OppositeInfoActivity.this, "在频道内，无法和好友私聊");
                }else if (isFriend) {
                    Intent intent = new Intent(OppositeInfoActivity.this, PersonalChatActivity.class);
                    intent.putExtra(EXTRA_OBJ_ID, oppositeUserId);
                    startIntentAndFinish(intent);
                } else {
                    if (AppPrefs.getUserId().equals(oppositeUserId)) {
                        DensityUtil.showToast(this, "不能添加自己为好友");
                        return;
                    }
                    Intent in = new Intent(this, ChangeTextActivity.class);
                    in.putExtra("requestCode",42);
                    in.putExtra("second_parameter",oppositeUserId);
                    startIntent(in);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 86 from the remark editor is handled; the returned content replaces the
        // displayed name.
        if (resultCode == Activity.RESULT_OK && requestCode == 86 && data != null) {
            String str = data.getStringExtra("content");
            tv_name.setText(str);
            DensityUtil.showToast(getApplicationContext(), "修改备注成功!");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, and injection has to
        // follow it so the views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_opposite_info);
        ButterKnife.inject(this);
        mContactManager = ContactManager.getInstance();
        sessionModule = BBCoreController.getInstance();
        Intent intent = getIntent();
        // Without a target id the page closes before any request is sent.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_OBJ_ID))) {
            ActivityStackManager.getInstance().finishTopActivity();
            return;
        }
        oppositeUserId = intent.getStringExtra(EXTRA_OBJ_ID);
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_IS_FROM))) {
            fromVerify = intent.getStringExtra(EXTRA_IS_FROM).equals("FriendsVerifyActivity");
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_ENTER_CHANNEL))) {
            inChannel = intent.getStringExtra(EXTRA_ENTER_CHANNEL).equals("ChannelInfoActivity");
        }
        // The profile request carries the current user's id and the viewed user's id; its reply
        // comes back to onMessageEvent as event 101.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", AppPrefs.getUserId());
        map.put("friends_id", oppositeUserId);
        sessionModule.dispatchToModules(101, map);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity closes an open popup before normal handling.
        dismissPopupWindow();
        return super.onTouchEvent(event);
    }

    @OnTouch({ R.id.iv_back, R.id.iv_more, R.id.bt_add })
    public boolean onViewTouch(View v, MotionEvent event) {
        // Sends touches on the three buttons through onTouchEvent, so touching them also closes
        // the popup. The returned value decides whether the touch is consumed, and false lets the
        // view's click still fire.
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity's window goes away.
        dismissPopupWindow();
        super.onDestroy();
    }

    /**
     * Static nested class holding the activity explicitly. It acts only while the user is still a
     * friend, showing a confirmation sheet that cannot be dismissed by touching outside it.
     */
    static class DeleteFriendClickListener implements View.OnClickListener {
        final OppositeInfoActivity activity;

        DeleteFriendClickListener(OppositeInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissPopupWindow();
            if (activity.isFriend) {
                new ActionSheetDialog(activity)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .setTitle("删除好友后，双方将无法再进行对话,同时会将您从对方的好友列表中删除")
                        .addSheetItem("删除好友", ActionSheetDialog.SheetItemColor.Red,
                                new DeleteConfirmListener(this)).show();
            }
        }

        static class DeleteConfirmListener implements OnItemClickListener {
            final DeleteFriendClickListener parent;

            DeleteConfirmListener(DeleteFriendClickListener parent) {
                this.parent = parent;
            }

            /**
             * The sheet has a single item, so which is not examined; the delete request carries
             * the viewed user's id.
             */
            @Override
            public void onItemClick(int which) {
                BBCoreController.getInstance().dispatchToModules(40, parent.activity.oppositeUserId);
            }
        }
    }

    /**
     * A friend opens ChangeTextActivity for result 86 with the current remark, which
     * onActivityResult handles; anyone else opens ReportActivity with the target id under USER_ID.
     */
    static class RemarkOrReportClickListener implements View.OnClickListener {
        final OppositeInfoActivity activity;

        RemarkOrReportClickListener(OppositeInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.dismissPopupWindow();
            if (activity.isFriend) {
                Intent i = new Intent(activity, ChangeTextActivity.class);
                i.putExtra("requestCode", 86);
                i.putExtra("second_parameter", activity.oppositeUserId);
                i.putExtra("requestText", activity.remark);
                activity.startIntentForResult(i, 86);
                activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
            } else {
                Intent i = new Intent(activity, ReportActivity.class);
                i.putExtra("USER_ID", activity.oppositeUserId);
                activity.startIntent(i);
            }
        }
    }
}
