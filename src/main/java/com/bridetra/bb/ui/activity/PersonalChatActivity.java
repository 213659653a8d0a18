/*
 * Runs a one-to-one chat with the peer whose id arrives in the OBJ_ID extra, and finishes the top
 * activity when that extra is empty. onCreate posts a history load that reads page 1 of 20
 * messages and then builds the adapter; incoming messages that arrive earlier wait in
 * pendingMessages. Composer events and picked photos fill currentMsg and dispatch it through
 * BBCoreController, and the reply event 73 stamps its status and appends it to the list. Pulling
 * down prepends older pages. The window-level title view, audio playback and proximity sensor are
 * released on back, finish and destroy.
 */
package com.bridetra.bb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.ContactManager;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.adapter.ChatDetailAdapter;
import com.bridetra.bb.ui.adapter.MsgLogActionListener;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AudioPlayer;
import com.bridetra.bb.util.BitmapBlur;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.PhotoStorage;
import com.bridetra.bb.util.ProximityListener;
import com.bridetra.bb.util.ProximitySensorManager;
import com.bridetra.bb.widget.ChatEventListener;
import com.bridetra.bb.widget.ChatView;
import com.bridetra.bb.widget.TitleView;
import com.bridetra.im.communication.client.ClientSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.ptr.OnRefreshListener;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalChatActivity extends BaseActivity implements
		MsgLogActionListener, ChatEventListener, OnRefreshListener {
	private static final String TAG = "PersonalChatActivity";
	/**
	 * Intent key for the peer id, read in onCreate and forwarded unchanged to
	 * OppositeInfoActivity.
	 */
	public final static String EXTRA_OBJ_ID = "OBJ_ID";

	/** ui */
	@InjectView(R.id.parent_layout)
	LinearLayout parent_layout;
	@InjectView(R.id.content_view)
	PullableListView content_view;
	@InjectView(R.id.ll_whole)
	LinearLayout ll_whole;

	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;
	@InjectView(R.id.rl_chat)
	RelativeLayout rl_chat;

	/** 挑拨线程handler */
	private Handler uiHandler;
	/** 标题栏 */
	private TitleView titleView;

	/**
	 * Kept so that removeTitleView can detach the title view, which initChatView adds directly to
	 * the window.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowLayoutParams;
	/** 对话界面 */
	private ChatView chatView;

	/** id */
	String objId;

	/**
	 * proximityListener switches this between earpiece and speaker.
	 */
	AudioManager audioManager;

	/**
	 * The first history page, loaded by loadTask and handed to the adapter; its size decides
	 * whether pull-to-refresh is enabled.
	 */
	List<MsgLog> messageHistory;
	MsgLogDao msgDao;
	ChatDetailAdapter chatAdapter;

	/**
	 * True when ContactManager knows objId; the title then shows the nickname, and event 86 may
	 * rename it.
	 */
	private boolean isContact;
	private Contact contact;

	/** 拍照表情路径 */
	private String photoPath;
	/** 接触式传感器 */
	private ProximitySensorManager proximityHelper;
	/** 中心 */
	private BBCoreController imCore;

	/**
	 * The message being sent or resent. sendMessage fills it and event 73 completes it, so a
	 * second send before the reply replaces the pending one.
	 */
	private MsgLog currentMsg;

	/**
	 * The 1-based history page last read; onRefresh advances it and steps it back when a page
	 * comes back empty.
	 */
	int pageIndex = 1;
	int pageSize = 20;

	protected static final int MSG_LOAD_HISTORY = 1;

	/** 用于缓存信息 */
	private List<MsgLog> pendingMessages;

	/**
	 * Completes currentMsg as an outgoing message with status 0 and hands it to the core
	 * controller as event 39; the final status arrives later through event 73. Duration is given
	 * in milliseconds and rounded to seconds, e.g. 2600 ms becomes 3 and 0 stays 0.
	 */
	private void sendMessage(String content, long duration) {
		currentMsg.setChatMode(0);
		currentMsg.setMsgTime(System.currentTimeMillis() + "");
		// Time and id come from two separate clock reads, so they can differ by a millisecond.
		currentMsg.setMsgId(System.currentTimeMillis() + "");
		// 这里默认设置未发送
		currentMsg.setMsgStatus(0);
		currentMsg.setMsgNumber(objId);// 这里的mNumber是发送给对方的号码
		currentMsg.setSendNumber(AppPrefs.getUserId());// 这里的mSend是发送方号码
		// 秒为单位
		currentMsg.setMsgDuration(Math.round(duration / 1000f));

		currentMsg.setMsgContent(content);

		imCore.dispatchToModules(39, currentMsg);
	}

	/**
	 * Built while the activity is constructed, so it runs on the main looper; MSG_LOAD_HISTORY is
	 * its only message and triggers adapter setup.
	 */
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_LOAD_HISTORY:
				initAdapter();
				break;
			}
		}
	};

	/**
	 * Nearness moves audio to the earpiece in call mode only when the speaker is on; moving away
	 * always restores normal mode and the speaker.
	 */
	private ProximityListener proximityListener = new ProximityListener() {

		@Override
		public void onNear() {
			LogUtils.logInfo(TAG, "onMoveNear");

			if (audioManager.isSpeakerphoneOn()) {
				audioManager
						.setMode(android.media.AudioManager.MODE_IN_CALL);
				audioManager.setSpeakerphoneOn(false);
			}
		}

		@Override
		public void onFar() {
			LogUtils.logInfo(TAG, "onMoveFar");
			audioManager
					.setMode(android.media.AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
		}
	};

	/** 加载数据的任务 */
	private Runnable loadTask = new Runnable() {
		@Override
		public void run() {
			// Runs on loadHandler after onCreate returns and then posts MSG_LOAD_HISTORY.
			// initChatView has therefore already run when initAdapter builds the list, and
			// chatAdapter stays null until then.
			msgDao = DaoFactory.getMsgLogDao();
			messageHistory = msgDao.getMessages(objId, 0, pageIndex, pageSize);
			android.os.Message msg = android.os.Message.obtain();
			msg.what = MSG_LOAD_HISTORY;
			loadHandler.sendMessage(msg);
		}
	};

	/** 初始化对话界面 */
	private void initChatView() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		chatView = new ChatView(this);
		// onRefresh and onChatEvent post their UI work to this handler.
		uiHandler = chatView.getHandler();
		chatView.setParentLayout(parent_layout);
		chatView.setListView(content_view);
		chatView.setChatEventListener(this);
		rl_chat.addView(chatView);

		// 标题栏
		titleView = new TitleView(this, 1);

		// 跳转的intent
		Intent intent = new Intent(this, OppositeInfoActivity.class);
		intent.putExtra(EXTRA_OBJ_ID, objId);
		titleView.setIntent(intent);
		if (isContact) {
			titleView.setTitle(contact.getNickName());
		} else {
			titleView.setTitle(objId);
		}
		titleView.setEditText(chatView.getEditText());

		// The title view lives in the window manager rather than the layout, so removeTitleView
		// must remove it explicitly.
		windowLayoutParams = titleView.createWindowParams();
		windowManager.addView(titleView, windowLayoutParams);
	}

	/**
	 * Messages received before this point are appended after the history, and the list then
	 * scrolls to its last row.
	 */
	final void initAdapter() {
		chatAdapter = new ChatDetailAdapter(this, 0, messageHistory, 1);
		chatAdapter.setClickListener(this);
		// 将后台暂存的消息显示出来
		if (pendingMessages != null && pendingMessages.size() != 0) {
			for (MsgLog msgLog : pendingMessages) {
				chatAdapter.getMsgList().add(msgLog);
			}
		}

		// Image loading pauses while the list is scrolled and while it is flung.
		content_view.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
		content_view.setAdapter(chatAdapter);
		content_view.setSelection(chatAdapter.getCount() - 1);
		// 监听刷新事件
		if (messageHistory.size() >= pageSize) {
			// Pull-to-refresh is offered only when the first page was full: 20 rows with pageSize
			// 20 enables it, while 19 rows means no older page exists.
			refresh_view.setPullEnabled(true);
			refresh_view.setOnRefreshListener(this);
		}
	}

	/**
	 * Can run several times, because back, finish and destroy all release resources; the catch
	 * absorbs the exception WindowManager throws when the view is no longer attached.
	 */
	private void removeTitleView() {
		if (windowManager == null || titleView == null) {
			return;
		}

		try {
			windowManager.removeView(titleView);
		} catch (IllegalArgumentException e) {
			LogUtils.logError("debug", "view not attach to window");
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
	public void onMessageEvent(Object sender, int type, Object data) {
		switch (type) {
		// Only messages for which matchNumber(objId, 0) holds are shown; before the adapter exists
		// they are queued in pendingMessages.
		case 64: // 接受到单发消息
			if (null == data) {
				return;
			}
			MsgLog log = (MsgLog) data;
			LogUtils.logInfo(TAG, log.getMsgContent());
			if (log.matchNumber(objId, 0)) {
				// 更新UI
				if (chatAdapter == null) {
					// 如果adapter还没进行初始化，将接收的消息放入缓存
					if (pendingMessages == null) {
						pendingMessages = new ArrayList<MsgLog>();
					}
					pendingMessages.add(log);
				} else {
					// 刷新当前聊天界面
					chatAdapter.getMsgList().add(log);
					chatAdapter.notifyDataSetChanged();
					content_view.setSelection(chatAdapter.getCount() - 1);
				}
			}
			break;
		// Reply to the last sendMessage. Its time replaces the local one; exeStatus "1" gives
		// status 1, and anything else shows errMsg and gives status 2. In both cases the message
		// is re-dispatched as event 64 and appended to the list.
		case 73:
			// 自己点击按钮发送消息返回的状态
			if (null == data || null == currentMsg) {
				return;
			}
			JSONObject obj = (JSONObject) data;
			LogUtils.logInfo(TAG, obj.toJSONString());
			String msgTime = obj.getString("time");
			currentMsg.setMsgTime(msgTime);
			if (obj.getString("exeStatus").equals("1")) {
				currentMsg.setMsgStatus(1);
				imCore.dispatchToModules(64, currentMsg);
				chatAdapter.getMsgList().add(currentMsg);
				content_view.setSelection(chatAdapter.getCount() - 1);
			} else {
				// 其他错误码，刷新状态
				DensityUtil.showToast(this, obj.getString("errMsg"));
				currentMsg.setMsgStatus(2);
				// 更新ui
				imCore.dispatchToModules(64, currentMsg);
				chatAdapter.getMsgList().add(currentMsg);
				content_view.setSelection(chatAdapter.getCount() - 1);
			}
			break;
		// Renames the title only for a known contact.
		case 86:
			if (null != data && isContact) {
				String nickName = (String) data;
				titleView.setTitle(nickName);
			}
			break;
		}
	}

	@Override
	public void onMsgLogAction(MsgLog item, int type) {
		switch (type) {
		case 1:
			Intent intent = new Intent(this, OppositeInfoActivity.class);
			intent.putExtra(EXTRA_OBJ_ID, objId);
			startActivity(intent);
			break;
		// The item is saved first. Only on success is it removed from the list and resent as
		// currentMsg, reappearing at the end once event 73 returns.
		case 2:
		case 3:
		case 4:
			if (msgDao.saveMessage(item)) {
				// 数据库更新成功
				chatAdapter.getMsgList().remove(item);
				currentMsg = item;
				LogUtils.logInfo(TAG, currentMsg.toString());
				chatAdapter.notifyDataSetChanged();
				sendMessage(currentMsg.getMsgContent(),
						currentMsg.getMsgDuration());
			} else {
				LogUtils.logInfo(TAG, "操作数据库异常");
			}
			break;

		// Only items with status 4 are changed to status 3 and deleted; others are ignored.
		case 5:
			// 设置为已删除状态
			if (item.getMsgStatus() == 4) {
				item.setMsgStatus(3);
				if (!msgDao.deleteMessage(item)) {
					LogUtils.logInfo(TAG, "操作数据库异常");
				}
			}
			break;
		// The message content must be JSON carrying a groupId; this screen finishes after opening
		// the channel.
		case 6:
			String content = item.getMsgContent();
			JSONObject object = JSONObject.parseObject(content);
			String gId = object.getString("groupId");
			Intent intent2 = new Intent(this, ChannelInfoActivity.class);
			intent2.putExtra("group_id", gId);
			startIntentAndFinish(intent2);
			break;
		default:
			break;
		}

	}

	/** 下拉刷新,加载更多数据 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 从数据库中读取数据
		final ArrayList<MsgLog> list = msgDao.getMessages(objId, 0, ++pageIndex,
				pageSize);
		// pageIndex is advanced before the read, so the first pull reads page 2.
		if (list != null && list.size() != 0) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					for (MsgLog item : list) {
						// Each row is inserted at index 0, so the page ends up reversed in front
						// of the existing rows: a page [a, b, c] becomes c, b, a.
						chatAdapter.getMsgList().add(0, item);
					}
					chatAdapter.notifyDataSetChanged();
					refresh_view.refreshFinish(0);
					// A short page means nothing older remains, e.g. 7 rows with pageSize 20 turns
					// pulling off.
					if (list.size() < pageSize) {
						refresh_view.setPullEnabled(false);
					}
				}
			});
		} else {
			// Undoes the advance so the page index matches what is shown.
			pageIndex--;
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					refresh_view.refreshFinish(0);
					refresh_view.setPullEnabled(false);
				}
			});
		}
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void finishActivity() {
		// Clears the current-chat marker before releasing and finishing.
		MsgLogManager.getInstance().setCurrentChat("", -1);
		releaseResources();
		super.finishActivity();
	}

	/** 列表滚动事件 */
	@OnTouch(R.id.content_view)
	public boolean chatListTouch(View v, MotionEvent event) {
		// Any touch on the list closes the input panel; the result of onTouchEvent tells the
		// list's listener whether the touch is consumed.
		chatView.hidePanel();
		return onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	/** 释放资源 */
	public void releaseResources() {
		// 1.移除TitleView
		removeTitleView();
		// 2.停止音频播放
		AudioPlayer.getInstance().stopPlayback();
		// 3.关闭接触式传感器
		if (proximityHelper != null) {
			// proximityHelper is null when onCreate had no peer id.
			proximityHelper.unregister();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open panel and consumes the key; otherwise chat state is cleared
		// and the default handling proceeds.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// 关闭面板
			if (chatView.isPanelShowing()) {
				chatView.hidePanel();
				return true;
			}
			MsgLogManager.getInstance().setCurrentChat("", -1);
			releaseResources();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onChatEvent(String data, long duration, int type) {

		// With no live session nothing is sent, and only a toast is posted.
		if (!ClientSession.getInstance().getStatus()) {
			uiHandler.post(new Runnable() {

				@Override
				public void run() {
					NetworkUtils.showToast();
				}
			});
		} else {
			switch (type) {
			// Types 1 and 2 build a fresh message of type 2 or 4; type 3 opens the photo picker
			// with request code 300.
			case 1:
				currentMsg = new MsgLog();
				currentMsg.setMsgType(2);
				sendMessage(data, duration);
				break;
			case 2:
				currentMsg = new MsgLog();
				currentMsg.setMsgType(4);
				sendMessage(data, duration);
				break;
			case 3:
				// 拍照
				// 启动拍照界面
				Intent intent1 = new Intent(this, PhotoGridViewActivity.class);
				startActivityForResult(intent1, 300);
				break;
			}
		}

	}

	/** 处理拍照和选择图片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// The branches test resultCode, not requestCode, so results are told apart by the code
			// the picker returns.
			if (resultCode == 300) {
				photoPath = data.getExtras().getString("mPhotoPath");
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					return;
				}

				String photoName = PhotoStorage.getStorageDir()
						+ System.currentTimeMillis() + ".bb";
				try {
					// 当图片大于500k的时候，需要进行压缩上传
					if (new File(photoPath).length() > 500000L) {
						PhotoStorage.saveBitmap(photoName,
								BitmapBlur.decodeSampledFile(photoPath));
					} else {
						photoName = photoPath;
					}
				} catch (Exception e) {
					// A failed decode or save sends nothing.
					e.printStackTrace();
					return;
				}

				currentMsg = new MsgLog();
				currentMsg.setMsgType(7);
				sendMessage(photoName, 0);
			}

			// 处理网愿图片
			if (resultCode == 500) {
				photoPath = data.getExtras().getString("mPhotoPath");
				if (photoPath != null && !"".equals(photoPath)) {
					currentMsg = new MsgLog();
					currentMsg.setMsgType(7);
					sendMessage(photoPath, 0);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_chat);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Must follow setContentView, since the injector looks the views up in the inflated
		// layout.
		ButterKnife.inject(this);

		Intent intent = getIntent();
		if (intent != null
				&& !TextUtils.isEmpty(intent.getStringExtra(EXTRA_OBJ_ID))) {
			objId = intent.getStringExtra(EXTRA_OBJ_ID);
			// 获得匹配的联系人
			contact = ContactManager.getInstance().getContact(objId);
			if (contact != null) {
				isContact = true;
			} else {
				isContact = false;
			}
			// 进行数据加载
			loadHandler.post(loadTask);
			// 注册传感器
			proximityHelper = new ProximitySensorManager(this,
					proximityListener);
			// 设置控制器
			imCore = BBCoreController.getInstance();
			// 设置当前Activity显示的是objId,和对话的类型
			MsgLogManager.getInstance().setCurrentChat(objId, 0);
			// Passes objId and mode 0, the same pair given to setCurrentChat, to the core
			// controller as event 49.
			SparseArray<Object> array = new SparseArray<Object>();
			array.put(2, objId);
			array.put(1, 0);
			imCore.dispatchToModules(49, array);
			// 初始化对话界面
			initChatView();
		} else {
			// Without a peer id, nothing else is set up.
			ActivityStackManager.getInstance().finishTopActivity();
		}

	}

	@Override
	protected void onPause() {
		AudioPlayer.getInstance().clickLastView();
		// Pausing stops the sensor, and onResume registers it again.
		if (proximityHelper != null) {
			proximityHelper.unregister();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and unregistered on pause.
		proximityHelper.register();
	}

}
