/*
 * Keeps the app's SQLite store: one user profile row, a table of alarm rows whose ids double as
 * alarm codes, a per-day history of alarm responses, and per-meal statistics read back for monthly
 * graphs. Saving a full profile through insertUserInfo rebuilds the alarm times from the stored
 * profile via MainActivity.mealAlarmTimes. checkAlarmSnooze picks the current alarm code when an
 * alarm time arrives, and user responses go through updateActionAlarm or updateAlarmTaken, which
 * write history and, for codes 2, 5 and 8, statistics. State is shared with UserPrefs: the current
 * alarm code, the history and statistics row ids to update next, and the after-meal follow-up
 * times. Methods open the database and close it on their normal paths, and nested calls reassign
 * the shared database field, so helpers run before a method opens its own handle.
 */
package com.miterix.ayurvedalife.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.alarm.AlarmSwitchHandler;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.MealAlarmTimes;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.GraphModel;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Schema version is fixed at 1, so onCreate runs only when the database file does not exist yet.
 */
public class DbHelper extends SQLiteOpenHelper implements AlarmSwitchHandler {
   public static String TAG = DbHelper.class.getSimpleName();

   /**
    * Shared handle reassigned by most methods and closed at their end; a nested call overwrites
    * and closes it, so it is only valid after the latest open in the current method.
    */
   private SQLiteDatabase database;
   /**
    * Scratch ContentValues reused across methods; writers replace it with a fresh instance before
    * putting columns, so no stale column leaks between methods.
    */
   private ContentValues values;
   private Context context;
   /**
    * Returned directly by getTodayHistory, which builds a new list on each call, so a list handed
    * out earlier is not changed by later calls.
    */
   private ArrayList<HistoryDetails> historyList;
   /**
    * Filled by getAlarmHandlers, or set to the MealAlarmTimes list by saveAlarmHandlers and
    * updateAlarmHandlers; each of these assigns a new list rather than editing the old one.
    */
   private ArrayList<AlarmHandlerDetail> alarmList;
   /**
    * Holds the cross-call state: current alarm code, pending history and statistics row ids, and
    * after-meal follow-up times.
    */
   private UserPrefs prefs;
   public DbHelper(Context context) {
      // The file is opened lazily: the first getWritableDatabase or getReadableDatabase call
      // creates it and triggers onCreate.
      super(context, "ayurvedalife_db", null, 1);
      DebugLog.log(TAG,"DbHelper");
      this.context=context;
      prefs =new UserPrefs(context);
      // Only resolves the path for logging; it does not create the file.
      File dbFile = context.getDatabasePath("ayurvedalife_db");
      DebugLog.log(TAG,dbFile.toString());
   }

   @Override
   public void onCreate(SQLiteDatabase db) {

      //Create Database Tables
      db.execSQL("CREATE Table If NOT EXISTS tbl_user_info ( user_info_id integer primary key AUTOINCREMENT, user_name varchar(200), user_wake_up_time varchar, user_age int(3), " +
            "user_weight int, user_gender varchar, user_atmosphere varchar, user_breakfast_time varchar, user_lunch_time varchar, user_dinner_time varchar, " +
            "user_dwater_before_mit int, user_dwater_after_mit int)");

      // alarm_active holds the text 'true' or 'false' produced by String.valueOf, which
      // checkAlarmSnooze matches literally and getAlarmHandlers parses back to a boolean.
      db.execSQL("CREATE Table If NOT EXISTS tbl_alarm_handel ( alarm_handel_id integer primary key AUTOINCREMENT, alarm_periods varchar, alarm_times varchar, alarm_active varchar)");

      // One row per date and meal period; statistics_month is 1-based as written by
      // updateAlarmTaken, and getGraphData counts only rows whose action is 1.
      db.execSQL("CREATE Table If NOT EXISTS tbl_statistics ( statistics_id integer primary key AUTOINCREMENT, statistics_day integer, statistics_month integer, statistics_year integer, " +
            "statistics_alarm_action integer(1), statistics_taken_time varchar, statistics_period_time integer(1), statistics_date varchar)");

      // saveHistory inserts only when today has no row for the current alarm code, so rows are
      // keyed in practice by history_date plus history_alarm_code.
      db.execSQL("CREATE Table If NOT EXISTS tbl_history ( history_id integer primary key AUTOINCREMENT, history_date varchar, history_time varchar, history_taken_time varchar, " +
            "history_alarm_code integer, history_alarm_action integer(1))");

      db.execSQL("CREATE Table If NOT EXISTS tbl_tips ( tips_id integer primary key AUTOINCREMENT, tips_date varchar, tips_title varchar, tips_language varchar, tips_details varchar )");
      DebugLog.log(TAG,"Table Created..!");
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int i, int i1) {

   }

   //-----------------save user info from two texboxe

