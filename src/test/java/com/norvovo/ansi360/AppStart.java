/*
 * Builds MainActivity through its whole start-up lifecycle, then walks the window's view tree
 * depth-first and prints one line for each visible widget. Nothing is asserted, so the test fails
 * only if the launch or the printing throws.
 */
package com.norvovo.ansi360;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: launches MainActivity, the launcher activity, and prints what
 * its screen shows. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("ANSI 360 - design inputs (" + main.getClass().getName() + ")");
		print(main.getWindow().getDecorView());
	}

	/**
	 * Branch order matters: CompoundButton is a Button, and EditText and Button are both
	 * TextViews, so the narrower checks come first or a radio button would print as a plain
	 * button. A view that is not VISIBLE hides its whole subtree, and an empty label prints
	 * nothing.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof EditText) {
			System.out.println("  [field " + v.getResources().getResourceEntryName(v.getId()) + ": "
					+ ((EditText) v).getText() + "]");
		} else if (v instanceof CompoundButton) {
			System.out.println("  " + (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + ((Button) v).getText());
		} else if (v instanceof Button) {
			System.out.println("  (" + ((Button) v).getText() + ")");
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(((TextView) v).getText().toString().replace('\n', ' '));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
