/*
 * Collects the inputs for a steel section check: yield stress, Cb, the buckling lengths and the
 * applied loads. The user also picks the design code (LRFD or ASD) and the units (US or metric).
 * On proceed, onButtonClick runs readFields, then checkData, then writeFile, then runIntent. The
 * input is saved as one comma-separated line in the private file ansi360.txt before
 * SectionFileSelection opens. readFields fills the shared s* strings and m* doubles; checkData
 * tests the doubles and writeFile saves the strings. onCreate also deletes the
 * SteelSectionProperties database and recreates it through DataBaseHelperReign on every launch.
 */
package com.norvovo.ansi360;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;

public class MainActivity extends AppCompatActivity {
	EditText txtFy, txtCb, txtLb, txtLx, txtLy, txtLz;
	EditText txtMx, txtMy, txtPax, txtVy; //these capture user inputs
	/**
	 * Labels whose unit text radio_listener rewrites when the unit system changes.
	 */
	TextView lblFy, lblLb, lblLx, lblLy, lblLz, lblMx, lblMy, lblPax, lblVy;
	CheckBox chkFabricated;
	/**
	 * Rebuilt by checkData with one line per failed rule, then shown in the error dialog.
	 */
	String mStrError;
	/**
	 * Defaults are set in onCreate and changed by radio_listener; these two values open each saved
	 * record.
	 */
	String mCode=null;
	String mUnits=null;
	/**
	 * The text as typed, or "0" when a field was blank; writeFile saves these strings, not the
	 * parsed doubles.
	 */
	String sFy, sCb, sLb, sLx, sLy, sLz, sCmx, sCmy;
	String sMx, sMy, sPax, sVy;
	/**
	 * Written as the last field of the saved record.
	 */
	int IsFabricated;
	double mFy=0.0, mCb=0.0, mCmx=0.0, mCmy=0.0;
	double mLb=0.0, mLx=0.0, mLy=0.0, mLz=0.0;
	double mMx=0.0, mMy=0.0;
 	double mPax=0.0, mVy=0.0;
 	
