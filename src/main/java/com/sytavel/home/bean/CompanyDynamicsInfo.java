/*
 * Holds a list of document records, each with an id, subject, creation date, preview count and
 * read flag. The nested class exposes its fields both as public fields and through getters and
 * setters.
 */
package com.sytavel.home.bean;

import java.util.List;

public class CompanyDynamicsInfo {


    /**
     * Stays null until set; callers must check for null before iterating.
     */
    private List<RecordData> records;

    public List<RecordData> getRecords() {
        return records;
    }

    public void setRecords(List<RecordData> records) {
        this.records = records;
    }


    public static class RecordData {

        public String docId;
        public String docSubject;
        public String docCreateDate;
        /**
         * The preview count is kept as a String, not a number.
         */
        public String previewCnt;
        /**
         * The read flag is an int, so it defaults to 0 when no value is set.
         */
        public int isRead;

        public String getDocId() {
            return docId;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public String getDocSubject() {
            return docSubject;
        }

        public void setDocSubject(String docSubject) {
            this.docSubject = docSubject;
        }

        public String getDocCreateDate() {
            return docCreateDate;
        }

        public void setDocCreateDate(String docCreateDate) {
            this.docCreateDate = docCreateDate;
        }

        public String getPreviewCnt() {
            return previewCnt;
        }

        public void setPreviewCnt(String previewCnt) {
            this.previewCnt = previewCnt;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
