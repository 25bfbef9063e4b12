/*
 * Pairs an id with a file name as two text fields that start as null and are set without any
 * checks.
 */
package com.sytavel.http.bean.response;

public class DecorateFileTypeItemResp {
    private String id;
    private String fileName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
