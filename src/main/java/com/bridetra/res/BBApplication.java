/*
 * Application subclass that wires up the app at process start and then serves as a process-wide
 * hub reached through getInstance. onCreate stores the instance and sets up the image loader, the
 * database helper and the request and sharing libraries. It then has the core controller dispatch
 * startup and user-refresh messages and registers one receiver for connectivity, headset and
 * audio-noisy broadcasts. The active flag gates that receiver and checkNetworkChange; exitApp and
 * logout clear it, and setActive sets it again. Network states are compared with lastNetworkInfo,
 * so that only a change of subtype or connected state becomes a core broadcast.
 */
package com.bridetra.res;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.net.callback.RequestManager;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.bridetra.libs.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BBApplication extends Application {
    private static final String TAG = "BBApplication";
    /**
     * Same string as the platform's ConnectivityManager.CONNECTIVITY_ACTION; both the intent
     * filter and onReceive match on it.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final float DEFAULT_SCALE = 30;

    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static BBApplication instance; // 实例

    /**
     * Taken from BBCoreController.getInstance in onCreate. refreshUserInfo, logout, the receiver
     * and checkNetworkChange all use it, so none of them may run before onCreate.
     */
    BBCoreController core;

    /**
     * Starts true. While it is false, onReceive ignores every broadcast and checkNetworkChange
     * returns at once.
     */
    private boolean active = true;

    private User currentUser;
    private String currentId = "-1";
    /**
     * The network state last acted on. checkNetworkChange compares the current active network with
     * it and replaces it only when it reports a change.
     */
    private NetworkInfo lastNetworkInfo;
    private BroadcastReceiver connectivityReceiver;
    private DatabaseHelper dataManager;
    private ActivityManager activityManager;

    public static BBApplication getInstance() {
        return instance;
    }

    /**
     * Builds options for a type code. Types 0 to 3, 5 and 7 to 12 use one drawable for the
     * loading, empty-URI and failure images, with memory and disk caching on. Any type outside 0
     * to 12 matches no case and returns null.
     */
    public static DisplayImageOptions getDisplayOptions(int type) {
        DisplayImageOptions options = null;
        switch (type) {
            case 0:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head_nv) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.head_nv) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.head_nv) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 1:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head_nan) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.head_nan) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.head_nan) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 2:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.group_icon) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.group_icon) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.group_icon) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 3:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.personal_bg_default) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.personal_bg_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.personal_bg_default) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 4:
                // Type 4 also decodes as RGB_565, subsamples by an integer factor and follows the
                // EXIF orientation.
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.load_image_big) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.load_image_big) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.load_image_big) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).considerExifParams(true).build();
                break;
            case 5:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.friends_sends_pictures_no) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.friends_sends_pictures_no) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.friends_sends_pictures_no) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 6:
                // Type 6 sets only the empty-URI image, with no loading or failure image.
                options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.xuanmaika) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 7:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.station_bitmap) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.station_bitmap) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.station_bitmap) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 8:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.banner_bitmap) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.banner_bitmap) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.banner_bitmap) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 9:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.display_card) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.display_card) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.display_card) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 10:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.background_wall) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.background_wall) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.background_wall) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 11:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.channel_cover) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.channel_cover) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.channel_cover) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
            case 12:
                options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.channel_invite) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.channel_invite) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.channel_invite) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true).build(); // 设置下载的图片是否缓存在SD卡中
                break;
        }
        return options;
    }

    /**
     * Climbs getParent to the outermost activity, so a child activity reaches its host, then moves
     * the whole task to the back. Passing true lets the move happen even when that activity is not
     * the task root.
     */
    public void sendActivityToBack(Activity activity) {
        Activity now = activity;
        while (now.getParent() != null) {
            now = now.getParent();
        }
        now.moveTaskToBack(true);
    }

    /**
     * Must run before ImageLoader.getInstance is used to display anything; onCreate calls it once.
     */
    public void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_launcher) // 设置图片下载期间显示的图片
        .showImageForEmptyUri(R.drawable.ic_launcher) // 设置图片Uri为空或是错误的时候显示的图片
        .showImageOnFail(R.drawable.ic_launcher) // 设置图片加载或解码过程中发生错误显示的图片
        .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
        .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
        .build(); // 创建配置过得DisplayImageOption对象

        // LIFO order loads the most recent requests first. The memory cache is capped at 2 * 1024
        // * 1024 = 2097152 bytes and the disk cache at 52428800 bytes or 100 files, and one image
        // is not kept in memory at several sizes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
        .threadPriority(3)
        .denyCacheImageMultipleSizesInMemory()
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
        .memoryCacheSize(2 * 1024 * 1024).discCacheSize(50 * 1024 * 1024).discCacheFileCount(100)
        .defaultDisplayImageOptions(defaultOptions).build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * Keeps the user in the field and also persists it through AppPrefs, which getCurrentUser
     * reads back.
     */
    public void setUser(User user) {
        this.currentUser = user;
        AppPrefs.saveUser(user);
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCurrentId() {
        return currentId;
    }

    /**
     * A null string skips parsing and saving, but refreshUserInfo still runs.
     */
    public void loadUser(String userStr) {
        if (userStr != null) {
            setUser(JSON.parseObject(userStr, User.class));
        }
        refreshUserInfo();
    }

    /**
     * Only when AppPrefs reports a login does this dispatch 61, 66 and 65 to the modules, in that
     * order; otherwise it does nothing.
     */
    public void refreshUserInfo() {
        if (AppPrefs.isLoggedIn()) {
            core.dispatchToModules(61, null);
            core.dispatchToModules(66, null);
            core.dispatchToModules(65, null);
        }
    }

    public DatabaseHelper getDataManager() {
        return dataManager;
    }

    /**
     * Any orientation other than landscape, including an undefined one, yields false.
     */
    public boolean isLandscape() {
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
        }

        return false;
    }

    /**
     * Reads the user from AppPrefs on every call, the same store that setUser writes to.
     */
    public User getCurrentUser() {
        return AppPrefs.getUser();
    }

    /**
     * As its callers read it: true while the app is not in front (DataCore then posts a
     * notification; the network toasts show only when it is false). Same as isAppInBackground.
     */
    public boolean isAppInForeground() {
        return isAppInBackground();
    }

    /**
     * Looks up this app's own entry among the running processes by package name, and the first
     * match decides. The result is true unless that entry's importance is FOREGROUND or VISIBLE,
     * so an entry with IMPORTANCE_SERVICE gives true. With no ActivityManager or no matching entry
     * it returns false.
     */
    public boolean isAppInBackground() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<RunningAppProcessInfo> appProcesses = mActivityManager
                    .getRunningAppProcesses();
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getPackageName())) {
                    if (appProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && appProcess.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Synchronized with unregisterNetworkReceiver, so the receiver field is never built and
     * cleared at the same time. The receiver and its baseline are created only when no receiver
     * exists. The registration at the end runs on every call that is not stopped by a missing
     * ConnectivityManager.
     */
    public synchronized void registerNetworkReceiver() {
        if (connectivityReceiver == null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            } else {
                // The baseline is taken at registration, so the first connectivity broadcast is
                // compared with the state seen here rather than with null.
                lastNetworkInfo = connectivityManager.getActiveNetworkInfo();
                connectivityReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // While the app is inactive, every action is dropped.
                        if (isActive()) {
                            String action = intent.getAction();
                            if (action.equals(CONNECTIVITY_CHANGE_ACTION)) {
                                checkNetworkChange();
                            }
                            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                                // Headset state 0 broadcasts 89 and state 1 broadcasts 88. A
                                // missing extra reads as -1 and, like any other value, sends
                                // nothing.
                                switch (intent.getIntExtra("state", -1)) {
                                    case 0:
                                        core.broadcast(89,
                                                null);
                                        break;
                                    case 1:
                                        core.broadcast(88,
                                                null);
                                        break;
                                }
                            }
                            // The audio-becoming-noisy action sends the same 89 as a headset
                            // unplug.
                            if (action
                                    .equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                                core.broadcast(89, null);
                            }
                        }
                    }

                };
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONNECTIVITY_CHANGE_ACTION);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Integer.MAX_VALUE asks for the highest priority among receivers of ordered broadcasts.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Clears the field only after a successful unregister, so a later registerNetworkReceiver
     * builds a fresh receiver. If unregisterReceiver throws, the stack trace is printed and the
     * field keeps its value.
     */
    public synchronized void unregisterNetworkReceiver() {
        try {
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Clears active first, so broadcasts arriving during shutdown are ignored. It then drops the
     * receiver, dispatches 94 to the modules and hands over to ActivityStackManager.exitApp.
     */
    public void exitApp() {
        active = false;
        unregisterNetworkReceiver();
        BBCoreController.getInstance().dispatchToModules(94, null);
        ActivityStackManager.getInstance().exitApp(this);
    }

    /**
     * Unlike exitApp, this leaves the receiver registered. With active false, broadcasts are
     * ignored until setActive(true) is called. It dispatches 20 with an empty string, then 18.
     */
    public void logout() {
        active = false;
        core.dispatchToModules(20, "");
        core.dispatchToModules(18, null);
    }

    /**
     * The order of steps matters. instance and core are set before any call that uses them, and
     * the image loader is configured before any activity starts. refreshUserInfo runs after the
     * dispatch of 0, and the receiver is registered last, once core exists.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        activityManager
                = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        LogUtils.enabled = false;

        core = BBCoreController.getInstance();
        initImageLoader(this);
        dataManager = new DatabaseHelper(this);

        MobclickAgent.openActivityDurationTrack(false);
        RequestManager.init(this);
        ShareSDK.initSDK(this);
        core.dispatchToModules(0, null);
        refreshUserInfo();
        RequestManager.init(this);
        registerNetworkReceiver();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only logs; nothing is released here.
        LogUtils.logInfo(TAG, "onLowMemory...");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Likewise only logs, whatever the level.
        LogUtils.logInfo(BBApplication.TAG, "onTrimMemory...");
    }

    /**
     * Runs for each connectivity broadcast while the app is active. For example, if the last
     * network was connected with one subtype and the new one is connected with a different
     * subtype, the baseline is replaced and 206 true is broadcast.
     */
    final void checkNetworkChange() {
        if (!isActive())
            return;

        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo currentInfo = connectivityManager.getActiveNetworkInfo();
        // Reference equality also covers the case where both are null, when there is nothing to
        // report.
        if (currentInfo == lastNetworkInfo)
            return;

        // The same subtype with the same connected state counts as no change, even for a different
        // NetworkInfo object, and the baseline is left as it was.
        if (currentInfo != null && lastNetworkInfo != null
                && currentInfo.getSubtype() == lastNetworkInfo.getSubtype()
                && currentInfo.isConnected() == lastNetworkInfo.isConnected()) {
            return;
        }
        lastNetworkInfo = currentInfo;
        // A null active network counts as disconnected and broadcasts 87 true, then 206 false. A
        // connected network sends only 206 true.
        if (currentInfo == null || !currentInfo.isConnected()) {
            LogUtils.logInfo(TAG, "the net is unConnected");
            core.broadcast(87, true);
            core.broadcast(206, false);
        } else {
            LogUtils.logInfo(TAG, "the net is connected");
            core.broadcast(206, true);
        }
    }
}
