/*
 * Shows the contact list, a popup menu of add-friend, find-channel and scan actions, and a
 * delete-confirmation dialog. onCreate builds the header row, popup, list and dialog in that
 * order. The list is seeded from ContactManager and later refreshed through onMessageEvent, which
 * reacts to BBCoreController codes 63 and 40. A long press stores selectedContact and
 * deleteUserId. The confirm button sends code 40 with that id. The code-40 reply then removes the
 * stored contact from the adapter and forwards the id under code 103. The popup is dismissed on
 * pause, on list or title touches, and before any menu action.
 */
package com.bridetra.bb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.ui.adapter.FriendsListAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.DrawableUtil;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    private final String tag = "ContactsActivity";
    @InjectView(R.id.view_title)
    View        view_title;
    @InjectView(R.id.btn_back)
    TextView    btn_back;
    @InjectView(R.id.title)
    TextView    title;
    @InjectView(R.id.btn_right)
    TextView    btn_right;
    @InjectView(R.id.lv_friends)
    ListView    lv_friends;
    @InjectView(R.id.empty)
    TextView    empty;

    private View        bottomLine;

    /**
     * Contact list taken from ContactManager; updateEmptyView reads its size rather than the
     * adapter's, so the empty hint tracks adapter changes only if the adapter edits this same
     * list.
     */
    private List<Contact>                   contacts;
    private FriendsListAdapter<Contact>     friendsAdapter;
    private BBCoreController                messageCenter;

    /**
     * Set by a long press and read both by the confirm button and by the code-40 reply; cancel
     * clears selectedContact but leaves deleteUserId.
     */
    Contact                                 selectedContact;
    String                                  deleteUserId;
    Dialog                                  deleteDialog;

    private Window                          window;
    private View                            headerView;
    @InjectView(R.id.view_contact_loading)
    View                                    viewContactLoading;

    private ContactManager                  contactStore;

    /**
     * All three views get the same listener, and onClick branches on view id, so the order of the
     * arguments does not matter.
     */
    private void setClickListeners(TextView tv_addfriend, TextView tv_create_channel,
            TextView tv_find_channel) {
        tv_addfriend.setOnClickListener(this);
        tv_create_channel.setOnClickListener(this);
        tv_find_channel.setOnClickListener(this);
    }

    private View         popupView;
    private PopupWindow  popupWindow;

    @Override
    public void registerListener() {
        // Registering with the controller is what routes its events into onMessageEvent.
        BBCoreController.getInstance().register(this);

    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance().unregister(this);
    }

    @Override
    public void onMessageEvent(Object type, int code, Object obj) {
        switch (code) {
            // obj is cast to a contact list and replaces the adapter's contents; a null obj only
            // triggers a redraw of the current data.
            case 63: {
                if (obj != null) {
                    ArrayList<Contact> newContacts = (ArrayList<Contact>) obj;
                    LogUtils.logInfo(tag, "contact size" + newContacts.size());
                    friendsAdapter.clear();
                    friendsAdapter.addAll(newContacts);
                    friendsAdapter.notifyDataSetChanged();
                } else {
                    friendsAdapter.notifyDataSetChanged();
                }
                updateEmptyView();
                break;
            }
            // The reply is a JSON object whose "exeStatus" of "1" means the delete went through;
            // any other value shows a delete-failed toast and keeps the row.
            case 40:
                if (obj != null) {
                    JSONObject jsonObject = (JSONObject) obj;
                    String flag = jsonObject.getString("exeStatus");
                    if (flag.equals("1")) {
                        // 移除列表
                        if (selectedContact != null) {
                            friendsAdapter.remove(selectedContact);
                        }
                        // 发送通知
                        BBCoreController.getInstance().dispatchToModules(103, deleteUserId);
                    } else {
                        DensityUtil.showToast(BBApplication.getInstance().getApplicationContext(),
                                "删除好友失败");
                    }
                }
                // Runs for both outcomes so the empty hint and header bottom line match the
                // current list size.
                updateEmptyView();
                break;
        }
    }

    /**
     * The label and id pairs are crossed: the add-friend text sits on tv_create_channel,
     * find-channel on tv_find_channel's neighbour and scan on tv_addfriend. Each action is chosen
     * by id in onClick, so tv_create_channel opens AddFriendActivity and tv_addfriend opens the
     * scanner.
     */
    private void initPopupView(){
        window = getWindow();
        popupView = View.inflate(this, R.layout.popupview, null);
        TextView tv_addfriend = (TextView) popupView.findViewById(R.id.tv_create_channel);
        tv_addfriend.setText("添加好友");
        TextView tv_create_channel = (TextView) popupView.findViewById(R.id.tv_find_channel);
        tv_create_channel.setText("查找频道");
        TextView tv_find_channel = (TextView) popupView.findViewById(R.id.tv_addfriend);
        tv_find_channel.setText("扫一扫");
        setClickListeners(tv_find_channel, tv_addfriend, tv_create_channel);
    }

    private void initContactList() {
        title.setText("通讯录");
        Drawable drawable = DrawableUtil.getDrawable(R.drawable.selector_plus);
        btn_right.setCompoundDrawables(drawable, null, null, null);
        // bottomLine must already be found in onCreate before this call, since updateEmptyView
        // sets its visibility.
        contacts = contactStore.getContactList();
        updateEmptyView();
        friendsAdapter = new FriendsListAdapter<Contact>(this, 0, contacts);
        // The header is added before setAdapter, which older ListView versions require. It takes
        // position 0, which shifts every contact down by one.
        lv_friends.addHeaderView(headerView);
        lv_friends.setAdapter(friendsAdapter);
    }

    private void initDeleteDialog() {
        View view = View.inflate(this, R.layout.view_del_hint, null);
        ((TextView) view.findViewById(R.id.tv_notice)).setText(R.string.txt_hint_del_friend);
        TextView tv_del = (TextView) view.findViewById(R.id.tv_del);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        deleteDialog = new Dialog(this, R.style.MyAlertDialogStyle);
        deleteDialog.setContentView(view);
        // The confirm listener only sends the request and closes the dialog; removing the row
        // waits for the code-40 reply.
        tv_del.setOnClickListener(new DeleteConfirmClickListener(this));

        tv_cancel.setOnClickListener(new DeleteCancelClickListener(this));
    }

    private void showPopupWindow(){
        // A new PopupWindow is built on each show; the old one is dropped and only the newest is
        // tracked for dismissal.
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, false);
        int offx = DensityUtil.dpToPx(this, 10.0F);
        // Vertical offset is the content area's top plus the title bar's height, placing the menu
        // just under the title. Example: content top 75 px and title 120 px give 195 px. With
        // Gravity.RIGHT, offx puts it 10 dp in from the right edge.
        int offy = window.findViewById(android.R.id.content).getTop() + view_title.getHeight();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        popupWindow.showAtLocation(view_title, Gravity.TOP | Gravity.RIGHT, offx, offy);
        ViewAnimator.zoomIn(popupView, 100, 0);
    }

    /**
     * Safe to call when the popup was never created or is already hidden.
     */
    final void dismissPopupWindow(){
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
       }
    }
    
    /**
     * Empty list: hint shown, header bottom line hidden; any other size reverses both.
     */
    private void updateEmptyView(){
        int size = contacts.size();
        if(size == 0){
            empty.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }else if(size !=0 ){
            empty.setVisibility(View.GONE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        viewContactLoading.setVisibility(View.VISIBLE);
        lv_friends.setVisibility(View.GONE);
    }

    private void hideLoading() {
        viewContactLoading.setVisibility(View.GONE);
        lv_friends.setVisibility(View.VISIBLE);
    }

    /**
     * view_title is bound here but reaches the default branch, so its clicks do nothing; its
     * touches close the popup through onTouch.
     */
    @OnClick({ R.id.btn_back, R.id.btn_right, R.id.view_title })
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.btn_right:
                // The right button toggles the menu: a second tap while it is open closes it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                   showPopupWindow();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch closes the popup first, so the menu is not left over the screen after the
        // new activity returns.
        switch (v.getId()) {
            case R.id.tv_create_channel:
                dismissPopupWindow();
                this.startActivityClass(AddFriendActivity.class);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;
            case R.id.tv_find_channel:{
                dismissPopupWindow();
                Intent intent = new Intent(this, AddFriendActivity.class);
                intent.putExtra("isSearchGroup", true);
                startIntent(intent);
                overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;
            }
            case R.id.tv_addfriend:
                dismissPopupWindow();
                this.startActivityClass(MipcaActivityCapture.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.activity_contacts);
        // Injection needs the layout set just above; the injected fields are null before this
        // line.
        ButterKnife.inject(this);

        messageCenter = BBCoreController.getInstance();
        // Code 41 is sent with no payload before the list is built.
        messageCenter.dispatchToModules(41, null);
        contactStore = ContactManager.getInstance();

        // Shows the list and hides the loading view from the start.
        hideLoading();

        headerView = View.inflate(ContactsActivity.this, R.layout.fragment_contacts_head, null);
        View rl_group = headerView.findViewById(R.id.rl_group);
        bottomLine  = headerView.findViewById(R.id.bottom_line);
        rl_group.setVisibility(View.VISIBLE);
        rl_group.setOnClickListener(new GroupRowClickListener(this));
        LinearLayout ll_blank = (LinearLayout) headerView.findViewById(R.id.ll_blank);
        ll_blank.setVisibility(View.VISIBLE);
        TextView head = (TextView) headerView.findViewById(R.id.head);
        head.setHeight((int) getResources().getDimension(R.dimen.includ_title));
        // Popup and list setup use headerView and bottomLine found above, and initContactList
        // needs contactStore, so this order is required.
        initPopupView();
        initContactList();
        initDeleteDialog();
    }

    @OnItemClick(R.id.lv_friends)
    public void onFriendsItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Position 0 is the header row, which has no contact; the group row handles its own
        // clicks.
        if (pos == 0) {
            return;
        }
        // getItemAtPosition counts the header, so a tap on position 1 returns the first contact in
        // the list.
        Contact contact = (Contact) lv_friends.getItemAtPosition(pos);
        Intent intent = new Intent(this, PersonalChatActivity.class);
        intent.putExtra("OBJ_ID", contact.getUserId());
        startActivity(intent);
    }

    @OnItemLongClick(R.id.lv_friends)
    public boolean onFriendsItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Returning false for the header lets the press be treated as unhandled.
        if (pos == 0) {
            return false;
        }
        selectedContact = (Contact) lv_friends.getItemAtPosition(pos);
        deleteUserId = selectedContact.getUserId();
        // Returns true so the long press is consumed and no item click follows it.
        deleteDialog.show();
        return true;
    }
    
    @Override
    public void onPause() {
        // Closes the menu when the activity leaves the foreground, so it is not still open on
        // return.
        dismissPopupWindow();
        super.onPause();
    }
    
    @OnTouch({R.id.lv_friends, R.id.view_title})
    public boolean onTouch(View v, MotionEvent event) {
        dismissPopupWindow();
        // Returning the activity's onTouchEvent result decides whether the list or title still
        // receives the touch.
        return onTouchEvent(event);
    }

    static class GroupRowClickListener implements View.OnClickListener {
        final ContactsActivity activity ;
        GroupRowClickListener(ContactsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Starts the groups screen, then closes the popup if it is open.
            activity.startActivityClass(GroupsActivity.class);
            activity.dismissPopupWindow();
        }
    }

    static class DeleteConfirmClickListener implements View.OnClickListener {
        final ContactsActivity activity ;
        DeleteConfirmClickListener(ContactsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            LogUtils.logInfo("ContactsActivity", "delNumber=" + activity.deleteUserId);

            BBCoreController
                            .getInstance()
                            .dispatchToModules(
                                            40,
                                            activity.deleteUserId);
            // selectedContact is kept so the code-40 reply can remove that exact row.
            activity.deleteDialog.cancel();
    }
    }

    static class DeleteCancelClickListener implements View.OnClickListener {
        final ContactsActivity activity ;
        DeleteCancelClickListener(ContactsActivity activity_) {
        this.activity =activity_;
        }

        @Override
        public void onClick(View v) {
            // Clearing selectedContact means a later code-40 reply will not remove a row.
            activity.deleteDialog.dismiss();
            activity.selectedContact = null;
        }
    }
}
