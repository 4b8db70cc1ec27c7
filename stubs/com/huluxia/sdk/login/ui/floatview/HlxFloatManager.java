// Stand-in for the platform SDK's floating menu: creating and destroying it is only logged.
package com.huluxia.sdk.login.ui.floatview;

import android.app.Activity;
import android.util.Log;

public class HlxFloatManager {
	public HlxFloatManager(Activity activity) {
	}

	public void create() {
		Log.d("HlxFloatManager", "create");
	}

	public void destory() {
		Log.d("HlxFloatManager", "destory");
	}
}
