/*
 * Shares a live-page link to Sina Weibo, QQ, QZone, WeChat and WeChat Moments through ShareSDK,
 * and copies a channel address to the clipboard. Every share method follows the same path: an
 * empty host only shows a toast; otherwise it fills that platform's ShareParams, attaches the
 * caller's PlatformActionListener so the SDK's result callbacks reach the caller, and calls share.
 * Toasts and resources all go through the application context taken at construction, and
 * getInstance hands out one lazily created object.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;

public class ShareUtils {
    private static ShareUtils instance;
    private Context context;
    private final String tag = "ShareUtils";

    /**
     * Reads the context from BBApplication, so that application object must already be set up
     * before the first instance is made.
     */
    public ShareUtils() {
        context = BBApplication.getInstance().getApplicationContext();
    }

    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * 复制频道地址
     */
    @SuppressWarnings("deprecation")
    public void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            DensityUtil.showToast(context, "频道地址有误!");
        } else {
            // The comparison is strict, so API 11 itself still takes the older
            // android.text.ClipboardManager branch; newer levels store a plain-text ClipData
            // labelled data.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("data", content);
                clipboard.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
            }

            DensityUtil.showToast(context, "已复制频道地址!");
        }
    }

    /**
     * 分享到新浪微博
     */
    public void shareToWeibo(String host, PlatformActionListener listener) {
        if (TextUtils.isEmpty(host)) {
            DensityUtil.showToast(context, "获取直播页面失败!");
        } else {
            // Weibo gets no link field: the host is folded into the text, and the image is the
            // launcher icon decoded to a bitmap rather than the shared image URL.
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setTitle(context.getString(R.string.app_name));
            sp.setText("我在这里分享" + host);
            sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(listener); // 设置分享事件回调
            weibo.share(sp);
        }
    }

    /**
     * 分享到QQ
     */
    public void shareToQQ(String host, PlatformActionListener listener, String text, String title) {
        if (TextUtils.isEmpty(host)) {
            DensityUtil.showToast(context, "获取直播页面失败!");
        } else {
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            // Only QQ checks for an installed client before sharing; without one the user sees a
            // toast and no share starts.
            if (qq.isClientValid()) {
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setText(text);
                sp.setTitle(title);
                sp.setTitleUrl(host); // 标题的超链接
                sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
                qq.setPlatformActionListener(listener); // 设置分享事件回调
                qq.share(sp);
            } else {
                DensityUtil.showToast(context, "请安装QQ客户端!");
            }
        }
    }

    /**
     * 分享到QQ空间
     */
    public void shareToQZone(String host, PlatformActionListener listener, String text, String title) {
        if (TextUtils.isEmpty(host)) {
            DensityUtil.showToast(context, "获取直播页面失败!");
        } else {
            // QZone, like QQ, carries the link as the title URL.
            QZone.ShareParams sp = new QZone.ShareParams();
            sp.setText(text);
            sp.setTitle(title);
            sp.setTitleUrl(host); // 标题的超链接
            sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(listener); // 设置分享事件回调
            qzone.share(sp);
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWechatMoments(String host, PlatformActionListener listener, String text, String title) {
        if (TextUtils.isEmpty(host)) {
            DensityUtil.showToast(context, "获取直播页面失败!");
        } else {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setText(text);
            sp.setTitle(title);
            sp.setUrl(host); // 标题的超链接
            sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
            // The webpage type makes the link set through setUrl the target of the card, unlike QQ
            // and QZone, which use setTitleUrl.
            sp.shareType = Platform.SHARE_WEBPAGE;
            // The WeChat platforms are looked up with the context overload, while the other
            // platforms use the name-only call.
            Platform wxMoments = ShareSDK.getPlatform(context, WechatMoments.NAME);
            wxMoments.setPlatformActionListener(listener); // 设置分享事件回调
            wxMoments.share(sp);
        }
    }

    /**
     * 分享到微信
     */
    public void shareToWechat(String host, PlatformActionListener listener, String text, String title) {
        if (TextUtils.isEmpty(host)) {
            DensityUtil.showToast(context, "获取直播页面失败!");
        } else {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setText(text);
            sp.setTitle(title);
            sp.setUrl(host); // 标题的超链接
            sp.setImageUrl(AppConstants.SHARE_IMAGE_URL);
            // Same webpage setup as the Moments method, but sent to a WeChat chat instead of the
            // Moments feed.
            sp.shareType = Platform.SHARE_WEBPAGE;
            Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
            wechat.setPlatformActionListener(listener); // 设置分享事件回调
            wechat.share(sp);
        }
    }
}