   public boolean updateUserMealInfo(UserInfo info) {
      DebugLog.log("-----store two before","---"+(database != null && database.isOpen()));
      // Changes only the meal and water columns of row 1; with no row 1 the update touches nothing
      // and false is returned. Alarm times are not rebuilt here.
      database = getWritableDatabase();
      DebugLog.log("-----store two","---"+database.isOpen());
      values = new ContentValues();
      values.put("user_breakfast_time", info.getBreackfastTime());
      values.put("user_lunch_time", info.getLunchTime());
      values.put("user_dinner_time", info.getDinnerTime());
      values.put("user_dwater_before_mit", info.getWaterBeforeMeal());
      values.put("user_dwater_after_mit", info.getWaterAfterMeal());
      long cv = database.update("tbl_user_info", values, "user_info_id = ?", new String[]{String.valueOf(1)});
      database.close();
      if (cv > 0) {
         DebugLog.log(TAG, "insertUserInfo two --> " + cv);
         return true;
      } else {
         DebugLog.log(TAG, "not insertUserInfo two");
         return false;
      }
   }
   //----------------------save one text box defaulr values-----------
   public long saveDefaultUserInfo(boolean isAlaramNeedToSet) {
      // Fills every profile column from string resources. isAlaramNeedToSet true overwrites
      // existing row 1; false inserts a new row, which on an empty table gets id 1 from
      // AUTOINCREMENT.
      database = getWritableDatabase();
      values = new ContentValues();
      values.put("user_name", context.getResources().getString(R.string.user_name));
      values.put("user_wake_up_time", context.getResources().getString(R.string.user_wake_up_time));
      values.put("user_age", context.getResources().getString(R.string.user_age));
      values.put("user_weight", context.getResources().getString(R.string.user_weight));
      values.put("user_gender", context.getResources().getString(R.string.user_gender));
      values.put("user_atmosphere", context.getResources().getString(R.string.user_atmosphere));
      values.put("user_breakfast_time", context.getResources().getString(R.string.user_breakfast_time));
      values.put("user_lunch_time", context.getResources().getString(R.string.user_lunch_time));
      values.put("user_dinner_time", context.getResources().getString(R.string.user_dinner_time));
      values.put("user_dwater_before_mit", context.getResources().getString(R.string.user_dwater_before_mit));
      values.put("user_dwater_after_mit", context.getResources().getString(R.string.user_dwater_after_mit));
      long cv;
      if (isAlaramNeedToSet) {
         cv = database.update("tbl_user_info", values, "user_info_id = ?", new String[]{String.valueOf(1)});
      } else {
         cv = database.insert("tbl_user_info", null, values);
      }
      database.close();
      // cv is a row count for the update or a row id for the insert (insert gives -1 on failure),
      // so greater than 0 means success either way; only then is the entered-data flag in prefs
      // cleared. cv is returned on both paths.
      if (cv > 0) {
         DebugLog.log(TAG, "insertUserInfo Default --> " + cv);
         prefs.setUserEnterData(false);
         return cv;
      } else {
         DebugLog.log(TAG, "not insertUserInfo Default");
         return cv;
      }
   }

