// Stand-in for the platform SDK's accounts: its login page signs a new local account in at once.
package com.huluxia.sdk.login;

import android.app.Activity;
import android.provider.Settings;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;

import java.util.UUID;

public class AccountMgr {
	public static class HlxToken {
		public long uid;
		public String key;
		public String device_code;
	}

	private static final AccountMgr instance = new AccountMgr();
	private long lastUid;
	private HlxToken token;

	public static AccountMgr getInstance() {
		return instance;
	}

	public void goToLoginActivity(Activity activity, boolean flags) {
		token = new HlxToken();
		token.uid = ++lastUid;
		token.key = UUID.randomUUID().toString();
		token.device_code = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1025, new LoginCode(true), flags);
	}

	public HlxToken getToken() {
		return token;
	}

	public void logout() {
		token = null;
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1027);
	}
}
