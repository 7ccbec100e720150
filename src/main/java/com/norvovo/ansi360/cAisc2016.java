/*
 * Checks a steel member against AISC 360-16 for axial tension, compression, flexure about both
 * axes, shear and combined axial force plus bending, and writes every step to a text report. A
 * caller sets the section, yield stress, loads, lengths and Cb through the setters, optionally
 * picks LRFD or ASD and US or SI output, then calls Codecheck. Codecheck runs Chapters D, E, F, G
 * and H in that order and stores nominal strengths, factored capacities, governing-equation labels
 * and interaction ratios in fields that the getters read. All arithmetic is in kips and inches;
 * the mcv factors only scale values as they are written to the report or returned. Compactness
 * flags set in Chapt_B choose the flexure routine, and Chapt_E writes the effective area back into
 * the shared section object.
 */
package com.norvovo.ansi360;

import java.text.DecimalFormat;

/**
 * Inputs, intermediate results and report text all live in instance fields, so one object holds
 * one set of inputs at a time. The report, warning and error strings are appended to by each check
 * and are not cleared anywhere in this class.
 */
public class cAisc2016 {

    //NOTE: US units (kips, inch, kip-inch, ksi) are used internally throughout this code.
    //Results are converted for output by the mcv factors set in InputUnits.
    private static final double mE_Young = 29000.0; //ksi
    private static final double mGshear = 11200.0; //ksi
    private static final double mPi = 3.14159265;

    //Raw design capacities
    private double mPnt; //kips
    /**
     * mPnc is the smaller of mPncx and mPncy. All three are set together in Chapt_E from the
     * governing buckling stress times the effective area.
     */
    private double mPnc; //kips
    private double mPncx; //kips
    private double mPncy; //kips
    private double mMnx; //kip-inch
    private double mMny; //kip-inch
    private double mVn; //kips

    //Capacities, Pcap=Pn*Phi or Pcap=Pn/Omega
    private double mPnt_cap;
    /**
     * Each capacity is set in the chapter that computes its nominal strength: phi*Pn for LRFD or
     * Pn/Omega for ASD, chosen by mIsLRFD. Chapt_H divides the loads by these values, so they must
     * be set before it runs.
     */
    private double mPnc_cap;
    private double mPncx_cap;
    private double mPncy_cap;
    private double mMnx_cap;
    private double mMny_cap;
    private double mVn_cap;

    //Design methods
    private double mPhi_t = .90;
    private double mPhi_c = .90;
    private double mPhi_b = .90;
    private double mPhi_v = .90;

    private double mOmega_t = 1.67;
    private double mOmega_c = 1.67;
    private double mOmega_b = 1.67;
    private double mOmega_v = 1.67;

    //Slenderness
    private double mLb; //Unbraced length of beam, inch
    /**
     * Set as a side effect by whichever of F2_2, F4_ or F5_ ran last, and read back through Lp()
     * and Lr(). The F6, F7 and F8 paths do not touch them.
     */
    private double mLp; //limiting laterally unbraced length for yielding, inch
    private double mLr; //limiting laterally unbraced length for inelastic LTB, inch

    private double mLcolx; //Effective buckling length, x direction
    private double mLcoly; //Effective buckling length, y direction
    /**
     * Chapt_E compares this with mLb: the E4 flexural-torsional check runs only when mLcolz > mLb.
     */
    private double mLcolz; //Effective length for torsional buckling

    private double mCmx; // moment modification factor, x axis
    private double mCmy; // moment modification factor, y axis

    /**
     * Multiplies the lateral-torsional buckling strengths in F2_2, F4_ and F5_. Those results are
     * then capped at Mp in F2_2 and at the yield-based moment in F4_ and F5_.
     */
    private double mCb;

    //Applied loads
    private double mPu; // kips
    /**
     * Applied actions in kips and kip-inch. mPu is signed: Chapt_H treats a negative value as
     * tension and compares it with the tension capacity. Moments and shear enter the ratios by
     * magnitude.
     */
    private double mMux; //kip-inch
    private double mMuy; //kip-inch
    private double mVuy; //kips

    //Interaction ratios
    private double mIR1;
    /**
     * mIR1 to mIR3 are the axial, x-moment and y-moment terms of the H1 interaction set in
     * Chapt_H; their sum is the combined ratio. mIR10 is the shear ratio from Chapt_G, capped at
     * 99.99.
     */
    private double mIR2;
    private double mIR3;
    private double mIR4;

    private double mIR5;
    private double mIR6;
    private double mIR7;
    private double mIR8;

    private double mIR10;

    //
    private double mFy;// ksi
    private double mFv;//ksi
    private double mFcr; //Column buckling stress ksi
    /**
     * mFcrx and mFcry start as the E3 flexural buckling stresses. They are replaced by the E4
     * flexural-torsional stress when that is lower, and Pncx and Pncy are these stresses times the
     * effective area.
     */
    private double mFcrx; //Column buckling stress, x direction ksi
    private double mFcry; //Column buckling stress, y direction ksi

    /**
     * Labels of the governing equations for major-axis flexure, minor-axis flexure, combined
     * action and shear. Each routine overwrites them, and some paths leave them null.
     */
    private String mChaptF_eqn;
    private String mChaptF_eqnY;
    private String mChaptH_eqn;
    private String mVc_eqn;

    private String mDesignMethod; // "LRFD or ASD"

    private boolean mPhiFactorsAreSetToOne;

    /**
     * Gross-section bending stresses in ksi from CalcSectionStresses. mfbx1 is at the top fibre
     * and mfbx2 at the bottom, and for the same moment they have opposite signs.
     */
    private double mfbx1;
    private double mfbx2;
    private double mfby;

    private double mfac;

    /**
     * Set in Codecheck before any check runs, and multiplied into nearly every slenderness limit
     * in Chapters B, E, F and G. For Fy = 50 ksi it is sqrt(29000/50) = 24.08, so the compact
     * flange limit 0.38*24.08 is 9.15.
     */
    private double msqrE_Fy;// Squareroot(E / Fy)

    private String mIPmoment;

    private boolean mUseFullPlasticMoment;

    /**
     * Shared with the caller and changed here: Chapt_E writes EffArea, and
     * GetFlexuralCompactness_RHS writes EffZxx and EffZyy. The Shape() strings tested in this
     * class are "I", "[", "[]", "O" and "T".
     */
    private cSectionProperties mS; //Section
    /**
     * AddCalcDetails, AddWarning and AddError each append one line with a trailing newline.
     * Nothing in this class resets these strings, so a second Codecheck on the same object appends
     * after the first report.
     */
    private String mCalcDetails = "";
    private String mWarnings = "";
    private String mErrors = "";

    /**
     * Used only as symbols in report labels.
     */
    char uniOmega = 0x3A9;
    char uniPhi = 0x3A6;
    char unidelta = 0x3B4;
    char uniDelta = 0x394;
    char unilambda = 0x3BB;

    //Flanges
    private boolean mFlangeXisC; // compact
    /**
     * The three flags for each element and axis are cleared together in Chapt_B, and at most one
     * of each group of three is then set by the matching compactness routine. Chapt_F picks the F2
     * to F8 routine from them.
     */
    private boolean mFlangeXisNC; // non compact
    private boolean mFlangeXisSL; // slender

    private boolean mFlangeYisC; // compact
    private boolean mFlangeYisNC; // non compact
    private boolean mFlangeYIsSL; // slender

    private boolean mWebXisC; // compact
    private boolean mWebXisNC; // non compact
    private boolean mWebXisSL; // slender

    private boolean mWebYisC; // compact
    private boolean mWebYisNC; // non compact
    private boolean mWebYisSL; // slender

    /**
     * The default basis is LRFD. Only DesignBasis_LRFDorASD changes these two flags, and it always
     * sets them to opposite values.
     */
    private boolean mIsLRFD = true;
    private boolean mIsASD = false;

    private String mTitle = "Code check to AISC 360-16 : 2016";

    private boolean mHaveF13error; // result of F13_()
    private boolean mHaveSlenderCompressionSection_E7 = false; // set in Chapt_E

    /**
     * Output conversion factors, all 1.0 for US. Areas use mcvA, second moments use mcvA squared,
     * and section moduli use mcvA times mcvL.
     */
    private double mcvL = 1.0;        //conversion to different length units
    private double mcvA = 1.0;      //conversion to different length units ^2
    private double mcvP = 1.0;     //conversion to different point load units
    private double mcvF = 1.0;    //conversion to different stress units
    private double mcvM = 1.0;    //conversion to different moment units

    private String mLoadUnits = "US"; //or "SI"

    /**
     * The comparison ignores case, so "lrfd" and "Asd" both match. Any other string still becomes
     * mDesignMethod in the report but leaves the earlier LRFD/ASD flags unchanged. A null argument
     * throws NullPointerException from toUpperCase.
     */
    public final void DesignBasis_LRFDorASD(String designMeth) {
        mDesignMethod = designMeth;

        if (designMeth.toUpperCase().equals("LRFD")) {
            mIsLRFD = true;
            mIsASD = false;
            mTitle = "Code check to ANSI/AISC 360-16";
        } else if (designMeth.toUpperCase().equals("ASD")) {
            mIsLRFD = false;
            mIsASD = true;
            mTitle = "Code check to ANSI/AISC 360-16";
        }
    }

    /**
     * Any value other than "US" selects SI factors. The "US" branch sets the mcv factors back to 1.
     * Calculations stay in kips and inches, and the factors are applied only to output.
     */
    public final void InputUnits(String method) {
        if (method.toUpperCase().equals("US")) {
            mcvL = 1.0;
            mcvA = 1.0;
            mcvP = 1.0;
            mcvF = 1.0;
            mcvM = 1.0;
            mLoadUnits = "US";
        } else {
            cCodeUnitConvert uc = new cCodeUnitConvert();
            mcvL = uc.inch_mm();
            mcvA = uc.inch2_mm2();
            mcvP = uc.kip_kN();
            mcvF = uc.ksi_MPa();
            mcvM = uc.kipin_kNm();
            mLoadUnits = "SI";
        }
    }

    /**
     * Must be called before Codecheck. The object is kept by reference, and Chapt_E and the RHS
     * compactness check write results into it.
     */
    public final void Section(cSectionProperties s) {
        mS = s;
    }

    /**
     * Returns the yield stress in output units, but the setter below expects ksi. Under SI,
     * passing Fy() back into Fy(double) would scale the value twice.
     */
    public final double Fy() {
        return mFy * mcvF;
    }
    public final void Fy(double Fy0) {
        mFy = Fy0;
    }

    /**
     * Input in kips whatever InputUnits selects. Positive means compression and negative means
     * tension; Chapt_H uses this sign to choose the capacity.
     */
    public final void Paxial(double u) {
        mPu = u;
    }//kips

    /**
     * Input in kip-inch whatever InputUnits selects; InputUnits only affects output.
     */
    public final void Mxx(double u) {
        mMux = u;
    }//kip inch

    public final void Myy(double u) {
        mMuy = u;
    }//kip inch

    public final void Vshear(double u) {
        mVuy = u;
    }//kip

    public final void IPmoment(String i) {
        mIPmoment = i;
    }

    /**
     * Inches. With Lb = 0, F2_ skips lateral-torsional buckling, and when Lb <= Lp the F2_2, F4_
     * and F5_ paths do likewise.
     */
    public final void Lb(double l) {
        mLb = l;
    }//inch

    /**
     * Inches. A zero length makes Chapt_E take Fcr = Fy on that axis instead of dividing by zero
     * in the Euler formula.
     */
    public final void Lcolx(double l) {
        mLcolx = l;
    }//inch

    public final void Lcoly(double l) {
        mLcoly = l;
    }//inch

    public final void Lcolz(double l) {
        mLcolz = l;
    }//inch

    /**
     * Set this before Codecheck. The field starts at 0.0, and the LTB moments in F2_2, F4_ and F5_
     * are multiplied by it.
     */
    public final void Cb(double c) {
        mCb = c;
    }

    public final void Cmx(double c) {
        mCmx = c;
    }// moment modification factor, x axis

    public final void Cmy(double c) {
        mCmy = c;
    }// moment modification factor, y axis

    public final double PhiAISC_t() {
        return mPhi_t;
    }

    public final double PhiAISC_c() {
        return mPhi_c;
    }

    public final double PhiAISC_b() {
        return mPhi_b;
    }

    public final double PhiAISC_v() {
        return mPhi_v;
    }

    public final double Omega_t() {
        return mOmega_c;
    }

    public final double Omega_c() {
        return mOmega_t;
    }

    public final double Omega_b() {
        return mOmega_b;
    }

    public final double Omega_v() {
        return mOmega_v;
    }

    public final double YoungsModulus() {
        return mE_Young;
    }

    /**
     * Valid only after Codecheck has filled mfbx1 through CalcSectionStresses. The value is in ksi
     * times mcvF.
     */
    public final double FbxTopActual() {
        return mfbx1 * mcvF;
    }

    public final double FbxBottomActual() {
        return mfbx2 * mcvF;
    }

    public final double FbyActual() {
        return mfby * mcvF;
    }

    public final double FvyActual() {
        return mFv * mcvF;
    }

    /**
     * Nominal, unfactored compression strength; Pnc_cap gives the factored value.
     */
    public final double Pnc() {
        return mPnc * mcvP;
    }

    public final double Pncx() {
        return mPncx * mcvP;
    }

    public final double Pncy() {
        return mPncy * mcvP;
    }

    public final double Pnt() {
        return mPnt * mcvP;
    }//axial tensile strength

    public final double Mnx() {
        return mMnx * mcvM;
    } // nominal flexural strength

    public final double Mny() {
        return mMny * mcvM;
    } // nominal flexural strength

    public final double Pncx_cap() {
        return mPncx_cap * mcvP;
    }

    public final double Pncy_cap() {
        return mPncy_cap * mcvP;
    }

    public final double Pnc_cap() {
        return mPnc_cap * mcvP;
    }

    public final double Pnt_cap() {
        return mPnt_cap * mcvP;
    }

    public final double Mnx_cap() {
        return mMnx_cap * mcvM;
    } // available flexural strength

    public final double Mny_cap() {
        return mMny_cap * mcvM;
    } // available flexural strength

    /**
     * Shear is a force, so it uses mcvP.
     */
    public final double Vn_cap() {
        return mVn_cap * mcvP;
    }

    /**
     * Holds the value from whichever routine last set mLp; F6_, F7_ and F8_ do not set it.
     */
    public final double Lp() {
        return mLp * mcvL;
    }

    public final double Lr() {
        return mLr * mcvL;
    }

    public final String FlexureEquationYY() {
        return mChaptF_eqnY;
    }

    public final String CodeCheckEquation() {
        return mChaptH_eqn;
    }

    public final String Vc_eqn() {
        return mVc_eqn;
    }

    /**
     * mIR1 to mIR3 are the three H1 terms. AISC H1 limits their sum to 1.0; this class reports the
     * terms and the sum but does not compare them with that limit.
     */
    public final double ir1() {
        return mIR1;
    }

    public final double ir2() {
        return mIR2;
    }

    public final double ir3() {
        return mIR3;
    }

    public final double ir4() {
        return mIR4;
    }

