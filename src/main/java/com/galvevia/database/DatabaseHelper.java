/*
 * Opens the app's SQLite database through ORMLite, creates the entity tables on first open and
 * rebuilds them when the schema version rises, and hands out cached DAOs for them. Each DAO getter
 * builds its DAO on the first call and returns the same instance afterwards, so callers of one
 * helper share one DAO per entity. Besides the DAOs it offers a raw distinct query that turns rows
 * into JSON, bulk table clears, and a delete of notifications by leave request id that borrows the
 * shared helper from OpenHelperManager and releases it when done.
 */
package com.galvevia.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "vidyamandir.db";
    /**
     * Raising this number makes Android call onUpgrade on the next open, which drops and recreates
     * four of the tables and loses their rows.
     */
    private static final int DATABASE_VERSION = 3;
    public Context context;
    private Dao<NotificationDbHelper, Integer> notificationDao = null;
    private Dao<NotificationDbHelperForFees, Integer> notificationDaoForfees = null;
    private Dao<NotificationDbHelperForAppoi, Integer> NotificationDbHelperForAppoi = null;
    private Dao<StudentAttendanceDbHelper, Integer> studentAttendanceDbHelpers = null;
    private Dao<SiteProgressEntryDbHelper, Integer> siteprogressDao = null;
    private Dao<GridCountDbHelper, Integer> gridCountDao = null;
    private RuntimeExceptionDao<NotificationDbHelper, Integer> notificationRuntimeExceptionDao = null;
    private RuntimeExceptionDao<CalenderDbHelper, Integer> calenderListDbHelpersRuntimeDao = null;
    /**
     * Assigned only inside onCreate, so it stays null on any open where the database file already
     * exists.
     */
    private ConnectionSource connectionSource ;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet. createTable fails on a table that
     * already exists, and the single catch means the first failure skips the remaining creates and
     * is only logged. GridCountDbHelper uses createTableIfNotExists, which lets onUpgrade call
     * this method without having dropped that table.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource cs) {
        try {
            TableUtils.createTable(cs, NotificationDbHelper.class);
            TableUtils.createTable(cs, StudentAttendanceDbHelper.class);
            TableUtils.createTable(cs, CalenderDbHelper.class);
            TableUtils.createTable(cs, SiteProgressEntryDbHelper.class);
            TableUtils.createTableIfNotExists(cs, GridCountDbHelper.class);
            connectionSource = cs;
            Log.d("tag", "Database Created Success..");
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to create databases", e);
        }
    }



    /**
     * Drops four tables with ignoreErrors set to true, so a missing table does not abort the
     * sequence, then rebuilds them through onCreate. GridCountDbHelper is not dropped, so its rows
     * survive an upgrade and the if-not-exists check skips its create. The version numbers appear
     * only in the log message.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource cs, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(cs, NotificationDbHelper.class, true);
            TableUtils.dropTable(cs, StudentAttendanceDbHelper.class, true);
            TableUtils.dropTable(cs, CalenderDbHelper.class, true);
            TableUtils.dropTable(cs, SiteProgressEntryDbHelper.class, true);


            onCreate(sqLiteDatabase, cs);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVersion + " to new "
                    + newVersion, e);
        }
    }

    /**
     * Runs SELECT DISTINCT on the given table and columns with a raw where clause and groupBy, and
     * with no selection arguments, having, ordering or limit. Each row becomes a JSONObject keyed
     * by column name, with every value read as a string. A NULL column reads as null, and
     * JSONObject.put with null removes the key, so that column is absent from the object. On an
     * exception, the rows gathered so far are returned.
     */
    public JSONArray getDistinct(String[] columns, String groupBy,
                                 String where, String table) {

        Cursor cursor = null;
        JSONArray resultSet1 = new JSONArray();
        JSONObject returnObj;
        try {

            SQLiteDatabase database = this.getReadableDatabase();

            cursor = database.query(true, table, columns, where, null, groupBy,
                    null, null, null);

            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty array is returned. For example, two rows with column A
            // holding x and y give [{"A":"x"},{"A":"y"}].
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                returnObj = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    returnObj.put(cursor.getColumnName(i), cursor.getString(i));
                }
                resultSet1.put(returnObj);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.d("e", e.toString());
        } finally {
            // Closing in finally releases the cursor even when the query or a row read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultSet1;
    }

    /**
     * Built on the first call and cached. If getDao throws SQLException, the field stays null, so
     * the next call tries again; the other DAO getters follow the same pattern.
     */
    public Dao<StudentAttendanceDbHelper, Integer> getStudentAttendanceDao() throws SQLException {
        if(studentAttendanceDbHelpers == null) {
            studentAttendanceDbHelpers = getDao(StudentAttendanceDbHelper.class);
        }
        return studentAttendanceDbHelpers;
    }
    public Dao<NotificationDbHelper, Integer> getNotificationDao() throws SQLException {
        if(notificationDao == null) {
            notificationDao = getDao(NotificationDbHelper.class);
        }
        return notificationDao;
    }
    public Dao<NotificationDbHelperForFees, Integer> NotificationDbHelperForFees() throws SQLException {
        if(notificationDaoForfees == null) {
            notificationDaoForfees = getDao(NotificationDbHelperForFees.class);
        }
        return notificationDaoForfees;
    }

    public Dao<GridCountDbHelper, Integer> getgridCountDao() throws SQLException {
        if(gridCountDao == null) {
            gridCountDao = getDao(GridCountDbHelper.class);
        }
        return gridCountDao;
    }

    /**
     * RuntimeExceptionDao rethrows SQLException as an unchecked exception, so this getter and the
     * calendar one declare no throws.
     */
    public RuntimeExceptionDao<NotificationDbHelper,Integer> getNotificationRuntimeExceptionDao()
    {
        if(notificationRuntimeExceptionDao == null)
            notificationRuntimeExceptionDao = getRuntimeExceptionDao(NotificationDbHelper.class);
        return notificationRuntimeExceptionDao;
    }

    public Dao<NotificationDbHelperForAppoi, Integer> NotificationDbHelperForAppoi() throws SQLException {
        if(NotificationDbHelperForAppoi == null) {
            NotificationDbHelperForAppoi = getDao(NotificationDbHelperForAppoi.class);
        }
        return NotificationDbHelperForAppoi;
    }
    public RuntimeExceptionDao<CalenderDbHelper,Integer> getCalenderRuntimeExceptionDao()
    {
        if(calenderListDbHelpersRuntimeDao == null)
            calenderListDbHelpersRuntimeDao = getRuntimeExceptionDao(CalenderDbHelper.class);
        return calenderListDbHelpersRuntimeDao;
    }

    /**
     * Clears the notification and site progress tables through the DAOs of the helper passed in,
     * not this instance. Both clears sit in one try, so if the first throws, the second is skipped
     * and the error is only printed.
     */
    public void deleteDataTables(Context mContext, DatabaseHelper databaseHelper)
    {
        try
        {
            TableUtils.clearTable(databaseHelper.getNotificationDao().getConnectionSource(), NotificationDbHelper.class);
            TableUtils.clearTable(databaseHelper.getSiteprogressDao().getConnectionSource(),SiteProgressEntryDbHelper.class);
            Log.d("tag", "Table Cleared....");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public Dao<SiteProgressEntryDbHelper, Integer> getSiteprogressDao() throws SQLException {
        if(siteprogressDao == null) {
            siteprogressDao = getDao(SiteProgressEntryDbHelper.class);
        }
        return siteprogressDao;
    }


    /**
     * Empties the student attendance table using the connection source of the given helper's DAO;
     * a SQLException is printed and not rethrown.
     */
    public void DeleteStudentTables(Context mContext, DatabaseHelper databaseHelper)
    {
        try
        {
            TableUtils.clearTable(databaseHelper.getStudentAttendanceDao().getConnectionSource(), StudentAttendanceDbHelper.class);
            Log.d("tag1", "Student Table Cleared....");
        }

        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    public void deleteNotificationDb(Context mContext, DatabaseHelper databaseHelper)
    {
        try
        {
            TableUtils.clearTable(databaseHelper.getNotificationDao().getConnectionSource(), NotificationDbHelper.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void deleteByLeaveRequestId(String leaveRequestId) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // OpenHelperManager.getHelper returns the shared helper and counts one usage. The
        // releaseHelper call at the end must stay paired with it, or the count never returns to
        // zero and the shared helper is never closed.
        databaseHelper = OpenHelperManager.getHelper(context,DatabaseHelper.class);
        // Builds a DELETE on the notification table matched against the column named
        // LeaveRequestId. That string must equal the column name declared in the notification
        // entity.
        DeleteBuilder<NotificationDbHelper, Integer> deleteBuilder = databaseHelper.getNotificationRuntimeExceptionDao().deleteBuilder();
        Where<NotificationDbHelper, Integer> where = deleteBuilder.where();
        try {
            // delete the notifications with the given leave request id
            where.eq("LeaveRequestId", leaveRequestId);
            // When no rows match, this simply deletes nothing.
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Also reached after a caught SQLException, since the catch does not return.
        OpenHelperManager.releaseHelper();
    }
}
