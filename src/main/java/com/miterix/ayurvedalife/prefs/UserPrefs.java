/*
 * Stores user settings and remotely supplied ad, market, tips and update configuration in one
 * private SharedPreferences file, and exposes a typed getter and setter for each key. The
 * constructor opens the file and creates one shared Editor. Every setter writes through that
 * editor and commits synchronously. Every getter reads straight from prefs with a hard-coded or
 * resource-based fallback, so until a setter has run, callers see that fallback as first-run
 * configuration. Several fallbacks read string resources through the stored Context, so that
 * Context must stay usable for as long as the instance is.
 */
package com.miterix.ayurvedalife.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.util.DebugLog;
import java.util.concurrent.TimeUnit;

/**
 * Each instance holds its own Editor, but all instances point at the same file name, so a value
 * committed through one instance is what another instance's getter reads.
 */
public class UserPrefs {

    /**
     * Public, so callers can read or write keys the accessors don't cover. Changes made through
     * editor directly still need commit or apply before they persist.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * Kept only for fallbacks that read string resources: tone URIs, meal and water messages,
     * weight unit, user name and drink-water minutes. Holding an Activity here ties that
     * Activity's lifetime to this object.
     */
    public Context context;


    /**
     * These strings are the on-disk names. Renaming one makes values already saved under the old
     * name unreachable. The stored type per key must also stay fixed, because getInt, getBoolean
     * or getString on a key holding another type throws ClassCastException.
     */
    private String installDateKey="InstallDate";
    private  String deviceKey="Is_device";
    private String giveReviewKey = "is_GiveReview";
    private  String installTimeKey = "InstallTime";
    private String showBestHintDateKey="ShowBestHintDate";
    private String keywordCallTimeKey="KeywordCallTime";
    private  String todayTaskAvailableKey = "TodayTaskAvailable";
    private String apiCallTodayKey = "KAPICallToday";
    private String keywordDataKey = "KeywordData";
    private String keywordDefaultDataKey = "KeywordDefaultData";
    private String keywordLoadedKey = "IsKeywordLoaded";
    private String playStoreKey="KAndroidPlayStore";
    private String adsInterstitialAppKey = "KAdsInterstialApp";
    private String adsBottomBannerKey = "KAdsBottomBanner";
    private String adsInterstitialIntervalKey = "KAdsInterstitialShowIntervalInSecond";
    private String currentVersionKey = "KAndroidCurrentVersion";
    private String skipVersionKey = "KAndroidSkipVersion";
    private String hardUpdateKey = "KAndroidHardUpdate";
    private String marketInterCntKey = "KMarketInterCnt";
    private String marketApiKey = "KMarketAPI";
    private String marketBundleIdKey = "KMarketBundleID";
    private String markerImprSecKey = "KMarkerImprSec";
    private String marketSkuNameKey = "KMarketSkuName";
    private String comImpMsgKey = "KComImpMsg";
    private String sucImpMsgKey = "KSucImpMsg";
    private String marketPathKey = "KMarketPath";
    private String marketInterIntervalKey = "KMarketInterInterval";
    private String marketTodayApiKey = "KMTodayAPI";
    private String interstitialCountKey = "KInterstitialCount";
    private String fbInterstitialIdKey = "KFbInterstrialId";
    private String fbBannerIdKey = "KFbbannerId";
    private String fbTestingKey = "KIsFbTesting";
    private String fbPriorityKey = "KIsFbPriority";
    private String blockAdsTimeKey = "KBlockAdsTime";
    private String adsFbNativeKey = "KAdsFbNative";
    private String adsGoogleNativeKey = "KAdsGoogleNative";
    private String minimumAdBlockKey = "KMinimumAdBlockInSeconds";
    private String fullAdNativePriorityKey = "KFullAdNativePriority";
    private String googleFilterCountryKey = "KGoogleFilterCountry";
    private String fbFilterCountryKey = "KFbFilterCountry";
    private String tipsKey = "KTips";
    private String tipsHindiKey = "KTipsHindi";
    private String minimumNativeShowKey = "KMinimumNativeShowInSec";
    private String minimumInterstitialShowKey = "KMinimumInterstitialShowInSec";
    private String adsHomeBannerNativeKey = "KAdsHomeBannerNative";
    private String interstitialGoogleKey = "isInterstitialGoogle";
    private String interSkipLoadKey = "KInterSkipLoadSec";
    private String interCloseSkipPopUpKey = "KInterCloseSkipPopUp";
    private String marketKey = "KMarket";
    private String marketTypeKey = "setKMarketType";
    private String adsAlternativeKey = "KAdsAlternative";
    private String lastRatePopupShowDateKey = "LastRatePopupShowDate";
    private String rateCompulsoryTimeKey = "KRateCompulsoryTimeSec";
    private String skipLoadSecDateKey = "SkipLoadSecDate";
    private String adsDateKey = "Ads_Date";
    private String adsDisableKey = "ads_disable";

    private String alertStyleKey = "AlertStyle";
    private String alertVolumeKey = "AlertVolume";

    private String dateFormatKey = "DateFormate";
    private String timeFormatKey = "TimeFormate";
    private String arrayAlarmSoundKey = "ArrayAlarmSound";
    private String notificationWaterSoundKey = "NotificationWatersoundName";
    private String notificationMealSoundKey = "NotificationMealsoundName";

