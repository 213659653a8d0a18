/*
 * Runs the screen for one group room. onCreate reads a GroupInfo from the intent and, if one is
 * present, marks the group as the current chat and tells the core controller. It then joins the
 * mic room through micPresenter and sends its first requests through chatPresenter. Replies come
 * back through the callback methods, which update the two mic seats, the praise counter and the
 * background image. Messages go to two displays: a pageable ListView backed by chatAdapter, and
 * ll_chat inside scroll_view, where each new message is added as a ViewItem. Messages that arrive
 * before chatAdapter is built wait in pendingMsgs. Leaving the room clears the current chat, hangs
 * up through chatPresenter and finishes the activity.
 */
package com.bridetra.bb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.MsgLogDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.adapter.ChannelChatDetailAdapter;
import com.bridetra.bb.ui.adapter.MsgLogCallback;
import com.bridetra.bb.ui.adapter.ShareAdapter;
import com.bridetra.bb.ui.adapter.SlidingGroupMemberAdapter;
import com.bridetra.bb.ui.callback.ContactView;
import com.bridetra.bb.ui.groupchat.GroupChatPresenter;
import com.bridetra.bb.ui.groupchat.GroupChatPresenter2;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.BitmapBlur;
import com.bridetra.bb.util.FormatUtils;
import com.bridetra.bb.util.GuideHelper;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.PhotoStorage;
import com.bridetra.bb.widget.ChannelTalkerView;
import com.bridetra.bb.widget.ChatEventListener;
import com.bridetra.bb.widget.ChatView;
import com.bridetra.bb.widget.ContactClickListener;
import com.bridetra.bb.widget.LoadingDialog;
import com.bridetra.bb.widget.VoiceStateListener;
import com.bridetra.bb.widget.ViewItem;
import com.bridetra.bb.widget.praise.FavorLayout;
import com.bridetra.bb.widget.slidingmenu.OnClosedListener;
import com.bridetra.bb.widget.slidingmenu.OnOpenListener;
import com.bridetra.bb.widget.slidingmenu.SlidingMenu;
import com.bridetra.im.communication.client.ClientSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.util.ScreenUtils;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.webrtcdemo.MediaEngine;

