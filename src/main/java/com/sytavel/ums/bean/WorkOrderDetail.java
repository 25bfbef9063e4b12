/*
 * Holds the detail of one work order as plain mutable fields, with a getter and setter for each,
 * plus four static nested types for its list and sub-record entries: CallBacks, HistoriesBean
 * (which nests TaskBean) and TasksBean. No accessor validates, converts or copies anything: each
 * setter stores its argument as is, and each getter returns the stored value or reference. The
 * class holds no logic and requires no call order. Reference fields stay null and primitive fields
 * stay at zero or false until a setter runs, so readers must handle unset values.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable but declares no serialVersionUID, so Java computes one from the class
 * shape; adding, removing or retyping fields changes it, and bytes written before the change will
 * no longer deserialize. Java serialization of an instance works only while the callbacks and
 * histories lists hold no elements, because CallBacks and HistoriesBean do not implement
 * Serializable.
 */
public class WorkOrderDetail implements Serializable {

    private String deptId;

    //设备id
    private long equipment_id;
    //设备名称
    private String equipment_name;

    /**
     * Stored as a String and set only through setEvaluateId; nothing in this class connects it to
     * the evaluation fields inside HistoriesBean.
     */
    private String evaluateId;

    private String onsiteinsp_node;


    public String getOnsiteinsp_node() {
        return onsiteinsp_node;
    }

    public void setOnsiteinsp_node(String onsiteinsp_node) {
        this.onsiteinsp_node = onsiteinsp_node;
    }

    /**
     * Returns 0 rather than null for an order whose equipment was never set.
     */
    public long getEquipment_id() {
        return equipment_id;
    }

