/*
 * Stores the dimensions of one steel cross-section and computes its geometric properties: area,
 * centroid, second moments, elastic and plastic moduli, torsion and warping constants.
 * DimensionsByShape records the dimensions for a shape code ("I", "[", "[]" or "O") and then calls
 * SectionI, SectionC, SectionRHS or SectionCHS. Each of these overwrites the shared property
 * fields. Many getter and setter pairs are aliases over the same fields, so writing Imajor, Wely
 * or Zmajor changes Ixx or Zxx as well. ReducedSection recomputes only the major-axis properties
 * for a web with strips removed. The cover-plate and extension-plate helpers work only on their
 * arguments. ConvertUnits rescales every stored length-based value by the power that matches its
 * dimension.
 */
package com.norvovo.ansi360;

public class cSectionProperties
{
	/**
	 * Used only by SectionCHS, so circular-section area and inertia follow this five-decimal
	 * constant rather than Math.PI.
	 */
	private static final double mPi = 3.14159;

	public final String Units() {
		return mUnits;
	}
	public final void Units(String value) {
		mUnits = value;
	}
	/**
	 * A label for the current length unit; ConvertUnits sets it for each direction it recognises,
	 * and no calculation reads it.
	 */
	private String mUnits;

	/** Steel section code 'UB' or 'PFC' **/
	private String m_ID;
	/**
	 * May return "invalid section" when the last value passed to the ID setter contained no known
	 * section code.
	 */
	public String ID()
	{
	    return m_ID;
	}
	/**
	 * Setting an ID also classifies the section: SectionTypeData sets m_Descriptor, m_Shape and
	 * m_Type as a side effect. For example, "310ub40.4" is upper-cased and contains "UB", so Shape
	 * becomes "I" and SectionType becomes 0. A null value throws NullPointerException inside
	 * SectionTypeData, after m_ID has already been assigned.
	 */
	public void ID(String value)
	{
	    m_ID = value;
	    if (SectionTypeData(value)) {
	        m_ID = value;
	    } else {
	        // On no match, m_Shape and m_Type keep their earlier values, but m_Descriptor has
	        // already been reset to null.
	        m_ID = "invalid section";
	    }
	    
	}
	/** Steel section code 'UB' or 'PFC' **/
	public final String UserDescription() {
		return m_ID;
	}
	/**
	 * Shares m_ID with ID, but skips the SectionTypeData lookup, so shape, type and descriptor are
	 * left as they were.
	 */
	public final void UserDescription(String value) {
		m_ID = value;
	}

	/**
	 * Shape code that selects the calculation branch. It is written by the Shape setter,
	 * SectionTypeData, DimensionsByShape and ReducedSection, and the codes are compared by exact,
	 * case-sensitive text.
	 */
	private String m_Shape;
	public String Shape()
	{
	    return m_Shape;
	}
	public void Shape(String value)
	{
	    m_Shape = value;
	}

	/**
	 * Holds one of the code strings from SectionTypeData's table, or null after a failed lookup.
	 * HL, IPE, IPN, W, S_ and M_ are stored as "UB", and HE is stored as "UC".
	 */
	private String m_Descriptor;

	/**
	 * SectionTypeData assigns only 0, 2, 3 and 4; other values arrive only through the SectionType
	 * setter.
	 */
	private int m_Type;
	//0=I
	//2=CHS
	//3=channel
	//4=RHS
	public final int SectionType() {
		return m_Type;
	}
	public final void SectionType(int value) {
		m_Type = value;
	}

	/**UB, UC, PFC, RHS, CHS, PG, SHS, etc**/
	public final String Descriptor() {
		return m_Descriptor;
	}
	public final void Descriptor(String value) {
		m_Descriptor = value;
	}

	//fabricated or hot rolled
	private boolean m_Fabricated;
	public final boolean Fabricated() {
	    return m_Fabricated;
	}
	public final void Fabricated(boolean value) {
		m_Fabricated = value;
	}

	//depth of section
	private double m_Depth;
	public final double Depth() {
		return m_Depth;
	}
	public final void Depth(double value) {
		m_Depth = value;
	}

	//flange width
	private double m_BF;
	/**
	 * DimensionsByShape writes m_BF only when both flange widths are equal; for unequal widths the
	 * field keeps whatever it held before.
	 */
	public final double Bflange() {
		return m_BF;
	}
	public final void Bflange(double value) {
		m_BF = value;
	}

	/**
	 * Flange 1 is the top flange: every section routine places its centroid at Depth - TF1/2,
	 * measured from the bottom.
	 */
	private double m_BF1;
	public final double Bflange1() {
		return m_BF1;
	}
	public final void Bflange1(double value) {
		m_BF1 = value;
	}

	/**
	 * Flange 2 is the bottom flange, with its centroid at TF2/2 above the bottom face.
	 */
	private double m_BF2;
	public final double Bflange2() {
		return m_BF2;
	}
	public final void Bflange2(double value) {
		m_BF2 = value;
	}

	//flange thickness
	private double m_TF;
	/**
	 * Like m_BF, this is updated only when the two flange thickness arguments are equal.
	 */
	public final double Tflange() {
		return m_TF;
	}
	public final void Tflange(double value) {
		m_TF = value;
	}

	private double m_TF1;
	public final double Tflange1() {
		return m_TF1;
	}
	public final void Tflange1(double value) {
		m_TF1 = value;
	}

	private double m_TF2;
	public final double Tflange2() {
		return m_TF2;
	}
	public final void Tflange2(double value) {
		m_TF2 = value;
	}

	//web thickness
	private double m_tw;
	/**
	 * For the "[]" shape this is the thickness of each of the two webs. ReducedWebSection doubles
	 * it temporarily and restores it before returning.
	 */
	public final double tweb() {
		return m_tw;
	}
	public final void tweb(double value) {
		m_tw = value;
	}

	//root fillet radius
	private double m_radius;
	public final double Radius() {
		return m_radius;
	}
	public final void Radius(double value) {
		m_radius = value;
	}

	//area of section
	private double m_Area;
	public final double Area() {
		return m_Area;
	}
	public final void Area(double value) {
		m_Area = value;
	}

	//moment of inertia about x-x
	private double m_Ixx;
	public final double Ixx() {
		return m_Ixx;
	}
	public final void Ixx(double value) {
		m_Ixx = value;
	}

	//moment of inertia about y-y
	private double m_Iyy;
	public final double Iyy() {
		return m_Iyy;
	}
	public final void Iyy(double value) {
		m_Iyy = value;
	}

	//radius of gyration about x-x
	private double m_rxx;
	public final double rxx() {
		return m_rxx;
	}
	public final void rxx(double value) {
		m_rxx = value;
	}

	//radius of gyration about y-y
	private double m_ryy;
	public final double ryy() {
		return m_ryy;
	}
	public final void ryy(double value) {
		m_ryy = value;
	}

	//radius of gyration rt
	private double m_rt;
	/**
	 * The rt helper methods return their results without storing them here; this field changes
	 * only through its setter and ConvertUnits.
	 */
	public final double rt() {
		return m_rt;
	}
	public final void rt(double value) {
		m_rt = value;
	}

	//shear centre radius of gyration about y-y
	private double m_rsc_y;
	public final double rsc_y() {
		return m_rsc_y;
	}
	public final void rsc_y(double value) {
		m_rsc_y = value;
	}

	//centroid from bottom
	private double m_Xbar;
	/**
	 * Measured from the bottom face of flange 2. ReducedWebSection recomputes it, and Zxxt and
	 * Zxxb divide Ixx by Depth - xbar and by xbar.
	 */
	public final double xbar() {
		return m_Xbar;
	}
	public final void xbar(double value) {
		m_Xbar = value;
	}

	//centroid from left
	private double m_Ybar;
	/**
	 * Measured from the left edge. For the channel this is the back of the web, and the channel's
	 * minor-axis moduli are based on it.
	 */
	public final double ybar() {
		return m_Ybar;
	}
	public final void ybar(double value) {
		m_Ybar = value;
	}

	//elastic modulus about x-x
	private double m_Zxx;
	/**
	 * Each section routine sets this to the smaller of the top and bottom moduli, so it governs
	 * the extreme fibre that is farther from the centroid.
	 */
	public final double Zxx() {
		return m_Zxx;
	}
	public final void Zxx(double value) {
		m_Zxx = value;
	}

	//elastic modulus about x-x top
	private double m_Zxxt;
	public final double Zxxt() {
		return m_Zxxt;
	}
	public final void Zxxt(double value) {
		m_Zxxt = value;
	}

	//elastic modulus about x-x bottom
	private double m_Zxxb;
	public final double Zxxb() {
		return m_Zxxb;
	}
	public final void Zxxb(double value) {
		m_Zxxb = value;
	}

	//elastic modulus about y-y
	private double m_Zyy;
	public final double Zyy() {
		return m_Zyy;
	}
	public final void Zyy(double value) {
		m_Zyy = value;
	}

	//elastic modulus about y-y left
	private double m_Zyyl;
	public final double Zyyl() {
		return m_Zyyl;
	}
	public final void Zyyl(double value) {
		m_Zyyl = value;
	}

	//elastic modulus about y-y right
	private double m_Zyyr;
	public final double Zyyr() {
		return m_Zyyr;
	}
	public final void Zyyr(double value) {
		m_Zyyr = value;
	}

	//plastic modulus about x-x
	private double m_Sxx;
	public final double Sxx() {
		return m_Sxx;
	}
	public final void Sxx(double value) {
		m_Sxx = value;
	}

	//plastic modulus about y-y
	private double m_Syy;
	public final double Syy() {
		return m_Syy;
	}
	public final void Syy(double value) {
		m_Syy = value;
	}

	//moment of inertia about major axis
	public final double Imajor() {
		// Imajor, Iminor, rmajor, rminor, Majorbar, Minorbar and the Zmajor and Smajor families
		// are aliases over the x-x and y-y fields, so a write through either name changes both.
		return m_Ixx;
	}
	public final void Imajor(double value) {
		m_Ixx = value;
	}

	//moment of inertia about minor axis
	public final double Iminor() {
		return m_Iyy;
	}
	public final void Iminor(double value) {
		m_Iyy = value;
	}

