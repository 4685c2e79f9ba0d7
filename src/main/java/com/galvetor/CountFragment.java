package com.galvetor;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Account tab: one key/value row per entry of the recharge balance from getRechargeAccount.
 */
public class CountFragment extends Fragment {
	private Handler handler = new CountHandler(this);

	LinearLayout parentLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		parentLayout = new LinearLayout(getActivity());
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(parentLayout);
		ApiClient.requestRechargeAccount(handler);
		return scrollView;
	}
}