    private String arrayDateFormatKey = "ArrayDateFormate";
    private String arrayTimeFormatKey = "ArrayTimeFromate";
    private String alertSoundPathKey = "AlertSoundPath";
    private String toneWaterKey = "ToneWater";
    private String toneMealKey = "ToneMeal";
    private String addReminderModelKey = "AddReminderModel";
    private String userEnterDataKey = "isUserEnterData";
    private String todayTipsKey = "TodayTips";
    private String todayTipsTitleKey = "TodayTipsTitle";
    private String activeDailyTipsKey = "IsActiveDailyTips";
    private String languageKey = "Language";
    private String alarmHistoryIdKey = "AlarmHistoryId";
    private String statisticDataIdKey = "StatisticDataId";
    private String btnWeightKey = "BtnWeight";

    private String messageMealKey = "MessageMeal";
    private String messageWaterKey = "MessageWater";
    private String messageMealHindiKey = "MessageMealHindi";
    private String messageWaterHindiKey = "MessageWaterHindi";
    private String alarmCodeKey = "AlarmCode";
    private String messageAlertKey = "MessageAlert";
    private String toneAlertKey = "ToneAlert";

    private String todayTipsCountKey = "TodayTipsCount";
    private String lastTipsDateKey = "LastTipsDate";
    private String lastTipsCountKey = "LastTipsCount";
    private String historyTipsCountKey = "HistoryTipsCount";


    private String snoozeTimeKey = "SnoozeTime";
    private String lastAlarmTimeKey = "LastAlarmTime";
    private String switchAllAlarmStatusKey = "SwitchAllAlarmStatus";

    private String alarmTimeAfterBreakfastKey = "AlarmTimeAfterBreakfast";
    private String alarmTimeAfterLunchKey = "AlarmTimeAfterLunch";
    private String alarmTimeAfterDinnerKey = "AlarmTimeAfterDinner";

    private String userCountryKey = "UserCountry";
    private String userCountryCodeKey = "UserCountryCode";
    private String userContinentKey = "UserContinent";
    private String userNameKey = "UserName";
    private String userDrinkWaterTimeKey = "UserDrinkWaterTimeAfterMeal";
    private String userWakeUpTimeKey = "UserWakeUpTime";

    String alarmOpenKey="is_AlarmOpen";

    /**
     * Opens the private file named USER_PREFS and creates the single Editor that all the setters
     * below reuse.
     */
    public UserPrefs(Context context){
        prefs = context.getSharedPreferences("USER_PREFS",Context.MODE_PRIVATE);
        editor = prefs.edit();
        this.context=context;
    }

    /**
     * An empty string means no country has been saved yet.
     */
    public String getUserCountry() {
        return prefs.getString(userCountryKey,"");
    }

    /**
     * Like every setter here, commit() writes to disk on the calling thread and its boolean result
     * is ignored, so a failed write goes unnoticed by the caller.
     */
    public void setToneWater(String toneWater) {
        editor.putString(toneWaterKey, toneWater).commit();
    }

    public String getUserCountryCode() {
        return prefs.getString(userCountryCodeKey,"");
    }

    public void setToneMeal(String toneMeal) {
        editor.putString(toneMealKey, toneMeal).commit();
    }

    /**
     * Falls back to "en" until setLanguage stores something.
     */
    public String getLanguage() {
        return prefs.getString(languageKey,"en");
    }

   /**
    * Overrides getBtnWeight, whose fallback is the kg string resource.
    */
   public void setBtnWeight(String btnWeight) {
        editor.putString(btnWeightKey, btnWeight).commit();
    }

    /**
     * Saved under InstallTime, which is a different key from setInstallDate's InstallDate, so the
     * two values are independent.
     */
    public void setInstallTime(String installDate) {
        editor.putString(installTimeKey,installDate).commit();
    }


    /**
     * Defaults to true, so the master alarm switch counts as on before the user ever toggles it.
     */
    public boolean getSwitchAllAlarmStatus() {
        return prefs.getBoolean(switchAllAlarmStatusKey,true);
    }

    /**
     * Stores the caller's date text as given; no date format is enforced.
     */
    public void setApiCallToday(String date) {
        editor.putString(apiCallTodayKey,date).commit();
    }

    /**
     * Defaults to true, so daily tips are active when nothing has been saved.
     */
    public boolean isActiveDailyTips() {
        return prefs.getBoolean(activeDailyTipsKey,true);
    }

    /**
     * Returns the literal "No Tips" until setTodayTips stores a value.
     */
    public String getTodayTips() {
        return prefs.getString(todayTipsKey,"No Tips");
    }

    /**
     * Stored verbatim under KeywordData; this class never parses it.
     */
    public void setKeywordData(String keywordData) {
        editor.putString(keywordDataKey,keywordData).commit();
    }




    /**
     * The fallback is read from the defult_uri resource on every call, even when a tone is stored,
     * because Java evaluates the default argument before getString runs.
     */
    public String getToneAlert() {
        return prefs.getString(toneAlertKey,context.getResources().getString(R.string.defult_uri));
    }

    /**
     * Replaces the built-in JSON that getKeywordDefaultData returns when nothing is stored.
     */
    public void setKeywordDefaultData(String keywordDefaultData) {
        editor.putString(keywordDefaultDataKey, keywordDefaultData).commit();
    }

    /**
     * Fixed fallback text, used until setMessageAlert stores one.
     */
    public String getMessageAlert() {
        return prefs.getString(messageAlertKey,"Ayurveda Reminder..!");
    }

   /**
    * Overwrites the share message; getAndroidPlayStore's built-in text applies only before the
    * first call.
    */
   public void setAndroidPlayStore(String androidPlayStore) {
        editor.putString(playStoreKey,androidPlayStore).commit();
    }

    /**
     * Defaults to 1 when no code has been saved.
     */
    public int getAlarmCode() {
        return prefs.getInt(alarmCodeKey,1);
    }
    /**
     * Saved as a string ad unit id; getAdsInterstitialApp returns its built-in id until this runs.
     */
    public void setAdsInterstitialApp(String adsInterstitialApp){
        editor.putString(adsInterstitialAppKey,adsInterstitialApp).commit();
    }

