/*
 * Wraps a list of document records. Each RecordData holds an id, a subject, a creation date and a
 * preview count as strings, and a read flag as an int. Fields are public and also have plain
 * getters and setters, so either access path has the same effect.
 */
package com.solmedex.ovucomponents.bean;

import java.util.List;

public class XCardNewsInfo {

    private List<RecordData> records;

    public List<RecordData> getRecords() {
        return records;
    }

    public void setRecords(List<RecordData> records) {
        this.records = records;
    }

    /**
     * Static, so records can be created without a surrounding XCardNewsInfo.
     */
    public static class RecordData {
        public String docId;
        public String docSubject;
        public String docCreateDate;
        /**
         * A count kept as a String; numeric use needs parsing by the caller.
         */
        public String previewCnt;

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

        /**
         * An int, so it reads 0 when never set; no meaning is given to its values here.
         */
        public int isRead;
    }
}
