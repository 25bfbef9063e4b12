package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * A self-media account: name, avatar, introduction, counts, its home page, its type
 * (4 = a government office answering questions) and further attributes.
 */
public class SelfMediaInfoMeta implements Serializable {
    public String userId;
    public String userName;
    public String userImage;
    public String description;
    public String fansNumber;
    public String dynamicNumber;
    public String personHomePageUrl;
    public int userType;
    public Attribute attribute;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getDescription() {
        return description;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public String getDynamicNumber() {
        return dynamicNumber;
    }

    public String getPersonHomePageUrl() {
        return personHomePageUrl;
    }

    public int getUserType() {
        return userType;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * The account's catalog of questions and the user it chats as.
     */
    public static class Attribute implements Serializable {
        public String catalogId;
        public String messageUserId;

        public String getCatalogId() {
            return catalogId;
        }

        public String getMessageUserId() {
            return messageUserId;
        }
    }
}
