/*
 * Checks MainActivity through App's helpers. A valid Proceed creates the SteelSectionProperties
 * database, writes the inputs to ansi360.txt and starts the section source screen. Invalid inputs
 * raise one dialog and start nothing. The unit and basis radios relabel the fields and lead the
 * saved line, and the toolbar help item opens the help screen.
 */
package com.norvovo.ansi360;

import static com.norvovo.ansi360.App.click;
import static com.norvovo.ansi360.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The design inputs screen and its help. */
@RunWith(RobolectricTestRunner.class)
public class DesignInputsTest {

	@Test
	public void proceedWritesTheInputsAndOpensTheSectionSource() throws Exception {
		// Fields go in screen order: Fy, Cb, Lb, Lcx, Lcy, Lcz, Mrx, Mry, Pr, Vr. Each blank field
		// is written as 0, so the line reads LRFD,US and then the ten values; startsWith allows
		// more to follow.
		MainActivity main = App.proceed("50", "1", "", "120", "120", "", "500", "", "100", "");

		assertTrue(main.getDatabasePath("SteelSectionProperties").exists());
		assertTrue(inputs(main).startsWith("LRFD,US,50,1,0,120,120,0,500,0,100,0"));
		App.next(main, SectionFileSelection.class);
	}

	@Test
	public void proceedListsEveryErrorAndStays() {
		// Only Fy 5, Cb 2.5 and Lb -1 are filled, so every load stays zero. Each failed rule adds
		// its own line, ending " \n", to one message in this order.
		MainActivity main = App.proceed("5", "2.5", "-1");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String errors = shadowOf(dialog).getMessage().toString();
		assertEquals("Fy <10 \nCb is  < 0   or > 2.3 \nA buckling length < 0 \nNo loads applied \n", errors);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(!new File(main.getFilesDir(), "ansi360.txt").exists());
	}

	@Test
	public void metricAndAsdRelabelTheFieldsAndReachTheFile() throws Exception {
		// The first Proceed runs on empty fields. The radios and values below are set on that same
		// activity before Proceed is pressed again.
		MainActivity main = App.proceed();
		click(main, R.id.radio_metric);
		click(main, R.id.radio_asd);
		assertEquals("Fy (MPa)", text(main, R.id.lblFy));
		assertEquals("Lcz (mm)", text(main, R.id.lblLz));
		assertEquals("Mrx (kNm)", text(main, R.id.lblMx));
		assertEquals("Pr (kN)\n(C = +ve)", text(main, R.id.lblPax));

		// Fy 345 MPa, Cb 1 and a Pr of 400 kN give a load, so this Proceed writes the file with
		// the ASD,METRIC prefix.
		App.type(main, R.id.txtFy, "345");
		App.type(main, R.id.txtCb, "1");
		App.type(main, R.id.txtPax, "400");
		click(main, R.id.btnproceed);
		assertTrue(inputs(main).startsWith("ASD,METRIC,345,1,"));

		click(main, R.id.radio_us);
		assertEquals("Fy (ksi)", text(main, R.id.lblFy));
	}

	@Test
	public void helpMenuOpensTheHelp() {
		MainActivity main = App.proceed();
		App.menu(main, R.id.help_main);

		HelpMain help = App.next(main, HelpMain.class);
		assertTrue(help.findViewById(R.id.toolbar).isShown());
		assertTrue(App.shows(help, "Lcz: effective length for torsional buckling"));
	}

	/**
	 * Reads the whole file as UTF-8. Files.readAllBytes throws when the file is absent.
	 */
	private static String inputs(Context c) throws Exception {
		return new String(Files.readAllBytes(new File(c.getFilesDir(), "ansi360.txt").toPath()),
				StandardCharsets.UTF_8);
	}
}
