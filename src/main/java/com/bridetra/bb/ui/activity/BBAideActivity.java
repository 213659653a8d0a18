/*
 * Shows the fixed conversation "999999" in chat mode 2. onCreate binds views, builds a ChatView,
 * and adds a TitleView straight to the WindowManager. It then queues loadRunnable, which reads the
 * first page of stored messages so showMessages can list them through ChatDetailAdapter. Text and
 * other chat events fill currentMsg and dispatch it through BBCoreController. Replies come back
 * through onMessageEvent, which appends to the adapter, or to pendingMessages while no adapter
 * exists yet. Pulling down loads older pages. The TitleView lives outside the layout, so back,
 * finish and destroy each remove it.
 */
package com.bridetra.bb.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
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
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.adapter.ChatDetailAdapter;
import com.bridetra.bb.ui.adapter.MsgLogActionListener;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.widget.ChatEventListener;
import com.bridetra.bb.widget.ChatView;
import com.bridetra.bb.widget.TitleView;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.ptr.OnRefreshListener;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBAideActivity extends BaseActivity implements MsgLogActionListener, ChatEventListener,
		OnRefreshListener {

	private static final String TAG5 = "BBAideActivity";

	/**
	 * ChatView event type for text. onChatEvent also handles 2, which is sent as message type 4,
	 * and 3, which is rejected with a toast.
	 */
	protected static final int TYPE_TEXT = 0x01;

	@InjectView(R.id.refresh_view)
	PullToRefreshLayout refresh_view;

	@InjectView(R.id.ll_whole)
	LinearLayout ll_whole;

	@InjectView(R.id.rl_chat)
	RelativeLayout rl_chat;

	@InjectView(R.id.content_view)
	PullableListView content_view;

	ChatDetailAdapter adapter;
	/**
	 * Holds messages that onMessageEvent receives before showMessages has built the adapter;
	 * showMessages appends them. Created lazily, so it may be null.
	 */
	private List<MsgLog> pendingMessages;
	/**
	 * First page read by loadRunnable, handed to the adapter in showMessages.
	 */
	List<MsgLog> messages;
	@InjectView(R.id.parent_layout)
	LinearLayout parent_layout;

	private ChatView chatView;
	private TitleView titleView;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private MsgLog currentMsg;
	private Handler chatHandler;
	private BBCoreController messageManager;
	MsgLogDao msgDao;

	/**
	 * Page counter starting at 1. onRefresh raises it before each query and lowers it again when
	 * the query returns nothing.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * Only what == 1 is handled, sent by loadRunnable once messages is set.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showMessages();
				break;
			}
		}
	};
	/**
	 * Reads page pageIndex of size pageSize for the fixed chat, then signals uiHandler with what 1
	 * so showMessages runs as a separate step.
	 */
	private Runnable loadRunnable = new Runnable() {

		@Override
		public void run() {
			msgDao = DaoFactory.getMsgLogDao();
			messages = msgDao.getMessages("999999",
					2, pageIndex, pageSize);
			Message message = Message.obtain();
			message.what = 1;
			uiHandler.sendMessage(message);
		}
	};

	/**
	 * Fills currentMsg, which the caller must already have created, and dispatches it with code
	 * 39. Chat mode 2 and number "999999" match the conversation set in onCreate. msgId and
	 * msgTime come from the current millisecond clock, status starts at 0, and the long duration
	 * is narrowed to int.
	 */
	private void sendVoiceMessage(String demoRecordText, long durration) {
		currentMsg.setChatMode(2);
		currentMsg.setMsgTime(System.currentTimeMillis() + "");
		currentMsg.setMsgId(System.currentTimeMillis() + "");
		currentMsg.setMsgStatus(0);
		currentMsg.setMsgNumber("999999");
		currentMsg.setSendNumber(AppPrefs.getUserId());
		currentMsg.setMsgDuration((int) durration);
		currentMsg.setMsgContent(demoRecordText);
		messageManager.dispatchToModules(
				39, currentMsg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bb_aide);
		// Views must be injected before initChatView, which passes parent_layout, content_view and
		// rl_chat to ChatView.
		ButterKnife.inject(this);
		// Marks this conversation as current; finishActivity and onBackPressed reset it with ("",
		// -1).
		MsgLogManager.getInstance().setCurrentChat("999999",
				2);
		initChatView();
		messageManager = BBCoreController.getInstance();
		// post queues the load, so it runs after onCreate returns rather than inline.
		uiHandler.post(loadRunnable);
		// Key 2 carries the chat number and key 1 the chat mode for the dispatch with code 49.
		SparseArray<Object> sparseArray = new SparseArray<Object>();
		sparseArray.put(2, "999999");
		sparseArray.put(1, 2);
		messageManager.dispatchToModules(
				49, sparseArray);
	}

	private void initChatView() {
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		chatView = new ChatView(this);
		// onRefresh and onChatEvent post their UI work through this handler.
		chatHandler = chatView.getHandler();
		chatView.setParentLayout(parent_layout);
		chatView.setListView(content_view);
		chatView.setChatEventListener(this);
		chatView.init();
		rl_chat.addView(chatView);
		// The TitleView goes into the WindowManager, not the layout, so it stays on screen until
		// removeTitleView takes it out.
		titleView = new TitleView(this, 2);
		titleView.setTitle("BB小助手");
		titleView.setEditText(chatView.getEditText());
		layoutParams = titleView.createWindowParams();
		windowManager.addView(titleView, layoutParams);
	}

	/**
	 * Builds a new adapter over messages, appends pendingMessages, and scrolls to the last row.
	 * Pulling is enabled only when the first page was full. With pageSize 20, a page of 20 rows
	 * enables it, while 19 rows mean no older page exists.
	 */
	final void showMessages() {
		adapter = new ChatDetailAdapter(this, 0, messages, 3);
		adapter.setClickListener(this);
		if (pendingMessages != null && pendingMessages.size() != 0) {
			for (MsgLog msgLog : pendingMessages) {
				adapter.getMsgList().add(msgLog);
			}
		}
		content_view.setAdapter(adapter);
		content_view.setSelection(adapter.getCount() - 1);
		if (messages.size() >= pageSize) {
			refresh_view.setPullEnabled(true);
			refresh_view.setOnRefreshListener(this);
		}
	}

	/**
	 * removeView throws IllegalArgumentException for a view that is no longer attached. Back or
	 * finish is followed by onDestroy, so the second removal ends here and is only logged.
	 */
	private void removeTitleView() {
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
	public void onMsgLogAction(MsgLog msgLog, int actionName) {
		switch (actionName) {
		case 2:
			if (msgDao.saveMessage(msgLog)) {
				adapter.getMsgList().remove(msgLog);
				this.currentMsg = msgLog;
				LogUtils.logInfo(TAG5, this.currentMsg.toString());
				adapter.notifyDataSetChanged();
				sendVoiceMessage(this.currentMsg.getMsgContent(),
						this.currentMsg.getMsgDuration());
			} else {
				LogUtils.logInfo(TAG5, "操作数据库异常");
			}
			break;
		}
	}

	/**
	 * Pull-up does nothing; pulling down (onRefresh) loads the older messages.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout view) {

	}

	@Override
	public void onRefresh(PullToRefreshLayout view) {
		// The increment comes first, so the first pull asks for page 2. The query runs on the
		// calling thread, and list changes are posted through chatHandler.
		final ArrayList<MsgLog> listChat = msgDao.getMessages("999999",
				2, ++pageIndex, pageSize);
		// No older rows: undo the increment, stop the indicator and turn pulling off.
		if (listChat == null || listChat.size() == 0) {
			pageIndex--;
			chatHandler.post(new Runnable() {

				@Override
				public void run() {
					refresh_view.refreshFinish(0);
					refresh_view.setPullEnabled(false);
				}
			});
			return;
		}
		chatHandler.post(new Runnable() {

			@Override
			public void run() {
				// Each row is inserted at index 0, so listChat [a, b, c] ends up at the top as c,
				// b, a.
				for (MsgLog msgLog : listChat) {
					adapter.getMsgList().add(0, msgLog);
				}
				adapter.notifyDataSetChanged();
				refresh_view.refreshFinish(0);
				// A short page, such as 7 rows when pageSize is 20, means nothing older remains.
				if (listChat.size() < pageSize) {
					refresh_view.setPullEnabled(false);
				}
			}
		});

	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	public void onChatEvent(String eventStr, long duration, int eventType) {
		// While the client session reports no connection, only a toast is shown and nothing is
		// sent.
		if (!ClientSession.getInstance().getStatus()) {
			chatHandler.post(new Runnable() {

				@Override
				public void run() {
					NetworkUtils.showToast();
				}
			});
		} else {
			switch (eventType) {
			case TYPE_TEXT:
				// Text is dispatched twice. First a map with code 83 carries the user id, text,
				// report type 3 and target. Then currentMsg goes through sendVoiceMessage. The 83
				// reply later completes currentMsg in onMessageEvent.
				currentMsg = new MsgLog();
				currentMsg.setMsgType(2);
				Map<String, String> params = new HashMap<String, String>();
				params.put("user_id", AppPrefs.getUserId());
				params.put("suggestion", eventStr);
				params.put("reportType",
						"3");
				params.put("targetId", "999999");
				messageManager.dispatchToModules(
						83, params);
				sendVoiceMessage(eventStr, duration);
				break;
			case 2:
				currentMsg = new MsgLog();
				currentMsg.setMsgType(4);
				sendVoiceMessage(eventStr, duration);
				break;
			case 3:
				DensityUtil.showToast(this, "暂不支持图片");
				// 图片类型
				break;
			}
		}
	}

	@OnTouch(R.id.content_view)
	public boolean chatListTouch(View view, MotionEvent ev) {
		chatView.hideInput();
		return onTouchEvent(ev);
	}

	@Override
	public void onMessageEvent(Object eventTarget, int message, Object event) {
		switch (message) {
		// Reply to the text dispatch. The server time is copied onto currentMsg. The status
		// becomes 1 when exeStatus is "1"; otherwise it becomes 2 and errMsg is shown as a toast.
		// The message is then dispatched with code 64 and appended to the list.
		case 83:
			if (event != null && currentMsg != null) {
				JSONObject params = (JSONObject) event;
				String time = params.getString("time");
				currentMsg.setMsgTime(time);
				LogUtils.logInfo(TAG5, params.toJSONString() + "=====" + time);
				if ("1".equals(params
						.getString("exeStatus"))) {
					currentMsg.setMsgStatus(1);
					messageManager.dispatchToModules(
							64, currentMsg);
					adapter.getMsgList().add(currentMsg);
					content_view.setSelection(adapter.getCount() - 1);
				} else {
					DensityUtil.showToast(this,
							params.getString("errMsg"));
					currentMsg.setMsgStatus(2);
					messageManager.dispatchToModules(
							64, currentMsg);
					adapter.getMsgList().add(currentMsg);
					content_view.setSelection(adapter.getCount() - 1);
				}
			}
			break;
		case 64:
			if (event != null) {
				MsgLog msgLog = (MsgLog) event;
				LogUtils.logInfo(TAG5, msgLog.getMsgContent());
				// Only messages for this conversation are kept. Until showMessages builds the
				// adapter, they wait in pendingMessages.
				if (msgLog.matchNumber("999999",
						2)) {
					if (adapter == null) {
						if (pendingMessages == null) {
							pendingMessages = new ArrayList<MsgLog>();
						}
						pendingMessages.add(msgLog);
					} else {
						adapter.getMsgList().add(msgLog);
						adapter.notifyDataSetChanged();
						content_view.setSelection(adapter.getCount() - 1);
					}
				}
			}
			break;
		}
	}

	@Override
	public void finishActivity() {
		MsgLogManager.getInstance().setCurrentChat("", -1);
		removeTitleView();
		super.finishActivity();
	}

	@Override
	public void onBackPressed() {
		MsgLogManager.getInstance().setCurrentChat("", -1);
		removeTitleView();;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The activity can be destroyed without going through back or finishActivity, so the title
		// view is removed here too. A repeat removal is caught in removeTitleView.
		removeTitleView();
		super.onDestroy();
	}

}