   /**
    * Stores the whole record as the one user row, row 1, replacing it when it exists, then
    * rebuilds the alarm times from it.
    */
   public boolean insertUserInfo(UserInfo info) {
      database = getWritableDatabase();
      values = new ContentValues();
      values.put("user_info_id", 1);
      values.put("user_name", info.getName());
      values.put("user_wake_up_time", info.getWakeUpTime());
      values.put("user_age", info.getAge());
      values.put("user_weight", info.getWeight());
      values.put("user_gender", info.getGender());
      values.put("user_atmosphere", info.getAtmosphere());
      values.put("user_breakfast_time", info.getBreackfastTime());
      values.put("user_lunch_time", info.getLunchTime());
      values.put("user_dinner_time", info.getDinnerTime());
      values.put("user_dwater_before_mit", info.getWaterBeforeMeal());
      values.put("user_dwater_after_mit", info.getWaterAfterMeal());
      // CONFLICT_REPLACE with the fixed id 1 removes and reinserts row 1 when it exists, so the
      // table keeps a single user row.
      long cv = database.insertWithOnConflict("tbl_user_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
      database.close();
      // The && short-circuits: alarm times are rebuilt only after a successful write, and
      // updateAlarmHandlers reopens the database that was just closed.
      return cv > 0 && updateAlarmHandlers();
   }

   public boolean hasUserInfo() {
      database = getReadableDatabase();
      // True for any row at all, not specifically row 1.
      Cursor cursor = database.rawQuery("SELECT user_info_id FROM tbl_user_info", null);
      boolean result = cursor.getCount() > 0;
      cursor.close();
      database.close();
      return result;
   }

   //------------------------------------get info method---------------
   public UserInfo getUserInfo(){
      UserInfo userInfo=null;
      database = this.getReadableDatabase();
      // Reads every row but keeps only the last UserInfo built; returns null when the table is
      // empty. Integer columns are read as strings through SQLite's type conversion.
      Cursor cursor = database.rawQuery("SELECT * FROM tbl_user_info", null);
      try {
         if (cursor.moveToFirst()) {
            do {
               DebugLog.log("fjgghokphgh"+cursor.getColumnIndex("user_age"),"vhfdgfgigui----"+cursor);
               userInfo = new UserInfo(cursor.getString(cursor.getColumnIndex("user_name"))
                     , cursor.getString(cursor.getColumnIndex("user_wake_up_time"))
                     , cursor.getString(cursor.getColumnIndex("user_age"))
                     , cursor.getString(cursor.getColumnIndex("user_weight"))
                     , cursor.getString(cursor.getColumnIndex("user_gender"))
                     , cursor.getString(cursor.getColumnIndex("user_atmosphere"))
                     , cursor.getString(cursor.getColumnIndex("user_breakfast_time"))
                     , cursor.getString(cursor.getColumnIndex("user_lunch_time"))
                     , cursor.getString(cursor.getColumnIndex("user_dinner_time"))
                     , cursor.getString(cursor.getColumnIndex("user_dwater_before_mit"))
                     , cursor.getString(cursor.getColumnIndex("user_dwater_after_mit")));
            } while (cursor.moveToNext());
         }
      } catch (Exception e) {
         // Read errors are logged and swallowed, leaving null or the last row built before the
         // failure.
         e.printStackTrace();
      } finally {
         cursor.close();
         database.close();
      }
      DebugLog.log("ikfhdhfio","lsdsddop----"+userInfo);
      return userInfo;
   }


   //--------------//save statistic data

   public boolean saveStatistic(GraphModel graphDetails) {
      boolean result = false;
      try {
         database = this.getWritableDatabase();
         values = new ContentValues();
         // Looks for an existing row for this date and meal period; the date is bound as an
         // argument while the period is appended as a number.
         String query = "SELECT * FROM tbl_statistics WHERE statistics_date = ? AND statistics_period_time = "
               + graphDetails.getPeriod_time();
         Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(graphDetails.getDate())});
         DebugLog.log("jkhghfjk","ghjkghfjk----"+cursor.getCount());
         if (cursor.getCount() > 0) {
            DebugLog.log("fjhgjkfhgk","fjkjhkf---update");
            int statisticdataId=0;
            // When several rows match, the id of the last one read is kept.
            if (cursor.moveToFirst()) {
               do {
                  statisticdataId = cursor.getInt(cursor.getColumnIndex("statistics_id"));

               } while (cursor.moveToNext());
            }
            cursor.close();
            values.put("statistics_alarm_action", graphDetails.getAlarm_action());
            values.put("statistics_taken_time", graphDetails.getTaken_time());
            long resultStatistics = database.update("tbl_statistics",values, "statistics_id = ? ", new String[]{String.valueOf(statisticdataId)});
            // An empty taken time marks a pending alarm: the row id goes to prefs so
            // updateActionAlarm can fill in the response later.
            if (graphDetails.getTaken_time().equalsIgnoreCase("")) {
               prefs.setStatisticDataId(statisticdataId);
            }
            if (resultStatistics > 0) {
               DebugLog.log("fjhgjkfhgk","fjkjhkf---updated");
               result = true;
            }

         } else {
            DebugLog.log("fjhgjkfhgk","fjkjhkf---insert");
            cursor.close();
            values.put("statistics_day", graphDetails.getDay());
            values.put("statistics_month", graphDetails.getMonth());
            values.put("statistics_year", graphDetails.getYear());
            values.put("statistics_period_time", graphDetails.getPeriod_time());
            values.put("statistics_alarm_action", graphDetails.getAlarm_action());
            values.put("statistics_taken_time", graphDetails.getTaken_time());
            values.put("statistics_date", graphDetails.getDate());
            long cv = database.insert("tbl_statistics", null, values);
            if (graphDetails.getTaken_time().equalsIgnoreCase("")) {
               // (int) cv puts -1 in prefs when the insert failed.
               prefs.setStatisticDataId((int) cv);
            }
            if (cv > 0) {
               result = true;
            }
         }
      } catch (Exception e) {
         // Errors are logged; result stays false unless it was set before the failure, and the
         // finally block still closes the handle.
         e.printStackTrace();
      } finally {
         database.close();
      }

