/*
 * Static front for the user's stored profile, selection and draft values. Nearly every getter and
 * setter forwards to the single SysSharePres instance, which reads or commits one
 * SharedPreferences key per call. Getters always read from preferences, so a value set here is
 * seen everywhere at once and survives restarts. Six setters (login flag, user id, person id,
 * token, history token, name) also copy the value into a matching public static field. clearMust
 * and clearExit reset two different groups of keys by calling the setters in turn.
 */
package com.sytavel.ums.session;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Desc    管理用户信息的类
 * Modifires 通过SysSharePres类 对SP进行统一管理
 */
public class Session {
    public static String domain_id;

    private static long save_step;
    private static String save_data;
    private static long save_yes_step;
    private static String save_yes_data;
    private static String is_close_push;

    //记录用户第一次安装app
    public static boolean user_first_install;
    //记录用户登陆信息
    public static boolean user_islogin;
    /**
     * Copied by setUserId, but getUserId still reads preferences, so the two agree only after that
     * setter has run.
     */
    public static String user_id;
    public static String person_id;
    //用户token
    public static String user_token;
    //用户先前的token
    public static String user_his_token;
    //用户头像
    public static String user_head;
    //用户姓名
    public static String user_name;
    //用户签名
    public static String user_sign;
    //用户手机号码
    public static String user_phone;
    //用户性别  1 男  0 女
    public static String user_sex;
    //用户所在省份
    public static String user_province;
    //用户所在城市
    public static String user_city;
    //用户所在区
    public static String user_district;
    //记录用户登陆信息结束

    private static Set<String> mSaveDepts = new HashSet<>();
    //记录用户选择的项目名称和项目ID
    private static String save_project_name;
    private static String save_project_id;

    public static boolean is_one_plat;
    public static String app_version;

    /**
     * Returns an empty string when no version has been stored, and again after clearMust.
     */
    public static String getAppVersion(){
        return SysSharePres.getInstance().getAppVersion();
    }

    public static void setAppVersion(String lapp_version){
        SysSharePres.getInstance().setAppVersion(lapp_version);
    }

    /**
     * Reads true until something stores false, so a fresh install reports true.
     */
    public static boolean getUserFirstInstall() {
        return SysSharePres.getInstance().getUserFirstInstall();
    }
    public static boolean getSaveChecke() {
        return SysSharePres.getInstance().getSaveCheck();
    }
    /**
     * Returns the result of the preferences commit, which is true only when the write reached
     * storage.
     */
    public static boolean setSaveChecke(boolean is_save_chek) {
        return SysSharePres.getInstance().setSaveCheck(is_save_chek);
    }

    public static void setUserFirstInstall(boolean first_install){
        SysSharePres.getInstance().setUserFirstInstall(first_install);
    }

    public static boolean getUserIsLogin() {
        return SysSharePres.getInstance().getUserIsLogin();
    }
    /**
     * Updates both the static user_islogin field and the stored flag. getUserIsLogin reads only
     * the stored flag, which defaults to false.
     */
    public static void setUserIsLogin(boolean lis_login) {
        user_islogin = lis_login;
        SysSharePres.getInstance().setUserIsLogin(lis_login);
    }
    /**
     * Returns an empty string when no id is stored, for example after clearExit.
     */
    public static String getUserId() {
        return SysSharePres.getInstance().getUserId();
    }

    public static void setUserId(String luser_id) {
        user_id = luser_id;
        SysSharePres.getInstance().setUserId(luser_id);
    }

    public static String getPersonId() {
        return SysSharePres.getInstance().getPersonId();
    }

    public static void setPersonId(String lPerson_id) {
        person_id = lPerson_id;
        SysSharePres.getInstance().setPersonId(lPerson_id);
    }

