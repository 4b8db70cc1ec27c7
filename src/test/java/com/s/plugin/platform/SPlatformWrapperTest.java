/*
 * Tests SPlatformWrapper under Robolectric against the stub platform SDK. A dynamic proxy records
 * each listener callback by name, so a test can assert the exact order of callbacks. The stubs log
 * each SDK call with Log.d, and ShadowLog reads these back by tag to show which calls were made.
 * setUp resets the direction to landscape and initializes a wrapper on a fresh activity, so every
 * expected sequence starts with onInitSuccess. tearDown destroys the wrapper, which the last test
 * shows stops it receiving events from the static event center.
 */
package com.s.plugin.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.huluxia.sdk.SdkEvent;
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter;
import com.huluxia.sdk.login.AccountMgr;
import com.huluxia.sdk.login.LoginCode;
import com.huluxia.sdk.pay.PayCode;
import com.s.core.common.SDataCenter;
import com.s.plugin.platform.base.SPlatformListener;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayInfo;
import com.s.plugin.platform.entity.SPayOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
	private final List<String> calls = new ArrayList<String>();
	private Object lastArg;
	private final SPlatformWrapper wrapper = new SPlatformWrapper();
	/**
	 * lastArg keeps only the first argument of the latest call; a callback with no arguments, such
	 * as onInitSuccess, gets a null args array, so it sets lastArg to null.
	 */
	private final SPlatformListener listener = (SPlatformListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {SPlatformListener.class}, (proxy, method, args) -> {
				calls.add(method.getName());
				lastArg = args == null ? null : args[0];
				return null;
			});

	@Before
	public void setUp() {
		// direction lives in a process-wide singleton, so a test that changes it would affect
		// later tests without this reset.
		SDataCenter.getInstance().getAppInfo().direction = 0;
		wrapper.init(Robolectric.buildActivity(Activity.class).setup().get(), listener);
	}

	@After
	public void tearDown() {
		wrapper.destroy();
	}

	private void login() {
		wrapper.doLogin();
		waitASecond();
	}

	/**
	 * Runs main-looper tasks that fall due within the next second, so work posted after login has
	 * finished before the asserts.
	 */
	private static void waitASecond() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Returns one tag's messages in the order they were logged.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private void assertCalls(String... expected) {
		assertEquals(Arrays.asList(expected), calls);
	}

	/**
	 * Opens the exit dialog, clicks the given button and then idles the main looper so the click's
	 * effects have run.
	 */
	private AlertDialog clickExitDialog(int button) {
		wrapper.doExit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void initReportsSuccessOnce() {
		// A second init must not report onInitSuccess again, so the one call from setUp is the
		// only one expected.
		wrapper.init(wrapper.getActivity(), listener);
		assertCalls("onInitSuccess");
	}

	@Test
	public void loginGivesTheGameThePlatformToken() {
		login();
		AccountMgr.HlxToken token = AccountMgr.getInstance().getToken();
		assertCalls("onInitSuccess", "onLoginVerify");
		Map<?, ?> params = (Map<?, ?>) lastArg;
		// The token's uid is a long, so it is turned into a string to match the string values in
		// the map.
		assertEquals("" + token.uid, params.get("uid"));
		assertEquals(token.key, params.get("token"));
		assertEquals(token.device_code, params.get("code"));
		assertEquals(Arrays.asList("code=true", "uid=" + token.uid), logs("Huluxia2"));
		assertEquals(Arrays.asList("create"), logs("HlxFloatManager"));
		// A direction of 0 from setUp must come out as landscape.
		assertEquals(Arrays.asList("setOriention ORIENTATION_LANDSCAPE"), logs("SdkConfig"));
	}

	@Test
	public void secondLoginRefreshesNoticesAndFollowsDirection() {
		login();
		SDataCenter.getInstance().getAppInfo().direction = 1;
		login();
		// Across two logins the float manager is created once and the notice and message requests
		// each appear once. The second orientation entry follows the change of direction to 1,
		// which gives portrait.
		assertEquals(Arrays.asList("create"), logs("HlxFloatManager"));
		assertEquals(Arrays.asList("getNoticeList 0 20", "getMsgCount"), logs("HttpMgr"));
		assertEquals("setOriention ORIENTATION_PORTRAIT", logs("SdkConfig").get(1));
	}

	@Test
	public void failedLoginReportsLoginFailure() {
		// Sends the login result message that the stub login page uses, with a failed LoginCode
		// and without calling doLogin.
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1025, new LoginCode(false), false);
		assertCalls("onInitSuccess", "onLoginFailure");
		assertEquals(SErrorPlatform.getLoginFailure().code, ((SErrorPlatform) lastArg).code);
	}

	@Test
	public void accountSwitchLogsOutAndLogsInAgain() {
		login();
		wrapper.doAccountSwitch();
		waitASecond();
		assertCalls("onInitSuccess", "onLoginVerify", "onLogout", "onLoginVerify");
		// Logging out destroys the float manager and the new login creates it again.
		assertEquals(Arrays.asList("create", "destory", "create"), logs("HlxFloatManager"));
	}

	@Test
	public void roleInfoAndLevelUpgradeAreSubmitted() {
		Map<String, String> role = new HashMap<String, String>();
		role.put("roleId", "r1");
		role.put("roleName", "hero");
		role.put("roleLevel", "3");
		role.put("zoneId", "z1");
		role.put("zoneName", "east");
		wrapper.setRoleInfo(role);
		wrapper.onRoleLevelUpgrade(4);
		// The level goes to the server as a string, and an upgrade resends every role field with
		// only the level changed.
		assertEquals(Arrays.asList("submitRoleData r1 hero 3 z1 east", "submitRoleData r1 hero 4 z1 east"), logs("HttpMgr"));
	}

	@Test
	public void payReportsFailureUnpaidAndSuccessPaid() {
		SPayInfo info = new SPayInfo();
		info.productName = "gems";
		info.productPrice = 6;
		SPayOrder order = new SPayOrder();
		order.orderId = "o1";
		wrapper.pay(info, order);
		assertEquals(Arrays.asList("goToPayActivity o1 gems 6"), logs("PayMgr"));
		// The stub pay page answers unpaid at once, so onPayFailure already arrived during pay;
		// the success event sent next gives onPaySuccess.
		assertEquals(SErrorPlatform.getPayFailure().code, ((SErrorPlatform) lastArg).code);
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1033, new PayCode(true), "o1");
		assertCalls("onInitSuccess", "onPayFailure", "onPaySuccess");
	}

	@Test
	public void exitButtonExitsTheGame() {
		// Clicking the positive button closes the dialog, sends onExit and shows a toast.
		assertFalse(clickExitDialog(DialogInterface.BUTTON_POSITIVE).isShowing());
		assertCalls("onInitSuccess", "onExit");
		assertEquals("\u8BF7\u9000\u51FA\u6E38\u620F", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancellingTheExitDialogDoesNotExit() {
		clickExitDialog(DialogInterface.BUTTON_NEGATIVE);
		// The negative button only closes the dialog, so no onExit follows init.
		assertCalls("onInitSuccess");
	}

	@Test
	public void antiAddictionQueryReportsTwo() {
		wrapper.doAntiAddictionQuery();
		assertCalls("onInitSuccess", "onAntiAddiction");
		// assertEquals boxes the 2, so it matches the Integer that was recorded.
		assertEquals(2, lastArg);
	}

	@Test
	public void destroyDropsTheHandlersAndTheFloatManager() {
		login();
		wrapper.destroy();
		// After destroy a pay success event reaches no handler, so no onPaySuccess is recorded.
		EventNotifyCenter.notifyEvent(SdkEvent.class, 1033, new PayCode(true), "o1");
		assertCalls("onInitSuccess", "onLoginVerify");
		assertEquals(Arrays.asList("create", "destory"), logs("HlxFloatManager"));
	}
}
