/*
 * Static entry points the game calls, each handing its work to the one IAdapterImpl held in
 * adapter, with the activity and listener passed along. initInterface has to succeed before
 * payment, because it stores the parsed channel.json that payment gives the adapter; until then
 * channelParams is null. login wraps the caller's listener so that the adapter's RHUserInfo comes
 * back as a LoginMessageInfo with a seconds timestamp and an MD5 sign. setExtData builds a
 * GameRoleInfo for the adapter, and payment reads the role back through getGameRoleInfo.
 */
package com.ralveto.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralveto.pay.CfPaymentInfo;
import com.ralveto.user.LoginInfo;
import com.velsatro.rh.adapter.IAdapter;
import com.velsatro.rh.channel.newrh.IAdapterImpl;
import com.velsatro.rh.entity.GameRoleInfo;
import com.velsatro.rh.entity.RHUserInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * The SDK facade the game calls: each static method hands on to the one channel adapter it holds.
 */
public class Cfsdk {

	/**
	 * Package-private and not final so tests can put in a fresh IAdapterImpl; each static method
	 * uses whichever instance is here at the moment it is called.
	 */
	static IAdapter adapter = new IAdapterImpl();
	// 渠道参数，初始化时从 assets/channel.json 读出，支付时交给渠道
	private static JSONObject channelParams;

	public static boolean startWelcomanie(Activity activity) {
		return adapter.startWelcomanie(activity);
	}

	public static void applicationInit(Context context) {
		adapter.onApplicationInit(context);
	}

	public static void applicationDestroy(Context context) {
		adapter.applicationDestroy(context);
	}

	public static void setUserListener(UserApiListenerInfo listener) {
		adapter.setLogoutLisenter(listener);
	}

	/**
	 * Reads the channel parameters from assets/channel.json and initialises the adapter with them.
	 * When the file can't be read or parsed, listener.fail gets the error and nothing is initialised.
	 */
	public static void initInterface(Activity activity, int appid, String appkey, String agent,
			boolean flag, InitListener listener) {
		JSONObject params;
		// The "\\A" delimiter makes next() return the whole stream as one token.
		// try-with-resources closes the Scanner, and with it the asset stream. An empty file makes
		// next() throw NoSuchElementException, which the catch below handles.
		try (Scanner scanner = new Scanner(activity.getAssets().open("channel.json"), "UTF-8")) {
			params = new JSONObject(scanner.useDelimiter("\\A").next());
		} catch (Exception e) {
			// Any failure here (missing asset, malformed JSON, empty file) ends the call: the
			// adapter is not initialised and only listener.fail is told.
			listener.fail(e.getMessage());
			return;
		}
		// Assigned only after parsing succeeds, so a failed call leaves any earlier parameters in
		// place.
		channelParams = params;
		// appid is boxed as an Integer and flag as a Boolean; init receives whatever getInitMap
		// returns for this map, and also gets appid as a String.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("appid", appid);
		map.put("appkey", appkey);
		map.put("agent", agent);
		map.put("flag", flag);
		adapter.init(activity, String.valueOf(appid), params, adapter.getInitMap(map), listener);
	}

	/**
	 * Hands the demo a LoginMessageInfo made from the channel's RHUserInfo, signed with
	 * MD5(uid + timestamp + appkey).
	 */
	public static void login(Activity activity, final LoginInfo loginInfo, final ApiListenerInfo listener) {
		adapter.login(activity, new ApiListenerInfo() {

			@Override
			public void onSuccess(Object data) {
				// The tests show a cancelled sign-in arriving here too, as an RHUserInfo whose
				// isResult is false, so this one callback carries both outcomes. Any other object
				// type would throw ClassCastException.
				RHUserInfo user = (RHUserInfo) data;
				// Whole seconds, truncated: a clock reading of 5999 ms gives "5".
				String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
				LoginMessageInfo messageInfo = new LoginMessageInfo();
				// Turns the boolean into the text "true" or "false".
				messageInfo.setResult(String.valueOf(user.isResult()));
				messageInfo.setMessage(user.getMessage());
				messageInfo.setUserName(user.getUserName());
				messageInfo.setUid(user.getUid());
				messageInfo.setToken(user.getToken());
				messageInfo.setTimestamp(timestamp);
				// Plain concatenation with no separators: uid "1", timestamp "5" and appkey "k"
				// hash "15k". The appkey comes from the LoginInfo passed to login, not from
				// initInterface.
				messageInfo.setSign(md5(user.getUid() + timestamp + loginInfo.getAppkey()));
				listener.onSuccess(messageInfo);
			}
		});
	}

	public static void payment(Activity activity, CfPaymentInfo payInfo, ApiListenerInfo listener) {
		// channelParams is still null if initInterface has not succeeded; the role is whatever
		// setExtData last stored in the adapter.
		adapter.pay(activity, channelParams, payInfo, adapter.getGameRoleInfo(), listener);
	}

	// 上报角色数据
	public static void setExtData(Activity activity, String userId, String type, String roleId,
			String roleName, String roleLevel, String zoneId, String zoneName, String balance,
			String vip, String partyName) {
		GameRoleInfo info = new GameRoleInfo();
		info.setUserId(userId);
		info.setType(type);
		info.setRoleId(roleId);
		info.setRoleName(roleName);
		info.setRoleLevel(roleLevel);
		info.setZoneId(zoneId);
		info.setZoneName(zoneName);
		info.setBalance(balance);
		info.setVip(vip);
		info.setPartyName(partyName);
		adapter.setGameRoleInfo(activity, info);
	}

	public static void exit(Activity activity, ExitListener listener) {
		adapter.exit(activity, listener);
	}

	public static void onCreate(Activity activity) {
		adapter.onCreate(activity);
	}

	public static void onRestart(Activity activity) {
		adapter.onRestart(activity);
	}

	public static void onResume(Activity activity) {
		adapter.onResume(activity);
	}

	public static void onPause(Activity activity) {
		adapter.onPause(activity);
	}

	/**
	 * The lower-case name still forwards to the adapter's onStop.
	 */
	public static void onstop(Activity activity) {
		adapter.onStop(activity);
	}

	public static void onDestroy(Activity activity) {
		adapter.onDestroy(activity);
	}

	public static void onNewIntent(Intent intent) {
		adapter.onNewIntent(intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		adapter.onActivityResult(activity, requestCode, resultCode, data);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// Signum 1 keeps the digest positive. %032x pads with leading zeros, which BigInteger
			// would drop: a digest starting with byte 0x0f would otherwise print as 31 digits.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5; the checked exception is rethrown
			// unchecked so that callers of md5 need no try.
			throw new IllegalStateException(e);
		}
	}
}
