package com.norvovo.ansi360;

import static com.norvovo.ansi360.App.click;
import static com.norvovo.ansi360.App.text;
import static com.norvovo.ansi360.App.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The code check as the app reaches it. Expected ratios are hand calculations to AISC
 * 360-16 (E3, E4-2, E7, F2, F6, G2, H1) on the plate model of the section (fillets left out).
 */
@RunWith(RobolectricTestRunner.class)
public class CodeCheckTest {

	@Test
	public void librarySectionInUsUnitsLrfd() {
		// W310x38.7 (W12x26): d 12.2, bf 6.49, tf 0.38, tw 0.23, r 0.30 in. Lc 120 in: Fe 45.53,
		// Fcr 31.57 ksi, slender web by E7 (Ae 7.490 in2), phi Pn 212.84; phi Mnx = 0.9 Fy Zx
		// 1650.4; phi Mny 366.9; phi Vn = 1.0 x 0.6 Fy d tw = 84.18 kip.
		MainActivity main = App.proceed("50", "1", "0", "120", "120", "0", "500", "50", "100", "20");
		SectionFileSelection sel = App.next(main, SectionFileSelection.class);
		click(sel, R.id.btn2);
		ShowSelectedSource us = App.next(sel, ShowSelectedSource.class);
		App.tap(us, 0);
		CodeCheckResults check = App.next(us, CodeCheckResults.class);

		assertEquals("W310x38.7", text(check, R.id.lblCodeOutSection));
		assertEquals("Code check results to AISC 360-16", text(check, R.id.lblcoderesultheader));
		assertResults(check, "LRFD", "0.47", "0.27", "0.12", "0.86", "0.24");
		assertEquals(R.drawable.ir_green, background(check, R.id.codeOut_ir));
		assertEquals(R.drawable.ir_green, background(check, R.id.codeOut_ir_V));
		assertEquals(R.drawable.shape_i, App.image(check, R.id.imgCodeOutSection));
		assertTrue(text(check, R.id.codeOut_calcdetails).contains("Section is slender in compression, E7."));
	}

	@Test
	public void lczReachesTheFlexuralTorsionalCheck() {
		// The same I entered in inches, Lcz 240 in: Cw = ho^2 tf bf^3 / 24 = 604.7 in6, Fe (E4-2)
		// 28.32 ksi governs, Fcr 23.88 ksi, no slender element: phi Pn 162.55 kip.
		UserSectionInput user = App.newSection(new int[0],
				"50", "1", "0", "120", "120", "240", "0", "0", "100", "0");
		((Spinner) user.findViewById(R.id.spin_userunits)).setSelection(1);
		App.idle();
		CodeCheckResults check = calc(user, "12.2", "0.23", "6.49", "0.38");

		String details = text(check, R.id.codeOut_calcdetails);
		assertTrue(details.contains("Lcz = 240.00"));
		assertTrue(details.contains("Doubly symm I, Lc.z > Lb, Fe (E4-2) = 28.32"));
		assertTrue(details.contains("Pc = 162.55"));
		assertEquals("Pr/Pc term = 0.62", text(check, R.id.codeOut_msg2));
	}

	@Test
	public void millimetreSectionMetricLoadsAsd() {
		// The same I entered in mm with Metric loads equal to the US ones (344.74 MPa, 3048 mm,
		// 444.8 kN, 56.4924 and 5.64924 kNm, 88.96 kN). No fillets: Ae 7.389 in2, Pn/1.67 139.70
		// kip; Mnx/1.67 1098.1; Mny/1.67 244.1; Vn/1.5 56.12 kip.
		UserSectionInput user = App.newSection(new int[] {R.id.radio_metric, R.id.radio_asd},
				"344.74", "1", "0", "3048", "3048", "0", "56.4924", "5.64924", "444.8", "88.96");
		CodeCheckResults check = calc(user, "309.88", "5.842", "164.846", "9.652");

		assertResults(check, "ASD", "0.72", "0.40", "0.18", "1.30", "0.36");
		assertEquals(R.drawable.ir_red, background(check, R.id.codeOut_ir));
		assertEquals(R.drawable.ir_green, background(check, R.id.codeOut_ir_V));
		assertTrue(text(check, R.id.codeOut_calcdetails).contains("Units are: SI"));
	}

	@Test
	public void withoutDesignInputsTheCheckCloses() {
		Intent section = new Intent().putExtra("Description", "I section").putExtra("Depth", 12.2)
				.putExtra("tw", 0.23).putExtra("B1", 6.49).putExtra("T1", 0.38).putExtra("B2", 6.49)
				.putExtra("T2", 0.38).putExtra("Shape", "I").putExtra("Units", "in");
		CodeCheckResults check = Robolectric.buildActivity(CodeCheckResults.class, section).setup().get();
		assertTrue(check.isFinishing());
		assertEquals("Design inputs not found", ShadowToast.getTextOfLatestToast());
	}

	private static CodeCheckResults calc(UserSectionInput user, String depth, String tw, String b, String t) {
		type(user, R.id.txtdesc, "I section");
		type(user, R.id.txtdepth, depth);
		type(user, R.id.txttw, tw);
		type(user, R.id.txtb1, b);
		type(user, R.id.txtt1, t);
		click(user, R.id.btnCalc);
		return App.next(user, CodeCheckResults.class);
	}

	/** The H1-1a result lines: basis, Pr/Pc, Mrx/Mcx and Mry/Mcy terms, their sum, Vr/Vc. */
	private static void assertResults(CodeCheckResults check, String basis, String... ratios) {
		assertEquals("Using Chapter H :  (H1-1a)  " + basis, text(check, R.id.codeOut_msg1));
		assertEquals("Pr/Pc term = " + ratios[0], text(check, R.id.codeOut_msg2));
		assertEquals("Mrx/Mcx term = " + ratios[1], text(check, R.id.codeOut_msg3));
		assertEquals("Mry/Mcy term = " + ratios[2], text(check, R.id.codeOut_msg4));
		assertEquals("Sum of (H1-1a) = " + ratios[3], text(check, R.id.codeOut_msg5));
		assertEquals("Shear Vr/Vc = " + ratios[4], text(check, R.id.codeOut_msg6));
	}

	private static int background(Activity a, int id) {
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
