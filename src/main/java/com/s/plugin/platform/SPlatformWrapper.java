/*
 * Adapts a platform SDK to the SBasePlatform lifecycle. initSDK registers one callback object
 * whose annotated handlers turn SDK events into the base class's login, logout and pay reports,
 * and onDestroy removes it. Login, role reporting, account switch and the exit dialog run on the
 * activity's UI thread. A floating view manager lives from the first successful login until logout
 * or destroy.
 */
package com.s.plugin.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huluxia.sdk.SdkConfig;
import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.CallbackHandler;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;
import com.huluxia.sdk.login.AccountMgr;
import com.huluxia.sdk.login.HttpMgr;
import com.huluxia.sdk.login.LoginCode;
import com.huluxia.sdk.login.ui.floatview.HlxFloatManager;
import com.huluxia.sdk.login.user.UserVerification;
import com.huluxia.sdk.pay.OrderInfo;
import com.huluxia.sdk.pay.PayCode;
import com.huluxia.sdk.pay.PayMgr;
import com.s.core.common.SDataCenter;
import com.s.plugin.platform.base.SBasePlatform;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * S面Core平台包装类
 */
public final class SPlatformWrapper extends SBasePlatform {
	private HlxFloatManager mHlxFloatManager;
	private CallbackHandler mLoginCallbak = new CallbackHandler() {
		@EventNotifyCenter.MessageHandler(message = 1025)
		public void onLogin(LoginCode code, boolean flags) {
			Log.d("Huluxia2", "code=" + code.isSucc());
			if (code.isSucc()) {
				// On success the work is posted to the main looper with a 1000 ms delay, so the
				// float manager, token read and login verification run on the main thread one
				// second after the event; on failure the base class gets a login failure error.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						// A null manager means no float view exists yet, so one is created;
						// otherwise the existing view stays and only the notice list (arguments 0
						// and 20) and the message count are fetched again.
						if (mHlxFloatManager == null) {
							mHlxFloatManager = new HlxFloatManager(getActivity());
							mHlxFloatManager.create();
						} else {
							HttpMgr.getInstance().getNoticeList(0, 20);
							HttpMgr.getInstance().getMsgCount();
						}
						// 登陆后的用户token
						AccountMgr.HlxToken token = AccountMgr.getInstance().getToken();
						// The SDK token's uid, key and device code become the uid, token and code
						// entries passed to doLoginVerify.
						Map<String, String> loginParams = new HashMap<String, String>();
						loginParams.put("uid", "" + token.uid);
						loginParams.put("token", token.key);
						loginParams.put("code", token.device_code);
						Log.d("Huluxia2", "uid=" + token.uid);
						doLoginVerify(loginParams);
						// 横竖屏
						SdkConfig.getInstance().setOriention(SDataCenter.getInstance().getAppInfo().direction == 0 ? SdkConfig.Oriention.ORIENTATION_LANDSCAPE : SdkConfig.Oriention.ORIENTATION_PORTRAIT);
					}
				}, 1000);
			} else {
				doLoginFailure(SErrorPlatform.getLoginFailure());
			}
		}

		@EventNotifyCenter.MessageHandler(message = 1027)
		public void onLogOut() {
			// Destroying and nulling the manager here makes the next successful login create a
			// fresh one instead of refreshing the old view.
			if (mHlxFloatManager != null) {
				mHlxFloatManager.destory();
				mHlxFloatManager = null;
			}
			doAccountSwitchLogoutSuccess();
			doLogin();
		}

		@EventNotifyCenter.MessageHandler(message = 1033)
		public void onPay(PayCode code, String orderNo) {
			if (code.isSucc()) {
				doPaySuccess();
			} else {
				doPayFailure(SErrorPlatform.getPayFailure());
			}
		}

		@EventNotifyCenter.MessageHandler(message = 1306)
		public void recvUserVirifyInfo(UserVerification verification) {// 用户认证结果回调

		}
	};

	@Override
	public String getPlatformKey() {
		return "huluxia2";
	}

	@Override
	protected void initSDK() {
		// Skips only when a previous call both ran and succeeded; otherwise the registration and
		// the success report run again.
		if (isDidCallInitSDK && isInitSucceed) {
			return;
		}
		isDidCallInitSDK = true;
		EventNotifyCenter.add(SdkEvent.class, mLoginCallbak);
		doInitSDKSuccess();
	}

	@Override
	public void doLogin() {
		super.doLogin();
		isDidCallLogin = true;
		// Before init succeeds, this call only runs initSDK and returns, without opening the login
		// screen.
		if (!isInitSucceed) {
			initSDK();
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AccountMgr.getInstance().goToLoginActivity(getActivity(), false);
			}
		});
	}

	@Override
	public void setRoleInfo(Map<String, String> roleInfo) {
		super.setRoleInfo(roleInfo);
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reads the fields from roleInfo as set by super.setRoleInfo, and converts the
				// level to a string for the SDK.
				HttpMgr.getInstance().submitRoleData(SPlatformWrapper.this.roleInfo.roleId,
						SPlatformWrapper.this.roleInfo.roleName,
						SPlatformWrapper.this.roleInfo.roleLevel + "",
						SPlatformWrapper.this.roleInfo.zoneId,
						SPlatformWrapper.this.roleInfo.zoneName);
			}
		});

	}

	@Override
	public void onRoleLevelUpgrade(final int levelNew) {
		super.onRoleLevelUpgrade(levelNew);
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HttpMgr.getInstance().submitRoleData(SPlatformWrapper.this.roleInfo.roleId,
						SPlatformWrapper.this.roleInfo.roleName, levelNew + "",
						SPlatformWrapper.this.roleInfo.zoneId,
						SPlatformWrapper.this.roleInfo.zoneName);
			}
		});
	}

	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AccountMgr.getInstance().logout();
			}
		});

	}

	@Override
	protected void doPay(final SPayOrder payOrder) {
		// Product name, description and price are read from the inherited payInfo, while the order
		// id from payOrder fills both orderNo and extraParam.
		OrderInfo oinfo = new OrderInfo();
		oinfo.subject = payInfo.productName;
		oinfo.body = payInfo.productDesc;
		oinfo.amount = payInfo.productPrice + "";
		oinfo.notifyUrl = SdkConfig.getInstance().getNotifyUrl();
		oinfo.orderNo = payOrder.orderId;
		oinfo.extraParam = payOrder.orderId;
		PayMgr.getInstance().goToPayActivity(getActivity(), oinfo);
	}

	@Override
	public void doExit() {
		super.doExit();
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The positive button's ExitClickListener does the actual exit; the negative
				// button has no listener, so it only closes the dialog.
				new AlertDialog.Builder(getActivity()).setMessage("\u786E\u5B9A\u9000\u51FA\u6E38\u620F\u5417\uFF1F")
						.setPositiveButton("\u9000\u51FA", new ExitClickListener(SPlatformWrapper.this))
						.setNegativeButton("\u53D6\u6D88", null).show();
			}
		});
	}

	static void exitGame(SPlatformWrapper wrapper) {
		wrapper.doGameExit();// 添加游戏退出接口回调
	}

	static Context getContext(SPlatformWrapper wrapper) {
		return wrapper.getActivity();
	}

	@Override
	protected void doPlatformAntiAddiction() {
		doAntiAddictionQuerySuccess(2);//调用成功
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops SDK events from reaching this wrapper after it is destroyed.
		EventNotifyCenter.remove(mLoginCallbak);
		if (mHlxFloatManager != null) {
			mHlxFloatManager.destory();
			mHlxFloatManager = null;
		}
	}

	@Override
	public String getPlatformSDKVersion() {
		return "5.30";
	}
}
