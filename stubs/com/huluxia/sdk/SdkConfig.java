// Stand-in for the platform SDK's settings: logs the orientation and holds no notify URL.
package com.huluxia.sdk;

import android.util.Log;

public class SdkConfig {
	public enum Oriention {
		ORIENTATION_LANDSCAPE, ORIENTATION_PORTRAIT
	}

	private static final SdkConfig instance = new SdkConfig();

	public static SdkConfig getInstance() {
		return instance;
	}

	public void setOriention(Oriention oriention) {
		Log.d("SdkConfig", "setOriention " + oriention);
	}

	public String getNotifyUrl() {
		return null;
	}
}
