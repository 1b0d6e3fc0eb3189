/*
 * User record the adapter hands to Cfsdk.login's listener. Cfsdk reads result, message, userName,
 * uid and token. nick has only a setter, so it never reaches the game. A false result with the
 * message 登录失败 marks a failed or cancelled sign-in.
 */
package com.velsatro.rh.entity;

public class RHUserInfo {

	private String message;
	private boolean result;
	private String uid;
	private String token;
	private String nick;
	private String userName;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
