/*
 * Mutable holder for one course record: titles, images, counters, timing text, status codes and
 * owner ids, with each accessor reading or writing one field directly. Many fields are typed
 * Object, so they accept whatever value is set, from a string or number to a nested structure, and
 * callers must check the runtime type before use. Counts default to 0, booleans to false and
 * references to null.
 */
package com.sytavel.bean;

public class MoocResp {

    /**
     * Kept as a plain string; no URL validation or encoding happens here.
     */
    private String h5Url;
    private String id;
    private String coursename;
    private String coverimg;
    /**
     * Typed Object, unlike the String introduction, so it can hold any value; getDesc returns it
     * uncast.
     */
    private Object desc;
    private String introduction;
    /**
     * Plain int code that reads 0 until set; the class defines no meanings for its values.
     */
    private int playway;
    private int type;
    private String classid;
    /**
     * Object rather than String like coverimg, so a caller expecting an image URL must test the
     * type first.
     */
    private Object qrcodeimg;
    private int state;
    /**
     * Separate from viewernum; the two counts are set independently, and nothing keeps them equal.
     */
    private int viewnum;
    /**
     * Typed Object, so no numeric ordering is possible without first checking and converting its
     * type.
     */
    private Object sort;
    /**
     * Int code, while the similar status field is Object, so the two need different comparisons.
     */
    private int datastatus;
    private String creatorid;
    private String domainid;
    /**
     * Created and updated times are strings; no ordering between them is checked.
     */
    private String createtime;
    private String updatetime;
    private Object classNamePath;
    private Object className;
    private Object creatorName;
    /**
     * Typed Object; nothing in this class reads or validates it.
     */
    private Object token;
    private Object ids;
    /**
     * Object here, while CompanyListReq keeps its park user id as a String, so moving the value
     * between them needs a type check.
     */
    private Object parkUserId;
    private Object isPersonal;
    private Object parentClassId;
    private String teacherName;
    private String companyId;
    /**
     * Object, distinct from the int state; the two are stored apart and may disagree.
     */
    private Object status;
    /**
     * Duration and time are kept as text; no parsing or unit conversion is done here.
     */
    private String timeLength;
    private String timeStr;
    /**
     * Counter ints start at 0; setters take any int, including negatives, without checks.
     */
    private int onlineCount;
    private int flowerNum;
    /**
     * Accessed as getCommnetNum and setCommnetNum, spelled the same as the field.
     */
    private int commnetNum;
    /**
     * chapters, record, chapter, materials and teacher are all Object, so whether they hold lists,
     * maps or strings depends on whoever sets them.
     */
    private Object chapters;
    private Object record;
    private Object chapter;
    private Object materials;
    /**
     * Object, not boolean, so it may be null as well as any other value; test for null before use.
     */
    private Object hasAuth;
    private Object teacher;
    private int viewernum;
    /**
     * Primitive boolean, false until set; its getter is isAdmin, with the is-prefix rather than
     * the get-prefix used elsewhere.
     */
    private boolean admin;
    private boolean oneCompany;

    public int getViewernum() {
        return viewernum;
    }

    public void setViewernum(int viewernum) {
        this.viewernum = viewernum;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public Object getDesc() {
        return desc;
    }

    public void setDesc(Object desc) {
        this.desc = desc;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getPlayway() {
        return playway;
    }

    public void setPlayway(int playway) {
        this.playway = playway;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public Object getQrcodeimg() {
        return qrcodeimg;
    }

    public void setQrcodeimg(Object qrcodeimg) {
        this.qrcodeimg = qrcodeimg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getViewnum() {
        return viewnum;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public Object getSort() {
        return sort;
    }

    public void setSort(Object sort) {
        this.sort = sort;
    }

    public int getDatastatus() {
        return datastatus;
    }

    public void setDatastatus(int datastatus) {
        this.datastatus = datastatus;
    }

    public String getCreatorid() {
        return creatorid;
    }

    public void setCreatorid(String creatorid) {
        this.creatorid = creatorid;
    }

    public String getDomainid() {
        return domainid;
    }

    public void setDomainid(String domainid) {
        this.domainid = domainid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public Object getClassNamePath() {
        return classNamePath;
    }

    public void setClassNamePath(Object classNamePath) {
        this.classNamePath = classNamePath;
    }

    public Object getClassName() {
        return className;
    }

    public void setClassName(Object className) {
        this.className = className;
    }

    public Object getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(Object creatorName) {
        this.creatorName = creatorName;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }

    public Object getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(Object parkUserId) {
        this.parkUserId = parkUserId;
    }

    public Object getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(Object isPersonal) {
        this.isPersonal = isPersonal;
    }

    public Object getParentClassId() {
        return parentClassId;
    }

    public void setParentClassId(Object parentClassId) {
        this.parentClassId = parentClassId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getFlowerNum() {
        return flowerNum;
    }

    public void setFlowerNum(int flowerNum) {
        this.flowerNum = flowerNum;
    }

    public int getCommnetNum() {
        return commnetNum;
    }

    public void setCommnetNum(int commnetNum) {
        this.commnetNum = commnetNum;
    }

    public Object getChapters() {
        return chapters;
    }

    public void setChapters(Object chapters) {
        this.chapters = chapters;
    }

    public Object getRecord() {
        return record;
    }

    public void setRecord(Object record) {
        this.record = record;
    }

    public Object getChapter() {
        return chapter;
    }

    public void setChapter(Object chapter) {
        this.chapter = chapter;
    }

    public Object getMaterials() {
        return materials;
    }

    public void setMaterials(Object materials) {
        this.materials = materials;
    }

    public Object getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(Object hasAuth) {
        this.hasAuth = hasAuth;
    }

    public Object getTeacher() {
        return teacher;
    }

    public void setTeacher(Object teacher) {
        this.teacher = teacher;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public boolean isOneCompany() {
        return oneCompany;
    }

    public void setOneCompany(boolean oneCompany) {
        this.oneCompany = oneCompany;
    }
}