	/**
	 * Name of the database that onCreate deletes before DataBaseHelperReign creates it again.
	 */
	String DB_NAME = "SteelSectionProperties"; 
 	Cursor cursor = null;		
 
 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main); 
		Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
		tb.setNavigationIcon(R.drawable.icon);
		setSupportActionBar(tb);
	 	
		// Deleting first means no copy left from an earlier run survives into createDataBase.
		deleteDatabase(DB_NAME);
	    DataBaseHelperReign myDbHelper; 
	    myDbHelper = new DataBaseHelperReign(this);
       	try {
       		myDbHelper.createDataBase();
       	} catch (IOException ioe) {
       		// The checked IOException becomes an unchecked Error, so a failed create ends
       		// onCreate.
       		throw new Error("Unable to create database");
       	}
 	    try {
 	    	myDbHelper.openDataBase();
	    	}	catch(SQLException sqle){
		 	throw sqle;
		} 
 		
 	    // The helper is closed as soon as the open succeeds; this activity runs no queries of its
 	    // own.
 	    myDbHelper.close();
		// Set default values
		mCode="LRFD";
		mUnits="US";	   
				
		this.lblFy = (TextView) findViewById(R.id.lblFy); //these labels change when Units changed
	    this.lblLb=(TextView) findViewById(R.id.lblLb);
	    this.lblLx=(TextView) findViewById(R.id.lblLx);
	    this.lblLy=(TextView) findViewById(R.id.lblLy);
	    this.lblLz=(TextView) findViewById(R.id.lblLz);	           
	    this.lblMx=(TextView) findViewById(R.id.lblMx);
	    this.lblMy=(TextView) findViewById(R.id.lblMy);
	    this.lblPax=(TextView) findViewById(R.id.lblPax);
	    this.lblVy=(TextView) findViewById(R.id.lblVy);
	 
	    this.txtFy = (EditText) findViewById(R.id.txtFy);
	    this.txtCb = (EditText) findViewById(R.id.txtCb);
	    this.txtLb = (EditText) findViewById(R.id.txtLb);
	    this.txtLx = (EditText) findViewById(R.id.txtLx);
	    this.txtLy = (EditText) findViewById(R.id.txtLy);
	    this.txtLz = (EditText) findViewById(R.id.txtLz);
	    this.txtMx = (EditText) findViewById(R.id.txtMx);
	    this.txtMy = (EditText) findViewById(R.id.txtMy);
	    this.txtPax = (EditText) findViewById(R.id.txtPax);
	    this.txtVy = (EditText) findViewById(R.id.txtVy);
	    		
	    // All four buttons share one listener that branches on the view ID.
	    RadioButton radioLRFD=(RadioButton) findViewById(R.id.radio_lrfd);  //set up radiobutton listeners
	    RadioButton radioASD=(RadioButton) findViewById(R.id.radio_asd);
	    RadioButton radioUS=(RadioButton) findViewById(R.id.radio_us);	
	    RadioButton radioMetric=(RadioButton) findViewById(R.id.radio_metric);	
	     
	    radioLRFD.setOnClickListener(radio_listener);  //associate listener to radiobuttons
	    radioASD.setOnClickListener(radio_listener);
	    radioUS.setOnClickListener(radio_listener);
	    radioMetric.setOnClickListener(radio_listener);

	} //onCreate
 	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
		  
	/**
	 * Only the help item is handled here; every other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id) {
		   case R.id.help_main:
		   	    runHelpIntents(0);
		   	    return true;
		} 
		return super.onOptionsItemSelected(item);
	}

		
	/**
	 * Only code 0 opens a screen, HelpMain; other codes do nothing.
	 */
	private void runHelpIntents(int help) {
		if (help == 0) {
			startActivity(new Intent(this,HelpMain.class));  
		} 
	}
		 
	/**
	 * Shows the definitions layout in a dialog whose OK button only dismisses it.
	 */
	private void showCodeDefinitions() {    	
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.helpcodedefinitions, null);
		new AlertDialog.Builder(this)
			.setTitle("Definitions")
       		.setView(layout)
        	.setPositiveButton("OK", 
        	  new DialogInterface.OnClickListener() {
        		  public void onClick(DialogInterface dialog, int whichButton) {
        		  }
        	} 
		 ) // .setPositiveButton
		.show();	
	}
      
 	/**
 	 * The code buttons change only mCode. The unit buttons change mUnits and relabel nine fields,
 	 * but numbers already typed are not converted.
 	 */
 	private View.OnClickListener radio_listener = 
 	     new RadioButton.OnClickListener() {
 	        public void onClick(View v) {
 	        	switch (v.getId()){
 	        	  case  R.id.radio_lrfd:    mCode="LRFD";
 	        	           break;
 	        	  case  R.id.radio_asd:     mCode="ASD";
 	        	           break;
 	              case  R.id.radio_metric:  mUnits="METRIC";
  	        	       	   lblFy.setText("Fy (MPa)");
 	        		       lblLb.setText("Lb (mm)");
 	        		       lblLx.setText("Lcx (mm)");
 	        		       lblLy.setText("Lcy (mm)");
 	        		       lblLz.setText("Lcz (mm)");         
 	        		       lblMx.setText("Mrx (kNm)");
 	        		       lblMy.setText("Mry (kNm)");
 	        		       lblPax.setText("Pr (kN)\n(C = +ve)");
 	        		       lblVy.setText("Vry (kN)");
 	        	       	   break;
 	        	  case  R.id.radio_us:      mUnits="US";
  	        	       	   lblFy.setText("Fy (ksi)");
 	        		       lblLb.setText("Lb (in)");
 	        		       lblLx.setText("Lcx (in)");
 	        		       lblLy.setText("Lcy (in)");
 	        		       lblLz.setText("Lcz (in)");         
 	        		       lblMx.setText("Mrx (kp-in)");
 	        		       lblMy.setText("Mry (kp-in)");
 	        		       lblPax.setText("Pr (kip)\n(C = +ve)");
 	        		       lblVy.setText("Vry (kip)");
 	        	       	   break; 	        	  
 	        	}
 	        } //onClick
 	  };

 	  /**
 	   * Only btnproceed is handled. readFields must run first because checkData tests the doubles
 	   * it fills. The file is written only when every check passes, and the next screen opens only
 	   * if the write succeeded.
 	   */
 	  public void onButtonClick(View v) {
 			switch (v.getId()) {
 	           //respond to clicks
 	           case R.id.btnproceed:
 	        	   readFields();   //this fills the double variables	           
  	               	if (checkData())  {
	 	               if (writeFile()) {  //puts the string variables into a comma-delimited records
	 	                   runIntent();  //opens the file-location screen (SectionFileSelection)
	 	               }
	 	          } else {
		        		new AlertDialog.Builder(this)
		                	.setTitle("Input error(s) detected")
		                	.setMessage(mStrError) //returns the errors to a message box
		                	.setNeutralButton("OK", 
		                		  new DialogInterface.OnClickListener() {
		                        	 public void onClick(DialogInterface dialog, int which) {
		                        	 }
		                	 }
	                	) //setNeutralButton
                	.show();
	 	          }
				break;
  			}
 	
 	  }
 	  
 	  /**
 	   * Each blank field becomes "0" in both its string and its double. Text that fails to parse
 	   * keeps its original string but gets 0.0 through getDouble. For example, "abc" typed for Fy
 	   * gives mFy 0.0, which checkData then rejects as below 10.
 	   */
 	  private void readFields() {
 	   	    sFy = this.txtFy.getText().toString();
 	   	    if (sFy.length()== 0) {
 	            sFy="0";
 	        }
 	   	    mFy = getDouble(sFy);
 	   	    
 	        sCb = txtCb.getText().toString();
 	        if (sCb.length() == 0) {
 	            sCb="0";
 	        }
 	        mCb = getDouble(sCb);
 	        
 	        sLb = txtLb.getText().toString();
 	        if (sLb.equals("")) {	        
 	            sLb = "0";
 	        }
 	        mLb = getDouble(sLb); 
 	        
 	        sLx = txtLx.getText().toString();
 	        if (sLx.equals("")) {	        
 	            sLx = "0";
 	        }
 	        mLx = getDouble(sLx); 
 	     
 	        sLy = txtLy.getText().toString();
 	        if (sLy.equals("")) {	        
 	            sLy = "0";
 	        }
 	        mLy = getDouble(sLy); 
 	        
 	        sLz = txtLz.getText().toString();
 	        if (sLz.equals("")) {	        
 	            sLz = "0";
 	        }
 	        mLz = getDouble(sLz); 
 	        
 	        sMx = txtMx.getText().toString();
 	        if (sMx.equals("")) {	        
 	            sMx = "0";
 	        }
 	        mMx = getDouble(sMx); 
 	        
 	        sMy = txtMy.getText().toString();
 	        if (sMy.equals("")) {	        
 	            sMy = "0";
 	        }
 	        mMy = getDouble(sMy); 
	        
 	        sPax = txtPax.getText().toString();
 	        if (sPax.equals("")) {	        
 	            sPax = "0";
 	        }
 	        mPax = getDouble(sPax); 
 	        
 	        sVy = txtVy.getText().toString();
 	        if (sVy.equals("")) {	        
 	            sVy = "0";
 	        }
 	        mVy = getDouble(sVy); 
 	        
 	  }	
	  
 	 /**
 	  * Tests every rule rather than stopping at the first failure, so the dialog lists all
 	  * problems together. For example, blank Fy and Cb give both the Fy line and the Cb line.
 	  */
 	 private boolean checkData() {
 	     mStrError="";  //clear the error string
 	     boolean result = true;
 	     if (mFy < 10.0)
 	          {mStrError +=  "Fy <10 \n";
 	           result=false;
 	          }
 	      // Cb must lie in (0, 2.3]: 1.0 and 2.3 pass, while 0 and 2.31 fail.
 	      if (mCb <= 0 || mCb > 2.3)
 	          {mStrError +=  "Cb is  < 0   or > 2.3 \n";
 	           result=false;
 	          }
 	      if (mLb < 0 || mLx < 0 || mLy < 0 || mLz < 0) {
 	   	       mStrError +=  "A buckling length < 0 \n";
	           result=false;
 	   	   }
 	      // Fails only when all four loads are exactly zero; a negative value such as Pax -10
 	      // still counts as a load.
 	      if (mMx ==0 && mMy==0 && mPax==0 && mVy==0) {
 	       	mStrError +=  "No loads applied \n";
 	        result=false;
 	      }
 	      return result;
 	 } 
      
   	/**
   	 * Opens the screen for choosing which source of sections to use.
   	 */
   	private void runIntent() {
		startActivity(new Intent(this, SectionFileSelection.class));  
	}

 	/**
 	 * MODE_PRIVATE replaces any earlier file. The field order is code, units, Fy, Cb, Lb, Lx, Ly,
 	 * Lz, Mx, My, Pax, Vy, IsFabricated, for example "LRFD,US,50,1,120,...". Returns false if the
 	 * file could not be written.
 	 */
 	private boolean writeFile() {
	 	try {
	 		//saved internally, in private mode (not accessible by other apps)
	 		FileOutputStream fOut = openFileOutput("ansi360.txt",MODE_PRIVATE);  
	 		// The writer uses the platform default charset, which is UTF-8 on Android.
	 		OutputStreamWriter osw = new OutputStreamWriter(fOut);
	 		osw.write(mCode +","); 
	 		osw.write(mUnits + ","); 
	 		osw.write(sFy + ",");
	 		osw.write(sCb + ",");
	 		osw.write(sLb + ",");
	 		osw.write(sLx + ",");
	 		osw.write(sLy + ",");
	 		osw.write(sLz + ",");
	 		osw.write(sMx + ",");
	 		osw.write(sMy + ",");
	 		osw.write(sPax + ",");
	 		// Vy has no trailing comma because the next write begins with one. No newline is
	 		// written, so the file holds a single line.
	 		osw.write(sVy); 
	 		osw.write("," + IsFabricated); 
	  		// Closing the writer flushes it and closes fOut too.
	  		osw.close();
			
	   	}  catch (IOException e) {
	   		e.printStackTrace();
	   		Log.e("Exception", "Main.writeFile.  File write failed: " + e.toString()); 
	   		Toast.makeText(this, "The inputs could not be saved", Toast.LENGTH_LONG).show();
	   		return false;
	   	}	 		
	   	return true;
	} // write 
 	
 /**
  * Trims the text and parses it, returning 0.0 and printing a message when it is not a number. For
  * example, " 50 " gives 50.0 and "5o" gives 0.0.
  */
 private double getDouble(String adbl) {
	double r=0;
	try {
		r = Double.parseDouble(adbl.trim());
		} catch (NumberFormatException nf) {
			System.out.println("getdouble, Could not parse " + nf);}
		return r;
	}   	
 	
 /**
  * Values below 1000, negatives included, get two decimals, so 12.3456 becomes "12.35". Values
  * from 1000 to below 1e6 are rounded to whole numbers with grouping, so 1234.567 becomes "1,235".
  * Larger values go to ToEngineering. Separators come from the default locale.
  */
 private String formatDbl(double r) {
 		DecimalFormat df0 = new DecimalFormat("#,###"); //no decimals
		DecimalFormat df2 = new DecimalFormat("#,##0.00");
		DecimalFormat dfe = new DecimalFormat("0.000E0");
		
		if (r < 1000.0) {
			return df2.format(r);
		} else if (r < 1e6) 
			return df0.format(r);
		else {
		   return ToEngineering(r);
		}	
	}
	
 // Format number in engineering notation (exponent a multiple of 3)
 private static String ToEngineering(double r){
	// Rounds the decimal exponent down to a multiple of 3. For r = 2.5e7, log10 is about 7.398,
	// divided by 3 is 2.466, floored to 2, times 3 gives 6. scale is then 1e-6, adj is 25.0, and
	// the result is "25.000e6". Only positive r is meaningful here, as formatDbl passes only r of
	// 1e6 or more.
	int pow10 = (int)(Math.floor(Math.log10(r)/3)*3);
	double scale = Math.pow(10, -pow10);
	double adj = r * scale; 
	// If log10 rounding leaves pow10 one step low, adj reaches 1000 or more. This shifts it back,
	// for example from 1000.0e3 to 1.0e6.
	if (adj >= 1000.0)  {
		adj = adj/1000.0;
		pow10=pow10+3;	
	} 
  return (new DecimalFormat("##0.000").format(adj)) + "e"  + pow10; 
 }

 private void saveSettings() {
	 
 }
 
}  //mainActivity class
