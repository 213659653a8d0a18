/*
 * Runs one process-wide event hub. getInstance lazily builds a single controller, and its
 * constructor fetches SipClient, SessionCore and DataCore through their getInstance methods,
 * passing itself to each. Integer event ids defined here go two ways: to those modules through
 * postCoreEvent, either to one module or to all three via dispatchToModules, or to the
 * MessageListener objects in pendingListeners, which broadcast calls one after another on the
 * caller's thread. Listeners join through register and leave through unregister or clearListeners.
 * Registering a MessageFragment or a ContactsActivity also posts an event to DataCore.
 */
package com.bridetra.bb.core;

import android.util.Log;

import com.bridetra.bb.ui.activity.ContactsActivity;
import com.bridetra.bb.ui.fragment.MessageFragment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BBCoreController {

	public static final int EVENT_0 = 0;

	public static final int EVENT_1 = 1;
	public static final int EVENT_2 = 2;
	public static final int EVENT_4 = 4;
	public static final int EVENT_5 = 5;
	public static final int EVENT_6 = 6;
	public static final int EVENT_7 = 7;
	public static final int EVENT_8 = 8;
	public static final int EVENT_9 = 9;

	public static final int EVENT_11 = 11;
	public static final int EVENT_12 = 12;
	public static final int EVENT_15 = 15;
	public static final int EVENT_16 = 16;
	public static final int EVENT_18 = 18;
	public static final int EVENT_20 = 20;

	public static final int EVENT_21 = 21;// 登录结果

	public static final int EVENT_22 = 22;
	public static final int EVENT_23 = 23;
	public static final int EVENT_24 = 24;
	public static final int EVENT_25 = 25;
	public static final int EVENT_26 = 26;
	public static final int EVENT_27 = 27;

	public static final int EVENT_87_SESSION_INTERRUPTED = 87;

	public static final int EVENT_92_OFFLINE_NOTICE = 92;

	public static final int EVENT_93 = 93;

	public static final int EVENT_90 = 90;

	public static final int EVENT_91 = 91;

	public static final int EVENT_61 = 61;

	public static final int EVENT_62 = 62;

	public static final int EVENT_63 = 63;

	public static final int EVENT_70 = 70;
	public static final int EVENT_71 = 71;
	/**
	 * Holds 70, the same value as EVENT_70, so code that switches on the int treats both names as
	 * one event; the same holds for EVENT_71_SECONDARY and for the two EVENT_44 names.
	 */
	public static final int EVENT_70_SECONDARY = 70;
	public static final int EVENT_71_SECONDARY = 71;

	public static final int EVENT_44_PRIMARY = 44;

	public static final int EVENT_103 = 103;

	public static final int EVENT_100 = 100;

	public static final int EVENT_101 = 101;

	public static final int EVENT_102 = 102;

	public static final int EVENT_30 = 30;

	public static final int EVENT_31 = 31;

	public static final int EVENT_32 = 32;

	public static final int EVENT_33 = 33;

	public static final int EVENT_35 = 35;

	public static final int EVENT_36 = 36;

	public static final int EVENT_37 = 37;

	public static final int EVENT_38 = 38;

	public static final int EVENT_39 = 39;

	public static final int EVENT_41 = 41;

	public static final int EVENT_42 = 42;

	public static final int EVENT_43 = 43;

	public static final int EVENT_44_SECONDARY = 44;

	public static final int EVENT_45 = 45;

	public static final int EVENT_46 = 46;

	public static final int EVENT_47 = 47;

	public static final int EVENT_0_19 = 48;

	public static final int EVENT_0_35 = 49;

	public static final int EVENT_204 = 204;

	public static final int EVENT_40 = 40;

	public static final int EVENT_210 = 210;

	public static final int EVENT_203 = 203;

	public static final int EVENT_201 = 201;

	public static final int EVENT_202 = 202;

	public static final int EVENT_205 = 205;

	public static final int EVENT_206 = 206;

	public static final int EVENT_207 = 207;

	public static final int EVENT_208 = 208;

	public static final int EVENT_209 = 209;

	public static final int EVENT_211 = 211;

	public static final int EVENT_212 = 212;

	public static final int EVENT_213 = 213;

	public static final int EVENT_60 = 60;

	public static final int EVENT_50 = 50;

	public static final int EVENT_64 = 64;

	public static final int EVENT_65 = 65;

	public static final int EVENT_66 = 66;

	public static final int EVENT_67 = 67;

	public static final int EVENT_68 = 68;

	public static final int EVENT_69 = 69;

	public static final int EVENT_72 = 72;

	public static final int EVENT_73 = 73;

	public static final int EVENT_74 = 74;

	public static final int EVENT_75 = 75;

	public static final int EVENT_76 = 76;

	public static final int EVENT_77 = 77;

	public static final int EVENT_78 = 78;

	public static final int EVENT_79 = 79;

	public static final int EVENT_80 = 80;

	public static final int EVENT_81 = 81;

	public static final int EVENT_82 = 82;

	public static final int EVENT_28 = 28;
	public static final int EVENT_29 = 29;
	public static final int EVENT_85 = 85;
	public static final int EVENT_83 = 83;
	public static final int EVENT_84 = 84;
	public static final int EVENT_86 = 86;
	public static final int EVENT_88 = 88;
	public static final int EVENT_89 = 89;
	public static final int EVENT_94 = 94;

	/**
	 * Bounded, fair queue of at most 20 listeners; register skips duplicates, but a 21st distinct
	 * listener makes add throw IllegalStateException because the queue is full.
	 */
	protected BlockingQueue<MessageListener> pendingListeners = new ArrayBlockingQueue<MessageListener>(
			20, true);

	private SipClient primaryModule;

	private SessionCore secondaryModule;

	private DataCore uiNotifier;

	/**
	 * Private so that only getInstance creates the controller; the three modules are looked up
	 * once here and are not replaced afterwards.
	 */
	private BBCoreController() {
		Log.d(TAG, "BBCore...");
		primaryModule = SipClient.getInstance(this);
		secondaryModule = SessionCore.getInstance(this);
		uiNotifier = DataCore.getInstance(this);
	}

	private static final String TAG = "BBCore";

	/**
	 * Synchronized so that two threads racing on the first call cannot each build a controller and
	 * a second set of module lookups.
	 */
	public static synchronized BBCoreController getInstance() {
		if (instance == null) {
			instance = new BBCoreController();
		}
		return instance;
	}

	private static BBCoreController instance = null;

	/**
	 * Sends one event to all three modules in the order SipClient, SessionCore, DataCore.
	 */
	public void dispatchToModules(int eventType, Object args) {
		primaryModule.postCoreEvent(eventType, args);
		secondaryModule.postCoreEvent(eventType, args);
		uiNotifier.postCoreEvent(eventType, args);
	}

	/**
	 * Adds the listener only once; a listener already queued, by equals, is ignored and posts no
	 * event.
	 */
	public void register(MessageListener msgListener) {
		if (!pendingListeners.contains(msgListener)) {
			pendingListeners.add(msgListener);
			// Matching is by simple class name only, so a MessageFragment listener posts EVENT_62
			// and a ContactsActivity listener posts EVENT_63 to DataCore, while any other listener
			// posts nothing.
			String simpleName = msgListener.getClass().getSimpleName();
			if (simpleName.equals(MessageFragment.class.getSimpleName())) {
				uiNotifier.postCoreEvent(
						BBCoreController.EVENT_62, null);
			} else if (simpleName.equals(ContactsActivity.class
					.getSimpleName())) {
				uiNotifier.postCoreEvent(
						BBCoreController.EVENT_63, null);
			}
		}
	}

	public void clearListeners() {
		pendingListeners.clear();
	}

	/**
	 * Reaches SipClient only, unlike dispatchToModules; notifySecondaryModule below does the same
	 * for SessionCore.
	 */
	public void notifyPrimaryModule(int eventType, Object args) {
		primaryModule.postCoreEvent(eventType, args);
	}

	/**
	 * Removes the listener if present; an empty queue or an unknown listener leaves the queue
	 * unchanged.
	 */
	public void unregister(MessageListener msgListener) {
		if (!pendingListeners.isEmpty()) {
			if (pendingListeners.contains(msgListener)) {
				pendingListeners.remove(msgListener);
			}
		}
	}

	public void notifySecondaryModule(int eventType, Object args) {
		secondaryModule.postCoreEvent(eventType, args);
	}

	/**
	 * Calls every queued listener synchronously on the calling thread, in registration order, with
	 * this controller as sender. The lock only excludes other broadcasts, and the queue's iterator
	 * tolerates register or unregister running meanwhile. An exception from one listener ends the
	 * loop and reaches the caller.
	 */
	public synchronized void broadcast(int eventType, Object args) {
		for (MessageListener msgListener : pendingListeners) {
			msgListener.onMessage(this, eventType, args);
		}
	}
}