	//radius of gyration about Major Axis
	public final double rmajor() {
		return m_rxx;
	}
	public final void rmajor(double value) {
		m_rxx = value;
	}

	//radius of gyration about minor axis
	public final double rminor() {
		return m_ryy;
	}
	public final void rminor(double value) {
		m_ryy = value;
	}

	//centroid, major axis
	public final double Majorbar() {
		return m_Xbar;
	}
	public final void Majorbar(double value) {
		m_Xbar = value;
	}

	//centroid, minor axis
	public final double Minorbar() {
		return m_Ybar;
	}
	public final void Minorbar(double value) {
		m_Ybar = value;
	}

	//elastic modulus about major axis
	public final double Zmajor() {
		return m_Zxx;
	}
	public final void Zmajor(double value) {
		m_Zxx = value;
	}

	//elastic modulus about major axis top
	public final double ZmajorTop() {
		return m_Zxxt;
	}
	public final void ZmajorTop(double value) {
		m_Zxxt = value;
	}

	//elastic modulus about major axis bottom
	public final double ZmajorBot() {
		return m_Zxxb;
	}
	public final void ZmajorBot(double value) {
		m_Zxxb = value;
	}

	//elastic modulus about minor axis
	public final double Zminor() {
		return m_Zyy;
	}
	public final void Zminor(double value) {
		m_Zyy = value;
	}

	//elastic modulus about minor axis left
	public final double ZminorLeft() {
		return m_Zyyl;
	}
	public final void ZminorLeft(double value) {
		m_Zyyl = value;
	}

	//elastic modulus about minor axis right
	public final double ZminorRight() {
		return m_Zyyr;
	}
	public final void ZminorRight(double value) {
		m_Zyyr = value;
	}

	//plastic modulus about major axis
	public final double Smajor() {
		return m_Sxx;
	}
	public final void Smajor(double value) {
		m_Sxx = value;
	}

	//plastic modulus about minor axis
	public final double Sminor() {
		return m_Syy;
	}
	public final void Sminor(double value) {
		m_Syy = value;
	}

	// elastic modulus about Y - Y axis
	public final double Wely() {
		// Wely, Welz and Wply read and write the x-x fields, and Welz and Wplz read and write the
		// y-y fields; here the y in the name refers to the major axis.
		return m_Zxx;
	}
	public final void Wely(double value) {
		m_Zxx = value;
	}

	// elastic modulus about Z - Z axis
	public final double Welz() {
		return m_Zyy;
	}
	public final void Welz(double value) {
		m_Zyy = value;
	}

	// elastic modulus about Z - Z axis, left
	public final double WelzLeft() {
		return m_Zyyl;
	}
	public final void WelzLeft(double value) {
		m_Zyyl = value;
	}
	// right
	public final double WelzRight() {
		return m_Zyyr;
	}
	public final void WelzRight(double value) {
		m_Zyyr = value;
	}

	// plastic modulus about y - y
	public final double Wply() {
		return m_Sxx;
	}
	public final void Wply(double value) {
		m_Sxx = value;
	}

	// plastic modulus about z - z
	public final double Wplz() {
		return m_Syy;
	}
	public final void Wplz(double value) {
		m_Syy = value;
	}

	//torsional moment of inertia
	private double m_Jtorsion;
	/**
	 * Set by every section routine. ConvertUnits divides it by cg to the fourth power.
	 */
	public final double Jtorsion() {
		return m_Jtorsion;
	}
	public final void Jtorsion(double value) {
		m_Jtorsion = value;
	}

	//section warping constant
	private double m_Iwarping;
	/**
	 * ConvertUnits divides this by cg to the sixth power, since warping has units of length to the
	 * sixth.
	 */
	public final double Iwarping() {
		return m_Iwarping;
	}
	public final void Iwarping(double value) {
		m_Iwarping = value;
	}

	//Stiffener Centres of web
	private double mWebStiffenerCentres;
	public final double WebStiffenerCentres() {
		return mWebStiffenerCentres;
	}
	public final void WebStiffenerCentres(double value) {
		mWebStiffenerCentres = value;
	}

	//effective area
	private double mEffArea;
	/**
	 * The effective properties are filled only through their setters; the section routines do not
	 * touch them, although ConvertUnits scales them.
	 */
	public final double EffArea() {
		return mEffArea;
	}
	public final void EffArea(double value) {
		mEffArea = value;
	}

	//effective moment of inertia about X-X
	private double mEffIxx;
	public final double EffIxx() {
		return mEffIxx;
	}
	public final void EffIxx(double value) {
		mEffIxx = value;
	}

	//effective moment of inertia about Y-Y
	private double mEffIyy;
	public final double EffIyy() {
		return mEffIyy;
	}
	public final void EffIyy(double value) {
		mEffIyy = value;
	}

	//effective elastic modulus about X-X
	private double mEffZxx;
	public final double EffZxx() {
		return mEffZxx;
	}
	public final void EffZxx(double value) {
		mEffZxx = value;
	}

	//effective elastic modulus about y-y
	private double mEffZyy;
	public final double EffZyy() {
		return mEffZyy;
	}
	public final void EffZyy(double value) {
		mEffZyy = value;
	}

	//effective plastic modulus about X-X
	private double mEffSxx;
	public final double EffSxx() {
		return mEffSxx;
	}
	public final void EffSxx(double value) {
		mEffSxx = value;
	}

	//effective plastic modulus about Y-Y
	private double mEffSyy;
	public final double EffSyy() {
		return mEffSyy;
	}
	public final void EffSyy(double value) {
		mEffSyy = value;
	}

	//effective elastic modulus about X-X
	public final double Weffy() {
		// Weffy and Weffz are aliases over EffZxx and EffZyy.
		return mEffZxx;
	}
	public final void Weffy(double value) {
		mEffZxx = value;
	}

	//effective elastic modulus about y-y
	public final double Weffz() {
		return mEffZyy;
	}
	public final void Weffz(double value) {
		mEffZyy = value;
	}

	//member section classification
	private double mSectionClass;
	/**
	 * The classifications are held as doubles and are not scaled by ConvertUnits.
	 */
	public final double SectionClass() {
		return mSectionClass;
	}
	public final void SectionClass(double value) {
		mSectionClass = value;
	}

	//section classification for axial compression
	private double mSectionClassAxial;
	public final double SectionClassAxial() {
		return mSectionClassAxial;
	}
	public final void SectionClassAxial(double value) {
		mSectionClassAxial = value;
	}

	//member section classification that corresponds to major bending
	private double mSectionClassMajor;
	public final double SectionClassMajor() {
		return mSectionClassMajor;
	}
	public final void SectionClassMajor(double value) {
		mSectionClassMajor = value;
	}

	//member section classification that corresponds to minor bending
	private double mSectionClassMinor;
	public final double SectionClassMinor() {
		return mSectionClassMinor;
	}
	public final void SectionClassMinor(double value) {
		mSectionClassMinor = value;
	}

	//shear centre of a symmetric channel
	private double m_SymChannelShearCentreMaj;
	/**
	 * SectionC sets this only when both flanges are identical; otherwise it keeps its earlier
	 * value. The setter carries a "set" prefix, unlike the other properties.
	 */
	public final double ShearCentreChannelMajor() {
		return m_SymChannelShearCentreMaj;
	}
	public final void setShearCentreChannelMajor(double value) {
		m_SymChannelShearCentreMaj = value;
	}

	//Which flange is in compression for LTB
	private int mCompressionFlangeIs = 1;
	/**
	 * Starts at 1, and only its own setter changes it.
	 */
	public final int CompressionFlangeIs() {
		return mCompressionFlangeIs;
	}
	public final void CompressionFlangeIs(int value) {
		mCompressionFlangeIs = value;
	}

	//true when the flanges of an I section differ
	private boolean mIsSingleSymmetricI = false;
	/**
	 * Set by DimensionsByShape in the "I" branch only; other shapes leave the previous value.
	 */
	public final boolean IsSingleSymmetricI() {
		return mIsSingleSymmetricI;
	}
	public final void IsSingleSymmetricI(boolean value) {
		mIsSingleSymmetricI = value;
	}

	// twice the distance from the centroid to the inside face of the top flange
	private double mAISC2005_hc1;
	/**
	 * SectionI computes this from the elastic centroid. ConvertUnits scales it as a length.
	 */
	public final double AISC2005_hc1() {
		return mAISC2005_hc1;
	}
	public final void AISC2005_hc1(double value) {
		mAISC2005_hc1 = value;
	}

	// twice the distance from the centroid to the inside face of the bottom flange
	private double mAISC2005_hc2;
	public final double AISC2005_hc2() {
		return mAISC2005_hc2;
	}
	public final void AISC2005_hc2(double value) {
		mAISC2005_hc2 = value;
	}

	// twice the distance from the plastic neutral axis to the inside face of the top flange
	private double mAISC2005_hp1;
	/**
	 * SectionI computes this from the plastic neutral axis found while computing Sxx.
	 */
	public final double AISC2005_hp1() {
		return mAISC2005_hp1;
	}
	public final void AISC2005_hp1(double value) {
		mAISC2005_hp1 = value;
	}

	// twice the distance from the plastic neutral axis to the inside face of the bottom flange
	private double mAISC2005_hp2;
	public final double AISC2005_hp2() {
		return mAISC2005_hp2;
	}
	public final void AISC2005_hp2(double value) {
		mAISC2005_hp2 = value;
	}

