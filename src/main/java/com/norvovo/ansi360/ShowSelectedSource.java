package com.norvovo.ansi360;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

/* Displays a list of section properties from either the saved user, American, British,
 * European, Japanese, Australian or tubulars sections, depending on 
 * the button pressed in the classification screen.  Sections are of 
 * Any shape selected by buttons at the bottom of the screen.
 * Result of picking a section is to create an intent and pass the 
 * table name and the row ID to a CodeCheckResults activity.
 */

public class ShowSelectedSource extends ListActivity {
	
	// Database fields
	private SectionsDbAdapter mDbHelper;
	/**
	 * Both helpers are always created, but only the one chosen by BtnId below is opened and
	 * queried.
	 */
	private SectionsUserDbAdapter mDbUserHelper;
	
	ListView listview;
	TextView tv_section;
	Button btnDelete;
	TextView lblListSection;
	String mSource;
	String mSourceFile;
	private boolean mIsFabricated = false;
	
	long mSelSectionID;
	private int BtnId;                 // from calling activity
	String mTable;
    ImageView imgListSection;
    boolean mDeleteSectionIsSelected = false;
    Button btnAngle;
    Button btnSort;
    String mSorting="DESC";
    CheckBox chkUserFabricated ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_selected_source);
	    
		// Get Id of button pressed from previous activity
		Bundle bundle = getIntent().getExtras();
		// ButtonID picks the source to list; IsFabricated only seeds the flag, since a row click
		// replaces it with the checkbox state.
		BtnId = bundle.getInt("ButtonID");
		mIsFabricated = bundle.getBoolean("IsFabricated");
		

		lblListSection = (TextView)findViewById(R.id.lblListSection);  
	    imgListSection = (ImageView)findViewById(R.id.imgListSection); 
	    btnAngle = (Button)findViewById(R.id.btn5);
	    btnSort = (Button)findViewById(R.id.btnsort);
	    chkUserFabricated = (CheckBox)findViewById(R.id.chk_user_fabricated);
	    

		// Create shape database helpers
		mDbHelper = new SectionsDbAdapter(this); 
		mDbUserHelper = new SectionsUserDbAdapter(this);
		/* Set Where Clause  for section properties table */
		switch (BtnId) { 
			// Ids 0 and 1 both give source "CU", and any id outside 0 to 7 leaves mSource and
			// mSourceFile null.
			case 0: 
			case 1:   // user table
				mSource="CU";
				mSourceFile = "Saved user ";
				break;
			case 2:   // US
				mSource="US";
				mSourceFile = "American   ";
				break;
	        case 3:  // AU
	        	mSource="AU";
				mSourceFile = "Australian   ";
	        	break;
	        case 4:  // UK
				mSource="UK";
				mSourceFile = "British   ";
	        	break;
	        case 5: // EU
	    		mSource="EU";
	    		mSourceFile = "European   ";
	        	break;
	        case 6:  // JA
	        	mSource="JA";
	        	mSourceFile = "Japan   ";
	        	break;
	        case 7:  // TU
	    		mSource="TU";
	    		mSourceFile = "Tubes   ";
	        	break;
	        	
        }
		// Only id 1 reads the SectionUser table through the user helper and shows the fabricated
		// checkbox; every other id, including 0, reads SectionProps.
		if (BtnId==1){
			mTable = "SectionUser"; 
			mDbUserHelper.open();  
			chkUserFabricated.setVisibility(View.VISIBLE) ;
		}
		else { 
			mTable = "SectionProps"; 
			mDbHelper.open();
			chkUserFabricated.setVisibility(View.GONE) ;
		}
		
		initialDisplay();
	
	}
	
	/**
	 * First view: every section of the source, with no shape filter and the image left as set in
	 * the layout.
	 */
	private void initialDisplay(){
		// hide the angle and sort buttons
		btnAngle.setVisibility(View.GONE);
		btnSort.setVisibility(View.GONE);
	    
		
	    
	    // Show full width text
		lblListSection.setText(mSourceFile); 
		// If the fetch throws, sections stays null and the adapter gets a null cursor, so the list
		// shows empty.
		Cursor sections = null;
		try {
			if (BtnId==1)
				sections = mDbUserHelper.fetchRecordsbySource(mTable, mSource);      // first view shows all
			else 
				sections = mDbHelper.fetchRecordsbySource(mTable, mSource);      // first view shows all
		    // Hands the cursor to the activity so it is deactivated and requeried with the
		    // activity lifecycle.
		    startManagingCursor(sections);  
		} catch (SQLException e) {
		   	e.printStackTrace();
		}
		  
		// Create an array to specify the fields we want to display in the list
		// (only the name)
		String[] from = new String[]{"Description"};
		      	  
		 // and an array of the views we want to bind those fields to (in this case just tv_full_width)
		 int[] to = new int[]{R.id.tv_full_width};
		      	  
		 // set adapter that will create a view for each row in the sections cursor
		 // and use the fields specified
		 SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(this, R.layout.section_row_full_width, sections, from, to);
		  setListAdapter(listAdapter);
	 }


	/**
	 * The four codes match the shape buttons; "A" and any other code show the all-shapes image.
	 */
	private void setImage(String imgName){
	    // assign Select image
	  	if (imgName.equals("I")) 
    		imgListSection.setImageResource(R.drawable.shape_i);
    	else if (imgName.equals("["))
    		imgListSection.setImageResource(R.drawable.shape_c );
    	else if (imgName.equals("[]"))
    		imgListSection.setImageResource(R.drawable.shape_rhs);
    	else if (imgName.equals("O"))
    		imgListSection.setImageResource(R.drawable.shape_chs);
    	else
    		imgListSection.setImageResource(R.drawable.shape_all);
	}
  

	
	/**
	 * Shape "A" lists every section of the source; other codes filter it by shape.
	 */
	private void loadListView(String shape){

		setImage(shape);
		
	    try {
	    	Cursor sections ;
	    	if (shape=="A"){
 			   if (BtnId==1)
				   sections= mDbUserHelper.fetchRecordsbySource(mTable, mSource);
	 		   else 
	 			  sections = mDbHelper.fetchRecordsbySource(mTable, mSource);
	    	}
			else{
				if (BtnId ==1){
					sections = mDbUserHelper.fetchRecordsbySourceShape(mTable, mSource,shape);
				}
		    	else
		    		sections = mDbHelper.fetchRecordsbySourceShape(mTable, mSource,shape); 	
			}
	
			startManagingCursor(sections);  
			// Create an array to specify the fields we want to display in the list (only the name)
	    	String[] from = new String[]{"Description"};
	      	  
	    	// and an array of the views we want to bind those fields to (in this case just tv_full_width)
	    	int[] to = new int[]{R.id.tv_full_width};
	      	  
	    	// set adapter that will create a view for each row in the sections cursor
	    	// using the fields specified
	    	SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(this, R.layout.section_row_full_width, sections, from, to);
	    	setListAdapter(listAdapter);
	 		   
		} catch (SQLException e) {
			   	e.printStackTrace();
		}  
	}   

	
	/**
	 * Buttons btn0 to btn4 give the same shape codes UserSectionInput saves: A (all), I, channel,
	 * RHS and CHS.
	 */
	public void onButtonClick(View v)
	{
	    //Declare button variable
	    String str_button=null;
	    
	    switch (v.getId()){
	    	case R.id.btn0: 
	    		str_button="A";
	    		break;
	    	case R.id.btn1:
	    		str_button="I";
	    		break;
	    	case R.id.btn2: 
	    		str_button="[";
	    		break;
	    	case R.id.btn3: 
	    		str_button="[]";
	    		break;
	    	case R.id.btn4: 
	    		str_button="O";
	    		break;
	    	case R.id.btnsort: 
	    		// Each press toggles between DESC and ASC.
	    		if (mSorting.equals("DESC"))
	    			mSorting="ASC";
	    		else 
	    			mSorting="DESC";
	    		Toast.makeText(ShowSelectedSource.this,"Sort reversed." ,Toast.LENGTH_SHORT).show();
	    		
	    		
	    		
	    		break;
	    }
		// Get all of the section properties from the database and create the item list
		loadListView(str_button);
		
	} // onButtonClick(View v)
	

	
	// press a row to go to section properties/loads screen
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	    // Marks the tapped row before the next screen opens.
	    v.setBackgroundColor(Color.rgb(127, 255, 0)) ;  // colour selected listview item
		// Store the section ID
		mSelSectionID = id;
		
		// The checkbox is only visible for the user table, but its state is read for every source.
		if (chkUserFabricated.isChecked()==true)
			mIsFabricated = true;
		else mIsFabricated = false;
		
		Intent i = new Intent(ShowSelectedSource.this, CodeCheckResults.class);	
		// pass Table name, row number, fabricated flag
		i.putExtra("Table", mTable);
		// id is the _id column of the tapped cursor row, which SimpleCursorAdapter requires.
		i.putExtra("TablerowID", mSelSectionID);
		i.putExtra("IsFabricated", mIsFabricated);
		startActivity(i);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close the helper that onCreate opened
		if (BtnId==1) {
			mDbUserHelper.close();
		} else {
			mDbHelper.close();
		}
	}
}
