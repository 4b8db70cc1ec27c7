// Stand-in for the platform SDK: an order handed to the pay page.
package com.huluxia.sdk.pay;

public class OrderInfo {
	public String subject;
	public String body;
	public String amount;
	public String notifyUrl;
	public String orderNo;
	public String extraParam;
}