	// FULL SHAPE routines
	public final void SetDimensionsByShape(String p_Shape, double p_Depth, double p_BF1, double p_TF1, double p_BF2, double p_TF2, double p_tw)
	{
		// Forwards every argument unchanged to DimensionsByShape.
		DimensionsByShape(p_Shape, p_Depth, p_BF1, p_TF1, p_BF2, p_TF2, p_tw);
	}
	public final void SetDimensionsByShape(String p_Shape, double p_Depth, double p_tw)
	{
		// Passes zero flange widths and thicknesses. "O" ignores them anyway, but for "I" the
		// section reduces to a web of Depth by tw, and for "[]" the zero thicknesses fall back to
		// tw.
		DimensionsByShape(p_Shape, p_Depth, 0, 0, 0, 0, p_tw);
	}
	/**Sets the dimensions of the shape and calculates its section properties**/
	public final void DimensionsByShape(String p_Shape, double p_Depth, double p_BF1, double p_TF1, double p_BF2, double p_TF2, double p_tw)
	{
		// The shape code is stored before it is checked, so an unknown code is kept while the
		// dimensions and properties stay as they were. A null p_Shape throws NullPointerException
		// at the first equals call.
		m_Shape = p_Shape;

		if (m_Shape.equals("I")) {
			m_Depth = p_Depth;
			m_BF1 = p_BF1;
			m_TF1 = p_TF1;
			m_BF2 = p_BF2;
			m_TF2 = p_TF2;
			m_tw = p_tw;

			// m_BF and m_TF are filled only when the two flanges agree; otherwise they keep their
			// old values.
			if (p_BF1 == p_BF2) {
				m_BF = p_BF1;
			}
			if (p_TF1 == p_TF2) {
				m_TF = p_TF1;
			}

			// The section is single-symmetric when either the widths or the thicknesses differ.
			// For example, BF1 = 200 and BF2 = 250 sets the flag to true.
			if ((p_BF1 == p_BF2) & (p_TF1 == p_TF2)) {
				mIsSingleSymmetricI = false;
			} else {
				mIsSingleSymmetricI = true;
			}
		} else if (m_Shape.equals("[")) {
			// [C]
			m_Depth = p_Depth;
			m_BF1 = p_BF1;
			m_TF1 = p_TF1;
			m_BF2 = p_BF2;
			m_TF2 = p_TF2;
			m_tw = p_tw;
			if (p_BF1 == p_BF2) {
				m_BF = p_BF1;
			}
			if (p_TF1 == p_TF2) {
				m_TF = p_TF1;
			}
		} else if (m_Shape.equals("[]")) {
			// RECTANGULAR HOLLOW SECTION
			m_Depth = p_Depth;
			m_BF1 = p_BF1;
			// A zero top thickness falls back to the web thickness, and a zero bottom thickness
			// falls back to the resolved top thickness. For example, tw = 5 with both flange
			// thicknesses passed as 0 gives TF1 = TF2 = 5.
			if (p_TF1 == 0) {
				m_TF1 = p_tw;
			} else {
				m_TF1 = p_TF1;
			}
			m_BF2 = p_BF2;
			if (p_TF2 == 0) {
				m_TF2 = m_TF1;
			} else {
				m_TF2 = p_TF2;
			}
			m_tw = p_tw;
			if (p_BF1 == p_BF2) {
				m_BF = p_BF1;
			}
			if (p_TF1 == p_TF2) {
				m_TF = p_TF1;
			}
		} else if (m_Shape.equals("O")) {
			// CIRCULAR HOLLOW SECTION
			m_Depth = p_Depth;
			// Zeroing the flange fields keeps earlier flange values out of later reads and unit
			// conversions.
			m_BF1 = 0;
			m_TF1 = 0;
			m_BF2 = 0;
			m_TF2 = 0;
			m_tw = p_tw;
		} else {
			// An unrecognised shape returns before any property is recomputed.
			return;
		}


		// This dispatch runs only after one of the four shapes has stored its dimensions, because
		// the section routines read the fields rather than the arguments.
		if (m_Shape.equals("I")) {
			// I Beam section
			SectionI();

		} else if (m_Shape.equals("[]")) {
			// RECTANGULAR HOLLOW SECTION
			SectionRHS();

		} else if (m_Shape.equals("[")) {
			// CHANNEL
			SectionC();

		} else if (m_Shape.equals("O")) {
			// CIRCULAR HOLLOW SECTION
			SectionCHS();

		} else {
			return;
		}
	}

	private void SectionI()
	{
		// I Beam section

		double A1 = m_BF1 * m_TF1;
		double A2 = m_BF2 * m_TF2;
		double A3 = (m_Depth - m_TF1 - m_TF2) * m_tw;
		// A zero Area makes the centroid divisions give NaN, which spreads through every later
		// property.
		m_Area = A1 + A2 + A3;

		// centroid
		double y1 = m_Depth - m_TF1 / 2.0;
		double y2 = m_TF2 / 2.0;
		double y3 = (m_Depth - m_TF1 - m_TF2) / 2.0 + m_TF2;

		// All three offsets simplify to BF2/2, so every part is centred on the bottom flange's
		// centreline and Ybar always equals BF2/2 (75 for a 150 flange).
		double z1 = (m_BF2 - m_BF1) / 2.0 + m_BF1 / 2.0;
		double z2 = m_BF2 / 2.0;
		double z3 = (m_BF2 - m_tw) / 2.0 + m_tw / 2.0;

		// Worked example: (1500·295 + 1500·5 + 2240·150) / 5240 = 150, the mid-depth of the
		// symmetric section.
		m_Xbar = (A1 * y1 + A2 * y2 + A3 * y3) / m_Area;
		m_Ybar = (A1 * z1 + A2 * z2 + A3 * z3) / m_Area;

		// Twice the distances from the centroid to the inner flange faces. In the example, 2·(300
		// − 150 − 10) = 280 and 2·(150 − 10) = 280.
		mAISC2005_hc1 = 2 * (m_Depth - m_Xbar - m_TF1);
		mAISC2005_hc2 = 2 * (m_Xbar - m_TF2);

		// moment of inertia about x-x
		m_Ixx = Math.pow(m_TF1, 3.0) * m_BF1 / 12.0 + Math.pow(y1 - m_Xbar, 2.0) * A1 + (m_BF2 * Math.pow(m_TF2, 3.0) / 12.0 + Math.pow(y2 - m_Xbar, 2.0) * A2) + (m_tw * Math.pow(m_Depth - m_TF1 - m_TF2, 3.0) / 12.0 + Math.pow(y3 - m_Xbar, 2.0) * A3);

		// moment of inertia about y-y
		m_Iyy = Math.pow(m_BF1, 3.0) * m_TF1 / 12.0 + Math.pow(z1 - m_Ybar, 2.0) * A1 + (Math.pow(m_BF2, 3.0) * m_TF2 / 12.0 + A2 * Math.pow(z2 - m_Ybar, 2.0)) + (Math.pow(m_tw, 3.0) * (m_Depth - m_TF1 - m_TF2) / 12.0 + Math.pow(z3 - m_Ybar, 2.0) * A3);

		// warping constant
		if (m_BF1 > m_tw & m_BF2 > m_tw) {
			// Uses the distance between flange centrelines, h = Depth − TF1/2 − TF2/2. For equal
			// flanges this reduces to h²·TF·BF³/24; in the example, 290²·10·150³/24 ≈ 1.18e11.
			m_Iwarping = Math.pow((m_Depth - m_TF1 / 2.0 - m_TF2 / 2.0), 2.0) * m_TF1 * m_TF2 * Math.pow(m_BF1, 3.0) * Math.pow(m_BF2, 3.0) / (12 * (Math.pow(m_BF1, 3.0) * m_TF1 + Math.pow(m_BF2, 3.0) * m_TF2));
			// Floating-point division by zero yields NaN or Infinity rather than throwing, so the
			// zero denominator is caught after the division and the result is replaced by 0.
			if (((12 * (Math.pow(m_BF1, 3.0) * m_TF1 + Math.pow(m_BF2, 3.0) * m_TF2)) == 0)) {
				m_Iwarping = 0;
			}
		} else {
			// When a flange is no wider than the web, no warping constant is computed and the
			// value is set to 0.
			m_Iwarping = 0;
		}

		// saint venants torsional constant
		m_Jtorsion = (m_BF1 * Math.pow(m_TF1, 3.0) + m_BF2 * Math.pow(m_TF2, 3.0) + (m_Depth - m_TF1 - m_TF2) * Math.pow(m_tw, 3.0)) * (1.0 / 3);

		// In the example, Ixx ≈ 77,734,667, which gives Zxxt = Zxxb ≈ 518,231.
		m_Zxxt = m_Ixx / (m_Depth - m_Xbar);
		m_Zxxb = m_Ixx / (m_Xbar);
		m_Zxx = Math.min(m_Zxxt, m_Zxxb);

		// The minor-axis fibre is half the wider flange, or half the web when there are no
		// flanges. Zyyr copies Zyyl, so Zyy equals Zyyl.
		if (m_BF1 == 0 & m_BF2 == 0) {
			m_Zyyl = m_Iyy / (m_tw / 2.0);
		} else if (m_BF2 >= m_BF1) {
			m_Zyyl = m_Iyy / (m_BF2 / 2.0);
		} else if (m_BF2 < m_BF1) {
			m_Zyyl = m_Iyy / (m_BF1 / 2.0);
		}
		m_Zyyr = m_Zyyl;
		m_Zyy = Math.min(m_Zyyl, m_Zyyr);

		// In the example, rxx = sqrt(77,734,667 / 5240) ≈ 121.8.
		m_rxx = Math.sqrt(m_Ixx / m_Area);
		m_ryy = Math.sqrt(m_Iyy / m_Area);

		// plastic neutral axis measured from the bottom
		double y;
		// The plastic neutral axis splits the area in half. If the top flange alone outweighs the
		// rest, the axis lies inside it, at z = Area / (2·BF1) below the top face.
		if (A1 > (A2 + A3)) {
			// n.a. is within flange 1
			double z = m_Area / (2.0 * m_BF1);
			y = m_Depth - z;
			// The split flange contributes each piece's area times half its depth; every other
			// part contributes its area times the distance from its centroid to the axis.
			m_Sxx = m_BF1 * Math.pow(z, 2.0) / 2.0 + m_BF1 * Math.pow(m_TF1 - z, 2.0) / 2.0 + Math.abs(A2 * (y2 - y)) + Math.abs(A3 * (y3 - y));

		} else if (A2 > (A1 + A3)) {
			// n.a. is within flange 2
			y = m_Area / (2.0 * m_BF2);
			// Here y is measured up from the bottom face, within the bottom flange.
			m_Sxx = m_BF2 * Math.pow(y, 2.0) / 2.0 + m_BF2 * Math.pow(m_TF2 - y, 2.0) / 2.0 + Math.abs(A1 * (y1 - y)) + Math.abs(A3 * (y3 - y));

		} else {
			// n.a. is within web
			double w = (A1 + A3 - A2) / (2.0 * m_tw);
			// Balancing the areas, A2 + tw·w = Area/2, gives w = (A1 + A3 − A2) / (2·tw). In the
			// example, w = (1500 + 2240 − 1500) / 16 = 140, so y = 150.
			y = m_TF2 + w;

			// In the example, 1500·145·2 + 8·140²/2·2 = 591,800.
			m_Sxx = Math.abs(A1 * (y1 - y)) + Math.abs(A2 * (y2 - y)) + (m_tw * Math.pow(w, 2.0) / 2.0 + m_tw * Math.pow((m_Depth - m_TF1) - m_TF2 - w, 2.0) / 2.0);

		}

		// Sums each rectangle's plastic modulus about the common vertical axis, t·b²/4, written as
		// half the area times a quarter of the width, doubled. In the example, 56,250 + 4,480 +
		// 56,250 = 116,980.
		m_Syy = ((m_TF1 * m_BF1 / 2) * m_BF1 / 4 + (m_Depth - m_TF1 - m_TF2) * m_tw / 2 * m_tw / 4 + (m_TF2 * m_BF2 / 2) * m_BF2 / 4) * 2;
		// Uses y from whichever neutral-axis branch ran. In the symmetric example both values are
		// 280.
		mAISC2005_hp1 = 2 * (m_Depth - y - m_TF1);
		mAISC2005_hp2 = 2 * (y - m_TF2);
	}

