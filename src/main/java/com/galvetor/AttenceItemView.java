package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AttenceItemView extends LinearLayout {
	
	/*
	 * 自定义的考勤模板
	 */

    private TextView titleView;
    private TextView detailView;
    private KeyValueItem attenceInfo;

    /**
     * Shows a KeyValueItem, with its key in the first view and its value in the detail view.
     */
    public AttenceItemView(Context context, KeyValueItem attenceInfo) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.cus_attenceliner, null));
        this.attenceInfo = attenceInfo;
        bindViews();
        bindData();
        bindListeners();
    }

    /**
     * Shows a ScoreDetailItem's name and value. This constructor keeps no item reference and binds
     * no listeners.
     */
    public AttenceItemView(Context context, ScoreDetailItem attenceInfo) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.cus_attenceliner, null));
        bindViews();
        titleView.setText(attenceInfo.name);
        detailView.setText(attenceInfo.value);
    }

    private void bindViews() {
        // Must run after the layout is added to this view, or both lookups find nothing and return
        // null.
        titleView = (TextView) findViewById(R.id.ln_parent);
        detailView = (TextView) findViewById(R.id.attence_detail);
    }

    private void bindData() {
        titleView.setText(attenceInfo.key);
        detailView.setText(attenceInfo.value);
    }

    private void bindListeners() {
    }
}
