/*
 * Shows an AISC 360-16 check for one steel section. onCreate builds the section properties in mS
 * from one of three sources: intent extras when the row ID is 0, the user-section table, or the
 * library table. It then reads the design inputs from the private file ansi360.txt, runs the check
 * in a fresh cAisc2016, and fills the result labels. The steps share state only through the
 * fields, so they must run in that order. Each later step reads fields that the earlier one sets.
 */
package com.norvovo.ansi360;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class CodeCheckResults extends Activity
{
    // Variables
    cSectionProperties mS = null;
    /**
     * Created anew in each runCodeCheck, so displayCodeCheckResults must run after it or this is
     * still null.
     */
    private cAisc2016 mCC;

    // Code Check input parameters
    private double mFy;
    /**
     * The design inputs mFy to mVy are set only by readCodeData. They keep the file's units and
     * are scaled to US units only as they are passed to mCC. mCb is passed unscaled because it has
     * no units.
     */
    private double mCb;
    private double mLb;
    private double mLx;
    private double mLy;
    private double mLz;
    private double  mMx;
    private double  mMy;
    private double  mPax;
    private double  mVy;

    String mTable;
    /**
     * A value of 0 means every dimension came in the extras. Any other value is a row ID looked up
     * in the table named by mTable.
     */
    long mTablerowID;
    private boolean mIsFabricated = false;
    private String mDescription;
    /**
     * These dimension fields feed only createUserSection. Library sections are read into locals in
     * createSection instead.
     */
    private double mDepth;
    private double mtw;
    private double mb1;
    private double mt1;
    private double mb2;
    private double mt2;
    private String mShape;
    /**
     * Set first by the section load, then overwritten by readCodeData. runCodeCheck compares the
     * final value with "US".
     */
    private String mUnits;
    private String mCodeOption;

    //-----------------------------------------------------------------
    //							Widgets
    //-----------------------------------------------------------------

    TextView lblCode,lblIR,lblIR_V,lblCode1,lblCode2,lblCode3,lblCode4,lblCode5,lblCode6,lblCodeResultHeader,lblCodeOutSection,lblCodeCalcs,lblCodeErrors,lblCodeWarnings;
    TextView lblMx;
    TextView lblMy;
    TextView lblPax;
    TextView lblVy;
    TextView lblLb;
    TextView lblLx;
    TextView lblLy;
    TextView lblCmx;
    TextView lblCmy;
    TextView lblCb;
    TextView lblSection;
    TextView lblUnits;
    TextView lblFy;
    
    ImageView imgCodeOutSection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.codecheckresults);

        // ------------------------------------------------------------------------------------
        // Get parameters passed in with the intent
        // ------------------------------------------------------------------------------------

        mS = new cSectionProperties();  // create section properties object
        
        // Assumes the launching intent carries extras. With none, getExtras returns null and the
        // reads below fail.
        Bundle extras = getIntent().getExtras();
        mTable = extras.getString("Table");
        mTablerowID = extras.getLong("TablerowID");
        mIsFabricated = extras.getBoolean("IsFabricated");

        if (mTablerowID==0)   // New User Section returns table row ID of 0
        {
            // get all the parameters for a user defined section

            mDescription=extras.getString("Description");
            mDepth=extras.getDouble("Depth");
            mtw=extras.getDouble("tw");
            mb1=extras.getDouble("B1");
            mt1=extras.getDouble("T1");
            mb2=extras.getDouble("B2");
            mt2=extras.getDouble("T2");
            mShape = extras.getString("Shape");
            mUnits = extras.getString("Units");
            createUserSection() ;
        }
        else
        {           // tablerowID not zero so retreive saved section from local database
            try
            {
                Cursor mCursor;


                // Only the exact table name "SectionUser" is treated as stored user dimensions,
                // built the same way as a new user section. Every other table name is read as a
                // library row with full properties.
                if (mTable.equals("SectionUser"))
                {
                		SectionsUserDbAdapter mDbHelperUser =  new SectionsUserDbAdapter(this);
                        mDbHelperUser.open();
                        mCursor = mDbHelperUser.fetchRecordbyID(mTable,mTablerowID + "");
                        startManagingCursor(mCursor);
                		
                        mDescription = mCursor.getString(mCursor.getColumnIndex("Description"));
                        mDepth = mCursor.getDouble(mCursor.getColumnIndex("Depth"));
                        mtw= mCursor.getDouble(mCursor.getColumnIndex("tweb_wall"));
                        mb1= mCursor.getDouble(mCursor.getColumnIndex("Bf1"));
                        mt1= mCursor.getDouble(mCursor.getColumnIndex("Tf1"));
                        mb2= mCursor.getDouble(mCursor.getColumnIndex("Bf2"));
                        mt2= mCursor.getDouble(mCursor.getColumnIndex("Tf2"));
                        mShape = mCursor.getString(mCursor.getColumnIndex("Shape"));
                        mUnits = mCursor.getString(mCursor.getColumnIndex("Units"));
                        // The cursor can be closed before createUserSection because every value
                        // has already been copied into the fields.
                        mCursor.close();
                		mDbHelperUser.close();
                        createUserSection() ;
                }
                else  // get database section
                {
                	SectionsDbAdapter mDbHelper = new SectionsDbAdapter(this);

                	mDbHelper.open();
                	mCursor = mDbHelper.fetchRecordbyID(mTable,mTablerowID + "");
                    startManagingCursor(mCursor);
                	mDbHelper.close();
                	// createSection reads every column it needs from the cursor and closes it
                	// itself.
                	createSection(mCursor);
                	
                }
                
            }
            catch (SQLException ex)
            {
                // The error is only printed. onCreate still goes on to read the inputs and run the
                // check with whatever mS holds.
                ex.printStackTrace();
            }
        }

        // assign textview widgets
        lblCodeResultHeader = (TextView) findViewById(R.id.lblcoderesultheader);
        lblCode1 = (TextView) findViewById(R.id.codeOut_msg1);
        lblCode2 = (TextView) findViewById(R.id.codeOut_msg2);
        lblCode3 = (TextView) findViewById(R.id.codeOut_msg3);
        lblCode4 = (TextView) findViewById(R.id.codeOut_msg4);
        lblCode5 = (TextView) findViewById(R.id.codeOut_msg5);
        lblCode6 = (TextView) findViewById(R.id.codeOut_msg6);
        
        lblIR = (TextView)findViewById(R.id.codeOut_ir);
        lblIR_V = (TextView)findViewById(R.id.codeOut_ir_V);
        lblCodeCalcs = (TextView)findViewById(R.id.codeOut_calcdetails);
        lblCodeErrors = (TextView)findViewById(R.id.codeOut_errors);
        lblCodeWarnings = (TextView)findViewById(R.id.codeOut_warnings);
        lblCodeOutSection= (TextView) findViewById(R.id.lblCodeOutSection);
        imgCodeOutSection = (ImageView)findViewById(R.id.imgCodeOutSection);
        
        // read ansi360.txt file to get default values
        try {
                // This must run after the section is loaded and before runCodeCheck. It sets
                // mCodeOption and replaces mUnits with the file's value, and runCodeCheck reads
                // both. If the file is missing, openFileInput throws FileNotFoundException, and
                // the screen closes without a check.
                readCodeData();
        } catch (IOException e1) {
        e1.printStackTrace();
        Toast.makeText(this, "Design inputs not found", Toast.LENGTH_LONG).show();
        // finish does not end onCreate, so the return is what keeps runCodeCheck from running with
        // unset inputs.
        finish();
        return;
        }
        
        runCodeCheck() ;
        displayCodeCheckResults();
        
    }

    // End onCreate
    //-------------------------------------------------------------------------------------------

    private void runCodeCheck() {

        // Check input units and create values in Code units(US)
        double unitConvert_Length = 1;
        // Factors default to 1, so US inputs pass through unchanged.
        double unitConvert_Force = 1;
        double unitConvert_Stress = 1;
        double unitConvert_Moment = 1;

        // Any value other than exactly "US" is treated as metric and scaled. For example, Fy given
        // in MPa is multiplied by the MPa_ksi factor before it reaches mCC.
        if (mUnits.equals("US")) {
            // no conversion needed
         }
            else        // convert from metric just in case
            {
                    cCodeUnitConvert unitConvert = new cCodeUnitConvert();

                    unitConvert_Length = unitConvert.mm_inch();
                    unitConvert_Force = unitConvert.kN_kip();
                    unitConvert_Stress = unitConvert.MPa_ksi();
                    unitConvert_Moment = unitConvert.kNm_kipin();
            }

            mCC = new cAisc2016();
            // set inputs for the code check
            mCC.DesignBasis_LRFDorASD(mCodeOption);
            mCC.InputUnits(mUnits);  // inputs can be provided in either US or metric
            
            // createSection always sets the units to "mm", so library sections always take this
            // conversion. User sections take it only when their stored units equal "mm".
            if (mS.Units().equals("mm"))  mS.ConvertUnits("mm_in"); // convert the section to US units

            // The fabricated flag must be on the section before the section is handed to mCC.
            mS.Fabricated(mIsFabricated);
            mCC.Section(mS);   // section property object
            mCC.Fy(mFy*unitConvert_Stress);

        // Axial load.
        mCC.Paxial(mPax*unitConvert_Force);

        // Bending moment input.
        mCC.Mxx(mMx*unitConvert_Moment);
        mCC.Myy(mMy*unitConvert_Moment);
        mCC.Vshear(mVy*unitConvert_Force);
        mCC.IPmoment("X");  // Applied moments are X In-plane.
        
        // Unbraced lengths.
        mCC.Lb(mLb*unitConvert_Length);
        mCC.Lcolx(mLx*unitConvert_Length);
        mCC.Lcoly(mLy*unitConvert_Length);
        mCC.Lcolz(mLz*unitConvert_Length);
        mCC.Cb(mCb);

        // Run Code Check
        mCC.Codecheck();
}

    private void displayCodeCheckResults() {
        // Update the display with code check results
        lblCodeOutSection.setText(mS.UserDescription());
        setImage(mShape);
        lblCodeResultHeader.setText("Code check results to AISC 360-16");
        // The three terms are summed. For example, 0.45 + 0.40 + 0.20 = 1.05, which is over 1, so
        // the label turns red.
        double ir_overall = mCC.ir1() + mCC.ir2() + mCC.ir3();
        
        
        // Any option other than exactly "LRFD" is labelled ASD.
        if (mCodeOption.equals("LRFD"))
        {
        	lblCode1.setText("Using Chapter H :  (" + mCC.CodeCheckEquation() + ")" + "  LRFD");
        }
        else
        {
        	lblCode1.setText("Using Chapter H :  (" + mCC.CodeCheckEquation() + ")" + "  ASD");
        }
        
        lblCode2.setText("Pr/Pc term = " + formatDbl(mCC.ir1()));
        lblCode3.setText("Mrx/Mcx term = " + formatDbl(mCC.ir2()));
        lblCode4.setText("Mry/Mcy term = " + formatDbl(mCC.ir3()));
        lblCode5.setText("Sum of (" + mCC.CodeCheckEquation() + ") = " + formatDbl(ir_overall));
        
        // A sum of exactly 1.0 still shows green; only values above 1 show red.
        if (ir_overall > 1) {
            lblIR.setBackgroundResource(R.drawable.ir_red);
        } else {
            lblIR.setBackgroundResource(R.drawable.ir_green);
        }
        
    	// Shear is judged on its own ratio and is not part of the combined sum.
    	lblCode6.setText("Shear Vr/Vc = " + formatDbl(mCC.ir10()));
    	if (mCC.ir10() > 1) {
            lblIR_V.setBackgroundResource(R.drawable.ir_red);
        } else {
            lblIR_V.setBackgroundResource(R.drawable.ir_green);
        }
        
        lblCodeCalcs.setText(mCC.CalculationDetails());

        // The warning and error labels are hidden when their text is empty, so no blank heading
        // shows.
        if (mCC.Warnings().length() > 0) {
            lblCodeWarnings.setVisibility(View.VISIBLE);
            lblCodeWarnings.setText("WARNINGS \n" + mCC.Warnings());
        } else {
            lblCodeWarnings.setVisibility(View.GONE);
        }

        if (mCC.Errors().length() > 0) {
            lblCodeErrors.setVisibility(View.VISIBLE);
            lblCodeErrors.setText("ERRORS \n" + mCC.Errors());
        } else {
            lblCodeErrors.setVisibility(View.GONE);
        }

    }

    //-------------------------------------------------------------------------------------------------------------------
    private void setImage(String shape) {
        
    	// Shape codes match exactly. An unmatched code leaves the image view as the layout set it.
    	if (shape.equals("I")) {// "W" shape
            imgCodeOutSection.setImageResource(R.drawable.shape_i);
        } else if (shape.equals("[")) {    // Single C channel
            imgCodeOutSection.setImageResource(R.drawable.shape_c);
        } 
        else if (shape.equals("[]")) {    // RHS
            imgCodeOutSection.setImageResource(R.drawable.shape_rhs);
        } 
        else if (shape.equals("O")) {    // CHS
            imgCodeOutSection.setImageResource(R.drawable.shape_chs);
        } 

    }

   
    //----------------------------------------------------------------------
    private void readCodeData() throws IOException
    {
        // read the code inputs from file
        InputStream is = this.openFileInput("ansi360.txt");
        if (is != null)
        {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);

            StringBuilder code = new StringBuilder();
            String inputCode;

            // Lines are joined with nothing between them, so a line break does not separate
            // fields. A line ending "1.0" followed by a line "120" reads as one field, "1.0120".
            while ((inputCode = reader.readLine()) != null)     // read the file
            {
                code.append(inputCode);
            }

            // read the values into an array  
            // At least 12 comma-separated fields are needed, in this order: basis, units, Fy, Cb,
            // Lb, Lx, Ly, Lz, Mx, My, P, V. Fewer fields throws ArrayIndexOutOfBoundsException,
            // and a non-number throws NumberFormatException.
            String[] allvalues = code.toString().split(",");
            is.close();
            
            // The first two fields are used raw, so surrounding spaces stay in them and then fail
            // the "LRFD" and "US" comparisons. Double.parseDouble trims whitespace, so the numeric
            // fields tolerate spaces.
            mCodeOption=allvalues[0];    // DesignBasis_LRFDorASD
			mUnits=allvalues[1];
            mFy=Double.parseDouble(allvalues[2]);
            mCb=Double.parseDouble(allvalues[3]);
            
            mLb=Double.parseDouble(allvalues[4]);
            mLx=Double.parseDouble(allvalues[5]);
            mLy=Double.parseDouble(allvalues[6]);
            mLz=Double.parseDouble(allvalues[7]);
            
            mMx=Double.parseDouble(allvalues[8]);
            mMy=Double.parseDouble(allvalues[9]);
            mPax=Double.parseDouble(allvalues[10]);
            mVy=Double.parseDouble(allvalues[11]);

        }
    }


    /**
     * Sets the description and units, then the dimensions. The "O" shape takes only depth and wall
     * thickness. Any exception is printed and swallowed, so the check still runs on a partly built
     * section.
     */
    private void createUserSection() 
    {
    	try
    	{
    		// create section library object 
    		mS.UserDescription(mDescription);
    		mS.Units(mUnits);

    		if (mShape.equals("O"))
    		{
    			mS.SetDimensionsByShape(mShape, mDepth,  mtw );
    		}
    		else
    		{
    			mS.SetDimensionsByShape(mShape, mDepth,  mb1,  mt1,  mb2,  mt2, mtw );
    		}
    	}	
    	catch (Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }	

	//-----------------------------------------------------------------------
	private void createSection(Cursor mCursor)
	{
		// Reads a library row and builds the section from its dimensions. Table properties
		// overwrite the dimension-based values only when positive, so a zero or negative column
		// keeps whatever SetDimensionsByShape gave.
		Double d,t,r,b1,t1,b2,t2,Imajor,Iminor,Zmajor,Zminor,J,A,Cy;
		Double Iw; // torsional warping constant

		String  mydescription= mCursor.getString(mCursor.getColumnIndex("Description"));
		d=mCursor.getDouble(mCursor.getColumnIndex("Depth"));
		t= mCursor.getDouble(mCursor.getColumnIndex("tweb_wall"));
		r= mCursor.getDouble(mCursor.getColumnIndex("Radius"));

		b1= mCursor.getDouble(mCursor.getColumnIndex("Bf1"));
		t1= mCursor.getDouble(mCursor.getColumnIndex("Tf1"));
		b2= mCursor.getDouble(mCursor.getColumnIndex("Bf2"));
		t2= mCursor.getDouble(mCursor.getColumnIndex("Tf2"));

		Imajor= mCursor.getDouble(mCursor.getColumnIndex("Imajor"));
		Iminor= mCursor.getDouble(mCursor.getColumnIndex("Iminor"));
		// plastic modulus, major axis
		Zmajor= mCursor.getDouble(mCursor.getColumnIndex("Pl_Mod_Maj"));

		// plastic modulus, minor axis
		Zminor= mCursor.getDouble(mCursor.getColumnIndex("Pl_Mod_Min"));
		J= mCursor.getDouble(mCursor.getColumnIndex("Jtorsion"));
		A= mCursor.getDouble(mCursor.getColumnIndex("Area"));
		Iw= mCursor.getDouble(mCursor.getColumnIndex("Warping"));
		// Y-Y axis location for singly symmetrical channel sections
		Cy = mCursor.getDouble(mCursor.getColumnIndex("Cy_channel"));

		mShape= mCursor.getString(mCursor.getColumnIndex("Shape"));
		mUnits= mCursor.getString(mCursor.getColumnIndex("Units"));
		
		// Every column is looked up by name with getColumnIndex, so column order does not matter.
		// All reads finish before the close.
		mCursor.close();
		// put the values into the section properties object


	        mS.ID(mydescription);
			mS.UserDescription(mydescription);

			// set section dimensions
			
			if (mShape.equals("I") || mShape.equals("[]")|| mShape.equals("["))
			{
				mS.SetDimensionsByShape(mShape, d, b1, t1, b2, t2, t );
				mS.Radius(r);

                if (Imajor > 0) 
                {
                    mS.Imajor(Imajor);
                    // The value stored through Zmajor is Imajor divided by half the depth. For
                    // example, 100e6 / (400 × 0.5) = 500e3. The table's plastic moduli go to
                    // Smajor and Sminor below.
                    mS.Zmajor( mS.Imajor() / (mS.Depth() * 0.5));
                }

                if (Iminor > 0) {mS.Iminor(Iminor);}

                // minor axis moduli from the centroid location
                if (Cy > 0)
                {
                    // With a centroid distance Cy, the left modulus is Iminor / Cy and the right
                    // is Iminor / (Bflange1 − Cy), and the smaller is kept. For example, Iminor
                    // 2e6, flange 100 and Cy 25 give 80000 and 26667, so 26667 is kept.
                    mS.rsc_y(Cy);
                    mS.Zyyl(mS.Iminor() / mS.rsc_y());
                    mS.Zyyr(mS.Iminor() / (mS.Bflange1() - mS.rsc_y()));
                    mS.Zminor (Math.min(mS.Zyyl(),mS.Zyyr()) ) ;
                }
                else
                {
                    // Without a table centroid, the same two formulas use the section's own ybar.
                    mS.Zyyl(mS.Iminor() / mS.ybar());
                    mS.Zyyr(mS.Iminor() / (mS.Bflange1() - mS.ybar()));
                    mS.Zminor (Math.min(mS.Zyyl(),mS.Zyyr()) ) ;
                }

                if (Zmajor > 0){mS.Smajor(Zmajor);}
                if (Zminor > 0){mS.Sminor(Zminor);}
                if (J > 0){mS.Jtorsion(J);} 
                if (A > 0){mS.Area(A);} 

                if (Iw> 0) 
                {
                	mS.Iwarping(Iw);    // warping torsional constant
                }

              // The single flange thickness is taken from the first flange.
              mS.Tflange(mS.Tflange1());
              Log.e("Get Tflange","Tflange ="+mS.Tflange());
			}
			else if (mShape.equals("O"))
			{
				// Circular sections need only the outside depth and wall thickness.
				mS.SetDimensionsByShape(mShape, d, t);		
				mS.Depth(d);
		        mS.tweb(t);				
			}
			
        	mS.rxx(Math.sqrt(mS.Ixx()/mS.Area()));
        	mS.ryy(Math.sqrt(mS.Iyy()/mS.Area()));
                	
            // Marks all library values as millimetres, which makes runCodeCheck convert the
            // section to inches.
            mS.Units("mm");
            
            mS.WebStiffenerCentres(0);
            
    }

    /**
     * Values under 1000 get two decimals and grouping, so 0.8567 becomes "0.86". Negative values
     * also take this branch. Values from 1000 to under one million are grouped with no decimals,
     * so 12345.6 becomes "12,346". Larger values use engineering notation.
     */
    private String formatDbl(double db) {
        DecimalFormat formatter1 = new DecimalFormat("#,###");
        DecimalFormat formatter2 = new DecimalFormat("#,##0.00");
        DecimalFormat formatter3 = new DecimalFormat("0.000E0");

        String value = "";

        if (db < 1000) {
            value = formatter2.format(db);
        } else if (db < 1000000) {
            value = formatter1.format(db);
        } else {  // convert to mega units
            value = ToEngineering(db);
        }
        return value;
    }
    
    /**
     * Only reached from formatDbl with values of at least one million, so log10 is positive. For
     * 2,345,678, log10 is about 6.37, and dividing by 3 and flooring gives exponent 6. The value
     * scales to 2.345678 and prints "2.346e6". The check for 1000 or more moves up three powers if
     * rounding lands the scaled value there.
     */
    private static String ToEngineering( double value)
    {

        // Round down (floor) to a multiple of 3
        // to get the exponential component of this number.
        int exponentOfThree = (int)(Math.floor( Math.log10(value) / 3 ) * 3 );

        // Divide the value by the exponential component of 3 again.
        value *= Math.pow(10, -(exponentOfThree));

        // If the "engineering" value is greater than or equal to 1000,
        // increase the exponential component by three.
        if (value >= 1000)
        {
            value /= 1000;
            exponentOfThree += 3;
        }

        // Prepare a decimal formatter & return the requested string.
        DecimalFormat fm = new DecimalFormat("##0.000");
        return fm.format(value) + "e" + exponentOfThree;
    }

    //-----------------------------------------------------------------
    private void displayCodeData() {
    }
}
