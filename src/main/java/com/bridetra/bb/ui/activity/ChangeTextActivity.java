/*
 * Edits one piece of text for the event number passed as "requestCode". onCreate picks the title
 * and button label for that number and pre-fills the box with "requestText". submit sends the
 * trimmed text, with the ids that number needs, through BBCoreController.dispatchToModules and
 * shows progress. onMessageEvent then waits for an event with the same number. A receipt whose
 * exeStatus is not "1" shows its errMsg and keeps the page open; otherwise the text goes back as
 * "content" with RESULT_OK.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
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
import com.bridetra.libs.util.DensityUtil;

import java.util.HashMap;

/**
 * 修改一段文字。"requestCode" 同时是发出的事件号，等到同号的回执才返回 RESULT_OK 和 "content"：
 * 24 昵称，26 签名，37 频道名称，38 频道简介，43 我在本频道的昵称，86 好友备注，42 好友验证申请。
 * "second_parameter" 是频道号或对方的号。
 */
public class ChangeTextActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_content;
    /**
     * Both the event number sent and the one awaited. It is 0 when the intent has no such extra,
     * and 0 matches no title or id case, so only "text" would be sent.
     */
    private int requestCode;
    private String secondParameter;
    /**
     * Set by submit and null until then. onMessageEvent uses this to ignore matching events that
     * arrive before any submit.
     */
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_text);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        secondParameter = getIntent().getStringExtra("second_parameter");
        CharSequence requestText = getIntent().getCharSequenceExtra("requestText");
        TextView title = (TextView) findViewById(R.id.title);
        TextView btn_right = (TextView) findViewById(R.id.btn_right);
        // Only 42, a friend request, is sent rather than saved, so only it gets the send label.
        btn_right.setText(requestCode == 42 ? "发送" : "保存");
        btn_right.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        switch (requestCode) {
            case 24:
                title.setText(R.string.txt_nickname);
                break;
            case 26:
                title.setText(R.string.txt_signature);
                break;
            case 37:
                title.setText("频道名称");
                break;
            case 38:
                title.setText("频道简介");
                break;
            case 43:
                title.setText(R.string.my_channel_nickname);
                break;
            case 86:
                title.setText("备注");
                break;
            case 42:
                title.setText("验证申请");
                break;
        }
        et_content = (EditText) findViewById(R.id.et_content);
        if (requestText != null) {
            // The cursor is moved to the end so typing continues after the existing text instead
            // of before it.
            et_content.setText(requestText);
            et_content.setSelection(et_content.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.btn_right:
                submit();
                break;
        }
    }

    private void submit() {
        content = et_content.getText().toString().trim();
        // Signature (26) and channel intro (38) may be saved empty. Every other kind needs text:
        // for example, a nickname of only spaces trims to "" and is refused.
        if (TextUtils.isEmpty(content) && requestCode != 26 && requestCode != 38) {
            DensityUtil.showToast(this, "内容不能为空");
            return;
        }
        HashMap<String, Object> valuesMap = new HashMap<String, Object>();
        // Each kind names its own target. 24 and 26 use the own user id, 37, 38 and 43 use the
        // channel id from second_parameter, 86 uses the friend's id, and 42 sends both the own id
        // and the friend's id.
        switch (requestCode) {
            case 24:
            case 26:
                valuesMap.put("user_id", AppPrefs.getUserId());
                break;
            case 37:
            case 38:
            case 43:
                valuesMap.put("groupId", secondParameter);
                break;
            case 86:
                valuesMap.put("user_id", secondParameter);
                break;
            case 42:
                valuesMap.put("user_id", AppPrefs.getUserId());
                valuesMap.put("friends_id", secondParameter);
                break;
        }
        valuesMap.put("text", content);
        // The reply comes later through onMessageEvent under the same event number. The progress
        // shown next stays until that reply arrives.
        BBCoreController.getInstance().dispatchToModules(requestCode, valuesMap);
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
        // Events with another number are dropped, and so are matching events seen before any
        // submit, when content is still null.
        if (messageType != requestCode || content == null)
            return;
        dismissProgress();
        // 86 由 DataCore 在本地改好后广播备注本身，其余是服务器回执
        if (object instanceof JSONObject && !"1".equals(((JSONObject) object).getString("exeStatus"))) {
            DensityUtil.showToast(this, ((JSONObject) object).getString("errMsg"));
            return;
        }
        // Payloads that are not a JSONObject skip the status check above and count as success.
        // Only the friend request gets an extra toast; every success returns the trimmed text as
        // "content".
        if (requestCode == 42)
            DensityUtil.showToast(this, "已发送");
        Intent intent = new Intent();
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        ActivityStackManager.getInstance().finishActivity(this);
    }
}
