/*
 * Holds a sign record result: a total and a list of per-day entries, each carrying its own list of
 * individual signs. DataBean also gives a flat view through size and getItem: position 0 is the
 * day string and each later position is one sign, so a list consumer can show a header row
 * followed by that day's signs. Every value, including counts, times and coordinates, is stored as
 * a String and passed through unchanged by plain getters and setters.
 */
package com.sytavel.bean;

import java.util.List;

public class SignRecordModel {
    /**
     * Kept as a String, so any arithmetic on it needs a parse by the caller; null until set.
     */
    private String totalSignTimes;
    /**
     * One entry per day; getData returns this same list, so changes made through it show here too.
     */
    private List<DataBean> data;
    public String getTotalSignTimes() {
        return totalSignTimes;
    }
    public void setTotalSignTimes(String totalSignTimes) {
        this.totalSignTimes = totalSignTimes;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One day's record: summary fields, the raw signs of that day, and the header-plus-rows view
     * read by size and getItem.
     */
    public static class DataBean {

        private String id;
        private String personId;
        private String signDay;
        private String firstSignTime;
        private String lastSignTime;
        private String signRecord;
        private String signState;
        private String signCount;
        private String reportCount;
        private String planState;
        /**
         * Must be set before size is called or getItem is asked for any position above 0, since
         * both read it without a null check.
         */
        private List<SignsBean> signs;

        /**
         * Adds one slot for the day header at position 0; for example three signs give a size of
         * 4, and an empty list still gives 1.
         */
        public int size() {
            return signs.size() + 1;
        }

        /**
         * Returns a String for position 0 and a SignsBean for every other position, so the caller
         * has to check the type before casting.
         */
        public Object getItem(int position) {
            if (position == 0) {
                return signDay;
            } else {
                // Positions shift down by one to skip the header: position 2 reads signs index 1,
                // and position size() lands past the end and throws IndexOutOfBoundsException.
                return signs.get(position - 1);
            }
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getSignDay() {
            return signDay;
        }

        public void setSignDay(String signDay) {
            this.signDay = signDay;
        }

        public String getFirstSignTime() {
            return firstSignTime;
        }

        public void setFirstSignTime(String firstSignTime) {
            this.firstSignTime = firstSignTime;
        }

        public String getLastSignTime() {
            return lastSignTime;
        }

        public void setLastSignTime(String lastSignTime) {
            this.lastSignTime = lastSignTime;
        }

        public String getSignRecord() {
            return signRecord;
        }

        public void setSignRecord(String signRecord) {
            this.signRecord = signRecord;
        }

        public String getSignState() {
            return signState;
        }

        public void setSignState(String signState) {
            this.signState = signState;
        }

        public String getSignCount() {
            return signCount;
        }

        public void setSignCount(String signCount) {
            this.signCount = signCount;
        }

        public String getReportCount() {
            return reportCount;
        }

        public void setReportCount(String reportCount) {
            this.reportCount = reportCount;
        }

        public String getPlanState() {
            return planState;
        }

        public void setPlanState(String planState) {
            this.planState = planState;
        }

        /**
         * Hands out the held list itself, so edits to it change what size and getItem report.
         */
        public List<SignsBean> getSigns() {
            return signs;
        }

        public void setSigns(List<SignsBean> signs) {
            this.signs = signs;
        }

        /**
         * Debug text of all eleven fields; signs is rendered through the list's own toString,
         * which in turn calls SignsBean.toString for each entry.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", personId='" + personId + '\'' +
                    ", signDay='" + signDay + '\'' +
                    ", firstSignTime='" + firstSignTime + '\'' +
                    ", lastSignTime='" + lastSignTime + '\'' +
                    ", signRecord='" + signRecord + '\'' +
                    ", signState='" + signState + '\'' +
                    ", signCount='" + signCount + '\'' +
                    ", reportCount='" + reportCount + '\'' +
                    ", planState='" + planState + '\'' +
                    ", signs=" + signs +
                    '}';
        }

        /**
         * One sign event; its fourteen String fields keep their names as they stand, and each
         * getter and setter passes the value through untouched.
         */
        public static class SignsBean {

            private String domain_Id;
            /**
             * MAP_LNG and MAP_LAT are held as text, so a caller that needs numbers must parse them
             * and handle a null.
             */
            private String MAP_LNG;
            private String MAP_LAT;
            private String DESCRIPTION;
            private String PICTURE;
            private String SIGN_TIME;
            private String SIGN_USER_ID;
            private String ADDRESS;
            private String SIGN_TYPE;
            private String SIGN_STATU;
            private String EQUIPMENT_ID;
            private String DEVICE_CODE;
            private String DEVICE_MODEL;
            private String ID;

            public String getDomain_Id() {
                return domain_Id;
            }

            public void setDomain_Id(String domain_Id) {
                this.domain_Id = domain_Id;
            }

            public String getMAP_LNG() {
                return MAP_LNG;
            }

            public void setMAP_LNG(String MAP_LNG) {
                this.MAP_LNG = MAP_LNG;
            }

            public String getMAP_LAT() {
                return MAP_LAT;
            }

            public void setMAP_LAT(String MAP_LAT) {
                this.MAP_LAT = MAP_LAT;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getSIGN_TIME() {
                return SIGN_TIME;
            }

            public void setSIGN_TIME(String SIGN_TIME) {
                this.SIGN_TIME = SIGN_TIME;
            }

            public String getSIGN_USER_ID() {
                return SIGN_USER_ID;
            }

            public void setSIGN_USER_ID(String SIGN_USER_ID) {
                this.SIGN_USER_ID = SIGN_USER_ID;
            }

            public String getADDRESS() {
                return ADDRESS;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public String getSIGN_TYPE() {
                return SIGN_TYPE;
            }

            public void setSIGN_TYPE(String SIGN_TYPE) {
                this.SIGN_TYPE = SIGN_TYPE;
            }

            public String getSIGN_STATU() {
                return SIGN_STATU;
            }

            public void setSIGN_STATU(String SIGN_STATU) {
                this.SIGN_STATU = SIGN_STATU;
            }

            public String getEQUIPMENT_ID() {
                return EQUIPMENT_ID;
            }

            public void setEQUIPMENT_ID(String EQUIPMENT_ID) {
                this.EQUIPMENT_ID = EQUIPMENT_ID;
            }

            public String getDEVICE_CODE() {
                return DEVICE_CODE;
            }

            public void setDEVICE_CODE(String DEVICE_CODE) {
                this.DEVICE_CODE = DEVICE_CODE;
            }

            public String getDEVICE_MODEL() {
                return DEVICE_MODEL;
            }

            public void setDEVICE_MODEL(String DEVICE_MODEL) {
                this.DEVICE_MODEL = DEVICE_MODEL;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            /**
             * Prints every field in declaration order with each value quoted; a field that was
             * never set shows as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "SignsBean{" +
                        "domain_Id='" + domain_Id + '\'' +
                        ", MAP_LNG='" + MAP_LNG + '\'' +
                        ", MAP_LAT='" + MAP_LAT + '\'' +
                        ", DESCRIPTION='" + DESCRIPTION + '\'' +
                        ", PICTURE='" + PICTURE + '\'' +
                        ", SIGN_TIME='" + SIGN_TIME + '\'' +
                        ", SIGN_USER_ID='" + SIGN_USER_ID + '\'' +
                        ", ADDRESS='" + ADDRESS + '\'' +
                        ", SIGN_TYPE='" + SIGN_TYPE + '\'' +
                        ", SIGN_STATU='" + SIGN_STATU + '\'' +
                        ", EQUIPMENT_ID='" + EQUIPMENT_ID + '\'' +
                        ", DEVICE_CODE='" + DEVICE_CODE + '\'' +
                        ", DEVICE_MODEL='" + DEVICE_MODEL + '\'' +
                        ", ID='" + ID + '\'' +
                        '}';
            }
        }
    }
}
