/*
 * Serves both as one row of the notification table and as the code that writes and reads that
 * table. DatabaseHelper runs DATABASE_CREATE when the database is first made and drops the table
 * by NOTI_TABLE_NAME on upgrade. Each of insert and getNotifications opens its own writable
 * database through a new DatabaseHelper and closes it before returning, so no connection is held
 * between calls. insert copies the fields of the object passed in, not those of the receiver, into
 * a new row. getNotifications builds a fresh instance for each stored row, ordered by timestamp
 * text, highest first.
 */
package comp.reknotsolpvt.educsatlive.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import comp.reknotsolpvt.educsatlive.AppContext;

import java.util.ArrayList;
import java.util.List;

public class NotificationDataSource {

    // Table name
    public static final String NOTI_TABLE_NAME = "notification";
    /**
     * Hold the values of the data and timestamp columns for one row.
     */
    private String data;
    private String timestamp;

    // Column names
    public static final String COLUMN_NOTI_ID = "id";
    public static final String COLUMN_NOTI_DATA = "data";
    public static final String COLUMN_NOTI_TIMESTAMP = "timestamp";
    public static final String COLUMN_NOTI_TITLE = "title";
    public static final String COLUMN_NOTI_MSG = "message";
    public static final String COLUMN_NOTI_CATID = "catid";


    // Table create statement
    public static final String DATABASE_CREATE = "CREATE TABLE " + NOTI_TABLE_NAME +
            "(" +
            COLUMN_NOTI_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COLUMN_NOTI_DATA + " TEXT," +
            COLUMN_NOTI_TITLE + " TEXT," +
            COLUMN_NOTI_MSG +" TEXT," +
            COLUMN_NOTI_CATID + " INTEGER," +
            COLUMN_NOTI_TIMESTAMP + " TEXT " +
            ")";

    //----------------Columm variables -------------------
    private int id;
    /**
     * Mirror the title, message and catid columns; catId stays 0 until set.
     */
    private String title;
    private String message;
    private int catId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Only getNotifications calls this, with the row key. insert never writes id, so AUTOINCREMENT
     * gives every inserted row a new key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    /**
     * Returns the new row id, or -1 if SQLiteDatabase.insert fails. catId is always written, as 0
     * when it was never set.
     */
    public long insert(NotificationDataSource notificationDataSource){
        SQLiteDatabase db = new DatabaseHelper(AppContext.getAppContext()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NOTI_DATA,notificationDataSource.getData());
        values.put(COLUMN_NOTI_TITLE,notificationDataSource.getTitle());
        values.put(COLUMN_NOTI_MSG,notificationDataSource.getMessage());
        values.put(COLUMN_NOTI_CATID,notificationDataSource.getCatId());
        values.put(COLUMN_NOTI_TIMESTAMP,notificationDataSource.getTimestamp());
        // insert row
        long id = db.insert(NOTI_TABLE_NAME, null, values);
        db.close(); // Closing database connection
        return id;
    }


    public List<NotificationDataSource> getNotifications() {

        SQLiteDatabase db = new DatabaseHelper(AppContext.getAppContext()).getWritableDatabase();

        List<NotificationDataSource> notificationSourceList = new ArrayList<>();
        // Timestamps are TEXT, so rows sort as strings. Fixed-width values sort in time order, but
        // "9" would come before "10" in this descending order.
        String selectQuery = "SELECT  * FROM " + NOTI_TABLE_NAME+" ORDER BY "+COLUMN_NOTI_TIMESTAMP+" DESC";
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                NotificationDataSource notification = new NotificationDataSource();
                // Columns are looked up by name, so the column order in DATABASE_CREATE does not
                // matter here.
                notification.setId(c.getInt(c.getColumnIndex(COLUMN_NOTI_ID)));
                notification.setData(c.getString(c.getColumnIndex(COLUMN_NOTI_DATA)));
                notification.setTimestamp(c.getString(c.getColumnIndex(COLUMN_NOTI_TIMESTAMP)));
                notification.setTitle(c.getString(c.getColumnIndex(COLUMN_NOTI_TITLE)));
                notification.setMessage(c.getString(c.getColumnIndex(COLUMN_NOTI_MSG)));
                notification.setCatId(c.getInt(c.getColumnIndex(COLUMN_NOTI_CATID)));
                // adding to list
                notificationSourceList.add(notification);
            } while (c.moveToNext());
        }

        // The cursor is closed before its database.
        c.close();
        db.close(); // Closing database connection

        return notificationSourceList;
    }





}
