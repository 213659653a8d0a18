/*
 * Shows a checkable list of contacts or channel members and, depending on the mode in the starting
 * Intent, returns the chosen contacts, sends an invitation request, or sends a request to remove
 * members from the channel. onCreate reads the mode and group, then setupHeader and initAdapter
 * build the title bar and list, and the adapter reports selection counts through
 * selectionListener, which relabels the right button. Pressing that button dispatches a request
 * through the BBCoreController singleton, and the reply comes back to onMessageEvent, which
 * updates the list, shows a toast and may close the screen. isKicking is set only by the removal
 * branch and gates handling of the removal reply.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.ui.adapter.AddGroupMemberAdapter;
import com.bridetra.bb.ui.callback.ProgressCallback;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 添加频道成员
 */
public class AddGroupMemberActivity extends BaseActivity
{
    /** 模式，0 选取成员界面 */
    public static final int MODE_PICK = 0;

    /** 模式，1 邀请人员界面 */
    public static final int MODE_INVITE = 1;
    
    /** 模式，2 踢出人员界面 */
    public static final int MODE_KICK = 2;
    
    /** 进入该界面的模式 */
    public static final String KEY_MEMBER_MODE = "grou_member";
    
    /**
     * KEY_GROUP must hold a serializable GroupInfo or the screen closes at once;
     * KEY_GROUP_SELECTED holds contacts to show as already selected in pick and invite modes.
     */
    public static final String KEY_GROUP_SELECTED = "group_selected";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_GROUP = "group";

    private static final String TAG4 = "AddGroupMemberActivity";

    @InjectView(R.id.btn_right)
    TextView btn_right;

