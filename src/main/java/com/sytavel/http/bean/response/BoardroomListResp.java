/*
 * Holds a response whose data is a list of Item records that Gson decodes from JSON and that can
 * be passed between Android components as Parcelables. BoardroomListResp parcels only its data
 * list. Each Item writes its strings, its AllTime slot table, its TimeItem list and its isShow
 * flag in one fixed order, and its Parcel constructor reads them back in that same order. AllTime
 * maps 31 half-hour JSON keys, from "7:00" to "22:00", onto the fields time1 to time31. Each slot
 * holds an OrderBookBean or null. Item also has setters for date, timeList, selectTimeInfo and
 * isShow, and selectTimeInfo is the only Item field that is never parceled.
 */
package com.sytavel.http.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sytavel.view.scrollselectview.view.SelectTimeInfo;
import com.sytavel.view.scrollselectview.view.TimeItem;

import java.util.List;

/**
 * writeToParcel here writes only the data list, so the parcel constructor restores nothing else on
 * this object; any other state an instance had before being parceled is not carried across.
 */
public class BoardroomListResp extends BaseResp implements Parcelable {

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a BoardroomListResp
     * from a parcel. createFromParcel delegates to the protected constructor, and newArray only
     * allocates an array whose slots are all null.
     */
    public static final Creator<BoardroomListResp> CREATOR = new Creator<BoardroomListResp>() {
        @Override
        public BoardroomListResp createFromParcel(Parcel in) {
            return new BoardroomListResp(in);
        }

        @Override
        public BoardroomListResp[] newArray(int size) {
            return new BoardroomListResp[size];
        }
    };
    /**
     * Gson fills this from the JSON "data" key under default field naming, so it is null when the
     * key is absent. A null list survives a parcel round trip as null, because writeTypedList
     * records a null marker that createTypedArrayList turns back into null.
     */
    private List<Item> data;


