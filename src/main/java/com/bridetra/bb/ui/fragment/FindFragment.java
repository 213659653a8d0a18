/*
 * Shows a screen titled from txt_base_find, with the back button hidden and one item, msi_sweep,
 * that opens MipcaActivityCapture when tapped. Views are bound in onCreateView and styled later in
 * onActivityCreated. The BaseFragment hooks are left empty.
 */
package com.bridetra.bb.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bridetra.res.R;
import com.bridetra.bb.ui.activity.MipcaActivityCapture;
import com.bridetra.bb.widget.MySpecialItemView;

public class FindFragment extends BaseFragment{
	private final String tag="FindFragment";
	@InjectView(R.id.btn_back) TextView btn_back;
	@InjectView(R.id.msi_sweep) MySpecialItemView msi_sweep;
	@InjectView(R.id.btn_right) TextView btn_right;
	@InjectView(R.id.title) TextView title;

	@Override
	public void handleMessage(Object obj, int action, Object msgObj) {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void releaseData() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		applyStyle();
	}
	
	private void applyStyle() {
		// Runs from onActivityCreated, which comes after onCreateView has injected the fields, so
		// none of them is null here.
		title.setText(R.string.txt_base_find);
		btn_back.setVisibility(View.GONE);
		msi_sweep.showRightText().setTextSize(11);
		msi_sweep.showLeftText().setTextColor(getResources().getColor(R.color.color_404040));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout parameters from the XML are not applied
		// against the container.
		View v = inflater.inflate(R.layout.fragment_find, null);
		ButterKnife.inject(this,v);
		return v;
	}
	
	@OnClick(R.id.msi_sweep)
	public void handleClick(View v){
		launchActivity(MipcaActivityCapture.class);
	}
}
