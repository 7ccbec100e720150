/*
 * Holds fixed unit-conversion factors as static constants, each exposed through a final instance
 * getter. The getter returns the number to multiply a value by to move it from the first unit to
 * the second. Callers create an instance and multiply by the factor they need.
 */
package com.norvovo.ansi360;

public class cCodeUnitConvert {
    /**
     * Reciprocal of 25.4. Example: 254 mm × mm_inch() = 10 in.
     */
    private final static double mmTOinch=1 / 25.4;
    private final static double mmTOcm=0d;
    private final static double cmTOmm=0d;
    /**
     * 25.4 held as a float, slightly below 25.4, so inch_mm() squared differs a little from
     * inch2_mm2(), which uses exactly 25.4.
     */
    private final static double inchTOmm=25.4f;
    private final static double inchTOcm=2.54d;
    private final static double cmTOinch=1 / 2.54;
    private final static double footTOmetre=0.30479999999999996d;
    private final static double metreTOfoot=3.280839895013124d;
    private final static double inchTOmetre=0.0254f;  //m
    private final static double metreTOinch =1 / 0.0254;
    private final static double kipTOkn = 4.448f;  //kip - 1000 lbf force  1/4.448 kN = 0.22482 kip
    private final static double knTOkip = 1 / 4.448; //kN - kiloNewton
    private final static double kipinTOknm = 0.11298482865095139d; // kN-m
    private final static double knmTOkipin = 8.850745715154858d; // kip.in
    private final static double lbTOkg = 0.454f;  //kg
    private final static double kgTOlb = 1 / 0.454;
    /**
     * Exactly 25.4², so 1 in² = 645.16 mm².
     */
    private final static double inch2TOmm2 = Math.pow(25.4, 2.0);
    /**
     * Held as a float, while mpaTOksi is computed from the double literal 6.8948. So ksi_MPa() ×
     * MPa_ksi() is close to 1 but not exactly 1.
     */
    private final static double ksiTOmpa = 6.8948f;
    private final static double mpaTOksi = 1 / 6.8948;
    /**
     * Reciprocal of the same 645.16 used for inch2_mm2(), so the two areas convert back
     * consistently.
     */
    private final static double mm2TOinch2 = 1.0 / Math.pow(25.4, 2.0);
    private String mUnits;
     
    public final double mm_inch() {
        return mmTOinch ;
    }
     
    public final double inch_mm(){
    	return inchTOmm ;
    }
     
    public final double foot_metre(){
    	return footTOmetre ;
    }
        
    public final double metre_foot(){
    	return metreTOfoot ;
    }    
    
    public final double kip_kN(){
    	return kipTOkn ;
    }

    public final double kN_kip(){
    	return knTOkip;
    }
    
    public final double kipin_kNm(){
    	return kipinTOknm ;
    }
    
    public final double kNm_kipin(){
    	return knmTOkipin ;
    }
    
    public final double inch2_mm2(){
    	return inch2TOmm2 ;
    }
   
    public final double inch_metre(){
    	return inchTOmetre ;
    }

    
    public final  double metre_inch(){
    	return metreTOinch ;
    }
    
    public final double MPa_ksi(){
    	return mpaTOksi ;
    }
    
    public final double ksi_MPa(){
    	return ksiTOmpa ;
    }

    public final double mm2_inch2(){
    	return mm2TOinch2 ;
    }

}
