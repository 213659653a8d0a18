/*
 * Turns the feedback screen into a report screen by setting its layout, title, target id and
 * report type before FeedBackActivity's onCreate runs.
 */
package com.bridetra.bb.ui.activity;

import android.os.Bundle;

import com.bridetra.res.R;

/**
 * 举报用户("USER_ID"，reportType "1")或频道("GROUP_ID"，"2")，同意见反馈经83提交
 */
public class ReportActivity extends FeedBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layout = R.layout.activity_report;
        title = R.string.txt_report;
        targetId = getIntent().getStringExtra("USER_ID");
        reportType = "1";
        // With no "USER_ID" extra the target is read from "GROUP_ID"; if neither extra is present,
        // targetId stays null with type "2".
        if (targetId == null) {
            targetId = getIntent().getStringExtra("GROUP_ID");
            reportType = "2";
        }
        super.onCreate(savedInstanceState);
    }
}
