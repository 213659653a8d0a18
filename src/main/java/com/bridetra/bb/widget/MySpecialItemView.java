/*
 * Builds a list row with optional left and right icons, left and right texts, a divider and a
 * check box, all chosen by styled attributes. The constructor inflates the row and reads ten
 * attributes into fields. initViews then finds the children and sets each one's visibility and
 * content from those fields. Afterwards callers can show a text and fill the returned view, change
 * the divider, and receive check changes through a ToggleListener.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.res.AttrIds;
import com.bridetra.res.R;

public class MySpecialItemView extends LinearLayout {
	private Context context;
	private TextView leftText;
	private TextView rightText;
	private ImageView leftIcon;
	private ImageView rightIcon;
	private View divider;
	private CheckBox checkBox;
	
	private int leftIconRes;
	private int leftTextRes;
	private int rightTextRes;
	private int rightIconRes;
	private int leftTextColor;
	private boolean hideDivider;
	private int rightTextColor;
	private boolean showCheckBox;
	private float leftTextSize;
	private float rightTextSize;
	
	ToggleListener checkListener;
	
	public MySpecialItemView(Context context) {
		this(context,null);
	}

	public MySpecialItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MySpecialItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflate(this.context, R.layout.view_myspecial_item, this);
		TypedArray typeArray = context.obtainStyledAttributes(attrs, AttrIds.mySpecialItemAttrs);
		try{
			// A resource id of 0 means the attribute is absent, and initViews then hides the
			// matching child.
			leftIconRes = typeArray.getResourceId(0, 0);
			leftTextRes = typeArray.getResourceId(3, 0);
			rightTextRes = typeArray.getResourceId(2, 0);
			rightIconRes = typeArray.getResourceId(1, 0);
			// Colours fall back to app colour resources when the attribute is not set.
			leftTextColor = typeArray.getColor(5, context.getResources().getColor(R.color.color_323232));
			hideDivider = typeArray.getBoolean(4, false);
			rightTextColor = typeArray.getColor(6, context.getResources().getColor(R.color.color_909090));
			showCheckBox = typeArray.getBoolean(7, false);
			// getDimension gives pixels; pxToSp converts them because setTextSize(float) takes sp.
			// An absent size stays 0, and the layout's own size is kept.
			leftTextSize = DensityUtil.pxToSp(this.context, typeArray.getDimension(8, 0));
			rightTextSize = DensityUtil.pxToSp(this.context, typeArray.getDimension(9, 0));
		}finally{
			typeArray.recycle();
		}	
		initViews();
	}
	
	private void initViews(){
		leftText = (TextView) findViewById(R.id.tv_left);
		rightText = (TextView) findViewById(R.id.tv_right);
		leftIcon = (ImageView) findViewById(R.id.iv_left);
		rightIcon = (ImageView) findViewById(R.id.iv_right);
		divider = findViewById(R.id.view_line);
		checkBox = (CheckBox) findViewById(R.id.cb_right);
		
		if(rightIconRes==0){
			rightIcon.setVisibility(View.GONE);
		}else{
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(rightIconRes);
		}
		if(leftIconRes==0){
			leftIcon.setVisibility(View.GONE);
		}else{
			leftIcon.setVisibility(View.VISIBLE);
			leftIcon.setImageResource(leftIconRes);
		}
		
		if(leftTextRes==0){
			leftText.setVisibility(View.GONE);
		}else{
			leftText.setVisibility(View.VISIBLE);
			leftText.setText(leftTextRes);
		}
		
		if(rightTextRes==0){
			rightText.setVisibility(View.GONE);
		}else{
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(rightTextRes);
		}
		
		if(hideDivider){
			divider.setVisibility(View.GONE);
		}else{
			divider.setVisibility(View.VISIBLE);
		}
		leftText.setTextColor(leftTextColor);
		rightText.setTextColor(rightTextColor);
		if(leftTextSize!=0){
			leftText.setTextSize(leftTextSize);
		}
		if(rightTextSize!=0){
			rightText.setTextSize(rightTextSize);
		}
		
		// The check box takes the place of both icons; they are hidden even when an icon resource
		// was given.
		if(showCheckBox){
			checkBox.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(View.GONE);
			leftIcon.setVisibility(View.GONE);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// checkListener is read at each toggle, so it may be set after construction;
					// with none set, toggles are ignored.
					if(checkListener!=null){
						checkListener.onToggle(isChecked);
					}
				}
			});
		}else{
			checkBox.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows a text hidden for lack of a text attribute; the caller fills in the returned view.
	 */
	public TextView showRightText(){
		rightText.setVisibility(View.VISIBLE);
		return rightText;
	}
	
	public void setDividerMargins(int l,int t,int r,int b){
		// The cast needs the divider's parent to be a LinearLayout; the margins change on the
		// existing params object.
		LinearLayout.LayoutParams p_divider = (LinearLayout.LayoutParams) divider.getLayoutParams();
		p_divider.setMargins(l, t, r, b);
	}
	
	/**
	 * 设置Checkbox的监听
	 * @param listener
	 */
	public void setCheckListener(ToggleListener listener){
		this.checkListener = listener;
	}

	public void setDividerHidden(boolean b){
		divider.setVisibility(b?View.GONE:View.VISIBLE);
	}
	public TextView showLeftText() {
		leftText.setVisibility(View.VISIBLE);
		return leftText;
	}
	
	public CheckBox getCheckBox(){
		return checkBox;
	}
}
