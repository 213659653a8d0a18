/*
 * Resets a password by phone. The code button calls RegisterAcitivty.sendCode with the phone, "1"
 * and the account id, and keeps the returned countdown timer. The submit button checks phone, code
 * and new password with RegisterAcitivty.checkInput before sending event 100. Event 29 reports the
 * code request; event 100 reports the reset and, on success, calls onPasswordReset with the kept
 * password and closes. setContent, getPhone, getAccountId and onPasswordReset are package-private
 * hooks a subclass can replace.
 */
package com.bridetra.bb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.KeyboardHeightWatcher;
import com.bridetra.libs.util.DensityUtil;

import java.util.HashMap;

/**
 * 找回密码：手机号、验证码(29)、新密码(100)
 */
public class FindPswActivity extends BaseActivity implements View.OnClickListener {

    EditText et_phonenum;
    EditText et_code;
    EditText et_new_psw;
    Button bt_verification_code;
    /**
     * Countdown for the code button. It is null until the first code request and is replaced on
     * each later request.
     */
    private CodeCountDownTimer timer;
    /**
     * The new password from the last submit, kept to hand to onPasswordReset when event 100
     * succeeds.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below, because it sets the layout and fills et_phonenum.
        setContent();
        et_code = (EditText) findViewById(R.id.et_code);
        et_new_psw = (EditText) findViewById(R.id.et_new_psw);
        bt_verification_code = (Button) findViewById(R.id.bt_verification_code);
        bt_verification_code.setOnClickListener(this);
        findViewById(R.id.bt_button).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /** 布局与手机号输入；ResetPswActivity 用已绑定的手机号 */
    void setContent() {
        setContentView(R.layout.activity_find_psw);
        ((TextView) findViewById(R.id.title)).setText("找回密码");
        et_phonenum = (EditText) findViewById(R.id.et_phonenum);
        KeyboardHeightWatcher.listenKeyboardHeight(findViewById(R.id.parentLayout));
    }

    String getPhone() {
        return et_phonenum.getText().toString().trim();
    }

    String getAccountId() {
        // Empty here. It is sent as user_id and passed to sendCode, so a subclass can supply a
        // real account instead.
        return "";
    }

    void onPasswordReset(String psw) {
        DensityUtil.showToast(this, "密码已重置，请重新登陆");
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
            case R.id.bt_button:
                resetPassword();
                break;
        }
    }

    private void sendCode() {
        timer = RegisterAcitivty.sendCode(this, bt_verification_code, getPhone(), "1", getAccountId());
    }

    private void resetPassword() {
        String phone = getPhone();
        String code = et_code.getText().toString().trim();
        String psw = et_new_psw.getText().toString().trim();
        if (!RegisterAcitivty.checkInput(this, phone, code, psw)) {
            return;
        }
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("phone_id", phone);
        valuesMap.put("user_id", getAccountId());
        valuesMap.put("verifyCode", code);
        // Stored as well as sent, so the success handler receives exactly the text that was
        // submitted.
        valuesMap.put("password", password = psw);
        BBCoreController.getInstance().dispatchToModules(100, valuesMap);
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
        // Null payloads and other events are ignored. Event 29 leaves the progress alone; only
        // event 100 follows a showProgress in this class.
        if (object == null || (messageType != 29 && messageType != 100))
            return;
        JSONObject obj = (JSONObject) object;
        switch (messageType) {
            case 29:
                if (!"1".equals(obj.getString("exeStatus")) && timer != null) {
                    // 发送失败，立即可重发
                    timer.cancel();
                    // cancel stops further ticks; onFinish is then called directly so the
                    // end-of-countdown step runs at once and the code can be requested again.
                    timer.onFinish();
                    DensityUtil.showToast(this, obj.getString("errMsg"));
                }
                break;
            case 100:
                dismissProgress();
                if ("1".equals(obj.getString("exeStatus"))) {
                    onPasswordReset(password);
                    ActivityStackManager.getInstance().finishActivity(this);
                } else {
                    DensityUtil.showToast(this, obj.getString("errMsg"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running after the page is destroyed.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
