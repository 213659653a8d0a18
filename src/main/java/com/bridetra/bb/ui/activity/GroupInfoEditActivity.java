/*
 * Shows a group's name, id, signature, icon and cover for editing and passes each change on to the
 * rest of the app. onCreate reads the GroupInfo from the launching intent and closes the screen
 * when it is missing. Name and signature edits return through onActivityResult, which updates
 * groupInfo and broadcasts 71 at once. Icon and cover picks are sent out as message 27 with the
 * local file path, and they take effect only when onMessageEvent gets the matching 27 reply.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.util.ScreenUtils;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.GuideHelper;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class GroupInfoEditActivity extends BaseActivity {
    private String logTag = GroupInfoEditActivity.class.getSimpleName();
    /**
     * butterknife
     */
    @InjectView(R.id.btn_right)
    TextView btn_right;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.ll_group_head)
    LinearLayout ll_group_head;
    @InjectView(R.id.msi_group_desc)
    MySpecialItemView msi_group_desc;
    @InjectView(R.id.iv_cover)
    RoundedImageView iv_cover;
    @InjectView(R.id.tv)
    TextView tv;
    @InjectView(R.id.civ_icon)
    CircleImageView civ_icon;
    @InjectView(R.id.ll_channel_cover)
    LinearLayout ll_channel_cover;
    @InjectView(R.id.btn_back)
    TextView btn_back;
    @InjectView(R.id.msi_group_id)
    MySpecialItemView msi_group_id;
    @InjectView(R.id.tv_dismiss_channel)
    TextView tv_dismiss_channel;
    @InjectView(R.id.msi_group_name)
    MySpecialItemView msi_group_name;
    /**
     * Photo request codes: launchPhotoPicker uses them to choose the crop ratio, and
     * onActivityResult uses them to tell icon results from cover results.
     */
    private final static int LAUNCH_PICTURES_CHANNEL = 256;
    private final static int LAUNCH_PICTURES_CHANNEL_BG = 768;
    /**
     * Set once in onCreate and changed in place by every edit; this same object is what each
     * type-71 broadcast carries.
     */
    private GroupInfo groupInfo;
    /**
     * Local paths of the last picked icon and cover files, kept from onActivityResult until the
     * upload reply so onMessageEvent can show the file without loading the returned photo.
     */
    private String imagePath;
    private String coverImagePath;

    /**
     * Opens the photo editor; the request code also selects the crop ratio.
     *
     * @param index request code
     */
    private void launchPhotoPicker(int index) {
        Intent intentg = new Intent(this, PhotoEditActivity.class);
        intentg.putExtra("OPTION_TAG", "GET_PIC");
        // LAUNCH_PICTURES_CHANNEL matches neither branch, so the icon request carries no H_W_SCALE
        // extra.
        if (index == 512) {
            int screenWidth = ScreenUtils.getScreenWidth ( (Context) this );
            // Ratio of a fixed 196.5dp height to the screen width, since the *10*0.1f pair barely
            // changes it; for example 590 px over a 1080 px screen gives about 0.546.
            float imageScale = DensityUtil.dip2px ( this, 196.5f ) * 10 * 0.1f / screenWidth;
            // 大概是这个比例
            intentg.putExtra ( "H_W_SCALE", imageScale );
        } else if (index == LAUNCH_PICTURES_CHANNEL_BG) {
            intentg.putExtra ( "H_W_SCALE", 0.4032258f );
        }
        // The same index comes back as requestCode in onActivityResult, which routes the picked
        // path by it.
        startIntentForResult ( intentg, index );
    }

    private void initTitle() {
        title.setText(R.string.txt_edit_info);
    }

    private void initItemMargins() {
       // Name and id rows get a left-indented divider, and the lines below give the right-hand
       // text of all three rows the same right margin.
       msi_group_name.setDividerMargins(getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
       msi_group_id.setDividerMargins(getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
        // The cast requires the right-hand text to sit in a LinearLayout; because this runs in
        // onCreate before the first layout pass, editing the params in place is picked up.
        LinearLayout.LayoutParams rightTextLayoutParams = (LinearLayout.LayoutParams) msi_group_desc.showRightText ().getLayoutParams ();
        rightTextLayoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.right_textview_marginright), 0);

        rightTextLayoutParams = (LinearLayout.LayoutParams) msi_group_name.showRightText ().getLayoutParams ();
        rightTextLayoutParams.setMargins (0, 0, getResources ().getDimensionPixelSize ( R.dimen.right_textview_marginright ), 0);

        rightTextLayoutParams = (LinearLayout.LayoutParams) msi_group_id.showRightText ().getLayoutParams ();
        rightTextLayoutParams.setMargins (0, 0, getResources ().getDimensionPixelSize ( R.dimen.right_textview_marginright ), 0);
    }

    private void bindGroupInfo() {
        msi_group_name.showRightText ().setText ( groupInfo.getGName () );
        msi_group_id.showRightText ().setText ( groupInfo.getGId () );
        // A null or empty signature shows the fixed placeholder, while groupInfo keeps the empty
        // value.
        msi_group_desc.showRightText ().setText ( TextUtils.isEmpty ( groupInfo.getGSignature () ) ? "群主很懒，什么也没留下" : groupInfo.getGSignature () );
        ImageLoader.getInstance().displayImage( groupInfo.getGIcon (), civ_icon, BBApplication.getDisplayOptions(1) );
        ImageLoader.getInstance().displayImage(groupInfo.getGBgPic (), iv_cover, BBApplication.getDisplayOptions(11) );
    }

    @Override
    public void registerListener() {
        BBCoreController.getInstance ().register(this);
    }

    @Override
    public void unregisterListener() {
        BBCoreController.getInstance ().unregister(this);
    }

    @Override
    public void onMessageEvent(Object sender, int messageType, Object message) {
        switch (messageType) {
            // 更改群头像，群背景返回的结果
            case 27:
                // A null message changes nothing; any non-null message of this type is cast to a
                // fastjson JSONObject.
                if (message == null) return;
                JSONObject json = (JSONObject) message;
                LogUtils.logInfo(logTag, json.toJSONString());
                //返回失败
                if(!json.getString("exeStatus").equals("1")){
                    // Any exeStatus other than "1" shows errMsg and leaves both the image and
                    // groupInfo as they were.
                    DensityUtil.showToast(this, json.getString("errMsg"));
                    return;
                }
                //6 为群头像  7为群背景
                String photoType = json.getString("photoType");
                LogUtils.logInfo(logTag, json.getString("photo"));
                // These values match the msgtype sent with the upload in onActivityResult; any
                // other photoType updates nothing.
                if (photoType.equals("6")) {
                    groupInfo.setGIcon( json.getString("photo"));
                    // Shows the local file that was just picked, not the returned URL. imagePath
                    // holds only the most recently picked icon image.
                    Drawable drawable = Drawable.createFromPath(imagePath);
                    civ_icon.setImageDrawable(drawable);
                    // 71: group info changed
                    BBCoreController.getInstance ().broadcast ( 71, groupInfo );
                } else if (photoType.equals("7")) {
                    groupInfo.setGBgPic( json.getString("photo"));
                    Drawable drawable = Drawable.createFromPath(coverImagePath);
                    iv_cover.setImageDrawable(drawable);
                    BBCoreController.getInstance ().broadcast ( 71, groupInfo );
                }
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.btn_back, R.id.msi_group_name,R.id.msi_group_desc,R.id.ll_group_head, R.id.ll_channel_cover, R.id.tv_dismiss_channel})
    public void handlerClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                ActivityStackManager.getInstance().finishActivity(this);
                break;
            case R.id.ll_group_head:
                launchPhotoPicker(LAUNCH_PICTURES_CHANNEL);
                break;
            case R.id.ll_channel_cover:
                launchPhotoPicker(LAUNCH_PICTURES_CHANNEL_BG);
                break;
            case R.id.msi_group_name:
                // 37: change group name
                Intent namePate= new Intent(this, ChangeTextActivity.class);
                // 37 is sent both as the requestCode extra and as the request code, so
                // onActivityResult can match the reply; the group id and current name go along.
                namePate.putExtra ( "requestCode", 37 );
                namePate.putExtra ( "second_parameter", groupInfo.getGId () );
                namePate.putExtra ( "requestText", groupInfo.getGName () );
                startIntentForResult ( namePate, 37 );
                overridePendingTransition ( R.anim.tran_in, R.anim.tran_no );
                break;
            case R.id.msi_group_desc:
                // 38: change group signature
                Intent pate= new Intent(this, ChangeTextActivity.class);
                pate.putExtra ( "requestCode", 38);
                pate.putExtra ( "second_parameter", groupInfo.getGId () );
                pate.putExtra ( "requestText", groupInfo.getGSignature () );
                startIntentForResult ( pate, 38 );
                overridePendingTransition ( R.anim.tran_in, R.anim.tran_no );
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK and non-null data, so a cancelled edit changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 37 && data != null) {
            String newGroupName = data.getStringExtra ( "content" );
            msi_group_name.showRightText ().setText ( newGroupName );
            // Text edits apply locally and are broadcast right away, without waiting for any
            // reply.
            groupInfo.setGName ( newGroupName );
            BBCoreController.getInstance ().broadcast ( 71, groupInfo );
        } else if (resultCode == Activity.RESULT_OK && requestCode == 38 && data != null) {
            String newGroupSignature = data.getStringExtra("content");
            groupInfo.setGSignature ( newGroupSignature );
            msi_group_desc.showRightText ().setText ( newGroupSignature );
            BBCoreController.getInstance ().broadcast ( 71, groupInfo );
        } else if (resultCode == Activity.RESULT_OK && requestCode == LAUNCH_PICTURES_CHANNEL && data != null) {
            // Kept in the field for the upload reply; a second pick before that reply arrives
            // replaces the file that gets shown.
            this.imagePath = data.getStringExtra("image");
            Map<String, String> params = new HashMap<String, String>();
            // msgtype 6 matches the icon branch in onMessageEvent, and user_id carries the group
            // id.
            params.put("user_id", groupInfo.getGId());
            params.put("fileName", imagePath);
            params.put("chatmode", "1");
            params.put("msgtype", "6");
            // This only sends the request; groupInfo and the icon change when the type-27 reply
            // reaches onMessageEvent.
            BBCoreController.getInstance ().dispatchToModules ( 27, params );
        } else if (resultCode == Activity.RESULT_OK && requestCode == LAUNCH_PICTURES_CHANNEL_BG && data != null) {
            this.coverImagePath = data.getStringExtra("image");
            Map<String, String> params = new HashMap<String, String>();
            params.put("user_id", groupInfo.getGId());
            params.put("fileName", coverImagePath);
            params.put("chatmode", "1");
            params.put("msgtype", "7");
            BBCoreController.getInstance ().dispatchToModules ( 27, params );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupinfo_edit);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.inject(this);
        groupInfo = (GroupInfo) getIntent().getParcelableExtra("group_info");
        // Every later step reads groupInfo, so a missing group_info extra shows a toast and closes
        // the screen first.
        if (groupInfo == null) {
            DensityUtil.showToast(this, "频道信息错误");
            ActivityStackManager.getInstance().finishActivity(this);
            return;
        }
        initTitle();
        initItemMargins();
        bindGroupInfo();
        // After 500 ms, and only when AppPrefs.getConverTips() is true, the cover guide is shown
        // anchored to the cover row.
        getChatHandler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if(AppPrefs.getConverTips()){
                    GuideHelper.showCoverGuide(GroupInfoEditActivity.this, ll_channel_cover);
                }
            }
        }, 500);
    }
}