	/**
	 * Like SectionI, but A3 counts both side walls and the walls sit at each outer edge. For
	 * example, 200 x 100 with every wall 5 gives A1 = A2 = 500, A3 = 1900, Area = 2900 and Xbar =
	 * 100.
	 */
	private void SectionRHS()
	{
		// RECTANGULAR HOLLOW SECTION

		double A1 = m_BF1 * m_TF1;
		double A2 = m_BF2 * m_TF2;
		double A3 = (m_Depth - m_TF1 - m_TF2) * 2 * m_tw;
		m_Area = A1 + A2 + A3;

		// centroid
		double y1 = m_Depth - m_TF1 / 2.0;
		double y2 = m_TF2 / 2.0;
		double y3 = (m_Depth - m_TF1 - m_TF2) / 2.0 + m_TF2;

		// Offsets are measured from the left outer edge. Each web carries half of A3, one centred
		// at tw/2 and the other at BF1 − tw/2.
		double z1 = m_BF1 / 2.0;
		double z2 = m_BF2 / 2.0;
		double z3 = m_tw / 2.0;
		double z3_1 = m_BF1 - m_tw / 2.0;
		m_Xbar = (A1 * y1 + A2 * y2 + A3 * y3) / m_Area;
		m_Ybar = (A1 * z1 + A2 * z2 + (z3 + z3_1) * A3 / 2.0) / m_Area;

		// moment of inertia about x-x
		m_Ixx = m_BF1 * Math.pow(m_TF1, 3.0) / 12.0 + Math.pow(y1 - m_Xbar, 2.0) * A1 + (m_BF2 * Math.pow(m_TF2, 3.0) / 12.0 + Math.pow(y2 - m_Xbar, 2.0) * A2) + (2 * m_tw * Math.pow(m_Depth - m_TF1 - m_TF2, 3.0) / 12.0 + Math.pow(y3 - m_Xbar, 2.0) * A3);

		// moment of inertia about y - y
		double Iweb = Math.pow(m_tw, 3.0) * (m_Depth - m_TF1 - m_TF2) / 12.0;
		// Iweb is one web's own inertia about its vertical axis, so it is added once for each web.
		m_Iyy = (Math.pow(m_BF1, 3.0) * m_TF1 / 12.0 + A1 * Math.pow(z1 - m_Ybar, 2.0)) + (Math.pow(m_BF2, 3.0) * m_TF2 / 12.0 + A2 * Math.pow(z2 - m_Ybar, 2.0)) + (Math.pow(z3 - m_Ybar, 2.0) * (A3 / 2.0) + Iweb) + (Iweb + A3 / 2.0 * Math.pow(z3_1 - m_Ybar, 2.0));

		// warping constant
		double webCentres = m_BF1 - m_tw;
		// Uses only Depth, tw, BF1, TF1 and the web centreline spacing; the bottom flange's
		// dimensions do not enter this term.
		m_Iwarping = Math.pow(m_Depth, 2.0) / 24.0 * (Math.pow(webCentres, 2.0) * m_Depth * m_tw + Math.pow(m_BF1, 3.0) * m_TF1) * Math.pow((Math.pow(webCentres, 2.0) * m_tw - m_Depth * m_BF1 * m_TF1) / (Math.pow(webCentres, 2.0) * m_tw + m_Depth * m_BF1 * m_TF1), 2.0);

		// saint venants torsional constant
		double perimeter = (m_Depth - m_TF1 / 2.0 - m_TF2 / 2.0) * 2.0 + (m_BF1 - m_tw) * 2.0;
		double enclosedArea = (m_Depth - m_TF1 / 2.0 - m_TF2 / 2.0) * (m_BF1 - m_tw);
		// Exact double equality selects the uniform-thickness formula. In the 200 x 100 x 5
		// example it gives about 24,167 + 11,833,642 ≈ 11,857,809. Otherwise the enclosed area is
		// divided by the sum of each wall's length over its thickness.
		if (m_TF1 == m_TF2 & m_TF1 == m_tw) {
			// uniform wall thickness
			m_Jtorsion = Math.pow(m_tw, 3.0) * perimeter / 3.0 + Math.pow(enclosedArea, 2.0) * 4.0 * m_tw / perimeter;
		} else {
			// unequal wall thicknesses
			m_Jtorsion = Math.pow(enclosedArea, 2.0) * 4.0 / (m_BF1 / m_TF1 + m_BF2 / m_TF2 + (m_Depth - m_TF1 - m_TF2) * 2.0 / m_tw);

		}

		m_Zxxt = m_Ixx / (m_Depth - m_Xbar);
		m_Zxxb = m_Ixx / (m_Xbar);
		m_Zxx = Math.min(m_Zxxt, m_Zxxb);

		// Both sides use half the top-flange width as the fibre distance, so Zyy equals Zyyl.
		m_Zyyl = m_Iyy / (m_BF1 / 2.0);
		m_Zyyr = m_Iyy / (m_BF1 / 2.0);
		m_Zyy = Math.min(m_Zyyl, m_Zyyr);

		// Syy is the outer rectangle's b²h/4 minus the void's. For 200 x 100 x 5: 100²·200/4 −
		// 90²·190/4 = 115,250.
		m_rxx = Math.sqrt(m_Ixx / m_Area);
		m_ryy = Math.sqrt(m_Iyy / m_Area);

		// plastic axis is centroidal axis
		m_Syy = Math.pow(m_BF1, 2.0) * m_Depth / 4.0 - Math.pow(m_BF1 - 2 * m_tw, 2.0) * (m_Depth - m_TF1 - m_TF2) / 4.0;

		// row 0 is left empty; column 1 is the top edge of each part, column 2 its area
		double[][] ShapeParts = new double[4][3];
		// Edges are cumulative from the top face. For 200 x 100 x 5 the rows are (5, 500), (195,
		// 1900) and (200, 500), and GetPlasticModulus returns 187,750, which matches B·D²/4 − (B −
		// 2t)(D − 2t)²/4.
		ShapeParts[1][1] = m_TF1;
		ShapeParts[1][2] = m_BF1 * m_TF1;

		ShapeParts[2][1] = m_Depth - m_TF2;
		ShapeParts[2][2] = 2 * m_tw * (m_Depth - m_TF1 - m_TF2);

		ShapeParts[3][1] = m_Depth;
		ShapeParts[3][2] = m_TF2 * m_BF2;

		m_Sxx = GetPlasticModulus(ShapeParts);
	}

	/**
	 * Depth is the outside diameter, and Depth − 2·tw is the bore. Both axes are identical, so the
	 * y-y values copy the x-x ones.
	 */
	private void SectionCHS()
	{
		// CIRCULAR HOLLOW SECTION
		m_Area = mPi / 4.0 * (Math.pow(m_Depth, 2.0) - Math.pow(m_Depth - 2 * m_tw, 2.0));
		// For D = 100 and tw = 5: Area ≈ 0.7854·(10,000 − 8,100) ≈ 1492 and Ixx ≈ 0.0491·(1e8 −
		// 6.561e7) ≈ 1.69e6.
		m_Ixx = mPi / 64 * (Math.pow(m_Depth, 4.0) - Math.pow(m_Depth - 2 * m_tw, 4.0));
		m_Iyy = m_Ixx;
		// The centroid sits at the radius from both the bottom and the left edge.
		m_Xbar = m_Depth / 2.0;
		m_Ybar = m_Xbar;
		m_Zxxt = m_Ixx / (m_Depth / 2.0);
		m_Zxxb = m_Zxxt;
		m_Zyyl = m_Zxxt;
		m_Zyyr = m_Zyyl;
		m_Zxx = m_Zxxt;
		m_Zyy = m_Zxx;
		// The plastic modulus of a tube is (D³ − d³)/6; for 100 x 5 this is (1e6 − 729,000)/6 ≈
		// 45,167.
		m_Sxx = (Math.pow(m_Depth, 3.0) - Math.pow(m_Depth - 2 * m_tw, 3.0)) / 6.0;
		m_Syy = m_Sxx;
		m_rxx = Math.sqrt(m_Ixx / m_Area);
		m_ryy = Math.sqrt(m_Iyy / m_Area);
		m_Iwarping = 0;
		// The torsion constant is taken as the polar moment Ixx + Iyy, and the warping constant is
		// zero.
		m_Jtorsion = m_Ixx + m_Iyy;
	}

