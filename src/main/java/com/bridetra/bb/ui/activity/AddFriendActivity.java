/*
 * Lets the user search for users or, when started with the isSearchGroup extra set, for channels,
 * and shows paged results in a pull-to-refresh list. doSearch reads the trimmed keyword and sends
 * a first-page request through the core controller, and onLoadMore requests the next page.
 * onMessageEvent receives both kinds of reply, replacing the adapter for page one and appending
 * for later pages. The page counter, keyword and search mode are shared by these three methods and
 * must agree, and replies for the mode not in use are ignored. Tapping a result opens the user's
 * or channel's info screen.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.SearchGroup;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.ui.adapter.SearchResultListAdapter;
import com.bridetra.bb.ui.adapter.SearchResultListGroupInfoAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.DeleteEditText;
import com.bridetra.libs.widget.ptr.PullToRefreshLayout;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends BaseActivity implements com.bridetra.libs.widget.ptr.OnRefreshListener {
    private static final String TAG3 = "AddFriendActivity";
    @InjectView(R.id.et_input)
    DeleteEditText et_input;
    @InjectView(R.id.btn_back)
    TextView btn_back;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.lv_result)
    PullableListView lv_result;
    private Intent intent2;
    private SearchResultListAdapter userAdapter;
    private SearchResultListGroupInfoAdapter groupAdapter;
    private BBCoreController appCore;
    private Handler handler2;
    /**
     * Result lists from the latest page-one reply; item clicks index into them by list position.
     */
    private List<User> users;
    private List<SearchGroup> groups;
    private String keyword;
    /**
     * Page number of the last request: doSearch resets it to 1, onLoadMore raises it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    /**
     * Sent with each request, and compared with reply sizes to decide whether pull-up loading
     * stays enabled.
     */
    private int pageSize = 20;
    private User selectedUser;
    private SearchGroup selectedGroup;
    /**
     * Fixed at creation from the intent; it picks the title, the request code, which replies are
     * handled and which screen a click opens.
     */
    private boolean isGroupSearch;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    @InjectView(R.id.refresh_view)
    PullToRefreshLayout refresh_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature has to be requested before setContentView, and injection
        // must follow setContentView so the layout views exist; isGroupSearch is read before
        // initViews2 because the title and hint depend on it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.inject(this);
        isGroupSearch = getIntent().getBooleanExtra("isSearchGroup", false);
        initViews2();
        appCore = BBCoreController.getInstance();
        // A no-argument Handler binds to the thread that creates it, here the main thread, and is
        // used to post loadMoreFinish calls while replies are handled.
        handler2 = new Handler();
    }

    private void initViews2() {
        // The back button becomes a text-only control: its text is replaced and all compound
        // drawables are removed.
        btn_back.setText("取消");
        btn_back.setCompoundDrawables(null, null, null, null);
        if (isGroupSearch) {
            title.setText("查找频道");
            // Only channel mode changes the input hint; user mode keeps whatever hint the layout
            // sets.
            et_input.setHint(getResources().getText(R.string.txt_search_channel));
        } else {
            title.setText("搜索");
        }
        // The activity itself receives the pull-down and pull-up callbacks.
        refresh_view.setOnRefreshListener(this);
    }

    @OnItemClick(R.id.lv_result)
    public void onFriendsItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the clicked row position, used as an index into the list from the page-one
        // reply; the mode decides whether it opens a user's info by user id or a channel's info by
        // group id.
        if (!isGroupSearch) {
            selectedUser = users.get(arg2);
            intent2 = new Intent(this, OppositeInfoActivity.class);
            intent2.putExtra("OBJ_ID", selectedUser.getUserId());
            startActivity(intent2);
        } else {
            selectedGroup = groups.get(arg2);
            intent2 = new Intent(this, ChannelInfoActivity.class);
            intent2.putExtra("group_id", selectedGroup.getGroupId());
            startActivity(intent2);
        }
    }

    @OnClick({R.id.tv_search, R.id.btn_back})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.btn_back:
                // Closes the top activity through the stack manager rather than calling finish
                // directly, then replaces the transition with the tran_no and tran_out animations.
                ActivityStackManager.getInstance().finishTopActivity();
                overridePendingTransition(R.anim.tran_no, R.anim.tran_out);
                break;
        }
    }

    @OnTouch(R.id.lv_result)
    public boolean onViewTouch(View view, MotionEvent motionEvent) {
        // Passes list touches to the activity's own onTouchEvent and returns its result, so the
        // list treats a touch as consumed only when that handler does.
        return onTouchEvent(motionEvent);
    }

    private void doSearch() {
        keyword = et_input.getText().toString().trim();
        // Whitespace is trimmed first, so input made only of spaces counts as empty and shows a
        // prompt toast without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            DensityUtil.showToast(this, "请输入搜索内容");
        } else {
            // A new search always restarts at page one; a reply whose page value is 1 makes
            // onMessageEvent replace the adapter rather than append to it.
            page = 1;
            if (!isGroupSearch) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", keyword);
                params.put("page", page + "");
                params.put("pageSize", pageSize + "");
                // user search
                appCore.dispatchToModules(85, params);
            } else {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", keyword);
                params.put("page", page + "");
                params.put("pageSize", pageSize + "");
                // group search
                appCore.dispatchToModules(93, params);
            }
            // onMessageEvent dismisses this progress indicator only for a non-null reply that
            // matches the current mode.
            showProgress();
        }
    }

    @Override
    public void registerListener() {
        // Registering with the core controller routes request replies into onMessageEvent;
        // unregisterListener undoes this.
        BBCoreController.getInstance().register(this);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance().unregister(this);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is raised before sending, and the request reuses the keyword of the last
        // doSearch. For example, after a first page the request asks for page 2, and a failed
        // reply steps it back to 1 so that the next pull asks for page 2 again.
        page++;
        if (!isGroupSearch) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("key", keyword);
            params.put("page", page + "");
            params.put("pageSize", pageSize + "");
            appCore.dispatchToModules(85, params);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("key", keyword);
            params.put("page", page + "");
            params.put("pageSize", pageSize + "");
            appCore.dispatchToModules(93, params);
        }
    }

    @Override
    public void onMessageEvent(Object sender, int eventId, Object obj) {

        // Each case ignores null replies and replies for the mode not in use; otherwise it logs
        // the JSON, hides progress and checks whether exeStatus is the string 1.
        switch (eventId) {
            case 85:
                if (obj != null && !isGroupSearch) {
                    JSONObject json = (JSONObject) obj;
                    LogUtils.logInfo(TAG3, json.toJSONString());
                    dismissProgress();
                    if ("1".equals(json.getString("exeStatus"))) {// 查询成功
                        // The reply's own page field, not the local counter, decides whether the
                        // list is replaced or appended to.
                        if (json.getString("page").equals("1")) {
                            users = JSONArray.parseArray(json.getJSONArray("users").toJSONString(), User.class);
                            // An empty first page clears any earlier results and the input box,
                            // and leaves the pull-up state as it was.
                            if (users == null || users.size() == 0) {
                                DensityUtil.showToast(this, "没有搜索结果,请重新输入内容搜索");
                                if (userAdapter != null) {
                                    userAdapter.clear();
                                }
                                et_input.setText("");
                            } else {
                                userAdapter = new SearchResultListAdapter(this, 0, users);
                                lv_result.setAdapter(userAdapter);
                                // Pull-up loading is switched on only when a full page arrives:
                                // with pageSize 20, a page of 20 results enables it, while 15
                                // results leave it unchanged.
                                if (users.size() >= pageSize) {
                                    refresh_view.setPullUpEnabled(true);
                                }
                            }
                        } else {
                            List<User> arrays = JSONArray.parseArray(json.getJSONArray("users").toJSONString(),
                                    User.class);
                            if (arrays == null || arrays.size() == 0) {
                                // loadMoreFinish is posted to the handler rather than called
                                // inline, so it runs on a later pass of the main thread's message
                                // loop, after this handler returns.
                                handler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh_view.loadMoreFinish(0);
                                    }
                                });
                                // An empty later page means there are no more results, so pull-up
                                // loading is turned off.
                                refresh_view.setPullUpEnabled(false);
                            } else {
                                for (User u : arrays) {
                                    // New rows are appended to the adapter's own list and the
                                    // adapter is told to redraw, which keeps earlier pages in
                                    // place.
                                    userAdapter.getUsers().add(u);
                                }
                                userAdapter.notifyDataSetChanged();
                                handler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh_view.loadMoreFinish(0);
                                    }
                                });
                                // A short page also ends paging: with pageSize 20, a page of 12 is
                                // shown and then pull-up is turned off.
                                if (arrays.size() < pageSize) {
                                    refresh_view.setPullUpEnabled(false);
                                }
                            }

                        }
                    } else {
                        // A failure shows the server's errMsg. For a later page the counter is
                        // stepped back and the load-more indicator finishes with FAIL; a failed
                        // first page leaves page at 1.
                        DensityUtil.showToast(this, json.getString("errMsg"));
                        if (page > 1) {
                            page--;
                            handler2.post(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_view.loadMoreFinish(PullToRefreshLayout.FAIL);
                                }
                            });
                        }
                    }
                }
                break;
            case 93:
                // Follows the user case for channel replies, reading the groups array into
                // SearchGroup items and the group adapter.
                if (obj != null && isGroupSearch) {
                    JSONObject json = (JSONObject) obj;
                    LogUtils.logInfo(TAG3, json.toJSONString());
                    dismissProgress();
                    if ("1".equals(json.getString("exeStatus"))) {// 查询成功
                        if (json.getString("page").equals("1")) {
                            groups = JSONArray.parseArray(json.getJSONArray("groups").toJSONString(), SearchGroup.class);
                            if (groups == null || groups.size() == 0) {
                                DensityUtil.showToast(this, "没有搜索结果,请重新输入内容搜索");
                                if (groupAdapter != null) {
                                    groupAdapter.clear();
                                }
                                et_input.setText("");
                            } else {
                                groupAdapter = new SearchResultListGroupInfoAdapter(this, 0, groups);
                                lv_result.setAdapter(groupAdapter);
                                if (groups.size() >= pageSize) {
                                    refresh_view.setPullUpEnabled(true);
                                }
                            }
                        } else {
                            List<SearchGroup> arrays = JSONArray.parseArray(json.getJSONArray("groups").toJSONString(),
                                    SearchGroup.class);
                            if (arrays == null || arrays.size() == 0) {
                                handler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh_view.loadMoreFinish(0);
                                    }
                                });
                                refresh_view.setPullUpEnabled(false);
                            } else {
                                for (SearchGroup u : arrays) {
                                    groupAdapter.getGroups().add(u);
                                }
                                groupAdapter.notifyDataSetChanged();
                                handler2.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh_view.loadMoreFinish(0);
                                    }
                                });
                                if (arrays.size() < pageSize) {
                                    refresh_view.setPullUpEnabled(false);
                                }
                            }

                        }
                    } else {
                        DensityUtil.showToast(this, json.getString("errMsg"));
                        if (page > 1) {
                            page--;
                            handler2.post(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_view.loadMoreFinish(PullToRefreshLayout.FAIL);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

}
