/*
 * Holds one selectable contact's profile fields and derives a one-letter index key from the user
 * name, caching that letter. setUserName stamps lastModifyTimestamp, and getInitialLetter()
 * compares that stamp with the time of its own last computation before running the nested
 * GetInitialLetter rules again. isSelected is a separate flag for selection state and is never
 * read by the letter logic.
 */
package com.sytavel.chat.bean.requestparameter;

import android.text.TextUtils;

import com.hyphenate.easeui.utils.HanziToPinyin;

public class Member {
    private int sex;
    private String userIcon,userName,phone,organId,organLongName, workNumber,userId,pids;
    private int userType;
    private int type;
    private long lastModifyTimestamp;
    /**
     * Cached result of getInitialLetter(); stays null until a non-empty userName has been
     * processed.
     */
    private String initialLetter;
    /**
     * Time of the last getInitialLetter() run, compared with lastModifyTimestamp to decide whether
     * initialLetter is stale.
     */
    private long modifyInitialLetterTimestamp;
    private boolean isSelected = false;

    public String getPids() {
        return pids;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOrganLongName() {
        return organLongName;
    }

    public void setOrganLongName(String organLongName) {
        this.organLongName = organLongName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Stamping the change time makes any cached initial letter stale, so the next
        // getInitialLetter() call recomputes it.
        this.lastModifyTimestamp = System.currentTimeMillis();
        setLastModifyTimestamp(lastModifyTimestamp);
    }

    public long getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public void setLastModifyTimestamp(long modifyNicknameTimestamp) {
        this.lastModifyTimestamp = modifyNicknameTimestamp;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * An inner (non-static) class, so it can only be created through a Member instance; its sole
     * state is the "#" fallback.
     */
    public class GetInitialLetter {
        private String defaultLetter = "#";

        public String getLetter(String nickname) {
            if (TextUtils.isEmpty(nickname))
                return defaultLetter;
            // A leading digit short-circuits before any pinyin conversion, so "8ball" yields "#".
            char firstChar = nickname.toLowerCase().charAt(0);
            if (Character.isDigit(firstChar))
                return defaultLetter;
            String pinyin = HanziToPinyin.getPinyin(nickname);
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character of the pinyin is kept and upper-cased; anything outside
                // A–Z, such as punctuation, falls back to "#".
                String letter = pinyin.substring(0, 1).toUpperCase();
                char head = letter.charAt(0);
                if (head < 'A' || head > 'Z')
                    return defaultLetter;
                return letter;
            } else
                return defaultLetter;
        }
    }

    /**
     * Builds a fresh GetInitialLetter on every call and neither reads nor updates the cached
     * letter or its timestamp.
     */
    public String getInitialLetter(String nickname) {
        GetInitialLetter getInitialLetter = new GetInitialLetter();
        return getInitialLetter.getLetter(nickname);
    }

    /**
     * The cached letter is reused only while lastModifyTimestamp < modifyInitialLetterTimestamp.
     * Setting a new user name stamps a time no earlier, so the next call recomputes the letter.
     */
    public String getInitialLetter() {
        if (initialLetter != null && lastModifyTimestamp < modifyInitialLetterTimestamp)
            return initialLetter;
        // An empty name leaves initialLetter as it was, possibly null. A null letter fails the
        // cache check at the top, so the next call computes again.
        if (!TextUtils.isEmpty(this.userName)) {
            initialLetter = getInitialLetter(userName);
        }
        // The time is stamped even when nothing was computed.
        this.modifyInitialLetterTimestamp = System.currentTimeMillis();
        return this.initialLetter;
    }
}
