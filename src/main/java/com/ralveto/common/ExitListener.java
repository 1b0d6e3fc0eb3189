/*
 * Result callback for Cfsdk.exit, handed unchanged to the adapter.
 */
package com.ralveto.common;

public interface ExitListener {

	void ExitSuccess(String msg);

	void fail(String msg);
}
