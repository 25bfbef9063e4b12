/*
 * Holds the fields for publishing or editing a venue or meeting room: name, size, capacity, price,
 * photos, location ids, creator details and a visibility scope. Every field is a String, including
 * numeric ones such as area and capacity, so the caller formats numbers before setting them.
 * Nothing here is validated or linked: the id stays null unless set, and each location id has its
 * own independent setter.
 */
package com.sytavel.http.bean.request;

/**
 * <p>描述：发布场地/会议室 网络请求参数实体类<p>
 */
public class PublishBoardroomReq {
    // 可见范围取值
    public static final String VIEW_SCOPE_1 = "1";
    /**
     * The three VIEW_SCOPE constants are the strings "1", "2" and "3"; setViewScope stores any
     * string, so passing these constants keeps the value within that set.
     */
    public static final String VIEW_SCOPE_2 = "2";
    public static final String VIEW_SCOPE_3 = "3";

    /**
     * area is text, so a value such as "120.50" must already be in the expected money format when
     * it is set.
     */
    private String area;// 面积（money格式）
    private String avaliablePersons;// 可容纳人数
    private String boardroomName;// 场地会议室名
    /**
     * buildId and stageId have separate setters; setting one does not clear the other, so both may
     * be carried together.
     */
    private String buildId;// 栋ID（如选择栋内展示，必传该参数）
    private String customerUserId;// 客户C端用户ID
    private String deviceType;// 设备类型
    private String groundNumber;// 地上楼层数
    private String parkId;// 园区ID	是
    /**
     * Several photos go in one string that the caller joins beforehand, for example
     * "p1.jpg,p2.jpg".
     */
    private String photos;// 多个照片以逗号分隔	否
    private String singlePrice;// 根据用途决定，如果是用于租赁，则表示租金，如果用于销售，则表示售价
    private String stageId;//     期数ID（如选择期数展示，必传该参数）	否

    private String creatorName;  // 创建者姓名
    private String creatorPhone; // 创建者联系方式
    /**
     * id defaults to null, which suits adding a record; only an edit needs it set.
     */
    private String id;  // 记录id，新增时，不用传
    private String houseId; // 楼层id
    private String viewScope; // 可见范围

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAvaliablePersons() {
        return avaliablePersons;
    }

    public void setAvaliablePersons(String avaliablePersons) {
        this.avaliablePersons = avaliablePersons;
    }

    public String getBoardroomName() {
        return boardroomName;
    }

    public void setBoardroomName(String boardroomName) {
        this.boardroomName = boardroomName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getGroundNumber() {
        return groundNumber;
    }

    public void setGroundNumber(String groundNumber) {
        this.groundNumber = groundNumber;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }
}