	/**
	 * The web's back is at the left edge, and both flanges run right from it. Example: Depth 200,
	 * flanges 75 x 10, web 6 give Area = 2580, Xbar = 100, Ybar = 59,490 / 2580 ≈ 23.06 and Ixx ≈
	 * 16,466,000.
	 */
	private void SectionC()
	{
		double A1 = m_BF1 * m_TF1;
		double A2 = m_BF2 * m_TF2;
		double A3 = (m_Depth - m_TF1 - m_TF2) * m_tw;
		m_Area = A1 + A2 + A3;

		// centroid
		double y1 = m_Depth - m_TF1 / 2.0;
		double y2 = m_TF2 / 2.0;
		double y3 = (m_Depth - m_TF1 - m_TF2) / 2.0 + m_TF2;

		double z1 = m_BF1 / 2.0;
		double z2 = m_BF2 / 2.0;
		double z3 = m_tw / 2.0;

		m_Xbar = (A1 * y1 + A2 * y2 + A3 * y3) / m_Area;
		m_Ybar = (A1 * z1 + A2 * z2 + A3 * z3) / m_Area;

		// moment of inertia about x-x
		m_Ixx = m_BF1 * Math.pow(m_TF1, 3.0) / 12.0 + Math.pow(y1 - m_Xbar, 2.0) * A1 + (m_BF2 * Math.pow(m_TF2, 3.0) / 12.0 + Math.pow(y2 - m_Xbar, 2.0) * A2) + (m_tw * Math.pow(m_Depth - m_TF1 - m_TF2, 3.0) / 12.0 + Math.pow(y3 - m_Xbar, 2.0) * A3);

		// moment of inertia about y - y
		m_Iyy = Math.pow(m_BF1, 3.0) * m_TF1 / 12.0 + A1 * Math.pow(z1 - m_Ybar, 2.0) + (Math.pow(m_BF2, 3.0) * m_TF2 / 12.0 + Math.pow(z2 - m_Ybar, 2.0) * A2) + (Math.pow(m_tw, 3.0) * (m_Depth - m_TF1 - m_TF2) / 12.0 + A3 * Math.pow(z3 - m_Ybar, 2.0));

		// warping constant
		if (m_BF1 > m_tw & m_BF2 > m_tw) {
			// distance between flange centrelines
			double flangeCentres = (m_Depth - (m_TF1 + m_TF2) / 2.0);

			// The formula needs the centroidal Ixx, Iyy and m_Ybar, so it must follow their calculation.
			m_Iwarping = Math.pow(flangeCentres, 2.0) / 4.0 * (m_Iyy - m_Area * Math.pow((m_Ybar - m_tw / 2.0), 2.0) * (Math.pow(flangeCentres, 2.0) * m_Area / (4.0 * m_Ixx) - 1));
		} else {
			// The warping constant is zero when a flange is no wider than the web.
			m_Iwarping = 0;
		}
		// saint venants torsional constant
		m_Jtorsion = (m_BF1 * Math.pow(m_TF1, 3.0) + m_BF2 * Math.pow(m_TF2, 3.0) + (m_Depth - m_TF1 - m_TF2) * Math.pow(m_tw, 3.0)) * (1.0 / 3);

		m_Zxxt = m_Ixx / (m_Depth - m_Xbar);
		m_Zxxb = m_Ixx / (m_Xbar);
		m_Zxx = Math.min(m_Zxxt, m_Zxxb);

		// The left fibre is the web back at m_Ybar. The right fibre is the tip of the wider flange.
		m_Zyyl = m_Iyy / (m_Ybar);
		// The left fibre is at Ybar and the right fibre is Max(BF1, BF2) − Ybar away. In the
		// example, Iyy ≈ 1,453,700 gives Zyyl ≈ 63,000 and Zyyr ≈ 28,000, so Zyy ≈ 28,000.
		m_Zyyr = m_Iyy / (Math.max(m_BF1, m_BF2) - m_Ybar);
		m_Zyy = Math.min(m_Zyyl, m_Zyyr);

		m_rxx = Math.sqrt(m_Ixx / m_Area);
		m_ryy = Math.sqrt(m_Iyy / m_Area);

		// row 0 is left empty; column 1 is the top edge of each part, column 2 its area
		double[][] ShapeParts = new double[4][3];
		// In the example the rows are (10, 750), (190, 1080) and (200, 750). The axis falls at
		// 100, and Sxx = 48,600 + 142,500 = 191,100.
		ShapeParts[1][1] = m_TF1;
		ShapeParts[1][2] = m_BF1 * m_TF1;

		ShapeParts[2][1] = m_Depth - m_TF2;
		ShapeParts[2][2] = m_tw * (m_Depth - m_TF1 - m_TF2);

		ShapeParts[3][1] = m_Depth;
		ShapeParts[3][2] = m_TF2 * m_BF2;
		m_Sxx = GetPlasticModulus(ShapeParts);

		// For the minor axis the parts are stacked from the web's back. The first row is the
		// full-depth web strip; the second is both flange outstands beyond it. Example: (6, 1200)
		// and (75, 1380) put the axis at 10.5 and give Syy ≈ 50,805.
		if (m_BF1 == m_BF2) {
			ShapeParts = new double[3][3];
			ShapeParts[1][1] = m_tw;
			ShapeParts[1][2] = m_Depth * m_tw;

			ShapeParts[2][1] = m_BF1;
			ShapeParts[2][2] = (m_TF1 + m_TF2) * (m_BF1 - m_tw);
			m_Syy = GetPlasticModulus(ShapeParts);
		} else {
			// The third row is the extra length of the wider flange beyond the narrower one. The
			// second row covers both flanges over the narrower width.
			ShapeParts = new double[4][3];
			if (m_BF1 < m_BF2) {
				ShapeParts[1][1] = m_tw;
				ShapeParts[1][2] = m_Depth * m_tw;

				ShapeParts[2][1] = m_BF1;
				ShapeParts[2][2] = (m_TF1 + m_TF2) * (m_BF1 - m_tw);

				ShapeParts[3][1] = m_BF2;
				ShapeParts[3][2] = m_TF2 * (m_BF2 - m_BF1);
			} else {
				ShapeParts[1][1] = m_tw;
				ShapeParts[1][2] = m_Depth * m_tw;

				ShapeParts[2][1] = m_BF2;
				ShapeParts[2][2] = (m_TF2 + m_TF1) * (m_BF2 - m_tw);

				ShapeParts[3][1] = m_BF1;
				ShapeParts[3][2] = m_TF1 * (m_BF1 - m_BF2);
			}
			m_Syy = GetPlasticModulus(ShapeParts);
		}

		if (m_BF1 == m_BF2 & m_TF1 == m_TF2) {
			// Ybar − tw/2 runs from the web mid-plane to the centroid, and the helper's offset
			// runs from the mid-plane the other way. The sum is the centroid-to-shear-centre
			// distance. Example: 23.06 − 3 + 28.36 ≈ 48.4.
			m_SymChannelShearCentreMaj = m_Ybar - m_tw / 2.0 + GetChannelShearCentre(m_BF1, m_Depth, m_TF1, m_tw, m_Ixx);
		}
	}

	/**
	 * Stores the dimensions, then recomputes only Area, Xbar, Ixx, the x-x moduli and rxx for a
	 * web that keeps one strip under the top flange and one strip on the bottom flange. Every
	 * other property, including Iyy, Sxx and J, keeps its earlier value.
	 */
	public final void ReducedSection(String p_Shape, double p_Depth, double p_BF1, double p_TF1, double p_BF2, double p_TF2, double p_tw, double p_LossHole1, double p_LossHole2, double p_LossHole3)
	{
		m_Shape = p_Shape;

		// m_BF and m_TF are not refreshed here, unlike in DimensionsByShape.
		if (m_Shape.equals("I") || m_Shape.equals("[") || m_Shape.equals("[]")) {
			m_Depth = p_Depth;
			m_BF1 = p_BF1;
			m_TF1 = p_TF1;
			m_BF2 = p_BF2;
			m_TF2 = p_TF2;
			m_tw = p_tw;

			// The first height is treated as the strip hanging from the top flange; the other two
			// are added into a single strip resting on the bottom flange.
			ReducedWebSection(p_LossHole1, p_LossHole2, p_LossHole3);

		} else if (m_Shape.equals("O")) {
			// circular hollow sections are not reduced
		} else {
			// For "O" and for unknown codes, m_Shape is still updated, but no dimension changes.
			return;
		}
	}

	private boolean SectionTypeData(String value)
	{
		String[] Type;
		// Slot 0 stays null, and the loop starts at 1; including it would make contains throw
		// NullPointerException.
		Type = new String[24];

		Type[1] = "UB";
		Type[2] = "UC";
		Type[3] = "PG";
		Type[4] = "W";
		Type[5] = "TFB";
		Type[6] = "RSC";
		Type[7] = "TFC";
		Type[8] = "PFC";
		Type[9] = "RHS";
		Type[10] = "SHS";
		Type[11] = "RHSF";
		Type[12] = "CHS";
		Type[13] = "HE";
		Type[14] = "HL";
		Type[15] = "IPE";
		Type[16] = "IPN";
		Type[17] = "UPN";
		Type[18] = "UAP";
		Type[19] = "S_";
		Type[20] = "M_";
		Type[21] = "C_";
		Type[22] = "MC";
		Type[23] = "STB";

		int Count;
		boolean Found = true;

		// Matching is by substring on the upper-cased text, so "w310x97" matches "W" and "HE200A"
		// matches "HE".
		value = value.toUpperCase();

		// the last code found in the name wins
		m_Descriptor = null;
		// Every code is tested, and a later table entry overwrites an earlier match. For example,
		// "100RHSF" contains both "RHS" and "RHSF", and the result is "RHSF".
		for (Count = 1; Count < (Type.length); Count++) {
			if (value.contains(Type[Count])) {
				m_Descriptor = Type[Count];
			}
		}

		// The == tests work because m_Descriptor holds the same literal references stored in the
		// table, and Java interns string literals.
		if ((m_Descriptor == "UB" || m_Descriptor == "UC" || m_Descriptor == "PG" || m_Descriptor == "TFB")) {
			m_Shape = "I";
			m_Type = 0;//UB UC PG TFB
		} else if ((m_Descriptor == "RHS" || m_Descriptor == "SHS" || m_Descriptor == "RHSF")) {
			m_Shape = "[]";
			m_Type = 4;//RHS SHS RHSF
		} else if ((m_Descriptor == "RSC" || m_Descriptor == "TFC" || m_Descriptor == "PFC")) {
			m_Shape = "[";
			m_Type = 3;//RSC TFC PFC
		} else if ((m_Descriptor == "CHS")) {
			m_Shape = "O";
			m_Type = 2;//CHS
		} else if ((m_Descriptor == "HL" || m_Descriptor == "IPE" || m_Descriptor == "IPN")) {
			m_Shape = "I";
			m_Type = 0;//HL IPE IPN
			// HL, IPE and IPN keep shape "I" but are recorded under the "UB" descriptor; HE is
			// recorded as "UC" below.
			m_Descriptor = "UB";
		} else if ((m_Descriptor == "HE")) {
			m_Shape = "I";
			m_Type = 0;
			m_Descriptor = "UC";
		} else if ((m_Descriptor == "UPN" || m_Descriptor == "UAP")) {
			m_Shape = "[";
			m_Type = 3;
		} else if ((m_Descriptor == "W" || m_Descriptor == "S_" || m_Descriptor == "M_")) {
			m_Shape = "I";
			m_Type = 0;
			m_Descriptor = "UB";
		} else if ((m_Descriptor == "C_" || m_Descriptor == "MC")) {
			m_Shape = "[";
			m_Type = 3;
		} else if ((m_Descriptor == "STB")) {
			m_Shape = "[]";
			m_Type = 4;
		} else {
			// Only Found changes here; m_Shape and m_Type keep their earlier values.
			Found = false;
		}
		return Found;
	}

