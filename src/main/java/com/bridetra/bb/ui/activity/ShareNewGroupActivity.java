/*
 * Offers ways to share a group passed in the "group_info" extra. onCreate checks the group, builds
 * the share text, fills the share grid and asks the server for a share URL, which lands in
 * shareUrl. Each external platform refuses to share until that URL has arrived. ShareSDK results
 * go through platformListener to shareHandler, which shows toasts. Closing the screen, or core
 * event 35 with exeStatus "1", either just finishes or opens GroupChatActivity, depending on the
 * "state" extra.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppConstants;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享新建的群组到 BB 好友及各社交平台
 */
public class ShareNewGroupActivity extends BaseActivity  implements OnItemClickListener{

	private static final String TAG = "ShareNewGroupActivity";
	@InjectView(R.id.iv_share_close)
	ImageView iv_share_close;

	@InjectView(R.id.iv_group)
	ImageView iv_group;

	@InjectView(R.id.gv_share_list)
	GridView gvShareList;

	/**
	 * Read from the intent in onCreate; when absent the activity finishes before any other field
	 * is set up.
	 */
	private GroupInfo groupInfo;
	/**
	 * Starts empty in onCreate and is replaced by onActivityResult for request 256.
	 */
	private ArrayList<Contact> members ;
	/**
	 * Taken from the "state" extra, default 0; value 1 means closing only finishes, any other
	 * value opens the group chat.
	 */
	private int shareState;
	/**
	 * Stays empty until fetchShareUrl succeeds; the share methods check it before sharing.
	 */
	String shareUrl	= "";
	/**
	 * Replaced in onCreate by a sentence naming the group; used by QQ, QZone and both WeChat
	 * targets.
	 */
	private String shareText = "我在BB看直播,大家都来看看.";
	private String shareTitle ="you can you BB!";

