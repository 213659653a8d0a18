package com.bridetra.bb.data;

import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.DatabaseHelper;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.res.BBApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test application for the data layer: it only makes BBApplication.getInstance() answer (the DAOs
 * and AppPrefs go through it), without starting the core threads and outside SDKs of
 * BBApplication.onCreate. reset() gives every test a fresh database helper, DAOs and managers.
 */
public class DataTestApp extends BBApplication {

	@Override
	public void onCreate() {
		setStatic(BBApplication.class, "instance", this);
	}

	/** Fresh helper, DAOs and manager singletons for the logged-in user ownerId. */
	public static void reset(String ownerId) {
		for (Class<?> c : new Class<?>[] { DaoFactory.class, ContactManager.class, GroupManager.class,
				GroupMemberManager.class, MsgLogManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					setStatic(c, f.getName(), null);
				}
			}
		}
		new DatabaseHelper(BBApplication.getInstance());
		AppPrefs.saveUserId(ownerId);
	}

	private static void setStatic(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