    @InjectView(R.id.btn_back)
    TextView btn_back;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.empty)
    TextView empty;

    @InjectView(R.id.title_view)
    View title_view;

    @InjectView(R.id.lv_friends)
    ListView lv_friends;

    /**
     * Holds the rows and the selection; every request and reply handler reads the selected users
     * from it.
     */
    private AddGroupMemberAdapter adapter;

    /**
     * Read from KEY_MEMBER_MODE, with -1 when the extra is absent; it picks the list source, the
     * button text and what the right button does.
     */
    int mode;
    
    private GroupInfo group;
    private String groupId;
    
    /**
     * Preselected contacts from the Intent, null when the extra is missing; passed to the adapter
     * only in pick and invite modes.
     */
    private ArrayList<Contact> selectedContacts;
    
    /**
     * Becomes true once a removal request is dispatched; until then, message type 36 replies are
     * ignored.
     */
    private boolean isKicking;
    
    /**
     * The same BBCoreController singleton this screen registers with, used to send requests and
     * dispatch to modules.
     */
    private BBCoreController requestCenter;

    /**
     * Called by the adapter with the number of checked rows. Pick and invite label the button 完成
     * and any other mode 踢出; for example three checked rows in invite mode give a white 完成(3),
     * while zero gives a gray 完成 with no count.
     */
    private ProgressCallback selectionListener = new ProgressCallback()
    {
        @Override
        public void onCountChanged(int checkedNum)
        {
            String add = null;
            switch (mode)
            {
                case MODE_INVITE:
                case MODE_PICK:
                    add = "完成";
                    break;
                default:
                    add = "踢出";
                    break;
            }
            if (checkedNum > 0)
            {
                btn_right.setTextColor(getResources().getColor(R.color.white));
                btn_right.setText(add + "(" + checkedNum + ")");
            }
            else
            {
                btn_right.setTextColor(getResources().getColor(R.color.gray));
                btn_right.setText(add);
            }
        }
    };

    /**
     * 处理标题视图显示内容
     */
    private void setupHeader()
    {
        // The title is the same in every mode; only the right button and the empty view differ.
        title.setText("邀请BB好友");
        switch (mode)
        {
            case MODE_PICK:
                btn_right.setText("完成");
                // In pick mode this initial visibility is replaced right after by updateEmptyView
                // in initAdapter, which onCreate calls next.
                empty.setVisibility(View.VISIBLE);
                break;
            case MODE_INVITE:
                btn_right.setText("完成");
                // Gray marks that nothing is selected yet; onCountChanged turns it white once a
                // row is checked.
                btn_right.setTextColor(getResources().getColor(R.color.gray));
                break;
            case MODE_KICK:
                btn_right.setText("踢出");
                break;
        }
    }

    /**
     * 更新空视图
     */
    private void updateEmptyView()
    {
        // A null adapter counts as empty, so the empty view shows until a list with at least one
        // row is attached.
        if (adapter != null && !adapter.isEmpty())
        {
            empty.setVisibility(View.GONE);
        }
        else
        {
            empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化好友或成员列表适配器
     */
    private void initAdapter()
    {
        ArrayList<Contact> list = null;
        switch (mode)
        {
            case MODE_PICK:
            case MODE_INVITE:
                list = ContactManager.getInstance().getContactList();
                // The adapter gets its own ArrayList holding the contacts rather than the
                // manager's list object, so adding or removing rows in the adapter's list leaves
                // ContactManager's list unchanged.
                ArrayList<Contact> all = new ArrayList<Contact>();
                all.addAll(list);
                adapter = new AddGroupMemberAdapter(this, all);
                adapter.setSelectedUsers(selectedContacts);
                updateEmptyView();
                break;
            case MODE_KICK:
                list = GroupMemberManager.getInstance().getMembers();
                // Here the adapter receives the manager's own list object, and the empty view is
                // left as setupHeader set it.
                adapter = new AddGroupMemberAdapter(this, list);
                break;
        }
        // Set after the switch so both branches share the same count callback and button
        // relabelling.
        adapter.setSelectListener(selectionListener);
        lv_friends.setAdapter(adapter);
    }

    @Override
    public void registerListener()
    {
        // Registering with the controller is what routes replies to onMessageEvent;
        // unregisterListener undoes it.
        BBCoreController.getInstance().register(this);
    }

    @Override
    public void unregisterListener()
    {
        BBCoreController.getInstance().unregister(this);
    }

    @Override
    public void onMessageEvent(Object who, int messageType, Object data)
    {
        switch (messageType)
        {
            case 35:
                // 邀请成员回调
                dismissProgress();
                if (data != null)
                {
                    JSONObject json = (JSONObject) data;
                    LogUtils.logInfo(TAG4, json.toJSONString());
                    // Only a status equal to the string 1 counts as success; a missing or
                    // different status leads to the failure toast.
                    if ("1".equals((String) json.get("exeStatus")))
                    {
                        // The selection is copied into a new list before removeSelectedMembers
                        // runs, so the list dispatched as message 79 is a separate object from the
                        // adapter's.
                        ArrayList<Contact> selected = adapter.getSelectedUsers();
                        ArrayList<Contact> newList = new ArrayList<Contact>();
                        newList.addAll(selected);
                        requestCenter.dispatchToModules(79, newList);
                        adapter.removeSelectedMembers();
                        DensityUtil.showToast(this, "邀请BB好友成功");
                    }
                    else
                    {
                        DensityUtil.showToast(this, "邀请BB好友失败");
                    }
                    updateEmptyView();
                }
                break;
            case 36:
                // 踢出成员回调
                dismissProgress();
                // Replies are acted on only after this screen has sent a removal request from
                // handleClick.
                if (data != null && isKicking)
                {
                    JSONObject json = (JSONObject) data;
                    if ("1".equals((String) json.get("exeStatus")))
                    {
                        ArrayList<Contact> selected = adapter.getSelectedUsers();
                        ArrayList<Contact> newList = new ArrayList<Contact>();
                        newList.addAll(selected);
                        requestCenter.dispatchToModules(80, newList);
                        adapter.removeSelectedMembers();
                        DensityUtil.showToast(this, "踢出成员成功!");
                    }
                    else
                    {
                        DensityUtil.showToast(this, "踢出成员失败!");
                    }
                    // The screen closes whether the removal succeeded or failed.
                    finish();
                    LogUtils.logInfo(TAG4, json.toJSONString());
                }
                break;
            case 208:
                // 邀请BB好友进入频道回调
                dismissProgress();
                if (data != null)
                {
                    JSONObject json = (JSONObject) data;
                    LogUtils.logInfo(TAG4, json.toJSONString());
                    if ("1".equals((String) json.get("exeStatus")))
                    {
                        adapter.removeSelectedMembers();
                        DensityUtil.showToast(this, "邀请BB好友成功");
                        // Only success closes the screen; on failure the selection stays, so the
                        // button can be pressed again.
                        ActivityStackManager.getInstance().finishActivity(this);
                    }
                    else
                    {
                        DensityUtil.showToast(this, "邀请BB好友失败");
                    }
                    updateEmptyView();
                }
                break;
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_right, R.id.title_view})
    public void handleClick(View view)
    {
        Bundle bundle = null;
        // All three bound views arrive here and are told apart by id; a title_view click does
        // nothing.
        switch (view.getId())
        {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishActivity(this);
                overridePendingTransition(R.anim.tran_no, R.anim.tran_out);
                break;
            case R.id.btn_right:
                switch (mode)
                {
                    case MODE_PICK:
                        bundle = new Bundle();
                        // Pick mode sends no request; it hands the selected contacts back to the
                        // caller under the extra members with RESULT_OK.
                        bundle.putParcelableArrayList("members", adapter.getSelectedUsers());
                        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
                        ActivityStackManager.getInstance().finishActivity(this);
                        overridePendingTransition(R.anim.tran_no, R.anim.tran_out);
                        break;
                    case MODE_INVITE:
                        ArrayList<Contact> ids = adapter.getSelectedUsers();
                        if (ids != null && !ids.isEmpty())
                        {
                            showProgress();
                            // Ids are joined with ^ and the trailing separator is cut off, e.g.
                            // users a and b build a^b^ and then a^b; the non-empty check above
                            // guarantees there is a ^ to remove.
                            String inviteId = "";
                            for (Contact id : ids)
                            {
                                inviteId = inviteId + id.getUserId() + "^";
                            }
                            inviteId = inviteId.substring(0, inviteId.length() - 1);
                            Map<String, String> data = new HashMap<String, String>();
                            data.put("sendId", BBApplication.getInstance().getCurrentUser().getUserId());
                            data.put("groupId", groupId);
                            data.put("userIds", inviteId);
                            data.put("txtMSG", "邀请进入频道");
                            // group is non-null here because onCreate closes the screen before any
                            // setup when it is missing.
                            data.put("groupIcon", group.getGIcon());
                            data.put("groupName", group.getGName());
                            requestCenter.dispatchToModules(208, data);
                        }
                        else
                        {
                            DensityUtil.showToast(this, "请选择添加的成员!");
                        }
                        break;
                    case MODE_KICK:
                        ArrayList<Contact> list = adapter.getSelectedUsers();
                        if (list != null && !list.isEmpty())
                        {
                            showProgress();
                            String id = "";
                            for (Contact name : list)
                            {
                                id = id + name.getUserId() + "^";
                            }
                            id = id.substring(0, id.length() - 1);
                            Map<String, String> data = new HashMap<String, String>();
                            data.put("groupId", groupId);
                            data.put("userIds", id);
                            requestCenter.dispatchToModules(36, data);
                            // Enables the type 36 branch of onMessageEvent so it acts on the reply
                            // to this request.
                            isKicking = true;
                        }
                        else
                        {
                            DensityUtil.showToast(this, "请选择踢出的成员!");
                        }
                        break;
                }
                break;
            case R.id.title_view:
                break;
        }
    }

    /**
     * 点击添加频道成员列表项，触发点击选择框
     */
    @OnItemClick(R.id.lv_friends)
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows belonging to the signed-in user, matched against the id from AppPrefs, are not
        // toggled.
        Contact temp = (Contact) lv_friends.getItemAtPosition(position);
        String userId = AppPrefs.getUserId();
        if (!userId.equals(temp.getUserId()))
        {
            // Tapping a row has the same effect as tapping its cb_add view, so selection and count
            // change the same way either way.
            view.findViewById(R.id.cb_add).performClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_groupmember);
        // Views must be injected after setContentView and before setupHeader and initAdapter touch
        // them.
        ButterKnife.inject(this);
        requestCenter = BBCoreController.getInstance();
        
        Intent intent = this.getIntent();
        mode = intent.getIntExtra(KEY_MEMBER_MODE, -1);
        group = (GroupInfo) intent.getSerializableExtra(KEY_GROUP);
        // Without a group there is nothing to invite to or remove from, so the screen closes
        // before any view setup.
        if (group == null)
        {
            ActivityStackManager.getInstance().finishActivity(this);
            return;
        }
        groupId = group.getGId();
        // getParcelableArrayList returns null when the key is absent, leaving no preselection.
        selectedContacts = intent.getExtras().getParcelableArrayList(KEY_GROUP_SELECTED);
        setupHeader();
        initAdapter();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key closes the screen through ActivityStackManager with the same exit animation
        // as btn_back, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ActivityStackManager.getInstance().finishActivity(this);
            overridePendingTransition(R.anim.tran_no, R.anim.tran_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnTouch(R.id.lv_friends)
    public boolean onViewTouch(View v, MotionEvent event)
    {
        // List touches are forwarded to the activity's onTouchEvent, and its return value decides
        // whether the list also handles the touch.
        return onTouchEvent(event);
    }

}
