/*
 * Callback reporting an action on a contact, with its view and two flags.
 */
package com.bridetra.bb.widget;

import android.view.View;

import com.bridetra.bb.data.model.Contact;

public interface ContactClickListener2 {
	void onContactAction(View v, Contact contact, boolean echo, boolean random);
}
