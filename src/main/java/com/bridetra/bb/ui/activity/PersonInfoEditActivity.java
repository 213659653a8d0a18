/*
 * Shows and edits the signed-in user's profile: avatar, background image, display card, nickname,
 * sex, signature and a copyable id. onCreate binds views, fills them from the application's
 * current user and fetches the card from the server. Taps open PhotoEditActivity or
 * ChangeTextActivity for a result, or an action sheet for sex, and onActivityResult then saves
 * text locally or starts an upload. Sex changes and avatar or background uploads go out as
 * BBCoreController events 25 and 27 and return through onMessageEvent, which relies on the
 * selectedSex, headIconPath and headBgPath fields being set before dispatch.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.im.communication.Constant;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ImageUploader;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.util.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import com.bridetra.bb.util.GuideHelper;
import com.alibaba.fastjson.JSON;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.android.volley.VolleyError;
import com.bridetra.bb.util.ResultCallback;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

/**
 * 个人信息编辑
 */
public class PersonInfoEditActivity extends BaseActivity {
	/**
	 * Holds the same string as logTag; event 25 logs under this tag and event 27 under logTag.
	 */
	private static final String TAG17 = "PersonInfoEditActivity";

	/**
	 * Assigned in onCreate after loadUserInfo; only onActivityResult reads it, to dispatch event
	 * 27 uploads.
	 */
	private BBCoreController eventManager;
	
	@InjectView(R.id.btn_back)
	TextView btn_back;

	@InjectView(R.id.title)
	TextView title;
	
	@InjectView(R.id.btn_right)
	TextView btn_right;

	@InjectView(R.id.civ_icon)
	CircleImageView civ_icon;

	@InjectView(R.id.iv_card)
	RoundedImageView iv_card;

	@InjectView(R.id.iv_bg)
	RoundedImageView iv_bg;

	@InjectView(R.id.msi_nickname)
	MySpecialItemView msi_nickname;

	@InjectView(R.id.msi_sex)
	MySpecialItemView msi_sex;

	@InjectView(R.id.msi_id)
	MySpecialItemView msi_id;

	@InjectView(R.id.msi_signature)
	MySpecialItemView msi_signature;

	private User currentUser;

	@InjectView(R.id.ll_display_card)
	LinearLayout ll_display_card;
	
	@InjectView(R.id.ll_head_icon)
	LinearLayout ll_head_icon;

	@InjectView(R.id.ll_head_bg)
	LinearLayout ll_head_bg;

	/**
	 * Local file path returned by the picker for the avatar; onMessageEvent loads this file into
	 * civ_icon once the upload reply succeeds.
	 */
	private String headIconPath;

	private String headBgPath;
	
	private String displayCardPath;

	/**
	 * Label chosen in the sex action sheet, set before sendProfileUpdate; the event 25 reply shows
	 * it and saves "1" for "男" and "0" for anything else.
	 */
	String selectedSex;

	private String logTag = "PersonInfoEditActivity";

	/**
	 * 启动图片选择器
	 * 
	 * 
	 * @param requestCode 请求码
	 */
	private void launchPhotoPicker(int requestCode) {
		// The request code picks the branch in onActivityResult: 256 avatar, 512 background, 768
		// card. Only 512 adds H_W_SCALE and only 768 adds get_display_card.
		Intent intent = new Intent(this, PhotoEditActivity.class);
		intent.putExtra("OPTION_TAG", "GET_PIC");
		if (requestCode == 512) { // 背景图
			int Screen_width = ScreenUtils.getScreenWidth(this);
			// The ratio is the pixel height of 196.5dp over the screen width; for example 590px on
			// a 1080px-wide screen gives 590 * 10 * 0.1 / 1080 ≈ 0.546.
			float scale = DensityUtil.dip2px(this, 196.5f) * 10
					* 0.1f / Screen_width;
			intent.putExtra("H_W_SCALE", scale); // 高宽比
		} else if (requestCode == 768) { // 麦炫卡
			intent.putExtra("get_display_card", true);
		}
		startIntentForResult(intent, requestCode);
	}

