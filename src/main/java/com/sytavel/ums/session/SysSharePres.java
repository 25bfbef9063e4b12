/*
 * Keeps user, selection and draft values in one private SharedPreferences file named by PRES_NAME,
 * with one constant key per value. One lazily created instance owns the preferences handle. Every
 * setter opens a fresh editor and calls commit, which writes to disk synchronously on the calling
 * thread before returning. Getters return a fixed default when a key is absent; for the string set
 * that default is null. MyApplication's context must exist before the first getInstance call,
 * because the handle is fetched while the instance is built.
 */
package com.sytavel.ums.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytavel.MyApplication;

import java.util.Set;

public class SysSharePres {
    /**
     * Name of the private preferences file. Changing it makes every value fall back to its
     * default.
     */
    private static final String PRES_NAME = "user_count";

    /**
     * Read with a default of true, so the flag stays true until something stores false.
     */
    private static final String USER_FIRST_INSTALL = "user_first_install";
    //记录用户登陆信息
    private static final String USER_ID = "userid";
    private static final String PERSON_ID = "person_id";
    private static final String USER_TOKEN = "token";
    private static final String USER_HIS_TOKEN = "user_his_token";
    private static final String USER_LOGIN = "isLogin";
    private static final String USER_HEAD = "usericon";
    private static final String DOMAIN_ID = "DOMAIN_ID";
    private static final String USER_NAME = "username";
    private static final String USER_SIGN = "user_sign";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_SEX = "user_sex";
    private static final String USER_PROVINCE = "user_province";
    private static final String USER_CITY = "user_city";
    private static final String USER_DISTRICT = "user_district";
    //记录用户登陆信息结束

    private static final String SAVE_PROJECT_NAME = "save_project_name";
    private static final String SAVE_PROJECT_ID = "save_project_id";
    private static final String SAVE_PK_ID = "save_pk_id";
    private static final String FROM_FLAG = "from_flag";

    /**
     * The only public key constant, so other classes can refer to the app version key by name.
     */
    public static final String APP_VERSION = "app_version";
    private static final String IS_ONE_PLAT = "is_one_plat";
    private static final String IS_CLOSE_PUSH = "is_close_push";

    /**
     * Key for a string set rather than a single string; it is read and written only with the
     * StringSet calls.
     */
    private static final String SAVE_DEPT_PID = "save_dept_pid";

    private static final String SAVE_DT_ID = "save_dt_id";
    private static final String SAVE_SEARCH_PROJECT_NAME = "save_search_project_name";
    private static final String SAVE_SEARCH_PROJECT_ID = "save_search_project_id";
    private static final String SAVE_STEP = "save_step";
    /**
     * SAVE_DATA and SAVE_YES_DATA hold strings that pair with the two long step keys. The strings
     * default to empty and the steps to 0.
     */
    private static final String SAVE_DATA = "save_data";
    private static final String SAVE_YES_STEP = "save_yes_step";
    private static final String SAVE_YES_DATA = "save_yes_data";
    //记录是否保存
    private static final String IS_SAVE_CHECK = "is__save_check";
    //记录用户提交取证 保存发起人
    private static final String SAVE_DEPT_NAME = "save_dept_name";
    private static final String SAVE_DEPT_ID = "save_dept_id";
    /**
     * Written only by setFqr; neither Session reset method touches it.
     */
    private static final String SAVE_FQR = "save_fqr";
    /**
     * Fetched once, when the single instance is built. MyApplication.getgAppContext() must return
     * a context by then.
     */
    private SharedPreferences mSharePres = MyApplication.getgAppContext().getSharedPreferences(PRES_NAME, Context.MODE_PRIVATE);

    /**
     * Holder class. The JVM initialises INSTANCE on first access through getInstance, and class
     * initialisation runs once under the JVM's lock, so concurrent first calls still get one
     * instance.
     */
    private static class SysSharePresHolder {
        final static SysSharePres INSTANCE = new SysSharePres();
    }

    public static SysSharePres getInstance() {
        return SysSharePresHolder.INSTANCE;
    }

    public String getAppVersion() {
        return mSharePres.getString(APP_VERSION, "");

    }

    public void setAppVersion(String lapp_version) {
        // commit writes synchronously, and its boolean result is dropped here, as in every setter
        // except setSaveCheck.
        mSharePres.edit().putString(APP_VERSION, lapp_version).commit();
    }

    public void setUserFirstInstall(boolean first_install) {
        mSharePres.edit().putBoolean(USER_FIRST_INSTALL, first_install).commit();
    }

