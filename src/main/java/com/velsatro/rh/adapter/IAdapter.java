/*
 * Contract between Cfsdk and a channel implementation: init, login, logout listener, payment, exit
 * and role reporting, plus hooks for the application and activity lifecycle. Results reach the
 * game through the listener arguments, while the boolean returns are separate answers. Cfsdk calls
 * getInitMap before init in the same statement, so init receives the map that getInitMap has
 * already transformed.
 */
package com.velsatro.rh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velsatro.rh.entity.GameRoleInfo;
import com.ralveto.common.ApiListenerInfo;
import com.ralveto.common.ExitListener;
import com.ralveto.common.InitListener;
import com.ralveto.common.UserApiListenerInfo;
import com.ralveto.pay.CfPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What a channel adapter offers the SDK: Cfsdk hands each of its calls on to one of these.
 */
public interface IAdapter {

	boolean loginResult(int arg0, String arg1, JSONObject arg2);

	void login(Activity activity, ApiListenerInfo listener);

	void setLogoutLisenter(UserApiListenerInfo lisenter);

	void setGameRoleInfo(Activity activity, GameRoleInfo info);

	GameRoleInfo getGameRoleInfo();

	/**
	 * params is the parsed channel.json and appid the numeric id as a String. In the tests,
	 * listener.Success is what produces the "success" toast.
	 */
	void init(Activity activity, String appid, JSONObject params, HashMap<String, Object> initMap, InitListener listener);

	/**
	 * Cfsdk.exit drops the returned boolean, so the game learns the outcome only through the
	 * listener.
	 */
	boolean exit(Activity activity, ExitListener listener);

	void onApplicationInit(Context context);

	void applicationDestroy(Context context);

	boolean startWelcomanie(Activity activity);

	/**
	 * params can be null when init has not succeeded; info is what getGameRoleInfo returns at the
	 * moment of payment.
	 */
	void pay(Activity activity, JSONObject params, CfPaymentInfo payInfo, GameRoleInfo info, ApiListenerInfo listener);

	HashMap<String, Object> getInitMap(HashMap<String, Object> map);

	HashMap<String, Object> getLoginMap(HashMap<String, Object> map);

	HashMap<String, Object> getPayMap(HashMap<String, Object> map);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onCreate(Activity activity);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onRestart(Activity activity);

	/**
	 * The tests call this with an empty string to log the user out; after that the next login is
	 * reported as a first login again.
	 */
	void switchUser(Activity activity, String str);

	boolean onPrivateAgree(boolean arg0);
}