    /**
     * Reads the stored "token" key and returns an empty string when it is absent.
     */
    public static String getUserToken() {
        return SysSharePres.getInstance().getUserToken();
    }
    /**
     * Keeps user_token and the stored token in step. Neither reset method calls this, so the token
     * outlives clearExit.
     */
    public static void setUserToken(String luser_token) {
        user_token = luser_token;
        SysSharePres.getInstance().setUserToken(luser_token);
    }
    public static String getUserHisToken() {
        return SysSharePres.getInstance().getUserHisToken();
    }
    /**
     * Cleared to an empty string by clearMust.
     */
    public static void setUserHisToken(String luser_his_token) {
        user_his_token = luser_his_token;
        SysSharePres.getInstance().setUserHisToken(luser_his_token);
    }
    public static String getUserHead() {
        return SysSharePres.getInstance().getUserHead();
    }
    public static void setUserHead(String luser_head) {
        SysSharePres.getInstance().setUserHead(luser_head);
    }
    public static String getUserDomainId() {
        return SysSharePres.getInstance().getUserDomainId();
    }
    public static void setUserDomainId(String ldomain_id) {
        SysSharePres.getInstance().setUserDomainId(ldomain_id);
    }
    public static String getUserName() {
        return SysSharePres.getInstance().getUserName();
    }
    /**
     * Also sets user_name, so clearExit leaves that field empty as well.
     */
    public static void setUserName(String luser_name) {
        user_name = luser_name;
        SysSharePres.getInstance().setUserName(luser_name);
    }
    public static String getUserSign() {
        return SysSharePres.getInstance().getUserSign();
    }
    public static void setUserSign(String luser_sign) {
        SysSharePres.getInstance().setUserSign(luser_sign);
    }
    public static String getUserPhone() {
        return SysSharePres.getInstance().getUserPhone();
    }
    public static void setUserPhone(String luser_phone) {
        SysSharePres.getInstance().setUserPhone(luser_phone);
    }
    /**
     * Defaults to "1" when nothing is stored.
     */
    public static String getUserSex() {
        return SysSharePres.getInstance().getUserSex();
    }
    public static void setUserSex(String luser_sex) {
        SysSharePres.getInstance().setUserSex(luser_sex);
    }
    public static String getUserProvince() {
        return SysSharePres.getInstance().getUserProvince();
    }
    public static void setUserProvince(String luser_province) {
        SysSharePres.getInstance().setUserProvince(luser_province);
    }
    public static String getUserCity() {
        return SysSharePres.getInstance().getUserCity();
    }
    public static void setUserCity(String luser_city) {
        SysSharePres.getInstance().setUserCity(luser_city);
    }
    public static String getUserDistrict() {
        return SysSharePres.getInstance().getUserDistrict();
    }
    public static void setUserDistrict(String district) {
        SysSharePres.getInstance().setUserDistrict(district);
    }

    /**
     * Reads false until a value is stored.
     */
    public static boolean getIsOnePlat() {
        return SysSharePres.getInstance().getIsOnePlat();
    }
    public static void setIsOnePlat(boolean lis_one_plat) {
        SysSharePres.getInstance().setIsOnePlat(lis_one_plat);
    }
    public static String getDeptName() {
        return SysSharePres.getInstance().getDeptName();
    }
    public static void setDeptName(String lsave_dept_name) {
        SysSharePres.getInstance().setDeptName(lsave_dept_name);
    }
    public static String getDeptId() {
        return SysSharePres.getInstance().getDeptId();
    }
    public static void setDeptId(String lsave_dept_id) {
        SysSharePres.getInstance().setDeptId(lsave_dept_id);
    }

    /**
     * Stored under its own key, which neither reset method clears.
     */
    public static void setFqr(String fqr) {
        SysSharePres.getInstance().setFqr(fqr);
    }

    public static String getFqr() {
        return SysSharePres.getInstance().getFqr();
    }

    public static String getDtId() {
        return SysSharePres.getInstance().getDtId();
    }
    public static void setDtId(String lsave_dt_id) {
        SysSharePres.getInstance().setDtId(lsave_dt_id);
    }
    /**
     * Returns null when no set has ever been stored. After clearExit it returns an empty set
     * instead, so callers must handle both cases.
     */
    public static Set<String> getDeptsId() {
        return SysSharePres.getInstance().getDeptsId();
    }
    /**
     * Stores the whole set under one key, replacing any earlier set rather than merging with it.
     */
    public static void setDeptsId(Set<String> lsave_dept_pid) {
        SysSharePres.getInstance().setDeptsId(lsave_dept_pid);
    }
    public static String getProjectName() {
        return SysSharePres.getInstance().getProjectName();
    }
    public static void setProjectName(String lsave_project_name) {
        SysSharePres.getInstance().setProjectName(lsave_project_name);
    }
    public static String getProjectId() {
        return SysSharePres.getInstance().getProjectId();
    }
    public static void setProjectId(String lsave_project_id) {
        SysSharePres.getInstance().setProjectId(lsave_project_id);
    }

