/*
 * Shows the account management screen. onCreate binds the views, sets the title and fills the
 * account row from the saved login way. Phone logins show a masked number plus a password-change
 * row; QQ and Weibo logins show only the platform name and hide that row. handlerClick either
 * closes the screen through ActivityStackManager or opens ResetPswActivity.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.R;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.widget.MySpecialItemView;

/**
 * <p>
 * 帐号管理
 * </p>
 */
public class NumberManagerActivity extends BaseActivity {

    @InjectView(R.id.msi_phone_number)
    MySpecialItemView msi_phone_number;// 手机号

    @InjectView(R.id.btn_back)
    TextView btn_back;// 返回按钮

    @InjectView(R.id.title)
    TextView title;// 标题

    @InjectView(R.id.msi_update_pwd)
    MySpecialItemView msi_update_pwd;



    @InjectView(R.id.btn_right)
    TextView btn_right;// 右边按钮

    private void initTitle() {
        title.setText(R.string.txt_number_manager);
    }

    private void initExtras() {
    }

    /**
     * Only login ways "0", "1" and "2" change the row; any other value leaves the layout's
     * defaults, including the password row's visibility.
     */
    private void updateAccountInfo() {
        String mobile = AppPrefs.getMobileNo();
        // 这里是显示手机号
        if ("0".equals(AppPrefs.getLoginWay())) {
            // The phone row indents its divider by the item text margin, while the platform rows
            // use no margin.
            msi_phone_number.setDividerMargins(
                    getResources().getDimensionPixelSize(
                            R.dimen.includ_item_textview_marginleft), 0, 0, 0);
            // Keeps the first three and the last four of eleven characters, so the stored mobile
            // string must be at least 11 long. For example, 12345678901 shows as 123****8901已绑定.
            msi_phone_number.showRightText().setText(
                    mobile.substring(0, 3) + "****"
                            + mobile.substring(7, 11)
                            + "已绑定");
            msi_phone_number.showLeftText().setText("手机号");
            msi_update_pwd.setVisibility(View.VISIBLE);
        } else if ("1".equals(AppPrefs.getLoginWay())) {
            msi_phone_number.setDividerMargins(
                    0, 0, 0, 0);
            msi_phone_number.showRightText().setText(
                    "已登陆");
            msi_phone_number.showLeftText().setText("QQ登陆");
            // The password-change row is hidden because third-party logins store no password of
            // their own here.
            msi_update_pwd.setVisibility(View.GONE);
        } else if ("2".equals(AppPrefs.getLoginWay())) {
            msi_phone_number.setDividerMargins(
                    0, 0, 0, 0);
            msi_phone_number.showRightText().setText(
                    "已登陆");
            msi_phone_number.showLeftText().setText("微博登陆");
            msi_update_pwd.setVisibility(View.GONE);
        }
    }



    @Override
    public void registerListener() {

    }

    @Override
    public void unregisterListener() {

    }

    @Override
    public void onMessageEvent(Object sender, int messageId, Object messageContent) {
    }

    @OnClick({R.id.msi_update_pwd,R.id.btn_back})
    public void handlerClick(View view){
        // Reached only for the two ids bound to this method; the default branch is a no-op.
        switch (view.getId()) {
            case R.id.btn_back:
                // Closes this screen through ActivityStackManager instead of calling finish()
                // directly.
                ActivityStackManager.getInstance().finishActivity((Activity) this);
                break;
            case R.id.msi_update_pwd:
                startActivityClass(ResetPswActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_number_manager);
        ButterKnife.inject(this);
        initTitle();
        initExtras();
        updateAccountInfo();
    }

}
