/*
 * Two-tab screen for consumption records. onCreate builds one ConsumptionFragment and one
 * CountFragment and shows the consumption one in the consumptiom_ll container. The radio group
 * swaps between the two with replace transactions and changes the title text to match. start()
 * allows one launch per 1.5 s and sets FLAG_ACTIVITY_CLEAR_TOP, so an instance already in the task
 * is brought forward with the activities above it removed. The return control finishes the screen.
 */
package com.galvetor;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class ConsumptionRecordActivity extends android.app.Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private RadioButton tabOne;
	private RadioButton tabTwo;
	private ImageView returnButton;
	private ConsumptionFragment consumptionFragment;
	private CountFragment countFragment;
	/**
	 * Raw public list filled in onCreate with both fragments in order, consumption first, count
	 * second.
	 */
	public ArrayList fragments;
	private TextView titleView;

	/**
	 * Static, so the 1500 ms window covers every start() call; the initial 0 lets the first call
	 * through.
	 */
	private static long lastClickTime = 0l;
	private static long minInterval = 1500l;

	public static void start(Context context) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime < minInterval) {
			return;
		}
		lastClickTime = currentTime;
		Intent intent = new Intent(context, ConsumptionRecordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consumption_record);

		initViews();
		fragments = new ArrayList();

		consumptionFragment = new ConsumptionFragment();
		countFragment = new CountFragment();
		fragments.add(consumptionFragment);
		fragments.add(countFragment);
		// Only the consumption fragment is added at start; the count fragment is attached the
		// first time its tab is checked.
		getFragmentManager().beginTransaction().add(R.id.consumptiom_ll, consumptionFragment)
				.commit();

		setListeners();

	}

	public void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.consumption_radio_group);
		tabOne = (RadioButton) findViewById(R.id.consumption_radio_one);
		tabTwo = (RadioButton) findViewById(R.id.consumption_radio_two);
		returnButton = (ImageView) findViewById(R.id.button_return);
		titleView = (TextView) findViewById(R.id.tv_title);
	}

	public void setListeners() {
		tabGroup.setOnCheckedChangeListener(this);
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id is ignored, leaving the current fragment and title as they are.
		switch (checkedId) {
		case R.id.consumption_radio_one:
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// replace removes whatever fragment sits in the container before adding this one; the
			// same two instances are reused, so switching back creates no new fragment.
			transaction.replace(R.id.consumptiom_ll, consumptionFragment);
			transaction.commit();
			titleView.setText(R.string.consumption);
			break;

		case R.id.consumption_radio_two:
			FragmentTransaction countTransaction = getFragmentManager().beginTransaction();
			countTransaction.replace(R.id.consumptiom_ll, countFragment);
			countTransaction.commit();
			titleView.setText(R.string.count);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_return:
			this.finish();
			break;

		default:
			break;
		}
	}

}