    public boolean getUserFirstInstall() {
        // This true default is what marks a fresh install; Session.clearMust stores false.
        return mSharePres.getBoolean(USER_FIRST_INSTALL, true);
    }

    public String getUserId() {
        return mSharePres.getString(USER_ID, "");
    }

    public void setUserId(String luser_id) {
        mSharePres.edit().putString(USER_ID, luser_id).commit();
    }

    public String getPersonId() {
        return mSharePres.getString(PERSON_ID, "");
    }

    public void setPersonId(String lPerson_id) {
        mSharePres.edit().putString(PERSON_ID, lPerson_id).commit();
    }

    public String getUserToken() {
        return mSharePres.getString(USER_TOKEN, "");
    }

    public void setUserToken(String luser_token) {
        // The editor treats a null value as removing the key, so getUserToken then returns the
        // empty default.
        mSharePres.edit().putString(USER_TOKEN, luser_token).commit();
    }

    public String getUserHisToken() {
        return mSharePres.getString(USER_HIS_TOKEN, "");
    }

    public void setUserHisToken(String luser_his_token) {
        mSharePres.edit().putString(USER_HIS_TOKEN, luser_his_token).commit();
    }

    public void setUserIsLogin(boolean user_login) {
        // Login flag; its getter defaults to false when the key has never been stored.
        mSharePres.edit().putBoolean(USER_LOGIN, user_login).commit();
    }

    public boolean getUserIsLogin() {
        return mSharePres.getBoolean(USER_LOGIN, false);
    }

    public String getUserHead() {
        return mSharePres.getString(USER_HEAD, "");
    }

    public void setUserHead(String luser_head) {
        mSharePres.edit().putString(USER_HEAD, luser_head).commit();
    }

    public String getUserDomainId() {
        return mSharePres.getString(DOMAIN_ID, "");
    }

    public void setUserDomainId(String ldomain_id) {
        mSharePres.edit().putString(DOMAIN_ID, ldomain_id).commit();
    }

    public String getUserName() {
        return mSharePres.getString(USER_NAME, "");
    }

    public void setUserName(String luser_name) {
        mSharePres.edit().putString(USER_NAME, luser_name).commit();
    }

    public String getUserSign() {
        return mSharePres.getString(USER_SIGN, "");
    }

    public void setUserSign(String luser_sign) {
        mSharePres.edit().putString(USER_SIGN, luser_sign).commit();
    }

    public String getUserPhone() {
        return mSharePres.getString(USER_PHONE, "");
    }

    public void setUserPhone(String luser_phone) {
        mSharePres.edit().putString(USER_PHONE, luser_phone).commit();
    }

    public String getUserSex() {
        // Defaults to "1" when absent, not to an empty string like the other profile fields.
        return mSharePres.getString(USER_SEX, "1");
    }

    public void setUserSex(String luser_sex) {
        mSharePres.edit().putString(USER_SEX, luser_sex).commit();
    }

    public boolean setSaveCheck(boolean is_save_chek) {
        // Returns commit's result: true when the value was written to storage, false if the write
        // failed.
        return mSharePres.edit().putBoolean(IS_SAVE_CHECK, is_save_chek).commit();
    }

    public boolean getSaveCheck() {
        return mSharePres.getBoolean(IS_SAVE_CHECK, false);
    }

    public String getUserProvince() {
        return mSharePres.getString(USER_PROVINCE, "");
    }

    public void setUserProvince(String luser_province) {
        mSharePres.edit().putString(USER_PROVINCE, luser_province).commit();
    }

    public String getUserCity() {
        return mSharePres.getString(USER_CITY, "");
    }

    public void setUserCity(String luser_city) {
        mSharePres.edit().putString(USER_CITY, luser_city).commit();
    }

    public String getUserDistrict() {
        return mSharePres.getString(USER_DISTRICT, "");
    }

    public void setUserDistrict(String district) {
        mSharePres.edit().putString(USER_DISTRICT, district).commit();
    }

    public boolean getIsOnePlat() {
        return mSharePres.getBoolean(IS_ONE_PLAT, false);
    }

    public void setIsOnePlat(boolean lis_one_plat) {
        mSharePres.edit().putBoolean(IS_ONE_PLAT, lis_one_plat).commit();
    }

    public String getDeptName() {
        return mSharePres.getString(SAVE_DEPT_NAME, "");
    }

    public void setDeptName(String lsave_dept_name) {
        mSharePres.edit().putString(SAVE_DEPT_NAME, lsave_dept_name).commit();
    }

