/*
 * Shows the user's group list with a header row and a popup menu. onCreate sets the layout, binds
 * the views, builds the popup and the list, loads the groups held by GroupManager, and then
 * dispatches request 32 through BBCoreController. Event 68 in onMessageEvent later replaces the
 * adapter's list. The right button toggles the popup, touching the list or title bar dismisses it,
 * and its three entries open other screens through onClick. window and popupView are set in
 * initPopupView, so that method must run before showPopupView.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.baoyz.pg.PG;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.ui.adapter.GroupsListAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.DrawableUtil;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.DensityUtil;

import java.util.ArrayList;

/**
 * @ClassName: GroupsActivity
 * @Description: 我的频道列表界面
 */
public class GroupsActivity extends BaseActivity implements View.OnClickListener{

	@InjectView(R.id.empty)	View empty;
	@InjectView(R.id.btn_back)	TextView btn_back;
	@InjectView(R.id.view_title)	View view_title;
	@InjectView(R.id.title)	TextView title;
	@InjectView(R.id.lv_friends)	ListView lv_groups;
	@InjectView(R.id.btn_right)	TextView btn_right;
	
	private GroupsListAdapter adapter;
	private BBCoreController coreManager;
	private static final String TAG = "GroupsActivity";
	private View headerView;
	private GroupManager dataManager;
	
	private Window window;
	private PopupWindow popupWindow;
	private View popupView;

	@Override
	public void registerListener() {
		// Registering with the shared controller is what makes onMessageEvent receive events;
		// unregisterListener undoes it.
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	public void onMessageEvent(Object sender, int event, Object obj) {
		switch (event) {
		case 68: // 频道数据更新
			// The payload is cast to a list of GroupInfo without a check, and a null payload
			// leaves the current list on screen.
			if (obj != null) {

				ArrayList<GroupInfo> groups = (ArrayList<GroupInfo>) obj;

				adapter.setGroups(groups);
			}
			break;
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_right, R.id.view_title })
	public void handleClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		case R.id.btn_right:
			// The same button opens and closes the menu, so a second tap dismisses it.
			if(popupWindow!=null && popupWindow.isShowing()){
				popupWindow.dismiss();
			}else{
				showPopupView();
			}
			break;

		// Taps on the title bar do nothing here. Its touch handler is what closes the popup.
		case R.id.view_title:
			break;
		}
	}

	private void setOnClickListeners(TextView addFriend, TextView createChannel,
			TextView findChannel) {
		addFriend.setOnClickListener(this);
		createChannel.setOnClickListener(this);
		findChannel.setOnClickListener(this);
	}
	
	private void initPopupView() {
		window = getWindow();
		// The popup content is inflated once and reused by every PopupWindow that showPopupView
		// creates.
		popupView = View.inflate(this, R.layout.popupview, null);

		TextView createChannel = (TextView) popupView.findViewById(R.id.tv_create_channel);
		createChannel.setText("创建频道");	
		
		TextView findChannel = (TextView) popupView.findViewById(R.id.tv_find_channel);
		findChannel.setText("查找频道");	
				
		TextView addFriend = (TextView) popupView.findViewById(R.id.tv_addfriend);
		addFriend.setText("扫一扫");

		// All three entries are handled by this activity's onClick.
		setOnClickListeners(addFriend, createChannel, findChannel);
	}
	
	private void initViews2() {
		title.setText("我的频道");
		btn_right.setCompoundDrawables(DrawableUtil.getDrawable(R.drawable.add), null,null, null);
		
		adapter = new GroupsListAdapter(this);
		// The header becomes list position 0, which is why onGroupsItemClick ignores position 0
		// and subtracts one from the other positions.
		lv_groups.addHeaderView(headerView);
		lv_groups.setAdapter(adapter);
		adapter.setGroups(dataManager.getGroupList());
	}
	
	private void showPopupView(){
		// Each call wraps the same popupView in a new, non-focusable PopupWindow. Closing it is
		// left to the right button, onTouch and the popup entries.
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
		
		// With TOP|RIGHT gravity, the x offset is measured from the right edge, so the popup sits
		// 10 dip, converted to pixels, in from the right.
		int margint = DensityUtil.dip2px(this, 10.0f);
		// The y offset is the content area's top plus the title bar height, which puts the popup
		// just under the title bar. For example, a top of 50 and a title height of 96 give 146.
		int top = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

		ColorDrawable cd = new ColorDrawable(0x0);
		popupWindow.setBackgroundDrawable(cd);
		popupWindow.showAtLocation(view_title, Gravity.TOP | Gravity.RIGHT,
				margint, top + view_title.getHeight());
		ViewAnimator.zoomIn(popupView, 100L,
				0L);
	}
	
	private void dismissPopupView(){
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@OnItemClick(R.id.lv_friends)
	public void onGroupsItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 0 is the header row and opens nothing.
		if(position != 0){
			ClientSession session = ClientSession.getInstance();
			boolean status = session.getStatus();
			// The chat screen opens only when the network is available and the client session
			// reports a true status; otherwise a toast is shown.
			if (NetworkUtils.isNetworkAvailable() && status){
				// Because of the header, the list position is one ahead of the adapter index.
				// Tapping the first group (position 1) reads adapter item 0.
				GroupInfo mGroupInfo = (GroupInfo) adapter.getItem(position-1);
				Intent intent = new Intent(this,GroupChatActivity.class);
				// The group is passed to the chat screen as a Parcelable made by PG, under the key
				// group_info.
				intent.putExtra("group_info", PG.convertParcelable(mGroupInfo));
				startIntent(intent);
			} else {
				NetworkUtils.showToast();
			}
		}
	}
	
	@OnTouch({R.id.lv_friends,R.id.view_title})
	public boolean onTouch(View v,MotionEvent e){

		// Any touch on the list or title bar closes an open popup before the touch is handled
		// further.
		dismissPopupView();
		// This result becomes the touch listener's result, so a true value would stop the view's
		// own handling of that touch.
		return onTouchEvent(e);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, since Android rejects it once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		coreManager = BBCoreController.getInstance();

		setContentView(R.layout.activity_groups);
		dataManager = GroupManager.getInstance();
		headerView = View.inflate(this, R.layout.fragment_contacts_head, null);
		TextView head = (TextView) headerView.findViewById(R.id.head);

		// Binding comes after setContentView because every bound view must already exist in the
		// layout. Fields such as lv_groups and empty stay null until this call.
		ButterKnife.inject(this);
		// head belongs to the header layout, not the activity layout, so it is sized directly here
		// instead of being bound.
		head.setHeight((int) getResources().getDimension(R.dimen.includ_title));
		lv_groups.setEmptyView(empty);
		
		// Order matters: initViews2 uses headerView and dataManager, both assigned above.
		initPopupView();
		initViews2();

		// 请求频道数据
		coreManager.dispatchToModules(32,
				null);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Each entry closes the popup before starting its screen, so the popup is not left showing
		// over the activity.
		case R.id.tv_addfriend:
			dismissPopupView();
			startActivityClass(MipcaActivityCapture.class);
			break;
		case R.id.tv_create_channel:
			dismissPopupView();
			startActivityClass(CreateGroupActivity.class);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
			break;
			
		case R.id.tv_find_channel:
			dismissPopupView();
			Intent intent = new Intent(this,AddFriendActivity.class);
			// Group search reuses AddFriendActivity, with the isSearchGroup extra set to true.
			intent.putExtra("isSearchGroup", true);
			startIntent(intent);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The popup is closed before destruction so that it does not stay attached to a window
		// that is going away.
		dismissPopupView();
		super.onDestroy();
	}
}
