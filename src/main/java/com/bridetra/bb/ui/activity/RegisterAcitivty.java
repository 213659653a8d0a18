/*
 * Runs registration as two panels on one screen, every request going out through
 * BBCoreController.dispatchToModules and every reply coming back in onMessageEvent as a JSONObject
 * whose "exeStatus" must be "1". The first panel asks for a code (29) and then registers (22). A
 * successful 22 hides that panel and shows the profile panel, which sends nickname and sex (23). A
 * successful 23 logs in (21) with the phone and password kept from the first panel, and a
 * successful 21 stores the user and opens MainActivity. phoneNumber, password and userId carry
 * values from one step to the next, so the steps only work in this order.
 */
package com.bridetra.bb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.InputValidator;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.DensityUtil;

import java.util.HashMap;

/**
 * 注册：手机号、验证码(29)、密码(22)，再填昵称和性别(23)，然后登陆(21)进入主界面
 */
public class RegisterAcitivty extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private EditText et_phonenum;
    private EditText et_code;
    private EditText et_psw;
    private Button bt_verification_code;
    private EditText et_changename;
    private RadioGroup rg_select_sex;
    /**
     * Countdown from the latest code request, set to null when a request fails sendCode's checks;
     * onMessageEvent and onDestroy cancel it.
     */
    private CodeCountDownTimer timer;
    /**
     * Set only after checkInput passes, and read again by login() and by the 21 reply.
     */
    private String phoneNumber;
    private String password;
    /**
     * Taken from the successful 22 reply; submitProfile sends it as "user_id".
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.bt_regist);
        et_phonenum = (EditText) findViewById(R.id.et_phonenum);
        et_code = (EditText) findViewById(R.id.et_code);
        et_psw = (EditText) findViewById(R.id.et_psw);
        bt_verification_code = (Button) findViewById(R.id.bt_verification_code);
        et_changename = (EditText) findViewById(R.id.et_changename);
        rg_select_sex = (RadioGroup) findViewById(R.id.rg_select_sex);
        bt_verification_code.setOnClickListener(this);
        findViewById(R.id.bt_regist).setOnClickListener(this);
        findViewById(R.id.bt_button).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.bt_verification_code:
                sendCode();
                break;
            case R.id.bt_regist:
                register();
                break;
            case R.id.bt_button:
                submitProfile();
                break;
        }
    }

    private void sendCode() {
        // sendType "0" marks a registration request, which has no user id yet, so an empty string
        // is sent.
        timer = sendCode(this, bt_verification_code, et_phonenum.getText().toString().trim(), "0", "");
    }

    /**
     * Asks for a code (29) for the phone, sendType "0" to register and "1" to reset a password, and counts
     * the button down; null, after a toast, when the phone number or the IM session fails.
     */
    static CodeCountDownTimer sendCode(Context context, Button button, String phone, String sendType, String userId) {
        if (!InputValidator.isPhoneNumber(phone)) {
            DensityUtil.showToast(context, "请输入正确的手机号码");
            return null;
        }
        if (!ClientSession.getInstance().getStatus()) {
            NetworkUtils.showToast();
            return null;
        }
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("sendType", sendType);
        valuesMap.put("user_id", userId);
        valuesMap.put("phone_id", phone);
        BBCoreController.getInstance().dispatchToModules(29, valuesMap);
        // The button stays unclickable while the countdown runs: 60000 ms in 1000 ms ticks gives
        // 60 steps of one second.
        button.setClickable(false);
        CodeCountDownTimer timer = new CodeCountDownTimer(button, 60000, 1000);
        timer.start();
        return timer;
    }

    private void register() {
        String phone = et_phonenum.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String psw = et_psw.getText().toString().trim();
        if (!checkInput(this, phone, code, psw)) {
            return;
        }
        // Stored after validation so that the later login uses exactly the trimmed values that
        // were registered.
        phoneNumber = phone;
        password = psw;
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("phone_id", phoneNumber);
        valuesMap.put("password", password);
        valuesMap.put("verifyCode", code);
        BBCoreController.getInstance().dispatchToModules(22, valuesMap);
        showProgress();
    }

    /**
     * The checks that registering and resetting a password share, each failure told by a toast:
     * the phone number, the code, a password of 6 to 18 characters, then the IM session.
     */
    static boolean checkInput(Context context, String phone, String code, String psw) {
        if (!InputValidator.isPhoneNumber(phone)) {
            DensityUtil.showToast(context, "请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            DensityUtil.showToast(context, "请输入验证码");
            return false;
        }
        // Counted after trimming, so "  abc12 " is 5 characters and is refused, and a 19-character
        // password is refused too.
        if (psw.length() < 6 || psw.length() > 18) {
            DensityUtil.showToast(context, "密码为6到18位");
            return false;
        }
        // The session is checked after the input checks, so the user first sees their own typing
        // mistakes.
        if (!ClientSession.getInstance().getStatus()) {
            NetworkUtils.showToast();
            return false;
        }
        return true;
    }

    private void submitProfile() {
        String nickName = et_changename.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            DensityUtil.showToast(this, "请输入昵称");
            return;
        }
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("user_id", userId);
        valuesMap.put("nickName", nickName);
        // "0" only when rb_nv is checked; any other button, or none (id -1), sends "1".
        valuesMap.put("sex", rg_select_sex.getCheckedRadioButtonId() == R.id.rb_nv ? "0" : "1");
        BBCoreController.getInstance().dispatchToModules(23, valuesMap);
        showProgress();
    }

    /**
     * 同 LoginActivity 的手机号登陆
     */
    private void login() {
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        // The phone number serves as the login token, and way "0" selects phone login.
        valuesMap.put("token_id", phoneNumber);
        valuesMap.put("password", password);
        valuesMap.put("way", "0");
        BBCoreController.getInstance().dispatchToModules(21, valuesMap);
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
        // Replies to other requests, and replies without a payload, belong to other screens and
        // are dropped.
        if (object == null || (messageType != 29 && messageType != 22 && messageType != 23 && messageType != 21))
            return;
        JSONObject obj = (JSONObject) object;
        if (!"1".equals(obj.getString("exeStatus"))) {
            dismissProgress();
            // A failed code request stops the countdown at once and runs its finish step, so the
            // user can ask again without waiting 60 seconds.
            if (messageType == 29 && timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            DensityUtil.showToast(this, obj.getString("errMsg"));
            return;
        }
        switch (messageType) {
            case 22:
                dismissProgress();
                // "user" is itself a JSON string, so it is parsed a second time to reach userId.
                userId = JSON.parseObject(obj.getString("user")).getString("userId");
                // 帐号已建好，登陆页不再需要（它也在听21，留着会再开一次主界面）
                ActivityStackManager.getInstance().finishActivityByClass(LoginActivity.class);
                // The code is used up once the account exists, so the countdown is stopped.
                if (timer != null)
                    timer.cancel();
                findViewById(R.id.ll_regist_first).setVisibility(View.GONE);
                findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
                title.setText("完善资料");
                break;
            case 23:
                // The progress shown by submitProfile is left up until the 21 reply dismisses it.
                login();
                break;
            case 21:
                dismissProgress();
                BBApplication.getInstance().loadUser(obj.getString("user"));
                BBApplication.getInstance().setCurrentId(obj.getString("way"));
                AppPrefs.saveLoginWay(obj.getString("way"));
                AppPrefs.saveRecentLoginPhoneNum(AppPrefs.getMobileNo());
                AppPrefs.savePassword(password);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("login_key", 100);
                startIntentAndFinish(intent);
                BBCoreController.getInstance().broadcast(70, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so the countdown does not keep updating a button on a
        // finished screen.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