	/**
	 * 发送性别修改
	 * 
	 * 
	 * @param sex
	 */
	void sendProfileUpdate(String sex) {
		// This progress indicator is dismissed in onMessageEvent, which dismisses on every
		// incoming event.
		showProgress();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", AppPrefs.getUserId());
		// The sex code goes under key text as event 25; the server reply comes back through
		// onMessageEvent.
		map.put("text", sex);
		BBCoreController.getInstance().dispatchToModules(25, map);
	}

	/**
	 * 初始化标题
	 * 
	 * 
	 */
	private void initTitle() {
		title.setText(R.string.txt_edit_info);
	}

	/**
	 * 初始化分割线显示的marginleft
	 * 
	 * 
	 */
	private void initItemMargins() {
		// Nickname, sex and id rows get the same left divider margin. The right texts of nickname,
		// sex and signature share one right margin while id uses another, and each cast assumes
		// the right text sits in a LinearLayout.
		msi_nickname.setDividerMargins(getResources().getDimensionPixelSize(
				R.dimen.includ_item_textview_marginleft), 0, 0, 0);

		LinearLayout.LayoutParams nickname_param = (LinearLayout.LayoutParams) msi_nickname
				.showRightText().getLayoutParams();
		nickname_param.setMargins(0, 0, getResources().getDimensionPixelSize(
				R.dimen.right_textview_marginright), 0);

		LinearLayout.LayoutParams set_sex_param = (LinearLayout.LayoutParams) msi_sex
				.showRightText().getLayoutParams();
		set_sex_param.setMargins(0, 0, getResources().getDimensionPixelSize(
				R.dimen.right_textview_marginright), 0);

		LinearLayout.LayoutParams user_signature_param = (LinearLayout.LayoutParams) msi_signature
				.showRightText().getLayoutParams();
		user_signature_param.setMargins(0, 0,
				getResources().getDimensionPixelSize(
						R.dimen.right_textview_marginright), 0);

		LinearLayout.LayoutParams user_id_param = (LinearLayout.LayoutParams) msi_id
				.showRightText().getLayoutParams();
		user_id_param.setMargins(0, 0, getResources().getDimensionPixelSize(
				R.dimen.my_special_view_marginright), 0);

		msi_sex.setDividerMargins(getResources().getDimensionPixelSize(
				R.dimen.includ_item_textview_marginleft), 0, 0, 0);

		msi_id.setDividerMargins(getResources().getDimensionPixelSize(
				R.dimen.includ_item_textview_marginleft), 0, 0, 0);
	}

	/**
	 * 初始化个人信息
	 * 
	 * 
	 */
	private void loadUserInfo() {
		// With no current user it shows a toast, switches to LoginActivity and returns, so no row
		// is filled and the card is not fetched.
		currentUser = BBApplication.getInstance().getCurrentUser();
		if (currentUser == null) {
			DensityUtil.showToast(this, "用户信息错误!请重新登陆.");
			startActivityClassAndFinish(LoginActivity.class);
			return;
		}
		
		// An empty nickname or signature shows a fixed placeholder; sex shows "男" only for "1" and
		// "女" for any other value.
		msi_nickname.showRightText().setText(TextUtils.isEmpty(currentUser.getNickName())?"改名吧":currentUser.getNickName()); 
		msi_sex.showRightText().setText("1".equals(currentUser.getSex()) ? "男" : "女");
		msi_id.showRightText().setText(currentUser.getUserId());
		msi_signature.showRightText().setText(TextUtils.isEmpty(currentUser.getSignature())?"我很懒，什么也没留下":currentUser.getSignature());
		
		// The avatar's display options are chosen by the user's sex parsed as an int; the
		// background always uses option set 10.
		ImageLoader.getInstance().displayImage(
				currentUser.getPhoto(),
				civ_icon,BBApplication.getDisplayOptions(Integer.parseInt(currentUser.sex)));
		ImageLoader.getInstance().displayImage(currentUser.getBgPicture(), iv_bg, BBApplication.getDisplayOptions(10)); // 显示背景图片
		
		// The card is fetched from the server on every load, not read from prefs.
		// DisplayCardHandler handles the reply.
		loadDisplayCard();
	}

