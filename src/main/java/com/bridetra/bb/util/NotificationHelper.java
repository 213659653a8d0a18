/*
 * Posts a status-bar notification for a PushMessage through a lazily created singleton.
 * showNotification first fills the shared services via initServices and supplies defaults for
 * missing message fields. It then picks the activity a tap should open and its extras, wraps that
 * in a PendingIntent and chooses sound or vibration from the message type. All per-message values
 * live in instance fields that each call overwrites.
 */
package com.bridetra.bb.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baoyz.pg.PG;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.PushMessage;
import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.ui.activity.MainActivity;
import com.bridetra.bb.ui.activity.PersonalChatActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    /**
     * Package names whose list index serves as the notification id. Only the application's own
     * package is ever added, so the list holds one entry and the id is always 0, which means each
     * new notification replaces the previous one.
     */
    private List<String> notifiedPackages;
    private NotificationManager notificationManager;

    private Context context;

    private static NotificationHelper instance;
    private PackageManager packageManager;
    /**
     * 提示信息
     */
    private Notification notification;
    private String packageName;
    private Intent intent;
    /**
     * 目标类
     */
    private Class<? extends BaseActivity> targetClass;
    /**
     * 消息类型
     */
    private int type;
    /**
     * 通知图标
     */
    private int iconId;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 通知消息
     */
    private String notice;

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls share one
     * object.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Fills each service only once. The context is always the application object, so packageName
     * stays the same across calls.
     */
    private void initServices() {
        if (context == null) {
            context = BBApplication.getInstance();
        }
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notifiedPackages == null) {
            notifiedPackages = new ArrayList<String>();
        }
    }

    /**
     * 发送通知
     *
     * @param message
     */
    public void showNotification(final PushMessage message) {
        initServices();
        // An icon id of 0, or a null title, content or notice, is replaced by the launcher icon or
        // a fixed default text.
        iconId = message.getIconID() == 0 ? R.drawable.ic_launcher : message.getIconID();
        title = message.getTitle() == null ? "BB" : message.getTitle();
        content = message.getContent() == null ? "您有一条新的消息" : message.getContent();
        notice = message.getNotice() == null ? "您有一条新的聊天消息" : message.getNotice();
        targetClass = message.getTargetClass();
        type = message.getType();

        packageName = context.getPackageName();
        if (!notifiedPackages.contains(packageName)) {
            notifiedPackages.add(packageName);
        }

        notification = new Notification(iconId, notice, System.currentTimeMillis());

        // A null target class or null obj_id opens MainActivity with TARGETID 0, and
        // PersonalChatActivity gets OBJ_ID. GroupChatActivity gets the group as a parcelable when
        // GroupManager knows it and otherwise falls back to MainActivity. Any other class opens
        // with no extra.
        if (targetClass != null) {// 设置了目标类
            intent = new Intent(context, targetClass);
            String obj_id = message.getObj_id();
            if (obj_id != null) {// 目标ID不为空
                if (targetClass.equals(PersonalChatActivity.class)) {// 跳转到私聊界面
                    intent.putExtra("OBJ_ID", obj_id);
                } else if (targetClass.equals(GroupChatActivity.class)) {
                    GroupInfo info = GroupManager.getInstance().getGroup(obj_id);
                    if (info != null) {// 集群存在，进入群聊界面，传入数据【集群】
                        intent.putExtra("group_info", PG.convertParcelable(info));
                    } else {// 如果该集群不存在，则进入主界面
                        intent = new Intent(context, MainActivity.class);
                        intent.putExtra("TARGETID", 0);
                    }
                }
            } else {
                //如果未指定ID也转到主界面
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("TARGETID", 0);
            }
        } else {
            //如果未指定类也转到主界面
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("TARGETID", 0);
        }

        // The fixed request code 100 with FLAG_UPDATE_CURRENT means each call rewrites the extras
        // of the same pending intent, and FLAG_ONE_SHOT lets it fire only once.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        notification.setLatestEventInfo(context, title, content, pendingIntent);

        // Auto-cancel removes the notification when the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // Type 2 vibrates, type 3 sounds and vibrates, and every other value only plays the sound.
        if (type == 2) { //发送振动提示
            notification.defaults = Notification.DEFAULT_VIBRATE;
        } else if (type == 3) { //发送声音提示和震动
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        } else { //发送声音提示
            notification.defaults = Notification.DEFAULT_SOUND;
        }

        notificationManager.notify(notifiedPackages.indexOf(packageName), notification);
    }
}