    /**
     * The fallback comes from the time_to_meal_en resource; the Hindi variant has its own key and
     * resource.
     */
    public String getMessageMeal() {
        return prefs.getString(messageMealKey,context.getString(R.string.time_to_meal_en));
    }



    /**
     * Stored as given; an empty string is saved as empty, not treated as absent.
     */
    public void setComImpMsg(String comImpMsg) {
        editor.putString(comImpMsgKey,comImpMsg).commit();
    }

    /**
     * The fallback comes from the time_to_water_en resource and is evaluated on every call.
     */
    public String getMessageWater() {
        return prefs.getString(messageWaterKey,context. getString(R.string.time_to_water_en));
    }


    /**
     * Market values such as this, InterCnt and InterInterval are saved as strings even though they
     * hold numbers, so any reader must parse them and handle empty text.
     */
    public void setMarkerImprSec(String markerImprSec) {
        editor.putString(markerImprSecKey,markerImprSec).commit();
    }

    /**
     * Uses the same eager resource fallback as getToneAlert; all three tone keys share defult_uri
     * as their default.
     */
    public String getToneWater() {
        return prefs.getString(toneWaterKey,context.getResources().getString(R.string.defult_uri));
    }

    public void setMarketApi(String marketApi) {
        editor.putString(marketApiKey,marketApi).commit();
    }

    /**
     * Same defult_uri fallback as the water and alert tones.
     */
    public String getToneMeal() {
        return prefs.getString(toneMealKey,context.getResources().getString(R.string.defult_uri));
    }

    /**
     * Overwrites what getMarketBundleId returns; that getter's fallback equals the BundleId of the
     * second Apps entry in the default keyword JSON.
     */
    public void setMarketBundleId(String marketBundleId) {
        editor.putString(marketBundleIdKey,marketBundleId).commit();
    }

    /**
     * Falls back to the kg string resource, so with nothing stored the unit text is that
     * resource's value.
     */
    public String getBtnWeight() {
        return prefs.getString(btnWeightKey,context.getResources().getString(R.string.kg));
    }
    /**
     * The count is saved as text, not as an int. The default keyword JSON's second Apps entry has
     * an empty InterCnt, so a reader parsing it must handle "".
     */
    public void setMarketInterCnt(String marketInterCnt) {
        editor.putString(marketInterCntKey,marketInterCnt).commit();
    }

    /**
     * Returns a boxed Boolean built from a primitive with default false, so the result is never
     * null.
     */
    public Boolean getUserEnterData() {
        return prefs.getBoolean(userEnterDataKey,false);
    }

    /**
     * Saved as text, like setMarketInterCnt.
     */
    public void setMarketInterInterval(String marketInterInterval){
        editor.putString(marketInterIntervalKey,marketInterInterval).commit();
    }

    public void setMarketPath(String marketPath) {
        editor.putString(marketPathKey,marketPath).commit();
    }

    /**
     * Returns false until setDevice(true) has been committed.
     */
    public boolean isDevice(){
        return prefs.getBoolean(deviceKey,false);
    }

    public void setMarketSkuName(String marketSkuName){
        editor.putString(marketSkuNameKey,marketSkuName).commit();
    }
    /**
     * Returns false until setGiveReview(true) has been committed.
     */
    public boolean isGiveReview(){
        return prefs.getBoolean(giveReviewKey,false);
    }

    /**
     * Returns an empty string until setInstallTime runs.
     */
    public String getInstallTime() {
        return prefs.getString(installTimeKey,"");
    }

    public void setSucImpMsg(String sucImpMsg) {
        editor.putString(sucImpMsgKey,sucImpMsg).commit();
    }

    /**
     * Defaults to 0. Among the version ints here, the current version defaults to 1, while the
     * skip version and hard update default to 0.
     */
    public int getAndroidHardUpdate() {
        return prefs.getInt(hardUpdateKey,0);
    }

    public void setFbInterstitialId(String fbInterstitialId) {
        editor.putString(fbInterstitialIdKey,fbInterstitialId).commit();
    }

    /**
     * Defaults to 1 when no current version has been stored.
     */
    public int getAndroidCurrentVersion() {
        return prefs.getInt(currentVersionKey,1);
    }

    /**
     * Date text is stored verbatim; getLastRatePopupShowDate returns "" before the first call.
     */
    public void setLastRatePopupShowDate(String date){
        editor.putString(lastRatePopupShowDateKey,date).commit();
    }

    public int getAndroidSkipVersion(){
        return prefs.getInt(skipVersionKey, 0);
    }

    /**
     * The key string is "setKMarketType", which breaks the K-prefix pattern of the other market
     * keys. Changing it would orphan values already saved.
     */
    public void setMarketType(String marketType) {
        editor.putString(marketTypeKey,marketType).commit();
    }

    /**
     * Returns an empty string until setApiCallToday runs.
     */
    public String getApiCallToday() {
        return prefs.getString(apiCallTodayKey,"");
    }
    public void setAdsGoogleNative(String adsGoogleNative) {
        editor.putString(adsGoogleNativeKey,adsGoogleNative).commit();
    }

