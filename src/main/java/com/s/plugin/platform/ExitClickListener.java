/*
 * Confirms exit from the dialog's positive button: it dismisses the dialog, asks the wrapper to
 * run its game-exit callback, then shows a short toast through the wrapper's activity.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitClickListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper wrapper;

	ExitClickListener(SPlatformWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the game exits.
		dialog.dismiss();
		SPlatformWrapper.exitGame(wrapper);
		Toast.makeText(SPlatformWrapper.getContext(wrapper), "\u8BF7\u9000\u51FA\u6E38\u620F", Toast.LENGTH_SHORT).show();
	}
}
