/*
 * Reuses the FindPswActivity flow for the signed-in user. The phone number and account id come
 * from AppPrefs instead of from input, the number is shown with its middle digits hidden, and a
 * successful reset stores the new password and confirms it with a toast.
 */
package com.bridetra.bb.ui.activity;

import android.widget.TextView;

import com.bridetra.res.R;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.DensityUtil;

/**
 * 修改密码：给已绑定的手机号发验证码(29)，再设新密码(100)
 */
public class ResetPswActivity extends FindPswActivity {

    @Override
    void setContent() {
        setContentView(R.layout.activity_reset_psw);
        ((TextView) findViewById(R.id.title)).setText(R.string.txt_update_pwd);
        // The masking assumes at least 11 characters: "13812345678" shows as "138****5678", and a
        // shorter number throws StringIndexOutOfBoundsException.
        String mobile = AppPrefs.getMobileNo();
        // 同帐号管理，中间四位隐去
        ((TextView) findViewById(R.id.tv_phonenum)).setText("手机号 " + mobile.substring(0, 3) + "****" + mobile.substring(7, 11));
    }

    @Override
    String getPhone() {
        return AppPrefs.getMobileNo();
    }

    @Override
    String getAccountId() {
        return AppPrefs.getUserId();
    }

    @Override
    void onPasswordReset(String psw) {
        AppPrefs.savePassword(psw);
        DensityUtil.showToast(this, "密码修改成功");
    }
}
