/*
 * Runs the demo app under Robolectric as a console session. It builds and shows MainActivity,
 * prints each button label, then replays the comma-separated words in the taps system property one
 * at a time. After each word it idles the looper and prints any new toast and any newly shown
 * dialog's title and message. The app's log lines are streamed to standard output alongside.
 */
package com.ralveto.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here (the name keeps it out of the test suite):
 * mvn -q test -Dtest=DemoLauncher -Dtaps=init,login,pay
 * Tap words: init, login, pay, data, exit, back; ok and cancel press the shown dialog's buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {

	@Test
	public void start() {
		// Set before the activity is built, so the log lines from start-up are printed too.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
		layout = (ViewGroup) layout.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			System.out.println("[按钮] " + ((Button) layout.getChildAt(i)).getText());
		}
		int toasts = 0;
		AlertDialog dialog = null;
		// With no property, splitting "" gives one empty word, which the isEmpty branch skips, so
		// only the button list is printed.
		for (String tap : System.getProperty("taps", "").split(",")) {
			System.out.println("> " + tap);
			if (tap.equals("back")) {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (tap.equals("ok") || tap.equals("cancel")) {
				// With no dialog shown yet, getLatestAlertDialog gives null and this line throws.
				ShadowAlertDialog.getLatestAlertDialog().getButton(tap.equals("ok")
						? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else if (!tap.isEmpty()) {
				// Word order must match the layout's button order. An unknown word gives index -1,
				// getChildAt returns null and performClick throws NullPointerException.
				String[] words = { "init", "login", "pay", "exit", "data" };
				layout.getChildAt(java.util.Arrays.asList(words).indexOf(tap)).performClick();
			}
			shadowOf(Looper.getMainLooper()).idle();
			// Comparing against the last count prints only toasts that are new since the previous
			// word.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			}
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			// Remembering the last printed dialog keeps an open dialog from being printed again
			// after every word.
			if (shown != null && shown != dialog && shown.isShowing()) {
				dialog = shown;
				System.out.println("[dialog] " + shadowOf(shown).getTitle() + " / "
						+ ((TextView) shown.findViewById(android.R.id.message)).getText());
			}
		}
	}
}
