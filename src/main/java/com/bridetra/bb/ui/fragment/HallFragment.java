/*
 * Shows a pull-to-refresh list of channels with an auto-scrolling banner header and a title-bar
 * popup menu. onCreateView inflates and injects the views. onActivityCreated then builds the
 * adapter, shows the loading view and calls loadData, which requests the first page of channels
 * and the banner list side by side; the channel response replaces the adapter contents, and the
 * banner response installs rollView as a list header. A pull-up appends further pages using
 * pageIndex, and a pull-down resets it to 1. Item clicks and banner clicks both fill the shared
 * groupInfo and open the group chat screen, while touches, pause and visibility changes close the
 * popup.
 */
package com.bridetra.bb.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.Bunner;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.data.model.Hallinfo;
import com.bridetra.bb.net.callback.DefaultServiceProvider;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.ui.activity.AddFriendActivity;
import com.bridetra.bb.ui.activity.CreateGroupActivity;
import com.bridetra.bb.ui.activity.GroupChatActivity;
import com.bridetra.bb.ui.activity.MipcaActivityCapture;
import com.bridetra.bb.ui.activity.WebViewActivity;
import com.bridetra.bb.ui.adapter.BannerAdapter;
import com.bridetra.bb.ui.adapter.BannerClickListener;
import com.bridetra.bb.ui.adapter.HallAdpter;
import com.bridetra.bb.util.DrawableUtil;
import com.bridetra.bb.util.FormatUtils;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.bb.widget.bannerview.CircleFlowIndicator;
import com.bridetra.bb.widget.bannerview.ViewFlow;
import com.bridetra.bb.widget.pullrefreshview.PullToRefreshBase;
import com.bridetra.bb.widget.pullrefreshview.PullToRefreshBase.OnRefreshListener;
import com.bridetra.bb.widget.pullrefreshview.PullToRefreshListView;
import com.bridetra.im.communication.client.ClientSession;
import com.bridetra.libs.util.DensityUtil;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道大厅
 */
