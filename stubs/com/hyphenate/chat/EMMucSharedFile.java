// Stand-in for the Easemob IM SDK's EMMucSharedFile (com.hyphenate.chat), a file shared in a group; not the vendor SDK.
package com.hyphenate.chat;

public class EMMucSharedFile {
    private final String fileId;
    private final String fileName;
    private final String fileOwner;
    private final long fileUpdateTime;
    private final long fileSize;

    public EMMucSharedFile(String fileId, String fileName, String fileOwner, long fileUpdateTime, long fileSize) {
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileOwner = fileOwner;
        this.fileUpdateTime = fileUpdateTime;
        this.fileSize = fileSize;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileOwner() {
        return fileOwner;
    }

    public long getFileUpdateTime() {
        return fileUpdateTime;
    }

    public long getFileSize() {
        return fileSize;
    }
}