    public final double ir5() {
        return mIR5;
    }

    public final double ir6() {
        return mIR6;
    }

    public final double ir7() {
        return mIR7;
    }

    public final double ir8() {
        return mIR8;
    }

    /**
     * Shear demand over shear capacity. It is capped at 99.99, and it is also 99.99 when the
     * nominal shear strength is zero.
     */
    public final double ir10() {
        return mIR10;
    }


    public final String CalculationDetails() {
        return mCalcDetails;
    }

    public final String Warnings() {
        return mWarnings;
    }

    public final String Errors() {
        return mErrors;
    }

    /**
     * True when F13_ found proportions outside the accepted limits. Codecheck still runs every
     * chapter in that case.
     */
    public final boolean HaveF13error() {
        return mHaveF13error;
    }

    /**
     * Reflects the last Chapt_E run: true when the E7 effective area came out below the gross
     * area.
     */
    public final boolean SectionIsSlenderInCompression() {
        return mHaveSlenderCompressionSection_E7;
    }

    /**
     * Runs the whole check. Preconditions: Section and Fy must be set, because mS and mFy are
     * dereferenced and divided by without checks; Lb, the column lengths and Cb should also be
     * set. CalcSectionStresses runs last and only fills the values read by the stress getters.
     */
    public final void Codecheck(){

    AddCalcDetails(mTitle);
    AddCalcDetails("Design method: " + mDesignMethod);

    if (mLoadUnits.equals("US")) {
        AddCalcDetails("Units are: " + mLoadUnits + "    (kips, inch, kip-inch, ksi)");
    } else {
        AddCalcDetails("Units are: " + mLoadUnits + "    (kN, mm, kN-m, MPa)");
    }

    AddCalcDetails("Design loads");
    AddCalcDetails("Pr = " + formatDbl(mPu * mcvP));
    AddCalcDetails("Mrx = " + formatDbl(mMux * mcvM));
    AddCalcDetails("Mry = " + formatDbl(mMuy * mcvM));
    AddCalcDetails("Vr = " + formatDbl(mVuy * mcvP));

    // G2.1(a) in an earlier check may have replaced the shear factors.
    mPhi_v = .90;
    mOmega_v = 1.67;
    if (mIsLRFD) {
        AddCalcDetails("Resistance factors");
        AddCalcDetails(uniPhi + ".t = " + formatDbl(mPhi_t) + "   " + uniPhi + ".c = " + formatDbl(mPhi_c) + "   " + uniPhi + ".f = " + formatDbl(mPhi_b) + "   " + uniPhi + ".v = " + formatDbl(mPhi_v));
    } else {
        AddCalcDetails("Safety factors");
        AddCalcDetails(uniOmega + ".t = " + formatDbl(mOmega_t) + "   " + uniOmega + ".c = " + formatDbl(mOmega_c) + "   " + uniOmega + ".f = " + formatDbl(mOmega_b) + "   " + uniOmega + ".v = " + formatDbl(mOmega_v));
    }

    AddCalcDetails("Section = " + mS.UserDescription());
    AddCalcDetails("Fy=" + formatDbl(mFy * mcvF));
    if (mS.Fabricated()) {
        AddCalcDetails("Built-up (Welded)");
    } else {
        AddCalcDetails("Rolled");
    }

    // Section description in the report. Round tubes print diameter and wall. Singly symmetric I's
    // print each flange according to CompressionFlangeIs, where 1 means flange 1 is in
    // compression. Other shapes print a single flange size.
    if (mS.Shape().equals("O")) {
        AddCalcDetails("Dia. = " + formatDbl(mS.Depth() * mcvL) + "  tw = " + formatDbl(mS.tweb() * mcvL));
    } else if (mS.Shape().equals("I") && (mS.IsSingleSymmetricI() == true)) {
        AddCalcDetails("Singly-symmetric I shape");
        AddCalcDetails("D = " + formatDbl(mS.Depth() * mcvL) + "   tw = " + formatDbl(mS.tweb() * mcvL));
        switch (mS.CompressionFlangeIs()) {
            case 1:
                AddCalcDetails("Bend comp flange. Bf = " + formatDbl(mS.Bflange1() * mcvL) + "   Tf = " + formatDbl(mS.Tflange1() * mcvL));
                AddCalcDetails("Bend tens flange. Bf = " + formatDbl(mS.Bflange2() * mcvL) + "   Tf = " + formatDbl(mS.Tflange2() * mcvL));
                break;
            case 2:
                AddCalcDetails("Bend tens flange. Bf = " + formatDbl(mS.Bflange1() * mcvL) + "   Tf = " + formatDbl(mS.Tflange1() * mcvL));
                AddCalcDetails("Bend comp flange. Bf = " + formatDbl(mS.Bflange2() * mcvL) + "   Tf = " + formatDbl(mS.Tflange2() * mcvL));
                break;
        }
    } else {
        AddCalcDetails("D = " + formatDbl(mS.Depth() * mcvL) + "   B = " + formatDbl(mS.Bflange() * mcvL) + "   Tf = " + formatDbl(mS.Tflange() * mcvL) + "   tw = " + formatDbl(mS.tweb() * mcvL));
    }

    AddCalcDetails("Area = " + formatDbl(mS.Area() * mcvA));
    // Second moments scale by length to the fourth, hence mcvA twice; section moduli scale by
    // length cubed, hence mcvA times mcvL. Throughout this class Zxx/Zyy serve as elastic moduli
    // and Sxx/Syy as plastic moduli, matching these labels.
    AddCalcDetails("Ix = " + formatDbl((mS.Ixx() * mcvA) * mcvA) + "    Iy = " + formatDbl((mS.Iyy() * mcvA) * mcvA));
    AddCalcDetails("El mod x = " + formatDbl(mS.Zxx() * mcvA * mcvL) + "    El mod y = " + formatDbl(mS.Zyy() * mcvA * mcvL));
    AddCalcDetails("Pl mod x = " + formatDbl(mS.Sxx() * mcvA * mcvL) + "    Pl mod y = " + formatDbl(mS.Syy() * mcvA * mcvL));

    if (mPhiFactorsAreSetToOne) {
        AddCalcDetails("phi and omega factors = 1");
    }

    AddCalcDetails("Cb = " + formatDbl(mCb) + "     Lb = " + formatDbl(mLb * mcvL));
    AddCalcDetails("Lcx = " + formatDbl(mLcolx * mcvL) + "   Lcy = " + formatDbl(mLcoly * mcvL) + "   Lcz = " + formatDbl(mLcolz * mcvL));
    AddCalcDetails("");
    AddCalcDetails("Gross section stresses under design loads");
    // Gross-section values: fa uses Area, and the two fbx lines use the top and bottom elastic
    // moduli, so they differ only for unsymmetric sections.
    AddCalcDetails(" fa = " + formatDbl(mPu / mS.Area() * mcvF));
    AddCalcDetails(" fbx top = " + formatDbl(mMux / mS.ZmajorTop() * mcvF));
    AddCalcDetails(" fbx bot = " + formatDbl(mMux / mS.ZmajorBot() * mcvF));
    AddCalcDetails(" fby = " + formatDbl(mMuy / mS.Zminor() * mcvF) +"\n");

    // Recomputed on every run so that a changed Fy takes effect. It must come before F13_ and the
    // chapters, all of which read it.
    msqrE_Fy = Math.sqrt(mE_Young / mFy);

    // F13_ only reports. A true result adds a line to the report and sets HaveF13error, and the
    // strength checks still run.
    mHaveF13error = F13_();
    if (mHaveF13error) {
        if (mS.Shape().equals("I") || mS.Shape().equals("[")) {
            AddCalcDetails(" The section proportions are outside limits set in F13.2");
        } else if (mS.Shape().equals("[]")) {
            AddCalcDetails(" Web is slender in flexure, Lambda> lambda_r");
        } else if (mS.Shape().equals("O")) {
            AddCalcDetails(" D/t > 0.45E/Fy");
        }
    }

    // The order is fixed. Chapt_H reads mPnt_cap from Chapt_D, mPnc_cap from Chapt_E and
    // mMnx_cap/mMny_cap from Chapt_F. Chapt_G computes the shear ratio on its own.
    Chapt_D();
    Chapt_E();
    Chapt_F();
    Chapt_G();
    Chapt_H();
    CalcSectionStresses();
    }

    private boolean F13_() {

        boolean tF13error = false;
        double hweb = fnc_hwebx();
        double Iyc = 0.0;
        double Aftop = 0.0;

        //VALIDITY TEST Section F13.2
        if (mS.Shape().equals("I")) {
            if (mS.IsSingleSymmetricI() == true)
            {
                double bf = 0.0;
                double tf = 0.0;
                if (mS.CompressionFlangeIs() == 1) {
                    bf = mS.Bflange1();
                    tf = mS.Tflange1();
                } else if (mS.CompressionFlangeIs() == 2) {
                    bf = mS.Bflange2();
                    tf = mS.Tflange2();
                }
                // Iyc is the compression flange's own second moment about the web axis, b^3 t /
                // 12; for a 10 in by 1 in flange that is 83.3 in^4. The test requires 0.1 <=
                // Iyc/Iy <= 0.9.
                Iyc = Math.pow(bf, 3) * tf / 12;
                Aftop = tf * bf;
                if (((0.1 <= (Iyc / mS.Iminor())) & ((Iyc / mS.Iminor()) <= 0.9)) == false) {
                    AddError("Iyc/Iy=" + formatDbl(Iyc / mS.Iminor()) + " outside limits (F13.2, F13-2)");
                    tF13error = true;
                }

            } else {
                double bf = mS.Bflange();
                double tf = mS.Tflange();
                Aftop = tf * bf;
            }

            double lambda_rw = 0.0;
            // Web slenderness limit. With stiffener spacing a and a/h <= 1.5 it is 11.7
            // sqrt(E/Fy), which is 281.8 at Fy = 50. Wider spacing gives 12180/Fy (243.6), and no
            // stiffeners gives 260.
            if (mS.WebStiffenerCentres() > 0) {
                double a = mS.WebStiffenerCentres();
                if (a / hweb <= 1.5) {
                    lambda_rw = 11.7 * msqrE_Fy;
                } else {
                    lambda_rw = 12180 / mFy;
                }
            } else {
                lambda_rw = 260;
            }

            if (hweb / mS.tweb() > lambda_rw) {
                AddError("h/tw > lim (F13.2)");
                tF13error = true;
            }

            // Ratio of web area to compression flange area; above 10 it fails. For doubly
            // symmetric I's the flange is the single Bflange/Tflange pair.
            if ((hweb * mS.tweb() / Aftop) > 10.0) {
                AddError("aw/af > 10 (F13.2)");
                tF13error = true;
            }
        } //END OF IF I and its VALIDITY TEST
        else if (mS.Shape().equals("[")) {
            // flanges and web must be compact; the first failure is reported
            if ((mS.Bflange() / mS.Tflange()) > (fncLambda10_11_p())) {
                AddError("[ must have C flanges, Chpt4");
                return true;
            }
            if ((fnc_hwebx() / mS.tweb()) > (fncLambda15_pw())) {
                AddError("[ must have C web, Chpt4");
                return true;
            }
        } else if (mS.Shape().equals("[]")) // web must not be slender, h/tw <= 5.7.sqrt(E/Fy)
        {
            if (hweb / mS.tweb() > 5.7 * msqrE_Fy) {
                AddError("h/tw >5.7.sqrt(E/Fy). Slender.");
                return true;
            }

        } else if (mS.Shape().equals("O")) {
            double t = mS.tweb();
            double D = mS.Depth();
            // For Fy = 50 ksi the limit is 0.45*29000/50 = 261.
            if (D / t > 0.45 * mE_Young / mFy) {
                AddError("D/t > 0.45E/Fy (F8.)");
                return true;
            }
        }

        return tF13error;
    }

    /**
     * Used as h for web slenderness, stiffener spacing ratios and shear. For example, depth 20,
     * flanges 1 and 1 and radius 0.5 give h = 17.
     */
    private double fnc_hwebx() {
        //clear web height between the flanges, less the root radii
        return mS.Depth() - (mS.Tflange1() + mS.Tflange2() + mS.Radius() * 2);
    }

    /**
     * Gross-section yielding only, Pn = Fy Ag. For example, 50 ksi on 10 in^2 gives 500 kips,
     * which is 450 kips for LRFD or 299.4 kips for ASD.
     */
    private void Chapt_D() {
        mPnt = mFy * mS.Area(); // tension strength
        String Pn_or_PnOverOmega;

        if (mIsLRFD) {mPnt_cap = mPhi_t * mPnt;Pn_or_PnOverOmega = uniPhi + "(t).Pn  = ";
        } else {mPnt_cap = mPnt / mOmega_t;Pn_or_PnOverOmega = "Pnt/" + uniOmega + "(t) = ";
        }

        AddCalcDetails("Chapter D tension member.");
        AddCalcDetails("Pnt = " + formatDbl(mPnt * mcvP));        //tension strength
        AddCalcDetails(Pn_or_PnOverOmega + formatDbl(mPnt_cap * mcvP) + "\n");
    }

