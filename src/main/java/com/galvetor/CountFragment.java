package com.galvetor;

/**
 * Account tab: one key/value row per entry of the recharge balance from getRechargeAccount.
 */
public class CountFragment extends ConsumptionFragment {

	@Override
	void request(ConsumptionHandler handler) {
		ApiClient.requestRechargeAccount(handler);
	}
}
