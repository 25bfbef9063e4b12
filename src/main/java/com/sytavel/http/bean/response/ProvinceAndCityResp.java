/*
 * Holds a two-level tree: a list of Province entries, each with its own list of City entries under
 * cites. Both levels carry a selected flag that no code here ties together, so setting a City's
 * flag changes neither its Province flag nor any other City.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class ProvinceAndCityResp {
    private List<Province> cityTree;

    public List<Province> getCityTree() {
        return cityTree;
    }

    public void setCityTree(List<Province> cityTree) {
        this.cityTree = cityTree;
    }

    public static class Province {
        /**
         * A primitive boolean, so every Province starts unselected.
         */
        private boolean selected;
        /**
         * Null until setCites runs, so a caller walking the tree must check both this list and
         * cityTree for null.
         */
        private List<City> cites;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<City> getCites() {
            return cites;
        }

        public void setCites(List<City> cites) {
            this.cites = cites;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class City {
            private boolean selected;
            private String name;
            /**
             * code is a String, and no accessor checks that codes are unique across provinces.
             */
            private String code;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