    /**
     * Finds compression strength in three stages: the E3 flexural buckling stress on each axis,
     * the E4 flexural-torsional stress when the torsional length exceeds Lb, and the E7 effective
     * area at the governing stress. The lower of the E3 minimum and the E4 stress sets
     * mFcrx/mFcry, and Pn on each axis is that stress times the effective area stored in mS.
     */
    private void Chapt_E() {
        //first, calculate FCR_x and FCR_y
        double fe = 0; //Euler buckling stress

        AddCalcDetails("Chapter E compression members.");

        AddCalcDetails("Lc.x/rx = " + formatDbl(mLcolx / mS.rxx()));
        AddCalcDetails("Lc.y/ry = " + formatDbl(mLcoly / mS.ryy()));
        AddCalcDetails("Lc.z  = " + formatDbl(mLcolz * mcvL));

        AddCalcDetails("E3. Axial, x-x  ");
        // A zero length would make Fe infinite. Fcr is set straight to Fy instead, the value
        // fncFcr approaches for a very large Fe.
        if (mLcolx == 0) {
            fe = mFy;
            mFcrx = fe;
            AddCalcDetails(" Lc.x = 0, set Fcr.x = Fy = " + formatDbl(mFy * mcvF));
        } else {
            // Euler stress pi^2 E / (L/r)^2. For L/r = 100 that is 9.87*29000/10000 = 28.6 ksi.
            fe = mPi * mPi * mE_Young / ((mLcolx / mS.rxx()) * (mLcolx / mS.rxx()));
            mFcrx = fncFcr(fe);
            AddCalcDetails("Fex = " + formatDbl(fe * mcvF) + "  Fcr.x = " + formatDbl( mFcrx * mcvF));
        }

        AddCalcDetails("E3. Axial, y-y ");
        if (mLcoly == 0) {
            fe = mFy;
            mFcry = fe;
            AddCalcDetails(" Lc.y = 0, set Fcr.y = Fy = " + formatDbl(mFy * mcvF));
        } else {
            fe = mPi * mPi * mE_Young / ((mLcoly / mS.ryy()) * (mLcoly / mS.ryy()));
            mFcry = fncFcr(fe);
            AddCalcDetails("Fey = " + formatDbl(fe* mcvF) + "  Fcr.y = " + formatDbl( mFcry * mcvF));
        }

        //FOR E4 FLEXURAL-TORSIONAL FORM

        boolean useLtb = true;

        double fcr_flextors; //Table E4
        double fcr_xx = mFcrx;
        double fcr_yy = mFcry;
        // The governing flexural buckling stress, kept for comparison with the flexural-torsional
        // result.
        double fcr_OF = Math.min(fcr_xx, fcr_yy);

        // E4 is skipped when the torsional length does not exceed Lb. fcr_flextors is then set to
        // Fy, so it cannot govern the minimum below.
        if (mLcolz <= mLb) {
            AddCalcDetails("Lc.z <= Lb, E4 not applicable");
            useLtb = false;
        } else {
            // The shape picks the Fe formula. Doubly symmetric I's use E4-2; singly symmetric I's,
            // channels and tees use E4-3. Tubes skip E4. An unlisted shape leaves fe = 0, which
            // fncFcr sends to the E3-3 branch, giving Fcr = 0.
            switch (mS.Shape()) {
                case "I":
                    if (mS.IsSingleSymmetricI()) {
                        fe = fncFe_E4_3();
                        AddCalcDetails(" Singly symm I. Lc.z > Lb. Fe (E4-3) = " + formatDbl( mcvF * fe));
                    } else {
                        fe = fncFe_E4_2(mLcolz);
                        AddCalcDetails(" Doubly symm I, Lc.z > Lb, Fe (E4-2) = " + formatDbl( mcvF * fe));
                    }
                    break;
                case "[]": // not applicable
                    AddCalcDetails(" RHS/HSS, E4 not applicable");
                    useLtb = false;
                    break;
                case "[":
                    fe = fncFe_E4_3();
                    AddCalcDetails(" [, Lc.z > Lb, Fe (E4-3) = " + formatDbl( mcvF * fe));
                    break;
                case "T":
                    fe = fncFe_E4_3();
                    break;
                case "O": // not applicable
                    AddCalcDetails(" Circular section, E4 not applicable");
                    useLtb = false;
                    break;
                default:
                    fe = 0;
                    break;
            } //end of switch
        }

        if (useLtb){
            fcr_flextors = fncFcr(fe);
            AddCalcDetails(" E4.  Fe (flex-tor)= " + formatDbl( fe  * mcvF) + " E3.  Fcr (flex-tor,E4-2, E4-3)= " + formatDbl( fcr_flextors * mcvF));
        }
        else {
            fcr_flextors = mFy;
        }

        //Governing critical stress from E3 and E4
        double fcr_overall = Math.min(fcr_flextors, fcr_OF);
        // Chapt_E_E7 returns the effective area, equal to Ag when no element is slender. Any
        // smaller value marks the section slender and is stored in mS as EffArea for computing Pn.
        double EffectiveArea = Chapt_E_E7(fcr_overall);

        if (EffectiveArea < mS.Area()) {
            mHaveSlenderCompressionSection_E7 = true;
            mS.EffArea(EffectiveArea);
        } else {
            mHaveSlenderCompressionSection_E7 = false;
            mS.EffArea(mS.Area());
        }
        if (useLtb) {
            AddCalcDetails("E4 is applicable");
            AddCalcDetails("E3. Fcr.x =" + formatDbl(mcvF*mFcrx));
            AddCalcDetails("E3. Fcr.y =" + formatDbl(mcvF*mFcry));
            AddCalcDetails("E4. FcrLTB =" + formatDbl(mcvF*fcr_flextors));

            // When flexural-torsional buckling is lower or equal, its stress is assigned to both
            // axes, so Pncx and Pncy become equal. Otherwise the E3 values stay.
            if (fcr_OF < fcr_flextors) {
                mFcrx = fcr_xx;
                mFcry = fcr_yy;
            } else {
                mFcrx = fcr_flextors;//Fcr in both directions equal to the flexural-torsional value
                mFcry = fcr_flextors;
            }
        } else {
            AddCalcDetails("E4 is not applicable");
            AddCalcDetails("E3. Fcr.x =" + formatDbl(mcvF*mFcrx));
            AddCalcDetails("E3. Fcr.y =" + formatDbl(mcvF*mFcry));
        }

        if (mHaveSlenderCompressionSection_E7) {
            AddCalcDetails("Section is slender in compression, E7.");
            AddCalcDetails("The section geometric area = " + formatDbl( mS.Area() * mcvA) + ".   The effective area, Ae = " + formatDbl( EffectiveArea * mcvA) + "   Ae/Ag = " + formatDbl( EffectiveArea / mS.Area()));
            AddCalcDetails("Compressive strength is calculated as Pn = Fcr(E3, E4).Ae ");
        }

        // Both axes use the same effective area from mS, so the weaker axis comes only from the
        // lower buckling stress.
        mPncx = mFcrx * mS.EffArea();
        mPncy = mFcry * mS.EffArea();

        mPnc = Math.min(mPncx, mPncy);
        String Pn_or_PnOverOmega;

        if (mIsLRFD) {
            double phi = mPhi_c;
            mPnc_cap = mPnc * phi;
            mPncx_cap = mPncx * phi;
            mPncy_cap = mPncy * phi;
            Pn_or_PnOverOmega = uniPhi + "c.Pn  = Pc = ";
        }
        else {
            double omega = mOmega_c;
            mPnc_cap = mPnc / omega;
            mPncx_cap = mPncx / omega;
            mPncy_cap = mPncy / omega;
            Pn_or_PnOverOmega = "Pn/" + uniOmega + "  = Pc = ";
        }

        AddCalcDetails("Pnx = " + formatDbl( mPncx * mcvP) + "\t  Pny  = " + formatDbl( mPncy * mcvP));
        AddCalcDetails("Pnc = " + formatDbl( mPnc * mcvP));
        AddCalcDetails(Pn_or_PnOverOmega + formatDbl( mPnc_cap * mcvP) + "\r\n");
    }

    /**
     * E4-2 torsional buckling stress for doubly symmetric members: (pi^2 E Cw / Lz^2 + G J) / (Ix
     * + Iy). As Lz grows, the warping term fades and the result tends to G J / (Ix + Iy).
     */
    private double fncFe_E4_2(double Lz) {
        return (mPi * mPi * mE_Young * mS.Iwarping() / (Lz * Lz) + mS.Jtorsion() * mGshear) / (mS.Ixx() + mS.Iyy());
    }

    /**
     * Flexural-torsional Fe for singly symmetric members (E4-3). xo and yo locate the shear centre
     * from the centroid; ro^2 = xo^2 + yo^2 + (Ix+Iy)/A and beta = 1 - (xo^2+yo^2)/ro^2. Fe =
     * (Fey+Fez)/(2 beta) times (1 - sqrt(1 - 4 Fey Fez beta/(Fey+Fez)^2)). For channels the
     * symmetry axis is x-x, so the x buckling length and radius are used.
     */
    private double fncFe_E4_3() {
        AddCalcDetails("E4, (E4-3)");
        double Fe, fey, fez, beta, xo, ro_sqrd, h, yo, kLy, r;
        if (mS.Shape().equals("[")) {

            //Shear centre of an equivalent channel
            cSectionProperties sChan = new cSectionProperties();
            // A temporary channel with equal flanges is built only to read its shear centre
            // offset; mS itself is not changed.
            sChan.SetDimensionsByShape("[", mS.Depth(), mS.Bflange(), mS.Tflange(), mS.Bflange(), mS.Tflange(), mS.tweb());
            xo = sChan.ShearCentreChannelMajor();

            //Symmetry is about x-x
            kLy = mLcolx;
            r = mS.rxx();
            AddCalcDetails("Axis of symmetry is x-x");
        } else {
            kLy = mLcoly;
            r = mS.ryy();
            AddCalcDetails("Axis of symmetry is y-y");
            xo = 0;
        }

        //shear centre offset in the y direction
        h = mS.Depth() - mS.Tflange1() / 2 - mS.Tflange2() / 2;
        double bf1Cubed = Math.pow(mS.Bflange1(), 3);
        yo = h * (bf1Cubed / (bf1Cubed + Math.pow(mS.Bflange2(), 3))) + mS.Tflange2() / 2 - mS.xbar();

        ro_sqrd = Math.pow(xo, 2) + Math.pow(yo, 2) + (mS.Ixx() + mS.Iyy()) / mS.Area();
        beta = 1 - ((Math.pow(xo, 2) + Math.pow(yo, 2)) / ro_sqrd);

        // A zero length about the symmetry axis is replaced by 0.01 in. That makes Fey very large,
        // so Fez governs, rather than dividing by zero.
        if (kLy == 0) {
            double kLy_r = 0.01 / r;
            fey = (mPi * mPi * mE_Young) / (kLy_r * kLy_r);
            AddCalcDetails("K.L = 0, so a small value of K.L = 0.01 is assumed");
        } else {
            fey = (mPi * mPi * mE_Young) / ((kLy / r) * (kLy / r));
        }

        // Fez uses mLcolz as the torsional buckling length.
        fez = (mPi * mPi * mE_Young * mS.Iwarping() / (Math.pow(mLcolz, 2)) + mS.Jtorsion() * mGshear) / (mS.Area() * ro_sqrd);

        AddCalcDetails("xo = " + formatDbl(xo * mcvL) + "    ro^2=" + formatDbl(ro_sqrd * mcvA));
        AddCalcDetails("Fey = " + formatDbl(mcvF * fey) + "     Fez=" + formatDbl(mcvF * fez));

        // With beta = 1, the square-root term becomes |Fey - Fez|/(Fey+Fez) and Fe is the smaller
        // of Fey and Fez. For example, Fey = 40 and Fez = 60 give 50*(1 - 0.2) = 40.
        double a = (fey + fez) / (2.0 * beta);
        double b = Math.pow((fey + fez), 2);
        double c = (1.0 - Math.sqrt(1.0 - (4.0 * fey * fez * beta / b)));
        Fe = a * c;
        return Fe;
    }

    private double fncFe_E4_4(double Lz) {
        return (mPi * mPi * mE_Young * mS.Iwarping() / (Math.pow(Lz, 2)) + mS.Jtorsion() * mGshear) / (mS.Ixx() + mS.Iyy());
    }

    private double Chapt_E_E7(double Fcr) {
        AddCalcDetails("\r\nCheck local element compactness to get Ae using E7.");
        double Elocal;
        double Ae;
        double EffectiveArea;
        double E = mE_Young;  //ksi
        Elocal = (E / mFy);
        switch (mS.Shape()) {
            //Flanges of I beams, channels

            case "I":
                Ae = GetAxialCompactness_I(Fcr);
                EffectiveArea = mS.Area() - Ae;
                break;

            case "[":
                Ae = GetAxialCompactness_I(Fcr);
                EffectiveArea = mS.Area() - Ae;
                break;

            //walls of rectangular hollow structural sections
            case "[]":
                Ae = GetAxialCompactness_RHS(Fcr);
                EffectiveArea = mS.Area() - Ae;
                break;

            case "O":
                double Dt = mS.Depth() / mS.tweb();
                // A round tube keeps its full area while D/t <= 0.11 E/Fy, which is 63.8 at Fy =
                // 50. Beyond that the area is Ag(0.038 E/Fy / (D/t) + 2/3); for example D/t = 80
                // gives 0.942 Ag.
                if (Dt <= 0.11 * Elocal) {
                    EffectiveArea = mS.Area();
                    Ae = 0.0;
                } else {
                    EffectiveArea = mS.Area() * (0.038 * Elocal / Dt + 2 / 3.);
                    Ae = 0.0;
                }
                break;

            default:
                EffectiveArea = 0;
                Ae = 0;
                break;
        }

        if (Ae == 0.0) {
            AddCalcDetails("Section not SL in axial compression");
        } else {
            AddCalcDetails("Ag = " + formatDbl( mS.Area() * mcvA) + "   Ae = " + formatDbl( EffectiveArea * mcvA));
        }

        AddCalcDetails("");
        return EffectiveArea;
    }

    /**
     * Returns the area removed by E7 local buckling, not the effective area. Each element's
     * effective width comes from fnc_be_E7_1, and its loss is (b - be) times thickness. I-shape
     * flanges count as two outstands of half width each, channel flanges use the full width, and
     * the web uses the clear height h with tw.
     */
    private double GetAxialCompactness_I(double Fcr) {
        double Aeflange = 0;
        double Aeweb = 0;
        double Ae = 0;
        double be;
        double k, kc;
        double Fy = mFy; //in ksi
        double b = 0;
        double t = 0;
        double E = mE_Young;  //ksi
        double Elocal = (E / Fy);

        AddCalcDetails("Checking E7.1 for I or [.");
        double h = fnc_hwebx();

        if (mS.Shape().equals("I")) {
            // Rolled flanges use k = 0.22 with limit 0.56 sqrt(E/Fy). Built-up flanges use 0.64
            // sqrt(kc E/Fy), with kc from fncKc on the web h/tw.
            k = 0.22;
            if (mS.Fabricated()) {
                kc = 0.64 * Math.sqrt(fncKc(h, mS.tweb()) * Elocal);
            } else {
                kc = 0.56 * Math.sqrt(1.0 * Elocal);
            }

            double lambda, stress;
            // Flange 1
            b = (mS.Bflange1() / 2.0); //outstand
            t = mS.Tflange1();
            lambda = b / t;
            stress = Fcr;

            be = fnc_be_E7_1(k, lambda, kc, stress, b);
            // The factor 2 counts both outstands of one flange.
            Aeflange = (b - be) * 2.0 * t;
            //Flange 2
            b = (mS.Bflange2() / 2.0); //outstand
            t = mS.Tflange2();
            lambda = b / t;
            be = fnc_be_E7_1(k, lambda, kc, stress, b);
            Aeflange = Aeflange + (b - be) * 2.0 * t;
        } else {
            k = 0.22;
            kc = 0.56 * Math.sqrt(Elocal);       //For unstiffened elements
            b = mS.Bflange();
            t = mS.Tflange();
            double lambda = b / t;
            be = fnc_be_E7_1(k, lambda, kc, Fcr, b);
            Aeflange = (b - be) * 2.0 * t;
        }

        if (Aeflange > 0.0) {
            AddCalcDetails("Flange slender in axial compression (E7.)  b = " + formatDbl( b * mcvL) + "     be = " + formatDbl( be * mcvL));
        }

        //NOW CHECK THE WEB
        k = 0.18;
        b = h; //clear height between straight portions of web
        t = mS.tweb();
        kc = 1.49 * Math.sqrt(Elocal);
        be = fnc_be_E7_1(k, b / t, kc, Fcr, b);
        Aeweb = (b - be) * t;

        if (be < b) {
            AddCalcDetails("Web slender in axial compression (E7.)  b = h = " + formatDbl( b * mcvL) + "    be = " + formatDbl( be * mcvL));
        }
        Ae = Aeflange + Aeweb;
        return Ae;
    }

