package com.norvovo.ansi360;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the user-defined steel sections. Defines the
 * basic create, read, update and delete operations and returns Cursors over
 * the matching records.
 */
public class SectionsUserDbAdapter {

    /**
     * _id is the column name Android's CursorAdapter expects.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DESC = "Description";
    public static final String KEY_DEPTH = "Depth";
    public static final String KEY_TWEB = "tweb_wall";
    public static final String KEY_BF1 = "Bf1";
    public static final String KEY_TF1 = "Tf1";
    public static final String KEY_BF2 = "Bf2";
    public static final String KEY_TF2 = "Tf2";
    public static final String KEY_SHAPE = "Shape";
    public static final String KEY_SOURCE = "Source";
    public static final String KEY_UNITS = "Units";

    /**
	 * Fields of the code settings records
	 */
	public static final String KEY_CODE = "Code";
	/**
	 * Columns written by createNewCodeRecord, held by the CodeSettings table.
	 */
	public static final String KEY_FY = "Fy";
	public static final String KEY_Cb = "Cb";
	public static final String KEY_Pax = "Pax";
	public static final String KEY_Cmx = "Cmx";
	public static final String KEY_Cmy = "Cmy";
	public static final String KEY_Lb ="Lb";
	public static final String KEY_Lx ="Lx";
	public static final String KEY_Ly ="Ly";
	public static final String KEY_Mx = "Mx";
	public static final String KEY_My = "My";
	public static final String KEY_Vy = "Vy";

    /**
     * Same log tag as SectionsDbAdapter, so lines from both adapters appear under one tag.
     */
    private static final String TAG = "SectionsDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /**
     * A separate file with its own helper and version. Upgrading SteelSectionProperties leaves it
     * untouched.
     */
    private static final String DATABASE_NAME = "SteelSectionUserProperties";
    private static final String DATABASE_TBL_USER = "SectionUser";
    private static final String DATABASE_TBL_CODE_SETTINGS = "CodeSettings";

    private static final int DATABASE_VERSION = 1;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE_TBL_USER =

    		"create table " + DATABASE_TBL_USER + " (" +
            KEY_ROWID + " integer primary key autoincrement, " +
            KEY_DESC + " text, " +
            KEY_DEPTH + " number, " +
            KEY_TWEB + " number, " +
            KEY_BF1 + " number, " +
            KEY_TF1 + " number, " +
            KEY_BF2 + " number, " +
            KEY_TF2 + " number, " +
            KEY_SHAPE + " text not null, " +
            KEY_SOURCE + " text not null, " +
            KEY_UNITS + " text not null);";

    private static final String DATABASE_CREATE_TBL_CODE_SETTINGS =

    		"create table " + DATABASE_TBL_CODE_SETTINGS + " (" +
            KEY_ROWID + " integer primary key autoincrement, " +
            KEY_DESC + " text, " +
            KEY_CODE + " text, " +
            KEY_UNITS + " text, " +
            KEY_FY + " number, " +
            KEY_Cb + " number, " +
            KEY_Pax + " number, " +
            KEY_Cmx + " number, " +
            KEY_Cmy + " number, " +
            KEY_Lb + " number, " +
            KEY_Lx + " number, " +
            KEY_Ly + " number, " +
            KEY_Mx + " number, " +
            KEY_My + " number, " +
            KEY_Vy + " number);";
    
    private final Context mCtx;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE_TBL_USER);
            db.execSQL(DATABASE_CREATE_TBL_CODE_SETTINGS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // IF EXISTS keeps this from failing when SectionProps is absent, which it is in the
            // schema onCreate builds.
            db.execSQL("DROP TABLE IF EXISTS SectionProps");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TBL_USER);
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TBL_CODE_SETTINGS);
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     * 
     * @param ctx the Context within which to work
     */
    public SectionsUserDbAdapter(Context ctx) {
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
    public SectionsUserDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // Throws SQLiteException if the file can be neither opened nor created.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Requires an earlier open(), otherwise mDbHelper is null.
        mDbHelper.close();
    }
/**
 * 	This is just for the Code
 */
    public long createNewCodeRecord(String DB_name, String desc, String Code, String Units, String FY, String CB, String Cmx, String Cmy, String Lb, String Lx, String Ly, String Mx, String My, String Pax, String Vy ) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_DESC, desc);
        initialValues.put(KEY_CODE, Code);
        initialValues.put(KEY_UNITS, Units);
        initialValues.put(KEY_FY, FY);
        initialValues.put(KEY_Cb, CB);
        initialValues.put(KEY_Cmx, Cmx);
        initialValues.put(KEY_Cmy, Cmy);
        initialValues.put(KEY_Lb, Lb);
        initialValues.put(KEY_Lx, Lx);
        initialValues.put(KEY_Ly, Ly);
        initialValues.put(KEY_Mx, Mx);
        initialValues.put(KEY_My, My);
        initialValues.put(KEY_Pax, Pax);
        initialValues.put(KEY_Vy, Vy);

        // Returns -1 if DB_name lacks any of these columns or the insert fails.
        return mDb.insert(DB_name, null, initialValues);
    }
    