	/**
	 * 加载麦炫卡
	 */
	final void loadDisplayCard() {
		// The same fetch runs again after a successful card upload in CardUploadCallback.
		DefaultServiceProvider.getInstance().getApiService().getUserSetting(
				BBApplication.getInstance().getCurrentUser().getUserId(),
				"s",
				new DisplayCardHandler(this));
	}

	@Override
	public void registerListener() {
		// Subscribes this activity to BBCoreController so replies to events 25 and 27 reach
		// onMessageEvent; unregisterListener removes it.
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	public void onMessageEvent(Object src, int event, Object data) {
		// Dismissal comes first, so the indicator closes for every event, including null data and
		// codes not handled below.
		dismissProgress();
		if (data != null) {
			switch (event) {
			case 25: // 修改性别
				if (data != null) {
					JSONObject object = (JSONObject) data;
					LogUtils.logVerbose(TAG17, object.toJSONString());
					// Only an exeStatus of 1 counts as success; only then does the label change,
					// the sex code get saved and event 70 get broadcast.
					if (object.getInteger("exeStatus") == 1) {
						msi_sex.showRightText().setText(selectedSex);
						AppPrefs.saveSex("男".equals(selectedSex) ? "1" : "0");
						BBCoreController.getInstance().broadcast(
								70, null); //ui广播 用户信息被改变
						DensityUtil.showToast(this, "修改性别成功!");
					} else {
						DensityUtil.showToast(this, "修改性别失败!");
					}
				}
				break;
			case 27: // 上传图片
				if (data != null) {
					JSONObject object = (JSONObject) data;
					LogUtils.logInfo(logTag, object.toJSONString());
					// photoType "4" or "5" matches the msgtype sent for the avatar or the
					// background in onActivityResult. The server URL is saved to AppPrefs while
					// the view shows the local file from headIconPath or headBgPath; other
					// photoType values save nothing but still broadcast 70.
					if (object.getString("exeStatus").equals("1")) {
						String flag = object.getString("photoType");
						LogUtils.logInfo(logTag, object.getString("photo"));
						if (flag.equals("4")) { 
							AppPrefs.savePhoto(object.getString("photo"));

							Drawable drawable = Drawable
									.createFromPath(headIconPath);
							civ_icon.setImageDrawable(drawable);
						} else if (flag
								.equals("5")) {
							AppPrefs.saveBgPicture(object.getString("photo"));

							Drawable drawable = Drawable
									.createFromPath(headBgPath);
							iv_bg.setImageDrawable(drawable);
						}
			
						BBCoreController.getInstance().broadcast(
								70, null); //ui广播 用户信息被改变
					} else {
						// On failure the toast shows the server's errMsg text.
						DensityUtil.showToast(this,
								object.getString("errMsg"));
					}
				}
				break;

			default:
				break;
			}
		}
	}

	@OnClick({ R.id.btn_back, R.id.msi_nickname, R.id.msi_sex,
			R.id.msi_signature, R.id.ll_head_icon, R.id.ll_head_bg,
			R.id.ll_display_card })
	public void handlerClick(View view) {
		// The seven ids bound in the annotation all arrive here; any other id falls through to
		// default and does nothing.
		switch (view.getId()) {
		case R.id.btn_back: // 返回
			ActivityStackManager.getInstance().finishActivity((Activity) this);
			break;
		case R.id.ll_head_icon: // 进入用户头像选择页面
			launchPhotoPicker(256);
			break;
		case R.id.ll_head_bg: // 进入背景图修改界面
			launchPhotoPicker(512);
			break;
		case R.id.ll_display_card: // 进入麦炫卡修改界面
			launchPhotoPicker(768);
			break;
		case R.id.msi_nickname: {
			// Nickname and signature edits open ChangeTextActivity with request codes 24 and 26
			// and seed it from AppPrefs, not from currentUser; the new text comes back under
			// "content".
			Intent intent = new Intent(this, ChangeTextActivity.class);
			intent.putExtra("requestCode", 24);
			intent.putExtra("requestText",
					AppPrefs.getNickName());
			startIntentForResult(intent, 24);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
			break;
		}
		case R.id.msi_sex:
			// Back and outside taps do not close the sheet. Each item's listener records the label
			// and sends the matching code.
			new ActionSheetDialog(this).builder().setCancelable(false)
					.setCanceledOnTouchOutside(false).addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue, 
							new MaleSelectedListener(this)).addSheetItem("女", ActionSheetDialog.SheetItemColor.Blue,
							new FemaleSelectedListener(this)).show();
			break;
		case R.id.msi_signature: {
			Intent intent = new Intent(PersonInfoEditActivity.this,
					ChangeTextActivity.class);
			intent.putExtra("requestCode", 26);
			intent.putExtra("requestText",
					AppPrefs.getSignature());
			startIntentForResult(intent, 26);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
			break;
		}
		default:
			break;
		}
	}