    /**
     * Same pattern for a rectangular tube, with two flanges and two webs. Built-up tubes take
     * depth less two Tflange and width less two tweb, with limit 1.49 sqrt(E/Fy); rolled tubes
     * take both less three tweb, with limit 1.40. k = 0.20 throughout, and the total area lost is
     * returned.
     */
    private double GetAxialCompactness_RHS(double Fcr) {
        double Aeflange = 0;
        double Aeweb = 0;
        double Ae;
        double be = 0;
        double k, kc;
        double E = mE_Young;
        double Elocal = (E / mFy);

        double h, bf;

        AddCalcDetails("Checking TableB4.1a, cases 6 and 8 for HSS (RHS).");

        if (mS.Fabricated()) {
            h = mS.Depth() - mS.Tflange() * 2.0;     //web height
            bf = mS.Bflange() - mS.tweb() * 2.0;    //flange width
            kc = 1.49;
        } else {
            h = mS.Depth() - mS.tweb() * 3.0;     //web height
            bf = mS.Bflange() - mS.tweb() * 3.0;    //flange width
            kc = 1.40;
        }

        k = 0.20;
        kc = kc * Math.sqrt(Elocal);

        be = fnc_be_E7_1(k, bf / mS.Tflange(), kc, Fcr, bf);
        Aeflange = 2.0 * (bf - be) * mS.Tflange();

        if (be < bf) {
            AddCalcDetails("Flange slender in axial compression (E7.)  b = " + formatDbl( bf * mcvL) + "     be = " + formatDbl( be * mcvL));
        }

        be = fnc_be_E7_1(k, h / mS.tweb(), kc, Fcr, h);
        Aeweb = 2.0 * (h - be) * mS.tweb();

        if (be < h) {
            AddCalcDetails("Web slender in axial compression (E7.) b = h = " + formatDbl( h * mcvL) + "    be = " + formatDbl( be * mcvL));
        }

        Ae = Aeflange + Aeweb;
        return Ae;
    }

    /**
     * E3 critical stress. When Fy/Fe <= 2.25 it uses 0.658^(Fy/Fe) Fy, otherwise 0.877 Fe. For Fy
     * = 50, Fe = 40 gives 0.658^1.25*50 = 29.6 ksi, while Fe = 20 gives Fy/Fe = 2.5 and 17.5 ksi.
     * Logs the equation used on each call.
     */
    private double fncFcr(double Fe) {
        double Fcr;
        if ((mFy / Fe) <= 2.25) {
            Fcr = Math.pow(.658, (mFy / Fe)) * mFy;
            AddCalcDetails("Fcr using (E3-2)");
        } else {
            Fcr = .877 * Fe;
            AddCalcDetails("Fcr using (E3-3)");
        }

        return Fcr;
    }

    /**
     * E7 effective width, with k as c1 and lambda_limit as lambda_r. The element is fully
     * effective when b/t <= lambda_r sqrt(Fy/Fcr). Otherwise Fel/Fcr = (c2 lambda_r/(b/t))^2
     * Fy/Fcr and be = b (1 - c1 sqrt(Fel/Fcr)) sqrt(Fel/Fcr). c2 is 1.49 for k = 0.22, 1.31 for
     * 0.18 and 1.38 for 0.20.
     */
    private double fnc_be_E7_1(double k, double slendernessRatio, double lambda_limit, double Fcr, double b) {
        double be;

        //c2 from c1 = k
        double c2 = (1.0 - Math.sqrt(1.0 - 4.0 * k)) / (k * 2);
        // A buckling stress below Fy raises this limit, so a lower Fcr makes elements less likely
        // to be reduced; with Fcr = Fy it equals lambda_limit.
        double Fl = Math.sqrt(mFy / Fcr) * lambda_limit;

        //If slendernessRatio <= Fl, the element is not slender and b is returned
        if (slendernessRatio <= Fl) {
            be = b;
        }
        else {
            //F = Fel / Fcr
            double F = Math.pow(c2 * lambda_limit / slendernessRatio, 2) * mFy / Fcr;
            be = Math.sqrt(F) * ((1.0 - Math.sqrt(F) * k) * b);
        }

        return be;
    }

    /** Chapter F flexure, x-x and y-y axes ***************************************************/
    private void Chapt_F() {
        // Must run first, because it clears and sets the compactness flags the branches below
        // test.
        Chapt_B();

        AddCalcDetails("Chapter F Flexure");

        double[] FlexV;
        double Mflx;
        double Mltb;
        double Mflb;
        double Mtfy;

        if (mS.Shape().equals("I") || mS.Shape().equals("[")) {
            if (mS.IsSingleSymmetricI() == true)
            {
                if (!mWebXisSL) {
                    FlexV = F4_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];
                    Mflb = FlexV[3];
                    Mtfy = FlexV[4];
                } else //the web is SL
                {
                    FlexV = F5_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];
                    Mflb = FlexV[3];
                    Mtfy = FlexV[4];
                }

                //Return value is controlled by smallest value
                mMnx = Math.min(Math.min(Mflx, Mltb), Math.min(Mflb, Mtfy));

            } else {
                if (mFlangeXisC & mWebXisC) //compact sections not subject to FLB or WLB
                {
                    FlexV = F2_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];

                    //Return value is controlled by smallest value
                    mMnx = Math.min(Mflx, Mltb);

                } else if ((mFlangeXisNC | mFlangeXisSL) & mWebXisC) {
                    FlexV = F3_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];

