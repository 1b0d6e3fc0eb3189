/*
 * Demo activity that drives the Cfsdk calls from five buttons. onCreate shows the splash, runs
 * application and activity setup, and registers a logout listener. It then wires every button to
 * the single onClick handler. That handler picks one Cfsdk call by view id: init, login, payment,
 * role data report or exit. The back key leads into the same exit flow as the exit button. Each
 * lifecycle override calls super first and then forwards the event to the matching Cfsdk method.
 */
package com.ralveto.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.ralveto.common.ApiListenerInfo;
import com.ralveto.common.Cfsdk;
import com.ralveto.common.ExitListener;
import com.ralveto.common.InitListener;
import com.ralveto.common.LoginMessageInfo;
import com.ralveto.common.UserApiListenerInfo;
import com.ralveto.pay.CfPaymentInfo;
import com.ralveto.user.LoginInfo;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Shared by the init, login and payment requests, together with appkey and agent, so changing
	 * one of them changes all three calls.
	 */
	private int appid = 5038;
	private String appkey = "YOUR_APP_KEY";
	private String agent = "";
	/**
	 * Sent only with the login request; init and payment do not take an orientation.
	 */
	private String oritation = "landscape";
	private Button initBtn;
	private Button loginBtn;
	private Button rechargeBtn;
	private Button exitBtn;
	private Button databtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView; calling it after content is
		// added throws AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(om.cf.sysnbld.m4399.R.layout.activity_main);
		// Splash, then application-level setup, then activity setup; onDestroy tears these down in
		// the reverse order.
		Cfsdk.startWelcomanie(this);
		Cfsdk.applicationInit(this);
		Cfsdk.onCreate(this);

		// The override only defers to the base class, so a logout adds no behaviour of its own in
		// this activity.
		Cfsdk.setUserListener(new UserApiListenerInfo() {
			// 退出登陆

			@Override
			public void onLogout(Object data) {
				super.onLogout(data);
			}

		});
		// Must run after setContentView, because findViewById only finds views in the inflated
		// layout; before that it returns null and setOnClickListener throws.
		init();
	}

	private void init() {
		// 初始化button布局
		initBtn = findViewById(om.cf.sysnbld.m4399.R.id.button1);
		loginBtn = findViewById(om.cf.sysnbld.m4399.R.id.button3);
		rechargeBtn = findViewById(om.cf.sysnbld.m4399.R.id.button4);
		exitBtn = findViewById(om.cf.sysnbld.m4399.R.id.button5);
		// button2 is the role-data button even though it is looked up last; onClick matches on
		// these same ids.
		databtn = findViewById(om.cf.sysnbld.m4399.R.id.button2);

		// 添加按钮点击事件
		initBtn.setOnClickListener(MainActivity.this);
		loginBtn.setOnClickListener(MainActivity.this);
		rechargeBtn.setOnClickListener(MainActivity.this);
		exitBtn.setOnClickListener(MainActivity.this);
		databtn.setOnClickListener(MainActivity.this);
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; an id that matches no branch does nothing. In the init branch
		// both callbacks print and toast the message, so success and failure differ only in their
		// text.
		if (v.getId() == om.cf.sysnbld.m4399.R.id.button1) {
			Cfsdk.initInterface(this, appid, appkey, agent, true,
					new InitListener() {

						@Override
						public void fail(String msg) {
							System.out.println("-----msg:" + msg);
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_LONG).show();
						}

						@Override
						public void Success(String msg) {
							System.out.println("-----msg:" + msg);
							Toast.makeText(getApplicationContext(), msg,
									Toast.LENGTH_LONG).show();
						}
					});
		} else if (v.getId() == om.cf.sysnbld.m4399.R.id.button3) {

			// The login request carries the shared app fields plus a fixed server id and the
			// orientation field.
			LoginInfo loginInfo = new LoginInfo();
			loginInfo.setAppid(appid);// App ID
			loginInfo.setAppkey(appkey);// App Key
			loginInfo.setAgent(agent);// 第三方标识
			loginInfo.setServer_id("001");// 第三方渠道测试id
			loginInfo.setOritation(oritation);// 横竖屏参数
			Cfsdk.login(this, loginInfo, new ApiListenerInfo() {

				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					// Null data ends the callback quietly; any other value is cast to
					// LoginMessageInfo, so an object of a different type throws
					// ClassCastException.
					if (data == null) {
						return;
					}
					LoginMessageInfo messageInfo = (LoginMessageInfo) data;
					String result = messageInfo.getResult();// 登陆结果
					String msg = messageInfo.getMessage(); // 登陆结果说明
					String userName = messageInfo.getUserName();// 用户账号
					String uid = messageInfo.getUid();// 用户ID
					String timeStamp = messageInfo.getTimestamp();// 时间戳

					String sign = messageInfo.getSign(); // 签名
					String token = messageInfo.getToken();
					Log.i("kk", "登陆结果result:" + result + "|msg:" + msg
							+ "|username:" + userName + "|uid:" + uid
							+ "|timeStamp:" + timeStamp + "|sign:" + sign
							+ "|token" + token);
				}
			});

		} else if (v.getId() == om.cf.sysnbld.m4399.R.id.button4) {

			// Every payment field except the bill number is fixed; the amount is passed as a
			// string.
			CfPaymentInfo paymentInfo = new CfPaymentInfo();
			paymentInfo.setAppId(appid);// app id
			paymentInfo.setAppKey(appkey);// key
			paymentInfo.setAgent(agent);// 第三方标识
			paymentInfo.setServerId("79");// 服务区号
			paymentInfo.setRolename("四九游");// 角色名
			paymentInfo.setLevel("26");// 用户角色等级
			paymentInfo.setRoleid("123");// 用户角色ID
			paymentInfo.setGameuid("456");// 游戏用户ID
			paymentInfo.setProductname("元宝");// 商品名称
			paymentInfo.setAmount("6");// 商品金额，单位：元
			// The bill number is the current time in milliseconds as text, so each tap gets a new
			// one unless two taps fall in the same millisecond.
			paymentInfo.setBillNo("" + System.currentTimeMillis());// cp订单号
			paymentInfo.setExtraInfo("");// 透传消息
			paymentInfo.setUid("");// 用户uid
			paymentInfo.setMultiple(10);// 单位之间的倍数
			paymentInfo.setGameMoney("元宝");// 游戏的虚拟币
			paymentInfo.setProductId("1");

			// The callback only logs; data is printed through toString when it is not null.
			Cfsdk.payment(this, paymentInfo, new ApiListenerInfo() {

				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);

					if (null != data) {
						Log.i("kk", "支付界面关闭" + data.toString());
					}
				}
			});

		} else if (v.getId() == om.cf.sysnbld.m4399.R.id.button5) {

			// fail is empty, so a failed exit leaves the activity running. ExitSuccess ends the
			// whole process with System.exit(0), so onPause, onStop and onDestroy do not run after
			// it.
			Cfsdk.exit(this, new ExitListener() {

				@Override
				public void fail(String msg) {

				}

				@Override
				public void ExitSuccess(String msg) {
					System.exit(0);
				}
			});

		} else if (v.getId() == om.cf.sysnbld.m4399.R.id.button2) {

			// 上报角色数据（进入服务器）
			Cfsdk.setExtData(this, "", "enterServer", "123", "七仔", "80", "1",
					"55区", "25", "vip9", "49工会");

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true and goes through the same exit flow as
		// button5, so the default back handling never finishes the activity. Other keys go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Cfsdk.exit(this, new ExitListener() {

				@Override
				public void fail(String msg) {

				}

				@Override
				public void ExitSuccess(String msg) {
					System.exit(0);
				}
			});
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// This and the overrides below all call super before forwarding to Cfsdk.
		Cfsdk.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Cfsdk.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Cfsdk.onPause(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		Cfsdk.onstop(this);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the intent is forwarded, with no activity.
		Cfsdk.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Cfsdk.onDestroy(this);
		// Activity teardown is forwarded before application teardown, the reverse of the order
		// used in onCreate.
		Cfsdk.applicationDestroy(this);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request and result codes are passed through unchanged after super.
		Cfsdk.onActivityResult(this, requestCode, resultCode, data);

	}
}
