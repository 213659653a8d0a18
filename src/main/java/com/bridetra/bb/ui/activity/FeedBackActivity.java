/*
 * Sends one piece of user text through event 83, together with the user id, a report type and a
 * target id, and closes on a receipt with exeStatus "1". The layout, title, target and type live
 * in package-private fields read by onCreate and onClick. A subclass can therefore change them and
 * reuse the same flow for reports. The defaults here are feedback: type "0" with an empty target.
 */
package com.bridetra.bb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ToastUtil;
import com.bridetra.libs.util.DensityUtil;

import java.util.HashMap;

/**
 * 意见反馈，经83提交（reportType "0"；举报用"1"用户、"2"频道，BB小助手用"3"）
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    /**
     * True from a submit until the next event 83 that carries a payload. Replies arriving without
     * a submit are ignored, and a second tap before the reply sends again.
     */
    private boolean submitting;
    // ReportActivity 换成举报的布局、对象与类型
    int layout = R.layout.activity_feedback;
    int title = R.string.txt_feedback;
    String targetId = "";
    String reportType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the layout and title fields, so a subclass must have set them by this point, for
        // example in its field initializers.
        setContentView(layout);
        ((TextView) findViewById(R.id.title)).setText(title);
        TextView btn_right = (TextView) findViewById(R.id.btn_right);
        btn_right.setText("提交");
        btn_right.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        et_content = (EditText) findViewById(R.id.et_content);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.btn_right:
                String suggestion = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(suggestion)) {
                    DensityUtil.showToast(this, "内容不能为空");
                    return;
                }
                HashMap<String, Object> valuesMap = new HashMap<String, Object>();
                valuesMap.put("user_id", AppPrefs.getUserId());
                valuesMap.put("suggestion", suggestion);
                valuesMap.put("reportType", reportType);
                valuesMap.put("targetId", targetId);
                BBCoreController.getInstance().dispatchToModules(83, valuesMap);
                submitting = true;
                showProgress();
                break;
        }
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
        // A null payload is skipped without clearing submitting, so the progress stays up until a
        // non-null reply comes.
        if (messageType != 83 || !submitting || object == null)
            return;
        // Cleared before the result is handled, so a later event 83 is not taken for this reply.
        submitting = false;
        dismissProgress();
        // The payload is expected to be a JSONObject.
        JSONObject obj = (JSONObject) object;
        if ("1".equals(obj.getString("exeStatus"))) {
            ToastUtil.showSuccessToast(getString(R.string.text_report_success));
            ActivityStackManager.getInstance().finishActivity(this);
        } else {
            DensityUtil.showToast(this, obj.getString("errMsg"));
        }
    }
}
