/*
 * Presenter for a group chat room that reports the user's actions as events through
 * BBCoreController.dispatchToModules and applies the results that come back through onEvent. It
 * keeps three member lists in step with the view: seated second presenters, queued request
 * presenters and active members. refreshMembers replaces all three from a room status reply, and
 * handleMemberEvent edits them one event at a time for group change pushes. setGroupInfo must be
 * called before joinRoom, sendEvent or any event handling, because those read groupInfo. For each
 * seated member, requestMiccard fetches an image path, and updateMiccardImages then shows none,
 * one, or two alternating through CardSwitchTimer.
 */
package com.bridetra.bb.ui.groupchat;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.im.communication.Constant;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.ui.activity.OppositeInfoActivity;
import com.bridetra.bb.ui.callback.ContactView;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.FormatUtils;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog.SheetItemColor;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * GroupChatPresenter entry for GroupChatActivity class
 */
public class GroupChatPresenter2 implements GroupChatListener {
	/**
	 * Used by every log call here and by the nested timer.
	 */
	private static final String TAG = "GroupChatTalkePresenter";
	ContactView view;
	private CardSwitchTimer miccardTimer;
	private long delay = 5000;
	private BBCoreController coreService;
	private String placeholderImageUrl = Constant.API_SERVER + "/app/test/1080x1920.png";
	/**
	 * Presenter and request presenter
	 */
	List<Contact> secondPresenters = new ArrayList<Contact>();
	/**
	 * The three member lists are reassigned wholesale by refreshMembers and mutated in place by
	 * handleMemberEvent, so a list returned earlier by a getter can stop matching the presenter's
	 * state after a refresh.
	 */
	private List<Contact> requestPresenters = new ArrayList<Contact>();
	private List<Contact> activeMembers = new ArrayList<Contact>();
	private GroupInfo groupInfo;
	/**
	 * Built once in the constructor with a null group id; all seat, queue and menu checks compare
	 * list entries against it with Contact.equals.
	 */
	private Contact currentUser;
	private static final int MODE_SINGLE = 1;
	Context context;
	/**
	 * Recreated on every sendEvent, so it only ever holds the most recent request's parameters.
	 */
	private Map<String, String> requestParams;
	private String defaultImageUrl = Constant.API_SERVER + "/app/test/default.jpg";
	/**
	 * Both locks come from one ReentrantReadWriteLock made in the constructor; the list-changing
	 * methods take the write lock first, which lets the same thread then take the read lock.
	 */
	private ReentrantReadWriteLock.ReadLock readLock;
	private ReentrantReadWriteLock.WriteLock writeLock;
	/**
	 * Set only when the owner picks the kick item, so the eventType "2" receipt toasts only after
	 * such a kick; leaveRoom clears it because leaving also sends eventType "2".
	 */
	boolean kickRequested = false;
	private boolean polling;
	private Thread pollThread;

