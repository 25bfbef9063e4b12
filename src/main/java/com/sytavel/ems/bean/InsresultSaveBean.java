/*
 * Carries the fields sent when an inspection result is saved: the credential, the park, the rule,
 * the point, the item, the task and the orbit ids, plus feedback, a score, images and work-unit
 * entries. Each field is a plain value set one by one through setters. Nested WorkunitListBean
 * entries describe each work unit with its type, description and images.
 */
package com.sytavel.ems.bean;

import java.util.List;

/**
 * Unlike the other beans here, this class does not implement Serializable, so Java serialization
 * cannot carry it as it stands.
 */
public class InsresultSaveBean {

    /**
     * token : <token>
     * parkId : 10000002
     * insWayId : 22
     * insPointId : 10000000542
     * imgPaths :
     * feedback : 这里是巡检反馈信息，长度无限制
     * insItemId : 10000001121
     * score : 80
     * workunitTypeId : 01
     * workunitList : [{"workunitTypeId":"01","desp":"这里是描述信息","imagePaths":["/images/pics/5653542f6eec8b5dccf3a1a0fb11af8be210e8e0.jpg","/images/pics/5653542f6eec8b5dccf3a1a0fb11af8be210e8e0.jpg"]}]
     * deptId
     */

    private String token; //	用户凭据
    private String parkId; //	敬老院ID
    private String insWayId; //	规则ID
    private String insPointId; //	巡检点ID
    /**
     * A single String. This class does no splitting or joining when several images are involved.
     */
    private String imgPaths; //	巡检图片
    private String feedback; //	巡检反馈信息
    private String insItemId; //	巡检项id
    /**
     * Kept as text, as in the sample value 80. Nothing here parses it or checks its range.
     */
    private String score; //	评分
    private String workunitTypeId; //	作业项类型id
    /**
     * Stored and returned as given. This class does not interpret it.
     */
    private String ems; //	与电梯通信结果

    /**
     * An opaque string. No set of allowed values is checked here.
     */
    private String buttonStatus1; //	心情
    private String insTaskId; //	任务id
    private String insOrbitId; //	轨道id
    private String deptId; //	部门id

    /**
     * Unlike the lazy getters in DeptModel and RulesModel, getWorkunitList returns null when this
     * was never set.
     */
    private List<WorkunitListBean> workunitList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEms() {
        return ems;
    }

    public void setEms(String ems) {
        this.ems = ems;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getImgPaths() {
        return imgPaths;
    }

    public void setImgPaths(String imgPaths) {
        this.imgPaths = imgPaths;
    }

    public String getButtonStatus1() {
        return buttonStatus1;
    }

    public void setButtonStatus1(String buttonStatus1) {
        this.buttonStatus1 = buttonStatus1;
    }

    public String getInsTaskId() {
        return insTaskId;
    }

    public void setInsTaskId(String insTaskId) {
        this.insTaskId = insTaskId;
    }

    public String getInsOrbitId() {
        return insOrbitId;
    }

    public void setInsOrbitId(String insOrbitId) {
        this.insOrbitId = insOrbitId;
    }

    public String getInsPointId() {
        return insPointId;
    }

    public void setInsPointId(String insPointId) {
        this.insPointId = insPointId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getInsWayId() {
        return insWayId;
    }

    public void setInsWayId(String insWayId) {
        this.insWayId = insWayId;
    }

    public String getInsItemId() {
        return insItemId;
    }

    public void setInsItemId(String insItemId) {
        this.insItemId = insItemId;
    }

    public String getWorkunitTypeId() {
        return workunitTypeId;
    }

    public void setWorkunitTypeId(String workunitTypeId) {
        this.workunitTypeId = workunitTypeId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<WorkunitListBean> getWorkunitList() {
        return workunitList;
    }

    public void setWorkunitList(List<WorkunitListBean> workunitList) {
        this.workunitList = workunitList;
    }

    /**
     * Static nested class, so an entry can be created without an outer InsresultSaveBean. Each
     * entry belongs to the list set through setWorkunitList.
     */
    public static class WorkunitListBean {
        /**
         * workunitTypeId : 01
         * desp : 这里是描述信息
         * imagePaths : ["/images/pics/5653542f6eec8b5dccf3a1a0fb11af8be210e8e0.jpg","/images/pics/5653542f6eec8b5dccf3a1a0fb11af8be210e8e0.jpg"]
         */

        private String workunitTypeId; //	作业项类型ID
        private String desp; //	描述
        /**
         * One String, even when several images belong to the entry. No splitting happens in this
         * class.
         */
        private String imagePaths; //	照片

        public String getWorkunitTypeId() {
            return workunitTypeId;
        }

        public void setWorkunitTypeId(String workunitTypeId) {
            this.workunitTypeId = workunitTypeId;
        }

        public String getDesp() {
            return desp;
        }

        public void setDesp(String desp) {
            this.desp = desp;
        }

        public String getImagePaths() {
            return imagePaths;
        }

        public void setImagePaths(String imagePaths) {
            this.imagePaths = imagePaths;
        }
    }
}
