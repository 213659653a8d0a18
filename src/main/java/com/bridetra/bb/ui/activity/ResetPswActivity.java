package com.bridetra.bb.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.DensityUtil;

import java.util.HashMap;

/**
 * 修改密码：给已绑定的手机号发验证码(29)，再设新密码(100)
 */
public class ResetPswActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_phonenum;
    private EditText et_code;
    private EditText et_new_psw;
    private Button bt_verification_code;
    private CountDownTimer timer;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ((TextView) findViewById(R.id.title)).setText(R.string.txt_update_pwd);
        tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        et_code = (EditText) findViewById(R.id.et_code);
        et_new_psw = (EditText) findViewById(R.id.et_new_psw);
        bt_verification_code = (Button) findViewById(R.id.bt_verification_code);
        bt_verification_code.setOnClickListener(this);
        findViewById(R.id.bt_button).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        String mobile = AppPrefs.getMobileNo();
        // 同帐号管理，中间四位隐去
        tv_phonenum.setText("手机号 " + mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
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
        if (!ClientSession.getInstance().getStatus()) {
            NetworkUtils.showToast();
            return;
        }
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("sendType", "1");
        valuesMap.put("user_id", AppPrefs.getUserId());
        valuesMap.put("phone_id", AppPrefs.getMobileNo());
        BBCoreController.getInstance().dispatchToModules(29, valuesMap);
        bt_verification_code.setClickable(false);
        // 与 CodeCountDownTimer 相同的倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bt_verification_code.setText(Math.round(millisUntilFinished / 1000.0f) - 1 + "秒后可重发");
            }

            @Override
            public void onFinish() {
                bt_verification_code.setText("发送验证码");
                bt_verification_code.setClickable(true);
            }
        }.start();
    }

    private void resetPassword() {
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            DensityUtil.showToast(this, "请输入验证码");
            return;
        }
        String psw = et_new_psw.getText().toString().trim();
        if (psw.length() < 6 || psw.length() > 18) {
            DensityUtil.showToast(this, "密码为6到18位");
            return;
        }
        if (!ClientSession.getInstance().getStatus()) {
            NetworkUtils.showToast();
            return;
        }
        password = psw;
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        valuesMap.put("phone_id", AppPrefs.getMobileNo());
        valuesMap.put("user_id", AppPrefs.getUserId());
        valuesMap.put("verifyCode", code);
        valuesMap.put("password", password);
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
        if (object == null || (messageType != 29 && messageType != 100))
            return;
        JSONObject obj = (JSONObject) object;
        switch (messageType) {
            case 29:
                if (!"1".equals(obj.getString("exeStatus")) && timer != null) {
                    timer.cancel();
                    timer.onFinish();
                    DensityUtil.showToast(this, obj.getString("errMsg"));
                }
                break;
            case 100:
                dismissProgress();
                if ("1".equals(obj.getString("exeStatus"))) {
                    AppPrefs.savePassword(password);
                    DensityUtil.showToast(this, "密码修改成功");
                    ActivityStackManager.getInstance().finishActivity(this);
                } else {
                    DensityUtil.showToast(this, obj.getString("errMsg"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }
}
