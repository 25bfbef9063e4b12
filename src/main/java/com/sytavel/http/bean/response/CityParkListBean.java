/*
 * Groups parks under a city. Each CityParkListBean holds the city's name, code, pinyin and first
 * letter, a location flag and a list of ParkBean entries. Each ParkBean has a name, an id,
 * department fields and a selected flag. Both booleans start false and are mutable state that
 * callers change through the setters.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class CityParkListBean {
    /**
     * firstLetter and pinyin are stored as given; nothing here derives them from the city name or
     * checks that they agree.
     */
    private String firstLetter;
    private String city;
    /**
     * Returned as the same list reference, not a copy, and null until setPark runs.
     */
    private List<ParkBean> park;
    private String cityCode;
    private String pinyin;
    private boolean location;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<ParkBean> getPark() {
        return park;
    }

    public void setPark(List<ParkBean> park) {
        this.park = park;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }

    public static class ParkBean {
        private String name;
        private String id;
        /**
         * Setting this flag on one park does not clear it on any other, so if only one park may be
         * selected, the caller must enforce that.
         */
        private boolean selected;
        private String deptID;
        private String deptName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getDeptID() {
            return deptID;
        }

        public void setDeptID(String deptID) {
            this.deptID = deptID;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
