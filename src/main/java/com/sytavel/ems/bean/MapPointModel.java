/*
 * Describes one inspection point shown on a map. It holds the point's id, its name, its
 * coordinates and status flags, plus the map marker options and marker drawn for it. It also holds
 * the detail values (point name, images, feedback, score) used when the point is opened. Every
 * field is independent and is read and written only through its getter and setter.
 */
package com.sytavel.ems.bean;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.io.Serializable;

public class MapPointModel implements Serializable {


    /**
     * insPointId : 10000000556
     * type : 1
     * insPointType : 0
     * name : Uypfpsplowwg
     * isDuplicate : 0
     * isInspected : 0
     */

    private String insPointId; //	巡检点ID
    /**
     * The int fields default to 0 when never set. An unset point therefore reads as type 0, not
     * duplicated and not inspected.
     */
    private int type; //	巡检类型1为强制，0为非强制
    private int insPointType;//电梯
    private String name; //	巡检点名称  虎门煤气管道(HMMQGD)
    private int isDuplicate; //	是否有重复
    private int isInspected; //	是否巡检过
    /**
     * Longitude and latitude are kept as text. This class does not parse them or check their
     * range, so any conversion to map coordinates happens outside it.
     */
    private String longitude; //	经度
    private String latitude; //	纬度

    /**
     * The marker options and the marker built from them are kept on the point. Code holding the
     * point can reach its marker on the map this way. Both are null until set.
     */
    private MarkerOptions mOptions;
    private Marker marker;

    //巡点详情里面的数据
    private String pointName;
    private String imagePaths;
    private String feedback;
    private String score;

    public String getInsPointId() {
        return insPointId;
    }

    public void setInsPointId(String insPointId) {
        this.insPointId = insPointId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInsPointType() {
        return insPointType;
    }

    public void setInsPointType(int insPointType) {
        this.insPointType = insPointType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsDuplicate() {
        return isDuplicate;
    }

    public void setIsDuplicate(int isDuplicate) {
        this.isDuplicate = isDuplicate;
    }

    public int getIsInspected() {
        return isInspected;
    }

    public void setIsInspected(int isInspected) {
        this.isInspected = isInspected;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public MarkerOptions getmOptions() {
        return mOptions;
    }

    public void setmOptions(MarkerOptions mOptions) {
        this.mOptions = mOptions;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(String imagePaths) {
        this.imagePaths = imagePaths;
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
}
