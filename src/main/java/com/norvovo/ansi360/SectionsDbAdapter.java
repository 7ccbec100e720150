package com.norvovo.ansi360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Database access helper for the steel section properties tables. Defines the
 * basic create, read, update and delete operations and returns Cursors over
 * the matching records.
 */
public class SectionsDbAdapter {

	private static String DATABASE_PATH =
		"/data/data/YOUR_PACKAGE/databases/";
	
	   private static final String DATABASE_NAME = "SteelSectionProperties";
	    private static final String DATABASE_TBL_SECTIONS = "SectionProps";
	    private static final	String DATABASE_TBL_USER = "SectionUser";
	    private static final String DATABASE_TBL_TEMP = "SectionTemp";
	    /**
	     * Raising this runs onUpgrade on the next open, which drops SectionProps and SectionUser
	     * and every row in them.
	     */
	    private static final int DATABASE_VERSION = 1;

    /**
     * Android's CursorAdapter expects a column named _id, so every query below selects it.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DESC = "Description";
    public static final String KEY_DEPTH = "Depth";
    public static final String KEY_TWEB = "tweb_wall";
    public static final String KEY_RADIUS = "Radius";
    public static final String KEY_BF1 = "Bf1";
    public static final String KEY_TF1 = "Tf1";
    public static final String KEY_BF2 = "Bf2";
    public static final String KEY_TF2 = "Tf2";
    public static final String KEY_IMAJOR = "Imajor";
    public static final String KEY_IMINOR = "Iminor";
    public static final String KEY_PLMAJOR = "Pl_Mod_Maj";
    public static final String KEY_PLMINOR = "Pl_Mod_Min";
    public static final String KEY_JTORSION = "Jtorsion";
    public static final String KEY_AREA = "Area";
    public static final String KEY_WARPING = "Warping";
    public static final String KEY_CYCHANNEL = "Cy_channel";
    public static final String KEY_SHAPE = "Shape";
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_UNITS = "Units";  // store the units with the data

    private static final String TAG = "SectionsDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE_TBL_SECTIONS =
        "create table " + DATABASE_TBL_SECTIONS + " (" +
            KEY_ROWID + " integer primary key autoincrement, " +
            KEY_DESC + " text not null, " +
            KEY_DEPTH + " number not null, " +
            KEY_TWEB + " number not null, " +
            KEY_RADIUS + " number, " +
            KEY_BF1 + " number, " +
            KEY_TF1 + " number, " +
            KEY_BF2 + " number, " +
            KEY_TF2 + " number, " +
            KEY_IMAJOR + " number, " +
            KEY_IMINOR + " number, " +
            KEY_PLMAJOR + " number, " +
            KEY_PLMINOR + " number, " +
            KEY_JTORSION + " number, " +
            KEY_AREA + " number, " +
            KEY_WARPING + " number, " +
            KEY_CYCHANNEL + " number, " +
            KEY_SHAPE + " text not null, " +
            KEY_SOURCE + " text not null, " +
            KEY_UNITS + " text not null);";
    
    /**
     * Holds only the geometry and identity columns. It has no Radius or derived properties, so the
     * full-column queries below cannot run against it.
     */
    private static final String DATABASE_CREATE_TBL_USER =
        "create table " + DATABASE_TBL_USER + " (" +
            KEY_ROWID + " integer primary key autoincrement, " +
            KEY_DESC + " text not null, " +
            KEY_DEPTH + " number not null, " +
            KEY_TWEB + " number not null, " +
            KEY_BF1 + " number, " +
            KEY_TF1 + " number, " +
            KEY_BF2 + " number, " +
            KEY_TF2 + " number, " +
            KEY_SHAPE + " text not null, " +
            KEY_SOURCE + " text not null, " +
            KEY_UNITS + " text not null);";
    
    /**
     * Same columns as SectionUser.
     */
    private static final String DATABASE_CREATE_TBL_TEMP =
            "create table " + DATABASE_TBL_TEMP + " (" +
                KEY_ROWID + " integer primary key autoincrement, " +
                KEY_DESC + " text not null, " +
                KEY_DEPTH + " number not null, " +
                KEY_TWEB + " number not null, " +
                KEY_BF1 + " number, " +
                KEY_TF1 + " number, " +
                KEY_BF2 + " number, " +
                KEY_TF2 + " number, " +
                KEY_SHAPE + " text not null, " +
                KEY_SOURCE + " text not null, " +
                KEY_UNITS + " text not null);";
        
