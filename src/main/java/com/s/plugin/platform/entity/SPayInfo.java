/*
 * Holds the product details that pay keeps in the platform's payInfo field.
 */
package com.s.plugin.platform.entity;

public class SPayInfo {
	public String productName;
	public String productDesc;
	public int productPrice;
}
