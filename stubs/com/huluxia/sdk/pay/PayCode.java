// Stand-in for the platform SDK: the result of a payment.
package com.huluxia.sdk.pay;

public class PayCode {
	private final boolean succ;

	public PayCode(boolean succ) {
		this.succ = succ;
	}

	public boolean isSucc() {
		return succ;
	}
}
