/*
 * Result callback for initInterface; fail also reports channel.json errors.
 */
package com.ralveto.common;

public interface InitListener {

	void Success(String msg);

	void fail(String msg);
}