    private final Context mCtx;

    /**
     * Owns the schema of the SteelSectionProperties file. Android calls onCreate only when the
     * file does not exist yet, and calls onUpgrade when DATABASE_VERSION is higher than the
     * version stored in the file.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
	    
    	/**
		 *  Set once onCreate has run
		 */
		boolean DBiscreated = false;
		
        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        
        }

        /**
         * Creates only SectionProps and SectionUser.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            db.execSQL(DATABASE_CREATE_TBL_SECTIONS);
            db.execSQL(DATABASE_CREATE_TBL_USER);
            // Set only when onCreate runs through this helper instance. A helper that opens an
            // existing file leaves it false.
            DBiscreated = true;
            
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TBL_SECTIONS);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TBL_USER);
            onCreate(db);
        }
        /*
         * True if this helper created the database
         */
        public boolean DBcreated(){
        	return DBiscreated;
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public SectionsDbAdapter (Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the database, creating it if needed. If it can be neither opened
     * nor created, an exception signals the failure
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public SectionsDbAdapter open() throws SQLException {
        // Each call builds a new helper. getWritableDatabase runs onCreate on first use and throws
        // SQLiteException if the file can be neither opened nor created.
        mDbHelper = new DatabaseHelper(mCtx);
            mDb = mDbHelper.getWritableDatabase();
        
        return this;
    }

    public void close() {
        // Requires an earlier open(), otherwise mDbHelper is null. Closing the helper also closes
        // mDb.
        mDbHelper.close();
    }
    
    /**
     * Creates the record of a "full" steel section as would exist in a table for the sectionstable.txt file 
     *
     * @param DB_name which is the name of the database table to add to
     * @param StringValues take the 18 free-text strings of values 
     * @return rowId or -1 if failed
     */
    public long createFullRecord(String DB_name, String desc, String Depth, String Tweb,
            String Bf1, String Tf1, String Bf2, String Tf2, String Imajor, String Iminor,
            String Plmod_Major, String Plmod_Minor, String J, String a, String Warping,
            String CyChannel, String Shape, String Source, String units) {
        // Radius is never set here, so it stays null in the new row. DB_name must name a table
        // that has every column below.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DESC, desc);
        initialValues.put(KEY_DEPTH, Depth);
        initialValues.put(KEY_TWEB, Tweb);
        initialValues.put(KEY_BF1, Bf1);
        initialValues.put(KEY_TF1, Tf1);
        initialValues.put(KEY_BF2, Bf2);
        initialValues.put(KEY_TF2, Tf2);
        initialValues.put(KEY_IMAJOR, Imajor);
        initialValues.put(KEY_IMINOR, Iminor);
        initialValues.put(KEY_PLMAJOR, Plmod_Major);
        initialValues.put(KEY_PLMINOR, Plmod_Minor);
        initialValues.put(KEY_JTORSION, J);
        initialValues.put(KEY_AREA, a);
        initialValues.put(KEY_WARPING, Warping);
        initialValues.put(KEY_CYCHANNEL, CyChannel);
        initialValues.put(KEY_SHAPE, Shape);
        initialValues.put(KEY_SOURCE, Source);
        initialValues.put(KEY_UNITS, units);
        // Returns -1 rather than throwing when the insert fails, for example when a not-null
        // column such as Description is null.
        return mDb.insert(DB_name, null, initialValues);
    }

    /**
     * Returns the rowid of the last inserted item into the database
     */
    public long getLastRow(String DB_name){
        // last_insert_rowid() is tracked per connection and ignores DB_name. It gives the rowid of
        // the latest successful insert into any table on mDb, or 0 if there was none.
        Cursor cursor = mDb.rawQuery("SELECT last_insert_rowid()", null);
        long rowid = -1;
        if (cursor != null) {
            cursor.moveToFirst();
            rowid = cursor.getLong(0);
            cursor.close();
        }
        return rowid;
    }
    /**
     * Creates a simple "temp" record of a steel section.  
     * @param DB_name which is the name of the database table to add to
     * @param StringValues take the 10 free-text strings of values 
     * @return rowId or -1 if failed
     */
    public long createTempRecord(String DB_name, String desc, String Depth, String Tweb,
            String Bf1, String Tf1, String Bf2, String Tf2, String Shape, String Source, String units) {
        // Fits SectionUser and SectionTemp. All ten columns it sets exist in both.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DESC, desc);
        initialValues.put(KEY_DEPTH, Depth);
        initialValues.put(KEY_TWEB, Tweb);
        initialValues.put(KEY_BF1, Bf1);
        initialValues.put(KEY_TF1, Tf1);
        initialValues.put(KEY_BF2, Bf2);
        initialValues.put(KEY_TF2, Tf2);
        initialValues.put(KEY_SHAPE, Shape);
        initialValues.put(KEY_SOURCE, Source);
        initialValues.put(KEY_UNITS, units);
        return mDb.insert(DB_name, null, initialValues);
    }
  
    /**
     * Delete the record with the given rowId
     *
     * @param RowId id of record to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteRecord(String DB_name, int RowId) {

        // RowId is an int, so only digits reach the where clause.
        return mDb.delete(DB_name, KEY_ROWID + "=" + RowId, null) > 0;
    }


    /**
     * Delete all records in the given table
     *
     * @return true if anything was deleted, false otherwise
     */
    public boolean deleteAllRecords(String DB_name) {

        // A null where clause deletes every row. The result is false on an already empty table.
        return mDb.delete(DB_name, null, null) > 0;
    }

    /**
     * Return a Cursor over all records in the given table
     * @return Cursor over all records
     */
    public Cursor fetchAllRecords(String DB_name) {

        // Selects Radius and the section properties, so DB_name must be SectionProps. Any other
        // table makes the query throw.
        return mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                KEY_TWEB, KEY_RADIUS, KEY_BF1, KEY_TF1, KEY_BF2, KEY_TF2,
                KEY_IMAJOR, KEY_IMINOR, KEY_PLMAJOR, KEY_PLMINOR,KEY_JTORSION, 
                KEY_AREA, KEY_WARPING, KEY_CYCHANNEL,KEY_SHAPE, KEY_SOURCE, KEY_UNITS
                       }, 
                        null, null, null, null, null);
    }

    /**
     * Return a Cursor positioned at the record that matches the given rowId
     *
     * @param rowId id of record to retrieve
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if record could not be found/retrieved
     */
    public Cursor fetchRecordbyID(String DB_name, String rowId) throws SQLException {

        // A rowId with no match gives an empty cursor and no exception. In that case moveToFirst
        // returns false, so callers must check getCount before reading.
        Cursor mCursor =

                mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                        KEY_TWEB, KEY_RADIUS, KEY_BF1, KEY_TF1, KEY_BF2, KEY_TF2,
                        KEY_IMAJOR, KEY_IMINOR, KEY_PLMAJOR, KEY_PLMINOR,KEY_JTORSION, 
                        KEY_AREA, KEY_WARPING, KEY_CYCHANNEL,KEY_SHAPE, KEY_SOURCE, KEY_UNITS}, 
                        KEY_ROWID + " = ? ", new String[] {rowId}, null, null, null, null);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;

    }

    /**
     * Return a Cursor positioned at the record that matches the given Description
     *
     * @param Description description of record to retrieve
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if record could not be found/retrieved
     */
    public Cursor fetchRecordbyDescription(String DB_name, String Description) throws SQLException {

        // "=" compares text with SQLite's default BINARY collation, so the match is exact and
        // case-sensitive. With duplicate descriptions the cursor sits on the first row returned.
        Cursor mCursor =

                mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                        KEY_TWEB, KEY_RADIUS, KEY_BF1, KEY_TF1, KEY_BF2, KEY_TF2,
                        KEY_IMAJOR, KEY_IMINOR, KEY_PLMAJOR, KEY_PLMINOR,KEY_JTORSION, 
                        KEY_AREA, KEY_WARPING, KEY_CYCHANNEL,KEY_SHAPE, KEY_SOURCE, KEY_UNITS}, 
                        KEY_DESC + " = ?", new String[] {Description}, null, null, null, null);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;

    }

    /**
     * Return a Cursor positioned at the record that matches the given Source. Returns null
     * if the query fails.
     */

    public Cursor fetchRecordsbySource(String DB_name, String Source) {
    	Log.v("In fetchRecordsbySource","table = " + DB_name + "   source = " + Source);
        Cursor mCursor =null;
        try{
                // Catches android.database.SQLException, which SQLiteException extends, for
                // example for an unknown table. The method then returns null instead of throwing.
                mCursor =
                    mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC},
                            KEY_SOURCE + " = ?", new String[] {Source}, 
                            null, null, null, null);
            	} catch (SQLException ex ){
                	ex.printStackTrace();
            	}
                if (mCursor != null) {
                    mCursor.moveToFirst();
                   }
                return mCursor;
    }


    /**
     * Return a Cursor positioned at the record that matches the given Source, ordered by
     * rowId in the given sort order.
     */      
    public Cursor fetchRecordsbySourceReverse(String DB_name, String Source, String sortOrder) throws SQLException {

        // sortOrder is appended to the SQL as given, so it must be "ASC", "DESC" or empty.
        Cursor mCursor =mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC},
                KEY_SOURCE + " = ?", new String[] {Source},
				null, null, KEY_ROWID + " " + sortOrder);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;
    }

    /**
     * Return a Cursor positioned at the record that matches the given Source, ordered by
     * depth. Returns null if the query fails.
     */
	public Cursor fetchRecordsbySourceSortByDepth(String DB_name,
			String Source, String sortOrder) {
    	Log.v("In fetchRecordsbySource","table = " + DB_name + "   source = " + Source);
        Cursor mCursor =null;
        try{
                // SQLite orders nulls first, then numbers by value, then text. A Depth stored as
                // non-numeric text therefore sorts after all numeric depths in ascending order.
                mCursor =
                    mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC},
                    KEY_SOURCE + " = ?", new String[] {Source},
                    null, null, KEY_DEPTH + " " + sortOrder);
            	} catch (SQLException ex ){
                	ex.printStackTrace();
            	}
                if (mCursor != null) {
                    mCursor.moveToFirst();
                   }
                return mCursor;
    }

    /**
     * Return a Cursor positioned at the record that matches the given Source and Shape.
     */
    public Cursor fetchRecordsbySourceShape(String DB_name, String Source, String Shape) throws SQLException {

        // Both Source and Shape must match exactly. Distinct is applied over (_id, Description),
        // so it removes no rows.
        Cursor mCursor =
        	
            mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC },
                    KEY_SOURCE + " = ? AND " + KEY_SHAPE + " = ? ", new String[] {Source, Shape},
                    null, null, null, null);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;
    }
     
    /**
     * Return a Cursor positioned at the record that matches the given Source and Shape, ordered
     * by depth.
     */
	public Cursor fetchRecordsbySourceShapeSortByDepth(String DB_name,
			String Source, String Shape, String OrderBy) throws SQLException {

        // OrderBy is appended to the SQL as given, so it must be "ASC", "DESC" or empty.
        Cursor mCursor =mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC },
                KEY_SOURCE + " = ? AND " + KEY_SHAPE + " = ? ", new String[] {Source, Shape},
                        null, null, KEY_DEPTH + " " + OrderBy);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;
			
	}

	/**
     * Return a Cursor positioned at the record that matches the given Source and Shape, ordered
     * by rowId in the given sort order.
     */
	public Cursor fetchRecordsbySourceShapeReverse(String DB_name,
			String Source, String Shape, String sortOrder) throws SQLException {

        Cursor mCursor =mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC },
                KEY_SOURCE + " = ? AND " + KEY_SHAPE + " = ? ", new String[] {Source, Shape},
                null, null, KEY_ROWID + " " + sortOrder);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;
			
	}
    
	
    /**
     * Update the record using the details provided. The record to be updated is
     * specified using the rowId, and it is altered to use the new values passed
     * in
     *
     * @param rowId id of record to update
     * Various new values
     * @return true if the record was successfully updated, false otherwise
     */
    public boolean updateRecord(String DB_name, Long rowId, String desc, String Depth, String Tweb,
            String Bf1, String Tf1, String Bf2, String Tf2, String Imajor, String Iminor,
            String Plmod_Major, String Plmod_Minor, String J, String a, String Warping,
            String CyChannel, String Shape, String Source, String units) {
        // Writes the same columns as createFullRecord and leaves Radius unchanged.
        ContentValues args = new ContentValues();
        args.put(KEY_DESC, desc);
        args.put(KEY_DEPTH, Depth);
        args.put(KEY_TWEB, Tweb);		
        args.put(KEY_BF1, Bf1);
        args.put(KEY_TF1, Tf1);
        args.put(KEY_BF2, Bf2);
        args.put(KEY_TF2, Tf2);
        args.put(KEY_IMAJOR, Imajor);
        args.put(KEY_IMINOR, Iminor);
        args.put(KEY_PLMAJOR, Plmod_Major);
        args.put(KEY_PLMINOR, Plmod_Minor);
        args.put(KEY_JTORSION, J);
        args.put(KEY_AREA, a);
        args.put(KEY_WARPING, Warping);
        args.put(KEY_CYCHANNEL, CyChannel);
        args.put(KEY_SHAPE, Shape);
        args.put(KEY_SOURCE, Source);
        args.put(KEY_UNITS, units);

        // A null rowId gives "_id=null", which matches no row, so the method returns false.
        return mDb.update(DB_name, args, KEY_ROWID + "=" + rowId, null) > 0;
    }

	/**
	 * Read the fixed-width sectionstable.txt asset (20 characters per field, lines
	 * starting with "*" are comments) and write each parsed section to the table
	 */
    public void readLinesToTable() throws IOException{
    	
    	         // assign the text to be written to the database
        String sDesc = null;
        String sDepth =  null;
        String sTweb =  null;
        String sBf1 = null;
        String sTf1 = null;
        String sBf2 = null;
        String sTf2 = null;
        String sImajor = null;
        String sIminor = null;
        String sPLmod_maj = null;
        String sPLmod_min = null;
        String sJ = null;
        String sArea = null;
        String sWarping = null;
        String sCY = null;
        String sShape = null;
        String sSource = null;
        String sUnits = null;
          
        
    	BufferedReader reader = null;
    	
    	try{
    		// A missing asset throws IOException, which propagates after the finally block. No row
    		// is inserted in that case.
    		reader = new BufferedReader(new InputStreamReader(mCtx.getAssets().open("sectionstable.txt")));
    		String line = reader.readLine();
    		
    		while (line != null){
    			try{
					// The length test comes first so that an empty line never reaches substring(0,
					// 1), which would throw.
					if (	(line.length() != 0) && 
							(!line.substring(0, 1).equals("*"))			){
							// Field n spans characters [20n, 20n+20). Units is field 17 at 340 to
							// 360, so a data line needs at least 360 characters.
							sDesc = line.substring(0,20).trim();
							sDepth = line.substring(20,40).trim();
							sTweb = line.substring(40,60).trim(); 
							sBf1 = line.substring(60,80).trim();
							sTf1 = line.substring(80,100).trim();
							sBf2 = line.substring(100,120).trim();
							sTf2 = line.substring(120,140).trim();
							sImajor = line.substring(140,160).trim();
							sIminor = line.substring(160,180).trim();
							sPLmod_maj = line.substring(180,200).trim();
							sPLmod_min = line.substring(200,220).trim();
							sJ = line.substring(220,240).trim();
							sArea = line.substring(240,260).trim();
							sWarping = line.substring(260,280).trim();
							sCY = line.substring(280,300).trim();
							sShape = line.substring(300,320).trim();
							sSource = line.substring(320,340).trim();
							sUnits = line.substring(340,360).trim();
							
							// Each data line is inserted. Requires open() to have been called.
							createFullRecord( DATABASE_TBL_SECTIONS,  sDesc,  sDepth,
									sTweb,  sBf1,  sTf1,  sBf2,  sTf2,  sImajor,
									sIminor,  sPLmod_maj,  sPLmod_min,  sJ,  sArea,
									sWarping,  sCY,  sShape,  sSource,  sUnits);
							line = reader.readLine();
					}
					else{
						line = reader.readLine();
					}
    			}catch(StringIndexOutOfBoundsException e){
    				// A data line shorter than 360 characters is skipped, and reading goes on.
    				Log.d("ERROR getArrays", "catch");
    				line = reader.readLine();
    			}
    		}
    		
    	}
    	
    	finally{
    		// Closes the reader even when reading throws.
    		if (reader != null) {
    			reader.close();
    		}
    	}
}
}