      return result;
   }
   //-----------------save history data action==============
   public boolean saveHistory(HistoryDetails historyDetails ){

      // Loaded before the writable handle opens, because getTodayHistory closes the shared
      // connection it uses; reversing the order would leave the insert below on a closed handle.
      ArrayList<HistoryDetails> historyList = getTodayHistory();
      String msg ="";
      boolean result = false;
      database=getWritableDatabase();
      values=new ContentValues();

      boolean isUpdated = false;
      DebugLog.log("mmmmmmmmmmm","----pref alarm code---->"+prefs.getAlarmCode());
      for (int i = 0; i < historyList.size(); i++) {
         // Matches today's entries against the alarm code held in prefs, not the code inside
         // historyDetails; the matching row's id becomes the row the next updateActionAlarm edits.
         if (historyList.get(i).getAlarmCode() == prefs.getAlarmCode()) {
            int isAction = historyList.get(i).getAction();
            int alarmCode = historyList.get(i).getAlarmCode();
            prefs.setAlarmHistoryId(historyList.get(i).getId());
            DebugLog.log("mmmmmmmmmmm"+historyList.get(i).getTakenTime(),"----alarm code---->"+alarmCode);
            // An entry already marked taken blocks the save and the method returns false.
            if(isAction ==MealAlarmTimes.ACTION_TAKEN){
               msg="-----alreday taken --->"+historyList.get(i).getTakenTime();
               DebugLog.log("mmmmmmmmmmm",msg);
               database.close();
               return false;
            }
            isUpdated = true;
         }
      }

      // an entry for this alarm already exists today
      if(isUpdated){
         // Nothing is written for an existing untaken entry; its id is already stored in prefs by
         // the loop.
         database.close();
         return true;
      }

      values.put("history_date", historyDetails.getDate());
      values.put("history_time", historyDetails.getTime());
      values.put("history_alarm_code", historyDetails.getAlarmCode());
      values.put("history_taken_time", historyDetails.getTakenTime());
      values.put("history_alarm_action",historyDetails.getAction());
      long cvHistoy = database.insert("tbl_history",null,values);
      // The new row id, or -1 on a failed insert, becomes the history row updateActionAlarm edits
      // next.
      prefs.setAlarmHistoryId((int)cvHistoy);
      database.close();
      DebugLog.log("mmmmmmmmmmm","-----history data --->"+cvHistoy);
      if(cvHistoy>0){
         result = true;
         msg="-----history data inserted --->";
      }else{
         msg="-----history data not inserted --->";
      }

      DebugLog.log("mmmmmmmmmmm",msg);
      return result;
   }
   //-------------------table alarm handler period update---------
   public boolean updateAlarmHandlers(){
      // Rewrites only alarm_times, so periods and switch states survive. Row i+1 gets list entry
      // i, so buildAlarms must return alarms in the order saveAlarmHandlers inserted them.
      // Stops at the first row not updated; true only if every row was updated.
      boolean result = false;
      // Runs before the writable handle opens, because getUserInfo closes the shared connection;
      // opening afterwards keeps the loop's handle valid.
      UserInfo infoDetails = getUserInfo();
      DebugLog.log(TAG,"--->handler for loop cv  before"+database.isOpen());
      database = this.getWritableDatabase();
      values = new ContentValues();
      values.clear();
      DebugLog.log(TAG,"--->handler for loop cv  "+database.isOpen());
      // Alarm times come from the static MainActivity.mealAlarmTimes, which must be non-null by
      // the time this runs.
      alarmList =MainActivity.mealAlarmTimes.buildAlarms(infoDetails);

      DebugLog.log(TAG,"--->handler"+alarmList.get(0).getAlaramTimes());
      try {

         for (int i = 0; i < alarmList.size(); i++) {
            DebugLog.log(TAG,"--->handler for loop"+i);
            // The ContentValues carries only alarm_times, overwritten on each pass, so periods and
            // switch states are never touched.
            values.put("alarm_times", alarmList.get(i).getAlaramTimes());

            DebugLog.log(TAG,"--->handler for loop cv"+database.isOpen());
           long cv = database.update("tbl_alarm_handel",values,"alarm_handel_id = ?", new String[]{String.valueOf(i + 1)});
            DebugLog.log(TAG,"--->handler for loop--"+cv);
            if (cv > 0) {
               DebugLog.log(TAG, "-->AlarmHandle data stored.." + 0);
               result = true;
            } else {
               result = false;
               DebugLog.log(TAG, "-->AlarmHandle data not stored.." + cv);
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         database.close();
      }

      return result;
   }
   public boolean updateUserInfo(UserInfo infoDetails){
      // Updates only the profile columns of row 1, leaving meal, water and alarm data unchanged;
      // returns false when row 1 does not exist.
      database = getWritableDatabase();
      values = new ContentValues();
      values.put("user_name", infoDetails.getName());
      values.put("user_wake_up_time", infoDetails.getWakeUpTime());
      values.put("user_age", infoDetails.getAge());
      values.put("user_weight", infoDetails.getWeight());
      values.put("user_gender", infoDetails.getGender());
      values.put("user_atmosphere", infoDetails.getAtmosphere());
      long cv = database.update("tbl_user_info",values,"user_info_id = ?", new String[]{String.valueOf(1)});
      database.close();
      if (cv > 0) {
         DebugLog.log(TAG, "insertUserInfo one --> " + cv);
         return true;
      } else {
         DebugLog.log(TAG, "not insertUserInfo one");
         return false;
      }
   }
   //------------------------store alarm data into table--------
   public void saveAlarmHandlers(MealAlarmTimes alarmTimes) {
      database = getWritableDatabase();
      values = new ContentValues();
      // Inserts one row per default alarm in list order; on a fresh table AUTOINCREMENT numbers
      // them 1, 2, 3 and so on, the ids updateAlarmHandlers and updateAllAlarmSwitches address by
      // position. A second call appends another set of rows.
      alarmList = alarmTimes.defaultAlarms();
      try {

         for (int i = 0; i < alarmList.size(); i++) {
            values.put("alarm_periods", alarmList.get(i).getTimePerios());
            values.put("alarm_times", alarmList.get(i).getAlaramTimes());
            // String.valueOf gives 'true' or 'false', the text form the switch queries rely on.
            values.put("alarm_active", String.valueOf(alarmList.get(i).getSwitchActive()));
            long cv = database.insert("tbl_alarm_handel", null, values);
            // A failed insert stops the loop, keeping rows already inserted; the caller gets no
            // result.
            if (cv > 0) {
               continue;
            } else {
               DebugLog.log(TAG, "-->Data not stored.." + cv);
               break;
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         database.close();
      }
   }

   //--------------------update alarm data on action----------------------
   public boolean updateActionAlarm(int action, String time){
      boolean result = false;
      database=getWritableDatabase();
      DebugLog.log("updateActionAlarm ", "===> "+time+" ====> "+action);
      ContentValues values = new ContentValues();
      values.put("history_alarm_action",action);
      values.put("history_taken_time",time);
      // Targets the history row whose id saveHistory last stored in prefs.
      int resultHistory = database.update("tbl_history",values, "history_id =? ",new String[]{String.valueOf(prefs.getAlarmHistoryId())});
     DebugLog.log(TAG,"----resultHistory--->"+resultHistory);
      if(resultHistory>0){
         result= true;
      }
      DebugLog.log(TAG,"----alarm cosde--->"+prefs.getAlarmCode());
      // Codes 2, 5 and 8 are the ones updateStatisticAlarm maps to breakfast, lunch and dinner;
      // only these also update statistics and set an after-meal follow-up time.
      if(prefs.getAlarmCode()==2|| prefs.getAlarmCode()==5||
            prefs.getAlarmCode()==8){
         String date = AppUtils.getTodayDate(context);
         if(prefs.getAlarmCode()==2) {
            Log.e("dfdf--" + time, "dklnfjkdkf2---" + prefs.getUserDrinkWaterTimeAfterMeal());
            // Follow-up time is the response time plus the user's after-meal water delay in
            // minutes, built by AppUtils.addMinutes on today's date; checkAlarmSnooze compares
            // against these stored values.
            prefs.setAlarmTimeAfterBreakfast(AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
            Log.e("dfdf", "dklnfjkdkf2---" + AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
         }
         if(prefs.getAlarmCode()==5) {
            Log.e("dfdf--" + time, "dklnfjkdkf5---" + prefs.getUserDrinkWaterTimeAfterMeal());

            prefs.setAlarmTimeAfterLunch(AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
            Log.e("dfdf", "dklnfjkdkf5---" + AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
         }
         if(prefs.getAlarmCode()==8) {
            Log.e("dfdf--" + time, "dklnfjkdkf8---" + prefs.getUserDrinkWaterTimeAfterMeal());

            prefs.setAlarmTimeAfterDinner(AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
            Log.e("dfdf", "dklnfjkdkf8---" + AppUtils.addMinutes(date, time, prefs.getUserDrinkWaterTimeAfterMeal()));
         }

         DebugLog.log(TAG,"----in alarm cosde--->"+prefs.getAlarmCode());
         // Taking a meal alarm advances the code by one, 2 to 3, 5 to 6, 8 to 9; checkAlarmSnooze
         // fires a follow-up only while the code is 3, 6 or 9.
         if(action==MealAlarmTimes.ACTION_TAKEN) {
            prefs.setAlarmCode(prefs.getAlarmCode()+1);
            Log.e("djkfhdkfh", "dklnfjkdkf---" + prefs.getAlarmCode());
         }
         // A new local ContentValues, so the history columns put above do not leak into the
         // statistics update.
         values = new ContentValues();
         values.put("statistics_alarm_action",action);
         values.put("statistics_taken_time",time);
         // The statistics row id comes from prefs, stored by saveStatistic when it saved an empty
         // taken time.
         int resultStatistics = database.update("tbl_statistics",values, "statistics_id = ? ",new String[]{String.valueOf(prefs.getStatisticDataId())});
         DebugLog.log(TAG,"----resultStatistics--->"+resultStatistics);
         // For meal codes the return value reflects only the statistics update, replacing the
         // history outcome.
         result = resultStatistics > 0;
      }
      database.close();
      return result;
   }

   //-------------Update alarm switch------------

   public void updateAlarmSwitch(int id,Boolean isChecked){
      database = getWritableDatabase();
      values = new ContentValues();
      // Stores the flag as text; a null isChecked becomes 'null', which parseBoolean reads as
      // false and the 'true' query never matches.
      values.put("alarm_active", String.valueOf(isChecked));
      long cv = database.update("tbl_alarm_handel", values, "alarm_handel_id = ?", new String[]{String.valueOf(id)});
      database.close();
      if(cv>0){
         DebugLog.log(TAG,"update switch"+id);
      }else{
         DebugLog.log(TAG,"not update switch"+id);
      }
   }

   public boolean updateAllAlarmSwitches(boolean isEnabled){

      database = getWritableDatabase();
      values = new ContentValues();
      String query = "SELECT * FROM tbl_alarm_handel";
      Cursor cursor = database.rawQuery(query, null);
      // Addresses rows by ids 1 to the row count, so it needs contiguous ids from 1. Example: with
      // rows 1, 2 and 4 the count is 3, ids 1 and 2 are switched, id 3 matches nothing, false is
      // returned and row 4 keeps its old state.
      for (int i = 1; i <= cursor.getCount(); i++) {
         values.put("alarm_active", String.valueOf(isEnabled));
         long cv = database.update("tbl_alarm_handel", values, "alarm_handel_id = ?", new String[]{String.valueOf(i)});
         if (cv > 0) {
            DebugLog.log(TAG, "update switch" + i);
         } else {
            DebugLog.log(TAG, "not update switch" + i);
            cursor.close();
            database.close();
            return false;
         }
      }
      cursor.close();
      database.close();
      return true;
   }

   /**
    * Decides whether the alarm at matchTime should ring and records the current code in prefs. It
    * returns true for a matching follow-up time or for an active alarm row at matchTime, and false
    * when nothing matches or when row 3, 6 or 9 fires while its follow-up is still pending.
    */
   public boolean checkAlarmSnooze(String todayd,String ref_tune,String matchTime){
      boolean result = false;
      int alarmId=0;
      Log.e("--cusror", "-->>>here" + matchTime);
      Log.e("--cusror", "-->>>here" + prefs.getAlarmCode());
      Log.e("--cusro", "-->>>bbbb" + prefs.getAlarmTimeAfterBreakfast());
      Log.e("--cusro", "-->>>llll" + prefs.getAlarmTimeAfterLunch());
      Log.e("--cusro", "-->>>dddddd" + prefs.getAlarmTimeAfterDinner());
      // Follow-up times are held in the CompareDateFormate pattern and converted to 'hh:mm aa'
      // before a case-insensitive comparison with matchTime; the code must already be 3, 6 or 9,
      // as set by updateActionAlarm after the meal alarm is taken.
      if(!prefs.getAlarmTimeAfterBreakfast().equalsIgnoreCase("")) {

         DebugLog.log("gdfgdjkghfkg", "Breakfas"+AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterBreakfast()));
         if(AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterBreakfast())) {
            DebugLog.log("gdfgdjkghfkg", "Breakfas"+ AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterBreakfast()));
            String time_ = AppUtils.convertDateFormat(prefs.getAlarmTimeAfterBreakfast(), context.getResources().getString(R.string.CompareDateFormate), "hh:mm aa");
            if(matchTime.equalsIgnoreCase(time_) && prefs.getAlarmCode()==3) {
               result = true;
               prefs.setAlarmCode(3);
               DebugLog.log("gdfgdjkghfkg","Breakfast alarm snoozed called ");
               return result;
            }
         }
      }
      // Same follow-up check for lunch, requiring code 6.
      if(!prefs.getAlarmTimeAfterLunch().equalsIgnoreCase("")){
         if(AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterLunch())) {
            String time_ = AppUtils.convertDateFormat(prefs.getAlarmTimeAfterLunch(), context.getResources().getString(R.string.CompareDateFormate), "hh:mm aa");
            if(matchTime.equalsIgnoreCase(time_)&& prefs.getAlarmCode()==6) {
               result = true;
               prefs.setAlarmCode(6);
               DebugLog.log("gdfgdjkghfkg","Lunch alarm snoozed called ");
               return result;
            }
         }
      }
      // Same follow-up check for dinner, requiring code 9.
      if(!prefs.getAlarmTimeAfterDinner().equalsIgnoreCase("")){
         DebugLog.log("jkhjkhgkh","klplkl-----11111");
         if(AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterDinner())) {
            String time_ = AppUtils.convertDateFormat(prefs.getAlarmTimeAfterDinner(), context.getResources().getString(R.string.CompareDateFormate), "hh:mm aa");
            DebugLog.log("jkhjkhgkh","klplkl-----2222222------"+time_);
            if(matchTime.equalsIgnoreCase(time_) && prefs.getAlarmCode()==9){
               DebugLog.log("jkhjkhgkh","klplkl-----3333333");
               result = true;
               prefs.setAlarmCode(9);
               DebugLog.log("gdfgdjkghfkg","Dinner alarm snoozed called ");
               return result;
            }
         }
      }
      // Falls through to the fixed alarm rows: the SQL comparison of alarm_times is exact and
      // case-sensitive, and alarm_active must be the literal text 'true'.
      String query = "SELECT * FROM tbl_alarm_handel WHERE alarm_times = ? AND alarm_active = 'true'";
      SQLiteDatabase writableDatabase = getWritableDatabase();
      Cursor cursor = writableDatabase.rawQuery(query, new String[]{String.valueOf(matchTime)});
      DebugLog.log("--cusror---->>", "--" + cursor.getCount());
      // When several active rows share the time, the last id read wins.
      if (cursor.getCount() > 0 && cursor.moveToFirst()) {
         do {
            alarmId = cursor.getInt(cursor.getColumnIndex("alarm_handel_id"));
         } while (cursor.moveToNext());
         // While the corresponding follow-up time is pending, rows 3, 6 and 9 return false with
         // their code recorded, leaving that alarm to the follow-up check at the top.
         if (alarmId == 3 || alarmId == 6 || alarmId == 9) {
            DebugLog.log("gdfgdjkghfkg","check by below---"+alarmId);
            if(!prefs.getAlarmTimeAfterBreakfast().equalsIgnoreCase("")
                  && alarmId == 3 && AppUtils.isUpcomingTime(context, prefs.getAlarmTimeAfterBreakfast())) {
               result = false;
               prefs.setAlarmCode(3);
               DebugLog.log("fhghfgj","Breakfast alarm snoozed called ");
               cursor.close();
               writableDatabase.close();
               return result;
            }
            if(!prefs.getAlarmTimeAfterLunch().equalsIgnoreCase("") && alarmId == 6){
               DebugLog.log("fdgdfgfgh","fdsfgdgg----"+AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterLunch()));
               if(AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterLunch())){
                  result = false;
                  prefs.setAlarmCode(6);
                  DebugLog.log("fhghfgj","Lunch alarm snoozed called ");
                  cursor.close();
                  writableDatabase.close();
                  return result;
               }
            }
            if(!prefs.getAlarmTimeAfterDinner().equalsIgnoreCase("")
                  && alarmId == 9 && AppUtils.isUpcomingTime(context,prefs.getAlarmTimeAfterDinner())){
               result = false;
               prefs.setAlarmCode(9);
               DebugLog.log("fhghfgj","Dinner alarm snoozed called ");
               cursor.close();
               writableDatabase.close();
               return result;
            }
         }
         // Otherwise the matched row id becomes the current alarm code; with no matching row the
         // code is left unchanged and false is returned.
         prefs.setAlarmCode(alarmId);
         result = true;
      }
      cursor.close();
      writableDatabase.close();

      return result;
   }
   //------get all alarms list-------------
   public ArrayList<AlarmHandlerDetail> getAlarmHandlers() {


      // Returns every alarm row in table order, turning alarm_active text back into a boolean; on
      // a read error the rows added so far are returned.
      alarmList = new ArrayList<>();
      alarmList.clear();
      SQLiteDatabase readableDatabase = this.getReadableDatabase();
      Cursor cursor = readableDatabase.rawQuery("SELECT * FROM tbl_alarm_handel", null);
      DebugLog.log("---cusrsor", "-->" + cursor);
      try {
         if (cursor.moveToFirst()) {
            do {
               alarmList.add(new AlarmHandlerDetail(cursor.getInt(cursor.getColumnIndex("alarm_handel_id"))
                     , cursor.getString(cursor.getColumnIndex("alarm_periods"))
                     , cursor.getString(cursor.getColumnIndex("alarm_times"))
                     , Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("alarm_active")))));
            } while (cursor.moveToNext());
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         cursor.close();
         readableDatabase.close();
      }
      return alarmList;
   }
   //------get today list-------------
   public ArrayList<HistoryDetails> getTodayHistory() {
      // Today's key comes from AppUtils.getTodayDate, the same call updateAlarmTaken uses for the
      // dates it writes, so the history_date text matches.
      String date = AppUtils.getTodayDate(context);
      historyList = new ArrayList<>();
      historyList.clear();
      // Uses and closes the shared field, so callers fetch this list before opening their own
      // handle.
      database = this.getReadableDatabase();
      String query = "SELECT * FROM tbl_history WHERE history_date = ?";
      Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
      DebugLog.log("---cusrsor", "-->" + cursor);
      try {
         if (cursor.moveToFirst()) {
            do {
               historyList.add(new HistoryDetails(cursor.getInt(cursor.getColumnIndex("history_id"))
                     , cursor.getInt(cursor.getColumnIndex("history_alarm_code"))
                     , cursor.getInt(cursor.getColumnIndex("history_alarm_action"))
                     , cursor.getString(cursor.getColumnIndex("history_date"))
                     , cursor.getString(cursor.getColumnIndex("history_time"))
                     , cursor.getString(cursor.getColumnIndex("history_taken_time"))));
            } while (cursor.moveToNext());
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         cursor.close();
         database.close();
      }

      return historyList;
   }

   //------------check alarm available in taken list or not-----------
   public boolean hasTakenAlarm(String date,int alarkCode){
      boolean result = false;
      database=getReadableDatabase();
      // Action 1 is what updateAlarmTaken writes for a checked alarm; the code is appended as a
      // number while the date is bound.
      String query = "SELECT * FROM tbl_history WHERE history_date = ? AND history_alarm_code = "+alarkCode
            + " AND history_alarm_action = 1";
      Cursor cursor = database.rawQuery(query,new String[]{String.valueOf(date)});
    DebugLog.log("---cusrsor check","-->"+cursor);
      DebugLog.log("---cusrsorjioj check","-->"+cursor.getCount());
      if(cursor.getCount()>0){
         result = true;
      }
      cursor.close();

      database.close();

      return result;
   }
   //--------------------------update for taken and not taken----------------

   public void updateAlarmTaken(int alarmCode,String takenTime,boolean isCheked){
      DebugLog.log("mmmmmmmmmmm","-----called ----code-->"+alarmCode+"----time---"+takenTime+"----ischeked--"+isCheked);
      // Set first because saveHistory below looks up entries by the code held in prefs and records
      // the id it finds or inserts.
      prefs.setAlarmCode(alarmCode);
      DebugLog.log("mmmmmmmmmmm","-----called ----action-->"+(isCheked ? 1:0));
      if(isCheked) {
         // Checked: existing entries for today and this code are updated; when none exists, a
         // history entry and, for meal codes, a statistics row are inserted.
         ArrayList<HistoryDetails> historyDetailsList = getTodayHistory();
         boolean alreadyUpdated = false;
         for (int i = 0; i < historyDetailsList.size(); i++) {
            if (historyDetailsList.get(i).getAlarmCode() == alarmCode) {
               DebugLog.log("mmmmmmmmmmm","-----already available----ischeked--"+isCheked);
               // Runs once per matching entry, and each call itself updates every row for this
               // code and date.
               updateHistoryAlarm(alarmCode, isCheked ? 1 : 0, takenTime);
               alreadyUpdated= true;
               if(alarmCode==2|| alarmCode==5||
                     alarmCode==8){
                  updateStatisticAlarm(alarmCode,isCheked ? 1 : 0, takenTime);
                  DebugLog.log("mmmmmmmmmmm","-----already available statisctic----ischeked--"+isCheked);
                  }
            }

         }
         if(!alreadyUpdated){
            DebugLog.log("mmmmmmmmmmm","-----not already available----ischeked--"+isCheked);
            String date = AppUtils.getTodayDate(context);
            // takenTime is passed twice, so both time fields of the new entry carry it.
            HistoryDetails historyUpdateDetails = new HistoryDetails(alarmCode,isCheked?1:0,date,takenTime,takenTime);
            saveHistory(historyUpdateDetails);
            if(alarmCode==2|| alarmCode==5||
                  alarmCode==8){
               Calendar mCal = Calendar.getInstance();
               GraphModel graphData = new GraphModel();
               graphData.setDay(mCal.get(Calendar.DATE));
               // Calendar.MONTH is 0-based; adding 1 stores months 1 to 12, the scale getGraphData
               // compares against. Example: in March MONTH is 2 and 3 is stored.
               graphData.setMonth(mCal.get(Calendar.MONTH)+1);
               graphData.setYear(mCal.get(Calendar.YEAR));
               graphData.setDate(date);
               // The period comes from AppUtils.getPeriodTime on the taken time, not from the
               // alarm code.
               graphData.setPeriod_time(AppUtils.getPeriodTime(takenTime));

               graphData.setAlarm_action(MealAlarmTimes.ACTION_TAKEN);
               // With a non-empty taken time, saveStatistic leaves the statistics row id held in
               // prefs as it was.
               graphData.setTaken_time(takenTime);

               boolean result = saveStatistic(graphData);
               DebugLog.log("mmmmmmmmmmm","-----statistic data --->"+result);
               if(result){
                  DebugLog.log("mmmmmmmmmmm","-----statistic data inserted--->");
               }else{
                  DebugLog.log("mmmmmmmmmmm","-----statistic data not inserted --->");
               }

            }
         }


      }else{
         DebugLog.log("mmmmmmmmmmm","----else part----ischeked--"+isCheked);
         // Unchecking sets action 0 and an empty taken time on existing rows only; when today has
         // no row for this code nothing is created.
         updateHistoryAlarm(alarmCode,isCheked?1:0,"");
         if(alarmCode==2|| alarmCode==5||
               alarmCode==8) {
            updateStatisticAlarm(alarmCode,isCheked ? 1 : 0,"");
         }
      }
   }

   //-------------statistic update alaram taken----------------
   private void updateStatisticAlarm(int alarmCode,int action, String takenTime) {
      // Any code other than 2, 5 or 8 leaves the period at 0; callers here pass only those three.
      int periodTime=0;
      DebugLog.log("mmmmmmmmmmm","-----statistic on alaram code--->"+alarmCode+"------action--"+action);
      if(alarmCode==2){
         periodTime = MealAlarmTimes.PERIOD_BREAKFAST;
      }
      if(alarmCode==5){
         periodTime = MealAlarmTimes.PERIOD_LUNCH;
      }
      if(alarmCode==8){
         periodTime = MealAlarmTimes.PERIOD_DINNER;
      }
      database = getWritableDatabase();
      values = new ContentValues();
      values.put("statistics_alarm_action", action);
      values.put("statistics_taken_time",takenTime);
      // Updates every statistics row for today and this period.
      long cv = database.update("tbl_statistics", values, "statistics_period_time = ? AND statistics_date = ?", new String[]{String.valueOf(periodTime),AppUtils.getTodayDate(context)});
      database.close();
      DebugLog.log("mmmmmmmmmmm","-----statistic on alaram--->"+cv);
      if(cv>0){
         DebugLog.log("mmmmmmmmmmm","-----statistic on alaram updated--->");

      }else{
         DebugLog.log("mmmmmmmmmmm","-----statistic on alaram not updated--->");
      }
   }
  //-------------history update alaram taken----------------
   private void updateHistoryAlarm(int alarmCode,int action,String takenTime) {
      DebugLog.log("mmmmmmmmmmm","-----history on alaram code--->"+alarmCode+"------action--"+action);
      database = getWritableDatabase();
       values = new ContentValues();
      values.put("history_alarm_action", action);
      values.put("history_taken_time",takenTime);
      // Updates every history row for this code dated today, using the same AppUtils.getTodayDate
      // text that updateAlarmTaken stores.
      long cv = database.update("tbl_history", values, "history_alarm_code = ? AND history_date = ?",
            new String[]{String.valueOf(alarmCode),AppUtils.getTodayDate(this.context)});
      database.close();
      DebugLog.log("mmmmmmmmmmm","-----history on alaram--->"+cv);
      if(cv>0){
         DebugLog.log("mmmmmmmmmmm","-----history on alaram updated--->");

      }else{
         DebugLog.log("mmmmmmmmmmm","-----history on alaram not updated--->");
      }
   }


   //-------------get graph data------------------------
   public ArrayList<GraphModel> getGraphData(int month,int year,int PERIOD_TIME){
      DebugLog.log("graphdata", " month-> " + month + " year "+ year+" period_time "+PERIOD_TIME);
      ArrayList<GraphModel> graphModelArrayList = new ArrayList<GraphModel>();
      // Only taken rows (action 1) are returned; month is 1-based as stored by updateAlarmTaken,
      // and all three values are appended into the SQL as numbers.
      String  query = "SELECT * FROM tbl_statistics WHERE statistics_period_time="+PERIOD_TIME +" AND statistics_month="+month +" AND statistics_year="+year +
            " AND statistics_alarm_action=1";
      database = getReadableDatabase();
      Cursor cursor = database.rawQuery(query, null);
      DebugLog.log("graphdata", "-----" + cursor.getCount());
      try {
         if (cursor.moveToFirst()) {
            do {
               graphModelArrayList.add(new GraphModel(cursor.getInt(cursor.getColumnIndex("statistics_day"))
                     , cursor.getInt(cursor.getColumnIndex("statistics_month"))
                     , cursor.getInt(cursor.getColumnIndex("statistics_year"))
                     , cursor.getInt(cursor.getColumnIndex("statistics_period_time"))
                     , cursor.getInt(cursor.getColumnIndex("statistics_alarm_action"))
                     , cursor.getString(cursor.getColumnIndex("statistics_taken_time"))
                     , cursor.getString(cursor.getColumnIndex("statistics_date"))));
               DebugLog.log("graphdata", " time-> " + cursor.getString(cursor.getColumnIndex("statistics_taken_time")));

               DebugLog.log("graphdata", " day-> " + cursor.getString(cursor.getColumnIndex("statistics_date")));

            } while (cursor.moveToNext());
         }
      } catch (Exception e) {
         // Read errors are logged and the rows read so far are returned.
         e.printStackTrace();
      } finally {
         cursor.close();
         database.close();
      }
      return graphModelArrayList;
   }
}
