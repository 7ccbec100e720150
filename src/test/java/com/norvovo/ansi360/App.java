package com.norvovo.ansi360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Drives the app's screens as a user does, and follows the intents they start. */
final class App {

	private App() {
	}

	/** Starts the activity that {@code from} started last, with that intent. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Fills MainActivity's fields in their order on the screen, then presses Proceed. */
	static MainActivity proceed(String... values) {
		return proceed(new int[0], values);
	}

	/** As above, after clicking the given radio buttons. */
	static MainActivity proceed(int[] radios, String... values) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int radio : radios) {
			click(main, radio);
		}
		int[] ids = {R.id.txtFy, R.id.txtCb, R.id.txtLb, R.id.txtLx, R.id.txtLy, R.id.txtLz,
				R.id.txtMx, R.id.txtMy, R.id.txtPax, R.id.txtVy};
		for (int i = 0; i < values.length; i++) {
			type(main, ids[i], values[i]);
		}
		click(main, R.id.btnproceed);
		return main;
	}

	/** Enters the inputs, then opens a new user section from the section source screen. */
	static UserSectionInput newSection(int[] radios, String... inputs) {
		SectionFileSelection sel = next(proceed(radios, inputs), SectionFileSelection.class);
		click(sel, R.id.btnNewSection);
		return next(sel, UserSectionInput.class);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int image(Activity a, int id) {
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Selects a toolbar menu item, as a tap on it does. */
	static void menu(Activity a, int itemId) {
		idle();
		assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0));
		idle();
	}

	static int rows(ListActivity a) {
		return a.getListAdapter().getCount();
	}

	static void tap(ListActivity a, int position) {
		idle();
		ListView list = a.getListView();
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		idle();
	}

	/** True when a visible text on the screen contains {@code s}. */
	static boolean shows(Activity a, String s) {
		return shows(a.getWindow().getDecorView(), s);
	}

	private static boolean shows(View v, String s) {
		if (!v.isShown()) {
			return false;
		}
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().contains(s);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), s)) {
					return true;
				}
			}
		}
		return false;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
