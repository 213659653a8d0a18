/*
 * Shows a grid of share targets and posts a fixed title, description, download URL and image to
 * the chosen platform through ShareSDK. onCreate inflates the layout, injects the views and
 * installs the grid adapter and item listener, and each grid position maps to one share method.
 * Every share call attaches the same platformListener, which turns error, success and cancel
 * callbacks into Messages for handler, and handler shows them as toasts. A separate click handler
 * either copies the download URL to the clipboard or closes the screen.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.R;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppConstants;

import java.util.HashMap;

/**
 * 分享应用
 */
public class ShareAppActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@InjectView(R.id.gv_share_list)
	GridView gvShareList;

	@InjectView(R.id.iv_group)
	ImageView iv_group;

	private String placeholder = "";
	protected String TAG = "ShareAppActivity";
	private String shareDesc = "实时语音直播,免费多人聊天,享受听觉盛宴.";
	private String shareTitle = "BB语音";

	/**
	 * Every platform shares this one listener. It only posts a Message (what 1 for an error with
	 * text, 2 for success with text, 4 for a cancel with no text), so handler raises the toasts
	 * rather than the callback itself.
	 */
	private PlatformActionListener platformListener = new PlatformActionListener() {
		private static final String TAG = "ShareAppActivity";

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			throwable.printStackTrace();
			Message msg = Message.obtain();
			msg.what = 1;
			String errorTag = throwable.getClass().getSimpleName();
			// The error is classified by the exception's simple class name, so a missing WeChat
			// client gets its own text and any other failure gets the generic failure text.
			if ("WechatClientNotExistException".equals(errorTag)) {
				msg.obj = "未安装微信客户端";
			} else {
				msg.obj = "分享失败";
			}
			handler.sendMessage(msg);
			LogUtils.logDebug(TAG, "错误 " + throwable.getMessage());
			LogUtils.logDebug(TAG, "错误 第二参数" + i);
		}

		@Override
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> stringObjectHashMap) {
			LogUtils.logDebug(TAG, "分享成功" + platform.getName());
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = "分享成功!";
			handler.sendMessage(msg);
		}

		@Override
		public void onCancel(Platform platform, int i) {
			LogUtils.logDebug(TAG, "取消 ");
			Message msg = Message.obtain();
			msg.what = 4;
			handler.sendMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Injection must follow setContentView so the views exist, and must come before
		// setupShareGrid, which dereferences gvShareList.
		ButterKnife.inject(this);
		setupShareGrid();
	}

	@Override
	public void registerListener() {
	}

	@Override
	public void unregisterListener() {

	}

	@Override
	public void onMessageEvent(Object event, int arg0, Object arg1) {

	}

	private void setupShareGrid() {
		ShareAdapter shareAdapter = new ShareAdapter(this, 0);
		gvShareList.setAdapter(shareAdapter);
		gvShareList.setOnItemClickListener(this);
	}

	/**
	 * Both ids arrive here through the listeners the injector sets; any other id falls through
	 * with no effect.
	 */
	@OnClick({ R.id.iv_group, R.id.iv_share_close })
	public void handlerClick(View v) {
		switch (v.getId()) {
		case R.id.iv_group:
			copyDownloadLink();
			break;
		case R.id.iv_share_close:
			ActivityStackManager.getInstance().finishActivity((Activity) this);
			break;
		}
	}

	private void copyDownloadLink() {
		String downloadUrl = AppConstants.DESCRIPTION_URL;
		// Only a non-empty URL is copied; an empty or null one just shows an error toast and
		// leaves the icon unchanged.
		if (!TextUtils.isEmpty(downloadUrl)) {
			// The icon switches to its selected image before copying, and nothing in this class
			// switches it back.
			iv_group.setImageResource(R.drawable.group_selected);
			// Devices above API level 11 use the ClipData clipboard, while older ones fall back to
			// the legacy text clipboard, which takes the string directly.
			if (Build.VERSION.SDK_INT > 11) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("data", downloadUrl);
				cmb.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(downloadUrl);
			}
			DensityUtil.showToast(ShareAppActivity.this, "复制下载链接成功!");
		} else {
			DensityUtil.showToast(ShareAppActivity.this, "下载链接有误!");
		}
	}

	/**
	 * 分享到微博
	 */
	private void shareToSinaWeibo() {
		SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
		shareParams.setTitle(shareTitle);
		// Weibo gets the URL inside the text and a bitmap decoded from the launcher icon, whereas
		// the QQ, QZone and WeChat methods pass the link and the image as URLs.
		shareParams.setText("我在这里分享" + AppConstants.DESCRIPTION_URL);
		shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform.setPlatformActionListener(platformListener);
		platform.share(shareParams);
	}

	/**
	 * 分享到QQ
	 */
	private void shareToQQ() {
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		// Only QQ checks for an installed client up front; when the check fails, the listener is
		// not attached and nothing is shared.
		if (platform.isClientValid()) {
			QQ.ShareParams shareParams = new QQ.ShareParams();
			shareParams.setText(shareDesc);
			shareParams.setTitle(shareTitle);
			shareParams.setTitleUrl(AppConstants.DESCRIPTION_URL);
			shareParams.setImageUrl(AppConstants.SHARE_IMAGE_URL);
			platform.setPlatformActionListener(platformListener);
			platform.share(shareParams);
		} else {
			DensityUtil.showToast(ShareAppActivity.this, "请安装QQ客户端!");
		}
	}

	/**
	 * 分享到QQ空间
	 */
	private void shareToQZone() {
		QZone.ShareParams shareParams = new QZone.ShareParams();
		shareParams.setText(shareDesc);
		shareParams.setTitle(shareTitle);
		shareParams.setTitleUrl(AppConstants.DESCRIPTION_URL);
		shareParams.setImageUrl(AppConstants.SHARE_IMAGE_URL);
		Platform platform = ShareSDK.getPlatform(QZone.NAME);
		platform.setPlatformActionListener(platformListener);
		platform.share(shareParams);
	}

	/**
	 * 分享到朋友圈
	 */
	private void shareToWechatMoments() {
		WechatMoments.ShareParams shareParams = new WechatMoments.ShareParams();
		shareParams.setText(shareDesc);
		shareParams.setTitle(shareTitle);
		shareParams.setUrl(AppConstants.DESCRIPTION_URL);
		shareParams.setImageUrl(AppConstants.SHARE_IMAGE_URL);
		shareParams.shareType = 4;
		Platform platform = ShareSDK.getPlatform(this, WechatMoments.NAME);
		platform.setPlatformActionListener(platformListener);
		platform.share(shareParams);
	}

	/**
	 * 分享到微信
	 */
	private void shareToWechat() {
		Wechat.ShareParams shareParams = new Wechat.ShareParams();
		shareParams.setText(shareDesc);
		shareParams.setTitle(shareTitle);
		shareParams.setUrl(AppConstants.DESCRIPTION_URL);
		shareParams.setImageUrl(AppConstants.SHARE_IMAGE_URL);
		shareParams.shareType = 4;
		Platform platform = ShareSDK.getPlatform(this, Wechat.NAME);
		platform.setPlatformActionListener(platformListener);
		platform.share(shareParams);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 4 select WeChat, Moments, QQ, QZone and Weibo in that order, so they must
		// match the adapter's item order; any other position does nothing.
		switch (position) {
		case 0:
			shareToWechat();
			break;
		case 1:
			shareToWechatMoments();
			break;
		case 2:
			shareToQQ();
			break;
		case 3:
			shareToQZone();
			break;
		case 4:
			shareToSinaWeibo();
			break;
		}
	}

	/**
	 * 显示分享结果
	 */
	Handler handler = new Handler() {
		// The handler is built without an explicit looper, so it runs on the looper of the thread
		// that created the activity, and listener callbacks reach the toast through it. Codes 1 to
		// 3 show msg.obj as text, and code 4 shows a fixed cancel text.
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				DensityUtil.showToast(ShareAppActivity.this, msg.obj.toString());
				break;
			case 2:
				DensityUtil.showToast(ShareAppActivity.this, msg.obj.toString());
				break;
			case 3:
				DensityUtil.showToast(ShareAppActivity.this, msg.obj.toString());
				break;
			case 4:
				DensityUtil.showToast(ShareAppActivity.this, "取消分享");
				break;
			}
		}
	};
}
