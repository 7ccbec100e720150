/*
 * Collects the dimensions of a user-defined I, channel, RHS or CHS section and either saves them
 * or sends them on for checking. Shape buttons set mShape, swap the sketch and hide the boxes that
 * shape does not use. Both the save menu item and the calculate button call readFields first and
 * then checkInputOK, because the checks read the string and double fields that readFields fills. A
 * valid section is then either written as text to the SectionUser table with source "CU", or
 * passed as doubles in an intent to CodeCheckResults. If the input is not valid, an alert lists
 * every error found.
 */
package com.norvovo.ansi360;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/* User defined shape input screen.  The screen moves input boxes around to match a sketch on the screen related to 
 shape chosen by buttons.  Options are I, channel, RHS and CHS */
public class UserSectionInput extends AppCompatActivity {


	Button btnI;
    Button btnC;
    Button btnRHS;
    Button btnCHS;
        
    TextView lbldesc;
    TextView lbldepth;
    TextView lbltw;
    TextView lblb1;
    TextView lblb2;
    TextView lblt1; 
    TextView lblt2;
    
    EditText txtdesc;
    EditText txtdepth;
    EditText txttw;
    EditText txtb1;
    EditText txtb2;
    EditText txtt1; 
    EditText txtt2;
    
    CheckBox chkFabricated;
	/**
	 * Rebuilt from empty on each checkInputOK call, as newline-separated messages, and shown by
	 * runDataCheckAlert.
	 */
	String mStrError;
	boolean mIsFabricated = false;
	ImageView ShapeDef;
	String mTable = "SectionUser";
	String mShape = "I";
	/**
	 * Numeric copies made by readFields; a blank or unparsable box gives 0 because getDouble
	 * returns 0.
	 */
	double depth=0 ;
	double tw=0 ;
	double b1=0;
	double t1=0;
	double b2 =0;
	double t2=0 ;
	String str_desc;
	String str_depth;
    String str_tw;
    String str_b1;
    String str_b2;
    String str_t1; 
    String str_t2;
	/**
	 * Only ever "mm" or "in", set from spinner positions 0 and 1. It goes both to the saved record
	 * and to the results screen.
	 */
	String mUnits = "mm";
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_section_input_scroll);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon);
        setSupportActionBar(toolbar);

		chkFabricated = (CheckBox)findViewById(R.id.chk_fabricatedscroll);


		// Buttons
        btnI = (Button)findViewById(R.id.btn00);
        btnC = (Button)findViewById(R.id.btn10);
        btnRHS = (Button)findViewById(R.id.btn20);
        btnCHS = (Button)findViewById(R.id.btn30);
        
        // labels
        lbldepth =(TextView)findViewById(R.id.lbldepth);
        lbltw =(TextView)findViewById(R.id.lbltw);
        lblb1=(TextView)findViewById(R.id.lblb1);
        lblt1=(TextView)findViewById(R.id.lblt1);
        lblb2=(TextView)findViewById(R.id.lblb2);
        lblt2=(TextView)findViewById(R.id.lblt2);
        
        // text boxes
		txtdesc=(EditText)findViewById(R.id.txtdesc);
		txtdepth=(EditText)findViewById(R.id.txtdepth);
		txttw=(EditText)findViewById(R.id.txttw);
		txtb1=(EditText)findViewById(R.id.txtb1);
		txtt1=(EditText)findViewById(R.id.txtt1);
		txtb2=(EditText)findViewById(R.id.txtb2);
		txtt2=(EditText)findViewById(R.id.txtt2);
       
        ShapeDef = (ImageView)findViewById(R.id.imgShapeDef);
        // This sketch matches the default shape "I" until a shape button is pressed.
        ShapeDef.setImageResource(R.drawable.shape_defn_i60_aisc); 
        
        //  Data Unit Spinner
        Spinner spinner  = (Spinner)findViewById(R.id.spin_userunits);
        ArrayAdapter<CharSequence> adapterSp = ArrayAdapter.createFromResource(this, R.array.units_array, android.R.layout.simple_spinner_item);
		adapterSp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterSp);
   	    spinner.setOnItemSelectedListener(new MyOnItemSelectedListener ());

			
    }
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    // Both menus are inflated into the same menu, so the save and delete items appear
	    // together.
	    inflater.inflate(R.menu.menu_saveuser, menu);
		inflater.inflate(R.menu.menu_delete, menu);
	  
	    return true; 
	}
	
	    // Called when an item in the menu is selected
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		Intent i ;
		switch(item.getItemId())
		    {
		     	case R.id.usersectionsave:  
		    	  	// save data   
		    		saveUserSection();
		    		return true;
				case R.id.usersectiondelete:
					i = new Intent(UserSectionInput.this, DeleteUserSection.class);
					// 1 is the same ButtonID value that makes ShowSelectedSource use the
					// SectionUser table.
					i.putExtra("ButtonID", 1); //delete user sections
					i.putExtra("Table", mTable);
					i.putExtra("TablerowID", 0); //record number not used
					startActivity(i);
					return true;
		        default:   return super.onOptionsItemSelected(item);
		     }
	}
	
	
	private void saveUserSection(){  // write new record to user section table
		// readFields must run first, since checkInputOK reads the fields it sets.
		readFields();
		boolean inputOK = checkInputOK();

		if (inputOK){
		  // A helper is opened and closed around this single insert. "CU" is the source code that
		  // ShowSelectedSource lists as saved user sections.
		  SectionsUserDbAdapter mDbUserHelper = new SectionsUserDbAdapter(this); 
		  mDbUserHelper.open();
		  // The typed strings are stored rather than the parsed doubles. Only the description was
		  // trimmed in readFields.
		  mDbUserHelper.createNewRecord(mTable, str_desc, str_depth, str_tw, str_b1, str_t1, str_b2, str_t2, mShape, "CU", mUnits) ; 
		  mDbUserHelper.close();
			Toast.makeText(UserSectionInput.this, "Section saved." , Toast.LENGTH_SHORT).show();
		} else
		   runDataCheckAlert();
	}
    
	public void onButtonClick(View v) {
		try {

			if (v.getId()==R.id.btnCalc){ // check input and show code check results
				calcSection();
			}
			else{     
				// Restores the depth, tw, B1 and T1 rows before the switch hides the ones this
				// shape does not use, so rows hidden for an earlier shape return.
				turnOnAllInput();
				
				// Reset here because the CHS case renames this label to "Diam".
				lbldepth.setText("Depth");
				switch (v.getId()){
					case R.id.btn00:  // default I section
						mShape = "I";
					    ShapeDef.setImageResource(R.drawable.shape_defn_i60_aisc); 
					    lblb1.setText("B");
					    lblt1.setText("T");
					    break;
					    
					case R.id.btn10: // channel section
						mShape = "[";
					    ShapeDef.setImageResource(R.drawable.shape_defn_c60); 
					    // A channel takes one flange width and thickness; readFields copies B1 and
					    // T1 into B2 and T2.
					    lblb2.setVisibility(View.GONE);
					    txtb2.setVisibility(View.GONE);
					    lblt2.setVisibility(View.GONE);
					    txtt2.setVisibility(View.GONE);
					    lblb1.setText("B");
					    lblt1.setText("T");
					    
					    break;
					case R.id.btn20:  // RHS
					    mShape = "[]";
					    ShapeDef.setImageResource(R.drawable.shape_defn_rhs60_aisc);
					    // An RHS has one wall thickness T, so the web box is hidden and readFields
					    // copies t1 into tw.
					    lbltw.setVisibility(View.GONE);
					    txttw.setVisibility(View.GONE);
					    lblb2.setVisibility(View.GONE);
					    txtb2.setVisibility(View.GONE);
					    lblt2.setVisibility(View.GONE);
					    txtt2.setVisibility(View.GONE);
					    lblb1.setText("B");
					    lblt1.setText("T");
					    
					    break;
					case R.id.btn30:  // CHS
					    mShape = "O";
					    // A CHS reuses the depth box as the diameter and the tw box as the wall
					    // thickness, which checkInputOK tests as "twall".
					    lbldepth.setText("Diam");
					    ShapeDef.setImageResource(R.drawable.shape_defn_chs60); 
					    lblb1.setVisibility(View.GONE);
					    txtb1.setVisibility(View.GONE);
					    lblt1.setVisibility(View.GONE);
					    txtt1.setVisibility(View.GONE);
					    lblt2.setVisibility(View.GONE);
					    txtt2.setVisibility(View.GONE);
					    break;
				} // end switch
			} // end if	
		} //try 
		catch (Exception e) {
			e.printStackTrace();
		}
			
	} // end on button click method
	
	
	// Turn on all section input boxes, leaving all shape buttons visible
	private void turnOnAllInput(){
		lbldepth.setVisibility(View.VISIBLE);
		txtdepth.setVisibility(View.VISIBLE);
		
		lbltw.setVisibility(View.VISIBLE);
		txttw.setVisibility(View.VISIBLE);
		
		lblb1.setVisibility(View.VISIBLE);
		txtb1.setVisibility(View.VISIBLE);
		
		lblt1.setVisibility(View.VISIBLE);
		txtt1.setVisibility(View.VISIBLE);
		
	}
	// read fields from boxes
	private void readFields() {
		str_desc = txtdesc.getText().toString();
		str_desc= str_desc.trim();
		str_depth= txtdepth.getText().toString();
		depth=getDouble(str_depth);
		
	    str_tw= txttw.getText().toString();
	    tw = getDouble(str_tw);
	    
	    	    
	    str_b1 = txtb1.getText().toString();
	    b1 = getDouble(str_b1);
	    
	    
	    str_t1= txtt1.getText().toString();
	    t1 = getDouble(str_t1);
	    
	    
	    // Example: an RHS with T1 = 8 and B1 = 100 gives tw = 8, t2 = 8 and b2 = 100. The string
	    // fields are refreshed from the same boxes.
	    if (mShape.equals("[]")) {  // equal thickness and equal top and bottom
    		str_tw= txtt1.getText().toString();
    		str_t2= txtt1.getText().toString();
    		str_b2= txtb1.getText().toString();
    		
    		t2 = t1;
    		tw = t1;
    		b2 = b1;
	    }
	    else if (mShape.equals("[")|| mShape.equals("I")) { 	 // assume top and bottom the same    
    		str_t2= txtt1.getText().toString();
    		str_b2= txtb1.getText().toString();
    		t2 = t1;
    		b2 = b1;
	    }
	    // Only calcSection passes this flag on, as the "IsFabricated" extra.
	    if (chkFabricated.isChecked()==true)
	    	mIsFabricated =true;
	    else
	    	mIsFabricated =false;
	    	
    
	} // readFields
	
	
	private void runDataCheckAlert(){ // display errors to user
		new AlertDialog.Builder(this)
	        .setTitle("Input error(s) detected")
	        .setMessage(mStrError)
	        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                // OK button hit
	                }
	            })
	        .show();
	}
	
	private void calcSection() { // check input and start the results screen
		readFields();
		boolean inputOK = checkInputOK();
		
		// if data OK, pass the section data to the Results screen
		if (!inputOK){
			   runDataCheckAlert();
		} else { // proceed to run checks since everything is good
	
			Intent i = new Intent(UserSectionInput.this, CodeCheckResults.class);
			i.putExtra("Table", mTable );	
			i.putExtra("Description", str_desc);
			i.putExtra("Depth", depth);
			i.putExtra("tw", tw);
			i.putExtra("B1", b1);
			i.putExtra("T1", t1);
			i.putExtra("B2", b2);
			i.putExtra("T2", t2);
			i.putExtra("Shape", mShape);
			i.putExtra("Units", mUnits);  // used for labels
			// The dimensions travel as double extras, with a row ID of 0.
			i.putExtra("TablerowID", 0);
			i.putExtra("IsFabricated", mIsFabricated);
			startActivity(i);	
		} // end if
	} // end calc sections
	

	/**
	 * Maps spinner positions to unit codes. Any position other than 0 or 1 leaves mUnits
	 * unchanged.
	 */
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
	  
	       	switch (pos){
	    		case 0:
	    			mUnits="mm";
	    			break;
	    		case 1:
	    			mUnits = "in";
	    			break;
	    	}
	    }

	    public void onNothingSelected(AdapterView parent) {
	      // Do nothing.
	    }
	}
	
	
	private void deleteUserSection( ){

	}
	
	/**
	 * Trims the text and then parses it. Blank or non-numeric text prints a message and returns 0.
	 * For example, " 12.5 " gives 12.5, while "abc" gives 0, which the dimension checks then
	 * report.
	 */
	private double getDouble(String st){
		double value = 0;  // default to zero
		
		try{	
			st = st.trim();		
			value = Double.parseDouble(st);	
		}
		catch (NumberFormatException ex) {	
			System.out.println("getdouble, Could not parse " + ex);
		}
		return  value;

	}
	
	private boolean checkInputOK() {
		boolean inputOK = false;
		mStrError ="";

		if (str_desc.length() > 0 )
			inputOK = true;
		else {
		    mStrError = mStrError + "Section description missing \n";
		    inputOK = false;  // this error and any others make flag false
		}
		if (mShape.equals("I")) {
			// B2 and T2 here are copies of B1 and T1 made by readFields.
			if (depth <= 0 || tw <= 0 || b1 <=0 || t1<= 0 || b2<=0 || t2<=0) {
		  		mStrError = mStrError +  "Some dimensions are <= zero \n";
		  		inputOK = false;
		  	}
		  	// Example: T1 = T2 = 110 with depth 200 gives 220 > 200, so the check fails.
		  	if ((t1 + t2) > depth) {
		  		mStrError = mStrError +  "T1 + T2 > Depth \n";
		  		inputOK = false;
		  	}
		  	if (b1<=tw || b2<=tw) {
		  		mStrError = mStrError +  "B1 or B2 <= tweb \n";
		  		inputOK = false;
		  	}
		} else if (mShape.equals("[")) {
			if (depth <= 0 || tw <= 0 || b1<=0 || t1<=0) {
				mStrError = mStrError +  "Some dimensions are < zero \n";
		  		inputOK = false;
		  	}
		  	// Example: depth 100 with T1 = 60 gives 120 > 100, so the check fails.
		  	if ((2*t1) > depth) {
		  		mStrError = mStrError +  " 2 * T1 > Depth \n";
		  	    inputOK = false;
		  	}
		  	if (b1<=tw) {
		  		mStrError = mStrError +  "B1  <= tweb \n";
		  		inputOK = false;
		  	}
			
		} else if (mShape.equals("[]")) {
			if (depth <= 0 || tw <= 0 || b1<=0 || t1<=0) {
		  		mStrError = mStrError +  "Some dimensions are < zero \n";
		  		inputOK = false;
		  	}
		  	if ((t1 + t2) > depth) {
		  		mStrError = mStrError +  " 2 * T1 > Depth \n";
		  	    inputOK = false;
		  	}
		  	// tw equals T1 for an RHS, so this tests 2T against B. Example: B = 100 and T = 8
		  	// gives 16, which passes.
		  	if ((2 * tw) > b1) {
		  		mStrError = mStrError +  "2 * tweb > Breadth \n";
			  	inputOK = false;
		  	}
		} else if (mShape.equals("O")) {
			if (depth<=0 || tw <= 0) {
		  		mStrError = mStrError +  "Some dimensions are < zero \n";
		  		inputOK = false;
		  	}
		  	// Example: diameter 60 with wall 5 gives 10, which is not greater than 60, so the
		  	// check passes.
		  	if ((2*tw)>depth) {
		  		mStrError = mStrError +  "2 * twall > Diameter \n";
		  		inputOK = false;
		  	}
		}
		return inputOK;
	}
	
	
	
}
