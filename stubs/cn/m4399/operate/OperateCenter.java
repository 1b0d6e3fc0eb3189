// Stand-in for the channel's sign-in and billing SDK, which no registry serves. It talks to no
// server: each login or account switch signs a new local user in, every recharge answers unpaid,
// and shouldQuitGame always answers yes.
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class OperateCenter {

	private static final int SUCCESS = 0;
	private static final int UNPAID = 1;
	private static final OperateCenter INSTANCE = new OperateCenter();

	private int userCount;
	private OperateCenterConfig config;
	private OnInitGloabListener initListener;
	private User user;

	public static OperateCenter getInstance() {
		return INSTANCE;
	}

	public void setConfig(OperateCenterConfig config) {
		this.config = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		initListener = listener;
		// 尚无用户登录
		listener.onInitFinished(false, null);
	}

	public void login(Activity activity, OnLoginFinishedListener listener) {
		String uid = String.valueOf(++userCount);
		user = new User(uid, "user" + uid, "玩家" + uid, UUID.randomUUID().toString());
		listener.onLoginFinished(true, SUCCESS, user);
	}

	public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
		login(activity, listener);
	}

	public void logout() {
		user = null;
		initListener.onUserAccountLogout(false);
	}

	public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
		listener.onQuitGame(true);
	}

	public void recharge(Activity activity, int amount, String billNo, String productName,
			OnRechargeFinishedListener listener) {
		listener.onRechargeFinished(false, UNPAID, "订单 " + billNo + "：" + amount + " 元 " + productName + "，未支付");
	}

	public static String getResultMsg(int code) {
		switch (code) {
		case SUCCESS:
			return "成功";
		case UNPAID:
			return "未支付";
		default:
			return "未知结果 " + code;
		}
	}

	public interface OnInitGloabListener {
		void onInitFinished(boolean loginUserStatus, User info);

		void onSwitchUserAccountFinished(boolean hasFloatWin, User info);

		void onUserAccountLogout(boolean fromUserCenter);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean success, int resultCode, User user);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean shouldQuit);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean success, int resultCode, String msg);
	}
}