	/**
	 * Registering with BBCoreController is what routes core events into onMessageEvent.
	 */
	@Override
	public void registerListener() {
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	/**
	 * Only event 35 is handled, and its payload must be a JSONObject, because it is cast without
	 * checking.
	 */
	@Override
	public void onMessageEvent(Object source, int event, Object obj) {
		switch (event) {
		case 35:
			JSONObject jsonObj = (JSONObject) obj;
			LogUtils.logInfo("ShareNewGroupActivity", jsonObj.toJSONString());
			// exeStatus "1" leads to the same exit as the close button; any other status shows the
			// server's errMsg.
			if ("1".equals(jsonObj.getString("exeStatus"))) {
				if(shareState == 1){
					ActivityStackManager.getInstance().finishActivity(this);
				}else{
					startIntentAndFinish(new Intent(ShareNewGroupActivity.this,
							GroupChatActivity.class).putExtra("group_info", PG.convertParcelable(groupInfo)));
				}
			}else{
				DensityUtil.showToast(this, jsonObj.getString("errMsg"));
			}
			break;
		}
	}

	/**
	 * Called through the listener set by the generated injector; only the close icon is bound
	 * here.
	 */
	@OnClick(R.id.iv_share_close)
	public void handlerClick(View v) { 
		switch (v.getId()) {
		case R.id.iv_share_close:
			if(shareState == 1){
				ActivityStackManager.getInstance().finishActivity(this);
			}else{
				startIntentAndFinish(new Intent(ShareNewGroupActivity.this,
						GroupChatActivity.class).putExtra("group_info", PG.convertParcelable(groupInfo)));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Members are replaced only when the result is OK, the request code is 256 and data is
		// present.
		if (resultCode == Activity.RESULT_OK && requestCode == 256){
			if(data != null){
				Bundle bundle=data.getExtras();
				members = bundle.getParcelableArrayList("members");
				if (members.size() > 0) {
					members.toString();
				}else{
					members.clear();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Injection must come before initShareGrid, which uses gvShareList.
		ButterKnife.inject(this);
		groupInfo = (GroupInfo) getIntent().getParcelableExtra("group_info");
		// The null check comes before anything reads the group's name or id.
		if(groupInfo == null){
			DensityUtil.showToast(this, "群组信息错误");
			ActivityStackManager.getInstance().finishActivity(this);
			return;
		}
		shareState = getIntent().getIntExtra("state", 0);
		members = new ArrayList<Contact>();

		// For a group named "Alpha" this gives "我在Alpha语音群聊,赶快加入我们吧.".
		shareText = "我在"+groupInfo.getGName()+"语音群聊,赶快加入我们吧.";
		initShareGrid();
		// The request is asynchronous, so shares tried before the reply arrives only show a toast.
		fetchShareUrl(groupInfo.getGId(),groupInfo.getGName());
	}

	/**
	 * Dispatch uses the adapter's icon id for the tapped cell, not its position, so changing the
	 * grid order doesn't change the mapping.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareAdapter shareAdapter = (ShareAdapter) parent.getAdapter();
		switch (shareAdapter.getIconId(position)) {
		case R.drawable.selector_share_bbfriend:// BB好友分享
			// Opens the member picker with the group as a Serializable under "group" and the flag
			// "grou_member" set to 1.
			Intent intent = new Intent(ShareNewGroupActivity.this, AddGroupMemberActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("grou_member", 1);
			bundle.putSerializable("group", groupInfo);
			intent.putExtras(bundle);
			startIntent(intent);
			break;
		case R.drawable.selector_share_qq:
			shareToQQ();
			break;
		case R.drawable.selector_share_qqspace:
			shareToQZone();
			break;
		case R.drawable.selector_share_weixinfriend:
			shareToWechatMoments();
			break;
		case R.drawable.selector_share_weixin:
			shareToWechat();
			break;
		case R.drawable.selector_share_weibo:
			shareToWeibo();
			break;
		default:
			break;
		}
	}

	/**
	 * Calls the createGroup API with the group's name and id and keeps the "url" field of the
	 * reply. On a network error it logs and shows a toast, and shareUrl stays empty.
	 */
	private void fetchShareUrl(String gId,String gName){
		DefaultServiceProvider.getInstance().getApiService().createGroup(gName, gId, new ResponseHandler() {

			@Override
			public void onError(VolleyError error) {
				LogUtils.logInfo("ShareNewGroupActivity", "error :" + error.getMessage());
				DensityUtil.showToast(ShareNewGroupActivity.this, "网络异常,获取房间信息失败!");
			}

			@Override
			public void onSuccess(Object response) {
				if (response != null) {
					JSONObject jObject = (JSONObject) response;
					// A reply without "url" gives null, which TextUtils.isEmpty treats as empty,
					// so sharing stays blocked.
					shareUrl = jObject.getString("url");
				}
			}
		});
	}

	private void initShareGrid() {
		// The activity itself handles item clicks, through onItemClick.
		gvShareList.setAdapter(new ShareAdapter(this, 2));
		gvShareList.setOnItemClickListener(this);
	}

	private void copyShareUrl() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"直播地址有误!");
		} else {
			iv_group.setImageResource(R.drawable.group_selected);
			// Newer SDKs use the android.content clipboard with a ClipData; older ones use the
			// legacy text clipboard from the same service.
			if (Build.VERSION.SDK_INT > 11) {
				ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setPrimaryClip(ClipData.newPlainText("data", shareUrl));
			} else {
				android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clip.setText(shareUrl);
			}
			DensityUtil.showToast(this,"已复制直播地址!");
		}
	}

	/**
	 * Unlike the other targets, Weibo gets the app name, a sentence with the URL and the launcher
	 * icon as a bitmap.
	 */
	private void shareToWeibo() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"获取直播页面失败!");
		} else {
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
			sp.setTitle(getString(R.string.app_name));
			sp.setText("我在这里分享"+shareUrl);
			sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(platformListener);
			// 执行图文分享
			weibo.share(sp);
		}
	}

