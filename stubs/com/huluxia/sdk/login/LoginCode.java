// Stand-in for the platform SDK: the result of a login.
package com.huluxia.sdk.login;

public class LoginCode {
	private final boolean succ;

	public LoginCode(boolean succ) {
		this.succ = succ;
	}

	public boolean isSucc() {
		return succ;
	}
}
