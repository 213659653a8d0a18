/*
 * Entry screen with register and login buttons. onCreate sets the layout and binds the buttons,
 * and handleClick starts RegisterAcitivty or LoginActivity depending on which button was pressed.
 * The back key exits the whole app through BBApplication instead of only closing this screen.
 */
package com.bridetra.bb.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;

/**   
* @ClassName: LaunchAcitvity 
* @Description: 登陆注册界面
*/
public class LaunchAcitvity extends BaseActivity {

	@InjectView(R.id.bt_regist)		Button bt_regist;
	@InjectView(R.id.bt_login)		Button bt_login;
	private String TAG = "LaunchAcitvity";
	
	@Override
	public void registerListener() {
		
	}
	
	@Override
	public void unregisterListener() {
		
	}
	
	@Override
	public void onMessageEvent(Object obj, int event, Object args) {
		
	}

	@OnClick({R.id.bt_regist,R.id.bt_login})
	public void handleClick(View v){	
		switch (v.getId()) {
		case R.id.bt_regist:
			startActivityClass(RegisterAcitivty.class);
			break;
			
		case R.id.bt_login:
            // The stored login way and user id are written to the debug log before the login
            // screen opens.
            String way = AppPrefs.getLoginWay();
            LogUtils.logDebug(TAG,"way:" + way);
            LogUtils.logDebug(TAG,"userId:" + AppPrefs.getUserId());
            if (!"-1".equals(way) && AppPrefs.getUserId() != null) {
            	startActivityClass(LoginActivity.class);
            } else {
            	startActivityClass(LoginActivity.class);
            }	
			break;
		}		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		ButterKnife.inject(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true after exitApp keeps the default back handling from also running.
			BBApplication.getInstance().exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