    /**
     * Must read exactly what writeToParcel wrote, a typed list of Item. The typed-list format
     * stores no class names, so every element is rebuilt through Item.CREATOR regardless of any
     * subclass it was written from.
     */
    protected BoardroomListResp(Parcel in) {
        data = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public String toString() {
        // Prints each element through List.toString, which calls Item.toString on each one, so the
        // output grows with the list and with every nested AllTime and TimeItem.
        return "BoardroomListResp{" +
                "data=" + data +
                '}';
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it are seen
     * by this response and by anything else holding it.
     */
    public List<Item> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; null is accepted and is later parceled as a null list.
     */
    public void setData(List<Item> data) {
        this.data = data;
    }


    /**
     * Writes the element count followed by each Item's own writeToParcel output, or a null marker
     * when data is null; the order and format must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors, which holds as long as no
        // nested Item, AllTime, TimeItem or OrderBookBean writes one.
        return 0;
    }

    /**
     * One entry of the data list: string fields decoded by Gson, plus a slot table, a day, a time
     * list, a selection and a visibility flag that can be set after decoding. Parceling covers
     * every field except selectTimeInfo.
     */
    public static class Item implements Parcelable {

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each list element, and
         * also found by name when an Item is written on its own with writeParcelable.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
        /**
         * Gson matches these string fields to JSON keys of the same names under default field
         * naming; a missing key leaves the field null. price and area are kept as strings, so any
         * code that computes with them must parse them first and handle null.
         */
        private String viewScope;
        private String photos;
        private String name;
        private String area;
        private String contains;
        private String floorId;
        private String floorName;
        private String unitName;
        private String groundNumber;
        private String id;
        private String stageId;
        private String stageName;
        private String price;
        private String creatorName;
        private String deviceType;
        private String phone;
        private String houseId;
        private String houseName;

        private AllTime allTime; // 写死的时间
        private String date; // 哪一天
        private List<TimeItem> timeList; // 只含有时间价格的时间列表
        private SelectTimeInfo selectTimeInfo;// 选择的时间
        /**
         * Not set by the constructor from JSON unless a matching key appears, so it starts false;
         * it is parceled as a single byte.
         */
        private boolean isShow;

        /**
         * The read order must match writeToParcel exactly: viewScope, photos, date, then name
         * through houseName, then allTime, timeList and isShow. date sits third in both even
         * though it is declared later. If one read were added or dropped on only one side, every
         * later value would shift by one slot and land in the wrong field. selectTimeInfo is not
         * read, so it is null on a rebuilt Item.
         */
        protected Item(Parcel in) {
            viewScope = in.readString();
            photos = in.readString();
            date = in.readString();
            name = in.readString();
            area = in.readString();
            contains = in.readString();
            floorId = in.readString();
            floorName = in.readString();
            unitName = in.readString();
            groundNumber = in.readString();
            id = in.readString();
            stageId = in.readString();
            stageName = in.readString();
            price = in.readString();
            creatorName = in.readString();
            deviceType = in.readString();
            phone = in.readString();
            houseId = in.readString();
            houseName = in.readString();
            // readParcelable first reads the class name that writeParcelable stored and returns
            // null when a null was written. AllTime's class loader is passed so that class can be
            // resolved.
            allTime = in.readParcelable(AllTime.class.getClassLoader());
            // Rebuilds each element through TimeItem.CREATOR, so TimeItem must stay Parcelable
            // with that field. A null timeList comes back as null.
            timeList = in.createTypedArrayList(TimeItem.CREATOR);
            // Any nonzero byte reads as true, matching the 1 or 0 written for isShow.
            isShow = in.readByte() != 0;
        }

        @Override
        public String toString() {
            // Lists every field except selectTimeInfo. allTime and timeList are printed through
            // their own toString, so a full AllTime adds 31 slot entries to the output.
            return "Item{" +
                    "photos='" + photos + '\'' +
                    ", name='" + name + '\'' +
                    ", area='" + area + '\'' +
                    ", contains='" + contains + '\'' +
                    ", floorId='" + floorId + '\'' +
                    ", floorName='" + floorName + '\'' +
                    ", unitName='" + unitName + '\'' +
                    ", groundNumber='" + groundNumber + '\'' +
                    ", id='" + id + '\'' +
                    ", stageId='" + stageId + '\'' +
                    ", stageName='" + stageName + '\'' +
                    ", price='" + price + '\'' +
                    ", creatorName='" + creatorName + '\'' +
                    ", deviceType='" + deviceType + '\'' +
                    ", phone='" + phone + '\'' +
                    ", houseId='" + houseId + '\'' +
                    ", houseName='" + houseName + '\'' +
                    ", allTime=" + allTime +
                    ", timeList=" + timeList +
                    ", isShow=" + isShow +
                    ", date=" + date +
                    ", viewScope=" + viewScope +
                    '}';
        }

        public AllTime getAllTime() {
            return allTime;
        }

        public void setAllTime(AllTime allTime) {
            this.allTime = allTime;
        }

        public boolean isShow() {
            return isShow;
        }

        /**
         * Gson sets isShow directly on the field rather than through this setter, so the setter
         * only matters for code that changes visibility after decoding.
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * Stores the caller's list without copying it; the same reference is later written element
         * by element through writeTypedList.
         */
        public void setTimeList(List<TimeItem> timeList) {
            this.timeList = timeList;
        }

        public List<TimeItem> getTimeList() {
            return timeList;
        }

        /**
         * Held only in memory: writeToParcel never writes selectTimeInfo, so an Item sent through
         * an Intent or saved state comes back with it null and the selection has to be set again.
         */
        public void setSelectTimeInfo(SelectTimeInfo selectTimeInfo) {
            this.selectTimeInfo = selectTimeInfo;
        }

        public SelectTimeInfo getSelectTimeInfo() {
            return selectTimeInfo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the Parcel constructor reads; keep both lists aligned
            // whenever a field is added, removed or moved.
            dest.writeString(viewScope);
            dest.writeString(photos);
            dest.writeString(date);
            dest.writeString(name);
            dest.writeString(area);
            dest.writeString(contains);
            dest.writeString(floorId);
            dest.writeString(floorName);
            dest.writeString(unitName);
            dest.writeString(groundNumber);
            dest.writeString(id);
            dest.writeString(stageId);
            dest.writeString(stageName);
            dest.writeString(price);
            dest.writeString(creatorName);
            dest.writeString(deviceType);
            dest.writeString(phone);
            dest.writeString(houseId);
            dest.writeString(houseName);
            // Writes AllTime's class name and then its 31 slots, or a null marker when allTime is
            // null; flags are passed down so nested objects see the same write context.
            dest.writeParcelable(allTime, flags);
            // Writes the list's count followed by each TimeItem's contents without class names, or
            // a null marker for a null list.
            dest.writeTypedList(timeList);
            // Stores the boolean as one byte, 1 for true and 0 for false, which the constructor
            // turns back into a boolean.
            dest.writeByte((byte) (isShow ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are written, which depends on the nested
            // AllTime and TimeItem writing none either.
            return 0;
        }

        public String getViewScope() {
            return viewScope;
        }

        public void setViewScope(String viewScope) {
            this.viewScope = viewScope;
        }

        /**
         * date is parceled as the third string even though it is declared among the later fields;
         * the constructor depends on that position.
         */
        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getContains() {
            return contains;
        }

        public void setContains(String contains) {
            this.contains = contains;
        }

        public String getFloorId() {
            return floorId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getGroundNumber() {
            return groundNumber;
        }

        public void setGroundNumber(String groundNumber) {
            this.groundNumber = groundNumber;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        /**
         * A fixed table of 31 half-hour slots. Gson fills each slot from a JSON object key such as
         * "7:00" through SerializedName; a key missing from the JSON leaves its slot null.
         * Parceling writes and reads the slots strictly in the order time1 to time31.
         */
        public static class AllTime implements Parcelable {

            /**
             * Slot numbers map to times as 7:00 plus (N minus 1) times 30 minutes. For example
             * time11 is 7:00 plus 300 minutes, which is 12:00, and time31 is 7:00 plus 900
             * minutes, which is 22:00.
             */
            @SerializedName("7:00")
            private OrderBookBean time1;
            @SerializedName("7:30")
            private OrderBookBean time2;
            @SerializedName("8:00")
            private OrderBookBean time3;
            @SerializedName("8:30")
            private OrderBookBean time4;
            @SerializedName("9:00")
            private OrderBookBean time5;
            @SerializedName("9:30")
            private OrderBookBean time6;
            @SerializedName("10:00")
            private OrderBookBean time7;
            @SerializedName("10:30")
            private OrderBookBean time8;
            @SerializedName("11:00")
            private OrderBookBean time9;
            @SerializedName("11:30")
            private OrderBookBean time10;
            @SerializedName("12:00")
            private OrderBookBean time11;
            @SerializedName("12:30")
            private OrderBookBean time12;
            @SerializedName("13:00")
            private OrderBookBean time13;
            @SerializedName("13:30")
            private OrderBookBean time14;
            @SerializedName("14:00")
            private OrderBookBean time15;
            @SerializedName("14:30")
            private OrderBookBean time16;
            @SerializedName("15:00")
            private OrderBookBean time17;
            @SerializedName("15:30")
            private OrderBookBean time18;
            @SerializedName("16:00")
            private OrderBookBean time19;
            @SerializedName("16:30")
            private OrderBookBean time20;
            @SerializedName("17:00")
            private OrderBookBean time21;
            @SerializedName("17:30")
            private OrderBookBean time22;
            @SerializedName("18:00")
            private OrderBookBean time23;
            @SerializedName("18:30")
            private OrderBookBean time24;
            @SerializedName("19:00")
            private OrderBookBean time25;
            @SerializedName("19:30")
            private OrderBookBean time26;
            @SerializedName("20:00")
            private OrderBookBean time27;
            @SerializedName("20:30")
            private OrderBookBean time28;
            @SerializedName("21:00")
            private OrderBookBean time29;
            @SerializedName("21:30")
            private OrderBookBean time30;
            /**
             * This is the last slot. A new slot needs a field, a SerializedName key, a read in the
             * constructor and a write in writeToParcel at the same position, plus a getter, a
             * setter and a toString entry.
             */
            @SerializedName("22:00")
            private OrderBookBean time31;

            /**
             * Reads the slots in the order time1 to time31, the same order writeToParcel uses.
             * Each read is passed OrderBookBean's class loader so the stored class name resolves,
             * and a slot written as null comes back as null.
             */
            protected AllTime(Parcel in) {
                time1 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time2 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time3 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time4 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time5 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time6 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time7 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time8 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time9 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time10 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time11 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time12 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time13 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time14 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time15 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time16 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time17 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time18 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time19 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time20 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time21 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time22 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time23 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time24 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time25 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time26 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time27 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time28 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time29 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time30 = in.readParcelable(OrderBookBean.class.getClassLoader());
                time31 = in.readParcelable(OrderBookBean.class.getClassLoader());
            }

            /**
             * readParcelable looks this field up by name when Item's constructor rebuilds allTime.
             * createFromParcel delegates to the protected constructor above.
             */
            public static final Creator<AllTime> CREATOR = new Creator<AllTime>() {
                @Override
                public AllTime createFromParcel(Parcel in) {
                    return new AllTime(in);
                }

                @Override
                public AllTime[] newArray(int size) {
                    return new AllTime[size];
                }
            };

            @Override
            public String toString() {
                // Wraps each slot in quotes even though each slot is an object, so a missing slot
                // prints as 'null' and a present one as its OrderBookBean.toString inside quotes.
                return "AllTime{" +
                        "time1='" + time1 + '\'' +
                        ", time2='" + time2 + '\'' +
                        ", time3='" + time3 + '\'' +
                        ", time4='" + time4 + '\'' +
                        ", time5='" + time5 + '\'' +
                        ", time6='" + time6 + '\'' +
                        ", time7='" + time7 + '\'' +
                        ", time8='" + time8 + '\'' +
                        ", time9='" + time9 + '\'' +
                        ", time10='" + time10 + '\'' +
                        ", time11='" + time11 + '\'' +
                        ", time12='" + time12 + '\'' +
                        ", time13='" + time13 + '\'' +
                        ", time14='" + time14 + '\'' +
                        ", time15='" + time15 + '\'' +
                        ", time16='" + time16 + '\'' +
                        ", time17='" + time17 + '\'' +
                        ", time18='" + time18 + '\'' +
                        ", time19='" + time19 + '\'' +
                        ", time20='" + time20 + '\'' +
                        ", time21='" + time21 + '\'' +
                        ", time22='" + time22 + '\'' +
                        ", time23='" + time23 + '\'' +
                        ", time24='" + time24 + '\'' +
                        ", time25='" + time25 + '\'' +
                        ", time26='" + time26 + '\'' +
                        ", time27='" + time27 + '\'' +
                        ", time28='" + time28 + '\'' +
                        ", time29='" + time29 + '\'' +
                        ", time30='" + time30 + '\'' +
                        ", time31='" + time31 + '\'' +
                        '}';
            }

            /**
             * time1 holds the "7:00" slot; each later getter is 30 minutes further on, so a caller
             * that walks the day calls these getters in order from getTime1 to getTime31.
             */
            public OrderBookBean getTime1() {
                return time1;
            }

            public void setTime1(OrderBookBean time1) {
                this.time1 = time1;
            }

            public OrderBookBean getTime2() {
                return time2;
            }

            public void setTime2(OrderBookBean time2) {
                this.time2 = time2;
            }

            public OrderBookBean getTime3() {
                return time3;
            }

            public void setTime3(OrderBookBean time3) {
                this.time3 = time3;
            }

            public OrderBookBean getTime4() {
                return time4;
            }

            public void setTime4(OrderBookBean time4) {
                this.time4 = time4;
            }

            public OrderBookBean getTime5() {
                return time5;
            }

            public void setTime5(OrderBookBean time5) {
                this.time5 = time5;
            }

            public OrderBookBean getTime6() {
                return time6;
            }

            public void setTime6(OrderBookBean time6) {
                this.time6 = time6;
            }

            public OrderBookBean getTime7() {
                return time7;
            }

            public void setTime7(OrderBookBean time7) {
                this.time7 = time7;
            }

            public OrderBookBean getTime8() {
                return time8;
            }

            public void setTime8(OrderBookBean time8) {
                this.time8 = time8;
            }

            public OrderBookBean getTime9() {
                return time9;
            }

            public void setTime9(OrderBookBean time9) {
                this.time9 = time9;
            }

            public OrderBookBean getTime10() {
                return time10;
            }

            public void setTime10(OrderBookBean time10) {
                this.time10 = time10;
            }

            /**
             * time11 holds the "12:00" slot, under the same rule as above: 7:00 plus ten steps of
             * 30 minutes.
             */
            public OrderBookBean getTime11() {
                return time11;
            }

            public void setTime11(OrderBookBean time11) {
                this.time11 = time11;
            }

            public OrderBookBean getTime12() {
                return time12;
            }

            public void setTime12(OrderBookBean time12) {
                this.time12 = time12;
            }

            public OrderBookBean getTime13() {
                return time13;
            }

            public void setTime13(OrderBookBean time13) {
                this.time13 = time13;
            }

            public OrderBookBean getTime14() {
                return time14;
            }

            public void setTime14(OrderBookBean time14) {
                this.time14 = time14;
            }

            public OrderBookBean getTime15() {
                return time15;
            }

            public void setTime15(OrderBookBean time15) {
                this.time15 = time15;
            }

            public OrderBookBean getTime16() {
                return time16;
            }

            public void setTime16(OrderBookBean time16) {
                this.time16 = time16;
            }

            public OrderBookBean getTime17() {
                return time17;
            }

            public void setTime17(OrderBookBean time17) {
                this.time17 = time17;
            }

            public OrderBookBean getTime18() {
                return time18;
            }

            public void setTime18(OrderBookBean time18) {
                this.time18 = time18;
            }

            public OrderBookBean getTime19() {
                return time19;
            }

            public void setTime19(OrderBookBean time19) {
                this.time19 = time19;
            }

            public OrderBookBean getTime20() {
                return time20;
            }

            public void setTime20(OrderBookBean time20) {
                this.time20 = time20;
            }

            public OrderBookBean getTime21() {
                return time21;
            }

            public void setTime21(OrderBookBean time21) {
                this.time21 = time21;
            }

            public OrderBookBean getTime22() {
                return time22;
            }

            public void setTime22(OrderBookBean time22) {
                this.time22 = time22;
            }

            public OrderBookBean getTime23() {
                return time23;
            }

            public void setTime23(OrderBookBean time23) {
                this.time23 = time23;
            }

            public OrderBookBean getTime24() {
                return time24;
            }

            public void setTime24(OrderBookBean time24) {
                this.time24 = time24;
            }

            public OrderBookBean getTime25() {
                return time25;
            }

            public void setTime25(OrderBookBean time25) {
                this.time25 = time25;
            }

            public OrderBookBean getTime26() {
                return time26;
            }

            public void setTime26(OrderBookBean time26) {
                this.time26 = time26;
            }

            public OrderBookBean getTime27() {
                return time27;
            }

            public void setTime27(OrderBookBean time27) {
                this.time27 = time27;
            }

            public OrderBookBean getTime28() {
                return time28;
            }

            public void setTime28(OrderBookBean time28) {
                this.time28 = time28;
            }

            public OrderBookBean getTime29() {
                return time29;
            }

            public void setTime29(OrderBookBean time29) {
                this.time29 = time29;
            }

            public OrderBookBean getTime30() {
                return time30;
            }

            public void setTime30(OrderBookBean time30) {
                this.time30 = time30;
            }

            /**
             * time31 holds the "22:00" slot and is the last one reachable; nothing in this class
             * covers times after it.
             */
            public OrderBookBean getTime31() {
                return time31;
            }

            /**
             * Setting a slot to null makes it print as 'null' and parcel as a null marker, just
             * like a key that was missing from the JSON.
             */
            public void setTime31(OrderBookBean time31) {
                this.time31 = time31;
            }


            /**
             * Writes the slots in the order time1 to time31, each as its class name plus contents
             * or as a null marker. This order is the only thing that tells the constructor which
             * value belongs to which slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(time1, flags);
                dest.writeParcelable(time2, flags);
                dest.writeParcelable(time3, flags);
                dest.writeParcelable(time4, flags);
                dest.writeParcelable(time5, flags);
                dest.writeParcelable(time6, flags);
                dest.writeParcelable(time7, flags);
                dest.writeParcelable(time8, flags);
                dest.writeParcelable(time9, flags);
                dest.writeParcelable(time10, flags);
                dest.writeParcelable(time11, flags);
                dest.writeParcelable(time12, flags);
                dest.writeParcelable(time13, flags);
                dest.writeParcelable(time14, flags);
                dest.writeParcelable(time15, flags);
                dest.writeParcelable(time16, flags);
                dest.writeParcelable(time17, flags);
                dest.writeParcelable(time18, flags);
                dest.writeParcelable(time19, flags);
                dest.writeParcelable(time20, flags);
                dest.writeParcelable(time21, flags);
                dest.writeParcelable(time22, flags);
                dest.writeParcelable(time23, flags);
                dest.writeParcelable(time24, flags);
                dest.writeParcelable(time25, flags);
                dest.writeParcelable(time26, flags);
                dest.writeParcelable(time27, flags);
                dest.writeParcelable(time28, flags);
                dest.writeParcelable(time29, flags);
                dest.writeParcelable(time30, flags);
                dest.writeParcelable(time31, flags);
            }

            @Override
            public int describeContents() {
                // Zero declares that no file descriptors are written, which depends on
                // OrderBookBean writing none.
                return 0;
            }

        }
    }

}
