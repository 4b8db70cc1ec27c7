/*
 * Holds an immutable code and message for the failure callbacks. The factories give code 1 for
 * login and 2 for pay.
 */
package com.s.plugin.platform.entity;

public class SErrorPlatform {
	public final int code;
	public final String message;

	public SErrorPlatform(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static SErrorPlatform getLoginFailure() {
		return new SErrorPlatform(1, "login failure");
	}

	public static SErrorPlatform getPayFailure() {
		return new SErrorPlatform(2, "pay failure");
	}
}
