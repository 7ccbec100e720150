package com.norvovo.ansi360;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Ships a prebuilt SQLite file in assets and copies it into the app database folder on first use.
 * onCreate and onUpgrade are empty, so the schema comes only from that file and version 1 never
 * triggers a rebuild.
 */
public class DataBaseHelperReign extends SQLiteOpenHelper
	{
	    // Name of the database file (in assets and in the database folder)
	    private static String DB_NAME = "SteelSectionProperties";

	    private SQLiteDatabase myDataBase;

	    private final Context myContext;

	    /**
	     * Constructor
	     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	     * @param context
	     */
	    public DataBaseHelperReign(Context context)
			{

	        super(context, DB_NAME, null, 1);
            this.myContext = context;
	    }
		 	
	  /**
	     * Copies the database from the assets if it does not exist yet.
	     * */
	    public void createDataBase()throws IOException
			{
	 
	    	// Only the file's existence decides whether to copy, so an existing file is never
	    	// replaced from assets.
	    	boolean dbExist = checkDataBase();
	 
	    	if(dbExist){
	    		//do nothing - database already exist
	    		Log.e("createDB.", " dbExists=true");
	    	}else{
	 
	    		try {
	    			copyDataBase();
	    			Log.e("copying db helper ", "db copied");
	    		} catch (IOException e) {
	    			Log.e("copying db helper ", "Error copying DB");
	        		// The IOException is rethrown as an unchecked Error, so callers never receive
	        		// the declared IOException from the copy.
	        		throw new Error("Error copying database");
	    		}
	    	}
	 
	    }
	 
	    /**
	     * Check if the database already exists to avoid re-copying the file each time you open the application.
	     * Creates the database folder if it is missing.
	     * @return true if it exists, false if it doesn't
	     */
	    public boolean checkDataBase()
			{
	 			File dbFile = new File(myContext.getDatabasePath(DB_NAME).getPath());
	    	   	Log.d("DBPATH", "DB Path is "+dbFile.getPath());
	    	   	
	    	   	if(dbFile.exists())
	    		{
	    	   		return true;
	    	   	}
		   		else
			   	{
		   			// FileOutputStream in copyDataBase does not create folders, so the database
		   			// directory must exist first.
		   			File destfile = dbFile.getParentFile();
		 	 
			   		if (!destfile.exists()) // if data folder doesn't exist, create it
			   		{
			   			destfile.mkdirs();
	   		   	}
		 	  	}
	    		return false;
	    }
	 
	    /**
	     * Copies your database from your local assets-folder to the just created empty database in the
	     * system folder, from where it can be accessed and handled.
	     * This is done by transferring bytestream.
	     * */
	    private void copyDataBase() throws IOException
			{
			
	    	//Open your local db as the input stream
	    	Log.e("helper copyDB ", " opening input stream");
	    	InputStream myInput = myContext.getAssets().open(DB_NAME);
	  
	    	//Open the empty db as the output stream
	    	String outFileName = myContext.getDatabasePath(DB_NAME).toString();
	    	Log.e("helper outfileName",outFileName);
	    	OutputStream myOutput = new FileOutputStream(outFileName);

	    	//transfer bytes from the inputfile to the outputfile
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	// read returns -1 at end of stream, and the loop also stops on 0.
	    	while ((length = myInput.read(buffer))>0){
	    		myOutput.write(buffer, 0, length);
	    	}
	 
	    	//Close the streams
	    	myOutput.flush();
	    	myOutput.close();
	    	myInput.close();
	 
	    }
	 
	    public void openDataBase() throws SQLException
			{

	    	//Open the database
                String myPath = myContext.getDatabasePath(DB_NAME).toString();
                Log.e("helper openDB path ", myPath);
                // Opened read-only, so the cursors from this helper cannot be used to write.
                myDataBase =  SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
                Log.e("helper openDataBase ", "after SQLiteDatabase.openDatabase");
	}
	 
	    @Override
	    public synchronized void close() {
	 
    	    // myDataBase is null until openDataBase has been called.
    	    if(myDataBase != null)
    		    myDataBase.close();
 
    	    super.close();
 
	}
 
	    @Override
	    public void onCreate(SQLiteDatabase db) {}
 
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	 
	}


		public Cursor getTablecontents(String tableName)
			{
				String sql;

				// A table name cannot be bound as a ? parameter, so it is concatenated in and must
				// name an existing table.
				sql = "SELECT * FROM " + tableName;

				Cursor dbcursor = myDataBase.rawQuery(sql, null);
				return dbcursor;
			}



		/**
		 * Element 0 holds the column names of the sqlite_master query. Each later element holds
		 * one table name. Column names are only printed, not returned.
		 */
		public ArrayList<String[]> getDatabaseStructure()
			{
				String sql = "SELECT name FROM sqlite_master WHERE type='table'";
				
				Cursor tableCursor = myDataBase.rawQuery(sql, null);
				
				ArrayList<String[]> result = new ArrayList<String[]>();
				
				result.add(tableCursor.getColumnNames());
			
				tableCursor.moveToFirst();
				
				while (!tableCursor.isAfterLast())
					{
						
						String[] tableRow = new String[tableCursor.getColumnCount()];
						
						for (int i=0 ; i<tableRow.length ; i++)
							{
								/* Adding the table name to result */
								tableRow[i] = tableCursor.getString(i);
								System.out.println("TABLE - " + tableRow[i]);

								/* Getting the column names for each table */
								String query = "SELECT * FROM " + tableRow[i];
								Cursor dataCursor = myDataBase.rawQuery(query, null);

								/* Printing the column names */
								dataCursor.moveToFirst();
								String[] columnNames = dataCursor.getColumnNames();
								for(int n=0 ; n<columnNames.length ; n++)
									{
										dataCursor.move(n);
										System.out.println("    COLUMN - " + columnNames[n]);
								}
								dataCursor.close();
								
							}
						
						result.add(tableRow);
						tableCursor.moveToNext();
					}
				tableCursor.close();
				
				return result;
			}
}
