/*
 * Writes a record that this app ran today into a JSON text file on external storage. The folder is
 * named by the market path and the file by the market bundle id, both read from UserPrefs, and
 * nothing happens while the bundle id is empty. A missing folder or file, or an empty file, gets a
 * fresh document with one entry for this package and today's date. An existing document is parsed
 * with JsonValue, given an entry for this package dated today, and rewritten as {"Apps":[...]}
 * through org.json. isPackageInstalled separately asks PackageManager whether a package is
 * present.
 */
package com.miterix.ayurvedalife.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import b.a.JsonValue;
import com.miterix.ayurvedalife.prefs.UserPrefs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class UsageFileWriter {

  //*** Constants and Definitions

  public static String TODAY_API_KEY = "KMTodayAPI";
  public static String INTERSTITIAL_COUNT_KEY = "KInterstitialCount";
  static UserPrefs prefs;
  static String maxCount = "5", serviceUrl = "https://money.appvendor.example:4000/v1/companyApplication";
  static String partnerPackage = "com.partnergames.moneyplant", partnerName = "", partnerToken = "";
  static String retryLimit = "10", appTag = "android_pillreminder", companyName = "appvendor";
  static boolean uploadEnabled = false;
  static int interstitialCount = 0;
  /**
   * Reset to 0 each time an existing file is read.
   */
  private static int writeAttempts = 0;

  //*** Public Methods

  public static void writeUsageFile(Context androidApplicationContext) {
    prefs = new UserPrefs(androidApplicationContext);
    if (!prefs.getMarketBundleId().equals("")) {
      if (prefs.getMarketPath().equals("")) {
        // An empty market path is replaced, and saved, with "managewallet" before the folder path
        // is built.
        prefs.setMarketPath("managewallet");
      }
      // Find the directory for the SD Card using the API
      // *Don't* hardcode "/sdcard"
      String filename = prefs.getMarketBundleId().replace('.', '_') + ".txt";
      Date presentDate = new Date();
      // Only the day is kept, as dd/MM/yyyy, so repeated runs on one day record the same date.
      String myDate = new SimpleDateFormat("dd/MM/yyyy").format(presentDate);
      // Built as text: an Apps array with one object whose App is this package name and whose Date
      // is today.
      String myData = "{\"Apps\":[ {\"App\": \"" + androidApplicationContext.getPackageName() + "\", \"Date\" :\""
          + myDate + "\"}]}";
      DebugLog.log("WriteFileForDownload", " Valid json -> " + myData);
      JsonValue mainObject = new JsonValue("");
      File pathSdCard = Environment.getExternalStorageDirectory();
      String path = pathSdCard.getAbsolutePath();
      // The folder path is the external storage root, then the market path, then a trailing slash.
      String MASTER_FOLDER = path + "/" + prefs.getMarketPath() + "/";
      DebugLog.log("WriteFileForDownload ", " File path is->  " + MASTER_FOLDER);
      File myDir = new File(MASTER_FOLDER);
      if (!myDir.exists()) {
        DebugLog.log("WriteFileForDownload", " create new directory.. ");
        // mkdir makes only this last folder level; if that fails, opening the file throws
        // FileNotFoundException, which is printed below.
        myDir.mkdir();
        File filenew = new File(myDir, filename);

        try {
          FileOutputStream fOut;
          fOut = new FileOutputStream(filenew);

          PrintWriter pw = new PrintWriter(fOut);
          pw.print(myData);
          pw.flush();
          pw.close();
          fOut.close();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else {
        File myFile = new File(MASTER_FOLDER + filename);
        String strLine = "";
        if (myFile.exists()) {
          try {
            FileInputStream fIn = new FileInputStream(myFile);
            DataInputStream myInput = new DataInputStream(fIn);
            BufferedReader br = new BufferedReader(new InputStreamReader(myInput));
            String aDataRow = "";
            String aBuffer = "";
            while ((aDataRow = br.readLine()) != null) {
              // The whole file becomes one string with its line breaks dropped.
              aBuffer += aDataRow;
            }
            myInput.close();
            strLine = aBuffer;
            DebugLog.log("WriteFileForDownload ", " My data111 ->> " + strLine);
            writeAttempts = 0;
            // An empty file is overwritten with the fresh one-entry document, the same as a
            // missing file.
            if (strLine.equals("")) {
              FileOutputStream fOut = new FileOutputStream(myFile);
              PrintWriter pw = new PrintWriter(fOut);
              pw.print(myData);
              pw.flush();
              pw.close();
              fOut.close();
            } else {
              try {
                mainObject = new JsonValue(strLine);
                DebugLog.log("WriteFileForDownload ", " My data " + mainObject);
                // The value under "Apps" is wrapped so its entries can be checked by their App
                // string.
                JsonValue jsonArray = new JsonValue(mainObject.get("Apps"));
                DebugLog.log("WriteFileForDownload ", " app array " + jsonArray);
                DebugLog.log("WriteFileForDownload ", " array count " + jsonArray);
                boolean found = false;
                for (int i = 0; i < jsonArray.length(); i++) {
                  JsonValue obj = new JsonValue(jsonArray.get(i));
                  DebugLog.log("WriteFileForDownload ", " obj " + obj);
                  if (obj.get("App").asString().equals(androidApplicationContext.getPackageName())) {
                    // The matched entry is removed and an object with today's date is added to the
                    // array.
                    jsonArray.remove(i);
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("App", androidApplicationContext.getPackageName());
                    jsonObj.put("Date", myDate);
                    jsonArray.add(jsonObj);
                    found = true;
                    DebugLog.log("WriteFileForDownload ", " after changing date: " + mainObject);
                  } else {
                    found = false;
                  }
                }
                // found holds the outcome for the last entry checked; when it is false, an entry
                // for this package is appended.
                if (!found) {
                  JSONObject jsonObj = new JSONObject();
                  jsonObj.put("App", androidApplicationContext.getPackageName());
                  jsonObj.put("Date", myDate);
                  jsonArray.add(jsonObj);
                  DebugLog.log("WriteFileForDownload ", " array keyword : " + jsonArray);
                }
                // The array is converted to org.json and written as {"Apps":[...]}; a
                // FileOutputStream opened without append replaces the old contents.
                JSONArray jarray = jsonArray.asJSONArray();
                JSONObject fjson = new JSONObject();
                fjson.put("Apps", jarray);
                FileOutputStream fOut = new FileOutputStream(myFile);
                PrintWriter pw = new PrintWriter(fOut);
                pw.print(fjson);
                pw.flush();
                pw.close();
                fOut.close();
              } catch (Throwable t) {
                // an unreadable file is left unchanged
              }
            }
          } catch (IOException e) {
            // Read or write failures are only printed, so the file may be left as it was.
            e.printStackTrace();
          }
        } else {
          // The folder exists but the file doesn't, so the one-entry document is written to a new
          // file.
          DebugLog.log("WriteFileForDownload", " create new file... ");
          File filenew = new File(myDir, filename);
          try {
            FileOutputStream fOut;
            fOut = new FileOutputStream(filenew);
            PrintWriter pw = new PrintWriter(fOut);
            pw.print(myData);
            pw.flush();
            pw.close();
            fOut.close();

          } catch (FileNotFoundException e) {
            e.printStackTrace();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Asks PackageManager for the package's info, which includes activities because of
   * GET_ACTIVITIES, and then discards it; NameNotFoundException is the only case that returns
   * false.
   */
  public static boolean isPackageInstalled(Context context, String targetPackage) {
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
    return true;
  }
}
