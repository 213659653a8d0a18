/*
 * Extends the loading contract with the callbacks a contact screen needs: showing contacts as a
 * flat, grouped, appended or refreshed list; reporting unread counts, messages, errors and
 * results; and reading the keyword and selected id back from the view.
 */
package com.bridetra.bb.ui.callback;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.MsgLog;

import java.util.List;

public interface ContactView extends BaseView {
    /**
     * Result codes passed with showResultWithCode to tell user, group and empty results apart.
     */
    int CODE_USER = 100;
    int CODE_GROUP = 200;
    int CODE_EMPTY = 300;

    void setUnreadCount(int count);

    void showUserInfo(JSONObject json);

    void addMessage(MsgLog msg);

    void showResult(Object data);

    void showResultWithCode(Object data,int code);

    void showMessage(String msg);

    void showContacts(List<Contact> list);

    void showGroupedContacts(List<Contact> contacts,List<Contact> users,List<Contact> groups);

    void setLoading(boolean loading);

    void setContactChecked(boolean checked,Contact contact);

    void updateUser(JSONObject json);

    void showError(String msg);

    void appendContacts(List<Contact> list);

    void refreshContacts(List<Contact> list);

    void showEmpty();

    void dismissDialog();

    String getKeyword();

    void clearInput();

    String getSelectedId();

    void showSearching();

    void reload();

    void unload();

    void onBackPressed();

    void finishView();

    void onSpeakerOn();
}
