/*
 * Carries paging counters, text fields for park, type, person, source, name, status and star/end
 * bounds, and a list of ListBean rows stored in the field data. Apart from plain accessors, the
 * only logic is getList, which creates the list on first read. ListBean is a flat row of strings
 * and ints, and none of the outer fields is computed from the rows.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkunitList implements Serializable {
    /**
     * The four paging ints default to 0, and none is derived from another. For example, totalCount
     * 25 with pageSize 10 does not set pageTotal to 3, so a caller that needs pageTotal sets it
     * itself.
     */
    private int pageSize;
    private String parkId;
    private int pageIndex;
    private int pageTotal;
    private int totalCount;
    private String workunitype;
    private String domain_ID;
    /**
     * An int defaulting to 0, so an unset value and an explicit 0 look the same.
     */
    private int sort;
    private String person_ID;
    private String workunit_NAME;
    private String workunit_TYPE;
    private String workunit_ID;
    private String name;
    private String source;
    /**
     * A String here, while ListBean.UNIT_STATUS is an int, so comparing the two needs a
     * conversion.
     */
    private String unit_STATUS;
    private String source_PERSON;
    private String snippet;
    /**
     * star and end are kept as raw strings; nothing here parses them or checks their order.
     */
    private String star;
    private String end;
    private String id;
    /**
     * Exposed only through getList and setList, so accessor-based mapping names this property list
     * while the field is named data.
     */
    private List<ListBean> data;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getWorkunitype() {
        return workunitype;
    }

    public void setWorkunitype(String workunitype) {
        this.workunitype = workunitype;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPerson_ID() {
        return person_ID;
    }

    public void setPerson_ID(String person_ID) {
        this.person_ID = person_ID;
    }

    public String getDomain_ID() {
        return domain_ID;
    }

    public void setDomain_ID(String domain_ID) {
        this.domain_ID = domain_ID;
    }

    public String getWorkunit_NAME() {
        return workunit_NAME;
    }

    public void setWorkunit_NAME(String workunit_NAME) {
        this.workunit_NAME = workunit_NAME;
    }

    public String getWorkunit_TYPE() {
        return workunit_TYPE;
    }

    public void setWorkunit_TYPE(String workunit_TYPE) {
        this.workunit_TYPE = workunit_TYPE;
    }

    public String getWorkunit_ID() {
        return workunit_ID;
    }

    public void setWorkunit_ID(String workunit_ID) {
        this.workunit_ID = workunit_ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUnit_STATUS() {
        return unit_STATUS;
    }

    public void setUnit_STATUS(String unit_STATUS) {
        this.unit_STATUS = unit_STATUS;
    }

    public String getSource_PERSON() {
        return source_PERSON;
    }

    public void setSource_PERSON(String source_PERSON) {
        this.source_PERSON = source_PERSON;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ListBean> getList() {
        // Creates an empty list on first read, so callers get a non-null list they can add rows
        // to, even after setList(null).
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setList(List<ListBean> list) {
        this.data = list;
    }

    /**
     * One row of the data list. Every field is independent and set only through its setter, and
     * the int fields read 0 when unset.
     */
    public static class ListBean implements Serializable {
        /**
         * An int rather than a boolean, so any value, including values other than 0 and 1, passes
         * through unchanged.
         */
        private int IS_EQUIP;
        private String PARK_NAME;
        /**
         * TIME, OPERATE_TIME and CREATE_DATE are plain strings with no parsing or format check.
         */
        private String TIME;
        private String REMARKS;
        private int UNIT_STATUS;
        private String NAME;
        private String OPERATE_TIME;
        private String CREATE_DATE;
        private String WORKTYPE_NAME;
        private String EXEC_PERSON_ID;
        private String DESCRIPTION;
        /**
         * WORKTYPE_ID and WORKTYPE_NAME are stored side by side; nothing here checks that they
         * match.
         */
        private String WORKTYPE_ID;
        private String WORKUNIT_TYPE;
        private String SOURCE_PERSON;
        private String ID;

        public int getIS_EQUIP() {
            return IS_EQUIP;
        }

        public void setIS_EQUIP(int IS_EQUIP) {
            this.IS_EQUIP = IS_EQUIP;
        }

        public String getPARK_NAME() {
            return PARK_NAME;
        }

        public void setPARK_NAME(String PARK_NAME) {
            this.PARK_NAME = PARK_NAME;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public int getUNIT_STATUS() {
            return UNIT_STATUS;
        }

        public void setUNIT_STATUS(int UNIT_STATUS) {
            this.UNIT_STATUS = UNIT_STATUS;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getOPERATE_TIME() {
            return OPERATE_TIME;
        }

        public void setOPERATE_TIME(String OPERATE_TIME) {
            this.OPERATE_TIME = OPERATE_TIME;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }

        public String getWORKTYPE_NAME() {
            return WORKTYPE_NAME;
        }

        public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
            this.WORKTYPE_NAME = WORKTYPE_NAME;
        }

        public String getEXEC_PERSON_ID() {
            return EXEC_PERSON_ID;
        }

        public void setEXEC_PERSON_ID(String EXEC_PERSON_ID) {
            this.EXEC_PERSON_ID = EXEC_PERSON_ID;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getWORKTYPE_ID() {
            return WORKTYPE_ID;
        }

        public void setWORKTYPE_ID(String WORKTYPE_ID) {
            this.WORKTYPE_ID = WORKTYPE_ID;
        }

        public String getWORKUNIT_TYPE() {
            return WORKUNIT_TYPE;
        }

        public void setWORKUNIT_TYPE(String WORKUNIT_TYPE) {
            this.WORKUNIT_TYPE = WORKUNIT_TYPE;
        }

        public String getSOURCE_PERSON() {
            return SOURCE_PERSON;
        }

        public void setSOURCE_PERSON(String SOURCE_PERSON) {
            this.SOURCE_PERSON = SOURCE_PERSON;
        }

        /**
         * Separate from the outer id and workunit_ID fields; no code in this class links a row to
         * them.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
