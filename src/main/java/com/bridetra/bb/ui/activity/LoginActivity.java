/*
 * Signs the user in by phone number and password, or through QQ or Sina Weibo authorization via
 * ShareSDK. Every path builds a map with token_id, password and way ("0" phone, "1" QQ, "2" Weibo)
 * and dispatches it as message 21 through BBCoreController. The reply comes back to onMessageEvent
 * under the same type 21, which needs registerListener to have attached this activity to the
 * controller. Authorization results from ShareSDK are posted to handler4, so the dispatch and
 * progress dialog run on the thread that built the activity.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.InputValidator;
import com.bridetra.bb.util.KeyboardHeightWatcher;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.widget.DeleteEditText;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Codes read by handler4; platformListener picks a code based on which platform answered.
     */
    private static final int MSG_LOGIN_FAILED = 1;
    private static final int MSG_SPARE_2 = 2;
    private static final int MSG_QQ_LOGGED_IN = 3;
    private static final int MSG_WEIBO_LOGGED_IN = 4;

    @InjectView(R.id.tv_qq_login)
    TextView tv_qq_login;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.parentLayout)
    View parentLayout;
    @InjectView(R.id.tv_find_psw)
    TextView tv_find_psw;
    @InjectView(R.id.et_phonenum)
    DeleteEditText et_phonenum;
    @InjectView(R.id.tv_regist_now)
    TextView tv_regist_now;
    @InjectView(R.id.btn_back)
    TextView btn_back;
    @InjectView(R.id.bt_login)
    Button bt_login;
    @InjectView(R.id.et_psw)
    DeleteEditText et_psw;
    @InjectView(R.id.tv_weibo_login)
    TextView tv_weibo_login;
    private String phoneNumber;
    private String password;
    /**
     * One listener serves both platforms and tells them apart by Platform.getName().
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {

            arg2.printStackTrace();

            // Clears the platform's stored authorization, so the next isValid check fails and the
            // user is sent through authorization again.
            arg0.removeAccount(true);

            Message msg = Message.obtain();

            if (QQ.NAME.equals(arg0.getName())) {

            } else if (SinaWeibo.NAME.equals(arg0.getName())) {

            }
            msg.what = MSG_LOGIN_FAILED;
            // Substitutes "" for a null message so handler4 can call toString on msg.obj without a
            // null check.
            msg.obj = TextUtils.isEmpty(arg2.getMessage()) ? "" : arg2.getMessage();
            handler4.sendMessage(msg);
        }

        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            Message msg = Message.obtain();
            String userId = arg0.getDb().getUserId();
            // With no user id, nothing is posted and no progress dialog appears.
            if (userId != null) {
                Map<String, Object> valuesMap = new HashMap<>();
                valuesMap.put("token_id", userId);
                valuesMap.put("password", "");
                // For any other platform name, what stays 0, which no case in handler4 handles, so
                // the map is dropped.
                if (QQ.NAME.equals(arg0.getName())) {
                    msg.what = MSG_QQ_LOGGED_IN;
                    valuesMap.put("way", "1");
                } else if (SinaWeibo.NAME.equals(arg0.getName())) {
                    msg.what = MSG_WEIBO_LOGGED_IN;
                    valuesMap.put("way", "2");
                }
                msg.obj = valuesMap;
                handler4.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform arg0, int arg1) {

        }
    };

    /**
     * If Weibo is already authorized, the stored user id is dispatched at once; no progress dialog
     * is shown on this path.
     */
    private void loginWithWeibo() {
        Platform weibo = ShareSDK.getPlatform(LoginActivity.this, SinaWeibo.NAME);
        weibo.setPlatformActionListener(platformListener);
        if (weibo.isValid()) {
            LogUtils.logDebug(TAG, "已经获得授权");
            Map<String, Object> valuesMap = new HashMap<>();
            valuesMap.put("token_id", weibo.getDb().getUserId());
            valuesMap.put("password", "");
            valuesMap.put("way", "2");

            BBCoreController.getInstance().dispatchToModules(21, valuesMap);
        } else {
            LogUtils.logDebug(TAG, "未获得授权,打开授权界面");
            // Opens the authorization screen; the outcome returns through platformListener's
            // onComplete or onError.
            weibo.showUser(null);
        }
    }

    /**
     * Same flow as the Weibo login, with way "1".
     */
    private void loginWithQQ() {
        Platform qq = ShareSDK.getPlatform(LoginActivity.this, QQ.NAME);
        qq.setPlatformActionListener(platformListener);
        if (qq.isValid()) {
            LogUtils.logDebug(TAG, "已经获得授权");
            Map<String, Object> valuesMap = new HashMap<>();
            valuesMap.put("token_id", qq.getDb().getUserId());
            valuesMap.put("password", "");
            valuesMap.put("way", "1");

            BBCoreController.getInstance().dispatchToModules(21, valuesMap);
        } else {
            LogUtils.logDebug(TAG, "未获得授权,打开授权界面");

            qq.showUser(null);

        }
    }

    /**
     * Assigned in onCreate; attemptLogin relies on it being set.
     */
    private BBCoreController requestManager;

    /**
     * 尝试登陆
     */
    private void attemptLogin() {
        // Account checks run in order: the length must be 6 or 11, and only 11-digit values go
        // through isPhoneNumber. For example "12345" is rejected, while "123456" passes with no
        // further check.
        phoneNumber = et_phonenum.getText().toString().trim();
        if (phoneNumber.length() != 6 && phoneNumber.length() != 11) {
            DensityUtil.showToast(this, "账号为6或11位号码");
            return;
        }
        if (phoneNumber.length() == 11 && !InputValidator.isPhoneNumber(phoneNumber)) {
            DensityUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        String psw = et_psw.getText().toString().trim();
        // Length is counted after trimming, so 5 characters are rejected and 6 through 18 are
        // accepted.
        if (psw.length() < 6 || psw.length() > 18) {
            DensityUtil.showToast(this, "密码为6到18位");
            return;
        }
        // A client session that reports false stops the login before the network check.
        if (!ClientSession.getInstance().getStatus()) {
            NetworkUtils.showToast();
            return;
        }
        if (!NetworkUtils.checkNetwork(this))
            return;
        // The password is kept only after every check passes, so onMessageEvent saves the value
        // that was actually sent.
        password = psw;
        Map<String, Object> valuesMap = new HashMap<>();
        valuesMap.put("token_id", phoneNumber);
        valuesMap.put("password", password);
        valuesMap.put("way", "0");
        requestManager.dispatchToModules(21, valuesMap);
        // The dialog is dismissed when the type-21 reply reaches onMessageEvent.
        showProgress();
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
    public void onMessageEvent(Object sender, int messageType, Object object) {
        // Type 21 is the login reply; other types are ignored.
        switch (messageType) {
            case 21:
                dismissProgress();
                if (object != null) {
                    JSONObject obj = (JSONObject) object;
                    LogUtils.logInfo(TAG, obj.toJSONString());
                    // exeStatus "1" means success and "0" means failure with errMsg shown. Any
                    // other value only dismisses the progress dialog.
                    if ("1".equals(obj.getString("exeStatus"))) {
                        // 成功
                        BBApplication.getInstance().loadUser(obj.getString("user"));
                        BBApplication.getInstance().setCurrentId(obj.getString("way"));
                        AppPrefs.saveLoginWay(obj.getString("way"));
                        // Stores the mobile number from AppPrefs as the recent login, which
                        // onResume later uses to prefill the account field.
                        AppPrefs.saveRecentLoginPhoneNum(AppPrefs.getMobileNo());
                        // A password is saved only for phone logins (way "0") and only when it is
                        // non-empty.
                        if ("0".equals(obj.getString("way"))) {
                            if (!TextUtils.isEmpty(password))
                                AppPrefs.savePassword(password);
                        }
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // MainActivity receives login_key 100 with the intent.
                        intent.putExtra("login_key", 100);
                        startIntentAndFinish(intent);
                        // After MainActivity is started, message 70 is broadcast with no payload.
                        BBCoreController.getInstance().broadcast(70, null);
                    } else if ("0".equals(obj.getString("exeStatus"))) {
                        // 失败
                        DensityUtil.showToast(LoginActivity.this, obj.getString("errMsg"));
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        requestManager = BBCoreController.getInstance();
        ButterKnife.inject(this);
        title.setText("登陆");
        KeyboardHeightWatcher.listenKeyboardHeight(parentLayout);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the last saved number reappears when the user returns from
        // registration or password recovery.
        String recentLoginPhoneNo = AppPrefs.getRecentLoginPhoneNum();
        if (!TextUtils.isEmpty(recentLoginPhoneNo))
            et_phonenum.setText(recentLoginPhoneNo);
        super.onResume();
    }

    @OnClick({R.id.btn_back, R.id.bt_login, R.id.tv_regist_now, R.id.tv_find_psw, R.id.tv_qq_login, R.id.tv_weibo_login})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes whatever activity is on top of ActivityStackManager's stack instead of
                // calling finish directly.
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.bt_login:
                attemptLogin();
                break;
            case R.id.tv_regist_now:
                startActivityClass(RegisterAcitivty.class);
                break;
            case R.id.tv_find_psw:
                startActivityClass(FindPswActivity.class);
                break;
            case R.id.tv_qq_login:
                loginWithQQ();
                break;
            case R.id.tv_weibo_login:
                loginWithWeibo();
                break;
        }
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_FAILED:
                    DensityUtil.showToast(LoginActivity.this, "登陆失败");
                    // msg.obj is at least "" because onError replaces a null message.
                    LogUtils.logDebug("login", msg.obj.toString());
                    break;
                case MSG_QQ_LOGGED_IN:
                    // Casts the map that onComplete built; a non-null map shows the progress
                    // dialog and then dispatches it like a phone login.
                    Map<String, Object> valuesMap = (Map) msg.obj;
                    if (valuesMap != null) {
                        showProgress();
                        BBCoreController.getInstance().dispatchToModules(
                                21, valuesMap);
                    }
                    break;
                case MSG_WEIBO_LOGGED_IN:
                    // Same handling as the QQ case, with the map carrying way "2".
                    Map<String, Object> valuesMap2 = (Map) msg.obj;
                    if (valuesMap2 != null) {
                        showProgress();
                        BBCoreController.getInstance().dispatchToModules(
                                21, valuesMap2);
                    }
                    break;
            }
        }
    };
}
