/*
 * Robolectric tests that drive the demo MainActivity the way a user would: tapping its buttons,
 * pressing back and answering dialogs. They then check the toasts, the dialogs, the messages
 * logged under the tags kk and blend, and the role the adapter has stored. Each test starts from a
 * new IAdapterImpl and an activity brought up to visible, so no adapter state from an earlier init
 * or login carries over. Login tests recompute the MD5 sign from the logged uid and timestamp. A
 * cancelled sign-in is produced by swapping the adapter's channel object through reflection, and
 * exits are caught by a SecurityManager that turns System.exit into an exception.
 */
package com.ralveto.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.m4399.operate.OperateCenter;

import com.ralveto.demo.MainActivity;
import com.velsatro.rh.channel.newrh.IAdapterImpl;
import com.velsatro.rh.entity.GameRoleInfo;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import om.cf.sysnbld.m4399.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the demo app, each through MainActivity, Cfsdk, IAdapterImpl and the channel
 * SDK stand-in as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoJobsTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ImageView splash;
	private long createdAt;

	@Before
	public void start() {
		// Cfsdk keeps its adapter across tests: each test starts before init.
		Cfsdk.adapter = new IAdapterImpl();
		// Only create() has run at this point, so the splash image is still in the decor view for
		// splash() to capture.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		splash = splash();
		// Baseline for the later check that at least 2000 ms of looper time pass before the splash
		// is gone.
		createdAt = SystemClock.uptimeMillis();
		// Showing the screen runs its frames, and the clock with them, until the splash is gone.
		controller.start().postCreate(null).resume().visible();
	}

	/**
	 * Idling the main looper after the click runs the posted work, callbacks and toasts it caused
	 * before the test looks at anything.
	 */
	private void tap(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each message is followed by a newline, so a test can match a run of consecutive messages
	 * with a single contains.
	 */
	private static String logs(String tag) {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			text.append(item.msg).append('\n');
		}
		return text.toString();
	}

	/**
	 * Gives the first ImageView that is a direct child of the decor view, or null. The splash sits
	 * there rather than in the content layout.
	 */
	private ImageView splash() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof ImageView) {
				return (ImageView) decor.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void startShowsFiveButtonsAndSplash() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The first child of the content frame holds the buttons; each child is cast to Button in
		// order, so a child of any other type would fail the test with ClassCastException.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			words.add(((Button) layout.getChildAt(i)).getText().toString());
		}
		assertEquals(Arrays.asList("初始化", "登录", "支付", "退出", "上报角色数据"), words);
		// Ids do not follow screen order: the tests use button1 for init, button3 for login,
		// button4 for pay, button5 for exit and button2 for role data.
		assertEquals(R.id.button2, layout.getChildAt(4).getId());
		// Portrait, the default, expects sjcomeon2; the landscape test below expects sjcomeon1.
		assertEquals(R.drawable.sjcomeon2, shadowOf(splash.getBackground()).getCreatedFromResId());
		assertNull(splash());
		assertTrue(SystemClock.uptimeMillis() - createdAt >= 2000);
		// All three calls have to appear consecutively, in this order, during start-up.
		assertTrue(logs("blend").contains("onApplicationInit\nonApplicationCreate\nsetLogoutLisenter\n"));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSplashIsSjcomeon1() {
		assertEquals(R.drawable.sjcomeon1, shadowOf(splash.getBackground()).getCreatedFromResId());
	}

	@Test
	public void initToastsSuccess() {
		tap(R.id.button1);
		assertEquals("success", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginHandsOnSignedUserAndSecondLoginSwitches() throws Exception {
		tap(R.id.button1);
		tap(R.id.button3);
		// A second tap while signed in goes through the channel's account switch rather than a
		// fresh login.
		tap(R.id.button3);
		// One match per login line, capturing username, uid, timestamp, sign and token; the token
		// follows "token" with no colon.
		Matcher line = Pattern.compile("登陆结果result:true\\|msg:登录成功\\|username:(\\w+)\\|uid:(\\w+)"
				+ "\\|timeStamp:(\\d+)\\|sign:(\\w+)\\|token(\\S+)").matcher(logs("kk"));
		List<String> uids = new ArrayList<String>();
		while (line.find()) {
			// Rebuilds the sign the way Cfsdk.md5 does, uid then timestamp then the literal key,
			// zero-padded to 32 hex digits.
			byte[] md5 = MessageDigest.getInstance("MD5").digest((line.group(2) + line.group(3) + "YOUR_APP_KEY").getBytes("UTF-8"));
			assertEquals(String.format("%032x", new BigInteger(1, md5)), line.group(4));
			uids.add(line.group(2));
		}
		assertEquals(2, uids.size());
		// The channel object gives each login a new uid, so the switch must report a different
		// user.
		assertNotEquals(uids.get(0), uids.get(1));
		// Per the test, the first login logs 登录成功11111 and the switch logs 登录成功22222.
		assertTrue(logs("kk").contains("登录成功11111\n") && logs("kk").contains("登录成功22222\n"));
	}

	/** Puts a channel SDK whose sign-in the user cancels into the adapter, or the shared one back. */
	private void cancelSignIn(boolean cancel) throws Exception {
		// The private field of IAdapterImpl is changed only in the adapter the current test
		// installed.
		Field center = IAdapterImpl.class.getDeclaredField("mOpeCenter");
		center.setAccessible(true);
		// false restores the shared getInstance() object. true installs a subclass whose login
		// reports failure with code 1 and no user.
		center.set(Cfsdk.adapter, !cancel ? OperateCenter.getInstance() : new OperateCenter() {
			@Override
			public void login(Activity activity, OnLoginFinishedListener listener) {
				listener.onLoginFinished(false, 1, null);
			}

			@Override
			public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
				// Sends the switch through the overridden login, so an account switch fails as
				// well.
				login(activity, listener);
			}
		});
	}

	@Test
	public void cancelledLoginOrSwitchIsReportedAsFailure() throws Exception {
		tap(R.id.button1);
		cancelSignIn(true);
		// Cancelled first login; the real login that follows is still logged as the first one
		// (11111).
		tap(R.id.button3);
		cancelSignIn(false);
		tap(R.id.button3);
		cancelSignIn(true);
		// Cancelled switch; it must produce neither a success line nor 22222.
		tap(R.id.button3);
		// With limit -1, split keeps trailing empty pieces, so pieces minus one is the exact
		// number of failure lines: two.
		assertEquals(2, logs("kk").split("登陆结果result:false\\|msg:登录失败\\|", -1).length - 1);
		assertTrue(logs("kk").contains("登录成功11111\n"));
		assertFalse(logs("kk").contains("登录成功22222"));
	}

	@Test
	public void payAnswersUnpaidAndCloses() {
		tap(R.id.button1);
		tap(R.id.button4);
		assertTrue(logs("kk").contains("支付界面关闭close"));
		// The channel's unpaid recharge reaches the adapter as success false with code 1, and its
		// message and the text for the code are logged under blend.
		assertTrue(logs("blend").contains("success=false resultCode=1 msg=订单 "));
		assertTrue(logs("blend").contains("：6 元 元宝，未支付 resultMessage=未支付"));
	}

	@Test
	public void roleDataReachesAdapter() {
		// No init first; setExtData stores the role anyway.
		tap(R.id.button2);
		GameRoleInfo info = Cfsdk.adapter.getGameRoleInfo();
		// The values in setExtData's parameter order, the empty userId included.
		assertEquals(Arrays.asList("", "enterServer", "123", "七仔", "80", "1", "55区", "25", "vip9", "49工会"),
				Arrays.asList(info.getUserId(), info.getType(), info.getRoleId(), info.getRoleName(), info.getRoleLevel(),
						info.getZoneId(), info.getZoneName(), info.getBalance(), info.getVip(), info.getPartyName()));
	}

	/** Runs the step and asserts that it finished the activity and called System.exit(0). */
	private void assertQuits(Runnable step) {
		// Allows every permission except exit, which throws with its status. A System.exit in the
		// step then surfaces here as an exception instead of ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			step.run();
			// Exit work may be posted to the looper, so it is run here; reaching fail means no
			// exit happened.
			shadowOf(Looper.getMainLooper()).idle();
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in every case, so later tests and the runner can exit normally.
			System.setSecurityManager(null);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitBeforeInitAsksFirst() {
		// Before init, exit opens a confirmation dialog instead of quitting.
		tap(R.id.button5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
		// Cancel only closes the dialog; the app keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Back returns true, meaning handled, and opens a new confirmation dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != dialog && again.isShowing());
		assertQuits(() -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
	}

	@Test
	public void exitAfterInitQuits() {
		tap(R.id.button1);
		// After init, exit quits at once with no dialog: the channel object answers yes to
		// shouldQuitGame.
		assertQuits(() -> tap(R.id.button5));
	}

	@Test
	public void logoutMakesNextLoginFirstLogin() {
		tap(R.id.button1);
		tap(R.id.button3);
		Cfsdk.adapter.switchUser(activity, "");
		// Clearing the log leaves only the next login's lines to check.
		ShadowLog.clear();
		tap(R.id.button3);
		assertTrue(logs("kk").contains("登录成功11111\n"));
		assertFalse(logs("kk").contains("登录成功22222"));
	}

	@Test
	public void lifecycleReachesAdapter() {
		Intent intent = new Intent();
		// receiveResult delivers a result for request code 7, which reaches the adapter's
		// onActivityResult.
		activity.startActivityForResult(intent, 7);
		shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
		controller.pause().stop().restart().start().resume().newIntent(intent).pause().stop().destroy();
		// onStart never appears, because Cfsdk forwards no onStart; applicationDestroy comes right
		// after onDestroy.
		assertTrue(logs("blend").contains("onActivityResult\nonPause\nonStop\nonRestart\nonResume\nonNewIntent\n"
				+ "onPause\nonStop\nonDestroy\napplicationDestroy\n"));
	}
}
