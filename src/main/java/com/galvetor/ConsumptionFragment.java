/*
 * Builds a scrolling vertical list and hands its inner layout to a ConsumptionHandler, which adds
 * one row per entry when the reply arrives; subclasses change only which request fills it.
 */
package com.galvetor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Consumption records tab: one key/value row per record from getConsumeRecords.
 */
public class ConsumptionFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		LinearLayout parentLayout = new LinearLayout(getActivity());
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		// A ScrollView holds a single child, so rows are added to this LinearLayout and not to the
		// ScrollView.
		scrollView.addView(parentLayout);
		request(new ConsumptionHandler(parentLayout));
		return scrollView;
	}

	void request(ConsumptionHandler handler) {
		ApiClient.requestConsumeRecords(handler, 0, 0);
	}
}
