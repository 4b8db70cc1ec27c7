/*
 * Base for a platform adapter, where the game calls the public methods and the subclass does the
 * SDK work. init stores the activity and listener and then runs initSDK; pay, doAntiAddictionQuery
 * and destroy hand off to the subclass hooks. The subclass reports results through the protected
 * do helpers, and each helper forwards to a single listener callback. init must come first,
 * because the listener is null until it runs and any helper would then throw. Role and pay details
 * are kept in fields that the subclass can read later.
 */
package com.s.plugin.platform.base;

import android.app.Activity;

import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayInfo;
import com.s.plugin.platform.entity.SPayOrder;
import com.s.plugin.platform.entity.SRoleInfo;

import java.util.Map;

public abstract class SBasePlatform {
	protected boolean isDidCallInitSDK;
	protected boolean isInitSucceed;
	protected boolean isDidCallLogin;
	protected SRoleInfo roleInfo = new SRoleInfo();
	protected SPayInfo payInfo;
	private Activity activity;
	private SPlatformListener listener;

	public abstract String getPlatformKey();

	public abstract String getPlatformSDKVersion();

	protected abstract void initSDK();

	protected abstract void doPay(SPayOrder payOrder);

	protected abstract void doPlatformAntiAddiction();

	public void init(Activity activity, SPlatformListener listener) {
		this.activity = activity;
		this.listener = listener;
		initSDK();
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * doLogin, doAccountSwitch and doExit are empty here, so a subclass that does not override
	 * them never gets the game a callback for them.
	 */
	public void doLogin() {
	}

	public void doAccountSwitch() {
	}

	public void doExit() {
	}

	protected void onDestroy() {
	}

	/**
	 * A missing key gives null for that field, but a missing or non-numeric roleLevel makes
	 * parseInt throw NumberFormatException after roleId and roleName are already set.
	 */
	public void setRoleInfo(Map<String, String> info) {
		roleInfo.roleId = info.get("roleId");
		roleInfo.roleName = info.get("roleName");
		roleInfo.roleLevel = Integer.parseInt(info.get("roleLevel"));
		roleInfo.zoneId = info.get("zoneId");
		roleInfo.zoneName = info.get("zoneName");
	}

	public void onRoleLevelUpgrade(int levelNew) {
		roleInfo.roleLevel = levelNew;
	}

	/**
	 * payInfo is stored before doPay so the subclass can read the product details while handling
	 * the order.
	 */
	public void pay(SPayInfo payInfo, SPayOrder payOrder) {
		this.payInfo = payInfo;
		doPay(payOrder);
	}

	public void doAntiAddictionQuery() {
		doPlatformAntiAddiction();
	}

	public void destroy() {
		onDestroy();
	}

	protected void doInitSDKSuccess() {
		isInitSucceed = true;
		listener.onInitSuccess();
	}

	protected void doLoginVerify(Map<String, String> params) {
		listener.onLoginVerify(params);
	}

	protected void doLoginFailure(SErrorPlatform error) {
		listener.onLoginFailure(error);
	}

	protected void doAccountSwitchLogoutSuccess() {
		listener.onLogout();
	}

	protected void doPaySuccess() {
		listener.onPaySuccess();
	}

	protected void doPayFailure(SErrorPlatform error) {
		listener.onPayFailure(error);
	}

	protected void doGameExit() {
		listener.onExit();
	}

	protected void doAntiAddictionQuerySuccess(int result) {
		listener.onAntiAddiction(result);
	}
}
