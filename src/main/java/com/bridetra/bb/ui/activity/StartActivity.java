/*
 * Routes app start to the guide when the app version changed, else to the main screen for a
 * logged-in user, else to the launch screen. It then calls AppUtils.onAppStart and finishes, so it
 * never stays on the back stack.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AppUtils;
import com.bridetra.libs.util.LogUtils;

public class StartActivity extends BaseActivity {

    private static final String TAG = "StartActivity";

    @Override
    public void registerListener() {
    }

    @Override
    public void unregisterListener() {
    }

    @Override
    public void onMessageEvent(Object source, int event, Object message) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The version check comes first, so a logged-in user still sees the guide after an update.
        if (AppPrefs.isAppVersionChanged()) {
            Intent intent = new Intent(this, GuideActivity.class);
            startIntent(intent);
        } else if (AppPrefs.isLoggedIn()) {
        	   LogUtils.logInfo(TAG, "MainActivity...");
             Intent toMainActivity = new Intent(this, MainActivity.class);
             startIntent(toMainActivity);
        } else {
            Intent intent = new Intent(this, LaunchAcitvity.class);
            startIntent(intent);
        }
        AppUtils.onAppStart();
        finish();
    }
    /**
     * Returning true swallows every key, including back, while this screen is up.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	return true ;
    }
}
