/*
 * Creates a channel. onClick checks the trimmed name and the network, shows progress and sends
 * event 30 with the name. onMessageEvent for event 30 hides progress. On exeStatus "1" it builds a
 * GroupInfo from the reply's "group" object, hands it to event 69, and opens ShareNewGroupActivity
 * with it while finishing this page. A failed or null reply shows errMsg or a fixed message and
 * leaves the page open for another try.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.libs.util.DensityUtil;

/**
 * 创建频道：名称以事件 30 (003-001) 提交，成功后把新频道加入列表 (69)，再打开分享页
 */
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_content;

	@Override
	public void registerListener() {
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_group);
		((TextView) findViewById(R.id.title)).setText(R.string.txt_create_group);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.bt_button).setOnClickListener(this);
		et_content = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finishActivity();
			break;
		case R.id.bt_button:
			String name = et_content.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				DensityUtil.showToast(this, getString(R.string.txt_create_group_name_hint));
				return;
			}
			// The network is checked only after the name, so an empty name is reported even when
			// offline.
			if (!NetworkUtils.isNetworkAvailable()) {
				NetworkUtils.showToast();
				return;
			}
			showProgress();
			BBCoreController.getInstance().dispatchToModules(30, name);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessageEvent(Object source, int event, Object obj) {
		switch (event) {
		case 30:
			dismissProgress();
			// The cast expects every event 30 payload to be a JSONObject or null.
			JSONObject body = (JSONObject) obj;
			if (body != null && "1".equals(body.getString("exeStatus"))) {
				JSONObject group = body.getJSONObject("group");
				GroupInfo info = new GroupInfo();
				info.setGId(group.getString("groupId"));
				info.setGName(group.getString("name"));
				info.setOwnerId(group.getString("ownerId"));
				info.setGIcon(group.getString("photo"));
				info.setGBgPic(group.getString("bgPicture"));
				info.setGSignature(group.getString("signature"));
				info.setSetting(1);
				// The GroupInfo built from the reply is dispatched before the share page is
				// started.
				BBCoreController.getInstance().dispatchToModules(69, info);
				Intent intent = new Intent(this, ShareNewGroupActivity.class);
				// GroupInfo is wrapped with PG.convertParcelable so it can travel as an intent
				// extra; state 0 goes along to the share page.
				intent.putExtra("group_info", PG.convertParcelable(info));
				intent.putExtra("state", 0);
				startIntentAndFinish(intent);
			} else {
				DensityUtil.showToast(this, body == null ? "创建频道失败" : body.getString("errMsg"));
			}
			break;
		default:
			break;
		}
	}
}
