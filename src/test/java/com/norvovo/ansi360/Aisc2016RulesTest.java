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
		cSectionProperties s = new cSectionProperties();
		s.UserDescription("test");
		s.Units("in");
		s.SetDimensionsByShape(shape, d, bf, tf, bf, tf, tw);
		s.Fabricated(fabricated);
		cAisc2016 c = new cAisc2016();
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
}
