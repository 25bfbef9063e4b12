/*
 * Wraps a list of UnitItem entries, each pairing a unitName with a String id. The list reference
 * passes through its getter and setter unchanged.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class FindUnitResp {
    /**
     * Null until setUnits runs, so callers must check it for null before iterating.
     */
    private List<UnitItem> units;

    public List<UnitItem> getUnits() {
        return units;
    }

    public void setUnits(List<UnitItem> units) {
        this.units = units;
    }

    public static class UnitItem {
        private String unitName;
        private String id;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
