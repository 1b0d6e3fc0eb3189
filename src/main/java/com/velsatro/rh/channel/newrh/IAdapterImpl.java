/*
 * Implements the IAdapter channel interface on top of OperateCenter. init reads gameKey from
 * params, installs an OperateCenterConfig and starts OperateCenter. Its global listener reports
 * init success and passes account-switch and logout events to the listener stored by
 * setLogoutLisenter. login, pay and switchUser dereference the mOpeCenter that init sets, so init
 * has to run first; exit has a fallback dialog for the case where init has not run.
 * ssjjLoginSuccess is set by the first successful login and cleared on logout, and it decides
 * whether login shows the full login screen or the account-switch screen. Role info is only
 * stored, the lifecycle hooks only log, and the map getters return what they are given.
 */
package com.velsatro.rh.channel.newrh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.velsatro.rh.adapter.IAdapter;
import com.velsatro.rh.entity.GameRoleInfo;
import com.velsatro.rh.entity.RHUserInfo;
import com.ralveto.common.ApiListenerInfo;
import com.ralveto.common.ExitListener;
import com.ralveto.common.InitListener;
import com.ralveto.common.UserApiListenerInfo;
import com.ralveto.pay.CfPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter{
 
	
	/**
	 * Null until init assigns it.
	 */
	OperateCenter mOpeCenter;
	OperateCenterConfig mOpeConfig; 
	/**
	 * Held only for getGameRoleInfo; pay receives its own role info argument and does not read
	 * this field.
	 */
	GameRoleInfo info = null;
	/**
	 * Called from the init listener on both account switch and user logout, so it has to be set
	 * before either event arrives.
	 */
	UserApiListenerInfo rhLogoutLisenter = null;
	/**
	 * Starts false. It becomes true only on a successful first-time login and goes back to false
	 * only in onUserAccountLogout; a successful account switch leaves it true.
	 */
	boolean ssjjLoginSuccess;
	
	
	
	@Override
	public boolean loginResult(int arg0, String arg1, JSONObject arg2) {
		// Always returns false without reading its arguments.
		return false;
	}

	/**
	 * Both callbacks hand the signed-in user to listener. When OperateCenter reports a failure or
	 * passes no user, as on a cancel, listener gets a failed RHUserInfo and the login flag is left
	 * as it was.
	 */
	@Override
	public void login(final Activity activity, final ApiListenerInfo listener) {
		Log.i("blend", "login");
		// Until a login has succeeded, the full login screen is shown; after that the same call
		// opens account switching instead.
		if(!ssjjLoginSuccess){
			mOpeCenter.login(activity, new OperateCenter.OnLoginFinishedListener(){

				@Override
				public void onLoginFinished(boolean success, int resultCode, User user) {
					RHUserInfo loginMessage = new RHUserInfo();
					if (!success || user == null) {
						// 登录失败或取消：没有用户，按失败交给 listener
						loginMessage.setMessage("登录失败");
						loginMessage.setResult(false);
						listener.onSuccess(loginMessage);
						return;
					}
	                loginMessage.setMessage("登录成功");
	                loginMessage.setResult(true);
	                loginMessage.setUid(user.getUid());
	                // The token is filled from User.getState.
	                loginMessage.setToken(user.getState());
	                loginMessage.setNick(user.getNick());
	                loginMessage.setUserName(user.getName());
	                listener.onSuccess(loginMessage);
	                Log.e("kk", "登录成功11111");
	                // The flag is set after the listener returns; if the listener throws, the flag
	                // stays false and the next call repeats the full login.
	                ssjjLoginSuccess = true;
				}});	
		}else{
			// 已登录过则切换账号
			mOpeCenter.switchAccount(activity, new OperateCenter.OnLoginFinishedListener(){

				@Override
				public void onLoginFinished(boolean success, int resultCode, User user) {
					RHUserInfo loginMessage = new RHUserInfo();
					if (!success || user == null) {
						// 登录失败或取消：没有用户，按失败交给 listener
						loginMessage.setMessage("登录失败");
						loginMessage.setResult(false);
						listener.onSuccess(loginMessage);
						return;
					}
	                loginMessage.setMessage("登录成功");
	                loginMessage.setResult(true);
	                loginMessage.setUid(user.getUid());
	                loginMessage.setToken(user.getState());
	                loginMessage.setNick(user.getNick());
	                loginMessage.setUserName(user.getName());
	                listener.onSuccess(loginMessage);
	                // The flag is already true on this path and is left as it is.
	                Log.e("kk", "登录成功22222");
				}});
			
		}
		
		
	}
	

	@Override
	public void setLogoutLisenter(UserApiListenerInfo lisenter) {
		Log.i("blend", "setLogoutLisenter");
		// Replaces any earlier listener, so only the most recently set one receives logout events.
		this.rhLogoutLisenter = lisenter;
	}

	@Override
	public void setGameRoleInfo(final Activity activity, GameRoleInfo info) {
		Log.i("blend", "setGameRoleInfo");
		this.info = info;
		
	}

	@Override
	public GameRoleInfo getGameRoleInfo() {
		return info;
	}

	@Override
	public void init(final Activity activity, String appid, JSONObject params,
			HashMap<String, Object> initMap, final InitListener listener) {
		Log.i("blend", "jw init");
		// gameKey is read from the channel JSON passed as params, so params must not be null.
		String gameKey = params.optString("gameKey");
		 // optString returns an empty string when the key is absent, and that value is still
		 // passed to the builder.
		 mOpeCenter = OperateCenter.getInstance();
		// Orientation is fixed to portrait here, whatever the device orientation is;
		// startWelcomanie, by contrast, picks its image from the current orientation.
		mOpeConfig = new OperateCenterConfig.Builder(activity)  
		    .setGameKey(gameKey)  
		    .setDebugEnabled(false)  
		    .setOrientation(Configuration.ORIENTATION_PORTRAIT)
		    .setSupportExcess(false)  
		    .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)  
		    .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)  
		    .build();  
		  
		// The config is set before init so that init runs with it.
		mOpeCenter.setConfig(mOpeConfig);
		  
		mOpeCenter.init(activity, new OperateCenter.OnInitGloabListener() {
				@Override  
				 public void onSwitchUserAccountFinished(
						boolean hasFloatWin, User info) {  
					// An account switch is reported to the game as a logout with the same
					// "succeed" value.
					rhLogoutLisenter.onLogout("succeed");
				 }  
				  
				 @Override  
				 public void onInitFinished(boolean loginUserStatus, User info) {  
					 // Success is reported whatever loginUserStatus is; this listener never calls
					 // fail.
					 listener.Success("success"); 
				 }  
				 
				 @Override
				 public void onUserAccountLogout(boolean fromUserCenter) {  
					// The flag is cleared before notifying the game, so a login started from the
					// logout callback goes through the full login again.
					ssjjLoginSuccess = false;
					rhLogoutLisenter.onLogout("succeed");
					 
				 }  
				});

		
	}

	
	

	/**
	 * Always returns true. Once init has set mOpeCenter, OperateCenter decides whether to quit;
	 * before that a local confirm dialog is shown. Neither path calls listener. Quitting finishes
	 * the activity and ends the process.
	 */
	@Override
	public boolean exit(final Activity activity, final ExitListener listener) {
		Log.i("blend", "exit");
		if (this.mOpeCenter != null) {
            this.mOpeCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
                @Override
                public void onQuitGame(boolean shouldQuit) {
                    // When shouldQuit is false nothing happens and the game keeps running.
                    if (shouldQuit) {
                           activity.finish();
                           System.exit(0);
                           
                    }
                }
            });
        } else {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出游戏吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	   
                               activity.finish();
                               System.exit(0);
                                
                        }
                    }).setNegativeButton("返回", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();
        }
		return true;
	}

	@Override
	public void onApplicationInit(Context context) {
		Log.i("blend", "onApplicationInit");
	}

	@Override
	public void applicationDestroy(Context context) {
		Log.i("blend", "applicationDestroy");
	}

	@Override
	public boolean startWelcomanie(final Activity activity) {
		Log.i("blend", "startWelcomanie");
		Configuration configuration = activity.getResources().getConfiguration();
        int id=0;
        // Landscape picks sjcomeon1 and portrait picks sjcomeon2; any other orientation, or a
        // drawable name that is absent, leaves id at 0, and then no splash is shown and false is
        // returned.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        	id = activity.getResources().getIdentifier("sjcomeon1", "drawable", activity.getPackageName());
        }
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        	id = activity.getResources().getIdentifier("sjcomeon2", "drawable", activity.getPackageName());
        }
        if(id ==0){
            return false;
        }
		
		final ImageView imageView = new ImageView(activity.getApplicationContext()) ;
		// The image is added to the decor view so that it covers the whole window, including the
		// content view.
		final ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) ;
		imageView.setScaleType(ImageView.ScaleType.FIT_XY) ;
		imageView.setBackgroundResource(id) ;
		rootView.addView(imageView) ;
		// 闪屏图保持 2 秒后移除
		AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f) ;
		animation.setDuration(2000) ;
		animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            	
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            	
            	// The overlay is removed from the same root it was added to; removing it again
            	// later would have no effect.
            	rootView.clearAnimation();
            	rootView.removeView(imageView);
            	
            }
            @Override
            public void onAnimationRepeat(Animation animation) { 
            }
       });
       imageView.startAnimation(animation);
		
		return true;
	}
	
	
	@Override
	public void pay(final Activity activity,JSONObject params, final CfPaymentInfo payInfo, GameRoleInfo info,
			final ApiListenerInfo listener) {
		Log.i("blend", "pay");
	    // The recharge call is posted to the UI thread, so pay may be called from any thread.
	    activity.runOnUiThread(new Runnable(){
    		  @Override
    	      public void run() {
    			   // The amount string is parsed as a whole number, for example "6" gives 6; a
    			   // value such as "6.5" makes parseInt throw NumberFormatException inside this
    			   // runnable.
    			   mOpeCenter.recharge(activity, Integer.parseInt(payInfo.getAmount()), payInfo.getBillNo(), payInfo.getProductname(),
                       new OperateCenter.OnRechargeFinishedListener() {
          
                   @Override
                   public void onRechargeFinished(boolean isCreateOrderSuc, int statusCode, String orderInfo) {
                       String msg = OperateCenter.getResultMsg(statusCode);
                       Log.v("blend", "success=" + isCreateOrderSuc + " resultCode=" + statusCode + " msg=" + orderInfo + " resultMessage=" + msg);
                       // The listener receives "close" whether or not the order was created; the
                       // status code and message appear only in the log.
                       listener.onSuccess("close");
                   }
               });
    	      }
    	  });
	
	}

	@Override
	public HashMap<String, Object> getInitMap(HashMap<String, Object> map) {
		// This getter and the two below return the given map unchanged.
		return map;
	}

	@Override
	public HashMap<String, Object> getLoginMap(HashMap<String, Object> map) {
		return map;
	}

	@Override
	public HashMap<String, Object> getPayMap(HashMap<String, Object> map) {
		return map;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("blend", "onNewIntent");
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.i("blend", "onActivityResult");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.i("blend", "onApplicationCreate");
		
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("blend", "onStart");
		
	}

	@Override
	public void onResume(Activity activity) {
		Log.i("blend", "onResume");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i("blend", "onPause");
		
	}

	@Override
	public void onStop(Activity activity) {
		Log.i("blend", "onStop");
		
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i("blend", "onDestroy");
		
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i("blend", "onRestart");
		
	}

	@Override
	public void switchUser(Activity activity,String str) {
		
		// Both arguments are ignored; the call only logs the user out of OperateCenter.
		mOpeCenter.logout();
	}

	@Override
	public boolean onPrivateAgree(boolean arg0) {
		// Always returns false, whatever the argument is.
		return false;
	}

}
