/*
 * Groups product entries into four lists: down, mid, up and no. Each list is typed by its own
 * nested class, even though all four classes carry the same three text fields: isChoose, id and
 * industryProductName. Because the element types differ, a list from one group cannot be passed to
 * another group's setter without copying its entries into the other type. Each list starts null
 * and is stored by reference, so changes a caller makes to a list after setting it show through
 * the getter.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class MarketProdResp {
    /**
     * Any of the four lists is null if it was never set, so check it before iterating rather than
     * assume an empty list.
     */
    private List<Down> down;
    private List<Mid> mid;
    private List<Up> up;
    private List<No> no;

    public List<Down> getDown() {
        return down;
    }

    public void setDown(List<Down> down) {
        this.down = down;
    }

    public List<Mid> getMid() {
        return mid;
    }

    public void setMid(List<Mid> mid) {
        this.mid = mid;
    }

    public List<Up> getUp() {
        return up;
    }

    public void setUp(List<Up> up) {
        this.up = up;
    }

    public List<No> getNo() {
        return no;
    }

    public void setNo(List<No> no) {
        this.no = no;
    }

    /**
     * Down, Mid, Up and No are static nested classes, so they can be created without an enclosing
     * MarketProdResp instance. A change to the fields of one must be repeated in the other three
     * to keep the groups alike.
     */
    public static class Down {
        /**
         * isChoose is a String, not a boolean, so checks on it are text comparisons, and a null
         * value differs from every text value.
         */
        private String isChoose;
        private String id;
        private String industryProductName;

        public String getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryProductName() {
            return industryProductName;
        }

        public void setIndustryProductName(String industryProductName) {
            this.industryProductName = industryProductName;
        }
    }

    public static class Mid {
        private String isChoose;
        private String id;
        private String industryProductName;

        public String getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryProductName() {
            return industryProductName;
        }

        public void setIndustryProductName(String industryProductName) {
            this.industryProductName = industryProductName;
        }
    }

    public static class Up {
        private String isChoose;
        private String id;
        private String industryProductName;

        public String getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryProductName() {
            return industryProductName;
        }

        public void setIndustryProductName(String industryProductName) {
            this.industryProductName = industryProductName;
        }
    }

    public static class No {
        private String isChoose;
        private String id;
        private String industryProductName;

        public String getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(String isChoose) {
            this.isChoose = isChoose;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndustryProductName() {
            return industryProductName;
        }

        public void setIndustryProductName(String industryProductName) {
            this.industryProductName = industryProductName;
        }
    }
}
