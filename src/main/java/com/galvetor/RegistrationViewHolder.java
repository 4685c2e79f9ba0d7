/*
 * Plain container for one registration row's views. RegistrationAdapter fills it when inflating a
 * row and keeps it as the view's tag for reuse.
 */
package com.galvetor;

import android.widget.Button;
import android.widget.TextView;

/**
 * 协议考试、讲座列表的报名Adapter的视图Holder类。
 *
 */
public class RegistrationViewHolder {
	final RegistrationAdapter adapter; //该视图holder对应的adapter实例。
	TextView titleView;  //考试、讲座标题。
	TextView typeView;  //类型（考试、讲座）。
	TextView testTimeView;  //考试时间。
	TextView registerTimeView;  //报名时间。
	TextView statusView;//考试、讲座状态。
	TextView introductionView;//简介文字。
	Button reserveButton;//预约按钮。

	public RegistrationViewHolder(final RegistrationAdapter adapter) {
		this.adapter = adapter;
	}
}