	private void shareToQQ() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"获取直播页面失败!");
		} else {
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			// Only QQ checks that its client is installed before sharing; when it is missing, a
			// toast asks the user to install it.
			if(qq.isClientValid()){
				QQ.ShareParams sp = new QQ.ShareParams();
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setTitleUrl(shareUrl);
				sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
				// 执行图文分享
				qq.setPlatformActionListener(platformListener);
				qq.share(sp);
			}else{
				DensityUtil.showToast(this,"请安装QQ客户端!");
			}
		}
	}

	private void shareToQZone() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"获取直播页面失败!");
		} else {
			QZone.ShareParams sp = new QZone.ShareParams();
			sp.setText(shareText);
			sp.setTitle(shareTitle);
			sp.setTitleUrl(shareUrl);
			sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
			// 执行图文分享
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(platformListener);
			qzone.share(sp);
		}
	}

	private void shareToWechatMoments() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"获取直播页面失败!");
		} else{
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.setText(shareText);
			sp.setTitle(shareTitle);
			sp.setUrl(shareUrl);
			sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
			// 执行分享
			sp.shareType = Platform.SHARE_WEBPAGE;
			Platform wechatMoments = ShareSDK.getPlatform(this, WechatMoments.NAME);
			wechatMoments.setPlatformActionListener(platformListener); // 设置分享事件回调
			wechatMoments.share(sp);
		}
	}

	/**
	 * Same as shareToWechatMoments but targets a WeChat chat instead of Moments.
	 */
	private void shareToWechat() {
		if (TextUtils.isEmpty(shareUrl)) {
			DensityUtil.showToast(this,"获取直播页面失败!");
		} else {
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setText(shareText);
			sp.setTitle(shareTitle);
			sp.setUrl(shareUrl);
			sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);

			// 执行分享
			sp.shareType = Platform.SHARE_WEBPAGE;
			Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
			wechat.setPlatformActionListener(platformListener); // 设置分享事件回调
			wechat.share(sp);
		}
	}

	// ShareSDK 回调监听器
	private PlatformActionListener platformListener = new PlatformActionListener() {
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			throwable.printStackTrace();
			Message msg = Message.obtain();
			// A missing WeChat client is recognised by the exception's simple class name and gets
			// its own text.
			if("WechatClientNotExistException".equals(throwable.getClass().getSimpleName())){
				msg.obj = "未安装微信客户端";
			}else{
				msg.obj = "分享失败";
			}
			LogUtils.logDebug(TAG, "错误 " + throwable.getMessage());

			msg.what = 1;
			shareHandler.sendMessage(msg);
		}

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			LogUtils.logDebug(TAG, "分享成功" + platform.getName());
			Message msg = Message.obtain();
			msg.obj = "分享成功!";
			msg.what = 2;
			shareHandler.sendMessage(msg);
		}

		@Override
		public void onCancel(Platform platform, int action) {
			LogUtils.logDebug(TAG, "取消 ");
			Message msg = Message.obtain();
			msg.what = 4;
			shareHandler.sendMessage(msg);
		}
	};

	/**
	 * Created during construction without a Looper argument, so it runs on the thread that built
	 * the activity. Codes 1 to 3 toast msg.obj, and code 4 shows a fixed cancel text.
	 */
	Handler shareHandler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			case 1: // 分享错误
				DensityUtil.showToast(ShareNewGroupActivity.this,message.obj.toString());
				break;
			case 2: // 分享成功
				DensityUtil.showToast(ShareNewGroupActivity.this,message.obj.toString());
				break;
			case 3:
				DensityUtil.showToast(ShareNewGroupActivity.this,message.obj.toString());
				break;
			case 4: // 分享取消
				DensityUtil.showToast(ShareNewGroupActivity.this,"取消分享");
				break;
			}
		}
	};
}
