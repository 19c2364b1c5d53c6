/*
 * Stores per-question answers in SQLite, in two tables with the same columns: myResumeTable, used
 * by findRecord, hasRecord and saveRecord, and ResultHistory, used by hasResult, saveResult and
 * loadResults. Rows are matched on subjectId, LevelID and testtype. The two save methods fill
 * LevelID and testtype from AppConfig.answeredCount and AppConfig.loggedInFlag, not from their
 * parameters, so reads match only when they use the same AppConfig values. Each method opens the
 * database through the shared helper and turns any exception into a default result: a placeholder
 * session, an empty list or false.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.config.AppConfig;
import app.model.request.LoginSession;

import java.util.ArrayList;

public class ResultStore {
    public DatabaseHelper helper;

    public ResultStore(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * Looks up one myResumeTable row by subject name, level and the current
     * AppConfig.loggedInFlag. When no row matches or an exception occurs, it returns a session
     * built from the literals "var1" to "var5", which is the only sign that nothing was found.
     */
    public LoginSession findRecord(String name, String levelId) {
        LoginSession session = new LoginSession("var1", "var2", "var3",
                "var4", "var5");

        try {

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.table
                    + " WHERE " + DatabaseHelper.subjectId + "=? AND " +
                    DatabaseHelper.levelId + "=? AND " + DatabaseHelper.testType + "=?",
                    new String[]{String.valueOf(name), String.valueOf(levelId),
                            String.valueOf(AppConfig.loggedInFlag)});

            // Only the first matching row is read, even if several match.
            if (cursor.moveToFirst()) {
                String quesId = cursor.getString(cursor.getColumnIndex
                        (DatabaseHelper.quesId));
                String subjectId = cursor.getString(cursor.getColumnIndex
                        (DatabaseHelper.subjectId));
                String pos = cursor.getString(cursor.getColumnIndex
                        (DatabaseHelper.Position));
                String status = cursor.getString(cursor.getColumnIndex
                        (DatabaseHelper.Status));
                String selectedOption = cursor.getString(cursor.getColumnIndex
                        (DatabaseHelper.SelectedOption));

                // The arguments follow the order quesId, subjectId, Position, Status,
                // SelectedOption.
                session = new LoginSession(quesId, subjectId, pos,
                        status, selectedOption);
                db.close();
                Log.d("Record  Already Exists", "Table is:" + DatabaseHelper.table +
                        " ColumnName:" + name);
            } else {
                Log.d("New Record  ", "Table is:" + DatabaseHelper.table
                        + " ColumnName:" + name +
                        " Column Value:" + name);
                db.close();
            }
            cursor.close();

        } catch (Exception e) {
            Log.d("Exception occured", "Exception occured " + e);
        }

        return session;

    }

    /**
     * Returns every ResultHistory row for the current AppConfig level, count and flag. An empty
     * table, a failure to open the database or a missing column all give an empty or partly filled
     * list, never null.
     */
    public ArrayList<LoginSession> loadResults() {
        ArrayList<LoginSession> sessions = new ArrayList<>();

        try {

            SQLiteDatabase db = helper.getReadableDatabase();

            String selectQuery = "SELECT * FROM " + DatabaseHelper.history +
                    " WHERE " + DatabaseHelper.subjectId + "=? AND " + DatabaseHelper.levelId +
                    "=? AND " + DatabaseHelper.testType + "=?";
            // These values are the same three that ResultFragment's clear button deletes by, in
            // the same order.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{
                    String.valueOf(AppConfig.selectedLevelId),
                    String.valueOf(AppConfig.answeredCount),
                    String.valueOf(AppConfig.loggedInFlag)});

            if (cursor.moveToFirst()) {

                while (!cursor.isAfterLast()) {

                    String quesId = cursor.getString(cursor.getColumnIndex
                            (DatabaseHelper.quesId));
                    String subjectId = cursor.getString(cursor.
                            getColumnIndex(DatabaseHelper.subjectId));
                    String pos = cursor.getString(cursor
                            .getColumnIndex(DatabaseHelper.Position));
                    String status = cursor.getString(cursor
                            .getColumnIndex(DatabaseHelper.Status));
                    // In this method the fifth constructor argument carries testtype, whereas
                    // findRecord passes SelectedOption in that position.
                    String testtype = cursor.getString(cursor
                            .getColumnIndex(DatabaseHelper.testType));

                    sessions.add(new LoginSession(quesId, subjectId,
                            pos, status, testtype));

                    cursor.moveToNext();

                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
        }

        return sessions;

    }

    /**
     * Returns true when myResumeTable has a row for the given subject, level and test type. Unlike
     * findRecord and hasResult, the test type comes from the caller here. Only subjectId is
     * selected, because the method only checks whether a row exists.
     */
    public boolean hasRecord(String name, String levelId, String testType) {
        boolean isRecordExist = false;
        try {

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + DatabaseHelper.subjectId + " FROM " +
                    DatabaseHelper.table + " WHERE " + DatabaseHelper.subjectId + "=? AND " +
                    DatabaseHelper.levelId + "=? AND " + DatabaseHelper.testType + "=?",
                    new String[]{String.valueOf(name), String.valueOf(levelId),
                            String.valueOf(testType)});

            if (cursor.moveToFirst()) {
                isRecordExist = true;
                db.close();
                Log.d("Record  Already Exists", "Table is:" + DatabaseHelper.table +
                        " ColumnName:" + name);
            } else {
                Log.d("New Record  ", "Table is:" + DatabaseHelper.table
                        + " ColumnName:" + name +
                        " Column Value:" + name);
                db.close();
            }
            cursor.close();

        } catch (Exception e) {
            Log.d("Exception occured", "Exception occured " + e);
        }

        return isRecordExist;

    }

    /**
     * Inserts a row into myResumeTable. The insert does not look for an existing row, so calling
     * it twice with the same values stores two rows; hasRecord is the way to check first.
     */
    public boolean saveRecord(String quesId, String subjectId, String pos,
                              String status, String selectedOption) {
        long id = 0;

        try {

            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(DatabaseHelper.quesId, quesId);
            cv.put(DatabaseHelper.subjectId, subjectId);
            cv.put(DatabaseHelper.Position, pos);
            cv.put(DatabaseHelper.Status, status);
            cv.put(DatabaseHelper.SelectedOption, selectedOption);
            // LevelID is declared VARCHAR, which gives it text affinity, so SQLite stores this
            // integer as text. Lookups that pass String.valueOf of the same value therefore match
            // it.
            cv.put(DatabaseHelper.levelId, Integer.valueOf
                    (AppConfig.answeredCount));
            cv.put(DatabaseHelper.testType, AppConfig.loggedInFlag);

            // insert returns -1 on a constraint or write failure, and that maps to false below; an
            // exception also gives false.
            id = db.insert(DatabaseHelper.table, null, cv);

        } catch (Exception e) {
            return false;
        }

        return id != -1;

    }

    /**
     * Returns true when ResultHistory has a row for this subject, level and position under the
     * current AppConfig.loggedInFlag. Any exception is logged and gives false, the same result as
     * no match.
     */
    public boolean hasResult(String name, String id, String position) {
        boolean isRecordExist = false;

        try {

            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + DatabaseHelper.subjectId + " FROM " +
                    DatabaseHelper.history + " WHERE " + DatabaseHelper.subjectId + "=? AND " +
                    DatabaseHelper.levelId + "=? AND " + DatabaseHelper.Position +
                    "=? AND " + DatabaseHelper.testType + "=?",
                    new String[]{String.valueOf(name), String.valueOf(id),
                            String.valueOf(position), String.valueOf(AppConfig.loggedInFlag)});

            if (cursor.moveToFirst()) {

                isRecordExist = true;
                db.close();
                Log.d("Record  Already Exists", "Table is:" + DatabaseHelper.history + " ColumnName:" + name);
            } else {
                Log.d("New Record  ", "Table is:" + DatabaseHelper.history
                        + " ColumnName:" + name +
                        " Column Value:" + name);
                db.close();
            }
            cursor.close();

        } catch (Exception e) {
            Log.d("Exception occured", "Exception occured " + e);
        }

        return isRecordExist;

    }

    /**
     * Does the same as saveRecord, but writes to ResultHistory, so it too adds a new row on every
     * call.
     */
    public boolean saveResult(String quesId, String subjectId, String pos,
                              String status, String selectedOption) {
        long id = 0;

        try {

            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(DatabaseHelper.quesId, quesId);
            cv.put(DatabaseHelper.subjectId, subjectId);
            cv.put(DatabaseHelper.Position, pos);
            cv.put(DatabaseHelper.Status, status);
            cv.put(DatabaseHelper.SelectedOption, selectedOption);
            cv.put(DatabaseHelper.levelId, Integer.valueOf(AppConfig.answeredCount));
            cv.put(DatabaseHelper.testType, AppConfig.loggedInFlag);

            id = db.insert(DatabaseHelper.history, null, cv);

        } catch (Exception ignored) {
            return false;
        }

        return id != -1;
    }

    /**
     * Creates and opens the single database file that holds both tables. The column-name constants
     * are private but can still be read by the enclosing ResultStore, because it is a nested
     * class.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        private static final String dbname = "myResumeDb";
        private static final String table = "myResumeTable";

        private static final String history = "ResultHistory";
        private static final String levelId = "LevelID";
        private static final String testType = "testtype";

        private static final String quesId = "quesId";
        private static final String subjectId = "subjectId";

        private static final String Position = "Position";
        private static final String Status = "Status";
        private static final String SelectedOption = "SelectedOption";

        public DatabaseHelper(Context context) {
            // The schema version is fixed at 1, so onUpgrade runs only after this number is
            // raised.
            super(context, dbname, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Both statements create the same columns under different table names. Because
                // they share one try block, a failure of the first statement also skips the
                // second.
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY" +
                        " AUTOINCREMENT, " + Position + " VARCHAR(20) ," + Status +
                        " VARCHAR(20)," + SelectedOption + " VARCHAR(20)," + quesId +
                        " VARCHAR(20)," + subjectId + " VARCHAR(20)," + levelId +
                        " VARCHAR(20)," + testType + " VARCHAR(20));");
                db.execSQL("CREATE TABLE " + history + " (_id INTEGER PRIMARY KEY" +
                        " AUTOINCREMENT, " + Position + " VARCHAR(20) ," + Status +
                        " VARCHAR(20)," + SelectedOption + " VARCHAR(20)," + quesId +
                        " VARCHAR(20)," + subjectId + " VARCHAR(20)," + levelId +
                        " VARCHAR(20)," + testType + " VARCHAR(20));");
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {
            try {
                // An upgrade drops both tables and rebuilds them empty through onCreate, so every
                // stored record and history row is lost.
                db.execSQL("DROP TABLE IF EXISTS " + table);
                db.execSQL("DROP TABLE IF EXISTS  " + history);
                onCreate(db);
            } catch (Exception ignored) {
            }
        }

    }

}