    /**
     * Uses the same key that SysSharePres.setParkId writes, so whichever setter ran last decides
     * the value.
     */
    public static String getPkId() {
        return SysSharePres.getInstance().getPkId();
    }

    /**
     * Returns an empty string until setFromFlag stores a value.
     */
    public static String getFromFlag() {
        return SysSharePres.getInstance().getFromFlag();
    }

    public static void setPkId(String lsave_pk_id) {
        SysSharePres.getInstance().setPkId(lsave_pk_id);
    }

    public static void setFromFlag(String flag) {
        SysSharePres.getInstance().setFromFlag(flag);
    }

    /**
     * Kept apart from the selected project; clearMust and clearExit reset only the selected
     * project.
     */
    public static String getSearchProjectName() {
        return SysSharePres.getInstance().getSearchProjectName();
    }
    public static void setSearchProjectName(String lsave_project_name) {
        SysSharePres.getInstance().setSearchProjectName(lsave_project_name);
    }
    public static String getSearchProjectId() {
        return SysSharePres.getInstance().getSearchProjectId();
    }
    public static void setSearchProjectId(String lsave_project_id) {
        SysSharePres.getInstance().setSearchProjectId(lsave_project_id);
    }
    /**
     * Returns 0 when no step has been stored.
     */
    public static long getSaveStep() {
        return SysSharePres.getInstance().getSaveStep();
    }
    public static void setSaveStep(long save_step) {
        SysSharePres.getInstance().setSaveStep(save_step);
    }
    /**
     * Returns an empty string when absent. Neither reset method clears this value or its step.
     */
    public static String getSaveData() {
        return SysSharePres.getInstance().getSaveData();
    }
    public static void setSaveData(String save_data) {
        SysSharePres.getInstance().setSaveData(save_data);
    }
    /**
     * Same defaults as the step and data pair above, 0 and an empty string, but under separate
     * keys.
     */
    public static long getSaveYesStep() {
        return SysSharePres.getInstance().getSaveYesStep();
    }
    public static void setSaveYesStep(long save_yes_step) {
        SysSharePres.getInstance().setSaveYesStep(save_yes_step);
    }
    public static String getSaveYesData() {
        return SysSharePres.getInstance().getSaveYesData();
    }
    public static void setSaveYesData(String save_yes_data) {
        SysSharePres.getInstance().setSaveYesData(save_yes_data);
    }

    /**
     * Reads true until setIsClosePush stores a value.
     */
    public static boolean isClosePush() {
        return SysSharePres.getInstance().isClosePush();
    }
    public static void setIsClosePush(boolean is_close_push) {
         SysSharePres.getInstance().setIsClosePush(is_close_push);
    }
    //清除未持久化保存的用户信息
    public static void clearMust() {
        // Resets the install flag, app version, project selection, history token and dept id and
        // name. Login state, profile and token keep their stored values. Each setter commits on
        // its own, one key at a time, in this order.
        setUserFirstInstall(false);
        setAppVersion("");

        setProjectName("");
        setProjectId("");
        setUserHisToken("");

        setDeptId("");
        setDeptName("");

        Log.e("devtag: ", "getUserSex" + Session.getUserSex()+"--");
    }
    //退出登陆后 清除用户信息
    public static void clearExit() {
        // Clears the login flag, profile fields, and project and dept selection; the static
        // user_islogin, user_id and user_name fields are updated too. Token, person id, domain id,
        // dt id and the search project keep their stored values.
        setUserIsLogin(false);
        setUserId("");
        setUserHead("");
        setUserName("");
        setUserSign("");
        setUserPhone("");
        // Writes "1" rather than an empty string, matching the default getUserSex returns when the
        // key is absent.
        setUserSex("1");
        setUserProvince("");
        setUserCity("");
        setUserDistrict("");

        setProjectId("");
        setProjectName("");

        setDeptId("");
        setDeptName("");
        // mSaveDepts is never filled in this class, so this stores an empty set, and getDeptsId
        // then returns an empty set rather than null.
        setDeptsId(mSaveDepts);
    }

    /**
     * All members are static, so instances carry no state of their own.
     */
    public Session() {

    }
}
