package com.ralveto.common;

/**
 * Callback for login and payment results; the demo overrides onSuccess.
 */
public class ApiListenerInfo {

	public void onSuccess(Object data) {
	}
}