                    //Return value is controlled by smallest value
                    mMnx = Math.min(Mflx, Mltb);

                } else if ((mWebXisC | mWebXisNC) & (mFlangeXisC | mFlangeXisNC | mFlangeXisSL)) {
                    FlexV = F4_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];
                    Mflb = FlexV[3];
                    Mtfy = FlexV[4];

                    //Return value is controlled by smallest value
                    mMnx = Math.min(Math.min(Mflx, Mltb), Math.min(Mflb, Mtfy));

                } else if ((mFlangeXisC | mFlangeXisNC | mFlangeXisSL) & mWebXisSL) {
                    //slender web
                    FlexV = F5_();
                    Mflx = FlexV[1];
                    Mltb = FlexV[2];
                    Mflb = FlexV[3];
                    Mtfy = FlexV[4];

                    //Return value is controlled by smallest value
                    mMnx = Math.min(Math.min(Mflx, Mltb), Math.min(Mflb, Mtfy));
                }
            }

            //minor axis
            FlexV = F6_();
            Mflx = FlexV[1];
            Mltb = FlexV[2];
            mMny = Math.min(Mflx, Mltb);

        } else if (mS.Shape().equals("[]")) {
            //Strength X
            FlexV = F7_("X");
            double Myx = FlexV[1];
            double FLB = FlexV[2];
            double WLB = FlexV[3];
            //Return value is controlled by smallest value
            mMnx = Math.min(Math.min(Myx, FLB), WLB);

            // F7.2 - Strength Y
            FlexV = F7_("Y");
            double Myy = FlexV[1];
            double FLB_y = FlexV[2];
            double WLB_y = FlexV[3];
            //Return value is controlled by smallest value
            mMny = Math.min(Math.min(Myy, FLB_y), WLB_y);
        } else if (mS.Shape().equals("O")) {
            //Strength X
            FlexV = F8_();
            double Myx = FlexV[1];
            double FLB = FlexV[2];

            //Return value is controlled by smallest value
            mMnx = Math.min(Myx, FLB);

            // Strength Y
            mMny = mMnx;
        }

        String PhiEquation;
        String PhiEquationY;

        // For example, Mn = 2000 kip-in gives 1800 kip-in for LRFD or 1197.6 kip-in for ASD.
        if (mIsLRFD) {
            mMnx_cap = mPhi_b * mMnx;
            PhiEquation = uniPhi + "(b).Mnx  = Mcx = ";
            mMny_cap = mPhi_b * mMny;
            PhiEquationY = uniPhi + "(b).Mny  = Mcy = ";
        } else {
            mMnx_cap = mMnx / mOmega_b;
            PhiEquation = "Mnx/" + uniOmega + "(b) = Mcx = ";
            mMny_cap = mMny / mOmega_b;
            PhiEquationY = "Mny/" + uniOmega + "(b) = Mcy = ";
        }

        AddCalcDetails("\nMnx = " + formatDbl( mMnx * mcvM));
        AddCalcDetails(PhiEquation + formatDbl( mMnx_cap * mcvM) + "\n");
        AddCalcDetails("Mny = " + formatDbl( mMny * mcvM));
        AddCalcDetails(PhiEquationY + formatDbl( mMny_cap * mcvM) + "\n");
    }

    private double[] F2_() {
        //F2.1 Yield Moment X
        double[] a = new double[5];
        AddCalcDetails("Using F2.");
        double Mny = mFy * mS.Sxx(); //Plastic moment
        AddCalcDetails("Mn Yield (F2-1) = " + formatDbl( Mny * mcvM));

        double Mltb;
        if (mLb == 0.0) {
            mChaptF_eqn = "F2-1";
            Mltb = Mny;
            AddCalcDetails("Lb=0, LTB not considered");
        } else {
            Mltb = F2_2();
        }
        a[1] = Mny;
        a[2] = Mltb;
        return a;
    }

    /**
     * F2.2 LTB for compact I's and channels, with Lp from F2-5 and Lr from F2-6. The result is Mp
     * when Lb <= Lp, a Cb-scaled linear drop toward 0.7 Fy Sx between Lp and Lr (F2-2), and Fcr Sx
     * beyond Lr (F2-3), each capped at Mp. Also sets mLp, mLr and mChaptF_eqn.
     */
    private double F2_2() {
        //F2.2 lateral-torsional buckling
        AddCalcDetails("Using F2.2");
        double Mp = mFy * mS.Sxx();
        mLp = fncLpF2_5();
        // Depth less one flange thickness, which is the distance between flange centroids when the
        // flanges are equal.
        double ho = mS.Depth() - mS.Tflange();
        double rts = Math.sqrt(Math.sqrt(mS.Iyy() * mS.Iwarping()) / mS.Zxx());
        double c;
        if (mS.Shape().equals("I")) {
            c = 1.0;
        } else if (mS.Shape().equals("[")) {
            c = ho / 2.0 * Math.sqrt(mS.Iyy() / mS.Iwarping());
        } else {
            c = 0.0;
        }
        double LrFactor = 1.95 * rts * mE_Young / (mFy * 0.7);
        double Jc = mS.Jtorsion() * c / (mS.Zxx() * ho);
        // F2-6 with Jc already divided by Sx ho: Lr = 1.95 rts E/(0.7 Fy) sqrt(Jc + sqrt(Jc^2 +
        // 6.76 (0.7 Fy/E)^2)).
        mLr = Math.sqrt(Jc + Math.sqrt(Math.pow(Jc, 2.0) + Math.pow(mFy * 0.7 / mE_Young, 2.0) * 6.76)) * LrFactor; //F2-6

        double Fcr;
        if (mLb == 0.0) {
            Fcr = mFy;
            mChaptF_eqn = "F2-0";
        } else {
            double Fe = mCb * Math.pow(mPi, 2.0) * mE_Young / Math.pow(mLb / rts, 2.0);
            // F2-4: Fcr = Cb pi^2 E / (Lb/rts)^2 times sqrt(1 + 0.078 (J c/(Sx ho)) (Lb/rts)^2).
            Fcr = Math.sqrt(mS.Jtorsion() * 0.078 * c / (mS.Zxx() * ho) * Math.pow(mLb / rts, 2.0) + 1.0) * Fe; //F2-4
        }
        AddCalcDetails("F2.2");
        AddCalcDetails("Lp = " + formatDbl( mLp * mcvL));
        AddCalcDetails("Lr = " + formatDbl( mLr * mcvL));

        String eqn;
        if (mLb <= mLp) {
            eqn = null;
        } else if ((mLp < mLb) & (mLb <= mLr)) {
            double Mdiff = Mp - mFy * 0.7 * mS.Zxx();
            // For example, Mp = 5000, 0.7 Fy Sx = 3000, Lp = 100, Lr = 300, Lb = 200 and Cb = 1
            // give 5000 - 2000*0.5 = 4000 kip-in.
            double Mn = mCb * (Mp - Mdiff * (mLb - mLp) / (mLr - mLp));
            AddCalcDetails("F2.2(b) Mn = " + formatDbl( Mn * mcvM));
            Mp = Math.min(Mn, Mp);
            AddCalcDetails("Mn used = " + formatDbl( Mp * mcvM));
            eqn = "F2-2";
        } else {
            double Mn = mS.Zxx() * Fcr;
            AddCalcDetails("Fcr = " + formatDbl( Fcr * mcvF));
            AddCalcDetails("F2.2(c) Mn = " + formatDbl( Mn * mcvM));
            Mp = Math.min(Mn, Mp);
            AddCalcDetails("Mn used = " + formatDbl( Mp * mcvM));
            eqn = "F2-3";
        }

        // When Lb <= Lp the label is set to F2-1, so the report shows no LTB reduction.
        if (mLb <= mLp) {
            AddCalcDetails("Lb<=Lp, LTB not considered");
            eqn = "F2-1";
        } else {
            AddCalcDetails("Mnx LTB = " + formatDbl( Mp * mcvM) + "    " + eqn);
        }
        mChaptF_eqn = eqn;
        return Mp;
    }

    /**
     * F2-5: Lp = 1.76 ry sqrt(E/Fy). For ry = 2 in and Fy = 50 that is 84.8 in.
     */
    private double fncLpF2_5() {
        return mS.ryy() * 1.76 * msqrE_Fy;
    }

    private double[] F3_() {

        double[] a = new double[5];

        double Mny = 0;
        double lambda;
        double lambda_r;
        double lambda_p;
        double Mf;
        String eqn;
        double Mltb;

        AddCalcDetails("F3.");
        AddCalcDetails("LTB, uses (F2-2).");

        if (mLb <= fncLpF2_5()) {
            AddCalcDetails("Lb<=Lp, LTB not considered");
            Mltb = mS.Sxx() * mFy;
        } else {
            Mltb = F2_2();
        }

        AddCalcDetails("FLB");
        Mny = mS.Sxx() * mFy;
        // Slenderness uses half the flange width, bf/(2 tf).
        lambda = mS.Bflange() * 0.5 / mS.Tflange();
        lambda_p = fncLambda10_11_p();
        lambda_r = fncLambda10_11_r();

        if (mFlangeXisNC) {
            // For example, lambda halfway between the two limits gives Mp minus half of (Mp - 0.7
            // Fy Sx).
            Mf = Mny - (Mny - mFy * 0.7 * mS.Zxx()) * (lambda - lambda_p) / (lambda_r - lambda_p);
            eqn = "F3-1";
        }
        else if (mFlangeXisSL) {
            double Kc = fncKc(fnc_hwebx(), mS.tweb());
            Mf = Kc * 26100.0 * mS.Zxx() / Math.pow(lambda, 2.0); //F3-2
            eqn = "F3-2";
        }
        else
            {
             Mf = 0.0;
             eqn = null;
            }

        AddCalcDetails("MnxFLB = " + formatDbl( Mf * mcvM));

        if (Mltb < Mf) {
            mChaptF_eqn = null;
        } else {
            mChaptF_eqn = eqn;
        }

        a[1] = Mltb;
        a[2] = Mf;

        return a;
    }

    private double[] F4_()
    //Singly symmetric I's, and I's and C's with noncompact webs
    {
        double[] a = new double[5];
        double Mny;
        double Mltb;
        double Mtfy;
        double Mp, Fl;
        double hc, ho, h, J, D, Sc, St, Aft, rt, Iyc;
        double bfc;
        double tfc;
        double lambda_p, lambda_r;
        String eqn;

        // CompressionFlangeIs() = 1 means flange 1 (top) is in compression. Sc and St are the
        // elastic moduli to the compression and tension faces, and hc comes from the section
        // object.
        if (mS.CompressionFlangeIs() == 1) {
            Sc = mS.ZmajorTop();
            St = mS.ZmajorBot();
            Aft = mS.Bflange1() * mS.Tflange1();
            bfc = mS.Bflange1(); //top flange compressed
            tfc = mS.Tflange1();
            hc = mS.AISC2005_hc1();
        } else {
            Sc = mS.ZmajorBot();
            St = mS.ZmajorTop();
            Aft = mS.Bflange2() * mS.Tflange2();
            bfc = mS.Bflange2(); //bottom flange compressed
            tfc = mS.Tflange2();
            hc = mS.AISC2005_hc2();
        }

        Iyc = Math.pow(bfc, 3.0) * tfc / 12; // I compression flange about y-y

        Fl = fncFL(St, Sc);
        AddCalcDetails("F4.");

        //----------------------
        AddCalcDetails("Compression flange yield");
        double Myc = mFy * Sc;
        double Mpc = mS.Sxx() * mFy;
        // Mp is capped at 1.6 Fy Sc.
        Mp = Math.min(Mpc, mFy * (1.6 * Sc));

        double rpc;
        double lambda_pw;
        double lambda_rw;

        double RATIOw = hc / mS.tweb();
        if (mS.IsSingleSymmetricI() == true) {
            lambda_pw = fncLambda16_pw();
            lambda_rw = fncLambda16_rw();
        } else {
            lambda_pw = fncLambda15_pw();
            lambda_rw = fncLambda15_rw();
        }

        AddCalcDetails("Myc = " + formatDbl( Myc * mcvM) + "     Mp = " + formatDbl( Mp * mcvM));

        // Rpc is Mp/Myc for webs at or below lambda_pw, then drops linearly toward 1.0 at
        // lambda_rw, and is never above Mp/Myc. For example, Mp/Myc = 1.2 with hc/tw halfway
        // between the limits gives 1.2 - 0.2*0.5 = 1.1.
        if ((hc / mS.tweb()) <= lambda_pw) {
            rpc = Mp / Myc;
        } else {
            rpc = Mp / Myc - (Mp / Myc - 1) * (RATIOw - lambda_pw) / (lambda_rw - lambda_pw);
            AddCalcDetails("Rpc = " + formatDbl( rpc));
            if (rpc > Mp / Myc) {
                rpc = Mp / Myc;
            }
            AddCalcDetails("Rpc used = " + formatDbl( rpc));
        }

        Mny = rpc * Myc;
        mChaptF_eqn = "F4-1";
        AddCalcDetails("Mnx yield (F4-1) = " + formatDbl( Mny * mcvM));

        //----------------------
        AddCalcDetails("LTB F4.2");
        h = mS.Depth();
        ho = h - (mS.Tflange1() + mS.Tflange2()) / 2.0;
        double hw = fnc_hwebx();

        // Radius of gyration of the compression flange plus part of the compressed web: rt = bfc /
        // sqrt(12 (ho/d + aw h^2/(6 ho d))), with aw = hc tw / (bfc tfc).
        rt = bfc / Math.sqrt((ho / h + mS.tweb() * hc / Aft * Math.pow(hw, 2.0) / (6.0 * ho * h)) * 12.0);

        mLp = 1.1 * rt * msqrE_Fy;
        J = mS.Jtorsion();
        D = Sc * ho;
        double ANSW = Math.sqrt(J / D);
        double FlSc = Fl * Sc;
        // Lr from FL Sxc, with sqrt(J/(Sxc ho)) factored out of the bracket.
        mLr = 1.95 * rt * mE_Young / Fl * ANSW * Math.sqrt(Math.sqrt(Math.pow(ho * FlSc / (mS.Jtorsion() * mE_Young), 2.0) * 6.76 + 1.0) + 1.0);

        AddCalcDetails("rt = " + formatDbl( rt * mcvL));
        AddCalcDetails("Lr = " + formatDbl( mLr * mcvL));
        AddCalcDetails("Lp = " + formatDbl( mLp * mcvL));

        if (mLb <= mLp) {
            AddCalcDetails("Lb<=Lp, LTB not considered");
            Mltb = Mny;
            eqn = null;
        } else if (mLb <= mLr) {
            //F4-2 Inelastic LTB
            Mltb = mCb * (Mny - (Mny - FlSc) * (mLb - mLp) / (mLr - mLp));
            AddCalcDetails("Mn LTB = " + formatDbl( Mltb * mcvM));
            if (Mltb > Mny) {
                Mltb = Mny;
            }
            AddCalcDetails("Mn LTB used = (F4-2) =" + formatDbl( Mltb * mcvM));
            eqn = "F4-2";

        } else {
            //J is taken as zero when Iyc/Iy < 0.23
            if (Iyc / mS.Iminor() < 0.23) {
                J = 0.0;
            } else {
                J = mS.Jtorsion();
            }

            // F4-3 elastic buckling stress times Sxc, capped at Rpc Myc.
            Mltb = mCb * Math.pow(mPi, 2.0) * mE_Young / Math.pow(mLb / rt, 2.0) * Math.sqrt(J * 0.078 / D * Math.pow(mLb / rt, 2.0) + 1.0) * Sc;
            AddCalcDetails("Mn LTB = " + formatDbl( Mltb * mcvM));
            if (Mltb > Mny) {
                Mltb = Mny;
            }
            AddCalcDetails("Mn LTB used = (F4-3) =" + formatDbl( Mltb * mcvM));
            eqn = "F4-3";
        }

        mChaptF_eqn = "F4-1"; //default
        double Mnx_min;

        // LTB becomes the running minimum only when Lb > Lp and Mltb < Rpc Myc.
        if (mLb <= mLp || !(Mltb < Mny)) {
            Mnx_min = Mny;
        }
        else {
            mChaptF_eqn = eqn;
            Mnx_min = Mltb;
        }

        //----------------------
        //FLB, F4-12/F4-13
        double lambdaFLB = 0.5 * bfc / tfc;
        lambda_p = fncLambda10_11_p();
        lambda_r = fncLambda10_11_r(Fl);
        String eqnFLB;
        double MnxFLB;

        if (mFlangeXisC == true) {
            MnxFLB = Mny;
            eqnFLB = null;
        } else if (mFlangeXisNC) {
            MnxFLB = Mny - (Mny - Fl * mS.Zxx()) * (lambdaFLB - lambda_p) / (lambda_r - lambda_p);
            eqnFLB = "F4-12";
        } else if (mFlangeXisSL) {
            double Kc = fncKc(hw, mS.tweb());
            MnxFLB = (Kc * 26100 * Sc / (Math.pow(lambdaFLB, 2.0)));   //F4-13
            eqnFLB = "F4-13";
        } else {
            MnxFLB = 0.0;
            eqnFLB = null;
        }

        if (mFlangeXisC) {
            AddCalcDetails("Flange is compact, FLB not considered");
        } else {
            AddCalcDetails("Mnx FLB = " + formatDbl( MnxFLB * mcvM) + "    " + eqnFLB);
        }

        if (mFlangeXisC == false) {
            if (MnxFLB < Mnx_min) {
                mChaptF_eqn = eqnFLB;
                Mnx_min = MnxFLB;
            }
        }

        //----------------------
        //Tension flange yielding F4.4
        if (St >= Sc) {
            //tension flange yielding not applicable
            AddCalcDetails("F4.4. Sxt >= Sxc. Tension flange yielding not considered");
            Mtfy = Mny;
            eqn = null;
        } else {
            AddCalcDetails("Tension flange yielding F4.4");
            double rpt;
            double Myt = mFy * St;
            AddCalcDetails("Myt = " + formatDbl( Myt * mcvM));
            if ((hc / mS.tweb()) <= lambda_pw) {
                rpt = Mp / Myt;
            } else {
                rpt = Mp / Myt - (Mp / Myt - 1.0) * (RATIOw - lambda_pw) / (lambda_rw - lambda_pw);
                AddCalcDetails(" hc/tw>lam_pw, Rpt = " + rpt);
                AddCalcDetails("Rpt used = " + formatDbl( rpt));
            }
            Mtfy = rpt * Myt;
            eqn = "F4-14";
            AddCalcDetails("Mnx TFY = " + formatDbl( Mtfy * mcvM) + "    F4-14");
        }

        if (!(St >= Sc) && Mtfy < Mnx_min) {
            mChaptF_eqn = eqn; //tension flange yield governs
        }

        a[1] = Mny;
        a[2] = Mltb;
        a[3] = MnxFLB;
        a[4] = Mtfy;

        return a;
    }

    private double fncFL(double Seff) {
        return fncFL(Seff, 1);
    }

    /**
     * A ratio of 1 gives FL = 0.7 Fy, used for doubly symmetric sections.
     */
    private double fncFL() {
        return fncFL(1.0, 1.0);
    }

    /**
     * FL is Fy times St/Sc, kept between 0.5 Fy and 0.7 Fy. At Fy = 50, a ratio of 0.8 gives 35
     * ksi, 0.6 gives 30 ksi and 0.4 gives 25 ksi.
     */
    private double fncFL(double ST, double SC) {
        double FL;
        double a = .7;
        double b = .5;

        double r = (ST / (SC));
        if (r >= a) {
            FL = mFy * a;
        } else if (r <= b) {
            FL = mFy * b;
        } else {
            FL = r * mFy;
        }
        return FL;
    }

    private double[] F5_() {
        //----------------------
        //Doubly and singly symmetric I's with slender webs
        double[] a = new double[5];
        double hc, Aft, tf, bf, St, Sc, Mnx, MnxLTB, Mnx_tfy, MnxFLB;
        double lambda, lambda_p, lambda_r, aw, RATIOG, RPG;
        double E = mE_Young; // ksi
        double Cb = mCb;
        String eqn;

        double Lb = mLb;

        if (mS.CompressionFlangeIs() == 1) {
            Sc = mS.ZmajorTop();
            St = mS.ZmajorBot();
            Aft = mS.Bflange1() * mS.Tflange1();
            bf = mS.Bflange1(); //top flange compressed
            tf = mS.Tflange1();
            hc = mS.AISC2005_hc1();
        } else {
            Sc = mS.ZmajorBot();
            St = mS.ZmajorTop();
            Aft = mS.Bflange2() * mS.Tflange2(); //bottom flange compressed
            bf = mS.Bflange2();
            tf = mS.Tflange2();
            hc = mS.AISC2005_hc2();
        }

        AddCalcDetails("F5.");

        //Rpg, F5-6
        aw = mS.tweb() * hc / Aft;
        if (aw > 10) {
            aw = 10;
        }
        RATIOG = aw / (300.0 * aw + 1200.0);
        RPG = 1.0 - RATIOG * (hc / mS.tweb() - 5.7 * msqrE_Fy);
        AddCalcDetails("Rpg calc = " + formatDbl( RPG));

        if (RPG > 1) {
            RPG = 1.0;
        }
        AddCalcDetails("Rpg used = " + formatDbl( RPG));

        double Mny = mFy * RPG * Sc;   //F5-1
        AddCalcDetails("Mnx Yield = " + formatDbl( Mny * mcvM));

        //LTB, compression flange
        double h = mS.Depth();
        double ho = h - (mS.Tflange1() + mS.Tflange2()) / 2.0;
        double hw = fnc_hwebx();
        double rt = bf / Math.sqrt((ho / h + hc * mS.tweb() / Aft * Math.pow(hw, 2.0) / (ho * 6.0 * h)) * 12.0);
        double Fcr_inelastic;
        mLp = 1.1 * rt * msqrE_Fy;
        // F5-5: Lr = pi rt sqrt(E / 0.7 Fy).
        mLr = rt * mPi * Math.sqrt(E / (mFy * 0.7));

        AddCalcDetails("rt = " + formatDbl( rt * mcvL));
        AddCalcDetails("Lp = " + formatDbl( mLp * mcvL));
        AddCalcDetails("Lr = " + formatDbl( mLr * mcvL));
        if (Lb <= mLp) {
            Fcr_inelastic = mFy;
            AddCalcDetails("Lb<=Lp, LTB not considered");
            eqn = null;
        } else if (Lb <= mLr) {
            // Between Lp and Lr, Fcr drops linearly by up to 0.3 Fy, scaled by Cb and capped at
            // Fy. Beyond Lr the elastic value Cb pi^2 E/(Lb/rt)^2 is used, also capped at Fy.
            Fcr_inelastic = Cb * (mFy - mFy * 0.3 * (Lb - mLp) / (mLr - mLp));
            if (Fcr_inelastic > mFy) {
                Fcr_inelastic = mFy;
            }
            eqn = "F5-3";
        } else if (Lb > mLr) {
            double Fecr = Cb * Math.pow(mPi, 2.0) * E / Math.pow(Lb / rt, 2.0);
            Fcr_inelastic = Math.min(Fecr, mFy);
            eqn = "F5-4";
        } else {
            Fcr_inelastic = 0.0;
            eqn = null;
        }

        MnxLTB = RPG * Fcr_inelastic * Sc;
        if (Lb > mLp) {
            AddCalcDetails("Mnx LTB = " + formatDbl( MnxLTB * mcvM) + "    " + eqn);
        }

        mChaptF_eqn = "F5-1";
        if (Lb <= mLp) {
            Mnx = Mny;
        } else {
            if (MnxLTB < Mny) {
                mChaptF_eqn = eqn;
            }
            mChaptF_eqn = eqn;
            Mnx = MnxLTB;
        }

        //----------------------
        //F5-7, F5-8, F5-9. FLB
        lambda = 0.5 * bf / tf;
        lambda_p = fncLambda10_11_p();
        lambda_r = fncLambda10_11_r(fncFL(St, Sc));
        double FcrFLB; //critical stress for FLB

        if (mFlangeXisC) {
            FcrFLB = mFy;
            eqn = "F5-07";

        } else if (mFlangeXisNC) {
            // For a noncompact flange, Fcr drops linearly by 0.3 Fy across the noncompact range.
            FcrFLB = mFy - (0.3 * mFy) * (lambda - lambda_p) / (lambda_r - lambda_p);
            eqn = "F5-8";

        } else if (mFlangeXisSL) {
            double Kc = fncKc(hw, mS.tweb());
            FcrFLB = Kc * 26100.0 / Math.pow(lambda, 2.0);
            eqn = "F5-9";
        } else {
            FcrFLB = Fcr_inelastic;
            eqn = null;
        }

        MnxFLB = RPG * FcrFLB * Sc;

        if (mFlangeXisC) {
            AddCalcDetails("Flange is compact, FLB not considered");
        } else {
            AddCalcDetails("Mnx FLB = " + formatDbl( MnxFLB * mcvM) + "    " + eqn);
            if (MnxFLB < Mnx) {
                mChaptF_eqn = eqn;
            }
        }
        //----------------------
        //F5-10 (TFY)
        if (St >= Sc) {
            //F5-10 not applicable
            AddCalcDetails("Sxt >= Sxc. Tension flange yielding not considered");
            Mnx_tfy = Mny;
        } else {
            AddCalcDetails("Tension flange yielding F5.10");
            Mnx_tfy = mFy * St;
            eqn = "F5-10";
            AddCalcDetails("Mnx TFY = " + formatDbl( Mnx_tfy * mcvM));
            if (Mnx_tfy < Mnx) {
                mChaptF_eqn = eqn;
            }
        }
        a[1] = Mny;
        a[2] = MnxLTB;
        a[3] = MnxFLB;
        a[4] = Mnx_tfy;
        return a;
    }

    /**
     * Minor-axis flexure of I's and channels. Slot 1 is yield, Fy Syy capped at 1.6 Fy Zyy. Slot 2
     * is flange local buckling: yield for compact flanges, interpolation to 0.7 Fy Zyy for
     * noncompact (F6-2), and 0.69 E Zyy / lambda^2, written 20010/lambda^2, for slender (F6-3).
     */
    private double[] F6_() {
        //F6, minor axis bending of I's and channels
        double[] a = new double[5];
        double Mny;
        double lam_;

        AddCalcDetails("F6. minor axis bending");

        Mny = mFy * mS.Syy();
        AddCalcDetails("Mny yield (Fy*Plastic mod (y-y)) = " + formatDbl( Mny * mcvM));
        AddCalcDetails("1.6*Fy*Elastic mod (y-y) = " + formatDbl( mFy * 1.6 * mS.Zyy() * mcvM));
        if (Mny > mFy * 1.6 * mS.Zyy()) {
            Mny = mFy * 1.6 * mS.Zyy();
        }
        AddCalcDetails("Mny yield used = " + formatDbl( Mny * mcvM));

        //local buckling of flanges
        if (mS.Shape().equals("I")) {
            double BigLambda_f1 = (mS.Bflange1() / 2.0) / mS.Tflange1();
            double BigLambda_f2 = (mS.Bflange2() / 2.0) / mS.Tflange2();
            if (BigLambda_f1 > BigLambda_f2)
            {
                lam_ = BigLambda_f1;
            } else {
                lam_ = BigLambda_f2;
            }

        } else {
            lam_ = mS.Bflange1() / mS.Tflange1();
        }

        double lam_p_ = fncLambda10_11_p();
        double lam_r_ = fncLambda10_11_r();

        AddCalcDetails(unilambda + " = " + formatDbl( lam_));
        AddCalcDetails(unilambda + ".pf = " + formatDbl( lam_p_));
        AddCalcDetails(unilambda + ".rf = " + formatDbl( lam_r_));

        String mnyflb_eqn = null;
        double MnyFLB;
        if (mFlangeYisC) {
            MnyFLB = Mny;

        } else if (mFlangeYisNC) {
            MnyFLB = Mny - (Mny - mFy * 0.7 * mS.Zyy()) * (lam_ - lam_p_) / (lam_r_ - lam_p_);
            mnyflb_eqn = "F6-2";

        } else if (mFlangeYIsSL) {
            double k = 20010.0 / Math.pow(lam_, 2.0);
            MnyFLB = mS.Zyy() * k;
            mnyflb_eqn = "F6-3";

        } else {
            MnyFLB = 0.0;
        }

        if (mFlangeYisC) {
            AddCalcDetails("flange is compact, FLB not considered, use (F6-1)");
            mChaptF_eqnY = "F6-1";

        } else {
            AddCalcDetails("Mny FLB = " + formatDbl( MnyFLB * mcvM) + "    " + mnyflb_eqn);
            if (MnyFLB < Mny) {
                mChaptF_eqnY = mnyflb_eqn;
            }
        }

        a[1] = Mny;
        a[2] = MnyFLB;
        return a;
    }

    /**
     * Rectangular tube flexure about the axis named by w ("X" or "Y", any case). For Y the roles
     * swap: the walls along Depth act as flanges and the Bflange walls as webs. Slot 1 is Mp from
     * the plastic modulus, slot 2 flange local buckling and slot 3 web local buckling, with
     * formulas chosen by the flags from GetFlexuralCompactness_RHS.
     */
    private double[] F7_(String w) {
        double[] a = new double[5];
        //F7. Flexure of RHS about either x or y: flange local buckling (FLB) and web local buckling (WLB)
        double Ret, Sef, Sp, bfv, hw, Mp, MnLFB, t, tw, MnLWB, MnMin;
        String eqn = "F7-1";
        AddCalcDetails("F7. Flexure axis is " + w);

        boolean bool_F7isCompact = false;
        boolean bool_F7notCompact;
        boolean bool_F7isSlender;
        boolean bool_F7webC;
        boolean bool_F7webNC;
        boolean bool_F7webSL;

        if (w.toUpperCase().equals("X")) {

            Sp = mS.Sxx();
            Sef = mS.Zxx();
            Ret = mS.EffZxx();

            if (mS.Fabricated() == true) {
                bfv = mS.Bflange() - 2 * mS.tweb();    //flange width
                hw = mS.Depth() - 2 * mS.Tflange();     //web height
            } else {
                bfv = mS.Bflange() - 3 * mS.tweb();
                hw = mS.Depth() - 3 * mS.Tflange();
            }

            t = mS.Tflange();
            tw = mS.tweb();

            bool_F7isCompact = mFlangeXisC;
            bool_F7notCompact = mFlangeXisNC;
            bool_F7isSlender = mFlangeXisSL;
            bool_F7webC = mWebXisC;
            bool_F7webNC = mWebXisNC;
            bool_F7webSL = mWebXisSL;
        }

        else if (w.toUpperCase().equals("Y")) {

            Sp = mS.Syy();
            Sef = mS.Zyy();
            Ret = mS.EffZyy();

            if (mS.Fabricated() == true) {
                bfv = mS.Depth() - 2 * mS.Tflange();    //flange width
                hw = mS.Bflange() - 2 * mS.tweb();     //web height
            } else {
                bfv = mS.Depth() - 3 * mS.Tflange();
                hw = mS.Bflange() - 3 * mS.tweb();
            }

            t = mS.tweb();
            tw = mS.Tflange();
            bool_F7isCompact = mFlangeYisC;
            bool_F7notCompact = mFlangeYisNC;
            bool_F7isSlender = mFlangeYIsSL;
            bool_F7webC = mWebYisC;
            bool_F7webNC = mWebYisNC;
            bool_F7webSL = mWebYisSL;
        } else {
            Sp = 0.0;
            Sef = 0.0;
            Ret = 0.0;
            bfv = 0.0;
            hw = 0.0;
            t = 0.0;
            tw = 0.0;
            bool_F7notCompact = false;
            bool_F7isSlender = false;
            bool_F7webC = false;
            bool_F7webNC = false;
            bool_F7webSL = false;
        }

        Mp = Sp * mFy; //F7-1

        // With a compact flange and web, both local buckling slots hold Mp and the label is F7-1.
        if (bool_F7isCompact & bool_F7webC) {
            AddCalcDetails("Section is compact, FLB and WLB are not considered");
            if (w.toUpperCase().equals("X")) {
                mChaptF_eqn = "F7-1";
            } else if (w.toUpperCase().equals("Y")) {
                mChaptF_eqnY = "F7-1";
            }
            MnLFB = Mp;
            MnLWB = Mp;

        } else {
            //(F7-2), (F7-3). FLB
            if (bool_F7isCompact) {
                //FLB does not apply
                MnLFB = Mp;
            } else if (bool_F7notCompact) {
                // F7-2: Mp - (Mp - Fy S)(3.57 (b/t) sqrt(Fy/E) - 4.0), capped at Mp. At b/t = 30
                // and Fy = 50 the bracket is 0.448 of the difference.
                MnLFB = Mp - (Mp - mFy * Sef) * (bfv * 3.57 / t * Math.sqrt(mFy / mE_Young) - 4.0);
                if (MnLFB > Mp) {
                    MnLFB = Mp;
                }
                eqn = "F7-2";

            } else if (bool_F7isSlender) {
                // Slender flanges use the effective modulus stored in mS by Zeff_RHS during
                // Chapt_B.
                MnLFB = mFy * Ret;  //F7-3, effective section modulus
                eqn = "F7-3";
            } else {
                MnLFB = 0.0;
            }

            if (bool_F7isCompact) {
                AddCalcDetails("Flange is compact, FLB not applied");
                eqn = "F7-1";
                MnMin = Mp;
            } else if (MnLFB < Mp) {
                MnMin = MnLFB;
            } else {
                eqn = "F7-1";
                MnMin = Mp;
            }

            //(F7-5). WLB
            if (bool_F7webC) {
                //WLB does not apply
                MnLWB = Mp;
            } else if (bool_F7webNC) {
                // F7-5 web term: 0.305 (h/tw) sqrt(Fy/E) - 0.738, capped at Mp. A slender web
                // leaves MnLWB at 0 with an error line, so the minimum in Chapt_F becomes zero.
                MnLWB = Mp - (Mp - Sef * mFy) * (hw * 0.305 / tw * Math.sqrt(mFy / mE_Young) - 0.738);
                if (MnLWB > Mp) {
                    MnLWB = Mp;
                }
            } else {
                if (bool_F7webSL) {
                    AddError("cAISC2010, F7, WLB. Web is SL.");
                } else {
                    AddError("cAISC2010, fall through in F7, FLB");
                }
                MnLWB = 0.0;
            }

            if (bool_F7webC) {
                AddCalcDetails("Web is compact, FLB not applied");
            } else if (MnLWB < MnMin) {
                eqn = "F7-5";
            }

            if (w.toUpperCase().equals("X")) {
                mChaptF_eqn = eqn;
            } else if (w.toUpperCase().equals("Y")) {
                mChaptF_eqnY = eqn;
            }
        }

        a[1] = Mp;
        a[2] = MnLFB;
        a[3] = MnLWB;

        return a;
    }

    /**
     * Round HSS. Slot 1 is yield Fy times the plastic modulus (F8-1). Slot 2 is local buckling:
     * noncompact (0.021E/(D/t) + Fy) times the elastic modulus, written 609 (F8-2); slender
     * 0.33E/(D/t) times that modulus, written 9570 (F8-3).
     */
    private double[] F8_() {
        //F8, Round HSS
        double Mny, MnLFB, D;
        String eqn;
        D = mS.Depth();
        double[] a = new double[5];
        AddCalcDetails("F8. Round HSS, (CHS)");
        Mny = mFy * mS.Sxx();   //F8-1
        mChaptF_eqn = "F8-1";
        double D_t = D / mS.tweb();

        if (mFlangeXisC) {
            MnLFB = Mny;
            eqn = null;
        } else if (mFlangeXisNC) {
            MnLFB = (609 / D_t + mFy) * mS.Zxx();
            eqn = "F8-2";
        } else {
            MnLFB = (9570 / D_t) * mS.Zxx();
            eqn = "F8-3";
        }

        if (mFlangeXisC) {
            AddCalcDetails("Section is compact, LB not considered");
        } else {
            AddCalcDetails("MnLB = " + formatDbl( MnLFB * mcvM) + "    " + eqn);
            if (MnLFB < Mny) {
                mChaptF_eqn = eqn;
            }
        }

        // The minor-axis label copies the major one, just as Chapt_F copies the strength.
        mChaptF_eqnY = mChaptF_eqn;
        a[1] = Mny;
        a[2] = MnLFB;
        return a;
    }

    //FUNCTIONS USED BY MANY PROCEDURES IN CHAPTER F ************************
    private double fncLambda15_pw() {
        // Table B4.1 case 15 web limits are 3.76 and 5.7 sqrt(E/Fy), which are 90.5 and 137.3 at
        // Fy = 50.
        return 3.76 * msqrE_Fy;
    }

    private double fncLambda15_rw() {
        return 5.7 * msqrE_Fy;
    }

    private double fncLambda10_11_p()
    //Table B4.1 cases 10 and 11
    {
        return 0.38 * msqrE_Fy;
    }

    private double fncLambda10_11_r() {
        return fncLambda10_11_r(0.0);
    }

    /**
     * Flange lambda_r. Rolled sections use 1.0 sqrt(E/Fy). Built-up sections use 0.95 sqrt(kc E /
     * FL), with FL defaulting to 0.7 Fy when 0 is passed. For example kc = 0.4 and FL = 35 give
     * 0.95*sqrt(331.4) = 17.3.
     */
    private double fncLambda10_11_r(double Fl)
    //Table B4.1 cases 10 (rolled) and 11 (welded)
    {
        double r;
        double Kc;

        if (Fl == 0.0) {
            Fl = .7 * mFy;
        }

        if (mS.Fabricated() == true) {
            Kc = fncKc(fnc_hwebx(), mS.tweb());
            double N_Over_Fl = Math.sqrt(Kc * mE_Young / Fl);
            r = 0.95 * N_Over_Fl;
        } else {
            r = 1.0 * msqrE_Fy;
        }
        return r;
    }

    /**
     * Case 16 compact web limit for singly symmetric I's: (hc/hp) sqrt(E/Fy) / (0.54 Sxx/Sc -
     * 0.09)^2, capped at lambda_rw. Sxx/Sc is the plastic-to-elastic modulus ratio Mp/My.
     */
    private double fncLambda16_pw() {
        //Table B4.1 case 16
        double lambda_pw = 0.0;
        double Sc;
        if (mS.CompressionFlangeIs() == 1) {
            lambda_pw = mS.AISC2005_hc1() / mS.AISC2005_hp1() * msqrE_Fy;
            Sc = mS.ZmajorTop();
        } else if (mS.CompressionFlangeIs() == 2) {
            lambda_pw = mS.AISC2005_hc2() / mS.AISC2005_hp2() * msqrE_Fy;
            Sc = mS.ZmajorBot();
        } else {
            Sc = 0.0;
        }

        lambda_pw = lambda_pw / Math.pow(mS.Sxx() * 0.54 / Sc - 0.09, 2);
        if (lambda_pw > fncLambda16_rw()) {
            lambda_pw = fncLambda16_rw();
        }

        return lambda_pw;
    }

    private double fncLambda16_rw() {
        return 5.7 * msqrE_Fy;
    }

    /**
     * Clears all twelve flags and then sets them for the current shape, so flags from an earlier
     * run never carry over. Shapes other than I, channel, rectangular tube and round tube leave
     * them all false.
     */
    private void Chapt_B() {
        AddCalcDetails("Table B4.1 Local buckling in flexure"); //X and Y axis
        mFlangeXisC = false;
        mFlangeXisNC = false;
        mFlangeXisSL = false;
        mWebXisC = false;
        mWebXisNC = false;
        mWebXisSL = false;
        mFlangeYisC = false;
        mFlangeYisNC = false;
        mFlangeYIsSL = false;
        mWebYisC = false;
        mWebYisNC = false;
        mWebYisSL = false;

        if (mS.Shape().equals("I") || mS.Shape().equals("[")) {
            //For X and Y
            GetFlexuralCompactness_I();
        } else if (mS.Shape().equals("[]")) {
            GetFlexuralCompactness_RHS();
        } else if (mS.Shape().equals("O")) {
            GetFlexuralCompactness_CHS();
        }
        AddCalcDetails("");
    }

    /**
     * Flat widths follow the same rules as F7. Flange limits are 1.12 and 1.40 sqrt(E/Fy), and web
     * limits 2.24 and 5.70 sqrt(E/Fy): 27.0, 33.7, 53.9 and 137.3 at Fy = 50. A slender flange
     * also computes and stores the effective modulus for that axis.
     */
    private void GetFlexuralCompactness_RHS() {
        double RatioFLGx;
        double RatioWEBx;
        double RatioFLGy;
        double RatioWEBy;
        if (mS.Fabricated()) {
            RatioFLGx = (mS.Bflange() - 2.0 * mS.tweb()) / mS.Tflange();
            RatioWEBx = (mS.Depth() - 2 * mS.Tflange()) / mS.tweb();
        } else {
            RatioFLGx = (mS.Bflange() - 3.0 * mS.tweb()) / mS.Tflange();
            RatioWEBx = (mS.Depth() - 3 * mS.Tflange()) / mS.tweb();
        }
        double flang_lambda_p = 1.12 * msqrE_Fy;
        double flang_lambda_r = 1.40 * msqrE_Fy;
        double web_lambda_p = 2.24 * msqrE_Fy;
        double web_lambda_r = 5.70 * msqrE_Fy;
        if (RatioFLGx <= flang_lambda_p) {
            mFlangeXisC = true;
            AddCalcDetails("Flange is compact in flexure x-x");
        } else if (RatioFLGx <= flang_lambda_r) {
            mFlangeXisNC = true;
            AddCalcDetails("Flange is non compact in flexure x-x");
        } else {
            mFlangeXisSL = true;
            AddCalcDetails("Flange is SL in flexure (x-x). Get reduced elastic modulus");
            mS.EffZxx(Zeff_RHS(mS.Depth(), mS.Bflange(), mS.Tflange(), mS.tweb()));
            AddCalcDetails("Mod x-x eff = " + formatDbl( mS.EffZxx() * Math.pow(mcvL, 3.0)) + "      [ Mod x-x = " + formatDbl( mS.Zxx() * Math.pow(mcvL, 3.0)) + " ]\n");
        }

        if (RatioWEBx <= web_lambda_p) {
            mWebXisC = true;
            AddCalcDetails("Web is compact in flexure x-x");
        } else if (RatioWEBx <= web_lambda_r) {
            mWebXisNC = true;
            AddCalcDetails("Flange is non compact in flexure x-x");
        } else {
            mWebXisSL = true;
            AddCalcDetails("Flange is slender in flexure x-x");
        }

        // For y-y the walls along Depth act as flanges and the Bflange walls as webs.
        if (mS.Fabricated()) {
            RatioFLGy = (mS.Depth() - 2.0 * mS.Tflange()) / mS.tweb();
            RatioWEBy = (mS.Bflange() - 2 * mS.tweb()) / mS.Tflange();
        } else {
            RatioFLGy = (mS.Depth() - 3.0 * mS.Tflange()) / mS.tweb();
            RatioWEBy = (mS.Bflange() - 3 * mS.tweb()) / mS.Tflange();
        }

        if (RatioFLGy <= 1.12 * msqrE_Fy) {
            mFlangeYisC = true;
            AddCalcDetails("Flange is compact in flexure y-y");
        } else if (RatioFLGy <= 1.40 * msqrE_Fy) {
            mFlangeYisNC = true;
            AddCalcDetails("Flange is non compact in flexure y-y");
        } else {
            mFlangeYIsSL = true;
            AddCalcDetails("Flange is SL in flexure (y-y). Get reduced elastic modulus");
            AddCalcDetails("Modulus y-y");
            mS.EffZyy(Zeff_RHS(mS.Bflange(), mS.Depth(), mS.tweb(), mS.Tflange()));
            AddCalcDetails("Mod y-y eff = " + formatDbl( mS.EffZyy() * Math.pow(mcvL, 3.0)) + "      [ Mod y-y = " + formatDbl( mS.Zyy() * Math.pow(mcvL, 3.0)) + " ]\n");
        }

        if (RatioWEBy <= 2.24 * msqrE_Fy) {
            mWebYisC = true;
            AddCalcDetails("Web of RHS is compact in flexure y-y");
        } else if (RatioWEBy <= 5.7 * msqrE_Fy) {
            mWebYisNC = true;
            AddCalcDetails("Web is non compact in flexure y-y");
        } else {
            mWebYisSL = true;
            AddCalcDetails("Web is slender in flexure y-y");
        }
    }

    /**
     * Classifies three elements in turn. The major-axis flange is the compression flange for
     * singly symmetric I's and flange 1 otherwise, with full width and kc = 0.76 for channels. The
     * minor-axis flange is the more slender of the two. The web is classified by h/tw under case
     * 15 or 16. Web flags for y-y are not set here.
     */
    private void GetFlexuralCompactness_I() {
        AddCalcDetails("Flanges of I beams, channels. flex compactness, bending about x-x and y-y ");

        //Get slenderness factors
        double Kc;
        double Ratio;

        double h = fnc_hwebx();
        if (mS.Shape().equals("I")) {
             //X axis
            if (mS.IsSingleSymmetricI()) {
                if (mS.CompressionFlangeIs() == 1) {
                    Ratio = mS.Bflange1() * 0.5 / mS.Tflange1();
                } else {
                    Ratio = mS.Bflange2() * 0.5 / mS.Tflange2();
                }
            } else {
                Ratio = mS.Bflange1() * 0.5 / mS.Tflange1();
            }
            Kc = fncKc(h, mS.tweb());
        } else {
            Ratio = mS.Bflange1() / mS.Tflange1(); // used by [
            Kc = 0.76;
        }

        B4_Cases_10_11(Ratio,Kc, "X");
        AddCalcDetails("flange b/t C flange =" + formatDbl( Ratio));

        //Y axis, using the more slender flange
        double FlanRatioMax = Math.max((mS.Bflange1() * 0.5 / mS.Tflange1()), (mS.Bflange2() * 0.5 / mS.Tflange2()));
        if (mS.Shape().equals("[")) {
            // Channels use the full flange width, as for x-x.
            FlanRatioMax = Math.max(mS.Bflange1() / mS.Tflange1(), mS.Bflange2() / mS.Tflange2());
        }
        Ratio = FlanRatioMax;
        B4_Cases_10_11(Ratio,Kc, "Y");
        AddCalcDetails("flange b/t (max) =" + formatDbl( Ratio));


        //--- Web,get flexural compactness
        Ratio = h / mS.tweb();
        AddCalcDetails("web h/t =" + formatDbl( Ratio));

        //CASE 16
        if (mS.IsSingleSymmetricI() == true) {
            B4_cases_16(Ratio);
        } else //CASE 15
        {
            B4_cases_15(Ratio);
        }
    }

    /**
     * Round tube D/t limits are 0.07 E/Fy for compact and 0.31 E/Fy (written 8990/Fy) for
     * noncompact: 40.6 and 179.8 at Fy = 50.
     */
    private void GetFlexuralCompactness_CHS() {
        //CHS
        double Ratio = mS.Depth() / mS.tweb();
        AddCalcDetails("D/t =" + formatDbl( Ratio));

        if (Ratio <= 0.07 * mE_Young / mFy) {
            mFlangeXisC = true;
            AddCalcDetails("Section is compact in bending");
        } else if (Ratio <= 8990.0 / mFy) {
            mFlangeXisNC = true;
            AddCalcDetails("Section is noncompact in bending");
        } else {
            mFlangeXisSL = true;
            AddCalcDetails("Section is slender in bending");
        }
    }

    private void B4_Cases_10_11(double Ratio_, double Kc_) {
        B4_Cases_10_11(Ratio_, Kc_, "X");
    }

    /**
     * Sets the X or Y flange flag from b/t. Rolled flanges are compact up to 0.38 sqrt(E/Fy) and
     * noncompact up to 1.0 sqrt(E/Fy). Built-up flanges are noncompact up to 0.95 sqrt(kc E/FL),
     * with FL from St/Sc for singly symmetric I's and 0.7 Fy otherwise. Any w other than "X" sets
     * the Y flags.
     */
    private void B4_Cases_10_11(double Ratio_, double Kc_, String w) {
        double FL;
        if (mS.IsSingleSymmetricI() == true) {
            double Sc = 0;
            double St = 0;
            if (mS.CompressionFlangeIs() == 1) {
                Sc = mS.ZmajorTop();
                St = mS.ZmajorBot();
            } else {
                Sc = mS.ZmajorBot();
                St = mS.ZmajorTop();
            }
            FL = fncFL(St, Sc);
        } else {
            FL = fncFL();
        }
        if (mS.Fabricated() == true) {
            AddCalcDetails("kc (table B4.1) = " + formatDbl( Kc_));
            if (Ratio_ <= 0.38 * msqrE_Fy) {
                if (w.equals("X")) {
                    mFlangeXisC = true;
                    AddCalcDetails("Welded, C flange is compact in flexure, table B4.1 case 11");
                } else {
                    mFlangeYisC = true;
                }
            } else if (Ratio_ <= 0.95 * Math.sqrt(Kc_ * mE_Young / FL)) {

                if (w.equals("X")) {
                    mFlangeXisNC = true;
                    AddCalcDetails("Welded, C flange is non-compact in flexure, table B4.1 case 11");
                } else {
                    mFlangeYisNC = true;
                }

                AddCalcDetails("FL/Fy = " + formatDbl( FL / mFy) + "   (table B4.1, note [b])");
            } else //SL
            {
                if (w.equals("X")) {
                    mFlangeXisSL = true;
                    AddCalcDetails("welded, C flange SL in flexure (case 11). b/t = " + formatDbl( Ratio_));
                } else {
                    mFlangeYIsSL = true;
                    AddWarning("b/t is SL y-y flexure table B4.1, case 11");
                }
            }
        } else {
            if (Ratio_ <= 0.38 * msqrE_Fy) {
                if (w.equals("X")) {
                    mFlangeXisC = true;
                } else {
                    mFlangeYisC = true;
                }
                AddCalcDetails("Rolled, flange is compact in flexure, table B4.1, case 10");
            } else if (Ratio_ <= 1.0 * msqrE_Fy) {
                if (w.equals("X")) {
                    mFlangeXisNC = true;
                } else {
                    mFlangeYisNC = true;
                }
                AddCalcDetails("Rolled, flange is non-compact in flexure, table B4.1, case 10");
            } else {
                if (w.equals("X")) {
                    mFlangeXisSL = true;
                } else {
                    mFlangeYIsSL = true;
                }
                AddWarning("b/t is SL flexure table B4.1, case 1");
                AddCalcDetails("Rolled, flange SL in flexure (case 10). b/t = " + formatDbl( Ratio_));
            }
        }
    }

    /**
     * Case 15 web classification for doubly symmetric I's and channels; sets only the x-x web
     * flags.
     */
    private void B4_cases_15(double Ratio_) {
        if (Ratio_ <= fncLambda15_pw()) {
            mWebXisC = true;
            AddCalcDetails("web is compact, table B4.1 case 15");
        } else if (Ratio_ <= fncLambda15_rw()) {
            mWebXisNC = true;
            AddCalcDetails("web is non-compact, table B4.1 case 15");
        } else {
            mWebXisSL = true;
            AddCalcDetails("web is slender, table B4.1 case 15");
            AddWarning("web is SL flexure table B4.1, case 15");
        }
    }

    /**
     * Case 16 web classification for singly symmetric I's, with the compact limit from
     * fncLambda16_pw; sets only the x-x web flags.
     */
    private void B4_cases_16(double Ratio_) {
        if (Ratio_ <= fncLambda16_pw()) {
            mWebXisC = true;
            AddCalcDetails("h_tw <= " + formatDbl( fncLambda16_pw()) + "  singly-symm, web is compact in flexure, table B4.1, case 16");
        } else if (Ratio_ <= fncLambda16_rw()) {
            mWebXisNC = true;
            AddCalcDetails("h_tw <= " + formatDbl( fncLambda16_rw()) + "  singly-symm, web is non-compact in flexure, table B4.1, case 16");
        } else {
            mWebXisSL = true;
            AddCalcDetails("h_tw > " + formatDbl( fncLambda16_rw()) + "   singly-symm, web is slender in flexure, table B4.1, case 16");
            AddWarning("web is SL flexure table B4.1, case 16");
        }
    }

    private double fncBe_E7_18(double Fy, double b, double t) {
        //Stiffened element
        //E7-18
        double be = b;
        if (Fy <= 0) {
            return be;
        }

        double ratio = b / t;
        double E_Fy = mE_Young / Fy;

        if (ratio < 1.4 * Math.sqrt(E_Fy)) {
            return be;
        }  //section not slender

        be = 1.92 * t * Math.sqrt(E_Fy) * (1.0 - 0.38 * Math.sqrt(E_Fy) / ratio);
        be = Math.min(be, b);
        return be;
    }

    private double fncBe_E7_17(double Fy, double b, double t) {
        //Stiffened element
        //E7-17
        double be = b;
        if (Fy <= 0) {
            return be;
        }

        double ratio = b / t;
        double E_Fy = mE_Young / Fy;

        if (ratio < 1.49 * Math.sqrt(E_Fy)) {
            return be;
        }  //section not slender

        be = 1.92 * t * Math.sqrt(E_Fy) * (1.0 - 0.34 * Math.sqrt(E_Fy) / ratio);
        be = Math.min(be, b);
        return be;
    }

    /**
     * Chapter G shear  ****************
     */
    private void Chapt_G() {
        AddCalcDetails("Chapter G Shear.");
        mIR10 = 0.0;
        double Aw;
        double Dt;
        double Cv = 1;
        double KV;

        switch (mS.Shape()) {
            case "I":
            case "[":
            case "T":
                Aw = mS.Depth() * mS.tweb();
                Dt = 0.0;
                AddCalcDetails("Shear, G2");
                break;
            case "[]":
                if (mS.Fabricated()) {
                    Aw = 2.0 * mS.tweb() * (mS.Depth() - 2.0 * mS.Tflange());
                } else {
                    // For a rolled tube, each of the two webs is the depth less three wall
                    // thicknesses.
                    Aw = 2.0 * mS.tweb() * (mS.Depth() - 3.0 * mS.tweb());
                }
                Dt = 0.0;
                AddCalcDetails("Shear, G4");
                break;
            case "O":
                Aw = mS.Area();
                Dt = mS.Depth() / mS.tweb();
                AddCalcDetails("shear area G5-1");
                break;
            default:
                Aw = 0.0;
                Dt = 0.0;
                break;
        }

        AddCalcDetails("Shear area = " + formatDbl( Aw * mcvA));

        // Average shear stress on the shear area using the signed shear, read back by FvyActual.
        mFv = mVuy / Aw;

        switch (mS.Shape()) {
            case "I":
            case "[": {
                double hc = fnc_hwebx();
                double H_t = hc / mS.tweb();
                // kv = 5.34 when there are no stiffeners or a/h > 3, otherwise 5 +
                // 5/(a/h)^2. For a/h = 1.5 that gives 7.22.
                double a_h = mS.WebStiffenerCentres() / fnc_hwebx();
                if (mS.WebStiffenerCentres() == 0) {
                    KV = 5.34;
                } else if (a_h > 3.0) {
                    KV = 5.34;  // for I or [
                } else {
                    KV = 5.0 / (a_h * a_h) + 5.0;
                }

                AddCalcDetails("h/tw  = " + formatDbl( H_t) + "    kv = " + formatDbl( KV));

                if (mS.Shape().equals("I") && (mS.Fabricated() == false) && H_t <= 2.24 * msqrE_Fy) //G2.1(a)
                {
                    //different phi and omega factors when G2-2 is used
                    mPhi_v = 1.0;
                    mOmega_v = 1.5;

                    mVc_eqn = "G2-2";
                    AddCalcDetails("G2.1.(a) is used, " + uniPhi + " = " + formatDbl( mPhi_v) + " ,  " + uniOmega + " = " + formatDbl( mOmega_v));

                } else //G2.1.(b)
                {
                    AddCalcDetails("G2.1.(b) is used, " + uniPhi + " = " + formatDbl( mPhi_v) + " ,  " + uniOmega + " = " + formatDbl( mOmega_v));

                    // For example kv = 5.34 and Fy = 50 give a limit of 1.1*sqrt(3097) = 61.2, and
                    // h/tw = 80 then gives Cv = 61.2/80 = 0.765 (G2-4).
                    if (H_t <= 1.1 * Math.sqrt(KV * mE_Young / mFy)) {
                        Cv = 1.0; //G2-3
                        mVc_eqn = "G2-3";
                    } else //G2-4
                    {
                        Cv = 1.1 * Math.sqrt(KV * mE_Young / mFy) / H_t;
                        mVc_eqn = "G2-4";
                    }
                }

                mVn = 0.6 * mFy * Aw * Cv;
                break;
            }

            case "[]": {
                //CL G4
                double H_t = mS.Depth() / mS.tweb();
                Cv = fnc_G2_cv2(5.0, H_t);
                mVn = 0.6 * mFy * Aw * Cv;
                AddCalcDetails("(G4-1)  kv = 5.   h/tw  = " + formatDbl( H_t) + "   Cv2 = " + Cv);
                break;
            }
            case "T": {
                AddCalcDetails("Tee. " + uniPhi + " = " + formatDbl( mPhi_v) + " ,  " + uniOmega + " = " + formatDbl( mOmega_v));
                Cv = fnc_G2_cv2(1.2, mS.Depth() / mS.tweb());
                mVn = 0.6 * mFy * Aw * Cv;
                break;
            }

            case "O": {
                //CL G5
                AddCalcDetails("Tube/pipe. " + uniPhi + " = " + formatDbl( mPhi_v) + " ,  " + uniOmega + " = " + formatDbl( mOmega_v));

                // G5-3 without a length term: 0.78E/(D/t)^1.5, written 22620, limited to 0.6 Fy.
                // For D/t = 40 this is 22620/253 = 89.4 ksi, so 0.6 Fy = 30 ksi governs at Fy =
                // 50.
                double Fcr = 22620 / Math.pow(Dt, 1.5); //G5-3
                double Fcr_used = Math.min(Math.max(0.0, Fcr), 0.6 * mFy);
                mVn = Aw * Fcr_used / 2.0; //G5-2b
                mVc_eqn = "G5-2b";
                AddCalcDetails("Fcr = " + formatDbl(Fcr * mcvF) + "    Fcr used = " + formatDbl( Fcr_used * mcvF));
                break;
            }
        }

        String PhiOmegaEquation;
        if (mIsLRFD) {
            mVn_cap = mPhi_v * mVn;
            PhiOmegaEquation = uniPhi + "v.Vn  = Vcap =";
        } else {
            mVn_cap = mVn / mOmega_v;
            PhiOmegaEquation = "Vn/" + uniOmega + "  = Vcap = ";
        }

        AddCalcDetails("Vn = " + formatDbl( mVn * mcvP));
        AddCalcDetails(PhiOmegaEquation + formatDbl( mVn_cap * mcvP));

        // A zero Vn reports the capped ratio 99.99 rather than dividing by zero; larger ratios are
        // capped after the report line.
        if (mVn == 0.0) {
            mIR10 = 99.99;
        } else {
            mIR10 = Math.abs(mVuy) / mVn_cap;
        }

        AddCalcDetails("Vr/Vcap = " + formatDbl( Math.abs(mVuy) / mVn_cap) + "\r\n");
        if (mIR10 > 99.99) {
            mIR10 = 99.99;
        }
    }

    /**
     * Cv2 is 1.0 up to 1.10 sqrt(kv E/Fy), then 1.10 sqrt(kv E/Fy)/(h/tw) up to 1.37 sqrt(kv
     * E/Fy), and beyond that 1.51 kv E / ((h/tw)^2 Fy). For kv = 5 and Fy = 50 the breaks fall at
     * 59.2 and 73.8.
     */
    private double fnc_G2_cv2(double KV, double H_t) {
        //web shear strength coefficient Cv2
        double cv2;
        if (H_t <= 1.10 * Math.sqrt(KV * mE_Young / mFy)) {
            cv2 = 1.0;
        } else if (H_t <= 1.37 * Math.sqrt(KV * mE_Young / mFy)) {
            cv2 = 1.10 * Math.sqrt(KV * mE_Young / mFy) / H_t;
        } else {
            cv2 = KV * 1.51 * mE_Young / (H_t * H_t * mFy);
        }
        return cv2;
    }

    /**Chapter H combined actions, H1*********************************/
    private void Chapt_H() {
        // A negative mPu is tension. The ratios take the magnitudes of the load and moments.
        double P = Math.abs(mPu);
        double phi_omegaPn;

        //negative axial load is tension
        if (mPu < 0) {
            phi_omegaPn = mPnt_cap;
        } else {
            phi_omegaPn = mPnc_cap;
        }

        AddCalcDetails("Chapt H");
        AddCalcDetails("Pr/Pc = " + formatDbl( P / phi_omegaPn));
        // Pr/Pc >= 0.2 selects H1-1a, whose moment terms are scaled by 8/9; otherwise H1-1b halves
        // the axial term. For example Pr = 60 and Pc = 200 give 0.3, so H1-1a applies, and Mrx/Mcx
        // = 0.5 adds 0.444.
        if ((P / phi_omegaPn) >= 0.2) {
            //H1-1a
            mIR1 = P / phi_omegaPn;
            mIR2 = 8.0 / 9.0 * Math.abs(mMux) / mMnx_cap;
            mIR3 = 8.0 / 9.0 * Math.abs(mMuy) / mMny_cap;
            mChaptH_eqn = "H1-1a";
            AddCalcDetails("Pr/Pc >= 0.2. IRs are;");
            AddCalcDetails("Pr/Pc = " + formatDbl( mIR1));
            AddCalcDetails("8/9 * Mrx/Mcx = " + formatDbl( mIR2));
            AddCalcDetails("8/9 * Mry/Mcy = " + formatDbl( mIR3));
            AddCalcDetails("sum = " + formatDbl( mIR1 + mIR2 + mIR3));

        } else //H1-1b
        {
            mIR1 = P / (2.0 * phi_omegaPn);
            mIR2 = Math.abs(mMux) / mMnx_cap;
            mIR3 = Math.abs(mMuy) / mMny_cap;
            mChaptH_eqn = "H1-1b";
            AddCalcDetails("Pr/Pc < 0.2. IRs are;");
            AddCalcDetails("Pr/2.Pc = " + formatDbl( mIR1));
            AddCalcDetails("Mrx/Mcx = " + formatDbl( mIR2));
            AddCalcDetails("Mry/Mcy = " + formatDbl( mIR3));
            AddCalcDetails("sum = " + formatDbl( mIR1 + mIR2 + mIR3));
        }
    }

    /*************************/
    private double fncFe_E4_5() {
        AddCalcDetails("E4, (E4-5)");
        double Fe, fey, fez, beta, xo, ro_sqrd, kLy, r;

        if (mS.Shape().equals("[")) {
            //Shear centre of an equivalent channel
            cSectionProperties sChan = new cSectionProperties();
            sChan.SetDimensionsByShape("[", mS.Depth(), mS.Bflange(), mS.Tflange(), mS.Bflange(), mS.Tflange(), mS.tweb());
            xo = sChan.ShearCentreChannelMajor();
            //Symmetry is about x-x
            kLy = mLcolx;
            r = mS.rxx();
            AddCalcDetails("Axis of symmetry is x-x");
        } else {
            kLy = mLcoly;
            r = mS.ryy();
            AddCalcDetails("Axis of symmetry is y-y");
            xo = 0;
        }

        ro_sqrd = Math.pow(xo, 2) + (mS.Ixx() + mS.Iyy()) / mS.Area();
        beta = 1 - (Math.pow(xo, 2) / ro_sqrd);

        if (kLy == 0) {
            double kLy_r = 0.01 / r;
            fey = (mPi * mPi * mE_Young) / (kLy_r * kLy_r);
            AddCalcDetails("K.L = 0, so a small value of K.L = 0.01 is assumed");
        } else {
            fey = (mPi * mPi * mE_Young) / ((kLy / r) * (kLy / r));
        }

        fez = (mPi * mPi * mE_Young * mS.Iwarping() / (Math.pow(mLb, 2)) + mS.Jtorsion() * mGshear) / (mS.Area() * ro_sqrd);

        AddCalcDetails("xo = " + formatDbl( xo * mcvL) + "    ro^2=" + formatDbl( ro_sqrd * mcvA));
        AddCalcDetails("Fey = " + formatDbl( mcvF * fey) + "     Fez=" + formatDbl( mcvF * fez));
        double a = (fey + fez) / (2.0 * beta);
        double b = Math.pow((fey + fez), 2);
        double c = (1.0 - Math.sqrt(1.0 - (4.0 * fey * fez * beta / b)));
        Fe = a * c;
        return Fe;
    }

    /**
     * For example h/tw = 100 gives 0.40, h/tw = 25 gives 0.80 which is lowered to 0.763, and h/tw
     * = 200 gives 0.283 which is raised to 0.35.
     */
    private double fncKc(double h, double tw) {
        //kc = 4/sqrt(h/tw), limited to 0.35 <= kc <= 0.76
        double Kc = 4 / Math.sqrt(h / tw);
        if (Kc < 0.35) {
            Kc = 0.35f;
        }
        if (Kc > 0.763) {
            Kc = 0.763f;
        }
        return Kc;
    }

    /** Eff ELASTIC MODULUS OF RHS  *****************************/
    private double Zeff_RHS(double depth, double b_user, double t_user, double tweb_user) {
        //section depth perpendicular to the bending axis

        double be;
        double Ixx_eff, ybar;
        double Sc; //to compression flange

        double lambda = (b_user - (mS.Fabricated() ? tweb_user * 2.0 : tweb_user * 3.0)) / t_user;

        AddCalcDetails("Using F7.2 (F7-4) to get effective elastic modulus of RHS");

        //effective width of the compression flange, F7-4
        be = 1.92 * t_user * msqrE_Fy * (1.0 - msqrE_Fy * 0.38 / lambda);

        double Asw = depth * 2.0 * tweb_user; //Area of webs
        double tw2 = tweb_user * 2.0;
        double Af = (b_user - tw2) * t_user; //Area of tension flange
        double Abe = be * t_user; //Area of effective compression flange
        double Ayn = Math.pow(depth, 2) * tw2 / 2.0 + Math.pow(t_user, 2) * b_user / 2.0; //first moment of area about the bottom
        double yt = t_user / 2.0;
        double yc = depth - yt;
        // ybar is measured from the tension face, so depth - ybar is the distance to the
        // compression face.
        ybar = (Ayn + Abe * yc) / (Asw + Af + Abe); //ybar of effective section measured from bottom

        //Parallel axis theorem for the effective section
        Ixx_eff = tw2 * Math.pow(depth, 3) / 12.0 + Asw * Math.pow(depth / 2.0 - ybar, 2) + Math.pow(t_user, 2) * Af / 12.0 + Af * Math.pow(yt - ybar, 2) + Math.pow(t_user, 2) * Abe / 12.0 + Abe * Math.pow(yc - ybar, 2);
        Sc = Ixx_eff / (depth - ybar);

        AddCalcDetails("Be (F7-4) = " + formatDbl( be * mcvL));
        AddCalcDetails("Modulus to comp flange = " + formatDbl( Sc * Math.pow(mcvL, 3)));
        AddCalcDetails("Modulus to tension flange = " + formatDbl( Ixx_eff / ybar * Math.pow(mcvL, 3)));
        AddCalcDetails("Modulus returned = " + formatDbl( Sc * Math.pow(mcvL, 3)) + "\r\n");

        return Sc;
    }

    /**Bending and axial stresses on the gross section*/
    private void CalcSectionStresses() {
        // For the same positive moment the top and bottom stresses have opposite signs. For singly
        // symmetric I's with flange 2 in compression the signs flip, so the compression-flange
        // value stays positive.
        if (mS.IsSingleSymmetricI()) {
            if (mS.CompressionFlangeIs() == 1) {
                mfbx1 = mMux / mS.ZmajorTop(); //Bending stress at top
                mfbx2 = -mMux / mS.ZmajorBot();
            } else {
                mfbx1 = -mMux / mS.ZmajorTop();
                mfbx2 = mMux / mS.ZmajorBot();
            }
        } else {
            mfbx1 = mMux / mS.ZmajorTop();
            mfbx2 = -mMux / mS.ZmajorBot();
        }
        // fby uses the elastic minor modulus Zyy, and mfac keeps the sign convention of Pu.
        mfby = mMuy / mS.Zyy();
        mfac = mPu / mS.Area(); //Axial comp or tension stress
    }

    private void AddCalcDetails(String s) {
        mCalcDetails += s + "\n";
    }

    private void AddWarning(String s) {
        mWarnings += s + "\n";
    }

    private void AddError(String s) {
        mErrors += s + "\n";
    }

    /**
     * Values below 1000 get two decimals with grouping, those from 1000 up to a million get no
     * decimals, and larger ones use engineering notation. Negative numbers always take the first
     * branch, so -12345.6 prints as -12,345.60.
     */
    private String formatDbl(double x) {
        DecimalFormat df = new DecimalFormat("#,###");
        DecimalFormat df2 = new DecimalFormat("#,##0.00");
        DecimalFormat df3 = new DecimalFormat("0.000E0");
        String sDoubleEng = "";
        if (x < 1000.0) {
            sDoubleEng = df2.format(x);
        } else if (x < 1000000.0) {
            sDoubleEng = df.format(x);
        } else {
            sDoubleEng = ToEngineering(x); //engineering format
        }
        return sDoubleEng;
    }

    private static String ToEngineering(double value) {
        // The exponent is the power of ten rounded down to a multiple of 3; 2,500,000 gives p = 6
        // and "2.500e6". Callers pass only values of at least a million, so log10 is positive.
        int p = (int) (Math.floor(Math.log10(value) / 3) * 3);
        value *= Math.pow(10, -p);
        if (value >= 1000) {
            value /= 1000;
            p += 3;
        }
        return (new DecimalFormat("##0.000")).format(value) + "e" + p;
    }

}
