package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (share and sign-in service), which is not to be had here. It keeps one
 * platform per name, so a listener or account set on it stays for the next getPlatform.
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            switch (name) {
                case SinaWeibo.NAME: platform = new SinaWeibo(); break;
                case QQ.NAME: platform = new QQ(); break;
                case QZone.NAME: platform = new QZone(); break;
                case Wechat.NAME: platform = new Wechat(); break;
                case WechatMoments.NAME: platform = new WechatMoments(); break;
                default: return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