    public String getDeptId() {
        return mSharePres.getString(SAVE_DEPT_ID, "");
    }

    public void setDeptId(String lsave_dept_id) {
        mSharePres.edit().putString(SAVE_DEPT_ID, lsave_dept_id).commit();
    }

    public void setFqr(String fqr) {
        mSharePres.edit().putString(SAVE_FQR, fqr).commit();
    }

    public String getFqr() {
        return mSharePres.getString(SAVE_FQR, "");
    }

    public String getDtId() {
        return mSharePres.getString(SAVE_DT_ID, "");
    }

    public void setDtId(String lsave_dt_id) {
        mSharePres.edit().putString(SAVE_DT_ID, lsave_dt_id).commit();
    }

    public String getProjectName() {
        return mSharePres.getString(SAVE_PROJECT_NAME, "");
    }

    public void setProjectName(String lsave_project_name) {
        mSharePres.edit().putString(SAVE_PROJECT_NAME, lsave_project_name).commit();
    }

    public String getProjectId() {
        return mSharePres.getString(SAVE_PROJECT_ID, "");
    }

    public void setProjectId(String lsave_project_id) {
        mSharePres.edit().putString(SAVE_PROJECT_ID, lsave_project_id).commit();
    }

    public String getPkId() {
        return mSharePres.getString(SAVE_PK_ID, "");
    }

    public void setParkId(String lsave_park_id) {
        // Writes the same SAVE_PK_ID key as setPkId, so getPkId returns whichever of the two ran
        // last.
        mSharePres.edit().putString(SAVE_PK_ID, lsave_park_id).commit();
    }

    public void setPkId(String lsave_pk_id) {
        mSharePres.edit().putString(SAVE_PK_ID, lsave_pk_id).commit();
    }

    public String getFromFlag() {
        return mSharePres.getString(FROM_FLAG, "");
    }

    public void setFromFlag(String flag) {
        // Any string is accepted; the flag's value is not checked.
        mSharePres.edit().putString(FROM_FLAG, flag).commit();
    }

    public String getSearchProjectName() {
        return mSharePres.getString(SAVE_SEARCH_PROJECT_NAME, "");
    }

    public void setSearchProjectName(String lsave_project_name) {
        mSharePres.edit().putString(SAVE_SEARCH_PROJECT_NAME, lsave_project_name).commit();
    }

    public String getSearchProjectId() {
        return mSharePres.getString(SAVE_SEARCH_PROJECT_ID, "");
    }

    public void setSearchProjectId(String lsave_project_id) {
        mSharePres.edit().putString(SAVE_SEARCH_PROJECT_ID, lsave_project_id).commit();
    }

    public Set<String> getDeptsId() {
        // Returns null, not an empty set, when the key is absent. The returned set should not be
        // modified, since SharedPreferences may hand back its own stored instance.
        return mSharePres.getStringSet(SAVE_DEPT_PID, null);
    }

    public void setDeptsId(Set<String> mDepts) {
        // Replaces the whole stored set under one key; the set passed in becomes the new value.
        mSharePres.edit().putStringSet(SAVE_DEPT_PID, mDepts).commit();
    }

    public long getSaveStep() {
        // Returns 0 when absent.
        return mSharePres.getLong(SAVE_STEP, 0);
    }

    public void setSaveStep(long save_step) {
        mSharePres.edit().putLong(SAVE_STEP, save_step).commit();
    }

    public String getSaveData() {
        return mSharePres.getString(SAVE_DATA, "");
    }

    public void setSaveData(String save_data) {
        mSharePres.edit().putString(SAVE_DATA, save_data).commit();
    }

    public long getSaveYesStep() {
        // Same 0 default as SAVE_STEP, but under a separate key.
        return mSharePres.getLong(SAVE_YES_STEP, 0);
    }

    public void setSaveYesStep(long save_yes_step) {
        mSharePres.edit().putLong(SAVE_YES_STEP, save_yes_step).commit();
    }

    public String getSaveYesData() {
        return mSharePres.getString(SAVE_YES_DATA, "");
    }

    public void setSaveYesData(String save_yes_data) {
        mSharePres.edit().putString(SAVE_YES_DATA, save_yes_data).commit();
    }

    public boolean isClosePush() {
        // Defaults to true when absent, like the first-install flag and unlike the other boolean
        // flags.
        return mSharePres.getBoolean(IS_CLOSE_PUSH, true);
    }

    public void setIsClosePush(boolean is_close_push) {
        mSharePres.edit().putBoolean(IS_CLOSE_PUSH, is_close_push).commit();
    }

}