public class GroupChatActivity extends BaseActivity implements ContactView, MsgLogCallback, ContactClickListener,
        ChatEventListener, VoiceStateListener, OnOpenListener,
        OnClosedListener, com.bridetra.libs.widget.ptr.OnRefreshListener {
    private static final int STATE_IDLE = 1;
    private static final int STATE_ACTIVE = 2;
    private static final int STATE_PENDING = 3;
    public static final String EXTRA_OBJ_ID = "OBJ_ID";
    protected static final int SCROLL_TO_BOTTOM = 1;
    public static final String TAG = "GroupChatActivity";
    public static boolean isRunning;
    private static final String LOG_TAG = "GroupChatActivity";
    private String photoPath;
    /**
     * URL of the background image now shown, or the empty value after a reset. showMessage
     * compares against it to skip a repeat load, and getKeyword returns it.
     */
    String currentBgUrl;
    private String photoFileName;
    /**
     * Praise total now on screen. Broadcast totals in showResultWithCode are applied only when
     * they exceed it, so an older or lower total never lowers the counter.
     */
    private int goodNums;
    @InjectView(R.id.animator_layout) FavorLayout animatorLayout;
    @InjectView(R.id.btn_praise) LinearLayout btnPraise;
    @InjectView(R.id.btn_back) TextView btn_back;
    @InjectView(R.id.btn_right) TextView btn_right;
    @InjectView(R.id.cb_collect) CheckBox cb_collect;
    @InjectView(R.id.ctv_left) ChannelTalkerView ctv_left;
    @InjectView(R.id.ctv_right) ChannelTalkerView ctv_right;
    @InjectView(R.id.iv_praise) ImageView ivParise;
    @InjectView(R.id.iv_group_bg) ImageView iv_group_bg;
    /**
     * Created in initViews and used for messages, SIP, share and membership requests;
     * onMessageEvent forwards each core event to it.
     */
    GroupChatPresenter chatPresenter;
    /**
     * Created in initViews and handles mic seats, the request queue and the sidebar member list;
     * it also receives each core event through onMessageEvent.
     */
    GroupChatPresenter2 micPresenter;
    private BBCoreController messageCenter;
    @InjectView(R.id.ll_bottom_bar) LinearLayout ll_bottom_bar;
    @InjectView(R.id.ll_chat) LinearLayout ll_chat;
    @InjectView(R.id.ll_whole) LinearLayout ll_whole;
    @InjectView(R.id.lv_chat) PullableListView lv_chat;
    @InjectView(R.id.lv_sliding) ListView lv_sliding;
    private SlidingMenu slidingMenu;
    GroupInfo groupInfo;
    private SlidingGroupMemberAdapter memberAdapter;
    @InjectView(R.id.parent_layout) RelativeLayout parent_layout;
    /**
     * First page of stored group messages, loaded by initRunnable; setupChatList hands it to
     * chatAdapter.
     */
    List<MsgLog> msgLogs;
    /**
     * Messages that arrived while chatAdapter was still null. setupChatList appends them after the
     * stored page, and they are never cleared here.
     */
    private List<MsgLog> pendingMsgs;
    @InjectView(R.id.refresh_view) PullToRefreshLayout refresh_view;
    @InjectView(R.id.rl_inputview) RelativeLayout rl_inputview;
    @InjectView(R.id.rl_laoding) RelativeLayout rl_laoding;
    @InjectView(R.id.rl_slidingLoading) RelativeLayout rl_slidingLoading;
    ChannelChatDetailAdapter chatAdapter;
    @InjectView(R.id.scroll_view) ScrollView scroll_view;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.tv_share) TextView tvShare;
    @InjectView(R.id.tv_voice) TextView tvVoice;
    @InjectView(R.id.tv_changechatmode) TextView tv_changechatmode;
    @InjectView(R.id.tv_parisenum) TextView tv_parisenum;
    @InjectView(R.id.tv_sliding_title) TextView tv_sliding_title;
    @InjectView(R.id.tv_wheat) TextView tv_wheat;
    ChatView chatView;
    MsgLogDao msgRepository;
    /**
     * Taken from chatView in initChatView; list loading, refresh results, toasts and delayed
     * scrolls are all posted through it.
     */
    private Handler uiHandler;
    /**
     * The outgoing message in flight. sendVoiceMessage fills it, and showResult finishes it once
     * the server answers; showResult ignores replies while it is null.
     */
    private MsgLog pendingMsg;
    private int pageSizeLimit = 100;
    /**
     * The first page is 1. onRefresh moves forward one page per pull and steps back when a pull finds
     * nothing.
     */
    int pageNo = 1;
    /**
     * Rows per page. setupChatList enables pull-to-refresh only when the first page is full, and
     * onRefresh disables it when a page comes back short.
     */
    int pageSize = 20;
    private String pendingText = "";
    /**
     * True while the text input panel replaces the bottom bar. The tv_changechatmode click sets
     * it, and restoreBottomBar clears it.
     */
    private boolean isTextInputMode = false;
    /**
     * Set when a collect request is sent from cb_collect. showUserInfo acts only while it is true
     * and clears it afterward.
     */
    private boolean isWaitingCollect = false;
    /**
     * 1 is speaker, 2 is handset and 3 is muted, as left by the last tvVoice tap or finishView. It starts at 1
     * to match the initial tag 2 set in initChatView.
     */
    private int voiceMode = 1;
    /**
     * Cleared by clearInput and exitChannel after they hang up; onDestroy calls hangUp only while
     * this is still true.
     */
    private boolean isActive = true;
    /**
     * Posted from initChatView. It opens the message DAO, reads page pageNo (1 at that point) of
     * type-1 messages for this group, and then builds the list adapter.
     */
    private Runnable initRunnable = new Runnable() {
        public void run() {
            msgRepository = DaoFactory.getMsgLogDao();
            msgLogs = msgRepository.getMessages(groupInfo.getGId(), 1, pageNo, pageSize);
            setupChatList();
        }
    };

    /**
     * Builds chatAdapter over msgLogs and appends any queued pendingMsgs at the end. It then shows
     * the last row and enables pull-to-load-older only when the first page was full. For example,
     * with pageSize 20, a first page of 20 rows enables the pull, while 7 rows means there is
     * nothing older and the pull stays off.
     */
    final void setupChatList() {
        chatAdapter = new ChannelChatDetailAdapter(this, 0, msgLogs);
        chatAdapter.setItemClickListener(this);
        if (pendingMsgs != null && pendingMsgs.size() != 0) {
            for (MsgLog msg : pendingMsgs) {
                chatAdapter.getMessages().add(msg);
            }
        }
        // Universal Image Loader's PauseOnScrollListener pauses image loading while the list
        // scrolls and flings, and resumes it when scrolling stops.
        lv_chat.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                true, true));
        lv_chat.setAdapter(chatAdapter);
        lv_chat.setSelection(chatAdapter.getCount() - 1);
        if (msgLogs.size() >= pageSize) {
            refresh_view.setPullEnabled(true);
            refresh_view.setOnRefreshListener(this);
        }
    }

    /**
     * Undoes the tv_changechatmode click: hides the input panel, shows the bottom bar again and
     * lets the sliding menu take swipes over the input area once more. When not in text mode it
     * does nothing, so touch handlers can call it on every event.
     */
    private void restoreBottomBar() {
        if (isTextInputMode) {
            isTextInputMode = false;
            chatView.hidePanel();
            rl_inputview.setVisibility(View.GONE);
            slidingMenu.removeIgnoredView(rl_inputview);
            ll_bottom_bar.setVisibility(View.VISIBLE);
            scrollList(1);
        }
    }

    /**
     * Gives the sidebar member list its adapter for this group and shows the group name as the
     * title.
     */
    private void setupSlidingList() {
        memberAdapter = new SlidingGroupMemberAdapter(this);
        memberAdapter.setGroupInfo(this.groupInfo);
        lv_sliding.setAdapter(memberAdapter);
        this.title.setText(this.groupInfo.getGName());
    }

    /**
     * Builds the right-hand sliding menu over the activity content. onCreate calls this before
     * ButterKnife.inject, so the menu layout is already inflated when inject looks up ids.
     */
    private void initSlidingMenu() {
        this.slidingMenu = new SlidingMenu(this);
        this.slidingMenu.setMode(SlidingMenu.RIGHT);
        this.slidingMenu.setMenuBackground(getResources().getDrawable(R.drawable.beijing));
        this.slidingMenu.setBehindOffset(getResources().getDimensionPixelSize(R.dimen.slidingmenu_offset));
        this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        this.slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        this.slidingMenu.setMenu(R.layout.view_sliding_menu);
        // onOpen starts loading the sidebar members each time the menu opens; onClosed does
        // nothing.
        this.slidingMenu.setOnOpenListener(this);
        this.slidingMenu.setOnClosedListener(this);
    }

    /**
     * Shows the share choices in a dialog placed using the bottom bar's height. The row the user
     * picks goes to chatPresenter together with the fixed title and text below.
     */
    private void showShareDialog() {
        LoadingDialog.show(this, new ShareAdapter(this, 1), new AdapterView.OnItemClickListener() {
            private String shareTitle;
            private String shareContent;

            {
                this.shareContent = "我在BB看直播,大家都来看看.";
                this.shareTitle = "you can you BB!";
            }

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupChatActivity.this
                        .chatPresenter
                        .onShareItemSelected(parent, position, this.shareContent, this.shareTitle);
            }
        }, ll_bottom_bar.getHeight(), true);
    }

    /**
     * The tag stores the mode that the next tvVoice tap will apply, while the text and icon
     * describe the mode just applied. For example, after a tap applies speaker (1), the tag
     * becomes 2 and the label reads speaker.
     */
    private void setVoiceButton(int mode, String title, int icon) {
        tvVoice.setTag(Integer.valueOf(mode));
        tvVoice.setText(title);
        Drawable drawable = getResources().getDrawable(icon);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVoice.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Saves is_setted_display as true before the dialog opens. clickListener is passed alongside
     * the later-on label and runs the caller's action, while the other button opens
     * PersonInfoEditActivity.
     */
    private void showFirstRunPrompt(View.OnClickListener clickListener) {
        String ask = getResources().getString(R.string.first_prompt);
        String laterOn = getResources().getString(R.string.later_on);
        String goSet = getResources().getString(R.string.at_once_excuted);
        AppPrefs.savePreference("is_setted_display", Boolean.valueOf(true));
        LoadingDialog.show(this, ask, laterOn, clickListener, goSet,
                new View.OnClickListener() {
                    public void onClick(View v) {
                        startActivity(new Intent(GroupChatActivity.this,
                                PersonInfoEditActivity.class));
                    }
                }, true);
    }

    /**
     * Fills the fields shared by every outgoing message on pendingMsg, whose message type the
     * caller has already set, and dispatches it with code 39. Status 0 marks it unsent until
     * showResult sets 1. Duration is rounded from milliseconds to seconds: 2600 becomes 2.6 and
     * then 3. Photos pass 0 and a file path as content.
     */
    private void sendVoiceMessage(String path, long duration) {
        pendingMsg.setChatMode(1);
        pendingMsg.setMsgTime(new StringBuilder(String.valueOf(System.currentTimeMillis()))
                .toString());
        pendingMsg.setMsgStatus(0);
        pendingMsg.setMsgNumber(groupInfo.getGId());
        pendingMsg.setSendNumber(AppPrefs.getUserId());
        pendingMsg.setSendNickName(AppPrefs.getNickName());
        pendingMsg.setBackground(1);
        pendingMsg.setMsgDuration(Math.round(((float) duration) / 1000.0F));
        pendingMsg.setMsgContent(path);
        messageCenter.dispatchToModules(39, pendingMsg);
    }

    /**
     * 1 scrolls scroll_view to its end, and 2 selects the last list row; any other value does
     * nothing. Both also focus the input field. They are posted 20 ms later rather than run
     * inline, so they happen after the caller has finished adding views.
     */
    private void scrollList(int direction) {
        switch (direction) {
            case 1:
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        // 130 is View.FOCUS_DOWN, which scrolls to the bottom.
                        scroll_view.fullScroll(130);
                        chatView.getEditText().requestFocus();
                    }
                }, 20L);
                break;
            case 2:
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        lv_chat.setSelection(chatAdapter.getCount() - 1);
                        chatView.getEditText().requestFocus();
                    }
                }, 20L);
        }
    }

    /**
     * Cross-fades the two message displays over 500 ms. true fades scroll_view out and
     * refresh_view in; false does the reverse. A runnable fixes the final visibility and alpha
     * once the fade ends. scroll_view is only made transparent, never GONE. onChatEvent uses type
     * 5 for true and type 4 for false.
     */
    private void switchPanelAnimated(boolean isTextMode) {
        AlphaAnimation aa1 = new AlphaAnimation(1.0F, 0.0F);
        AlphaAnimation aa2 = new AlphaAnimation(0.0F, 1.0F);
        aa1.setDuration(500);
        aa2.setDuration(500L);
        if (isTextMode) {
            scroll_view.postDelayed(new Runnable() {
                public void run() {
                    scroll_view.setAlpha(0.0F);
                    refresh_view.setVisibility(View.VISIBLE);
                    lv_chat.setSelection(chatAdapter.getCount() - 1);
                    refresh_view.clearAnimation();
                    scroll_view.clearAnimation();
                }
            }, 500);
            scroll_view.startAnimation(aa1);
            refresh_view.startAnimation(aa2);
        } else {
            refresh_view.postDelayed(new Runnable() {
                public void run() {
                    refresh_view.setVisibility(View.GONE);
                    scroll_view.setAlpha(1.0F);
                    refresh_view.clearAnimation();
                    scroll_view.clearAnimation();
                }
            }, 500);
            refresh_view.startAnimation(aa1);
            scroll_view.startAnimation(aa2);
        }
    }

    /**
     * Records the total and shows it formatted by FormatUtils; both counter paths in
     * showResultWithCode go through here.
     */
    private synchronized void updateGoodNums(int total) {
        this.goodNums = total;
        this.tv_parisenum.setText(FormatUtils.formatCount(total));
    }

    private void bindTalkerViews() {
        ctv_right.setListener(this);
        ctv_left.setListener(this);
    }

    /**
     * Adds a screen-high empty LinearLayout as a spacer to ll_chat. ViewItems added later go after
     * it, so when scroll_view is at its end the newest items sit at the bottom of the screen.
     * Creates ChatView and takes its handler, then posts the list loading so chatAdapter stays
     * null until that runnable runs.
     */
    private void initChatView() {
        LinearLayout linearLayout = new LinearLayout(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        linearLayout
                .setLayoutParams(new LinearLayout.LayoutParams(-1, screenHeight));
        this.ll_chat.addView(linearLayout);
        chatView = new ChatView(this);
        this.uiHandler = chatView.getHandler();
        this.uiHandler.post(initRunnable);
        this.chatView.setParentLayout(this.parent_layout);
        this.chatView.setListView(this.lv_chat);
        this.chatView.setChatEventListener(this);
        this.chatView.setVoiceStateListener(this);
        this.chatView.init();
        this.rl_inputview.addView(chatView);
        // The voice and mic buttons stay disabled, and the loading view stays up with the title
        // hidden, until showEmpty reverses all of this.
        tvVoice.setClickable(false);
        tvVoice.setTag(Integer.valueOf(2));
        tv_wheat.setClickable(false);
        rl_laoding.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void registerListener() {
        BBCoreController.getInstance().register(this);
    }

    /**
     * Uses the count as a mic-button state: 100 shows the go-on-mic button, 200 the go-off-mic
     * button, and 300 a loading label with both seats and the button not clickable. Any other
     * value changes nothing.
     */
    @Override
    public void setUnreadCount(int count) {
        switch (count) {
            case 100: // not on the mic
                tv_wheat.setText("上麦");
                ctv_left.setClickable(true);
                ctv_right.setClickable(true);
                tv_wheat.setClickable(true);
                tv_wheat.setTextColor(getResources().getColor(R.color.color_404040));
                Drawable drawable = getResources().getDrawable(R.drawable.up_mic_normal);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_wheat.setCompoundDrawables(null, drawable, null, null);
                break;
            case 200: // on the mic or waiting for it
                ctv_left.setClickable(true);
                ctv_right.setClickable(true);
                tv_wheat.setClickable(true);
                tv_wheat.setText("下麦");
                tv_wheat.setTextColor(getResources().getColor(R.color.color_404040));
                Drawable drawable2 = getResources().getDrawable(R.drawable.down_mic_normal);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_wheat.setCompoundDrawables(null, drawable2, null, null);
                break;
            case 300: // loading
                ctv_left.setClickable(false);
                ctv_right.setClickable(false);
                tv_wheat.setClickable(false);
                tv_wheat.setText("加载中");
                tv_wheat.setTextColor(getResources().getColor(R.color.color_0abca1));
                Drawable drawable3 = getResources().getDrawable(R.drawable.paimai);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_wheat.setCompoundDrawables(null, drawable3, null, null);
                break;
        }
    }

    @Override
    public void startIntent(Intent intent) {
        super.startIntent(intent);
    }

    /**
     * A null contact means an empty seat: ctv_left asks for seat "0" and ctv_right for seat "1". A
     * seated contact opens micPresenter's contact menu instead. The first-run prompt is shown only
     * when display settings are not yet set and the seat is empty; its action then requests the
     * same seat.
     */
    @Override
    public void onItemClick(final View view, final Contact contact) {
        if (!AppPrefs.isSettedDisplay() && contact == null) {
            showFirstRunPrompt(new View.OnClickListener() {
                public void onClick(View v) {
                    switch (view.getId()) {
                        case R.id.ctv_left:
                            LogUtils.logDebug("GroupChatActivity", "左侧麦点击事件");
                            if (contact == null) {
                                LogUtils.logDebug("GroupChatActivity", "发送上麦事件");
                                micPresenter.requestSpeak(true, "0");
                            }
                            break;
                        case R.id.ctv_right:
                            LogUtils.logDebug("GroupChatActivity", "右侧麦点击事件");
                            if (contact == null) {
                                LogUtils.logDebug("GroupChatActivity", "发送上麦事件");
                                micPresenter.requestSpeak(true, "1");
                            }
                            break;
                    }
                }
            });
        } else {
            switch (view.getId()) {
                case R.id.ctv_left:
                    LogUtils.logDebug("GroupChatActivity", "左侧麦点击事件");
                    if (contact == null) {
                        LogUtils.logDebug("GroupChatActivity", "发送上麦事件");
                        micPresenter.requestSpeak(true, "0");
                    } else {
                        micPresenter.showContactMenu(contact);
                    }
                    break;
                case R.id.ctv_right:
                    LogUtils.logDebug("GroupChatActivity", "右侧麦点击事件");
                    if (contact == null) {
                        LogUtils.logDebug("GroupChatActivity", "发送上麦事件");
                        micPresenter.requestSpeak(true, "1");
                    } else {
                        micPresenter.showContactMenu(contact);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the reply to the collect request made from cb_collect, and only while
     * isWaitingCollect is set. On exeStatus "1" it fades the checkbox out, hiding it when the fade
     * ends, marks membership 1 and dispatches code 69. Otherwise it unchecks the box. The flag is
     * cleared in both cases.
     */
    @Override
    public void showUserInfo(JSONObject obj) {
        if (isWaitingCollect) {
            if (!"1".equals(obj.getString("exeStatus"))) {
                this.cb_collect.setChecked(false);
                DensityUtil.showToast(this, "关注失败");
            } else {
                AlphaAnimation aa1 = new AlphaAnimation(1.0F, 0.0F);
                aa1.setDuration(500L);
                aa1.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        cb_collect.clearAnimation();
                        cb_collect.setVisibility(View.GONE);
                    }
                });
                this.cb_collect.startAnimation(aa1);
                this.groupInfo.setMemberStatus(1);
                this.cb_collect.setChecked(true);
                BBCoreController.getInstance().dispatchToModules(69, groupInfo);
                DensityUtil.showToast(this, "关注成功");
            }
            isWaitingCollect = false;
        }
    }

    /**
     * Takes only messages whose number and chat type match this group and type 1. Each one goes
     * into scroll_view as a ViewItem, and also into the list adapter, or into pendingMsgs while
     * the adapter is not yet built.
     */
    @Override
    public void addMessage(MsgLog log) {
        if (log.matchNumber(groupInfo.getGId(), 1)) {
            ViewItem itemView = new ViewItem(this);
            itemView.bind(log);
            ll_chat.addView(itemView);
            itemView.startTimer();
            scrollList(1);
            if (chatAdapter == null) {
                if (pendingMsgs == null) {
                    pendingMsgs = new ArrayList<MsgLog>();
                }
                pendingMsgs.add(log);
            } else {
                chatAdapter.add(log);
                scrollList(2);
            }
        }

    }

    /**
     * Opens the sender's profile, passing the sender number as OBJ_ID.
     */
    @Override
    public void onMsgLogSelected(MsgLog log, int position) {
        Intent mintent = new Intent(this, OppositeInfoActivity.class);
        mintent.putExtra("OBJ_ID", log.getSendNumber());
        mintent.putExtra("enter_channel", "ChannelInfoActivity");
        startActivity(mintent);
    }

    /**
     * Loads the next older page on the calling thread, moving pageNo forward before the query. An
     * empty page moves pageNo back and turns the pull off. Otherwise each row is inserted at index
     * 0, so a page [a, b, c] ends up as c, b, a ahead of the existing rows. A page shorter than
     * pageSize turns the pull off, since nothing older remains. UI changes are posted on
     * uiHandler.
     */
    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        final ArrayList<MsgLog> list = msgRepository.getMessages(groupInfo.getGId(), 1, ++pageNo,
                pageSize);
        if (list == null || list.size() == 0) {
            pageNo--;
            uiHandler.post(new Runnable() {
                public void run() {
                    refresh_view.refreshFinish(0);
                    refresh_view.setPullEnabled(false);
                }
            });
        } else {
            uiHandler.post(new Runnable() {
                public void run() {
                    for (MsgLog msg : list) {
                        chatAdapter.getMessages().add(0, msg);
                    }
                    chatAdapter.notifyDataSetChanged();
                    refresh_view.refreshFinish(0);
                    if (list.size() < pageSize) {
                        refresh_view.setPullEnabled(false);
                    }
                }
            });
        }
    }

    @Override
    public void startActivityClass(Class<?> cls) {
        super.startActivityClass(cls);
    }

    /**
     * Handles the server's reply to the message in pendingMsg and takes the server's time for it.
     * On exeStatus "1" it marks the message sent, shows it in both displays (or queues it while
     * chatAdapter is null) and dispatches code 64. On failure it shows the server's errMsg.
     */
    @Override
    public void showResult(Object messageObject) {
        if (messageObject == null) return;
        if (pendingMsg == null) return;
        JSONObject message = (JSONObject) messageObject;
        LogUtils.logInfo("GroupChatActivity", message.toJSONString());
        String time = message.getString("time");
        pendingMsg.setMsgTime(time);
        if (message.getString("exeStatus").equals("1")) {
            pendingMsg.setMsgStatus(1);
            ViewItem itemView = new ViewItem(this);
            itemView.bind(pendingMsg);
            ll_chat.addView(itemView);
            itemView.startTimer();
            scrollList(1);
            messageCenter.dispatchToModules(64, pendingMsg);
            if (chatAdapter == null) {
                if (pendingMsgs == null) {
                    pendingMsgs = new ArrayList<MsgLog>();
                }
                pendingMsgs.add(pendingMsg);
            } else {
                chatAdapter.add(pendingMsg);
            }
            scrollList(2);
        } else {
            DensityUtil.showToast(this, message.getString("errMsg"));
        }
    }

    /**
     * Types 1 and 2 replace the counter with goodNums when the request succeeded. Type 3 is a
     * total for some group: for this group, last plus new is applied only if it is higher than the
     * count shown. For example, with 10 shown, 9 + 3 = 12 updates the counter and queues 3 praise
     * animations, while 5 + 3 = 8 is ignored.
     */
    @Override
    public void showResultWithCode(Object result, int type) {
        JSONObject json = (JSONObject) result;
        LogUtils.logInfo("GroupChatActivity", json.toJSONString());
        switch (type) {
            case 1:
            case 2:
                if (json.getString("exeStatus").equals("1")) {
                    String nums = json.getString("goodNums");
                    if (!TextUtils.isEmpty(nums)) {
                        updateGoodNums(Integer.parseInt(nums));
                    }
                }
                break;
            case 3:
                if ((json.getString("groupId") != null)
                        && (json.getString("groupId").equals(this.groupInfo.getGId()))) {
                    String lastNums = json.getString("lastGoodNums");
                    String newNums = json.getString("newGoodNums");
                    LogUtils.logInfo("GroupChatActivity", newNums);
                    if ((!TextUtils.isEmpty(lastNums)) && (!TextUtils.isEmpty(newNums))) {
                        int total = Integer.parseInt(lastNums) + Integer.parseInt(newNums);
                        if (total > this.goodNums) {
                            int added = Integer.parseInt(newNums);
                            updateGoodNums(total);
                            this.animatorLayout.addPending(added);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty URL resets the background to the default drawable and stores the empty value, and a
     * URL equal to currentBgUrl is skipped. Any other URL is loaded, and currentBgUrl is set only
     * when loading completes, so a failed URL is tried again on the next call.
     */
    @Override
    public void showMessage(final String url) {
        this.iv_group_bg.clearAnimation();
        if (TextUtils.isEmpty(url)) {
            this.currentBgUrl = url;
            this.iv_group_bg.setImageResource(R.drawable.xuanmaika);
            return;
        }
        if (url.equals(this.currentBgUrl)) {
            return;
        }
        new AlphaAnimation(1.0F, 0.2F).setDuration(1000L);
        ImageLoader.getInstance().displayImage(url, this.iv_group_bg,
                BBApplication.getDisplayOptions(6), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        LogUtils.logDebug("GroupChatActivity", "开始加载网络图片");
                    }

                    @Override
                    public void onLoadingComplete(final String s, View view,
                                                  Bitmap bitmap) {
                        LogUtils.logDebug("GroupChatActivity", "加载成功");
                        currentBgUrl = url;
                        iv_group_bg.setImageBitmap(bitmap);
                        // Both seat views are told about the new picture in a later message on the
                        // current thread's looper, not inside the loader callback.
                        new Handler().post(new Runnable() {
                            public void run() {
                                ctv_left.onPictureChanged(s);
                                ctv_right.onPictureChanged(s);
                            }
                        });
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason reason) {
                        LogUtils.logDebug("GroupChatActivity", "加载图片失败");
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        LogUtils.logDebug("GroupChatActivity", "加载图片取消");
                    }
                });
    }

    /**
     * Does nothing but show a network toast while the client session reports no connection. Type 1
     * sends a recorded voice clip as message type 2. Type 3 opens the photo picker with request
     * code 300. Types 4 and 5 swap the message displays. Other types are ignored.
     */
    @Override
    public void onChatEvent(String data, long duration, int type) {
        if (!ClientSession.getInstance().getStatus()) {
            uiHandler.post(new Runnable() {
                public void run() {
                    NetworkUtils.showToast();
                }
            });
            return;
        }
        switch (type) {
            case 1:
                pendingMsg = new MsgLog();
                pendingMsg.setMsgType(2);
                sendVoiceMessage(data, duration);
                break;
            case 3:
                startActivityForResult(new Intent(this, PhotoGridViewActivity.class),
                        300);
                break;
            case 4:
                switchPanelAnimated(false);
                break;
            case 5:
                switchPanelAnimated(true);
                break;
        }
    }

    /**
     * Seat position "0" fills ctv_left and "1" fills ctv_right; if two contacts share a position,
     * the later one in the list wins. The user counts as on the mic when the list or the request
     * queue contains the user's Contact, compared with Contact.equals; that choice sets the mic
     * button to state 200 or 100.
     */
    @Override
    public void showContacts(List<Contact> list) {
        Contact leftClickContact = null;
        Contact rightClickContact = null;
        for (Contact contact : list) {
            LogUtils.logDebug("GroupChatActivity",
                    new StringBuilder(String.valueOf(contact.getNickName())).append("的位置")
                            .append(contact.getPosition()).toString());
            if ("0".equals(contact.getPosition())) {
                leftClickContact = contact;
            } else if ("1".equals(contact.getPosition())) {
                rightClickContact = contact;
            }
        }
        boolean isOnMic = list.contains(Contact.getContactByUser(AppPrefs.getUser(), null))
                || this.micPresenter.getRequestPresenters().contains(
                Contact.getContactByUser(AppPrefs.getUser(), null));
        if (!isOnMic) {
            setUnreadCount(100);
        } else {
            setUnreadCount(200);
        }
        ctv_left.setContact(leftClickContact);
        ctv_right.setContact(rightClickContact);
        this.tv_sliding_title.setText("在线列表(" + this.memberAdapter.getCount() + ")");
        this.memberAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the three groups of members to the sidebar adapter and shows the adapter's count in
     * the header.
     */
    @Override
    public void showGroupedContacts(List<Contact> previous, List<Contact> second,
                                    List<Contact> current) {
        rl_slidingLoading.setVisibility(View.GONE);
        memberAdapter.setMembers(previous, second, current);
        tv_sliding_title.setText("在线列表(" + memberAdapter.getCount() + ")");
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the connection error and leaves the room at once through clearInput.
     */
    @Override
    public void setLoading(boolean isCommitRequired) {
        DensityUtil.showToast(this, getString(R.string.text_connect_error));
        clearInput();
    }

    /**
     * A non-zero delta resizes ll_whole. grow sets topMargin to -delta and adds delta to the
     * height, so height H with delta 300 becomes H + 300 with margin -300. Shrinking sets both
     * margin and height to 0. The optional animation slides from an offset of delta (grow) or
     * -delta back to 0 over 200 ms. A zero delta only scrolls scroll_view down.
     */
    @Override
    public void onVoiceState(boolean grow, int delta, boolean withAnimation) {
        if (delta != 0) {
            LinearLayout.LayoutParams myLayoutParams = (LinearLayout.LayoutParams) ll_whole
                    .getLayoutParams();
            if (grow) {
                myLayoutParams.topMargin = -1 * delta;
                myLayoutParams.height += delta;
                LogUtils.logInfo(
                        "ChatView",
                        new StringBuilder(String.valueOf(myLayoutParams.topMargin))
                                .append("++++++++").append(myLayoutParams.height).append("---")
                                .append(delta).toString());
                scrollList(1);
            } else {
                GuideHelper.hide();
                myLayoutParams.topMargin = 0;
                myLayoutParams.height = 0;
                LogUtils.logInfo(
                        "ChatView",
                        new StringBuilder(String.valueOf(myLayoutParams.topMargin))
                                .append("++++++++").append(myLayoutParams.height).append("---")
                                .append(delta).toString());
            }
            ll_whole.setLayoutParams(myLayoutParams);
            if (withAnimation) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F,
                        (float) (grow ? delta : -delta), 0.0F);
                translateAnimation.setDuration(200L);
                ll_whole.startAnimation(translateAnimation);
            }
        } else scrollList(1);

    }

    /**
     * Adds a join or leave notice for a user other than oneself, as a type-5 message with status
     * 3, to both displays; the list copy is queued while chatAdapter is null.
     */
    @Override
    public void setContactChecked(boolean isChecked, Contact contact) {
        LogUtils.logInfo("GroupChatActivity",
                new StringBuilder("进出频道").append(contact.getUserId()).append(contact.getNickName())
                        .toString());
        String speakUserId = contact.getUserId();
        if (!speakUserId.equals(AppPrefs.getUserId())) {
            MsgLog message = new MsgLog();
            message.setMsgType(5);
            message.setChatMode(1);
            message.setMsgTime(new StringBuilder(String.valueOf(System.currentTimeMillis()))
                    .toString());
            message.setMsgStatus(3);
            message.setMsgNumber(groupInfo.getGId());
            message.setSendNumber(speakUserId);
            message.setMsgDuration(0);
            message.setBackground(0);
            if (isChecked) {
                message.setMsgContent(new StringBuilder(String.valueOf(contact.getNickName()))
                        .append(" 进入频道").toString());
            } else {
                message.setMsgContent(new StringBuilder(String.valueOf(contact.getNickName()))
                        .append(" 退出频道").toString());
            }
            if (chatAdapter == null) {
                if (pendingMsgs == null) {
                    pendingMsgs = new ArrayList<MsgLog>();
                }
                pendingMsgs.add(message);
            } else {
                chatAdapter.add(message);
            }
            scrollList(2);
            ViewItem itemView = new ViewItem(this);
            itemView.bind(message);
            ll_chat.addView(itemView);
            itemView.startTimer();
            scrollList(1);
        }
    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance().unregister(this);
    }

    @Override
    public void startIntentAndFinish(Intent intent) {
        super.startIntentAndFinish(intent);
    }

    /**
     * A failed reply leaves the box checked. Success unchecks it, sets membership 0 and dispatches
     * code 90 with the group id.
     */
    @Override
    public void updateUser(JSONObject message) {
        if (!"1".equals(message.getString("exeStatus"))) {
            this.cb_collect.setChecked(true);
            DensityUtil.showToast(this, "取消关注失败");
            return;
        }
        this.cb_collect.setChecked(false);
        this.groupInfo.setMemberStatus(0);
        DensityUtil.showToast(this, "已取消关注!");
        Map<String, String> param = new HashMap<String, String>();
        param.put("group_id", groupInfo.getGId());
        messageCenter.dispatchToModules(90, param);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
    }

    @Override
    public void startActivityClassAndFinish(Class class1) {
        super.startActivityClassAndFinish(class1);
    }

    /**
     * Sends each core event to both presenters. The null checks skip a presenter that has not been
     * built yet.
     */
    @Override
    public void onMessageEvent(Object event, int what, Object data) {
        if (chatPresenter != null) {
            this.chatPresenter.onEvent(event, what, data);
        }
        if (!(this.micPresenter == null)) {
            this.micPresenter.onEvent(event, what, data);
        }
    }

    @Override
    public void showError(String text) {
        this.title.setText(text);
    }

    /**
     * Refreshes the sidebar header count from the adapter and redraws the list.
     */
    @Override
    public void appendContacts(List<Contact> list) {
        this.rl_slidingLoading.setVisibility(View.GONE);
        this.tv_sliding_title.setText("在线列表(" + this.memberAdapter.getCount() + ")");
        this.memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshContacts(List<Contact> list) {
        this.rl_slidingLoading.setVisibility(View.GONE);
        this.tv_sliding_title.setText("在线列表(" + this.memberAdapter.getCount() + ")");
        this.memberAdapter.notifyDataSetChanged();
    }

    /**
     * Creates both presenters. onCreate uses them right after super.onCreate, so they must exist
     * by that point.
     */
    @Override
    public void initViews() {
        super.initViews();
        this.chatPresenter = new GroupChatPresenter(this);
        this.micPresenter = new GroupChatPresenter2(this);
    }

    /**
     * Picks the action from the id of the clicked view.
     */
    @OnClick({R.id.tv_wheat, R.id.btn_back, R.id.btn_right, R.id.tv_voice, R.id.tv_changechatmode, R.id.tv_share, R.id.cb_collect})
    public void handleClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_wheat:
                LogUtils.logDebug("GroupChatActivity", "上麦按钮点击事件");
                // The user goes off the mic when already in the second-presenter list or the
                // request queue, and otherwise asks for seat "0". Before display settings are set,
                // the first-run prompt runs this same choice.
                if (AppPrefs.isSettedDisplay()) {
                    Contact contact = Contact
                            .getContactByUser(AppPrefs.getUser(), groupInfo.getGId());
                    if (!(micPresenter.getSecondPresenters().contains(contact)) && !(micPresenter.getRequestPresenters().contains(contact))) {
                        LogUtils.logDebug("GroupChatActivity", "发送上麦请求");
                        micPresenter.requestSpeak(true, "0");
                    } else {
                        LogUtils.logDebug("GroupChatActivity", "发送下麦请求");
                        micPresenter.requestSpeak(false, null);
                    }
                } else {
                    showFirstRunPrompt(new View.OnClickListener() {
                        public void onClick(View v) {
                            Contact contact = Contact.getContactByUser(AppPrefs.getUser(),
                                    groupInfo.getGId());
                            if (!(micPresenter.getSecondPresenters().contains(contact))
                                    && !(micPresenter.getRequestPresenters().contains(contact))) {
                                LogUtils.logDebug("GroupChatActivity", "发送上麦请求");
                                micPresenter.requestSpeak(true, "0");
                            } else {
                                LogUtils.logDebug("GroupChatActivity", "发送下麦请求");
                                micPresenter.requestSpeak(false, null);
                            }
                        }
                    });
                    return;
                }
                break;
            case R.id.btn_back:
                exitChannel();
                break;
            case R.id.btn_right:
                Intent mintent = new Intent(this, ChannelInfoActivity.class);
                mintent.putExtra("group_id", groupInfo.getGId());
                mintent.putExtra("enter_info_channelflag", getClass().getSimpleName());
                startIntent(mintent);
                break;
            case R.id.tv_voice:
                // The tag holds the next mode: 1 turns on the speaker and unmutes, 2 switches to
                // the handset, 3 mutes. Each tap stores the following mode in the tag, so taps
                // cycle 2, 3, 1 starting from the initial tag 2. Case 3 falls out of the switch to
                // the mute lines below.
                this.voiceMode = ((Integer) view.getTag()).intValue();
                switch (voiceMode) {
                    default:
                        return;
                    case 1:
                        setVoiceButton(2, getString(R.string.text_speark), R.drawable.icon_speark);
                        MediaEngine.getInStance().setMute(false);
                        MediaEngine.getInStance().setSpeaker(true);
                        return;
                    case 2:
                        MediaEngine.getInStance().setSpeaker(false);
                        setVoiceButton(3, getString(R.string.text_handset),
                                R.drawable.icon_handset);
                        return;
                    case 3:
                }
                setVoiceButton(1, getString(R.string.text_mute), R.drawable.icon_mute);
                MediaEngine.getInStance().setMute(true);
                break;
            case R.id.tv_changechatmode:
                isTextInputMode = true;
                ll_bottom_bar.setVisibility(View.GONE);
                rl_inputview.setVisibility(View.VISIBLE);
                // Marked as ignored so that swipes over the input panel stay with it and do not
                // open the sliding menu.
                slidingMenu.addIgnoredView(rl_inputview);
                EditText editText = chatView.getEditText();
                chatView.showSoftInput(editText);
                break;
            case R.id.tv_share:
                showShareDialog();
                break;
            case R.id.cb_collect:
                // Membership 0 asks to collect the group and waits for showUserInfo; any other
                // membership calls enterGroupCall with true. The progress shows in both cases.
                boolean flag = this.groupInfo.getMemberStatus() == 0;
                showProgress();
                if (!(flag)) {
                    chatPresenter.enterGroupCall(groupInfo.getGId(), true);
                } else {
                    chatPresenter.requestGroupMembers(groupInfo.getGId());
                    isWaitingCollect = true;
                }
                break;
        }
    }

    /**
     * Any touch on scroll_view restores the bottom bar and is consumed. On lv_chat, UP also
     * restores the bar, then falls through so every action returns the activity's onTouchEvent
     * result. A press on btnPraise shows the pressed icon, adds a heart animation and dispatches
     * code 209 with one new praise; UP or CANCEL puts the normal icon back.
     */
    @OnTouch({R.id.lv_chat, R.id.btn_praise, R.id.scroll_view})
    public boolean handleTouch(View view, MotionEvent motionEvent) {
        boolean result = true;
        switch (view.getId()) {
            case R.id.scroll_view:
                restoreBottomBar();
                break;
            case R.id.lv_chat:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        restoreBottomBar();
                    default:
                        result = onTouchEvent(motionEvent);
                }
                break;
            case R.id.btn_praise:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ivParise.setImageResource(R.drawable.zan_xuanzhong);
                        animatorLayout.addPraise();
                        Map<String, String> praiseParams = new HashMap<String, String>();
                        praiseParams.put("groupId", groupInfo.getGId());
                        praiseParams.put("newGoodNums", "1");
                        messageCenter.dispatchToModules(209, praiseParams);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ivParise.setImageResource(R.drawable.zan);
                        break;
                }
                break;
            default:
                result = onTouchEvent(motionEvent);
                break;
        }
        return result;
    }

    /**
     * No entry in GroupManager leaves the box unchecked and visible with membership 0. The owner
     * gets membership 2, and anyone else gets 1 with the box checked; case 1 falls through, so the
     * box is hidden in both cases. Any exception resets to the unfollowed, visible state.
     */
    public void refreshCollectStatus() {
        try {
            GroupInfo gi = GroupManager.getInstance().getGroup(groupInfo.getGId());
            if (GroupManager.getInstance().getGroup(groupInfo.getGId()) == null) {
                cb_collect.setChecked(false);
                cb_collect.setVisibility(View.VISIBLE);
                groupInfo.setMemberStatus(0);
            } else {
                if (gi.getOwnerId().equals(AppPrefs.getUserId())) {
                    groupInfo.setMemberStatus(2);
                } else {
                    groupInfo.setMemberStatus(1);
                }
                switch (groupInfo.getMemberStatus()) {
                    case 0:
                        cb_collect.setChecked(false);
                        groupInfo.setMemberStatus(0);
                        break;
                    case 1:
                        cb_collect.setChecked(true);
                    case 2:
                        cb_collect.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            cb_collect.setChecked(false);
            cb_collect.setVisibility(View.VISIBLE);
            groupInfo.setMemberStatus(0);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }


    @Override
    public void hideLoading() {
        dismissProgress();
    }


    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Ends the loading state set in initChatView and enables the voice and mic buttons. Unless
     * muted, it routes audio to the handset when a headset is plugged in and to the speaker
     * otherwise.
     */
    @Override
    public void showEmpty() {
        title.setVisibility(View.VISIBLE);
        rl_laoding.setVisibility(View.GONE);
        tvVoice.setClickable(true);
        tv_wheat.setClickable(true);
        LogUtils.logInfo("GroupChatActivity", "mChatPresenter.isWiredHeadsetOn()="
                + chatPresenter.isHeadsetPlugged());
        if (this.voiceMode != 3) {
            if (chatPresenter.isHeadsetPlugged()) {
                MediaEngine.getInStance().setSpeaker(false);
            } else {
                MediaEngine.getInStance().setSpeaker(true);
            }
        }
        LogUtils.logError("GroupChatActivity", "onSIPOk...");
    }


    /**
     * Same as setLoading: shows the connection error and leaves the room at once.
     */
    @Override
    public void dismissDialog() {
        DensityUtil.showToast(this, getString(R.string.text_connect_error));
        clearInput();
    }


    /**
     * Shows the sidebar's loading view, asks micPresenter for members and closes the input panel.
     */
    @Override
    public void onOpen() {
        this.rl_slidingLoading.setVisibility(View.VISIBLE);
        this.micPresenter.openSidebar(this.groupInfo);
        this.chatView.hidePanel();
    }

    /**
     * Branches on resultCode, not requestCode. On 300, with storage mounted, files over 500000
     * bytes are decoded downsampled and saved under a new .bb name, while smaller files are sent
     * from their own path. For example, 800000 bytes is recompressed and 200000 is not. A failed
     * decode or an exception sends nothing. On 500, a non-empty path is sent directly. Both send a
     * type-7 message with duration 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 300) {
                photoPath = data.getExtras().getString("mPhotoPath");
                // "mounted" is the value of Environment.MEDIA_MOUNTED.
                if (!(Environment.getExternalStorageState().equals("mounted"))) {
                    Log.i("TestFile", "SD card is not avaiable/writeable right now.");
                } else {
                    photoFileName = new StringBuilder(String.valueOf(PhotoStorage.getPhotoDir()))
                            .append(System.currentTimeMillis()).append(".bb").toString();
                    try {
                        if (new File(photoPath).length() > 500000) {
                            Bitmap bitmap = BitmapBlur.decodeSampledFile(photoPath);
                            if (bitmap != null) {
                                PhotoStorage.saveBitmap(photoFileName, bitmap);
                            } else {
                                return;
                            }
                        } else {
                            photoFileName = photoPath;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    pendingMsg = new MsgLog();
                    pendingMsg.setMsgType(7);
                    sendVoiceMessage(photoFileName, 0L);
                    restoreBottomBar();
                }
            } else if (resultCode == 500) {
                photoPath = data.getExtras().getString("mPhotoPath");
                if (!(photoPath == null) && !("".equals(photoPath))) {
                    pendingMsg = new MsgLog();
                    pendingMsg.setMsgType(7);
                    sendVoiceMessage(photoPath, 0L);
                    restoreBottomBar();
                }
            }
        }
    }

    /**
     * The sidebar adapter's rows are Contacts; tapping one opens that member's menu.
     */
    @OnItemClick(R.id.lv_sliding)
    public void onChatItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact ctc = (Contact) parent.getAdapter().getItem(position);
        micPresenter.showContactMenu(ctc);
    }

    /**
     * Order matters: the content view and sliding menu come before inject, and inject comes before
     * any field use. With a GroupInfo, it registers the current chat, dispatches code 49 with key
     * 2 set to the group id and key 1 set to chat type 1, binds the seats, joins the room, sends
     * the first requests and builds the chat view. Without one, it shows an error and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initSlidingMenu();
        ButterKnife.inject(this);
        groupInfo = getIntent().getParcelableExtra("group_info");
        if (groupInfo != null) {
            animatorLayout.setActivity(this);
            messageCenter = BBCoreController.getInstance();
            MsgLogManager.getInstance().setCurrentChat(this.groupInfo.getGId(), 1);
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(2, groupInfo.getGId());
            sparseArray.put(1, 1);
            messageCenter.dispatchToModules(49, sparseArray);
            bindTalkerViews();
            micPresenter.setGroupInfo(this.groupInfo);
            setupSlidingList();
            micPresenter.joinRoom();
            chatPresenter.sendGroupMessage(groupInfo.getGId());
            chatPresenter.requestSipInfo(groupInfo.getGId());
            chatPresenter.requestShareUrl(groupInfo.getGId(), groupInfo.getGName());
            chatPresenter.requestMemberStatus(groupInfo.getGId());
            initChatView();
            chatPresenter.scheduleHeadsetCheck();
        } else {
            DensityUtil.showToast(this, "群组信息错误");
            ActivityStackManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Clears the current chat and leaves the room. hangUp runs only if clearInput or exitChannel
     * has not already done it.
     */
    @Override
    protected void onDestroy() {
        MsgLogManager.getInstance().setCurrentChat("", -1);
        micPresenter.leaveRoom();
        micPresenter.stopPolling();
        if (isActive) chatPresenter.hangUp();
        animatorLayout.release();
        super.onDestroy();
    }

    /**
     * Back closes the input panel first, then the sliding menu, and only then leaves the room;
     * back is always consumed. The volume keys go to MediaEngine, and to the default handling when
     * adjustVolume returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (chatView.isPanelShowing()) {
                    chatView.hidePanel();
                } else if (slidingMenu.isMenuShowing()) {
                    slidingMenu.showContent();
                } else {
                    exitChannel();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!MediaEngine.getInStance().adjustVolume(false)) {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (!MediaEngine.getInStance().adjustVolume(true)) {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    protected void onPause() {
        chatView.hidePanel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCollectStatus();
        // Re-requests the sidebar members on return when slidingMenu.isMenuShowing() holds, as onOpen() does.
        if ((this.slidingMenu != null) && (this.slidingMenu.isMenuShowing())) {
            this.micPresenter.openSidebar(this.groupInfo);
        }
        this.ctv_left.updateView();
        this.ctv_right.updateView();
    }

    @Override
    public void onClosed() {
    }

    @Override
    public String getKeyword() {
        return this.currentBgUrl;
    }


    /**
     * Leaves the room at once: clears the current chat, hangs up and finishes. isActive is cleared
     * first so onDestroy does not hang up again.
     */
    @Override
    public void clearInput() {
        this.isActive = false;
        MsgLogManager.getInstance().setCurrentChat("", -1);
        this.chatPresenter.hangUp();
        ActivityStackManager.getInstance().finishActivity(this);
    }


    @Override
    public String getSelectedId() {
        return this.groupInfo.getGId();
    }


    /**
     * The user was removed from the room; shows the kick-out text and leaves at once.
     */
    @Override
    public void showSearching() {
        DensityUtil.showToast(this, R.string.text_kick_out);
        clearInput();
    }


    @Override
    public void reload() {
        chatPresenter.toggleSipMode(true);
    }


    @Override
    public void unload() {
        chatPresenter.toggleSipMode(false);
    }


    /**
     * The headset is out and the speaker on: unless muted, the button shows speaker.
     */
    @Override
    public void onSpeakerOn() {
        if (voiceMode != 3) {
            setVoiceButton(2, getString(R.string.text_speark), R.drawable.icon_speark);
        }
    }


    /**
     * Undoes the current voice mode: mute (3) turns the speaker back on and unmutes, handset (2)
     * turns the speaker back on. It then resets voiceMode to 1 and the tag to 2 with the speaker
     * label.
     */
    @Override
    public void finishView() {
        LogUtils.logInfo("GroupChatActivity", "nVoiceStatus=" + voiceMode);
        if (voiceMode == 3) {
            MediaEngine.getInStance().setSpeaker(true);
            MediaEngine.getInStance().setMute(false);
        } else if (voiceMode == 2) {
            MediaEngine.getInStance().setSpeaker(true);
        }
        voiceMode = 1;
        setVoiceButton(2, getString(R.string.text_speark), R.drawable.icon_speark);
    }

    /**
     * Unlike clearInput, it shows a leaving dialog and finishes 1000 ms later. isActive is cleared
     * so onDestroy does not hang up a second time.
     */
    public void exitChannel() {
        showLoading("正在退出频道...", false);
        MsgLogManager.getInstance().setCurrentChat("", -1);
        chatPresenter.hangUp();
        isActive = false;
        getChatHandler().postDelayed(new Runnable() {
            public void run() {
                dismissLoading();
                ActivityStackManager.getInstance().finishActivity(GroupChatActivity.this);
            }
        }, 1000L);
    }
}