	/**
	 * Reads m_BF1, m_TF1, m_Depth, m_tw, m_Iyy and m_Zxxt, so DimensionsByShape must have run
	 * first. J counts two top-flange-sized flanges plus a full-depth web. With Lb = 0 the result
	 * reduces to sqrt(Iyy·Depth / (2·Zxxt)).
	 */
	public final double rtAISC_WSD_SymmetricIbeam(double Lb)
	{
		double J = (m_BF1 * 2 * Math.pow(m_TF1, 3.0) + m_Depth * Math.pow(m_tw, 3.0)) / 3.0;
		return Math.sqrt(m_Iyy / (m_Zxxt * 2) * Math.sqrt(Math.pow(m_Depth, 2.0) + Math.pow(Lb, 2.0) * 0.156 * J / m_Iyy));
	}
	/**
	 * Takes the top flange plus one sixth of the clear web as a T. With the 300 x 150 x 10 x 8
	 * example, hw ≈ 46.67, Iy ≈ 2,814,491 and A ≈ 1873.3, so rt ≈ 38.8.
	 */
	public final double rtSymmetricIbeam()
	{
		// compression flange plus one sixth of the web
		double hw = (m_Depth - 2.0 * m_TF1) / 6.0;
		double A1 = m_TF1 * m_BF1;
		double A3 = m_tw * hw;

		double Iy = (m_TF1 * Math.pow(m_BF1, 3.0) / 12.0 + hw * Math.pow(m_tw, 3.0) / 12.0);
		double A = A1 + A3;
		return Math.sqrt(Iy / A);
	}

	/**
	 * Each web's own inertia is moved to its centreline at (BF1 − tw)/2 from the middle. For 200 x
	 * 100 x 5, It ≈ 1,131,807 and A ≈ 816.7, giving rt ≈ 37.2.
	 */
	public final double rtRHSsection()
	{
		// compression flange plus one sixth of each web
		double hw = (m_Depth - m_TF1 - m_TF2) / 6.0;
		double A1 = m_BF1 * m_TF1;
		double A3 = hw * 2 * m_tw;

		double It = (m_TF1 * Math.pow(m_BF1, 3.0) / 12.0 + (hw * Math.pow(m_tw, 3.0) / 12.0 + A3 / 2.0 * Math.pow((m_BF1 - m_tw) / 2.0, 2.0)) * 2);

		double A = A1 + A3;
		return Math.sqrt(It / A);
	}
	public final double GetIxIbeamCoverPlate(float p_Depth, float p_BF1, float p_TF1, float p_tw, float p_BF2, float p_TF2, float p_BcoverPlate, float p_tcoverPlate)
	{
		double A1 = p_BF1 * p_TF1;
		double A2 = p_BF2 * p_TF2;
		float h1 = p_Depth - p_TF1 - p_TF2;

		double w = h1;
		double A3 = w * (p_tw);
		double ACoverPlate = p_BcoverPlate * p_tcoverPlate;

		// centroid
		double y1 = p_Depth - p_TF1 / 2.0f;
		double y2 = p_TF2 / 2.0f;
		double y3 = h1 / 2.0f + p_TF2;
		// The plate's centroid is above Depth, so c is measured from the beam's bottom face like
		// the other parts.
		double yc = p_Depth + p_tcoverPlate / 2.0f;

		double Atot = ACoverPlate + A3 + A1 + A2;

		double c = (A1 * y1 + A2 * y2 + A3 * y3 + ACoverPlate * yc) / Atot;

		double Iy1 = p_BF1 * (Math.pow(p_TF1, 3.0)) / 12.0 + A1 * Math.pow(c - y1, 2.0);
		double Iy2 = p_BF2 * (Math.pow(p_TF2, 3.0)) / 12.0 + A2 * Math.pow(c - y2, 2.0);
		double Iy3 = p_tw * (Math.pow(w, 3.0)) / 12.0 + A3 * Math.pow(c - y3, 2.0);
		double Iyc = p_BcoverPlate * (Math.pow(p_tcoverPlate, 3.0)) / 12.0 + ACoverPlate * Math.pow(c - yc, 2.0);

		return Iy1 + Iy2 + Iy3 + Iyc;
	}
	/**
	 * Finds which part holds the equal-area axis and sums each part's area times its lever arm. In
	 * each case, z is the axis depth below the top of the part that contains it.
	 */
	public final double GetSxIbeamCoverPlate(float p_Depth, float p_BF1, float p_TF1, float p_tw, float p_BF2, float p_TF2, float p_BcoverPlate, float p_tcoverPlate)
	{
		double ACoverPlate = (double) p_BcoverPlate * p_tcoverPlate;
		double A2 = p_BF2 * p_TF2;
		double A1 = p_BF1 * p_TF1;

		double Aflanges = A1 + A2;
		double h1 = p_Depth - p_TF1 - p_TF2;
		double A3 = (p_tw) * h1;

		double Scover;
		double Sflange1;
		double Sweb;
		double Sflange2;
		// When the plate alone is at least half the area, the axis is z = total / (2·Bcover) below
		// the plate's top face.
		if (ACoverPlate >= Aflanges + A3) {
			// Plastic NA within the cover plate
			double z = (ACoverPlate + Aflanges + A3) / (p_BcoverPlate * 2.0);
			double below = p_tcoverPlate - z;
			Scover = Math.pow(z, 2) * p_BcoverPlate / 2.0 + p_BcoverPlate * Math.pow(below, 2) / 2.0;
			Sflange1 = A1 * (p_TF1 / 2.0f + below);
			double webTop = below + p_TF1;
			Sweb = A3 * (h1 / 2.0 + webTop);
			Sflange2 = A2 * (webTop + h1 + p_TF2 / 2.0f);
		} else {
			double Atop = ACoverPlate + A1;
			double Abottom = A3 + A2;
			if (Atop >= Abottom) {
				// Plastic NA within flange 1
				double z = (A1 + A3 + A2 - ACoverPlate) / (p_BF1 * 2.0f);
				// The axis is z below the top of flange 1, from Acover + BF1·z = BF1·(TF1 − z) +
				// A3 + A2.
				Scover = ACoverPlate * (p_tcoverPlate / 2.0f + z);
				Sflange1 = p_BF1 * Math.pow(p_TF1 - z, 2) / 2.0 + Math.pow(z, 2) * p_BF1 / 2.0;
				Sweb = A3 * (h1 / 2.0 + p_TF1 - z);
				Sflange2 = A2 * (p_TF1 + h1 + p_TF2 / 2.0f - z);
			} else if (Atop + A3 >= A2) {
				// Plastic NA within the web
				double z = (Abottom - ACoverPlate - A1) / (p_tw * 2.0f);
				// Here z is measured down from the top of the web, so the plate's lever arm is
				// tcover/2 + TF1 + z.
				Scover = ACoverPlate * (p_tcoverPlate / 2.0f + p_TF1 + z);
				Sflange1 = A1 * (p_TF1 / 2.0f + z);
				double webBelow = h1 - z;
				Sweb = Math.pow(z, 2) * p_tw / 2.0 + p_tw * Math.pow(webBelow, 2) / 2.0;
				Sflange2 = (webBelow + p_TF2 / 2.0f) * A2;
			} else {
				// Plastic NA within the lower flange
				double z = (A2 - ACoverPlate - A1 - A3) / (p_BF2 * 2.0f);
				// Here z is measured down from the top of the bottom flange, so the top of that
				// flange is z + h1 below the web's top.
				double flangeTop = z + h1;
				Scover = (p_TF1 + flangeTop + p_tcoverPlate / 2.0f) * ACoverPlate;
				Sflange1 = A1 * (flangeTop + p_TF1 / 2.0f);
				Sweb = A3 * (z + h1 / 2.0);
				Sflange2 = Math.pow(z, 2) * p_BF2 / 2.0 + p_BF2 * Math.pow(p_TF2 - z, 2) / 2.0;
			}
		}
		return Scover + Sflange1 + Sweb + Sflange2;
	}