    /**
     * The fallback is a complete keyword response as JSON text: a status flag, a message, and a
     * data array of keyword/value/description objects whose keyword names match several keys in
     * this class. Every value is a string, numbers included. The KMarket value is itself escaped
     * JSON holding an Apps array. These strings are separate from the per-key getter defaults; for
     * example, KInterSkipLoadSec is "1728000" here, while getInterSkipLoadSec falls back to
     * 604800.
     */
    public String getKeywordDefaultData() {
        return prefs.getString(keywordDefaultDataKey,"{\"status\":true,\"message\":\"Successfully Data Received.\",\"data\":[{\"keyword\":\"KIsFbTesting\",\"value\":\"false\",\"description\":\"\"},{\"keyword\":\"KPlayStoreHomepage\",\"value\":\"https://play.google.com/store/search?q=example+studio\",\"description\":\"\"},{\"keyword\":\"KIsFbPriority\",\"value\":\"false\",\"description\":\"\"},{\"keyword\":\"KFbInterstrialId\",\"value\":\"\",\"description\":\"\"},{\"keyword\":\"KInterSkipLoadSec\",\"value\":\"1728000\",\"description\":\"\"},{\"keyword\":\"KAdsAlternative\",\"value\":\"false\",\"description\":\"\"},{\"keyword\":\"KBlockAdsTime\",\"value\":\"7200\",\"description\":\"\"},{\"keyword\":\"KAndroidCurrentVersion\",\"value\":\"1\",\"description\":\"\"},{\"keyword\":\"KAdsGoogleNative\",\"value\":\"ca-app-pub-3940256099942544/2247696110\",\"description\":\"\"},{\"keyword\":\"KAndroidHardUpdate\",\"value\":\"0\",\"description\":\"\"},{\"keyword\":\"KInterCloseSkipPopUp\",\"value\":\"0\",\"description\":\"\"},{\"keyword\":\"KRateCompulsoryTimeSec\",\"value\":\"86400\",\"description\":\"\"},{\"keyword\":\"KMarket\",\"value\":\"{ \\\"Apps\\\" : [ {\\\"BundleId\\\" : \\\"\\\", \\\"Type\\\" : \\\"Click\\\" , \\\"FolderName\\\" : \\\"samplesoft\\\" , \\\"API\\\" : \\\"https://money.samplesoft.example:4000/v1/companyApplication\\\" , \\\"InterCnt\\\" : \\\"5\\\" , \\\"ImprSec\\\" : \\\"20\\\" , \\\"SkuName\\\" : \\\"android_ayurvedalife\\\" , \\\"ComImpMsg\\\" : \\\"Task Successfully Complete.\\\" , \\\"SucImpMsg\\\" : \\\"your impression complete.you can visit appropriate ads and complete your task.\\\" ,\\\"InterInterval\\\" : \\\"20\\\" }, {\\\"BundleId\\\" : \\\"com.easy.manage.wallet\\\", \\\"Type\\\" : \\\"Download\\\" , \\\"FolderName\\\" : \\\"managewallet\\\" , \\\"API\\\" : \\\"\\\" , \\\"InterCnt\\\" : \\\"\\\" , \\\"ImprSec\\\" : \\\"\\\" , \\\"SkuName\\\" : \\\"\\\" , \\\"ComImpMsg\\\" : \\\"\\\" , \\\"SucImpMsg\\\" : \\\"\\\" , \\\"InterInterval\\\" : \\\"\\\" } ] }\",\"description\":\"\"},{\"keyword\":\"KAndroidPlayStore\",\"value\":\"Hey! Try this awesome app Ayurveda Life  at https://play.google.com/store/apps/details?id=com.miterix.ayurvedalife. This is the best app has been shared with you for free.\",\"description\":\"\"},{\"keyword\":\"KAdsInterstitialShowIntervalInSecond\",\"value\":\"120\",\"description\":\"\"},{\"keyword\":\"KMinimumInterstitialShowInSec\",\"value\":\"172800\",\"description\":\"\"},{\"keyword\":\"KMinimumNativeShowInSec\",\"value\":\"345600\",\"description\":\"\"},{\"keyword\":\"CountryCode\",\"value\":\"{ \\\"Google\\\":\\\"\\\", \\\"Facebook\\\":\\\"ASIA\\\"}\",\"description\":\"\"},{\"keyword\":\"KAdsInterstialApp\",\"value\":\"ca-app-pub-3940256099942544/1033173712\",\"description\":\"\"},{\"keyword\":\"KAdsHomeBannerNative\",\"value\":\"ca-app-pub-3940256099942544/2247696110\",\"description\":\"\"},{\"keyword\":\"KMinimumAdBlockInSeconds\",\"value\":\"1728000\",\"description\":\"\"}]}");
    }

    /**
     * Saved under InstallDate; getInstallDate returns "" before this runs.
     */
    public void setInstallDate(String installDate) {
        editor.putString(installDateKey,installDate).commit();
    }

    /**
     * Defaults to 60 seconds when no interval is stored. The default keyword JSON carries "120"
     * for this keyword, but this getter does not consult it.
     */
    public int getAdsInterstitialShowInterval() {
     return prefs.getInt(adsInterstitialIntervalKey,60);
    }

    /**
     * Saved as given with no validation, although getArrayAlarmSound's fallback is an empty JSON
     * array.
     */
    public void setArrayAlarmSound(String arrayAlarmSound) {
        editor.putString(arrayAlarmSoundKey,arrayAlarmSound).commit();
    }


    /**
     * The built-in share text is used only while nothing is stored under KAndroidPlayStore.
     */
    public String getAndroidPlayStore() {
        return prefs.getString(playStoreKey,"I am using AyurvedaLife. great app to help you Download app https://play.google.com/store/apps/details?id=");
    }

    public void setAdsDate(String adsDate){
        editor.putString(adsDateKey,adsDate).commit();
    }

    /**
     * Returns a built-in ad unit id until setAdsInterstitialApp stores one.
     */
    public String getAdsInterstitialApp() {
        return prefs.getString(adsInterstitialAppKey,"ca-app-pub-3940256099942544/1033173712");
    }

    /**
     * Falls back to "06:15 AM", a 12-hour time with an AM/PM suffix.
     */
    public String getUserWakeUpTime() {
        return prefs.getString(userWakeUpTimeKey,"06:15 AM");
    }

