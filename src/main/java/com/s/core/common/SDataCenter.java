/*
 * Keeps one AppInfo in an eagerly built singleton, so every caller of getInstance().getAppInfo()
 * shares the same direction value.
 */
package com.s.core.common;

public final class SDataCenter {
	public static class AppInfo {
		// 0 is landscape, anything else portrait.
		public int direction;
	}

	private static final SDataCenter instance = new SDataCenter();
	private final AppInfo appInfo = new AppInfo();

	public static SDataCenter getInstance() {
		return instance;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}
}
