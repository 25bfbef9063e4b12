package com.sytavel.http.bean.response;

import java.util.List;

public class SearchAllResp {
    private ServiceSearchBeanX serviceSearch;
    private StaffSearchBeanX staffSearch;
    private GroupBean group;
    private DealtSearchBean dealtSearch;
    private OaNewsSearchBean oaNewsSearch;
    private NewsSearchBeanX newsSearch;

    public ServiceSearchBeanX getServiceSearch() {
        return serviceSearch;
    }

    public void setServiceSearch(ServiceSearchBeanX serviceSearch) {
        this.serviceSearch = serviceSearch;
    }

    public StaffSearchBeanX getStaffSearch() {
        return staffSearch;
    }

    public void setStaffSearch(StaffSearchBeanX staffSearch) {
        this.staffSearch = staffSearch;
    }

    public GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public DealtSearchBean getDealtSearch() {
        return dealtSearch;
    }

    public void setDealtSearch(DealtSearchBean dealtSearch) {
        this.dealtSearch = dealtSearch;
    }

    public OaNewsSearchBean getOaNewsSearch() {
        return oaNewsSearch;
    }

    public void setOaNewsSearch(OaNewsSearchBean oaNewsSearch) {
        this.oaNewsSearch = oaNewsSearch;
    }

    public NewsSearchBeanX getNewsSearch() {
        return newsSearch;
    }

    public void setNewsSearch(NewsSearchBeanX newsSearch) {
        this.newsSearch = newsSearch;
    }

    public static class ServiceSearchBean {
        public static class DataBean {
            private String serviceName;
            private String appLogoUrl;
            private String id;
            private String appServiceUrl;
            private String appH5Url;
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

            public boolean isIsWorkbenchModule() {
                return isWorkbenchModule;
            }

            public void setIsWorkbenchModule(boolean isWorkbenchModule) {
                this.isWorkbenchModule = isWorkbenchModule;
            }
        }
    }

    public static class StaffSearchBean {
        public static class DataBeanX {
            private String deptName;
            private String userName;
            private String userIcon;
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
        public static class DataBeanX {
            private String groupName;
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

    public static class TodoSearchBean {
        public static class DataBeanX {
            private String messageTitle;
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
        public static class DataBeanX {
            private String docSubject;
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

    public static class NewsSearchBean {
        public static class DataBean {
            private String title;
            private String content;
            private String createTime;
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

    public static class ServiceSearchBeanX {
        private List<SearchAllResp.ServiceSearchBean.DataBean> data;

        public List<SearchAllResp.ServiceSearchBean.DataBean> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.ServiceSearchBean.DataBean> data) {
            this.data = data;
        }
    }

    public static class StaffSearchBeanX {
        private List<SearchAllResp.StaffSearchBean.DataBeanX> data;

        public List<SearchAllResp.StaffSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.StaffSearchBean.DataBeanX> data) {
            this.data = data;
        }
    }

    public static class GroupBean {
        private List<SearchAllResp.GroupSearchBean.DataBeanX> data;

        public List<SearchAllResp.GroupSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.GroupSearchBean.DataBeanX> data) {
            this.data = data;
        }
    }

    public static class DealtSearchBean {
        private List<SearchAllResp.TodoSearchBean.DataBeanX> data;

        public List<SearchAllResp.TodoSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.TodoSearchBean.DataBeanX> data) {
            this.data = data;
        }
    }

    public static class OaNewsSearchBean {
        private List<SearchAllResp.OANewsSearchBean.DataBeanX> data;

        public List<SearchAllResp.OANewsSearchBean.DataBeanX> getData() {
            return data;
        }

        public void setData(List<SearchAllResp.OANewsSearchBean.DataBeanX> data) {
            this.data = data;
        }
    }

    public static class NewsSearchBeanX {
        private List data;

        public List getData() {
            return data;
        }

        public void setData(List data) {
            this.data = data;
        }
    }
}
