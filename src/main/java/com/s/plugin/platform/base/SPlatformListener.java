package com.s.plugin.platform.base;

import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.Map;

/**
 * The game's callbacks.
 */
public interface SPlatformListener {
	void onInitSuccess();

	// uid, token and code for the game's server to verify.
	void onLoginVerify(Map<String, String> params);

	void onLoginFailure(SErrorPlatform error);

	void onLogout();

	void onPaySuccess();

	void onPayFailure(SErrorPlatform error);

	void onExit();

	void onAntiAddiction(int result);
}
