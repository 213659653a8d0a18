/*
 * Carries one push notification: title, content and notice text, an icon resource id, the
 * BaseActivity subclass to open, and a type code with the id of its related record. The full
 * constructor sets every field at once; the empty one leaves strings null and ints zero until the
 * setters fill them.
 */
package com.bridetra.bb.data.model;

import com.bridetra.bb.ui.activity.BaseActivity;

public class PushMessage extends BaseModel{

    private String title;
    private String content;
    private int iconID;
    /**
     * Holds a Class object, not an instance; the bound limits it at compile time to BaseActivity
     * subclasses.
     */
    private Class<? extends BaseActivity> targetClass;
    private String notice;
    private int type;// 消息类型
    private String obj_id;// 消息对应数据的id


    public PushMessage() {
        super();
    }

    /**
     * Argument order differs from field order: targetClass and iconID come first, then the three
     * strings, type and obj_id.
     */
    public PushMessage(Class<? extends BaseActivity> targetClass, int iconID,
                String title, String content, String notice, int type,
                String obj_id) {
        super();
        this.title = title;
        this.content = content;
        this.targetClass = targetClass;
        this.iconID = iconID;
        this.notice = notice;
        this.type = type;
        this.obj_id = obj_id;
    }

    public String getContent() {
        return content;
    }

    public int getIconID() {
        return iconID;
    }

    public String getNotice() {
        return notice;
    }

    public String getObj_id() {
        return obj_id;
    }

    public Class<? extends BaseActivity> getTargetClass() {
        return targetClass;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setTargetClass(Class<? extends BaseActivity> targetClass) {
        this.targetClass = targetClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