    /**
     * Accepts any long, including negatives and 0; no range check is made here.
     */
    public void setEquipment_id(long equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    //子工单任务
    private List<TasksBean> tasks;
    /**
     * Free text with no format enforced; the value is whatever the last setReportLoc call passed.
     */
    private String reportLoc;

    /**
     * Returns the stored list itself, not a copy, and null until setTasks runs; callers must
     * null-check before iterating, and any add or remove on the result changes this order's state.
     */
    public List<TasksBean> getTasks() {
        return tasks;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up here;
     * passing null clears the tasks.
     */
    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    public String getReportLoc() {
        return reportLoc;
    }

    public void setReportLoc(String reportLoc) {
        this.reportLoc = reportLoc;
    }

    /**
     * Names are used exactly as written. Under JavaBeans naming, getPARK_NAME yields the property
     * "PARK_NAME" unchanged, because decapitalizing leaves a name alone when its first two letters
     * are both upper case.
     */
    private String PARK_NAME;
    private String PHOTO;

    /**
     * Property-name example: "getPARK_NAME" minus "get" is "PARK_NAME", and since "PA" is upper
     * case the name is kept as is, whereas getType below yields "type".
     */
    public String getPARK_NAME() {
        return PARK_NAME;
    }

    public void setPARK_NAME(String PARK_NAME) {
        this.PARK_NAME = PARK_NAME;
    }


    public String getPHOTO() {
        return PHOTO;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    /**
     * Both are ints that default to 0. This class defines no constants or checks for their allowed
     * values, so any int is accepted.
     */
    private int IMPORTENT_LEVEL;
    private int EVENT_TYPE;

    public int getIMPORTENT_LEVEL() {
        return IMPORTENT_LEVEL;
    }

    public void setIMPORTENT_LEVEL(int IMPORTENT_LEVEL) {
        this.IMPORTENT_LEVEL = IMPORTENT_LEVEL;
    }

    public int getEVENT_TYPE() {
        return EVENT_TYPE;
    }

    public void setEVENT_TYPE(int EVENT_TYPE) {
        this.EVENT_TYPE = EVENT_TYPE;
    }

    private String ALLOCATION_PERSON_ID;

    public String getALLOCATION_PERSON_ID() {
        return ALLOCATION_PERSON_ID;
    }

    public void setALLOCATION_PERSON_ID(String ALLOCATION_PERSON_ID) {
        this.ALLOCATION_PERSON_ID = ALLOCATION_PERSON_ID;
    }

    private String DOMAIN_ID;
    /**
     * Primitive int, so an order that never had this set reads as 0, not as missing.
     */
    private int UNIT_STATUS;
    /**
     * The outer type is a String, while CallBacks.type is an int; the two are separate fields with
     * different types.
     */
    private String type;

    public String getDOMAIN_ID() {
        return DOMAIN_ID;
    }

    public void setDOMAIN_ID(String DOMAIN_ID) {
        this.DOMAIN_ID = DOMAIN_ID;
    }

    public int getUNIT_STATUS() {
        return UNIT_STATUS;
    }

    public void setUNIT_STATUS(int UNIT_STATUS) {
        this.UNIT_STATUS = UNIT_STATUS;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * All time and date values in this class are kept as Strings with no parsing; their format is
     * whatever the setter received, and comparing them as Strings orders them by characters, not
     * by time.
     */
    private String SUCCESS_TEXT;
    private String OPERATE_TIME;
    private String REL_TIME;
    private String PARK_ID;

    public String getSUCCESS_TEXT() {
        return SUCCESS_TEXT;
    }

    public void setSUCCESS_TEXT(String SUCCESS_TEXT) {
        this.SUCCESS_TEXT = SUCCESS_TEXT;
    }

    public String getOPERATE_TIME() {
        return OPERATE_TIME;
    }

    public void setOPERATE_TIME(String OPERATE_TIME) {
        this.OPERATE_TIME = OPERATE_TIME;
    }

    public String getREL_TIME() {
        return REL_TIME;
    }

    public void setREL_TIME(String REL_TIME) {
        this.REL_TIME = REL_TIME;
    }

    public String getPARK_ID() {
        return PARK_ID;
    }

    public void setPARK_ID(String PARK_ID) {
        this.PARK_ID = PARK_ID;
    }

    /**
     * Each of these fields is stored verbatim; names ending in _ID and _NAME are separate fields,
     * and no setter keeps an id and its matching name in step.
     */
    private String WORKTYPE_NAME;
    private String ID;
    private String REPORT_TIME;
    private String STAGE_ID;
    private String ASSIST_PERSON_NAMES;
    private String WORKUNIT_NAME;
    private String HOUSE_ID;
    private String CREATE_DATE;
    private String ALLOCATION_TIME;
    private String WORKTYPE_ID;
    /**
     * SOURCE is an int defaulting to 0, while SOURCE_PERSON and SOURCE_PERSON_NAME are independent
     * Strings set through their own setters.
     */
    private int SOURCE;
    private String SOURCE_PERSON;
    private String MANAGE_PERSON_NAME;
    private String EVENT_ADDR;
    private String EXEC_PERSON_ID;
    private String DESCRIPTION;
    /**
     * REL_STATUS and DATA_STATUS are ints defaulting to 0, with no range enforced here.
     */
    private int REL_STATUS;
    private String MANAGE_PERSON_ID;
    private String ALLOCATION_PERSON_NAME;
    private int DATA_STATUS;
    private String FLOOR_ID;
    private String EXEC_PERSON_NAME;
    private String WORKUNIT_TYPE;
    private String SOURCE_PERSON_NAME;
    /**
     * Held as an int, not a boolean, so its accessor is getIS_BACK rather than an is-style getter,
     * and any int value can be stored.
     */
    private int IS_BACK;
    /**
     * Declared here, but its accessors sit further down beside the histories list.
     */
    private String delayStatus;//延期状态

    public String getWORKTYPE_NAME() {
        return WORKTYPE_NAME;
    }

    public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
        this.WORKTYPE_NAME = WORKTYPE_NAME;
    }

    /**
     * Under JavaBeans naming this getter maps to the property "ID", because both of its letters
     * are upper case.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getREPORT_TIME() {
        return REPORT_TIME;
    }

    public void setREPORT_TIME(String REPORT_TIME) {
        this.REPORT_TIME = REPORT_TIME;
    }

    public String getSTAGE_ID() {
        return STAGE_ID;
    }

    public void setSTAGE_ID(String STAGE_ID) {
        this.STAGE_ID = STAGE_ID;
    }

    public String getASSIST_PERSON_NAMES() {
        return ASSIST_PERSON_NAMES;
    }

    public void setASSIST_PERSON_NAMES(String ASSIST_PERSON_NAMES) {
        this.ASSIST_PERSON_NAMES = ASSIST_PERSON_NAMES;
    }

    public String getWORKUNIT_NAME() {
        return WORKUNIT_NAME;
    }

    public void setWORKUNIT_NAME(String WORKUNIT_NAME) {
        this.WORKUNIT_NAME = WORKUNIT_NAME;
    }

    public String getHOUSE_ID() {
        return HOUSE_ID;
    }

    public void setHOUSE_ID(String HOUSE_ID) {
        this.HOUSE_ID = HOUSE_ID;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getALLOCATION_TIME() {
        return ALLOCATION_TIME;
    }

    public void setALLOCATION_TIME(String ALLOCATION_TIME) {
        this.ALLOCATION_TIME = ALLOCATION_TIME;
    }

    public String getWORKTYPE_ID() {
        return WORKTYPE_ID;
    }

    public void setWORKTYPE_ID(String WORKTYPE_ID) {
        this.WORKTYPE_ID = WORKTYPE_ID;
    }

    /**
     * Returns 0 when no source was ever set.
     */
    public int getSOURCE() {
        return SOURCE;
    }

    public void setSOURCE(int SOURCE) {
        this.SOURCE = SOURCE;
    }

    public String getSOURCE_PERSON() {
        return SOURCE_PERSON;
    }

    public void setSOURCE_PERSON(String SOURCE_PERSON) {
        this.SOURCE_PERSON = SOURCE_PERSON;
    }

    public String getMANAGE_PERSON_NAME() {
        return MANAGE_PERSON_NAME;
    }

    public void setMANAGE_PERSON_NAME(String MANAGE_PERSON_NAME) {
        this.MANAGE_PERSON_NAME = MANAGE_PERSON_NAME;
    }

    public String getEVENT_ADDR() {
        return EVENT_ADDR;
    }

    public void setEVENT_ADDR(String EVENT_ADDR) {
        this.EVENT_ADDR = EVENT_ADDR;
    }

    public String getEXEC_PERSON_ID() {
        return EXEC_PERSON_ID;
    }

    public void setEXEC_PERSON_ID(String EXEC_PERSON_ID) {
        this.EXEC_PERSON_ID = EXEC_PERSON_ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getREL_STATUS() {
        return REL_STATUS;
    }

    public void setREL_STATUS(int REL_STATUS) {
        this.REL_STATUS = REL_STATUS;
    }

    public String getMANAGE_PERSON_ID() {
        return MANAGE_PERSON_ID;
    }

    public void setMANAGE_PERSON_ID(String MANAGE_PERSON_ID) {
        this.MANAGE_PERSON_ID = MANAGE_PERSON_ID;
    }

    public String getALLOCATION_PERSON_NAME() {
        return ALLOCATION_PERSON_NAME;
    }

    public void setALLOCATION_PERSON_NAME(String ALLOCATION_PERSON_NAME) {
        this.ALLOCATION_PERSON_NAME = ALLOCATION_PERSON_NAME;
    }

    public int getDATA_STATUS() {
        return DATA_STATUS;
    }

    public void setDATA_STATUS(int DATA_STATUS) {
        this.DATA_STATUS = DATA_STATUS;
    }

    public String getFLOOR_ID() {
        return FLOOR_ID;
    }

    public void setFLOOR_ID(String FLOOR_ID) {
        this.FLOOR_ID = FLOOR_ID;
    }

    public String getEXEC_PERSON_NAME() {
        return EXEC_PERSON_NAME;
    }

    public void setEXEC_PERSON_NAME(String EXEC_PERSON_NAME) {
        this.EXEC_PERSON_NAME = EXEC_PERSON_NAME;
    }

    public String getWORKUNIT_TYPE() {
        return WORKUNIT_TYPE;
    }

    public void setWORKUNIT_TYPE(String WORKUNIT_TYPE) {
        this.WORKUNIT_TYPE = WORKUNIT_TYPE;
    }

    public String getSOURCE_PERSON_NAME() {
        return SOURCE_PERSON_NAME;
    }

    public void setSOURCE_PERSON_NAME(String SOURCE_PERSON_NAME) {
        this.SOURCE_PERSON_NAME = SOURCE_PERSON_NAME;
    }

    /**
     * Returns 0 when never set; callers get the raw int, with no mapping to true or false.
     */
    public int getIS_BACK() {
        return IS_BACK;
    }

    public void setIS_BACK(int IS_BACK) {
        this.IS_BACK = IS_BACK;
    }

    /**
     * Entries are CallBacks objects, which are not Serializable; see the class note on Java
     * serialization.
     */
    private List<CallBacks> callbacks;

    /**
     * Same contract as getTasks: the live list, or null before setCallbacks runs.
     */
    public List<CallBacks> getCallbacks() {
        return callbacks;
    }

    /**
     * Stores the reference without copying; null is accepted.
     */
    public void setCallbacks(List<CallBacks> callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Static nested type, so instances need no enclosing WorkOrderDetail and hold no reference to
     * one. Its fields have their own accessors and share no state with the outer order.
     */
    public static class CallBacks {

        private String BACK_TIME;
        private String BACK_TEXT;
        private String ID;
        private String WORKUNIT_ID;
        private String BACK_NAME;
        private String LOGIN_NAME;
        /**
         * Kept as a String, unlike the int status fields of the outer class.
         */
        private String WORKUNIT_STATU;
        /**
         * Primitive int that reads 0 until setType runs.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBACK_TIME() {
            return BACK_TIME;
        }

        public void setBACK_TIME(String BACK_TIME) {
            this.BACK_TIME = BACK_TIME;
        }

        public String getBACK_TEXT() {
            return BACK_TEXT;
        }

        public void setBACK_TEXT(String BACK_TEXT) {
            this.BACK_TEXT = BACK_TEXT;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        /**
         * Nothing here checks that this value matches the ID of the enclosing order; the link is
         * only as good as the data put in.
         */
        public String getWORKUNIT_ID() {
            return WORKUNIT_ID;
        }

        public void setWORKUNIT_ID(String WORKUNIT_ID) {
            this.WORKUNIT_ID = WORKUNIT_ID;
        }

        public String getBACK_NAME() {
            return BACK_NAME;
        }

        public void setBACK_NAME(String BACK_NAME) {
            this.BACK_NAME = BACK_NAME;
        }

        public String getLOGIN_NAME() {
            return LOGIN_NAME;
        }

        public void setLOGIN_NAME(String LOGIN_NAME) {
            this.LOGIN_NAME = LOGIN_NAME;
        }

        public String getWORKUNIT_STATU() {
            return WORKUNIT_STATU;
        }

        public void setWORKUNIT_STATU(String WORKUNIT_STATU) {
            this.WORKUNIT_STATU = WORKUNIT_STATU;
        }
    }

    /**
     * Same ownership rules as tasks and callbacks: the reference is stored and returned as is, and
     * it is null until set.
     */
    private List<HistoriesBean> histories;

    public List<HistoriesBean> getHistories() {
        return histories;
    }

    public void setHistories(List<HistoriesBean> histories) {
        this.histories = histories;
    }

    /**
     * Accessors for the delayStatus field declared among the earlier fields.
     */
    public String getDelayStatus() {
        return delayStatus;
    }

    public void setDelayStatus(String delayStatus) {
        this.delayStatus = delayStatus;
    }

    /**
     * One entry type used for several kinds of history records, so each record fills only some of
     * these fields and any String or list field may be null. Not Serializable, and its nested
     * TaskBean is not either.
     */
    public static class HistoriesBean {
        /**********审核单使用************/
        //审核时间
        private String verifyTime;
        //审核意见
        private String verifyRemark;
        //工单id
        private String WORKUNIT_ID;
        /**************************/

        //title
        private String title;
        /**
         * Plain Strings with no format or length rule.
         */
        private String time;
        private String text;
        private String verify_name;
        private String reasonName;

        public String getVerify_name() {
            return verify_name;
        }

        public void setVerify_name(String verify_name) {
            this.verify_name = verify_name;
        }

        public String getReasonName() {
            return reasonName;
        }

        public void setReasonName(String reasonName) {
            this.reasonName = reasonName;
        }

        /**
         * Reads a field declared after this method; Java allows members in any order, so placement
         * does not affect behaviour.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Declared after its accessors above; the date field that follows has its own accessors
         * just below.
         */
        private String remark;
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        //状态
        private String statusName;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(String verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getVerifyRemark() {
            return verifyRemark;
        }

        public void setVerifyRemark(String verifyRemark) {
            this.verifyRemark = verifyRemark;
        }

        /**
         * Returns execPersonName, which is declared just after the setter.
         */
        public String getExecPersonName() {
            return execPersonName;
        }

        public void setExecPersonName(String execPersonName) {
            this.execPersonName = execPersonName;
        }

        private String execPersonName;

        public String getFaultTypeName() {
            return faultTypeName;
        }

        public void setFaultTypeName(String faultTypeName) {
            this.faultTypeName = faultTypeName;
        }

        private String faultTypeName;


        public String getAssisPersonNames() {
            return assisPersonNames;
        }

        public void setAssisPersonNames(String assisPersonNames) {
            this.assisPersonNames = assisPersonNames;
        }

        //协助人
        private String assisPersonNames;

        //经理审核人
        public String getManagePersonName() {
            // Returns the field declared just below the setter.
            return managePersonName;
        }

        /**
         * Overwrites the stored name with no check, null included.
         */
        public void setManagePersonName(String managePersonName) {
            this.managePersonName = managePersonName;
        }

        private String managePersonName;

        /**
         * Type is the nested TaskBean (singular), a different class from the outer TasksBean even
         * though the field name suggests otherwise; mixing them up will not compile.
         */
        private TaskBean tasksBean;

        public TaskBean getTasksBean() {
            return tasksBean;
        }

        public void setTasksBean(TaskBean tasksBean) {
            this.tasksBean = tasksBean;
        }

        /**
         * Returns null until setContent runs.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Holds the outer TasksBean type, not the nested TaskBean, so the same task class is
         * shared with the outer tasks list.
         */
        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        //点击完成，完成处理备注
        private String content;
        //子工单列表
        private List<TasksBean> tasks;

        public int getEVALUATE_SCORE() {
            return EVALUATE_SCORE;
        }

        public void setEVALUATE_SCORE(int EVALUATE_SCORE) {
            this.EVALUATE_SCORE = EVALUATE_SCORE;
        }

        /**
         * Primitive int, so an unrated record reads 0 and cannot be told apart from a score of 0.
         */
        private int EVALUATE_SCORE;

        /**
         * PICTURE, pictures and photos are three independent fields; setting one does not fill or
         * derive the others.
         */
        private String PICTURE;
        private int unit_status;
        private String person_name;
        private String EVALUATE_TYPE;
        private String PERSON_ID;
        private String ID;
        private String CREATE_TIME;
        private String EVALUATE_TEXT;
        /**
         * Defaults to false when never set.
         */
        private boolean noDetail;
        private String address;

        /**
         * Typed as a list of Strings, unlike photos below, which takes a list of any element type.
         */
        private List<String> pictures;

        /**
         * Wildcard type: elements come out only as Object, so callers must cast to whatever type
         * the setter was given.
         */
        public List<?> getPhotos() {
            return photos;
        }

        /**
         * Accepts a list of any element type without checking its contents.
         */
        public void setPhotos(List<?> photos) {
            this.photos = photos;
        }

        private List<?> photos;


        public String getPICTURE() {
            return PICTURE;
        }

        public void setPICTURE(String PICTURE) {
            this.PICTURE = PICTURE;
        }

        public int getUnit_status() {
            return unit_status;
        }

        public void setUnit_status(int unit_status) {
            this.unit_status = unit_status;
        }

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEVALUATE_TYPE() {
            return EVALUATE_TYPE;
        }

        public void setEVALUATE_TYPE(String EVALUATE_TYPE) {
            this.EVALUATE_TYPE = EVALUATE_TYPE;
        }

        public String getPERSON_ID() {
            return PERSON_ID;
        }

        public void setPERSON_ID(String PERSON_ID) {
            this.PERSON_ID = PERSON_ID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getWORKUNIT_ID() {
            return WORKUNIT_ID;
        }

        public void setWORKUNIT_ID(String WORKUNIT_ID) {
            this.WORKUNIT_ID = WORKUNIT_ID;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getEVALUATE_TEXT() {
            return EVALUATE_TEXT;
        }

        public void setEVALUATE_TEXT(String EVALUATE_TEXT) {
            this.EVALUATE_TEXT = EVALUATE_TEXT;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Boolean getter in is-style, so under JavaBeans naming its property is "noDetail".
         */
        public boolean isNoDetail() {
            return noDetail;
        }

        public void setNoDetail(boolean noDetail) {
            this.noDetail = noDetail;
        }


        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }


        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        /**
         * Static nested inside HistoriesBean and used only as the type of its tasksBean field in
         * the shown code. It does not implement Serializable and has no relation to TasksBean
         * beyond similar field names.
         */
        public static class TaskBean {

            private String DOMAIN_ID;
            /**
             * Primitive int that defaults to 0, with no range enforced.
             */
            private int EXEC_NUM;
            private String PARK_ID;
            private String DESCRIPTION;
            /**
             * Field naming mixes lower-case and upper-case styles; accessors follow each field's
             * own spelling, for example getExec_person_id and getDOMAIN_ID.
             */
            private String exec_person_id;
            private String ID;
            private String EXEC_CYCLE;
            private String WORKITEM_ID;
            private String START_DATE;
            private String WORKTASK_NAME;
            private String manage_person_id;
            private String GROUP_ID;
            private int DATA_STATUS;
            private String WORKTYPE_ID;
            private String WORKTASK_NO;
            /**
             * One String, not a list; nothing here splits it into separate ids.
             */
            private String assis_person_ids;

            public String getDOMAIN_ID() {
                return DOMAIN_ID;
            }

            public void setDOMAIN_ID(String DOMAIN_ID) {
                this.DOMAIN_ID = DOMAIN_ID;
            }

            public int getEXEC_NUM() {
                return EXEC_NUM;
            }

            public void setEXEC_NUM(int EXEC_NUM) {
                this.EXEC_NUM = EXEC_NUM;
            }

            public String getPARK_ID() {
                return PARK_ID;
            }

            public void setPARK_ID(String PARK_ID) {
                this.PARK_ID = PARK_ID;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public String getExec_person_id() {
                return exec_person_id;
            }

            public void setExec_person_id(String exec_person_id) {
                this.exec_person_id = exec_person_id;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getEXEC_CYCLE() {
                return EXEC_CYCLE;
            }

            public void setEXEC_CYCLE(String EXEC_CYCLE) {
                this.EXEC_CYCLE = EXEC_CYCLE;
            }

            public String getWORKITEM_ID() {
                return WORKITEM_ID;
            }

            public void setWORKITEM_ID(String WORKITEM_ID) {
                this.WORKITEM_ID = WORKITEM_ID;
            }

            public String getSTART_DATE() {
                return START_DATE;
            }

            public void setSTART_DATE(String START_DATE) {
                this.START_DATE = START_DATE;
            }

            public String getWORKTASK_NAME() {
                return WORKTASK_NAME;
            }

            public void setWORKTASK_NAME(String WORKTASK_NAME) {
                this.WORKTASK_NAME = WORKTASK_NAME;
            }

            public String getManage_person_id() {
                return manage_person_id;
            }

            public void setManage_person_id(String manage_person_id) {
                this.manage_person_id = manage_person_id;
            }

            public String getGROUP_ID() {
                return GROUP_ID;
            }

            public void setGROUP_ID(String GROUP_ID) {
                this.GROUP_ID = GROUP_ID;
            }

            public int getDATA_STATUS() {
                return DATA_STATUS;
            }

            public void setDATA_STATUS(int DATA_STATUS) {
                this.DATA_STATUS = DATA_STATUS;
            }

            public String getWORKTYPE_ID() {
                return WORKTYPE_ID;
            }

            public void setWORKTYPE_ID(String WORKTYPE_ID) {
                this.WORKTYPE_ID = WORKTYPE_ID;
            }

            public String getWORKTASK_NO() {
                return WORKTASK_NO;
            }

            public void setWORKTASK_NO(String WORKTASK_NO) {
                this.WORKTASK_NO = WORKTASK_NO;
            }

            /**
             * Returns the raw String exactly as set.
             */
            public String getAssis_person_ids() {
                return assis_person_ids;
            }

            public void setAssis_person_ids(String assis_person_ids) {
                this.assis_person_ids = assis_person_ids;
            }
        }

    }

    /**
     * Implements Serializable and holds only Strings and primitives, so its instances can be
     * written by Java serialization as they are. Like the outer class it declares no
     * serialVersionUID, so changing its fields changes the computed one.
     */
    public static class TasksBean implements Serializable {

        private String DOMAIN_ID;
        private String WORKTASK_NAME;
        private String WORKITEM_ID;
        private String GROUP_ID;
        private int DATA_STATUS;
        private String PARK_ID;
        /**
         * Primitive int that defaults to 0. Nothing here sorts a tasks list by it, so list order
         * is whatever order the setter received.
         */
        private int SORT;
        private String ID;
        private String equipment_name;
        /**
         * Primitive long that defaults to 0, mirroring the outer equipment_id; the two are set
         * separately and nothing keeps them equal.
         */
        private long equipment_id;


        public String getEquipment_name() {
            return equipment_name;
        }

        public void setEquipment_name(String equipment_name) {
            this.equipment_name = equipment_name;
        }

        public long getEquipment_id() {
            return equipment_id;
        }

        public void setEquipment_id(long equipment_id) {
            this.equipment_id = equipment_id;
        }

        public String getWORKITEM_ID() {
            return WORKITEM_ID;
        }

        public void setWORKITEM_ID(String WORKITEM_ID) {
            this.WORKITEM_ID = WORKITEM_ID;
        }

        public String getDOMAIN_ID() {
            return DOMAIN_ID;
        }

        public void setDOMAIN_ID(String DOMAIN_ID) {
            this.DOMAIN_ID = DOMAIN_ID;
        }

        public String getWORKTASK_NAME() {
            return WORKTASK_NAME;
        }

        public void setWORKTASK_NAME(String WORKTASK_NAME) {
            this.WORKTASK_NAME = WORKTASK_NAME;
        }

        public String getGROUP_ID() {
            return GROUP_ID;
        }

        public void setGROUP_ID(String GROUP_ID) {
            this.GROUP_ID = GROUP_ID;
        }

        public int getDATA_STATUS() {
            return DATA_STATUS;
        }

        public void setDATA_STATUS(int DATA_STATUS) {
            this.DATA_STATUS = DATA_STATUS;
        }

        public String getPARK_ID() {
            return PARK_ID;
        }

        public void setPARK_ID(String PARK_ID) {
            this.PARK_ID = PARK_ID;
        }

        public int getSORT() {
            return SORT;
        }

        public void setSORT(int SORT) {
            this.SORT = SORT;
        }

        /**
         * Each TasksBean holds its own ID, separate from the ID of the enclosing order.
         */
        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }
    }
}
