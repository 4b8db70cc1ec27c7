/*
 * Holds the order id that pay passes on to the subclass's doPay.
 */
package com.s.plugin.platform.entity;

public class SPayOrder {
	public String orderId;
}
