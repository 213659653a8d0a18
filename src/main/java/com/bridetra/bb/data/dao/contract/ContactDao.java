/*
 * Names the contact table and its columns, which DatabaseHelper uses to build that table, and
 * declares the operations an implementation offers over Contact rows. Renaming a constant changes
 * the schema only for newly created tables or after a version raise.
 */
package com.bridetra.bb.data.dao.contract;

import com.bridetra.bb.data.model.Contact;

import java.util.ArrayList;

public interface ContactDao {
	String TABLE_FRIENDS_CONTACT = "tableFriendsContact";
	String COLUMN_OWNER_ID = "OWNER_ID";
	String COLUMN_CONTACT_NUMBER = "contact_number";
	String COLUMN_CONTACT_AGE = "contact_age";
	String COLUMN_CONTACT_NICK_NAME = "contact_nick_name";
	String COLUMN_CONTACT_REMARK = "contact_remark";
	String COLUMN_CONTACT_GENDER = "contact_gender";
	String COLUMN_CONTACT_PORTRAIT_URI = "contact_portrait_uri";
	String COLUMN_CONTACT_BG_URI = "contact_bg_uri";
	String COLUMN_CONTACT_SIGNATURE = "contact_signture";
	
	void insertContact(Contact contact);
	void insertContacts(ArrayList<Contact> contacts);
	void deleteByOwner(String owerId);
	void updateContact(Contact contact);
	ArrayList<Contact> getAllContacts();

}
