/*
 * Callback for a click on a contact item, handed the clicked view and its Contact.
 */
package com.bridetra.bb.widget;

import android.view.View;

import com.bridetra.bb.data.model.Contact;

/**
 * Contact Item 点击监听事件
 */
public interface ContactClickListener {
    void onItemClick(View view, Contact contact);
}
