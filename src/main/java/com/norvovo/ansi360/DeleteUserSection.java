/*
 * Lists the section records of one source so the user can delete one. onCreate turns the
 * "ButtonID" extra into a source code and caption. It then opens the user-section helper for ID 1
 * (table SectionUser) or the general helper for any other ID (table SectionProps), and shows every
 * record of that source. Shape buttons re-query the list by shape. Tapping a row remembers its
 * _id, and the delete button asks for confirmation before runDeleteSection removes that row and
 * reloads the list. BtnId chooses the helper for every query and for onDestroy, so those tests
 * must stay in step with onCreate.
 */
package com.norvovo.ansi360;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class DeleteUserSection extends ListActivity {
	private int BtnId;
	TextView tv_section;
	private SectionsDbAdapter mDbHelper;
	private SectionsUserDbAdapter mDbUserHelper;
	ListView listview;
	TextView lblListSection;
	ImageView imgListSection;
	Button btnAngle;
	Button btnSort;
	Button btnDelete;
	boolean mDeleteSectionIsSelected=false;
	/**
	 * The _id of the row tapped most recently; this is the record runDeleteSection removes.
	 */
	long mSelSectionID;
	String mSourceFile;
	String mSource;
	String mTable;
	/**
	 * Toggled between "DESC" and "ASC" by the sort button.
	 */
	String mSorting="DESC";
	/**
	 * Becomes true once any row has been tapped; until then deleteSection only shows a hint
	 * instead of the confirmation dialog.
	 */
	Boolean mIsClicked=false;
	private boolean mIsFabricated=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_user_section);
		Bundle extras = getIntent().getExtras();
		BtnId = extras.getInt("ButtonID");  //determines which section to display
			
		lblListSection = (TextView) findViewById(R.id.lblListSection);
		imgListSection = (ImageView) findViewById(R.id.imgListSection);
		btnAngle = (Button) findViewById(R.id.btn5);
		btnSort = (Button) findViewById(R.id.btnsort);
		btnDelete = (Button) findViewById(R.id.btnDelete);

		mDbHelper = new SectionsDbAdapter(this);
		mDbUserHelper = new SectionsUserDbAdapter(this);
		
		// IDs 0 and 1 both select source CU, but only ID 1 switches to the SectionUser table
		// below, so ID 0 reads CU rows from SectionProps. Any ID outside 0 to 7 leaves mSource and
		// mSourceFile null. The trailing spaces in the captions go into the label unchanged.
		switch (BtnId) {
		case 0:
		case 1:
			mSource="CU";
			mSourceFile ="Saved user sections";
			break;
		case 2:
			mSource="US";
			mSourceFile ="American   ";
			break;
		case 3:
			mSource="AU";
			mSourceFile ="Australian   ";
			break;
		case 4:
			mSource="UK";
			mSourceFile ="British   ";
			break;
		case 5:
			mSource="EU";
			mSourceFile ="European   ";
			break;
		case 6:
			mSource="JA";
			mSourceFile ="Japan   ";
			break;
		case 7:
			mSource="TU";
			mSourceFile ="Tubes   ";
			break;
		}
		if (BtnId == 1) {  //open proper table
			mTable = "SectionUser";
			mDbUserHelper.open();
		} else {
			mTable = "SectionProps";
			mDbHelper.open();
		} 

		initialDisplay();
	}
	
    /**
     * Shows every record of the source with no shape filter, mapping each row's Description column
     * into tv_full_width. If the query throws SQLException, the stack trace is printed and the
     * adapter is still built, with a null cursor.
     */
    private void initialDisplay() {
    	btnAngle.setVisibility(View.GONE);
    	btnSort.setVisibility(View.GONE);
    	lblListSection.setText(mSourceFile);
    	Cursor sectionsCursor=null;
    	try {
    		if (BtnId==1) {
	    		sectionsCursor = mDbUserHelper.fetchRecordsbySource(mTable, mSource);
    		} else {
    	  		sectionsCursor = mDbHelper.fetchRecordsbySource(mTable, mSource);
    		}
    		// Hands the cursor to the activity so its lifecycle follows the activity's, instead of
    		// being closed here.
    		startManagingCursor(sectionsCursor);
    	} catch (SQLException e) {
    		    	e.printStackTrace();
    	}
    
    	String[] from = new String[] { "Description" };
    	int[] to = new int[] { R.id.tv_full_width };
    	     
    	// create an adapter from the SimpleCursorAdapter
    	SimpleCursorAdapter sadapter = new SimpleCursorAdapter(this,
    		R.layout.section_row_full_width, sectionsCursor, from, to);
    	// display data
    	setListAdapter(sadapter);
    }
    /**
     * Matches the shape code exactly; "A" and any unrecognised code both fall through to the
     * generic shape_all image.
     */
    private void setImage(String shape) {
		if (shape.equals("I")) {
			imgListSection.setImageResource(R.drawable.shape_i);			
		} else if (shape.equals("["))
			imgListSection.setImageResource(R.drawable.shape_c);
		else if  (shape.equals("[]"))
			imgListSection.setImageResource(R.drawable.shape_rhs);
		else if  (shape.equals("O"))
			imgListSection.setImageResource(R.drawable.shape_chs);
		else 
			imgListSection.setImageResource(R.drawable.shape_all);
    }
    
    /**
     * Updates the image, then rebinds the list. "A" means all records of the source, and any other
     * code filters by shape through fetchRecordsbySourceShape. The helper is chosen by the same
     * BtnId test as in onCreate.
     */
    private void loadListView(String shape)  {
		setImage(shape);    	
		try {
			Cursor sectionsCursor=null;
			if (shape == "A") {
				if (BtnId==1) {
					sectionsCursor = mDbUserHelper.fetchRecordsbySource(mTable,mSource);	    		
				} else {
					sectionsCursor =mDbHelper.fetchRecordsbySource(mTable,mSource);       	  	    	
				}
			} else { 
				if (BtnId==1) {
					sectionsCursor = mDbUserHelper.fetchRecordsbySourceShape(mTable,mSource, shape);
				} else {
					sectionsCursor = mDbHelper.fetchRecordsbySourceShape(mTable,mSource, shape);  
				}
			}
			startManagingCursor(sectionsCursor);
			    
			String[] from = new String[] { "Description" };
			int[] to = new int[] { R.id.tv_full_width };

			// create an adapter from the SimpleCursorAdapter
			SimpleCursorAdapter sadapter = new SimpleCursorAdapter(this,
					R.layout.section_row_full_width, sectionsCursor, from, to);
			// display data
			setListAdapter(sadapter);
    	} catch (SQLException e) {
    		    	e.printStackTrace();
    	}
	}
    
	/**
	 * Every branch feeds the final loadListView call. In the delete branch the list reloads at
	 * once with all records, before the user answers the dialog, because show() returns without
	 * waiting for a choice.
	 */
	public void onButtonClick(View v) {
		String shape = null;
			 switch (v.getId()) {
	           //respond to clicks
	           case R.id.btn0:
	   	        	shape = "A";   //ALL  
	   	        	break;
	           case R.id.btn1:
	        	   shape = "I";   //I-shape
	   	        	break;
	           case R.id.btn2:
	   	        	shape = "[";   //C-shape
					break;
	           case R.id.btn3:
	   	        	shape = "[]";  //rhs
	   	        	break; 
	           case R.id.btn4:
	   	        	shape = "O";   //chs      
	   	        	break;  
	           case R.id.btnDelete:
	        	   	Log.e("onclick.", " btnDelete clicked");
			   		deleteSection();
			   		shape = "A";   //ALL     
		        	break;  
	           case R.id.btnsort:
        		// Flips the stored order each time, so two taps restore "DESC".
        		if (mSorting.equals("DESC")) {
        			mSorting = "ASC";
        		} else {
        			mSorting = "DESC"; 
        		}
        		Toast.makeText(DeleteUserSection.this, "Sort reversed.", Toast.LENGTH_SHORT).show();
			}
		  
		loadListView(shape);
	} //onButtonClick
		
	// Slide list management
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {		
		super.onListItemClick(l, v, position, id);	
		v.setBackgroundColor(Color.rgb(127, 255, 0)); //change color
		mIsClicked= true;
		// For a SimpleCursorAdapter the id argument is the row's _id column value, not its
		// position.
		mSelSectionID= id; //passes the UserSections._id value 
	}

	private void deleteSection() {
		Log.e("afterclick.", " in deletesection()");
		if (mIsClicked) {
  		Log.e("mIsclicked .", " misclicked= " + mIsClicked);
			// Item 0 is "Yes", and only that choice deletes; "No" just dismisses the dialog.
			final CharSequence[] items = {"Yes", "No" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Delete this section?");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					if (item ==0) {
						runDeleteSection();
					} 
				}		
			});    	
			AlertDialog alert = builder.create();
			alert.show();
    	} else {
    		Log.e("mIsclicked .", " misclicked= false, get toast");
			Toast.makeText(DeleteUserSection.this, "Select a section to delete", Toast.LENGTH_SHORT).show();
			Log.e("mIsclicked .", " after toast");
		}
	}
	
	/**
	 * Deletes mSelSectionID through the open helper, then re-queries every record of the source,
	 * dropping any shape filter in use, and binds a new adapter. This makes the removed row
	 * disappear before the toast appears.
	 */
	private void runDeleteSection() {
		Log.e("mIsclicked .", " misclicked= false, get toast");
		Cursor sectionsCursor;
		// the helper that onCreate opened for this table
		if (BtnId==1) {
			mDbUserHelper.deleteRecord(mTable, mSelSectionID);
			sectionsCursor = mDbUserHelper.fetchRecordsbySource(mTable, mSource);
		} else {
			mDbHelper.deleteRecord(mTable, (int) mSelSectionID);
			sectionsCursor = mDbHelper.fetchRecordsbySource(mTable, mSource);
		}
		startManagingCursor(sectionsCursor);
		String[] from = new String[] { "Description" };
		int[] to = new int[] { R.id.tv_full_width };
		
		// create an adapter from the SimpleCursorAdapter
		SimpleCursorAdapter sadapter = new SimpleCursorAdapter(this,
				R.layout.section_row_full_width, sectionsCursor, from, to);
		// display data
		setListAdapter(sadapter);
		Toast.makeText(DeleteUserSection.this, "Section deleted", Toast.LENGTH_SHORT).show();
	} 

	/**
	 * Closes the same helper that onCreate opened, chosen by the same BtnId test.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (BtnId==1) {
			mDbUserHelper.close();
		} else {
			mDbHelper.close();
		}
	}
}
