/*
 * Shows the members of one group in a list, with a loading view until the member data arrives.
 * onCreate reads the group from the intent, injects the views, shows the loading state and
 * dispatches two requests carrying the group id through BBCoreController; the list is filled when
 * onMessageEvent receives event 45. A popup menu built from the popupview_add layout offers adding
 * members and, when the member status is 2, a second entry; both open AddGroupMemberActivity with
 * a different mode value. Touches on the title, list or more button dismiss the popup, and tapping
 * a member opens its profile in OppositeInfoActivity.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.ui.adapter.GroupMemberAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

import java.util.ArrayList;

/**
 * @description 频道成员列表
 */
public class GroupMemberActivity extends BaseActivity {

    /**
     * Fields marked with InjectView are filled by ButterKnife.inject in onCreate and are null
     * before that call.
     */
    @InjectView(R.id.rl_view_title)
    RelativeLayout viewTitle;
    @InjectView(R.id.lv_group_members)
    ListView lvGroupMembers;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_member_title)
    TextView tvMemberTitle;
    private GroupMemberAdapter adapter;
    private BBCoreController core;
    private PopupWindow popupWindow;
    private View popupView;
    private Window window;
    /**
     * Read from the EXTRA_GROUP extra; every method that uses it runs only after onCreate has
     * checked that it is not null.
     */
    GroupInfo groupInfo;
    public static final String TAG10 = "GroupMemberActivity";
    @InjectView(R.id.view_loading)
    View viewLoading;
    private View headerView;
    @InjectView(R.id.img_more)
    ImageView imgMore;
    /**
     * Forwarded unchanged to each OppositeInfoActivity started from the list.
     */
    private String enterChannel;
    public static final String EXTRA_ENTER_CHANNEL = "enter_channel";
    public static final String EXTRA_GROUP = "group";

    private void showMemberOptions(final Contact contact) {
        if (groupInfo.getOwnerId().equals(AppPrefs.getUser().getUserId())) {
            if (contact.getUserId().equals(AppPrefs.getUser().getUserId())) {
                Intent intent = new Intent(this, OppositeInfoActivity.class);
                intent.putExtra("OBJ_ID", contact.getUserId());
                intent.putExtra(EXTRA_ENTER_CHANNEL, enterChannel);
                startActivity(intent);
            } else {
                ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
                dialog.setCancelable(false).setCanceledOnTouchOutside(false);
                dialog.addSheetItem("降为普通成员", ActionSheetDialog.SheetItemColor.Blue, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                    }
                });
                dialog.addSheetItem("查看资料", ActionSheetDialog.SheetItemColor.Blue, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startIntent(new Intent(GroupMemberActivity.this, OppositeInfoActivity.class).putExtra("OBJ_ID", contact.getUserId()).putExtra(EXTRA_ENTER_CHANNEL, "ChannelInfoActivity"));

                    }
                });
                dialog.show();
            }
        } else {
            Intent intent = new Intent(this, OppositeInfoActivity.class);
            intent.putExtra("OBJ_ID", contact.getUserId());
            intent.putExtra(EXTRA_ENTER_CHANNEL, enterChannel);
            startActivity(intent);
        }
    }

    private void initList() {
        tvMemberTitle.setText("频道成员");
        adapter = new GroupMemberAdapter(this);
        // The header is added before setAdapter, so the list wraps the adapter and list position 0
        // belongs to the header.
        lvGroupMembers.addHeaderView(headerView);
        lvGroupMembers.setAdapter(adapter);
    }

    /**
     * Builds the popup content once in onCreate; showPopupMenu wraps this same view in a new
     * PopupWindow each time it is shown.
     */
    private void initPopupMenu() {
        window = this.getWindow();
        popupView = View.inflate(this, R.layout.popupview_add, null);

        TextView tvAdd = (TextView) popupView.findViewById(R.id.tv_addfriend);
        TextView tvScan = (TextView) popupView.findViewById(R.id.tv_scan);
        TextView viewGap = (TextView) popupView.findViewById(R.id.tv_gap);

        tvAdd.setText("添加成员");
        tvScan.setVisibility(View.GONE);
        viewGap.setVisibility(View.GONE);
        // The second entry and its gap start hidden and are shown, relabelled for removing
        // members, only when the member status is 2.
        if (groupInfo.getMemberStatus() == 2) {
            viewGap.setVisibility(View.VISIBLE);
            tvScan.setVisibility(View.VISIBLE);
            tvScan.setText("踢出成员");
        }

        // The popup is dismissed before navigating; mode 1 is sent for adding members.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupMenu();
                Intent intent = new Intent(GroupMemberActivity.this, AddGroupMemberActivity.class);
                intent.putExtra("grou_member", 1);
                intent.putExtra("group", groupInfo);
                startIntent(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
            }
        });

        // Same target activity as the add entry, but with mode 2 under the same extra key.
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupMenu();
                Intent intent = new Intent(GroupMemberActivity.this, AddGroupMemberActivity.class);
                intent.putExtra("grou_member", 2);
                intent.putExtra("group", groupInfo);
                startIntent(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_no);

            }
        });

    }

    /**
     * The popup is not focusable, so touches still reach the activity's views, which dismiss it
     * through onTouch.
     */
    private void showPopupMenu() {
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        int x;
        int y;
        // The x offset is measured from the right edge because of Gravity.RIGHT, giving a 10dp
        // margin; on a density of 3 that is 30px.
        x = DensityUtil.dip2px(this, 10.0F);
        int top = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // y places the popup just below the title bar: with the content area starting at 72px and
        // a 144px title, y is 216.
        y = top + viewTitle.getHeight();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(viewTitle, Gravity.RIGHT | Gravity.TOP, x, y);
        ViewAnimator.zoomIn(popupView, 100L, 0L);
    }

    /**
     * 隐藏并销毁popup
     */
    final void dismissPopupMenu() {
        // Safe to call before any popup exists or after it has closed; it only acts on a popup
        // that is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * The list and the loading view are toggled together so exactly one of them is visible.
     */
    private void showLoading() {
        lvGroupMembers.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
    }

    private void showMemberList() {
        lvGroupMembers.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.GONE);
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
    public void onMessageEvent(Object initiativeModule, int what, Object obj) {
        // Any event code other than 45 is ignored.
        switch (what) {
            // group member list loaded
            case 45:
                showMemberList();
                // A non-null payload replaces the adapter's contacts; a null one keeps the current
                // data and only refreshes the list.
                if (obj != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Contact> contacts = (ArrayList<Contact>) obj;
                    adapter.setContacts(contacts);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.rl_view_title})
    public void handleClick(View view) {
        // The title bar id is bound here but falls to default, so a click on it does nothing
        // beyond the touch handling.
        switch (view.getId()) {
            case R.id.img_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.img_more:
                // The more button toggles the popup: a second press closes it instead of opening
                // another.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopupMenu();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before the content view is set, so it comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // The header is inflated before initList runs, since initList adds it to the list.
        headerView = View.inflate(this, R.layout.layout_member_head, null);
        core = BBCoreController.getInstance();
        Intent intent = getIntent();
        groupInfo = intent.getParcelableExtra(EXTRA_GROUP);
        enterChannel = intent.getStringExtra(EXTRA_ENTER_CHANNEL);
        // Without a group the activity is finished at once and none of the views are injected.
        if (groupInfo == null) {
            DensityUtil.showToast(this, "群组信息错误");
            ActivityStackManager.getInstance().finishActivity(this);
        } else {
            // Injection must come before showLoading, initPopupMenu and initList, which all use
            // injected views.
            ButterKnife.inject(this);
            showLoading();
            // Both requests carry the group id; the member list comes back asynchronously through
            // onMessageEvent, which switches from loading to the list.
            core.dispatchToModules(50, groupInfo.getGId());
            core.dispatchToModules(33, groupInfo.getGId());
            initPopupMenu();
            initList();
            imgMore.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing would otherwise stay attached to the destroyed activity's window.
        dismissPopupMenu();
    }

    @OnItemClick(R.id.lv_group_members)
    public void onFriendsItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position 0 is the header, added without data, so it yields null and shows the failure
        // toast; position 1 maps to the adapter's first contact.
        Contact contact = (Contact) lvGroupMembers.getItemAtPosition(position);
        if (contact != null) {
            startActivity(new Intent(this, OppositeInfoActivity.class).putExtra("OBJ_ID", contact.getUserId()).putExtra(EXTRA_ENTER_CHANNEL, enterChannel));
        } else {
            DensityUtil.showToast(this, "查看好友信息失败:(");
        }
    }

    @OnTouch({R.id.rl_view_title, R.id.img_more, R.id.lv_group_members})
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so clicks and item clicks on the same views
        // still fire after the popup is dismissed.
        dismissPopupMenu();
        return false;
    }
}
