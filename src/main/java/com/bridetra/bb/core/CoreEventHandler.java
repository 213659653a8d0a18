/*
 * Gives each subclass its own worker thread. The constructor starts a HandlerThread named after
 * the concrete class and binds a Handler to its Looper. The post methods queue Message objects
 * that carry the event id and its argument. The worker thread then passes each message to the
 * abstract handleCoreEvent, logging any Exception it throws rather than propagating it. stopThread
 * ends the loop.
 */
package com.bridetra.bb.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bridetra.libs.util.LogUtils;

public abstract class CoreEventHandler {
	/**
	 * This initializer runs before the constructor body and needs a Looper on the constructing
	 * thread, or new Handler() throws; the constructor then replaces it with the worker's handler.
	 */
	protected Handler handler = new Handler();
	protected BBCoreController core;
	protected HandlerThread handlerThread;

	private static final String TAG = "CoreEvenetHandler";

	protected CoreEventHandler() {
		LogUtils.logDebug(TAG, "CoreEventHandler...");
		// 启动工作处理线程
		handlerThread = new HandlerThread(this.getClass().getSimpleName());
		final String logSender = getClass().getSimpleName();
		LogUtils.logInfo(TAG, logSender);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					handleCoreEvent(msg.what, msg.obj);
				} catch (Exception e) {
					LogUtils.logError(
							e.getMessage(),
							logSender + " handler msg.what : " + msg.what
									+ " ====" + e.toString());
				}
			};
		};
	}

	/**
	 * Same setup as the no-argument constructor, plus keeping the controller; the other
	 * constructor leaves core null.
	 */
	protected CoreEventHandler(BBCoreController core) {
		LogUtils.logDebug(TAG, "CoreEventHandler(uCore)...");
		this.core = core;
		// 启动工作处理线程
		handlerThread = new HandlerThread(this.getClass().getSimpleName());
		final String logSender = getClass().getSimpleName();
		LogUtils.logInfo(TAG, logSender);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					handleCoreEvent(msg.what, msg.obj);
				} catch (Exception e) {
					LogUtils.logError(
							e.getMessage(),
							logSender + " handler msg.what : " + msg.what
									+ " ====" + e.toString());
				}
			};
		};
	}

	public abstract void handleCoreEvent(int eventId, Object context);

	/**
	 * Quitting drops the events still queued, and later posts are no longer delivered.
	 */
	public void stopThread() {
		if (handlerThread != null) {
			handlerThread.quit();
		}
	}

	public void postCoreEvent(final int eventType, final Object msg) {
		// 移动到工作线程中执行
		LogUtils.logDebug(TAG, getClass().getSimpleName()
				+ "  postCoreEvent:" + eventType);
		if (handler != null) {
			LogUtils.logDebug(TAG, "handler.sendMessage:" + eventType);
			handler.sendMessage(handler.obtainMessage(eventType, msg));
		}
	}

	public void postCoreEventDelayed(final int eventType, final Object msg,
			long delay) {
		// 移动到工作线程中执行
		LogUtils.logDebug(TAG, "postCoreEvent:" + eventType);
		if (handler != null) {
			LogUtils.logDebug(TAG, "handler.sendMessage:" + eventType);
			// Until the delay ends, the queue holds only this Runnable, so the event reaches the
			// queue as a message only when the delay has passed.
			handler.postDelayed(new Runnable() {
				public void run() {
					handler.sendMessage(handler.obtainMessage(eventType, msg));
				}
			}, delay);
		}
	}

	public void postCoreEventReplacing(final int eventType, final Object msg,
			boolean replacing) {
		// 移动到工作线程中执行
		if (handler != null) {
			// With replacing true, every still-queued event of this type is dropped first, so only
			// the newest one waits in the queue.
			if (replacing)
				handler.removeMessages(eventType);
			handler.sendMessage(handler.obtainMessage(eventType, msg));
		}
	}

}
