/*
 * Opens the csat_db SQLite database at version 2 and, the first time it is created, builds the
 * notification table from the statement in NotificationDataSource.
 */
package comp.reknotsolpvt.educsatlive.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "csat_db";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(NotificationDataSource.DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Any version increase drops the table and every stored notification in it, then onCreate
        // rebuilds it empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + NotificationDataSource.NOTI_TABLE_NAME);

        onCreate(sqLiteDatabase);
    }
}