    /**
     * Logs the value through DebugLog, then stores it as an int that
     * getUserDrinkWaterTimeAfterMeal reads back.
     */
    public void setUserDrinkWaterTimeAfterMeal(int userDrinkWaterTimeAfterMeal) {
        DebugLog.log("mnkhdfff","klkljkl------"+userDrinkWaterTimeAfterMeal);
        editor.putInt(userDrinkWaterTimeKey, userDrinkWaterTimeAfterMeal).commit();
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public void setUserEnterData(Boolean userEnterData) {
        editor.putBoolean(userEnterDataKey, userEnterData).commit();
    }

    /**
     * Stored as text with no format check, even though getUserWakeUpTime's fallback uses the
     * "06:15 AM" style.
     */
    public void setUserWakeUpTime(String wakeUpTime) {
        editor.putString(userWakeUpTimeKey,wakeUpTime).commit();
    }

    /**
     * Overrides the true fallback of getSwitchAllAlarmStatus.
     */
    public void setSwitchAllAlarmStatus(boolean status) {
        editor.putBoolean(switchAllAlarmStatusKey, status).commit();
    }

    /**
     * The fallback equals the second Apps entry's BundleId in the default keyword JSON.
     */
    public String getMarketBundleId() {
        return prefs.getString(marketBundleIdKey,"com.easy.manage.wallet");
    }

    /**
     * The fallback equals the FolderName of that same second Apps entry.
     */
    public String getMarketPath() {
        return prefs.getString(marketPathKey,"managewallet");
    }

    /**
     * Returns a built-in id until setFbInterstitialId runs.
     */
    public String getFbInterstitialId() {
        return prefs.getString(fbInterstitialIdKey,"YOUR_PLACEMENT_ID");
    }

    /**
     * Returns false until setFbPriority(true) has been committed.
     */
    public boolean isFbPriority() {
        return prefs.getBoolean(fbPriorityKey,false);
    }

    public boolean isFbTesting() {
        return prefs.getBoolean(fbTestingKey,false);
    }

    /**
     * Fallback is 2*60*60 = 7200 seconds (two hours), which matches the KBlockAdsTime string in
     * the default keyword JSON.
     */
    public int getBlockAdsTime() {
        return prefs.getInt(blockAdsTimeKey,2*60*60);
    }

    /**
     * Fallback is 24*60*60 = 86400 seconds (one day), which is also the KRateCompulsoryTimeSec
     * value in the default keyword JSON.
     */
    public int getRateCompulsoryTime() {
        return prefs.getInt(rateCompulsoryTimeKey,24*60*60);
    }

    /**
     * Fallback is TimeUnit.DAYS.toSeconds(7) = 604800, a long narrowed to int; the value fits well
     * within int range.
     */
    public int getInterSkipLoadSec(){
        return prefs.getInt(interSkipLoadKey,(int)TimeUnit.DAYS.toSeconds(7));
    }

    /**
     * Returns 0 until setInterCloseSkipPopUp stores another value.
     */
    public int getInterCloseSkipPopUp() {
        return prefs.getInt(interCloseSkipPopUpKey,0);
    }

    /**
     * An empty string means no popup date has been recorded.
     */
    public String getLastRatePopupShowDate() {
        return prefs.getString(lastRatePopupShowDateKey,"");
    }

    /**
     * Returns an empty string until setMarketType runs.
     */
    public String getMarketType() {
        return prefs.getString(marketTypeKey,"");
    }

    /**
     * Its built-in fallback id is the same one getAdsHomeBannerNative uses.
     */
    public String getAdsGoogleNative() {
        return prefs.getString(adsGoogleNativeKey,"ca-app-pub-3940256099942544/2247696110");
    }

    public String getInstallDate() {
        return prefs.getString(installDateKey,"");
    }

    /**
     * Falls back to "[]", so parsing the result as a JSON array yields zero entries instead of
     * failing on empty text.
     */
    public String getArrayAlarmSound() {
     return prefs.getString(arrayAlarmSoundKey,"[]");
    }

    /**
     * Defaults to 0; the value is stored as an int by setAdsDisable.
     */
    public int getAdsDisable() {
        return prefs.getInt(adsDisableKey,0);
    }

    /**
     * Returns an empty string until setAdsDate runs.
     */
    public String getAdsDate() {
        return prefs.getString(adsDateKey,"");
    }

    /**
     * An empty string means no breakfast alarm time is saved; the lunch and dinner getters follow
     * the same rule.
     */
    public String getAlarmTimeAfterBreakfast() {
        return prefs.getString(alarmTimeAfterBreakfastKey,"");
    }

    /**
     * Stored as an int; getAlarmHistoryId returns 0 before the first save.
     */
    public void setAlarmHistoryId(int alarmHistoryId) {
        editor.putInt(alarmHistoryIdKey, alarmHistoryId).commit();
    }

    /**
     * Stored verbatim; no time format is checked.
     */
    public void setAlarmTimeAfterBreakfast(String alarmBreakfast) {
        editor.putString(alarmTimeAfterBreakfastKey,alarmBreakfast).commit();
    }


    /**
     * Overrides the true fallback of isActiveDailyTips.
     */
    public void setActiveDailyTips(boolean isActive) {
        editor.putBoolean(activeDailyTipsKey, isActive).commit();
    }

    public String getAlarmTimeAfterLunch() {
        return prefs.getString(alarmTimeAfterLunchKey,"");
    }

    /**
     * Stored as an int; getStatisticDataId returns 0 before the first save.
     */
    public void setStatisticDataId(int statisticDataId) {
        editor.putInt(statisticDataIdKey, statisticDataId).commit();
    }

    /**
     * Stored verbatim, like the breakfast and dinner times.
     */
    public void setAlarmTimeAfterLunch(String lunch) {
        editor.putString(alarmTimeAfterLunchKey,lunch).commit();
    }

    public void setDevice(boolean isDevice){
        editor.putBoolean(deviceKey, isDevice).commit();
    }

    public String getAlarmTimeAfterDinner() {
        return prefs.getString(alarmTimeAfterDinnerKey,"");
    }

    /**
     * Takes seconds. getMinimumInterstitialShowInSec falls back to 0 until this runs, while the
     * default keyword JSON lists "172800" for this keyword.
     */
    public void setMinimumInterstitialShowInSec(int time) {
        editor.putInt(minimumInterstitialShowKey, time).commit();
    }

    public void setAlarmTimeAfterDinner(String dinner) {
        editor.putString(alarmTimeAfterDinnerKey,dinner).commit();
    }

    public void setGiveReview(boolean isGiveReview){
        editor.putBoolean(giveReviewKey, isGiveReview).commit();
    }

    /**
     * The fallback parses the user_dwater_after_mit resource with Integer.parseInt on every call,
     * before the stored value is looked up. A non-numeric resource therefore throws
     * NumberFormatException even when a value is stored.
     */
    public int getUserDrinkWaterTimeAfterMeal() {
        return prefs.getInt(userDrinkWaterTimeKey,Integer.parseInt(context.getResources().getString(R.string.user_dwater_after_mit)));
    }

    /**
     * No unit is enforced here; getSnoozeTime falls back to 10 until this runs.
     */
    public void setSnoozeTime(int snoozeTime) {
        editor.putInt(snoozeTimeKey, snoozeTime).commit();
    }

    /**
     * Stored as text; getLastAlarmTime returns "" before the first call.
     */
    public void setLastAlarmTime(String lastAlarmTime) {
        editor.putString(lastAlarmTimeKey,lastAlarmTime).commit();
    }

    public void setTodayTaskAvailable(boolean isAvailable) {
        editor.putBoolean(todayTaskAvailableKey, isAvailable).commit();
    }

    /**
     * Returns 0 until setAlarmHistoryId runs.
     */
    public int getAlarmHistoryId() {
       return prefs.getInt(alarmHistoryIdKey,0);
    }

    /**
     * Overrides getMinimumNativeShowInSec's 120-second fallback.
     */
    public void setMinimumNativeShowInSec(int time) {
        editor.putInt(minimumNativeShowKey, time).commit();
    }

    /**
     * Despite the parameter name, the value goes to the KAdsHomeBannerNative key that
     * getAdsHomeBannerNative reads.
     */
    public void setAdsHomeBannerNative(String adsFbNative) {
        editor.putString(adsHomeBannerNativeKey,adsFbNative).commit();
    }

    public void setFbPriority(boolean isFbPriority) {
        editor.putBoolean(fbPriorityKey, isFbPriority).commit();
    }

    public int getStatisticDataId() {
        return prefs.getInt(statisticDataIdKey,0);
    }

    /**
     * getLastTipsCount returns 0 before this runs.
     */
    public void setLastTipsCount(int count) {
        editor.putInt(lastTipsCountKey,count).commit();
    }

    /**
     * Overrides the user_name resource fallback.
     */
    public void setUserName(String userName) {
        editor.putString(userNameKey,userName).commit();
    }

    public void setFbTesting(boolean isFbTesting) {
        editor.putBoolean(fbTestingKey, isFbTesting).commit();
    }

    /**
     * Returns an empty string until setLastAlarmTime runs.
     */
    public String getLastAlarmTime() {
        return prefs.getString(lastAlarmTimeKey,"");
    }

    public void setFullAdNativePriority(int value) {
        editor.putInt(fullAdNativePriorityKey,value).commit();
    }

    /**
     * Replaces getTipsHindi's built-in text; that fallback uses a Tips array of Title/Details
     * objects, and no shape check happens here.
     */
    public void setTipsHindi(String tips) {
        editor.putString(tipsHindiKey,tips).commit();
    }

    public void setAdsAlternative(boolean isAdsAlternative){
        editor.putBoolean(adsAlternativeKey, isAdsAlternative).commit();
    }

    /**
     * Returns a built-in ad unit id until setAdsHomeBannerNative stores one.
     */
    public String getAdsHomeBannerNative() {
        return prefs.getString(adsHomeBannerNativeKey,"ca-app-pub-3940256099942544/2247696110");
    }

    /**
     * Overrides getMinimumAdBlockInSeconds's 86400-second fallback.
     */
    public void setMinimumAdBlockInSeconds(int blockTime) {
        editor.putInt(minimumAdBlockKey,blockTime).commit();
    }

    public void setNotificationMealSoundName(String notificationMealSoundName) {
        editor.putString(notificationMealSoundKey,notificationMealSoundName).commit();
    }

    /**
     * The fallback comes from the user_name resource and is read on every call.
     */
    public String getUserName() {
        return prefs.getString(userNameKey,context.getResources().getString(R.string.user_name));
    }

    /**
     * Overrides getAlarmCode's fallback of 1.
     */
    public void setAlarmCode(int alarmCode) {
        editor.putInt(alarmCodeKey,alarmCode).commit();
    }

    public void setNotificationWaterSoundName(String notificationWaterSoundName) {
        editor.putString(notificationWaterSoundKey,notificationWaterSoundName).commit();
    }

    /**
     * Returns 0 when nothing is stored.
     */
    public int getMinimumInterstitialShowInSec() {
        return prefs.getInt(minimumInterstitialShowKey,0);
    }

    public void setAndroidHardUpdate(int androidHardUpdate) {
        editor.putInt(hardUpdateKey,androidHardUpdate).commit();
    }

    public void setTodayTipsTitle(String title) {
        editor.putString(todayTipsTitleKey,title).commit();
    }

    /**
     * Falls back to 10 when no snooze time has been saved.
     */
    public int getSnoozeTime() {
        return prefs.getInt(snoozeTimeKey,10);
    }

    public void setAndroidCurrentVersion(int currentVersion) {
        editor.putInt(currentVersionKey,currentVersion).commit();
    }

    /**
     * Stored verbatim; no date format is enforced.
     */
    public void setLastTipsDate(String currentDate) {
        editor.putString(lastTipsDateKey,currentDate).commit();
    }

    /**
     * Fallback is 2*60 = 120 seconds. The default keyword JSON lists "345600" for this keyword,
     * but this getter does not consult it.
     */
    public int getMinimumNativeShowInSec() {
        return prefs.getInt(minimumNativeShowKey,2*60);
    }

    public void setAndroidSkipVersion(int skip_version) {
        editor.putInt(skipVersionKey,skip_version).commit();
    }

    /**
     * Replaces the built-in tips JSON returned by getTips.
     */
    public void setTips(String tips) {
        editor.putString(tipsKey,tips).commit();
    }

    /**
     * The fallback has the same shape as getTips: a Tips array of five Title/Details objects, with
     * the text written as Unicode escape sequences.
     */
    public String getTipsHindi() {
        return prefs.getString(tipsHindiKey,"{ \"Tips\" : [ {\"Title\" : \"\u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u092c\u0940\u092e\u093e\u0930\u0940\" , \"Details\" : \"\u091c\u093e\u0917\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0938\u0941\u092c\u0939 \u0938\u0941\u092c\u0939 \u0926\u094b \u0917\u093f\u0932\u093e\u0938 \u0917\u0930\u094d\u092e \u092a\u093e\u0928\u0940 \u092a\u0940\u090f\u0902\u0964\" } , { \"Title\" : \"\u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u092c\u0940\u092e\u093e\u0930\u0940\" , \"Details\" : \"9:00 \u092c\u091c\u0947 \u0924\u0915 \u0928\u093e\u0936\u094d\u0924\u093e \u0932\u0947\u0902, \u0928\u093e\u0936\u094d\u0924\u0947 \u0938\u0947 40 \u092e\u093f\u0928\u091f \u092a\u0939\u0932\u0947 \u0914\u0930 \u0928\u093e\u0936\u094d\u0924\u0947 \u0915\u0947 1.5 \u0918\u0902\u091f\u0947 \u092c\u093e\u0926 \u092a\u093e\u0928\u0940 \u092a\u0940\u090f\u0902\u0964\" } , { \"Title\" : \"\u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u092c\u0940\u092e\u093e\u0930\u0940\" , \"Details\" : \"\u0938\u0941\u092c\u0939 \u092e\u0947\u0902 \u092a\u093e\u0928\u0940 \u0915\u0947 \u0938\u093e\u0925 \u0925\u094b\u0921\u093c\u093e \u0938\u093e \u091a\u0942\u0928\u093e \u0932\u0947\u0902\u0964 (\u0905\u0917\u0930 \u0906\u092a \u092a\u0925\u0930\u0940 \u0915\u0947 \u0930\u094b\u0917\u0940 \u0939\u0948\u0902 \u0924\u094b \u092e\u0924 \u0932\u0947\u0902)\u0964\" } , { \"Title\" : \"\u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u092c\u0940\u092e\u093e\u0930\u0940\" , \"Details\" : \" \u0938\u0942\u0930\u094d\u092f\u093e\u0938\u094d\u0924 \u0924\u0915 \u0930\u093e\u0924 \u0915\u093e \u0916\u093e\u0928\u093e \u0932\u0947\u0902 \u0914\u0930 \u0930\u093e\u0924 \u0915\u0947 \u0916\u093e\u0928\u0947 \u0915\u0947 1.5 \u0918\u0902\u091f\u0947 \u092c\u093e\u0926 \u092a\u093e\u0928\u0940 \u092a\u0940\u090f\u0902\u0964\" } , { \"Title\" : \"\u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0914\u0930 \u092c\u0940\u092e\u093e\u0930\u0940\" , \"Details\" : \"15-20 \u092e\u093f\u0928\u091f \u0915\u0947 \u0932\u093f\u090f \u0930\u093e\u0924 \u0915\u0947 \u0916\u093e\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0935\u091c\u094d\u0930\u0938\u0928\u093e \u092e\u0947\u0902 \u092c\u0948\u0920\u0947\u0902\u0964\" } ] }");
    }

    /**
     * Overrides getAdsInterstitialShowInterval's 60-second fallback.
     */
    public void setAdsInterstitialShowInterval(int interval) {
        editor.putInt(adsInterstitialIntervalKey,interval).commit();
    }

    /**
     * Stored as text; getGoogleFilterCountry returns "" before this runs.
     */
    public void setGoogleFilterCountry(String googleFilterCountry) {
        editor.putString(googleFilterCountryKey,googleFilterCountry).commit();
    }

    /**
     * An empty string means no meal sound name has been saved.
     */
    public String getNotificationMealSoundName() {
        return prefs.getString(notificationMealSoundKey,"");
    }

    /**
     * Overrides getBlockAdsTime's 7200-second fallback.
     */
    public void setBlockAdsTime(int blockAdsTime) {
        editor.putInt(blockAdsTimeKey,blockAdsTime).commit();
    }

    public void setFbFilterCountry(String fbFilterCountry) {
        editor.putString(fbFilterCountryKey,fbFilterCountry).commit();
    }

    /**
     * An empty string means no water sound name has been saved.
     */
    public String getNotificationWaterSoundName() {
        return prefs.getString(notificationWaterSoundKey,"");
    }

    /**
     * Overrides getRateCompulsoryTime's 86400-second fallback.
     */
    public void setRateCompulsoryTime(int rateCompulsoryTime) {
        editor.putInt(rateCompulsoryTimeKey,rateCompulsoryTime).commit();
    }

    public void setUserContinent(String continent) {
        editor.putString(userContinentKey,continent).commit();
    }

    /**
     * Returns an empty string until setTodayTipsTitle runs.
     */
    public String getTodayTipsTitle() {
        return prefs.getString(todayTipsTitleKey,"");
    }

    /**
     * Overrides getInterSkipLoadSec's 604800-second fallback.
     */
    public void setInterSkipLoadSec(int interSkipLoadSec) {
        editor.putInt(interSkipLoadKey, interSkipLoadSec).commit();
    }

    /**
     * Overrides the time_to_meal_hi resource fallback.
     */
    public void setMessageMealHindi(String messageMealHindi) {
        editor.putString(messageMealHindiKey,messageMealHindi).commit();
    }

    public int getLastTipsCount() {
        return prefs.getInt(lastTipsCountKey,0);
    }

    /**
     * Overrides getInterCloseSkipPopUp's fallback of 0.
     */
    public void setInterCloseSkipPopUp(int interCloseSkipPopUp) {
        editor.putInt(interCloseSkipPopUpKey, interCloseSkipPopUp).commit();
    }

    /**
     * Overrides the time_to_water_hi resource fallback.
     */
    public void setMessageWaterHindi(String messageWaterHindi) {
        editor.putString(messageWaterHindiKey,messageWaterHindi).commit();
    }

    /**
     * Defaults to 0 when the key is absent.
     */
    public int getTodayTipsCount() {
        return prefs.getInt(todayTipsCountKey,0);
    }

    /**
     * Stored as an int flag; getAdsDisable returns 0 before this runs.
     */
    public void setAdsDisable(int adsDisable) {
        editor.putInt(adsDisableKey,adsDisable).commit();
    }

    public void setUserCountry(String userCountry) {
        editor.putString(userCountryKey,userCountry).commit();
    }

    /**
     * The fallback is a JSON object with a Tips array of five entries. Each entry has a Title and
     * a Details string, and every title is "Health And Sickness".
     */
    public String getTips() {
        return prefs.getString(tipsKey,"{ \"Tips\" : [ {\"Title\" : \"Health And Sickness\" , \"Details\" : \"Drink two glass of warm water at early morning after wake up.\" } , { \"Title\" : \"Health And Sickness\" , \"Details\" : \"Take breakfast till 9:00 AM, drink water 40 minutes before breakfast and 1.5 hours after breakfast.\" } , { \"Title\" : \"Health And Sickness\" , \"Details\" : \"Take a small bit of lime with water in morning.(Don't take if you are patient of kidney stone).\" } , { \"Title\" : \"Health And Sickness\" , \"Details\" : \"Take dinner till sunset and drink water after 1.5 hours of dinner.\" } , { \"Title\" : \"Health And Sickness\" , \"Details\" : \"Sit in Vajrasana after dinner for 15-20 minute.\" } ] }");
    }

    public void setUserCountryCode(String userCountryCode) {
        editor.putString(userCountryCodeKey,userCountryCode).commit();
    }

    /**
     * An empty string means no filter has been saved.
     */
    public String getGoogleFilterCountry() {
        return prefs.getString(googleFilterCountryKey,"");
    }

    /**
     * Overrides getLanguage's "en" fallback.
     */
    public void setLanguage(String language) {
        editor.putString(languageKey,language).commit();
    }

    /**
     * An empty string means no filter has been saved.
     */
    public String getFbFilterCountry() {
        return prefs.getString(fbFilterCountryKey,"");
    }

    /**
     * Overrides getTodayTips's "No Tips" fallback.
     */
    public void setTodayTips(String todayTips) {
        editor.putString(todayTipsKey,todayTips).commit();
    }

    /**
     * Fallback is 24*60*60 = 86400 seconds, while the default keyword JSON lists "1728000" for
     * KMinimumAdBlockInSeconds.
     */
    public int getMinimumAdBlockInSeconds(){
        return prefs.getInt(minimumAdBlockKey,24*60*60);
    }

    /**
     * Overrides the defult_uri resource fallback of getToneAlert.
     */
    public void setToneAlert(String alertTone) {
        editor.putString(toneAlertKey,alertTone).commit();
    }

    /**
     * Returns an empty string until setUserContinent runs.
     */
    public String getUserContinent() {
        return prefs.getString(userContinentKey,"");
    }

    /**
     * Overrides getMessageAlert's built-in text.
     */
    public void setMessageAlert(String alertMessage) {
        editor.putString(messageAlertKey,alertMessage).commit();
    }

    /**
     * The fallback comes from the time_to_meal_hi resource and is read on every call.
     */
    public String getMessageMealHindi() {
        return prefs.getString(messageMealHindiKey,context.getString(R.string.time_to_meal_hi));
    }

    /**
     * Overrides the time_to_meal_en resource fallback.
     */
    public void setMessageMeal(String messageMeal) {
        editor.putString(messageMealKey,messageMeal).commit();
    }

    /**
     * The fallback comes from the time_to_water_hi resource and is read on every call.
     */
    public String getMessageWaterHindi() {
        return prefs.getString(messageWaterHindiKey,context.getString(R.string.time_to_water_hi));
    }

    /**
     * Overrides the time_to_water_en resource fallback.
     */
    public void setMessageWater(String messageWater) {
        editor.putString(messageWaterKey,messageWater).commit();
    }
}
