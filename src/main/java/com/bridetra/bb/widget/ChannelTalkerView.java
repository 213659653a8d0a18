/*
 * Shows one contact in a slot that slides in from one side and slides back out when cleared; the
 * isLeft attribute mirrors the child layout. The view's own margins double as its state. Zero
 * margins mean shown. A negative margin as wide as the name label, measured once at first layout,
 * means hidden. setContact drives the changes through showTalker and hideTalker; each runs a
 * TranslateAnimation whose end listener sets the final margins, while updateView jumps to the same
 * end states without animating. Clicks pass this view and the current contact to the listener.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.AttrIds;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Contact;

public class ChannelTalkerView extends RelativeLayout implements View.OnClickListener{
	public static final String TAG = "ChannelTalkerView";
	/**
	 * Contact now in the slot; null means the slot is empty. The end of a slide-out reads it to
	 * decide whether to slide the next contact in.
	 */
	Contact contact;
	@InjectView(R.id.rl_talker)
	RelativeLayout rl_talker;
	@InjectView(R.id.tv_talker_name)
	TextView tv_talker_name;
	@InjectView(R.id.rl_parent_icon)
	RelativeLayout rl_parent_icon;
	@InjectView(R.id.iv_breathlight)
	ImageView iv_breathlight;
	@InjectView(R.id.vv_item)
	View vv_item;
	@InjectView(R.id.civ_talker_icon)
	CircleImageView civ_talker_icon;
    @InjectView(R.id.iv_light)
    SpeakRipple iv_light;
	private int spareFlagA;
	private int spareCountA=10;
	private int spareFlagB;
	private int spareCountB=5;
	private int spareFlagC;
	private int spareFlagD;
	private int spareFlagE;
	private long spareDurationA=350;
	private long animationDuration = 200;//动画时间
	private ContactClickListener listener;//点击监听
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
		}
		
	};
	
	/**
	 * Width of the name label at first layout. It is the distance each slide covers and the size
	 * of the hiding negative margin, and stays 0 until that layout runs.
	 */
	int slideDistance;
	/**
	 * Counts animation starts and ends together; while every start is followed by its end, each
	 * start finds the count odd.
	 */
	int animationCount = 0;
	Context context;
	/**
	 * Read from the first styled attribute, default false; true puts the icon at the parent's left
	 * and the name and content at its right.
	 */
	boolean isLeft;
	public ChannelTalkerView(Context context) {
		this(context,null);
	}

	public ChannelTalkerView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ChannelTalkerView(final Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Inflating must come before setupLayout, since ButterKnife.inject looks the child views
		// up by id among the inflated children.
		inflate(this.context,R.layout.view_channel_talker,this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.channelTalkeritemsView);
		try{
			isLeft = typedArray.getBoolean(0, false);
		}finally{
			typedArray.recycle();
		}
		setupLayout();		
	}
	
	private void setupLayout(){
		ButterKnife.inject(this);
		this.setOnClickListener(this);
		RelativeLayout.LayoutParams params_content = (RelativeLayout.LayoutParams) vv_item.getLayoutParams();
		RelativeLayout.LayoutParams params_parent_icon = (RelativeLayout.LayoutParams) rl_parent_icon.getLayoutParams();
		RelativeLayout.LayoutParams params_name = (RelativeLayout.LayoutParams) tv_talker_name.getLayoutParams();
		iv_breathlight.setVisibility(View.GONE);
		if(isLeft){
			// addRule with 0 removes the opposite alignment first; a child aligned to both parent
			// edges would be stretched between them.
			params_content.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
			params_content.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
			params_name.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params_parent_icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			params_parent_icon.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}else{
			params_parent_icon.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
			params_parent_icon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params_content.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			params_content.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params_name.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
			params_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the hiding margin is set once after the first
				// layout and not on every later pass.
				ChannelTalkerView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				LayoutParams params = (LayoutParams) ChannelTalkerView.this.getLayoutParams();
				slideDistance = tv_talker_name.getWidth();
				// a negative margin of the name width pushes the view out of sight
				if(isLeft){
					// For example, a 120 px name gives a right margin of -120 for a left slot and
					// a left margin of -120 otherwise.
					params.setMargins(0, 0, 0-slideDistance, 0);
				}else{
					params.setMargins(0-slideDistance, 0, 0, 0);
				}
			}
		});

		
	}

	private void showTalker(){
		// An already shown slot returns here, so setting the same contact again does not refresh
		// the name or photo; updateView does that.
		if(isMarginZero()){
			return;
		}
			//更新UI	
			tv_talker_name.setText(contact.getNickName());
			civ_talker_icon.setBorderWidth(DensityUtil.dpToPx(context, 2));
			civ_talker_icon.setBorderColor(Color.WHITE);
			ImageLoader.getInstance().displayImage(contact.getPhoto(), civ_talker_icon, BBApplication.getDisplayOptions(contact.getSex()));
	
			TranslateAnimation translateAnimation = null;
	
			if(isLeft){
				// Slides the opposite way to hideTalker, e.g. 0 to -120 px over 200 ms for a left
				// slot with a 120 px name.
				translateAnimation = new TranslateAnimation(0, 0 - slideDistance, 0, 0);
			}
			else{
				translateAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
			}
			LogUtils.logError(TAG, "控件滑出");
			translateAnimation.setDuration(animationDuration);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					LogUtils.logError(TAG, "隐藏");
					animationCount++;
					// An odd count means all earlier animations have ended, and the view is set
					// GONE for the slide.
					if(animationCount%2==1){
						ChannelTalkerView.this.setVisibility(View.GONE);
					}
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					LogUtils.logError(TAG, "显示");
					animationCount++;
					ChannelTalkerView.this.clearAnimation();
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
					// Zero margins put the view in its final place and mark the slot as shown for
					// isMarginZero.
					layoutParams.setMargins(0, 0, 0, 0);
					ChannelTalkerView.this.setVisibility(View.VISIBLE);
				}
			});
			
			startAnimation(translateAnimation);
			
	}
	
	private boolean isMarginZero(){
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
		LogUtils.logError(TAG, "leftmargin:"+layoutParams.leftMargin);
		LogUtils.logError(TAG, "rightmargin:"+layoutParams.rightMargin);
		// Before the first layout slideDistance is 0, so the hiding margins are also 0 and the
		// slot counts as shown.
		if(layoutParams.leftMargin==0&&layoutParams.rightMargin==0){
			return true;
		}else{
			return false;
		}
	}
	private void hideTalker(){
		LogUtils.logError(TAG, "是否显示:"+isMarginZero());
		// Only a shown slot slides out; a hidden one is left as it is.
		if(isMarginZero()){
			TranslateAnimation translateAnimation = null;
			if(isLeft){
				translateAnimation = new TranslateAnimation(0, slideDistance, 0, 0);
			}else{
				translateAnimation = new TranslateAnimation(0, 0 - slideDistance, 0, 0);
			}
			LogUtils.logError(TAG, "控件滑入");
			translateAnimation.setDuration(animationDuration);
			translateAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					animationCount++;
					if(animationCount%2==1){
						ChannelTalkerView.this.setVisibility(View.GONE);
					}
					LogUtils.logError(TAG, "隐藏");
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					ChannelTalkerView.this.clearAnimation();
					LogUtils.logError(TAG, "显示");
					animationCount++;
					// The negative margin is restored before the showTalker call below, so that
					// call sees the slot as hidden and slides the new contact in.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
					if(isLeft){
						layoutParams.setMargins(0, 0, 0-slideDistance, 0);
					}else{
						layoutParams.setMargins(0-slideDistance, 0, 0, 0);
					}
					tv_talker_name.setText("");
					civ_talker_icon.setImageResource(R.drawable.wurenshangmai);
					civ_talker_icon.setBorderWidth(DensityUtil.dpToPx(context, 0));
					ChannelTalkerView.this.setVisibility(View.VISIBLE);
					// A contact set while sliding out is shown once the slot is hidden.
					if(contact!=null){
						showTalker();
					}
				
				}
			});
			
			startAnimation(translateAnimation);

		}
	}

	public void reset() {

	}

	public void setContact(Contact contact) {
		// When a different contact replaces a shown one, hideTalker starts the slide-out. The
		// showTalker call below then returns at once because the margins are still zero, and the
		// new contact appears when the slide-out ends.
		if(contact!=null&&!contact.equals(this.contact))
			hideTalker();
		this.contact = contact;
		if(this.contact!=null){
			LogUtils.logDebug(TAG, "设置麦上人员");
			showTalker();
		}else{
			LogUtils.logDebug(TAG, "清除麦上人员");
			hideTalker();
		}
	}

	public void setListener(ContactClickListener listener) {
		this.listener = listener;
	}

	public void onPictureChanged(String path) {
		LogUtils.logDebug(TAG, "图片改变");
		// path must be non-null whenever a contact is set, since equals is called on it.
		if(contact!=null&&path.equals(contact.getMiccardPath())){
			LogUtils.logDebug(TAG, "开启呼吸灯");
			iv_breathlight.setVisibility(View.VISIBLE);;
			// Fades from full to 20% opacity over 1000 ms; a repeat count of 2 gives three runs,
			// about 3 seconds, before the end listener hides the light.
			AlphaAnimation breathAnimation = new AlphaAnimation(1, 0.2f);
			breathAnimation.setDuration(1000);
			breathAnimation.setRepeatCount(2);
			breathAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					iv_breathlight.clearAnimation();
					iv_breathlight.setVisibility(View.GONE);
				}
			});
			
			iv_breathlight.startAnimation(breathAnimation);
			invalidate();
		}
	}

	public void onShow() {
		
	}

	public Contact getContact() {
		return contact;
	}

	/**
	 * Sets the shown or hidden end state at once, using the same margins, text and image as the
	 * ends of the slide animations.
	 */
	public void updateView() {
		if(contact!=null){
			//更新UI	
			tv_talker_name.setText(contact.getNickName());
			civ_talker_icon.setBorderWidth(DensityUtil.dpToPx(context, 2));
			civ_talker_icon.setBorderColor(Color.WHITE);
			ImageLoader.getInstance().displayImage(contact.getPhoto(), civ_talker_icon, BBApplication.getDisplayOptions(contact.getSex()));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
			layoutParams.setMargins(0, 0, 0, 0);
			ChannelTalkerView.this.setVisibility(View.VISIBLE);

		}else{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
			if(isLeft){
				layoutParams.setMargins(0, 0, 0-slideDistance, 0);
			}else{
				layoutParams.setMargins(0-slideDistance, 0, 0, 0);
			}
			tv_talker_name.setText("");
			civ_talker_icon.setImageResource(R.drawable.wurenshangmai);
			civ_talker_icon.setBorderWidth(DensityUtil.dpToPx(context, 0));
			ChannelTalkerView.this.setVisibility(View.VISIBLE);	
		}
	}

	public boolean isLeft() {
		return isLeft;
	}

	@Override
	public void onClick(View v) {
		// The listener must be set before the first click; the contact it receives may be null.
		listener.onItemClick(this, contact);
	}
	
}