	/**
	 * The thickness is doubled so that one web strip stands for both walls of a hollow section. It
	 * is halved at the end, and both steps must stay together or tweb would be left doubled.
	 */
	private void ReducedWebSection(double webAbove, double webBelow1, double webBelow2)
	{
		// both webs of a hollow section act together
		if (m_Shape.equals("[]")) {
			// Doubled for the calculations below, and halved again at the end.
			m_tw *= 2.0;
		}
		double A1 = m_BF1 * m_TF1;
		double A2 = m_BF2 * m_TF2;
		double A3 = webAbove * m_tw;
		double webBelow = webBelow1 + webBelow2;
		double A4 = m_tw * webBelow;
		// Example: I 300 x 150 x 10 x 8 with webAbove = 100 and the below strips 60 + 60 gives
		// 1500 + 1500 + 800 + 960 = 4760.
		m_Area = A1 + A2 + A3 + A4;

		// centroid
		double y1 = m_Depth - m_TF1 / 2.0;
		double y2 = m_TF2 / 2.0;
		// The upper strip hangs from the underside of the top flange, and the lower strip sits on
		// the bottom flange.
		double y3 = m_Depth - m_TF1 - webAbove / 2.0;
		double y4 = m_TF2 + webBelow / 2.0;
		// In the example, (442,500 + 7,500 + 192,000 + 67,200) / 4760 ≈ 149.0.
		m_Xbar = (A1 * y1 + A2 * y2 + A3 * y3 + A4 * y4) / m_Area;

		// moment of inertia about x-x
		m_Ixx = Math.pow(m_TF1, 3.0) * m_BF1 / 12.0 + A1 * Math.pow(y1 - m_Xbar, 2.0) + (m_BF2 * Math.pow(m_TF2, 3.0) / 12.0 + Math.pow(y2 - m_Xbar, 2.0) * A2) + (m_tw * Math.pow(webAbove, 3.0) / 12.0 + A3 * Math.pow(y3 - m_Xbar, 2.0)) + (m_tw * Math.pow(webBelow, 3.0) / 12.0 + A4 * Math.pow(y4 - m_Xbar, 2.0));

		m_Zxxt = m_Ixx / (m_Depth - m_Xbar);
		m_Zxxb = m_Ixx / m_Xbar;
		m_Zxx = Math.min(m_Zxxt, m_Zxxb);
		m_rxx = Math.sqrt(m_Ixx / m_Area);
		if (m_Shape.equals("[]")) {
			m_tw /= 2.0;
		}
	}

