/*
 * Despite the name, this holds a list of BidDetailsItem entries rather than a single record. Each
 * entry records a solver's name, type and id, the solution text, a contact phone, a creation time,
 * a demand id and the entry's own id.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class BidDetailsResp {
    private List<BidDetailsItem> data;

    /**
     * Returns the stored list, not a copy; the result is null until setData is called.
     */
    public List<BidDetailsItem> getData() {
        return data;
    }

    public void setData(List<BidDetailsItem> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer BidDetailsResp. Each item
     * carries both its own id and a demandId, so entries belonging to different demands can sit in
     * one list and still be told apart.
     */
    public static class BidDetailsItem {
        private String solverName;
        private String solution;
        private String contactPhone;
        private String createTime;
        /**
         * solverType is a free String, so no set of allowed codes is enforced.
         */
        private String solverType;
        private String solverId;
        private String demandId;
        private String id;

        public String getSolverName() {
            return solverName;
        }

        public void setSolverName(String solverName) {
            this.solverName = solverName;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSolverType() {
            return solverType;
        }

        public void setSolverType(String solverType) {
            this.solverType = solverType;
        }

        public String getSolverId() {
            return solverId;
        }

        public void setSolverId(String solverId) {
            this.solverId = solverId;
        }

        public String getDemandId() {
            return demandId;
        }

        public void setDemandId(String demandId) {
            this.demandId = demandId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