	@OnLongClick({ R.id.msi_id })
	public boolean handlerLongClick(View view) {
		// Versions above 11 use the content ClipboardManager with ClipData; 11 and below, e.g. SDK
		// 11 itself, use the older text clipboard. Both copy the trimmed id text, then the toast
		// shows and true consumes the long press.
		if (Build.VERSION.SDK_INT > 11) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 

			ClipData clip = ClipData.newPlainText("data", msi_id.showRightText().getText().toString().trim());
	        clipboard.setPrimaryClip(clip);

		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
			clipboard.setText(msi_id.showRightText().getText().toString().trim());
		}
		DensityUtil.showToast(this, "复制成功");
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Every branch needs RESULT_OK and non-null data, so a cancelled pick changes nothing.
		// Avatar and background send user id, file path, chatmode "0" and msgtype "4" or "5" as
		// event 27.
		if (resultCode == RESULT_OK&&requestCode == 256){ // 头像
			if (data != null) {
				headIconPath = data.getStringExtra("image");
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						BBApplication.getInstance().getCurrentUser()
								.getUserId());
				map.put("fileName", headIconPath);
				map.put("chatmode", "0");
				map.put("msgtype", "4");
				eventManager.dispatchToModules(27, map);
			}
		} else if (resultCode == RESULT_OK&&requestCode == 512){ // 背景图
			if (data != null) {
				headBgPath = data.getStringExtra("image");
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						BBApplication.getInstance().getCurrentUser()
								.getUserId());
				map.put("fileName", headBgPath);
				map.put("chatmode", "0");
				map.put("msgtype", "5");
				eventManager.dispatchToModules(27, map);
			}
		} else if (resultCode == RESULT_OK&&requestCode == 768) { // 麦炫卡
			if (data != null) {
				// The card takes a separate path: a form upload of the file under "miccard" whose
				// reply goes to CardUploadCallback. LinkedHashMap keeps userId before the file in
				// the form.
				showProgress();
				displayCardPath = data.getStringExtra("image");
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				map.put("userId", BBApplication.getInstance().getCurrentUser().getUserId());
				map.put("miccard", new File(displayCardPath));
				ImageUploader.getInstance().uploadFormData(Constant.API_SERVER + "/service/008-001", map, new CardUploadCallback(this));
			}
		} else if (resultCode == RESULT_OK && requestCode == 24) { // 修改昵称
			if (data != null) {
				// Nickname and signature results are shown, saved to AppPrefs and announced with
				// broadcast 70; no server request is made here.
				String content = data.getStringExtra("content");
				msi_nickname.showRightText().setText(content);
				AppPrefs.saveNickName(content);
				BBCoreController.getInstance().broadcast(
						70, null); //ui广播 用户信息被改变
			}

		} else if (resultCode == RESULT_OK
				&& requestCode == 26) { //修改签名
			if (data != null) {
				String content = data.getStringExtra("content");
				msi_signature.showRightText().setText(content);
				AppPrefs.saveSignature(content);
				BBCoreController.getInstance().broadcast(
						70, null); //ui广播 用户信息被改变
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must precede ButterKnife.inject because every lookup is required. inject
		// must precede initTitle, initItemMargins and loadUserInfo because they use the bound
		// fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personinfo_edit);
		ButterKnife.inject(this);

		initTitle();
		initItemMargins();
		loadUserInfo();
		eventManager = BBCoreController.getInstance();
		
		// Posts the guide check 500 ms later on the chat handler; the runnable holds the activity
		// to reach ll_display_card.
		getChatHandler().postDelayed(new CardGuideRunnable(this), 500L);
	}

	static class CardGuideRunnable implements Runnable{
		final PersonInfoEditActivity activity;
		CardGuideRunnable(PersonInfoEditActivity activity) {
			this.activity = activity;
		}
		@Override
		public void run() {
			//显示麦炫卡提示信息
			boolean displayTip = AppPrefs.getDisplayTips();
			// The guide appears only when the AppPrefs display-tips flag is true and is anchored
			// to the card row.
			if(displayTip){
				GuideHelper.showGuide(activity, activity.ll_display_card);
			}
		}
	}

	/**
	 * parseResponse passes the raw string through and onSuccess parses it as JSON. With exeStatus
	 * "1" the URL is saved and shown; otherwise displayImage is still called with an empty URL.
	 * onError does nothing, so a failed fetch leaves iv_card unchanged.
	 */
	static class DisplayCardHandler extends ResponseHandler{
		final PersonInfoEditActivity activity;
		DisplayCardHandler(PersonInfoEditActivity activity) {
			this.activity = activity;
		}
		@Override
		public Object parseResponse(String json) {
			return json;
		}

		@Override
		public void onError(VolleyError err) {
		}

		@Override
		public void onSuccess(Object obj) {
			if (obj != null) {
				JSONObject jsonObj = JSON.parseObject((String) obj);
				String url = "";
				if ("1"
						.equals(jsonObj
								.getString("exeStatus"))) {
					url = jsonObj
							.getString("url");
					AppPrefs.saveDisplay(url);
				}
				ImageLoader.getInstance().displayImage(url,
						activity.iv_card,
						BBApplication.getDisplayOptions(9));
			}
		}
	}

	/**
	 * On success it fetches the card again through loadDisplayCard, dismisses progress and sets
	 * is_setted_display. A null reply, any other status, or onFailure dismisses progress and shows
	 * the failure toast. Both paths log the reply at error level.
	 */
	static class CardUploadCallback implements ResultCallback {
		final PersonInfoEditActivity activity;
		CardUploadCallback(PersonInfoEditActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onResult(JSONObject json) {
			LogUtils.logError("PersonInfoEditActivity", json+"");
			if(json!=null&&"1".equals(json.getString("exeStatus"))){
				activity.loadDisplayCard();
				activity.dismissProgress();
				AppPrefs.savePreference("is_setted_display", true);
				DensityUtil.showToast(activity, "麦炫卡上传成功!");
			}else{
				activity.dismissProgress();
				DensityUtil.showToast(activity, "麦炫卡上传失败!");
			}
		}

		@Override
		public void onFailure(String json) {
			LogUtils.logError("PersonInfoEditActivity", json+"");
			activity.dismissProgress();
			DensityUtil.showToast(activity, "麦炫卡上传失败!");
		}
	}

	/**
	 * Sets selectedSex before sending so the event 25 reply can find the label. The clicked index
	 * is ignored.
	 */
	static class MaleSelectedListener implements OnItemClickListener { 
		final PersonInfoEditActivity activity;
		MaleSelectedListener(PersonInfoEditActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onItemClick(int which) {
			activity.selectedSex = "男";
			activity.sendProfileUpdate("1");
		}
	}

	/**
	 * Same as the male listener, but records "女" and sends "0".
	 */
	static class FemaleSelectedListener implements OnItemClickListener{
		final PersonInfoEditActivity activity;
		FemaleSelectedListener(PersonInfoEditActivity activity) {
			this.activity = activity;
		}
			@Override
			public void onItemClick(int which) {
				activity.selectedSex = "女";
				activity.sendProfileUpdate("0");
			}
	}
}