	/**
	 * The extension plates lie beside the flanges, flush with the outer faces: the top plate at
	 * Depth − t1/2 and the bottom plate at t2/2. The result is Ixx about the combined centroid; no
	 * field is read or written.
	 */
	public final double GetIxIbeamFlangeExtensionPlates(double p_Depth, double p_BF1, double p_TF1, double p_tw, double p_BF2, double p_TF2, double p_B1FlangeExtension, double p_t1FlangeExtension, double p_B2FlangeExtension, double p_t2FlangeExtension)
	{
		double A1 = p_BF1 * p_TF1;
		double A2 = p_BF2 * p_TF2;
		double A3 = p_B1FlangeExtension * p_t1FlangeExtension;
		double A4 = p_B2FlangeExtension * p_t2FlangeExtension;

		double h1 = p_Depth - p_TF1 - p_TF2;
		double A5 = h1 * (p_tw);

		// centroid
		double y1 = p_Depth - p_TF1 / 2.0;
		double y2 = p_TF2 / 2.0;
		double y3 = h1 / 2.0 + p_TF2;
		double y4 = p_Depth - p_t1FlangeExtension / 2.0;
		double y5 = p_t2FlangeExtension / 2.0;

		double Atot = A1 + A2 + A5 + A3 + A4;
		double c = (A1 * y1 + A2 * y2 + A5 * y3 + A3 * y4 + A4 * y5) / Atot;

		double Iy1 = p_BF1 * (Math.pow(p_TF1, 3.0)) / 12.0 + A1 * Math.pow(c - y1, 2.0);
		double Iy2 = p_BF2 * (Math.pow(p_TF2, 3.0)) / 12.0 + A2 * Math.pow(c - y2, 2.0);
		double Iy3 = p_tw * (Math.pow(h1, 3.0)) / 12.0 + A5 * Math.pow(c - y3, 2.0);
		double Iy4 = p_B1FlangeExtension * (Math.pow(p_t1FlangeExtension, 3.0)) / 12.0 + A3 * Math.pow(c - y4, 2.0);
		double Iy5 = p_B2FlangeExtension * (Math.pow(p_t2FlangeExtension, 3.0)) / 12.0 + A4 * Math.pow(c - y5, 2.0);

		return Iy1 + Iy2 + Iy3 + Iy4 + Iy5;
	}
	/**
	 * Builds a top-down stack of uniform-width rows for GetPlasticModulus: rows 1–2 for the top
	 * flange zone, row 3 for the web, and rows 4–5 for the bottom zone. Each zone is split where
	 * the plate and the flange thicknesses differ.
	 */
	public final double GetSxIbeamFlangeExtensionPlates(float p_Depth, float p_BF1, float p_TF1, float p_tw, float p_BF2, float p_TF2, float p_B1FlangeExtension, float p_t1FlangeExtension, float p_B2FlangeExtension, float p_t2FlangeExtension)
	{
		double A1 = (double) p_B1FlangeExtension * p_t1FlangeExtension;
		double A2 = (double) p_BF1 * p_TF1;
		double A3 = (double) p_B2FlangeExtension * p_t2FlangeExtension;
		double A4 = (double) p_BF2 * p_TF2;
		double h1 = (double) p_Depth - p_TF1 - p_TF2;
		double A5 = h1 * p_tw;

		// row 0 is left empty; column 1 is the edge of each part, column 2 its area
		double[][] ShapeParts = new double[6][3];
		// A plate thinner than the flange shares row 1 with the flange over the plate's thickness;
		// the rest of the flange forms row 2.
		if (p_t1FlangeExtension < p_TF1) {
			ShapeParts[1][1] = p_t1FlangeExtension;
			ShapeParts[1][2] = A1 + (double) p_BF1 * p_t1FlangeExtension;

			ShapeParts[2][1] = p_TF1;
			ShapeParts[2][2] = p_BF1 * ((double) p_TF1 - p_t1FlangeExtension);
		} else if (p_t1FlangeExtension == p_TF1) {
			ShapeParts[1][1] = p_t1FlangeExtension / 2.0;
			ShapeParts[1][2] = (A1 + A2) / 2;
			ShapeParts[2][1] = p_TF1;
			ShapeParts[2][2] = ShapeParts[1][2];
		} else if (p_t1FlangeExtension > p_TF1) {
			ShapeParts[1][1] = p_TF1;
			ShapeParts[1][2] = (double) p_B1FlangeExtension * p_TF1 + A2;

			ShapeParts[2][1] = p_t1FlangeExtension;
			ShapeParts[2][2] = ((double) p_t1FlangeExtension - p_TF1) * ((double) p_B1FlangeExtension + p_tw);
		}

		// The web row loses whatever depth the thicker plates have already counted with the web
		// width.
		if (p_t1FlangeExtension <= p_TF1) {
			if (p_t2FlangeExtension <= p_TF2) {
				ShapeParts[3][1] = p_TF1 + h1;
				ShapeParts[3][2] = A5;
			} else {
				ShapeParts[3][1] = p_TF1 + h1 - ((double) p_t2FlangeExtension - p_TF2);
				ShapeParts[3][2] = A5 - p_tw * ((double) p_t2FlangeExtension - p_TF2);
			}
		} else {
			if (p_t2FlangeExtension <= p_TF2) {
				ShapeParts[3][1] = p_TF1 + h1;
				ShapeParts[3][2] = A5 - p_tw * ((double) p_t1FlangeExtension - p_TF1);
			} else {
				ShapeParts[3][1] = p_TF1 + h1 - ((double) p_t2FlangeExtension - p_TF2);
				ShapeParts[3][2] = A5 - p_tw * ((double) p_t1FlangeExtension - p_TF1) - p_tw * ((double) p_t2FlangeExtension - p_TF2);
			}
		}

		// The bottom zone mirrors the top, with the flange's inner part in row 4 and the outer
		// part ending at Depth in row 5.
		if (p_t2FlangeExtension < p_TF2) {
			ShapeParts[4][1] = (double) p_Depth - p_t2FlangeExtension;
			ShapeParts[4][2] = ((double) p_TF2 - p_t2FlangeExtension) * p_BF2;

			ShapeParts[5][1] = p_Depth;
			ShapeParts[5][2] = ((double) p_B2FlangeExtension + p_BF2) * p_t2FlangeExtension;
		} else if (p_t2FlangeExtension == p_TF2) {
			ShapeParts[4][1] = p_Depth - p_t2FlangeExtension / 2.0;
			ShapeParts[4][2] = (A3 + A4) / 2;
			ShapeParts[5][1] = p_Depth;
			ShapeParts[5][2] = ShapeParts[4][2];
		} else {
			ShapeParts[4][1] = (double) p_Depth - p_TF2;
			ShapeParts[4][2] = ((double) p_t2FlangeExtension - p_TF2) * ((double) p_B2FlangeExtension + p_tw);

			ShapeParts[5][1] = p_Depth;
			ShapeParts[5][2] = A4 + (double) p_B2FlangeExtension * p_TF2;
		}

		return GetPlasticModulus(ShapeParts);
	}
	/**
	 * Places the plates outside the flanges: the top one at Depth + t1/2 and the bottom one at
	 * −t2/2, so the origin stays at the beam's bottom face. The result is Ixx about the combined
	 * centroid.
	 */
	public final double GetIxIbeamTwoCoverPlates(float p_Depth, float p_BF1, float p_TF1, float p_tw, float p_BF2, float p_TF2,
	float p_B1FlangeExtension, float p_t1FlangeExtension, float p_B2FlangeExtension, float p_t2FlangeExtension)
	{
		double A1 = (double) p_BF1 * p_TF1;
		double A2 = (double) p_BF2 * p_TF2;
		double h1 = (double) p_Depth - p_TF1 - p_TF2;
		double A5 = h1 * p_tw;
		double A3 = (double) p_B1FlangeExtension * p_t1FlangeExtension;
		double A4 = (double) p_B2FlangeExtension * p_t2FlangeExtension;

		double Atot = A1 + A2 + A5 + A3 + A4;
		// centroid
		double y1 = p_Depth - p_TF1 / 2.0;
		double y2 = p_TF2 / 2.0;
		double y3 = h1 / 2.0 + p_TF2;
		double y4 = p_Depth + p_t1FlangeExtension / 2.0;
		double y5 = -p_t2FlangeExtension / 2.0;
		double c = (A1 * y1 + A2 * y2 + A5 * y3 + A3 * y4 + A4 * y5) / Atot;

		double Iy1 = p_BF1 * (Math.pow(p_TF1, 3.0)) / 12.0 + A1 * Math.pow(c - y1, 2.0);
		double Iy2 = p_BF2 * (Math.pow(p_TF2, 3.0)) / 12.0 + A2 * Math.pow(c - y2, 2.0);
		double Iy3 = p_tw * (Math.pow(h1, 3.0)) / 12.0 + A5 * Math.pow(c - y3, 2.0);
		double Iy4 = p_B1FlangeExtension * (Math.pow(p_t1FlangeExtension, 3.0)) / 12.0 + A3 * Math.pow(c - y4, 2.0);
		double Iy5 = p_B2FlangeExtension * (Math.pow(p_t2FlangeExtension, 3.0)) / 12.0 + A4 * Math.pow(c - y5, 2.0);
		return Iy1 + Iy2 + Iy3 + Iy4 + Iy5;
	}
	/**
	 * The rows are stacked rectangles: column 1 is each row's far edge, measured cumulatively, and
	 * column 2 is its area. Column 0 is not read. Row 0 must carry zero area so that the search
	 * stops at a row of 1 or more, because AreaSum[a − 1] is always read; a total area of 0 leaves
	 * a = 0 and throws ArrayIndexOutOfBoundsException.
	 */
	private double GetPlasticModulus(double[][] ShapeParts)
	{
		// Returns the plastic section modulus Sxx or Syy.
		// Parts are stacked in order; column 1 is the far edge of each part, column 2 its area.
		double[] AreaSum = new double[ShapeParts.length];
		double[] ShapeCentroid = new double[ShapeParts.length];
		double Sxx = 0;
		double AreaTotal = 0;

		// Builds running area totals and each row's mid-depth between its edges.
		for (int x = 0; x < ShapeParts.length; x++) {
			AreaTotal += ShapeParts[x][2];
			AreaSum[x] = AreaTotal;
			if (x == 0) {
				ShapeCentroid[x] = ShapeParts[x][1] / 2.0;
			} else {
				ShapeCentroid[x] = ShapeParts[x - 1][1] + (ShapeParts[x][1] - ShapeParts[x - 1][1]) / 2.0;
			}
		}

		// part that contains the plastic neutral axis
		int a = 0;
		// Finds the first row whose running total reaches half the area. That row contains the
		// plastic neutral axis.
		while (true) {
			if (a >= ShapeParts.length) {
				a = 0;
				break;
			}
			if (AreaSum[a] >= AreaTotal / 2.0) {
				break;
			}
			a++;
		}

		// Example, 200 x 100 x 5 RHS: the running totals are 0, 500, 2400 and 2900, and half is
		// 1450. So a = 2, and the area below the axis inside that row is 1450 − 500 = 950.
		double AreaBelow = AreaTotal / 2.0 - AreaSum[a - 1];
		double partDepth;
		if (a == 0) {
			partDepth = ShapeParts[a][1];
		} else {
			partDepth = ShapeParts[a][1] - ShapeParts[a - 1][1];
		}
		// Assumes the area is spread evenly over the row's depth. In the example, 190·950/1900 =
		// 95, so the axis sits at c = 5 + 95 = 100.
		double depthBelow = partDepth * AreaBelow / ShapeParts[a][2];
		// position of plastic axis
		double c = a == 0 ? depthBelow : ShapeParts[a - 1][1] + depthBelow;

		for (int i = 0; i < ShapeParts.length; i++) {
			if (i == a) {
				// The split row counts each piece's area times half its depth; in the example,
				// 950·95/2·2 = 90,250.
				Sxx = Sxx + AreaBelow * depthBelow / 2.0 + (ShapeParts[a][2] - AreaBelow) * (partDepth - depthBelow) / 2.0;
			} else {
				// The other rows add area × |centroid − c|. In the example, 500·97.5·2 = 97,500,
				// for a total of 187,750.
				Sxx += ShapeParts[i][2] * Math.abs(ShapeCentroid[i] - c);
			}
		}
		return Sxx;
	}
	/**
	 * Stacks the top plate, top flange, web, bottom flange and bottom plate from the top, each
	 * edge adding to the previous one. With zero plates and the 300 x 150 x 10 x 8 beam, the
	 * result is 591,800, which matches SectionI.
	 */
	public final double GetSxIbeamTwoCoverPlates(double p_Depth, double p_BF1, double p_TF1, double p_tw, float p_BF2, float p_TF2, float p_B1FlangeExtension, float p_t1FlangeExtension, float p_B2FlangeExtension, float p_t2FlangeExtension)
	{
		double A1 = p_BF1 * p_TF1;
		double A2 = (double) p_BF2 * p_TF2;
		double h1 = p_Depth - p_TF1 - p_TF2;
		double A5 = h1 * p_tw;
		double A3 = (double) p_B1FlangeExtension * p_t1FlangeExtension;
		double A4 = (double) p_B2FlangeExtension * p_t2FlangeExtension;
		// parts stacked from the top cover plate down; row 0 is left empty
		double[][] ShapeParts2D = new double[6][3];
		// top plate
		ShapeParts2D[1][1] = p_t1FlangeExtension;
		ShapeParts2D[1][2] = A3;

		// top flange
		ShapeParts2D[2][1] = p_t1FlangeExtension + p_TF1;
		ShapeParts2D[2][2] = A1;

		// web
		ShapeParts2D[3][1] = ShapeParts2D[2][1] + h1;
		ShapeParts2D[3][2] = A5;

		// bottom flange
		ShapeParts2D[4][1] = ShapeParts2D[3][1] + p_TF2;
		ShapeParts2D[4][2] = A2;

		// bottom plate
		ShapeParts2D[5][1] = ShapeParts2D[4][1] + p_t2FlangeExtension;
		ShapeParts2D[5][2] = A4;

		// The empty row 0 keeps the running-total search in GetPlasticModulus starting at row 1.
		return GetPlasticModulus(ShapeParts2D);
	}
	/**
	 * Every stored value is divided by cg to the power of its dimension. For example, "mm_in"
	 * turns a depth of 254 into 10 and an Ixx of 77,734,667 into about 186.8. An unrecognised
	 * direction leaves cg at 1 and the unit label unchanged.
	 */
	public final void ConvertUnits(String direction)
	{
		// cg stays at 1 for an unrecognised direction, so values are not rescaled, although the
		// dimension fields still pass through the float cast below.
		double cg = 1.0;
		if (direction.equals("mm_in")) {
			cg = 25.4;
			mUnits = "in";
		} else if (direction.equals("in_mm")) {
			cg = 1 / 25.4;
			mUnits = "mm";
		} else if (direction.equals("mm_cm")) {
			cg = 10;
			mUnits = "cm";
		} else if (direction.equals("cm_mm")) {
			cg = 1 / 10.0;
			mUnits = "mm";
		} else if (direction.equals("cm_in")) {
			cg = 2.54;
			mUnits = "in";
		} else if (direction.equals("in_cm")) {
			cg = 1 / 2.54;
			mUnits = "cm";
		} else if (direction.equals("mm_m")) {
			cg = 1000;
			mUnits = "m";
		} else if (direction.equals("m_mm")) {
			cg = 1 / 1000.0;
			mUnits = "mm";
		}

		//Dimensions (held to float precision)
		m_Depth = (float) (m_Depth / cg);
		// Each dimension is cast to float, so every call rounds it to about seven significant
		// digits. The computed properties stay in double.
		m_BF = (float) (m_BF / cg);
		m_BF1 = (float) (m_BF1 / cg);
		m_BF2 = (float) (m_BF2 / cg);
		m_TF = (float) (m_TF / cg);
		m_TF1 = (float) (m_TF1 / cg);
		m_TF2 = (float) (m_TF2 / cg);
		m_tw = (float) (m_tw / cg);
		m_radius = (float) (m_radius / cg);

		// Section Properties
		m_Area /= Math.pow(cg, 2);
		// Second moments and the torsion constant scale with the fourth power, moduli with the
		// third, and radii and centroid distances with the first.
		m_Ixx /= Math.pow(cg, 4);
		m_Iyy /= Math.pow(cg, 4);
		m_rxx /= cg;
		m_ryy /= cg;
		m_rt /= cg;
		m_rsc_y /= cg;
		m_Xbar /= cg;
		m_Ybar /= cg;
		m_Zxx /= Math.pow(cg, 3);
		m_Zxxt /= Math.pow(cg, 3);
		m_Zxxb /= Math.pow(cg, 3);
		m_Zyy /= Math.pow(cg, 3);
		m_Zyyl /= Math.pow(cg, 3);
		m_Zyyr /= Math.pow(cg, 3);
		m_Sxx /= Math.pow(cg, 3);
		m_Syy /= Math.pow(cg, 3);

		//Shape Properties
		m_Jtorsion /= Math.pow(cg, 4);
		// Warping is divided by the sixth power of cg; for "mm_cm" that is a factor of 1,000,000.
		m_Iwarping /= Math.pow(cg, 6);

		//Design Properties
		mWebStiffenerCentres /= cg;
		mEffArea /= Math.pow(cg, 2);
		mEffIxx /= Math.pow(cg, 4);
		mEffIyy /= Math.pow(cg, 4);
		mEffZxx /= Math.pow(cg, 3);
		mEffZyy /= Math.pow(cg, 3);
		mEffSxx /= Math.pow(cg, 3);
		mEffSyy /= Math.pow(cg, 3);
		m_SymChannelShearCentreMaj /= cg;

		//AISC2005
		mAISC2005_hc1 /= cg;
		mAISC2005_hc2 /= cg;
		mAISC2005_hp1 /= cg;
		mAISC2005_hp2 /= cg;
	}
	/**
	 * b is the flange width, D the depth, t the flange thickness, tb the web thickness and Ix the
	 * major second moment. The offset is measured from the web's mid-plane.
	 */
	private double GetChannelShearCentre(double b, double D, double t, double tb, double Ix)
	{
		// shear centre offset of a channel with equal flanges
		double halfDepth = D / 2.0;
		double webHalf = halfDepth - t;
		// Evaluates to (D − t)·b·t·(b/2 − tb/2)·(D/2 − t/2) / Ix. For D = 200, b = 75, t = 10, tb
		// = 6 and Ix = 16,466,000 this gives 190·2,458,125 / 16,466,000 ≈ 28.36.
		return (D - t) * (b * t * (b / 2.0 - tb / 2.0) * (halfDepth - t / 2.0) + webHalf * tb * 0.0 * (webHalf / 2.0)) / Ix;
	}
}
