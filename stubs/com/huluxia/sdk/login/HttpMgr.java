// Stand-in for the platform SDK's server requests: each is only logged; no server is called.
package com.huluxia.sdk.login;

import android.util.Log;

public class HttpMgr {
	private static final HttpMgr instance = new HttpMgr();

	public static HttpMgr getInstance() {
		return instance;
	}

	public void getNoticeList(int start, int count) {
		Log.d("HttpMgr", "getNoticeList " + start + " " + count);
	}

	public void getMsgCount() {
		Log.d("HttpMgr", "getMsgCount");
	}

	public void submitRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
		Log.d("HttpMgr", "submitRoleData " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}
}