	/**
	 * @param view
	 *            the activity instance for ContactView interface.
	 */
	public GroupChatPresenter2(ContactView view) {
		this.view = view;
		// The check runs before view is dereferenced, so a null view fails with a clear message
		// instead of a NullPointerException on getContext.
		if (this.view == null) {
			throw new IllegalArgumentException(
					"Constructor parameters cannot be null!!!");
		}
		this.context = this.view.getContext();
		ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
		readLock = readWriteLock.readLock();
		writeLock = readWriteLock.writeLock();

		coreService = BBCoreController.getInstance();
		this.currentUser = Contact.getContactByUser(AppPrefs.getUser(), null);
		// Counts down 24*60*60*1000 = 86,400,000 ms and ticks every 3*60*1000 = 180,000 ms, so two
		// mic cards swap every three minutes for up to a day.
		miccardTimer = new CardSwitchTimer(this, 24 * 60 * 60 * 1000,
				3 * 60 * 1000);
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	public void stopPolling() {
		// Only clears the flag and the reference when a live thread is held; the thread is not
		// interrupted here, so it has to notice polling turning false.
		if (pollThread != null && pollThread.isAlive()) {
			polling = false;
			pollThread = null;
		}
	}

	/**
	 * Sends join event "1" for the local user through module 202, then asks module 203 for the
	 * member list, whose receipt is handled by the 203 branch of onEvent.
	 */
	public void joinRoom() {
		// 1. join room.
		sendEvent(AppPrefs.getUserId(), "1", null);
		// 2. list members
		coreService.dispatchToModules(203, groupInfo.getGId());
	}

	public void leaveRoom() {
		kickRequested = false;
		// The timer is cancelled before the leave event goes out, so no card swap runs after
		// leaving.
		miccardTimer.cancel();
		sendEvent(AppPrefs.getUserId(), "2", null);
	}

	@Override
	public void onEvent(Object src, int mode, Object obj) {
		// Mode 201 carries pushed member events, 203 the presenter list, 204 full room status and
		// 210 receipts for events this client sent; any other mode is ignored.
		switch (mode) {
		// 群内信息改变
		case 201:
			LogUtils.logInfo(TAG, "群内信息改变");
			if (obj != null) {
				JSONObject object = (JSONObject) obj;
				LogUtils.logInfo(TAG, "json数据为" + object.toJSONString());
				String eventType = object.getString("eventType");
				String groupId = object.getString("groupId");
				Contact user = JSONObject.parseObject(object.getJSONObject("user").toJSONString(), Contact.class);
				LogUtils.logDebug(TAG, "eventType:" + eventType+" "+" groupId:"+groupId+"   "+"联系人对象"+user);
				if (eventType != null && groupId != null && user != null) {
					// Events for other groups are only logged, never applied to the lists.
					if (groupId.equals(groupInfo.getGId())) {
						handleMemberEvent(eventType, user);
					}
					LogUtils.logInfo(TAG, "群内信息改变"+object.toJSONString());
				}
			}
			break;
			// 主麦副麦成员回执
		case 203:
			// presenters
			if (obj != null) {
				JSONObject object = (JSONObject) obj;
				if ("1".equals(object.getString("exeStatus"))) {
					LogUtils.logDebug(TAG, "获取当前房间主麦副麦成员");

					if (object.getJSONArray("second-presenter") != null) {
						LogUtils.logDebug(TAG, object.getJSONArray("second-presenter").toJSONString());
						// The presenter list is replaced wholesale and a mic card fetch is started
						// for each member; showContacts runs even if the array is absent, showing
						// the previous list.
						secondPresenters = JSONArray.parseArray(object.getJSONArray("second-presenter").toJSONString(), Contact.class);
						for (Contact member : secondPresenters) {
							this.requestMiccard(member);
						}
					}
					view.showContacts(secondPresenters);
				} else {
					DensityUtil.showToast(context,
							object.getString("errMsg"));
				}
			}
			break;
			//房间状态回执
		case 204:
			LogUtils.logDebug(TAG, "带状态的json");
			if (obj != null) {
				JSONObject object = (JSONObject) obj;
				if ("1".equals(object.getString("exeStatus"))) {
					refreshMembers(object);
				} else {
					DensityUtil.showToast(view.getContext(), object.getString("errMsg"));
				}
			}
			break;
		case 210:
			if (obj != null) {
				JSONObject object = (JSONObject) obj;
				LogUtils.logDebug(TAG, "客户端上报事件回执:" + object.toString());
				// Receipts for "3" and "6" set the count to 200; "4" and "5" are only logged; "2"
				// toasts only when kickRequested is set.
				if ("1".equals(object.getString("exeStatus"))) {
					// 处理事件
					if ("3".equals(object.getString("eventType"))) {
						LogUtils.logDebug(TAG, "排麦回执:" + object.toString());
						view.setUnreadCount(200);
					} else if ("6".equals(object.getString("eventType"))) {
						// 上麦事件回执
						LogUtils.logDebug(TAG, "上麦回执:" + object.toString());
						view.setUnreadCount(200);
					} else if ("5".equals(object.getString("eventType"))) {
						LogUtils.logDebug(TAG, "下麦回执:" + object.toString());
					} else if ("4".equals(object.getString("eventType"))) {
						LogUtils.logDebug(TAG, "取消排麦回执:" + object.toString());
					} else if ("2".equals(object.getString("eventType"))) {
						LogUtils.logDebug(TAG, "踢人回执:" + object.toString());
						if(kickRequested){
							DensityUtil.showToast(context, "已将对方踢出频道!");
						}
					}
				} else {
					// On a failed receipt the count is reset from the user's actual seat: 200 if
					// in secondPresenters, otherwise 100, replacing the 300 that requestSpeak sets
					// when it sends.
					Contact currentUserTemp = Contact.getContactByUser(
							AppPrefs.getUser(), groupInfo.getGId());
					if (secondPresenters.contains(currentUserTemp)) {
						view.setUnreadCount(200);
					} else {
						view.setUnreadCount(100);
					}
					DensityUtil.showToast(context,
							object.getString("errMsg"));
				}
			}
			break;
		}
	}

	public void showContactMenu(final Contact selectedContact) {
		if (selectedContact != null) {
			// The profile item is always added first; the remaining items depend on who is tapped
			// and who is looking.
			ActionSheetDialog dialog = new ActionSheetDialog(view.getContext())
					.builder();
			dialog.setCancelable(false).setCanceledOnTouchOutside(false);
			dialog.addSheetItem("查看资料",
					SheetItemColor.Blue, new OnItemClickListener() {
						@Override
						public void onItemClick(int which) {
							((GroupChatActivity)context).startIntent(new Intent(context,
									OppositeInfoActivity.class).putExtra(
									"OBJ_ID",
									selectedContact.getUserId()).putExtra(
									"enter_channel",
									"ChannelInfoActivity"));
						}
					});
			// Tapping yourself: seated offers leave seat "5", queued offers cancel queue "4",
			// merely active opens the profile directly and returns without a dialog; if you are in
			// no list, the dialog shows only the profile item.
			if (currentUser.equals(selectedContact)) {// 我自己
				if (secondPresenters.contains(selectedContact)) {// 副麦
					dialog.addSheetItem("下麦",
							SheetItemColor.Blue, new OnItemClickListener() {
								@Override
								public void onItemClick(int which) {
									sendEvent(selectedContact.getUserId(), "5",
											null);
								}
							});
				} else if (requestPresenters.contains(selectedContact)) { //排麦
					dialog.addSheetItem("取消排麦",
							SheetItemColor.Blue, new OnItemClickListener() {
								@Override
								public void onItemClick(int which) {
									sendEvent(selectedContact.getUserId(), "4",
											null);
								}
							});
				} else if (activeMembers.contains(selectedContact)) {// 普通成员
					((GroupChatActivity)context).startIntent(new Intent(context,
							OppositeInfoActivity.class).putExtra(
							"OBJ_ID",
							selectedContact.getUserId()).putExtra(
							"enter_channel",
							"ChannelInfoActivity"));
					return;
				}

				dialog.show();
			} else if (currentUser.getUserId().equals(groupInfo.getOwnerId())) {// 判断是否是群主
				if (secondPresenters.contains(selectedContact)) {// 副麦
					dialog.addSheetItem("下麦",
							SheetItemColor.Blue, new OnItemClickListener() {
								@Override
								public void onItemClick(int which) {
									sendEvent(selectedContact.getUserId(), "5",
											null);
								}
							});
				} else if (requestPresenters.contains(selectedContact)) {
					dialog.addSheetItem("取消排麦",
							SheetItemColor.Blue, new OnItemClickListener() {
								@Override
								public void onItemClick(int which) {
									sendEvent(selectedContact.getUserId(), "4",
											null);
								}
							});
				} else if (activeMembers.contains(selectedContact)) {
					dialog.addSheetItem("邀请上麦",
							SheetItemColor.Blue, new OnItemClickListener() {

								@Override
								public void onItemClick(int which) {
									sendEvent(selectedContact.getUserId(), "8",
											"0");
								}
							});
				}
				dialog.addSheetItem("踢出", SheetItemColor.Blue,
						new OnItemClickListener() {

							@Override
							public void onItemClick(int which) {
								// The flag is set before sending so that it is already true when
								// the kick receipt reaches onEvent.
								kickRequested = true;
								sendEvent(selectedContact.getUserId(), "2",
										null);
							}
						});
				dialog.show();
			} else {// 点击对方头像 非群主
				((GroupChatActivity)context).startIntent(new Intent(context, OppositeInfoActivity.class).putExtra(
						"OBJ_ID",
						selectedContact.getUserId()).putExtra(
						"enter_channel",
						"ChannelInfoActivity"));
			}
		}
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	/**
	 * Every client event goes through module 202 with the same four keys; position is null except
	 * for seat requests and invites.
	 */
	void sendEvent(String userId, String command, String dataParam) {
		LogUtils.logDebug(TAG, "发送的事件type" + command);
		requestParams = new HashMap<String, String>();
		requestParams.put("user_id", userId);
		requestParams.put("group_id", groupInfo.getGId());
		requestParams.put("eventType", command);
		requestParams.put("position", dataParam);
		coreService.dispatchToModules(202, requestParams);
	}

	/**
	 * The method is synchronized and also holds both locks; they are released in reverse order at
	 * the end.
	 */
	private synchronized void refreshMembers(JSONObject object) {
		writeLock.lock();
		readLock.lock();

		LogUtils.logDebug(TAG, String.valueOf(object.getJSONArray("second-presenter")));
		LogUtils.logDebug(TAG, String.valueOf(object.getJSONArray("request-presenter")));

		LogUtils.logDebug(TAG, String.valueOf(object.getJSONArray("activeMembers")));

		// Each array is optional, and an absent one leaves that list as it was; a new seat list
		// also triggers a mic card fetch for every seated member.
		if (object.getJSONArray("second-presenter") != null) {
			secondPresenters = JSONArray.parseArray(object
					.getJSONArray("second-presenter").toJSONString(),
					Contact.class);
			for (Contact member : secondPresenters) {
				this.requestMiccard(member);
			}

			view.showContacts(secondPresenters);
		}

		if (object.getJSONArray("request-presenter") != null) {
			requestPresenters = JSONArray.parseArray(object
					.getJSONArray("request-presenter").toJSONString(),
					Contact.class);
		}
		if (object.getJSONArray("activeMembers") != null) {
			activeMembers = JSONArray.parseArray(object
					.getJSONArray("activeMembers").toJSONString(),
					Contact.class);
		}

		// If the server lists the current user in none of the three groups, a warning is shown and
		// the input is cleared before the grouped lists are drawn.
		if (!secondPresenters.contains(currentUser)
				&& !requestPresenters.contains(currentUser)
				&& !activeMembers.contains(currentUser)) {
			DensityUtil.showToast(context, "用户状态异常!");
			view.clearInput();
		}
		view.showGroupedContacts(secondPresenters, requestPresenters,
				activeMembers);
		readLock.unlock();
		writeLock.unlock();
	}

	/**
	 * Returns the live list itself, which refreshMembers may later replace with a new one.
	 */
	public List<Contact> getSecondPresenters() {
		return secondPresenters;
	}

	public List<Contact> getRequestPresenters() {
		return requestPresenters;
	}

	private void updateContactList(List<Contact> contactList) {
	}

	private void requestMiccard(final Contact member) {
		// A null member is ignored; otherwise the fetch is asynchronous, and both callbacks end by
		// recomputing the displayed cards.
		if (member != null) {
			LogUtils.logDebug(TAG, "开始请求麦卡的人:" + member.getNickName());
			DefaultServiceProvider
					.getInstance()
					.getApiService()
					.getUserSetting(member.getUserId(), "", new ResponseHandler() {
						@Override
						public void onSuccess(Object responseObject) {
							JSONObject data = (JSONObject) responseObject;
							if (data != null) {
								// The callback looks up the member in secondPresenters as it is
								// when the reply arrives, so a member removed in the meantime is
								// not updated.
								for (Contact contact : secondPresenters) {
									if (contact.equals(member)) {
										LogUtils.logDebug(TAG, "开始请求麦卡的人:"
												+ member.getNickName()
												+ "  "
												+ "请求回来的头像地址是:"
												+ FormatUtils
														.placeholderIfEmpty(data
																.getString("url")));
										// An empty url is passed through
										// FormatUtils.placeholderIfEmpty before being stored as
										// the card path.
										contact.setMiccardPath(FormatUtils
												.placeholderIfEmpty(data
														.getString("url")));
									}
								}
							}

							updateMiccardImages();
						}

						@Override
						public void onError(VolleyError error) {
							for (Contact contact : secondPresenters) {
								if (contact.equals(member)) {
									// A failed fetch clears the path, so updateMiccardImages
									// treats that seat as having no card.
									contact.setMiccardPath(null);
								}
							}
							LogUtils.logDebug(TAG, "请求失败了"
									+ member.getNickName());
							updateMiccardImages();
						}
					});
		}
	}

	private void onContactChanged(Contact contact) {
	}

	private synchronized void handleMemberEvent(String eventCode,
			Contact contact) {
		writeLock.lock();
		readLock.lock();
		// A duplicate join only re-checks the contact; the early return for the local user
		// releases both locks in the same order as the normal exit.
		if ("1".equals(eventCode)) {
			// 有成员加入链接
			LogUtils.logDebug(TAG, contact.getNickName() + "进入房间");
			view.setContactChecked(true, contact);
			if (!activeMembers.contains(contact)) {
				activeMembers.add(contact);
				view.refreshContacts(activeMembers);
				if (contact.getUserId().equals(AppPrefs.getUserId())) {
					readLock.unlock();
					writeLock.unlock();
					return;
				}
			}
		} else if ("2".equals(eventCode)) {
			// 有成员退出房间
			LogUtils.logDebug(TAG, contact.getNickName() + "退出房间");
			view.setContactChecked(false, contact);
			// a member who leaves from a seat frees it
			if (secondPresenters.remove(contact)) {
				view.showContacts(secondPresenters);
			}
			if (activeMembers.contains(contact)) {
				activeMembers.remove(contact);
				view.refreshContacts(activeMembers);
			}
			if (requestPresenters.contains(contact)) {
				requestPresenters.remove(contact);
				view.appendContacts(requestPresenters);
			}
		} else if ("3".equals(eventCode)) {
			// 有成员排麦
			if (!requestPresenters.contains(contact)) {
				if (activeMembers.contains(contact)) {
					activeMembers.remove(contact);

				}
				requestPresenters.add(contact);
				if (currentUser.equals(contact)) {
					DensityUtil.showToast(context,
							"麦上没有空位，已为您自动排麦.");

				}
				view.appendContacts(requestPresenters);
			}
		} else if ("4".equals(eventCode)) {
			// 取消排麦
			if (requestPresenters.contains(contact)) {
				requestPresenters.remove(contact);

				if (!activeMembers.contains(contact)) {
					activeMembers.add(contact);
					view.refreshContacts(activeMembers);
				}
				if (contact.equals(currentUser)) {
					view.setUnreadCount(100);
				}
			}
		} else if ("5".equals(eventCode)) {
			// 下麦
			LogUtils.logDebug(TAG, contact.getNickName() + "下麦");
			// Leaving a seat returns the contact to active; for the local user it also sets 100
			// and calls onBackPressed, and the cards are recomputed before the seats are redrawn.
			if (secondPresenters.contains(contact)) {
				secondPresenters.remove(contact);
				if (!activeMembers.contains(contact)) {
					activeMembers.add(contact);
				}
				if (contact.equals(currentUser)) {
					view.setUnreadCount(100);
					view.onBackPressed();
				}
				this.updateMiccardImages();
				view.showContacts(secondPresenters);
			}
		} else if ("6".equals(eventCode)) {
			// 上麦接受事件
			LogUtils.logDebug(TAG, contact.getNickName() + "上麦");
			// The fetch starts before the add, but its callback searches secondPresenters only
			// when it runs; the local user taking a seat triggers view.reload.
			if (!secondPresenters.contains(contact)) {
				this.requestMiccard(contact);
				secondPresenters.add(contact);
				if (activeMembers.contains(contact)) {
					activeMembers.remove(contact);
				}
				// a seat given from the queue ends the queue place
				requestPresenters.remove(contact);

				view.showContacts(secondPresenters);
				if (contact.equals(currentUser)) {
					view.reload();
				}
			}
		} else if ("11".equals(eventCode)) {
			// Answers with eventType "6" for the current user; codes "9" and "10" change nothing.
			sendEvent(currentUser.getUserId(), "6", null);
		} else if ("9".equals(eventCode)) {
		} else if ("10".equals(eventCode)) {
		} else if ("7".equals(eventCode)) {
			view.showSearching();
		}
		readLock.unlock();
		writeLock.unlock();
	}

	/**
	 * 更新麦卡
	 */
	final void updateMiccardImages() {
		// The display depends only on the seat count. With 0 or 1 seat the timer is cancelled and
		// that card or null is shown. With 2 seats and both paths set, the countdown restarts;
		// with one path empty, the other is shown. Example: paths "a" and "" show "a", and two
		// empty paths leave the display unchanged. More than 2 seats changes nothing.
		if (secondPresenters != null) {
			if (secondPresenters.size() == 0) {
				// 取消所有的定时器
				miccardTimer.cancel();
				view.showMessage(null);
			} else if (secondPresenters.size() == 1) {
				miccardTimer.cancel();
				if (!TextUtils.isEmpty(secondPresenters.get(0).getMiccardPath())) {
					view.showMessage(secondPresenters.get(0).getMiccardPath());
				} else {
					view.showMessage(null);
				}
			} else if (secondPresenters.size() == 2) {
				String img1 = secondPresenters.get(0).getMiccardPath();
				String img2 = secondPresenters.get(1).getMiccardPath();
				LogUtils.logError(TAG, "img1:---" + img1);
				LogUtils.logError(TAG, "img2:---" + img2);
				if (!TextUtils.isEmpty(img1) && !TextUtils.isEmpty(img2)) {
					miccardTimer.cancel();
					miccardTimer.start();
				} else {
					miccardTimer.cancel();
					if (TextUtils.isEmpty(img1)) {
						view.showMessage(img2);
					} else if (TextUtils.isEmpty(img2)) {
						view.showMessage(img1);
					}
				}
			}
		}
	}

	/**
	 * Taking a seat sends "8" with the chosen position, and leaving sends "5"; the count is set to
	 * 300 right away, before any receipt.
	 */
	public void requestSpeak(boolean speak, String position) {
		LogUtils.logDebug(TAG, "发送用户上下麦请求:" + speak);
		if (speak) {
			sendEvent(AppPrefs.getUserId(), "8", position);
		} else {
			sendEvent(AppPrefs.getUserId(), "5", null);
		}
		view.setUnreadCount(300);
	}

	public void openSidebar(GroupInfo groupInfo) {
		LogUtils.logDebug(TAG, "打开侧滑栏:" + groupInfo);
		// Uses the argument's group id rather than the stored groupInfo; the reply comes back in
		// the 204 branch and goes to refreshMembers.
		coreService.dispatchToModules(204,
				groupInfo.getGId());
	}

	/**
	 * A static nested class holding an explicit presenter reference; it reads the presenter's seat
	 * list and view directly.
	 */
	private static class CardSwitchTimer extends CountDownTimer {
		private GroupChatPresenter2 presenter;

		public CardSwitchTimer(GroupChatPresenter2 presenter, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.presenter = presenter;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// view.getKeyword is taken as the currently shown path. Example: with cards "a" and
			// "b", null shows "a", "a" shows "b" and "b" shows "a"; any other value leaves the
			// display alone.
			if (presenter.secondPresenters.size() == 2) {
				String url1 = presenter.secondPresenters.get(0).getMiccardPath();
				String url2 = presenter.secondPresenters.get(1).getMiccardPath();

				LogUtils.logError(TAG, "img1:---" + url1);
				LogUtils.logError(TAG, "img2:---" + url2);
				if (!TextUtils.isEmpty(url1) && !TextUtils.isEmpty(url2)) {
					String img = presenter.view.getKeyword();
					if (img == null) {
						presenter.view.showMessage(url1);
					} else if (url1.equals(img)) {
						presenter.view.showMessage(url2);
					} else if (url2.equals(img)) {
						presenter.view.showMessage(url1);
					}
				}
			}
		}

		/**
		 * After the 24-hour run ends, ticks stop until updateMiccardImages starts the timer again.
		 */
		@Override
		public void onFinish() {
		}
	}

}