/**
 * 	Creates a user section record
 */
    public long createNewRecord(String DB_name, String desc, String Depth, String Tweb, String Bf1, String Tf1,
            String Bf2, String Tf2, String Shape, String Source, String Units) {
    	
        // Matches the columns of SectionUser.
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
        initialValues.put(KEY_UNITS, Units);

        return mDb.insert(DB_name, null, initialValues);
    }

    /**
     * Delete the record with the given rowId
     * 
     * @param RowId id of record to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteRecord(String DB_name, long RowId) {

        // RowId is a long, so only digits reach the where clause.
        return mDb.delete(DB_name, KEY_ROWID + "=" + RowId, null) > 0;
    }


    /**
     * Delete all records in the given table
     * 
     * @return true if anything was deleted, false otherwise
     */
    public boolean deleteAllRecords(String DB_name) {

        return mDb.delete(DB_name, null, null) > 0;
    }

    /**
     * Return a Cursor over all records in the given table
     * @return Cursor over all records
     */
    public Cursor fetchAllRecords(String DB_name) {

        // All eleven columns of SectionUser. A table without any of them makes the query throw.
        return mDb.query(DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                KEY_TWEB, KEY_BF1, KEY_TF1, 
                KEY_BF2, KEY_TF2, KEY_SHAPE,  KEY_SOURCE, KEY_UNITS}, null, null, null, null, null);
    }

    /**
     * Return a Cursor positioned at the record that matches the given rowId
     * 
     * @param rowId id of record to retrieve
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if record could not be found/retrieved
     */
    public Cursor fetchRecordbyID(String DB_name, String rowId) throws SQLException {

        Cursor mCursor =

                mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                        KEY_TWEB, KEY_BF1, KEY_TF1,
                        KEY_BF2, KEY_TF2,  KEY_SHAPE, KEY_SOURCE, KEY_UNITS}, 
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

        Cursor mCursor =

                mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC, KEY_DEPTH,
                        KEY_TWEB, KEY_BF1, KEY_TF1,
                        KEY_BF2, KEY_TF2,  KEY_SHAPE, KEY_SOURCE, KEY_UNITS},
                        KEY_DESC + " = ?", new String[] {Description}, null, null, null, null);
                if (mCursor != null) {
                       mCursor.moveToFirst();
                   }
                return mCursor;
    }

    /**
     * Return a Cursor positioned at the record that matches the given Source
     * 
     * @param Source source of the records to retrieve
     * @return Cursor positioned to matching record, or null if the query failed
     */
    public Cursor fetchRecordsbySource(String DB_name, String Source) {
    	Log.v("In fetchRecordsbySource","table = " + DB_name + "   source = " + Source);
        Cursor mCursor =null;
        try{
                // A failed query, such as one on an unknown table, is logged, and null is
                // returned.
                mCursor =
                    mDb.query(true, DB_name, new String[] {KEY_ROWID, KEY_DESC},
                            KEY_SOURCE + " = ?", new String[] {Source}, null, null, null, null);
            	} catch (SQLException ex ){
                	ex.printStackTrace();
            	}
                if (mCursor != null) {
                    mCursor.moveToFirst();
                   }
                return mCursor;
    }
    /**
     * Return a Cursor positioned at the record that matches the given Source and Shape
     * 
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if record could not be found/retrieved
     */
    public Cursor fetchRecordsbySourceShape(String DB_name, String Source, String Shape) throws SQLException {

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
     * Return a Cursor positioned at the record that matches the given Source and Shape,
     * ordered by rowId in the given sort order
     * 
     * @return Cursor positioned to matching record, if found
     * @throws SQLException if record could not be found/retrieved
     */
    public Cursor fetchRecordsbySourceShapeReverse(String DB_name,
			String Source, String Shape, String sortOrder) throws SQLException {

        // sortOrder is appended to the SQL as given, so it must be "ASC", "DESC" or empty.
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
            String Bf1, String Tf1, String Bf2, String Tf2, String Mod_m0, String Mod_m1,
            String Mod_m2, String Mod_m3, String Mod_m4, String Mod_m5, String Mod_m6, String Mod_m7,
            String Shape, String Source, String Units) {
        ContentValues args = new ContentValues();
        args.put(KEY_DESC, desc);
        args.put(KEY_DEPTH, Depth);
        args.put(KEY_TWEB, Tweb);		
        args.put(KEY_BF1, Bf1);
        args.put(KEY_TF1, Tf1);
        args.put(KEY_BF2, Bf2);
        args.put(KEY_TF2, Tf2);
        args.put(KEY_SHAPE, Shape);
        args.put(KEY_SOURCE, Source);
        args.put(KEY_UNITS, Units);

        // A null rowId gives "_id=null", which matches no row, so the method returns false.
        return mDb.update(DB_name, args, KEY_ROWID + "=" + rowId, null) > 0;
    }
}
