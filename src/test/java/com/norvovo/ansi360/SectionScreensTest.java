/*
 * Drives the screens that follow a valid Proceed. From the section source screen, a source button
 * opens a list and the new-section button opens the user form. A tapped row or a Calc on the form
 * starts the code check with its intent extras. Saved user sections stay in the database, so a
 * later list or delete screen shows them.
 */
package com.norvovo.ansi360;

import static com.norvovo.ansi360.App.click;
import static com.norvovo.ansi360.App.image;
import static com.norvovo.ansi360.App.rows;
import static com.norvovo.ansi360.App.text;
import static com.norvovo.ansi360.App.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing, browsing, defining, saving and deleting sections. */
@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {

	/**
	 * Fy 50, Cb 1, Lb 0, Lcx 120, Lcy 120, Lcz 0, Mrx 500, Mry 50, Pr 100, Vr 20 in App.proceed's
	 * field order. These pass validation and include loads, so Proceed opens the source screen.
	 */
	private static final String[] INPUTS = {"50", "1", "0", "120", "120", "0", "500", "50", "100", "20"};

	/**
	 * Each call launches a new MainActivity and returns the section source screen it started.
	 */
	private static SectionFileSelection sources() {
		return App.next(App.proceed(INPUTS), SectionFileSelection.class);
	}

	@Test
	public void eachSourceButtonOpensItsListAndTheLastANewSection() {
		SectionFileSelection sel = sources();
		// The buttons btn1 to btn7 must send ButtonID 1 to 7. getNextStartedActivity removes the
		// intent it returns, so each pass reads only the intent its own click started.
		int[] buttons = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7};
		for (int i = 0; i < buttons.length; i++) {
			click(sel, buttons[i]);
			Intent intent = shadowOf(sel).getNextStartedActivity();
			assertEquals(ShowSelectedSource.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("ButtonID", -1));
		}
		click(sel, R.id.btnNewSection);
		App.next(sel, UserSectionInput.class);
	}

	@Test
	public void eachLibrarySourceListsItsSectionsAndTheShapeButtonsFilterThem() {
		SectionFileSelection sel = sources();
		int[] buttons = {R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7};
		// Row counts for the library sources btn2 to btn7. btn1 is the user source, so it is left
		// out.
		int[] counts = {7, 7, 6, 6, 5, 6};
		for (int i = 0; i < buttons.length; i++) {
			click(sel, buttons[i]);
			assertEquals(counts[i], rows(App.next(sel, ShowSelectedSource.class)));
		}

		click(sel, R.id.btn2);
		ShowSelectedSource us = App.next(sel, ShowSelectedSource.class);
		assertEquals("American   ", text(us, R.id.lblListSection));
		assertEquals(View.GONE, us.findViewById(R.id.chk_user_fabricated).getVisibility());
		click(us, R.id.btn2);
		assertEquals(3, rows(us));
		assertEquals(R.drawable.shape_c, image(us, R.id.imgListSection));
		click(us, R.id.btn1);
		assertEquals(4, rows(us));
		assertEquals(R.drawable.shape_i, image(us, R.id.imgListSection));
		click(us, R.id.btn3);
		assertEquals(0, rows(us));
		click(us, R.id.btn0);
		assertEquals(7, rows(us));
		assertEquals(R.drawable.shape_all, image(us, R.id.imgListSection));

		// The first row is sent as SectionProps row 1, so the tapped position maps to the table's
		// row id.
		App.tap(us, 0);
		Intent check = shadowOf(us).getNextStartedActivity();
		assertEquals(CodeCheckResults.class.getName(), check.getComponent().getClassName());
		assertEquals("SectionProps", check.getStringExtra("Table"));
		assertEquals(1L, check.getLongExtra("TablerowID", 0));
	}

	@Test
	public void shapeButtonsShowTheirBoxesAndSketch() {
		UserSectionInput user = App.newSection(new int[0], INPUTS);
		assertEquals(R.drawable.shape_defn_i60_aisc, image(user, R.id.imgShapeDef));

		click(user, R.id.btn20);
		assertEquals(R.drawable.shape_defn_rhs60_aisc, image(user, R.id.imgShapeDef));
		assertEquals(View.GONE, user.findViewById(R.id.txttw).getVisibility());
		click(user, R.id.btn30);
		assertEquals(R.drawable.shape_defn_chs60, image(user, R.id.imgShapeDef));
		assertEquals("Diam", text(user, R.id.lbldepth));
		assertEquals(View.VISIBLE, user.findViewById(R.id.txttw).getVisibility());
		assertEquals(View.GONE, user.findViewById(R.id.txtb1).getVisibility());
		assertEquals(View.GONE, user.findViewById(R.id.txtt1).getVisibility());
		click(user, R.id.btn10);
		assertEquals(R.drawable.shape_defn_c60, image(user, R.id.imgShapeDef));
		assertEquals("Depth", text(user, R.id.lbldepth));
		assertEquals(View.VISIBLE, user.findViewById(R.id.txtb1).getVisibility());
		click(user, R.id.btn00);
		assertEquals(R.drawable.shape_defn_i60_aisc, image(user, R.id.imgShapeDef));
	}

	@Test
	public void calcChecksTheSectionThenOpensTheCheck() {
		UserSectionInput user = App.newSection(new int[0], INPUTS);

		// The description is missing, t1 is left empty and b1 8 is below tw 10. That raises three
		// messages in this order, and no check starts.
		type(user, R.id.txtdepth, "200");
		type(user, R.id.txttw, "10");
		type(user, R.id.txtb1, "8");
		click(user, R.id.btnCalc);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Section description missing \nSome dimensions are <= zero \nB1 or B2 <= tweb \n",
				shadowOf(dialog).getMessage().toString());
		assertEquals(null, shadowOf(user).getNextStartedActivity());

		type(user, R.id.txtdesc, "Column 12");
		type(user, R.id.txtb1, "200");
		type(user, R.id.txtt1, "12");
		((Spinner) user.findViewById(R.id.spin_userunits)).setSelection(1);
		// Idling lets the spinner's selection listener run before Calc. Index 1 gives the units
		// "in" checked below.
		App.idle();
		click(user, R.id.btnCalc);
		Intent check = shadowOf(user).getNextStartedActivity();
		assertEquals(CodeCheckResults.class.getName(), check.getComponent().getClassName());
		assertEquals("Column 12", check.getStringExtra("Description"));
		assertEquals(200.0, check.getDoubleExtra("B2", 0), 0);
		assertEquals(12.0, check.getDoubleExtra("T2", 0), 0);
		assertEquals("I", check.getStringExtra("Shape"));
		assertEquals("in", check.getStringExtra("Units"));
	}

	@Test
	public void savedSectionIsListedAndOpensItsCheck() {
		SectionFileSelection sel = sources();
		click(sel, R.id.btnNewSection);
		UserSectionInput user = App.next(sel, UserSectionInput.class);
		// Saving an empty form is refused with the same validation dialog that Calc shows.
		App.menu(user, R.id.usersectionsave);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("Section description missing"));

		// The box hides tw, so depth, b1 and t1 are enough to save it.
		click(user, R.id.btn20);
		type(user, R.id.txtdesc, "Box 300");
		type(user, R.id.txtdepth, "300");
		type(user, R.id.txtb1, "200");
		type(user, R.id.txtt1, "10");
		App.menu(user, R.id.usersectionsave);
		assertEquals("Section saved.", ShadowToast.getTextOfLatestToast());

		// The source screen stays alive under the form, so btn1 now lists the saved box. btn3
		// keeps it and btn1 filters it out.
		click(sel, R.id.btn1);
		ShowSelectedSource saved = App.next(sel, ShowSelectedSource.class);
		assertEquals(1, rows(saved));
		CheckBox fabricated = saved.findViewById(R.id.chk_user_fabricated);
		assertEquals(View.VISIBLE, fabricated.getVisibility());
		click(saved, R.id.btn3);
		assertEquals(1, rows(saved));
		click(saved, R.id.btn1);
		assertEquals(0, rows(saved));
		click(saved, R.id.btn0);
		// The fabricated box is checked only on the user list. Ticking it before the tap makes the
		// check treat the box as welded built-up.
		fabricated.setChecked(true);
		App.tap(saved, 0);

		CodeCheckResults check = App.next(saved, CodeCheckResults.class);
		assertEquals("Box 300", text(check, R.id.lblCodeOutSection));
		assertTrue(text(check, R.id.codeOut_calcdetails).contains("Built-up (Welded)"));
		assertEquals(R.drawable.shape_rhs, image(check, R.id.imgCodeOutSection));
	}

	@Test
	public void deleteAsksForASelectionThenDeletesOnYes() {
		UserSectionInput user = App.newSection(new int[0], INPUTS);
		type(user, R.id.txtdesc, "Tube 100");
		click(user, R.id.btn30);
		type(user, R.id.txtdepth, "100");
		type(user, R.id.txttw, "5");
		App.menu(user, R.id.usersectionsave);
		// The tube is saved first so the delete screen, opened from the menu, has one row.
		App.menu(user, R.id.usersectiondelete);
		DeleteUserSection delete = App.next(user, DeleteUserSection.class);
		assertEquals(1, rows(delete));

		// Delete with no row selected only shows a toast.
		click(delete, R.id.btnDelete);
		assertEquals("Select a section to delete", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(delete));

		App.tap(delete, 0);
		click(delete, R.id.btnDelete);
		// Choosing the second dialog item leaves the row, and the first item deletes it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		App.idle();
		assertEquals(1, rows(delete));
		click(delete, R.id.btnDelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		assertEquals("Section deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(delete));
		// A new delete screen for the user source (ButtonID 1) is also empty, so the row was
		// removed from the database and not only from the list.
		assertEquals(0, rows(Robolectric.buildActivity(DeleteUserSection.class,
				new Intent().putExtra("ButtonID", 1)).setup().get()));

		// ButtonID 2 lists the American library sections. Deleting its first row leaves 6 of the 7
		// rows.
		DeleteUserSection library = Robolectric.buildActivity(DeleteUserSection.class,
				new Intent().putExtra("ButtonID", 2)).setup().get();
		App.tap(library, 0);
		click(library, R.id.btnDelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		App.idle();
		assertEquals(6, rows(library));
	}
}
