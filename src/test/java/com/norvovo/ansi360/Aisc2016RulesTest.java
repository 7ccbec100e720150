package com.norvovo.ansi360;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Rules of cAisc2016 and cSectionProperties, driven as CodeCheckResults drives them (a section in
 * inches, US loads, LRFD, Fy 50 ksi, Cb 1, Lb 0). Expected values are hand calculations to AISC
 * 360-16 on the engine's own section properties.
 */
public class Aisc2016RulesTest {

	private static cAisc2016 check(String shape, double d, double bf, double tf, double tw, boolean fabricated,
			double lcx, double lcy, double lcz, double pr, double mrx, double mry, double vr) {
		return check(new cAisc2016(), section(shape, d, bf, tf, bf, tw, fabricated), lcx, lcy, lcz, pr, mrx, mry, vr);
	}

	/** Flange 1 is bf by tf, flange 2 bf2 by tf. */
	private static cSectionProperties section(String shape, double d, double bf, double tf, double bf2, double tw,
			boolean fabricated) {
		cSectionProperties s = new cSectionProperties();
		s.UserDescription("test");
		s.Units("in");
		s.SetDimensionsByShape(shape, d, bf, tf, bf2, tf, tw);
		s.Fabricated(fabricated);
		return s;
	}

	private static cAisc2016 check(cAisc2016 c, cSectionProperties s, double lcx, double lcy, double lcz, double pr,
			double mrx, double mry, double vr) {
		c.DesignBasis_LRFDorASD("LRFD");
		c.InputUnits("US");
		c.Section(s);
		c.Fy(50);
		c.Paxial(pr);
		c.Mxx(mrx);
		c.Myy(mry);
		c.Vshear(vr);
		c.IPmoment("X");
		c.Lb(0);
		c.Lcolx(lcx);
		c.Lcoly(lcy);
		c.Lcolz(lcz);
		c.Cb(1);
		c.Codecheck();
		return c;
	}

	@Test
	public void ratiosTakeTheMagnitudesOfMomentsAndShear() {
		// H1-1a: Pr/Pc 0.476 + 8/9 (500/1650.4) + 8/9 (50/366.9) = 0.867; Vr/Vc = 20/84.18.
		cAisc2016 c = check("I", 12.2, 6.49, 0.38, 0.23, false, 120, 120, 0, 100, -500, 50, -20);
		assertEquals(0.269, c.ir2(), 0.001);
		assertEquals(0.867, c.ir1() + c.ir2() + c.ir3(), 0.001);
		assertEquals(0.238, c.ir10(), 0.001);
		assertEquals(0.121, check("I", 12.2, 6.49, 0.38, 0.23, false, 120, 120, 0, 100, 500, -50, 0).ir3(), 0.001);
	}

	@Test
	public void slenderFlangeBucklingUsesKcOfTheWeb() {
		// F3-2: kc = 4/sqrt(11.6/0.3) = 0.643, Mn = 0.9 E kc Sx / (b/2tf)^2 = 640.87 kip-in.
		assertEquals(640.87, check("I", 12, 12, 0.2, 0.3, false, 0, 0, 0, 0, 100, 0, 0).Mnx(), 0.01);
	}

	@Test
	public void builtUpIFlangeLimitIsCase2() {
		// E7: kc = 0.655, lambda_r = 0.64 sqrt(kc E/Fy) = 12.47 < b/t 15, be 5.40 of 6 in; with the
		// web's be 10.89 of 11.2 in, Ae 11.90 in2: phi Pn 535.63 kip.
		assertEquals(535.63, check("I", 12, 12, 0.4, 0.3, true, 0, 0, 0, 100, 0, 0, 0).Pnc_cap(), 0.01);
	}

	@Test
	public void channelMinorAxisUsesTheFullFlangeWidth() {
		// b/t = 13.3 is noncompact (9.15 to 24.08): Mp = min(Fy Zy 226.4, 1.6 Fy Sy 201.2), F6-2
		// gives phi Mny 152.55 kip-in.
		assertEquals(152.55, check("[", 10, 4, 0.3, 0.24, false, 0, 0, 0, 0, 0, 10, 0).Mny_cap(), 0.01);
	}

