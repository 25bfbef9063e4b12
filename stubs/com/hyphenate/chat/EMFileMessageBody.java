// Stand-in for the Easemob IM SDK's EMFileMessageBody (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

import java.io.File;

/**
 * Holds file fields; the constructor takes the name and size from the local path, with size 0 when
 * the file is missing.
 */
public class EMFileMessageBody extends EMMessageBody {
    private String fileName;
    private String localUrl;
    private String remoteUrl;
    private long fileSize;

    public EMFileMessageBody(String localPath) {
        localUrl = localPath;
        File f = localPath == null ? null : new File(localPath);
        fileName = f == null ? null : f.getName();
        fileSize = f != null && f.exists() ? f.length() : 0;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileLength(long size) {
        fileSize = size;
    }
}