public class HallFragment extends BaseFragment implements OnClickListener,
        OnItemClickListener, OnRefreshListener<ListView> {
    @InjectView(R.id.btn_back) TextView back;
    @InjectView(R.id.title_line) View title_line;
    @InjectView(R.id.btn_right) TextView btn_right;
    @InjectView(R.id.title) TextView title;
    @InjectView(R.id.refresh_view) PullToRefreshListView pul;
    /**
     * Looked up by hand from rollView in initView, because injection only covers the fragment
     * layout.
     */
    LinearLayout topNewsContainer;
    LinearLayout dotContainer;
    TextView tvHint;
    /** 轮播Banner */
    private ViewFlow viewFlow;
    /**
     * Header view that holds the banner container and indicator; showBanners adds it to the list
     * at most once.
     */
    private View rollView;
    private List<View> dotViews;

    private View contentView;   
    @InjectView(R.id.view_title) View view_title;
    private View popupView;
    private PopupWindow popupWindow;
    private Window window;

    @InjectView(R.id.view_contact_loading)  View viewContactLoading;
    /** 空数据提示 */
    @InjectView(R.id.empty)  TextView tv_empty;
    /**
     * Created in onActivityCreated before loadData runs, because both network callbacks read and
     * change it.
     */
    HallAdpter adapter;

    /**
     * Pixel height shared by the banner container and each ViewFlow; initView computes it once.
     */
    private int bannerHeight;
    /**
     * Page number sent to getPagedList: a pull-down resets it to 1, and each pull-up raises it by
     * one before its request.
     */
    private int pageIndex = 1;
    private Hallinfo selectedHall;

    CircleFlowIndicator circleIndicator;
    /**
     * Runnable that scrollBanner posts onto scrollHandler with a 1000 ms delay.
     */
    private HallFragmentNotifier scrollTask; 
    /**
     * Banner count from the last showBanners call; the banner click handler takes positions modulo
     * it, and wrapPosition wraps against it.
     */
    int bannerCount;
    /**
     * Banner index that scrollBanner advances and wrapPosition wraps.
     */
    private int currentPosition;

    private final String tag = "HallFragment";
    /**
     * A single instance, overwritten by every item or banner click before it is sent to
     * GroupChatActivity.
     */
    GroupInfo groupInfo;//获取中转群聊数据

    /**
     * Every message delivered here calls scrollBanner, which posts scrollTask back onto this same
     * handler after 1000 ms.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            scrollBanner();
        };
    };

    /**
     * Inflates the fragment layout and the banner header separately. Injection runs on the
     * fragment layout only, so views inside rollView are found with findViewById.
     */
    private View initView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_hall, null);
        rollView  = layoutInflater.inflate(R.layout.layout_roll_view, null);

        ButterKnife.inject(this, view);

        topNewsContainer = (LinearLayout) rollView.findViewById(R.id.top_news_viewpager);

        circleIndicator = ((CircleFlowIndicator) rollView.findViewById(R.id.viewflowindic));//下标点

        // banner高度按屏幕宽度与固定宽高比计算
        bannerHeight = (int) (FormatUtils.getDisplayMetrics(getActivity())
                .widthPixels / 2.5806);

        topNewsContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, bannerHeight));
        return view;
    }

    /**
     * <b>图片轮播广告位，设置点提示</b>
     * @param size
     */
    private void addDots(int size) {
        // Rebuilds the indicator from scratch: the old dots are removed and size new 6dp dots are
        // added, with only the first using the focus drawable. The margins of 5 are raw pixels,
        // not dp.
        dotViews = new ArrayList<View>();
        dotContainer.removeAllViews();

        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getActivity(), 6),
                    DensityUtil.dip2px(getActivity(), 6));
            View dot = new View(getActivity());
            params.setMargins(5, 0, 5, 0);
            dot.setLayoutParams(params);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.dot_focus);
            } else {
                dot.setBackgroundResource(R.drawable.dot_normal);
            }
            // 绑定已经创建的组件
            dotViews.add(dot);
            dotContainer.addView(dot);
        }
    }

    /**
     * <b>停靠位置处理，以便形成圆环形循环模式</b>
     * @param lastPosition
     * @param currentPosition
     */
    private void wrapPosition(int lastPosition, int currentPosition) {

        // With bannerCount 4, moving from 3 to 4 wraps to 0, and moving from 0 to -1 wraps to 3;
        // any position already in range is stored unchanged.
        if(lastPosition < currentPosition && currentPosition > bannerCount - 1) {
            currentPosition = 0;
        }
        else if(lastPosition > currentPosition && currentPosition < 0) {
            currentPosition = bannerCount - 1;
        }

        this.currentPosition = currentPosition;
    }

    /**
     * <b>初始化频道popup布局事件</b>
     */
    private void setClickListeners(TextView tv_addfriend, TextView tv_scan, TextView tv_create_channel, TextView tv_find_channel) {
        // All four popup entries share this fragment as their listener, so onClick tells them
        // apart by view id.
        tv_addfriend.setOnClickListener(HallFragment.this);
        tv_scan.setOnClickListener(HallFragment.this);
        tv_create_channel.setOnClickListener(HallFragment.this);
        tv_find_channel.setOnClickListener(HallFragment.this);
    }

    /**
     * <b>设置轮播图片资源</b>
     * @param list
     */
    private void setupBanner(final List<Bunner> list) {

        // Loop mode on the adapter, together with a start index far from zero, lets the flow
        // scroll both ways without reaching an end.
        BannerAdapter bannerAdapter = new BannerAdapter(getActivity(), list);
        viewFlow.setAdapter(bannerAdapter.setLoopEnabled(true));
        viewFlow.setSideBuffer(list.size());
        viewFlow.setFlowIndicator(circleIndicator);//添加下标点

        // 设置轮播间隔
        viewFlow.setTimeSpan(4500);

        // 从中间位置开始，以便无限滚动
        viewFlow.setSelection(list.size() * 10000);

        // 开始自动轮播
        viewFlow.startAutoFlowTimer();

        // The handler maps a flow position back to a list index with position % bannerCount.
        // bannerCount is set by showBanners right after this method returns, which is before any
        // click can arrive. For 3 banners the flow starts at 30000 (index 0), and position 30001
        // gives index 1.
        bannerAdapter.setOnBannerClickListener(new BannerClickListener() {
            public void onBannerClick(int position) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showToast();
                    return;
                }
                // The branch below relies on "".endsWith(x), which is true only when x is empty. A
                // non-empty linkUrl with an empty toPosition opens the web page; every other case
                // opens the group chat named by toPosition.
                String linkUrl = list.get(position % bannerCount).getLinkUrl();
                String toPosition = list.get(position % bannerCount).getToPosition();

                //当跳转地址有内容，且中转地址为空时，跳转网页
                if (! "".endsWith(linkUrl) && "".endsWith(toPosition)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", linkUrl);
                    launchIntent(intent);
                }
                //其余情况，跳转到群聊
                else {
                    // groupInfo is the fragment-wide instance, so these setters overwrite whatever
                    // an earlier click stored.
                    groupInfo.setOwnerId(list.get(position % bannerCount).getChannelOwnerId());
                    groupInfo.setGName(list.get(position % bannerCount).getToPositionName());
                    groupInfo.setGId(list.get(position % bannerCount).getToPosition());

                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    intent.putExtra("group_info", PG.convertParcelable(groupInfo));
                    launchIntent(intent);
                }
            }
        });
    }

    @Override
    public void handleMessage(Object sbj, int msgCode, Object obj) {
        // Messages arrive through the BBCoreController registration made in initData. Code 213
        // scrolls the list back to its first row, and every other code is ignored.
        switch (msgCode) {
            case 213:
                pul.getRefreshableView().setSelectionFromTop(0, 0);
                break;
            default:
                break;
        }
    }
    @Override
    public void initData() {
        // Pairs with releaseData, which unregisters so the controller stops calling handleMessage
        // on this fragment.
        BBCoreController.getInstance().register(this);
    }
    @Override
    public void releaseData() {
        BBCoreController.getInstance().unregister(this);
    }

    /** <b>顶部频道大厅列表</b> */
    private void loadData() {
        // The two requests below run independently, ten channels per page. Each callback ends the
        // pull-down refresh, so the header closes after whichever one answers first.
        pul.setLastUpdatedLabel(FormatUtils.getCurrentTime());

        //获取频道大厅列表
        DefaultServiceProvider.getInstance().getApiService().getPagedList(String.valueOf(pageIndex), "10", new ResponseHandler() {
            private List<Hallinfo> hallInfos;

            @Override
            public void onError(VolleyError error) {
                hideLoading();
                // After a failure the old rows stay, and the empty hint appears only when there
                // are none.
                if (adapter.getCount() < 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
                pul.onPullDownRefreshComplete();
            }

            @Override
            public void onSuccess(Object response) {
                hideLoading();//加载完成
                // Rows are cleared before parsing, so a success replaces the list with the
                // returned page rather than appending to it.
                adapter.clear();

                JSONObject jsonObject = (JSONObject) response;

                // A response that is not a JSON object leaves the list empty, because the clear
                // above has already run.
                if (jsonObject != null) {
                    hallInfos = JSON.parseArray(
                            FormatUtils.placeholderIfEmpty(jsonObject.getString("channels")),
                            Hallinfo.class);
                    if (hallInfos.size() < 1) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                    }
                    adapter.addAll(hallInfos);
                }
                pul.onPullDownRefreshComplete();
            }
        });

        //获取所有轮播资源信息
        DefaultServiceProvider.getInstance().getApiService().getPageData(
                "", new ResponseHandler() {

                    @Override
                    public void onError(VolleyError error) {
                        pul.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        if (jsonObject != null) {
                            List<Bunner> bunners = JSON.parseArray(
                                    FormatUtils.placeholderIfEmpty(jsonObject.getString("activity")),
                                    Bunner.class);
                            // An empty banner list skips showBanners, so the header stays as it
                            // was.
                            if (bunners.size() > 0) {
                                showBanners(bunners);
                            }
                        }
                        pul.onPullDownRefreshComplete();
                    }
                });
    }

    /**
     * <b>没网络时提示用户</b>
     */
    private void checkNetworkState() {
        // Only shows the hint; onActivityCreated still calls loadData afterwards.
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showToast();
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <b>自定义标题</b>
     */
    private void setupTitle() {
        back.setVisibility(View.GONE);
        title.setText(R.string.hall_title);
        Drawable plus = DrawableUtil.getDrawable(R.drawable.selector_plus);
        btn_right.setCompoundDrawables(plus, null, null, null);
    }

    /**
     * <b>自定义Popup</b>
     */
    private void initPopupMenu() {
        // The popup content is inflated once here and reused by every showPopup; its labels are
        // set in code.
        window = getActivity().getWindow();
        popupView = View.inflate(getActivity(), R.layout.popupview_add_hall, null);

        TextView tv_addfriend = ((TextView) popupView.findViewById(R.id.tv_addfriend));
        tv_addfriend.setText("添加好友");
        TextView tv_scan = ((TextView) popupView.findViewById(R.id.tv_scan));
        tv_scan.setText("扫一扫");
        TextView tv_create_channel = ((TextView) popupView.findViewById(R.id.tv_create_channel));
        tv_create_channel.setText("创建频道");
        TextView tv_find_channel = ((TextView) popupView.findViewById(R.id.tv_find_channel));
        tv_find_channel.setText("查找频道");
        setClickListeners(tv_addfriend, tv_scan, tv_create_channel, tv_find_channel);

    }

    /**
     * <b>附着popup到头部</b>
     */
    private void showPopup() {
        // Each show builds a new PopupWindow around the same popupView, not focusable and with a
        // transparent background. With RIGHT|TOP gravity, offsetX is a 10dp distance from the
        // right edge, and offsetY places the menu just under the title bar: the top of the content
        // area plus the height of view_title.
        popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);

        int offsetX = DensityUtil.dip2px(getActivity(), 10);
        int offsetY = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view_title, Gravity.RIGHT|Gravity.TOP, offsetX, offsetY+view_title.getHeight());

        ViewAnimator.fadeIn(popupView, 100, 0);
    }

    /**
     * <b>隐藏popup效果</b>
     */
    private void dismissPopup() {
        // Does nothing when no popup has been shown or it is already closed, so the touch, pause
        // and hidden-change hooks can call it at any time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * <b>广告条定时轮访</b>
     */
    final void scrollBanner() {
        // Moves one step forward, wrapping to 0 after the last banner, then schedules scrollTask
        // again in 1000 ms.
        wrapPosition(currentPosition, currentPosition + 1);
        scrollHandler.postDelayed(scrollTask, 1000);
    }

    /**
     * <b>开始loading效果</b>
     */
    private void showLoading() {
        // The list stays hidden until the first channel response or error calls hideLoading.
        viewContactLoading.setVisibility(View.VISIBLE);
        pul.getRefreshableView().setVisibility(View.GONE);//隐藏列表
    }

    /**
     * <b>隐藏loading效果</b>
     */
    final void hideLoading() {
        viewContactLoading.setVisibility(View.GONE);
        pul.getRefreshableView().setVisibility(View.VISIBLE);//显示列表
    }

    /**
     * <b>设置轮播</b>
     * @param list
     */
    public void showBanners(final List<Bunner> list) {

        // Each call builds a fresh ViewFlow and replaces the container's children, so a refresh
        // does not stack banners.
        viewFlow = new ViewFlow(getActivity());

        setupBanner(list);

        bannerCount = list.size();

        viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, bannerHeight));

        topNewsContainer.removeAllViews();
        topNewsContainer.addView(viewFlow);


        //防止重复加载头部
        if (pul.getRefreshableView().getHeaderViewsCount() < 1) {
            // getHeaderViewsCount counts any header. Once rollView is added, list positions shift
            // by one, which onItemClick corrects.
            pul.getRefreshableView().addHeaderView(rollView);
        }
    }

    //标题栏点击事件
    @OnClick({R.id.view_title, R.id.btn_right})
    public void handleClick(View v) {
        // Only btn_right acts here, toggling the popup. A click on view_title falls to default,
        // and its touch listener closes the popup instead.
        switch (v.getId()) {
            case R.id.btn_right:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopup();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 下拉刷新中
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh header is closed right away, before any response arrives; the callbacks in
        // loadData close it again when they finish.
        pageIndex = 1;
        loadData();
        pul.onPullDownRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    /**
     * 上拉加载中
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without a network the page number is left unchanged and the footer closes at once.
        if (!NetworkUtils.isNetworkAvailable()) {
            NetworkUtils.showToast();
            pul.onPullUpRefreshComplete();
            return;
        }
        // pageIndex is raised before the request, and an error does not lower it again.
        pageIndex += 1;
        DefaultServiceProvider.getInstance().getApiService()
                .getPagedList(String.valueOf(pageIndex), "10", new ResponseHandler() {
                    @Override
                    public void onError(VolleyError error) {
                        pul.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        JSONObject jsonObject = (JSONObject) response;

                        if (jsonObject != null) {
                            List<Hallinfo> hallInfos = JSON.parseArray(
                                    FormatUtils.placeholderIfEmpty(jsonObject.getString("channels")),
                                    Hallinfo.class);
                            // Unlike loadData, this path appends and never clears, and an empty
                            // page leaves the list as it is.
                            if (hallInfos.size() > 0) {
                                adapter.addAll(hallInfos);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        pul.onPullUpRefreshComplete();
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        title_line.setVisibility(View.GONE);

        //开始loading
        showLoading();

        // groupInfo has to exist before any item or banner click can reach its setters.
        groupInfo = new GroupInfo();

        pul.setOnRefreshListener(this);
        pul.getRefreshableView().setOnItemClickListener(this);
        pul.setScrollLoadEnabled(true);

        // The adapter has to be in place before loadData, whose callbacks call clear, addAll and
        // getCount on it.
        adapter = new HallAdpter(getActivity());

        pul.getRefreshableView().setAdapter(adapter);

        //banner轮访任务
        scrollTask = new HallFragmentNotifier(this);

        checkNetworkState();

        loadData();

        setupTitle();
        // Must run before the first btn_right tap, since showPopup wraps popupView.
        initPopupMenu();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        return initView(layoutInflater);
    }

    @Override
    public void onClick(View v) {
        // Every popup entry closes the popup before starting its screen. Find-channel reuses
        // AddFriendActivity with the isSearchGroup extra set to true.
        switch (v.getId()) {
            case R.id.tv_addfriend:
                dismissPopup();
                launchActivity(AddFriendActivity.class);
                getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;
            case R.id.tv_scan:
                dismissPopup();
                launchActivity(MipcaActivityCapture.class);
                break;
            case R.id.tv_create_channel:
                dismissPopup();
                launchActivity(CreateGroupActivity.class);
                getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;
            case R.id.tv_find_channel:
                dismissPopup();
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                intent.putExtra("isSearchGroup", true);
                launchIntent(intent);
                getActivity().overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        boolean status = ClientSession.getInstance().getStatus();
        // As in GroupsActivity, the chat opens only with the network up and the session on.
        if (!NetworkUtils.isNetworkAvailable() || !status) {
            NetworkUtils.showToast();
        } else {
            // With the banner header present, the first channel row arrives as position 1 and maps
            // to adapter item 0.
            if (pul.getRefreshableView().getHeaderViewsCount() < 1) {
                selectedHall = adapter.getItem(position);
            } else {
                selectedHall = adapter.getItem(position - 1);
            }
            // The chosen hall's owner, name and group id overwrite groupInfo before PG converts it
            // for the intent.
            groupInfo.setOwnerId(selectedHall.getChannelowner().getUserId());
            groupInfo.setGName(selectedHall.getName());
            groupInfo.setGId(selectedHall.getGroupId());

            Intent intent = new Intent(getActivity(), GroupChatActivity.class);
            intent.putExtra("group_info", 
                    PG.convertParcelable(groupInfo));
            launchIntent(intent);
        }
    }

    @OnTouch({R.id.refresh_view, R.id.view_title})
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so list scrolling and title-bar clicks
        // still work after the popup closes.
        dismissPopup();
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The popup is closed whenever the fragment is hidden or shown, so it does not stay over
        // another tab.
        dismissPopup();
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onPause() {
        // Closing on pause keeps the popup from lingering when another screen starts.
        dismissPopup();
        super.onPause();
    }
}