	@Test
	public void channelShearCentreIsMeasuredFromTheCentroid() {
		// xo = xbar 0.720 - tw/2 + e 0.912 = 1.512 in; E4-3 at Lcx 120, Lcz 240: phi Pn 96.07 kip.
		cSectionProperties s = new cSectionProperties();
		s.SetDimensionsByShape("[", 10, 2.6, 0.436, 2.6, 0.436, 0.24);
		assertEquals(1.512, s.ShearCentreChannelMajor(), 0.001);
		assertEquals(96.07, check("[", 10, 2.6, 0.436, 0.24, false, 120, 60, 240, 10, 0, 0, 0).Pnc_cap(), 0.01);
	}

	@Test
	public void weldedBoxWebsUseTheirOwnThickness() {
		// E7: webs h/t 19/0.25 = 76 > 35.88 give be 10.78 of 19 in, Ae = 19.5 - 2 (8.22) 0.25 =
		// 15.39 in2; flanges 9.5/0.5 = 19 are not slender: phi Pn = 0.9 (50) 15.39 = 692.54 kip.
		assertEquals(692.54, check("[]", 20, 10, 0.5, 0.25, true, 0, 0, 0, 100, 0, 0, 0).Pnc_cap(), 0.01);
	}

	@Test
	public void singlySymmetricIFlexuralTorsionalBucklingTakesH() {
		// Flanges 8x0.5 over 5x0.5: yo 2.613, ro^2 34.10, H = 1 - yo^2/ro^2 = 0.800; Fey 53.88,
		// Fez 29.70 give Fe (E4-3) 25.24, Fcr 21.82 ksi: phi Pn 192.49 kip.
		cSectionProperties s = section("I", 12, 8, 0.5, 5, 0.3, false);
		assertEquals(192.49, check(new cAisc2016(), s, 120, 120, 240, 10, 0, 0, 0).Pnc_cap(), 0.01);
	}

	@Test
	public void eachAxisTakesItsOwnFlangeClass() {
		// Rolled, compression flange b/2t 8 compact about x-x, the other 10 noncompact about y-y.
		cSectionProperties s = section("I", 12, 8, 0.5, 10, 0.3, false);
		assertEquals("F6-2", check(new cAisc2016(), s, 0, 0, 0, 0, 0, 10, 0).FlexureEquationYY());
	}

	@Test
	public void aReusedCheckMatchesANewOne() {
		// A stocky rolled W (G2.1(a), phi v 1.0, compact flanges), then a welded I with b/2t 10.
		cAisc2016 reused = check(new cAisc2016(), section("I", 12, 8, 0.5, 8, 0.3, false), 0, 0, 0, 0, 0, 10, 10);
		cSectionProperties welded = section("I", 12, 12, 0.6, 12, 0.3, true);
		cAisc2016 fresh = check(new cAisc2016(), welded, 0, 0, 0, 0, 0, 10, 10);
		check(reused, welded, 0, 0, 0, 0, 0, 10, 10);
		assertEquals("F6-2", fresh.FlexureEquationYY());
		assertEquals(fresh.Mny_cap(), reused.Mny_cap(), 1e-9);
		assertEquals(fresh.Vn_cap(), reused.Vn_cap(), 1e-9);
	}

	@Test
	public void sectionPropertiesFollowTheirOwnParts() {
		cSectionProperties s = new cSectionProperties();
		// Plates thicker than unequal flanges: the modulus is the same from either face.
		assertEquals(s.GetSxIbeamFlangeExtensionPlates(20, 10, 1, 0.5f, 12, 0.8f, 3, 1.5f, 4, 1.2f),
				s.GetSxIbeamFlangeExtensionPlates(20, 12, 0.8f, 0.5f, 10, 1, 4, 1.2f, 3, 1.5f), 1e-6);
		// A channel's extreme fibre is the tip of its wider flange.
		s.SetDimensionsByShape("[", 10, 3, 0.4, 4, 0.4, 0.25);
		assertEquals(s.Iyy() / (4 - s.ybar()), s.Zminor(), 1e-9);
		// A reduced box keeps its wall thickness.
		s.ReducedSection("[]", 10, 6, 0.3, 6, 0.3, 0.3, 2, 2, 1);
		assertEquals(0.3, s.tweb(), 0);
		// An ID with no known code is invalid, whatever was set before.
		s.ID("W 12x26");
		s.ID("Plate 20");
		assertEquals("invalid section", s.ID());
	}
}
