/*
 * Groups the results of several searches into one object, with a section each for services, staff,
 * groups, dealtSearch items, OA news and news. Every section is a small static wrapper with a data
 * list of its own nested row type, and any section or list may be null when it was never set.
 * Sections are independent, and nothing here counts, merges or orders rows across them. Several
 * row classes share the simple name DataBeanX, so each must be referenced through its enclosing
 * class.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * An empty instance has all six section fields null, so callers check each section before reading
 * its data list.
 */
public class SearchAllResp {
    private ServiceSearchBean serviceSearch;
    private StaffSearchBean staffSearch;
    /**
     * The group section's field and accessors are named group, getGroup and setGroup, unlike the
     * Search-suffixed names of the other sections.
     */
    private GroupSearchBean group;
    private TodoSearchBean dealtSearch;
    private OANewsSearchBean oaNewsSearch;
    private NewsSearchBean newsSearch;

    public ServiceSearchBean getServiceSearch() {
        return serviceSearch;
    }

    public void setServiceSearch(ServiceSearchBean serviceSearch) {
        this.serviceSearch = serviceSearch;
    }

    public StaffSearchBean getStaffSearch() {
        return staffSearch;
    }

    public void setStaffSearch(StaffSearchBean staffSearch) {
        this.staffSearch = staffSearch;
    }

    public GroupSearchBean getGroup() {
        return group;
    }

    public void setGroup(GroupSearchBean group) {
        this.group = group;
    }

    public TodoSearchBean getDealtSearch() {
        return dealtSearch;
    }

    public void setDealtSearch(TodoSearchBean dealtSearch) {
        this.dealtSearch = dealtSearch;
    }

    public OANewsSearchBean getOaNewsSearch() {
        return oaNewsSearch;
    }

    public void setOaNewsSearch(OANewsSearchBean oaNewsSearch) {
        this.oaNewsSearch = oaNewsSearch;
    }

    public NewsSearchBean getNewsSearch() {
        return newsSearch;
    }

    public void setNewsSearch(NewsSearchBean newsSearch) {
        this.newsSearch = newsSearch;
    }

    /**
     * Holds the service rows, and the data getter returns the stored list reference, so edits
     * through it alter this section.
     */
    public static class ServiceSearchBean {
        private List<SearchAllResp.ServiceSearchBean.DataBean> data;

        public List<SearchAllResp.ServiceSearchBean.DataBean> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.ServiceSearchBean.DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String serviceName;
            private String appLogoUrl;
            private String id;
            private String appServiceUrl;
            private String appH5Url;
            /**
             * isWorkbenchModule is public, so code can set it directly and bypass
             * setIsWorkbenchModule, and as a primitive boolean it reads false until set.
             */
            public boolean isWorkbenchModule;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getAppLogoUrl() {
                return appLogoUrl;
            }

            public void setAppLogoUrl(String appLogoUrl) {
                this.appLogoUrl = appLogoUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAppServiceUrl() {
                return appServiceUrl;
            }

            public void setAppServiceUrl(String appServiceUrl) {
                this.appServiceUrl = appServiceUrl;
            }

            public String getAppH5Url() {
                return appH5Url;
            }

            public void setAppH5Url(String appH5Url) {
                this.appH5Url = appH5Url;
            }

            /**
             * The getter is named isIsWorkbenchModule, so code looking for an isWorkbenchModule()
             * method will not find one.
             */
            public boolean isIsWorkbenchModule() {
                return isWorkbenchModule;
            }

            public void setIsWorkbenchModule(boolean isWorkbenchModule) {
                this.isWorkbenchModule = isWorkbenchModule;
            }
        }
    }

    /**
     * Holds the staff rows, each with department, name, icon, job code and phone as strings.
     */
    public static class StaffSearchBean {
        private List<SearchAllResp.StaffSearchBean.DataBeanX> data;

        public List<SearchAllResp.StaffSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.StaffSearchBean.DataBeanX> data) {
            this.data = data;
        }

        /**
         * This class is distinct from GroupSearchBean.DataBeanX and the other DataBeanX classes
         * despite the shared name, so it is referred to as StaffSearchBean.DataBeanX.
         */
        public static class DataBeanX {
            private String deptName;
            private String userName;
            private String userIcon;
            /**
             * jobCode and phone are strings, so leading zeros and separators stay exactly as set.
             */
            private String jobCode;
            private String phone;

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserIcon() {
                return userIcon;
            }

            public void setUserIcon(String userIcon) {
                this.userIcon = userIcon;
            }

            public String getJobCode() {
                return jobCode;
            }

            public void setJobCode(String jobCode) {
                this.jobCode = jobCode;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }

    public static class GroupSearchBean {
        private List<SearchAllResp.GroupSearchBean.DataBeanX> data;

        public List<SearchAllResp.GroupSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.GroupSearchBean.DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {
            private String groupName;
            /**
             * memberNum is held as text, so counting or sorting by it needs parsing by the caller.
             */
            private String memberNum;
            private String id;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getMemberNum() {
                return memberNum;
            }

            public void setMemberNum(String memberNum) {
                this.memberNum = memberNum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    /**
     * Holds the rows for the section stored in dealtSearch, each with a title, creation time and
     * id.
     */
    public static class TodoSearchBean {
        private List<SearchAllResp.TodoSearchBean.DataBeanX> data;

        public List<SearchAllResp.TodoSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.TodoSearchBean.DataBeanX> data) {
            this.data = data;
        }

        public static class DataBeanX {
            private String messageTitle;
            /**
             * createTime is a string, so sorting rows by it compares text unless the caller parses
             * it.
             */
            private String createTime;
            private String id;

            public String getMessageTitle() {
                return messageTitle;
            }

            public void setMessageTitle(String messageTitle) {
                this.messageTitle = messageTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    public static class OANewsSearchBean {
        private List<SearchAllResp.OANewsSearchBean.DataBeanX> data;

        public List<SearchAllResp.OANewsSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.OANewsSearchBean.DataBeanX> data) {
            this.data = data;
        }

        /**
         * Holds the OA news rows, and unlike the other row types isRead is an int, which reads 0
         * on a new instance rather than null.
         */
        public static class DataBeanX {
            private String docSubject;
            /**
             * docCreateDate and docId use doc-prefixed names, unlike the createTime and id of the
             * other row types.
             */
            private String docCreateDate;
            private String docId;
            private int isRead;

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

            public String getDocId() {
                return docId;
            }

            public void setDocId(String docId) {
                this.docId = docId;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }

    /**
     * Wraps the news rows, and getData returns null until setData is called.
     */
    public static class NewsSearchBean {
        private List<SearchAllResp.NewsSearchBean.DataBean> data;

        public List<SearchAllResp.NewsSearchBean.DataBean> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.NewsSearchBean.DataBean> data) {
            this.data = data;
        }

        /**
         * News rows are this section's own DataBean type, separate from ServiceSearchBean.DataBean
         * despite the same simple name.
         */
        public static class DataBean {
            private String title;
            private String content;
            private String createTime;
            /**
             * photo is a single string per row, and content is held whole, with no truncation.
             */
            private String photo;
            private String id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
