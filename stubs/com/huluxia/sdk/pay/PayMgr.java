// Stand-in for the platform SDK's billing: its pay page logs the order and answers every order unpaid.
package com.huluxia.sdk.pay;

import android.app.Activity;
import android.util.Log;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

public class PayMgr {
	private static final PayMgr instance = new PayMgr();

	public static PayMgr getInstance() {
		return instance;
	}

	public void goToPayActivity(Activity activity, OrderInfo order) {
		Log.d("PayMgr", "goToPayActivity " + order.orderNo + " " + order.subject + " " + order.amount);
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1033, new PayCode(false), order.orderNo);
	}
}
