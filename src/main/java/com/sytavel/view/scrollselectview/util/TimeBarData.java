/*
 * Builds the ordered list of half-hour slot items for the scroll time bar from a response that
 * holds thirty per-slot records. The constructor copies each record's reservation status, view
 * flag, theme, contact name and contact phone into parallel maps keyed by slot index, next to a
 * fixed table of time labels. It then hands all six maps to initList. initList walks the indices
 * in order, creates one TimeItem per index, fills it from the maps and appends it to mTimeList,
 * which getList exposes. fromToJson is a standalone Gson helper that shares no state with the
 * list.
 */
package com.sytavel.view.scrollselectview.util;

import android.os.Parcel;

import com.google.gson.Gson;
import com.sytavel.http.bean.response.BoardroomListResp;
import com.sytavel.view.scrollselectview.view.TimeItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list is filled during construction, and initList is public, so a further call appends to the
 * same list instead of replacing it.
 */
public class TimeBarData {
    /**
     * Position in this list equals the index set on each item, as long as initList has run once on
     * an empty list.
     */
    private List<TimeItem> mTimeList = new ArrayList<>();
 
    /**
     * 构造方法
     */
    public TimeBarData(BoardroomListResp.Item.AllTime allTime) {
        // Six parallel maps share the keys 0 to 30, and initList reads every one of them at each
        // index. A key missing from reserveStatus throws a NullPointerException when the value is
        // unboxed in the status comparisons. A key missing from a String map passes null to the
        // item.
        Map<Integer, String> timeContent = new HashMap<>();
        Map<Integer, Integer> reserveStatus = new HashMap<>();
        Map<Integer, Integer> isView = new HashMap<>();
        Map<Integer, String> theme = new HashMap<>();
        Map<Integer, String> contactMan = new HashMap<>();
        Map<Integer, String> contactPhone = new HashMap<>();
        // Labels run from 07:00 to 22:00 in half-hour steps, 31 entries in all, so key k is 07:00
        // plus k times 30 minutes: key 3 gives 08:30 and key 30 gives 22:00. Keys written 00 to 07
        // are octal literals with the same values 0 to 7, and from 8 onward they are decimal
        // because 08 would not compile.
        timeContent.put(00, "07:00");
        timeContent.put(01, "07:30");
        timeContent.put(02, "08:00");
        timeContent.put(03, "08:30");
        timeContent.put(04, "09:00");
        timeContent.put(05, "09:30");
        timeContent.put(06, "10:00");
        timeContent.put(07, "10:30");
        timeContent.put(8, "11:00");
        timeContent.put(9, "11:30");
        timeContent.put(10, "12:00");
        timeContent.put(11, "12:30");
        timeContent.put(12, "13:00");
        timeContent.put(13, "13:30");
        timeContent.put(14, "14:00");
        timeContent.put(15, "14:30");
        timeContent.put(16, "15:00");
        timeContent.put(17, "15:30");
        timeContent.put(18, "16:00");
        timeContent.put(19, "16:30");
        timeContent.put(20, "17:00");
        timeContent.put(21, "17:30");
        timeContent.put(22, "18:00");
        timeContent.put(23, "18:30");
        timeContent.put(24, "19:00");
        timeContent.put(25, "19:30");
        timeContent.put(26, "20:00");
        timeContent.put(27, "20:30");
        timeContent.put(28, "21:00");
        timeContent.put(29, "21:30");
        timeContent.put(30, "22:00");


        // Response record TimeN feeds key N-1, so getTime1 fills slot 0 (07:00) and getTime30
        // fills slot 29 (21:30). Each getTimeN must return non-null, or the getter chain throws a
        // NullPointerException before the list is built.
        reserveStatus.put(00,allTime.getTime1().getReserveStatus());
        reserveStatus.put(01,allTime.getTime2().getReserveStatus());
        reserveStatus.put(02,allTime.getTime3().getReserveStatus());
        reserveStatus.put(03,allTime.getTime4().getReserveStatus());
        reserveStatus.put(04,allTime.getTime5().getReserveStatus());
        reserveStatus.put(05,allTime.getTime6().getReserveStatus());
        reserveStatus.put(06,allTime.getTime7().getReserveStatus());
        reserveStatus.put(07,allTime.getTime8().getReserveStatus());
        reserveStatus.put(8,allTime.getTime9().getReserveStatus());
        reserveStatus.put(9,allTime.getTime10().getReserveStatus());
        reserveStatus.put(10,allTime.getTime11().getReserveStatus());
        reserveStatus.put(11,allTime.getTime12().getReserveStatus());
        reserveStatus.put(12,allTime.getTime13().getReserveStatus());
        reserveStatus.put(13,allTime.getTime14().getReserveStatus());
        reserveStatus.put(14,allTime.getTime15().getReserveStatus());
        reserveStatus.put(15,allTime.getTime16().getReserveStatus());
        reserveStatus.put(16,allTime.getTime17().getReserveStatus());
        reserveStatus.put(17,allTime.getTime18().getReserveStatus());
        reserveStatus.put(18,allTime.getTime19().getReserveStatus());
        reserveStatus.put(19,allTime.getTime20().getReserveStatus());
        reserveStatus.put(20,allTime.getTime21().getReserveStatus());
        reserveStatus.put(21,allTime.getTime22().getReserveStatus());
        reserveStatus.put(22,allTime.getTime23().getReserveStatus());
        reserveStatus.put(23,allTime.getTime24().getReserveStatus());
        reserveStatus.put(24,allTime.getTime25().getReserveStatus());
        reserveStatus.put(25,allTime.getTime26().getReserveStatus());
        reserveStatus.put(26,allTime.getTime27().getReserveStatus());
        reserveStatus.put(27,allTime.getTime28().getReserveStatus());
        reserveStatus.put(28,allTime.getTime29().getReserveStatus());
        reserveStatus.put(29,allTime.getTime30().getReserveStatus());
        // Slot 30 (22:00) has no response record, so it gets a fixed status of 1, which initList
        // turns into a disabled item.
        reserveStatus.put(30,1);



        // Same TimeN to key N-1 shift as the statuses. The value is passed through unchanged to
        // TimeItem.setIsView.
        isView.put(00,allTime.getTime1().getIsView());
        isView.put(01,allTime.getTime2().getIsView());
        isView.put(02,allTime.getTime3().getIsView());
        isView.put(03,allTime.getTime4().getIsView());
        isView.put(04,allTime.getTime5().getIsView());
        isView.put(05,allTime.getTime6().getIsView());
        isView.put(06,allTime.getTime7().getIsView());
        isView.put(07,allTime.getTime8().getIsView());
        isView.put(8,allTime.getTime9().getIsView());
        isView.put(9,allTime.getTime10().getIsView());
        isView.put(10,allTime.getTime11().getIsView());
        isView.put(11,allTime.getTime12().getIsView());
        isView.put(12,allTime.getTime13().getIsView());
        isView.put(13,allTime.getTime14().getIsView());
        isView.put(14,allTime.getTime15().getIsView());
        isView.put(15,allTime.getTime16().getIsView());
        isView.put(16,allTime.getTime17().getIsView());
        isView.put(17,allTime.getTime18().getIsView());
        isView.put(18,allTime.getTime19().getIsView());
        isView.put(19,allTime.getTime20().getIsView());
        isView.put(20,allTime.getTime21().getIsView());
        isView.put(21,allTime.getTime22().getIsView());
        isView.put(22,allTime.getTime23().getIsView());
        isView.put(23,allTime.getTime24().getIsView());
        isView.put(24,allTime.getTime25().getIsView());
        isView.put(25,allTime.getTime26().getIsView());
        isView.put(26,allTime.getTime27().getIsView());
        isView.put(27,allTime.getTime28().getIsView());
        isView.put(28,allTime.getTime29().getIsView());
        isView.put(29,allTime.getTime30().getIsView());
        // The last slot again takes a fixed value instead of response data.
        isView.put(30,1);





        // Theme, contact name and contact phone follow the same TimeN to key N-1 shift. For slot
        // 30 each is the fixed string "1", so the last item never carries response text.
        theme.put(00,allTime.getTime1().getTheme());
        theme.put(01,allTime.getTime2().getTheme());
        theme.put(02,allTime.getTime3().getTheme());
        theme.put(03,allTime.getTime4().getTheme());
        theme.put(04,allTime.getTime5().getTheme());
        theme.put(05,allTime.getTime6().getTheme());
        theme.put(06,allTime.getTime7().getTheme());
        theme.put(07,allTime.getTime8().getTheme());
        theme.put(8,allTime.getTime9().getTheme());
        theme.put(9,allTime.getTime10().getTheme());
        theme.put(10,allTime.getTime11().getTheme());
        theme.put(11,allTime.getTime12().getTheme());
        theme.put(12,allTime.getTime13().getTheme());
        theme.put(13,allTime.getTime14().getTheme());
        theme.put(14,allTime.getTime15().getTheme());
        theme.put(15,allTime.getTime16().getTheme());
        theme.put(16,allTime.getTime17().getTheme());
        theme.put(17,allTime.getTime18().getTheme());
        theme.put(18,allTime.getTime19().getTheme());
        theme.put(19,allTime.getTime20().getTheme());
        theme.put(20,allTime.getTime21().getTheme());
        theme.put(21,allTime.getTime22().getTheme());
        theme.put(22,allTime.getTime23().getTheme());
        theme.put(23,allTime.getTime24().getTheme());
        theme.put(24,allTime.getTime25().getTheme());
        theme.put(25,allTime.getTime26().getTheme());
        theme.put(26,allTime.getTime27().getTheme());
        theme.put(27,allTime.getTime28().getTheme());
        theme.put(28,allTime.getTime29().getTheme());
        theme.put(29,allTime.getTime30().getTheme());
        theme.put(30,"1");

        contactMan.put(00,allTime.getTime1().getContactMan());
        contactMan.put(01,allTime.getTime2().getContactMan());
        contactMan.put(02,allTime.getTime3().getContactMan());
        contactMan.put(03,allTime.getTime4().getContactMan());
        contactMan.put(04,allTime.getTime5().getContactMan());
        contactMan.put(05,allTime.getTime6().getContactMan());
        contactMan.put(06,allTime.getTime7().getContactMan());
        contactMan.put(07,allTime.getTime8().getContactMan());
        contactMan.put(8,allTime.getTime9().getContactMan());
        contactMan.put(9,allTime.getTime10().getContactMan());
        contactMan.put(10,allTime.getTime11().getContactMan());
        contactMan.put(11,allTime.getTime12().getContactMan());
        contactMan.put(12,allTime.getTime13().getContactMan());
        contactMan.put(13,allTime.getTime14().getContactMan());
        contactMan.put(14,allTime.getTime15().getContactMan());
        contactMan.put(15,allTime.getTime16().getContactMan());
        contactMan.put(16,allTime.getTime17().getContactMan());
        contactMan.put(17,allTime.getTime18().getContactMan());
        contactMan.put(18,allTime.getTime19().getContactMan());
        contactMan.put(19,allTime.getTime20().getContactMan());
        contactMan.put(20,allTime.getTime21().getContactMan());
        contactMan.put(21,allTime.getTime22().getContactMan());
        contactMan.put(22,allTime.getTime23().getContactMan());
        contactMan.put(23,allTime.getTime24().getContactMan());
        contactMan.put(24,allTime.getTime25().getContactMan());
        contactMan.put(25,allTime.getTime26().getContactMan());
        contactMan.put(26,allTime.getTime27().getContactMan());
        contactMan.put(27,allTime.getTime28().getContactMan());
        contactMan.put(28,allTime.getTime29().getContactMan());
        contactMan.put(29,allTime.getTime30().getContactMan());
        contactMan.put(30,"1");

        contactPhone.put(00,allTime.getTime1().getContactPhone());
        contactPhone.put(01,allTime.getTime2().getContactPhone());
        contactPhone.put(02,allTime.getTime3().getContactPhone());
        contactPhone.put(03,allTime.getTime4().getContactPhone());
        contactPhone.put(04,allTime.getTime5().getContactPhone());
        contactPhone.put(05,allTime.getTime6().getContactPhone());
        contactPhone.put(06,allTime.getTime7().getContactPhone());
        contactPhone.put(07,allTime.getTime8().getContactPhone());
        contactPhone.put(8,allTime.getTime9().getContactPhone());
        contactPhone.put(9,allTime.getTime10().getContactPhone());
        contactPhone.put(10,allTime.getTime11().getContactPhone());
        contactPhone.put(11,allTime.getTime12().getContactPhone());
        contactPhone.put(12,allTime.getTime13().getContactPhone());
        contactPhone.put(13,allTime.getTime14().getContactPhone());
        contactPhone.put(14,allTime.getTime15().getContactPhone());
        contactPhone.put(15,allTime.getTime16().getContactPhone());
        contactPhone.put(16,allTime.getTime17().getContactPhone());
        contactPhone.put(17,allTime.getTime18().getContactPhone());
        contactPhone.put(18,allTime.getTime19().getContactPhone());
        contactPhone.put(19,allTime.getTime20().getContactPhone());
        contactPhone.put(20,allTime.getTime21().getContactPhone());
        contactPhone.put(21,allTime.getTime22().getContactPhone());
        contactPhone.put(22,allTime.getTime23().getContactPhone());
        contactPhone.put(23,allTime.getTime24().getContactPhone());
        contactPhone.put(24,allTime.getTime25().getContactPhone());
        contactPhone.put(25,allTime.getTime26().getContactPhone());
        contactPhone.put(26,allTime.getTime27().getContactPhone());
        contactPhone.put(27,allTime.getTime28().getContactPhone());
        contactPhone.put(28,allTime.getTime29().getContactPhone());
        contactPhone.put(29,allTime.getTime30().getContactPhone());
        contactPhone.put(30,"1");
        // Runs only after all six maps are complete, because initList reads every map at each
        // index it visits.
        initList(timeContent,reserveStatus,isView,theme,contactMan,contactPhone);
    }

    /**
     * 初始化数据加入列表
     * @param timeContent key:序号 内容：时间字符串
     */
    public void initList(Map<Integer, String> timeContent,Map<Integer, Integer> reserveStatus,
                         Map<Integer, Integer> isView,Map<Integer, String> theme,Map<Integer, String> contactMan,
                         Map<Integer, String> contactPhone) {
        Gson  gson=new Gson();
        // Iterates by count, not by key set. With 31 labels it visits indices 0 to 30, so the keys
        // must be contiguous from 0 in every map.
        for (int i = 0; i <timeContent.size() ; i++) {
            // A freshly obtained, empty Parcel is fed to the Parcelable CREATOR to get a new
            // TimeItem instance. The parcel is recycled right after creation; every field value
            // shown here comes from the setters below, not from parcel data.
            Parcel parcel = Parcel.obtain();
            TimeItem
            timeItem = TimeItem.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            timeItem.setContent(timeContent.get(i));
            // The stored index equals the item's position in mTimeList when the list started
            // empty, and it is also the key used for every map lookup below.
            timeItem.setIndex(i);

            // Status 0 enables the slot, and statuses 1, 2 and 3 disable it. Any other value
            // leaves the enable flag as createFromParcel set it. For example, the fixed status 1
            // at slot 30 yields a disabled 22:00 item.
            if (reserveStatus.get(i)==0){
                timeItem.setEnable(true);
            }
            if (reserveStatus.get(i)==1){
                timeItem.setEnable(false);
            }
            if (reserveStatus.get(i)==2){
                timeItem.setEnable(false);
            }
            if (reserveStatus.get(i)==3){
                timeItem.setEnable(false);
            }
            timeItem.setIsView(isView.get(i));
            // The raw status is kept as well, so the item carries both the numeric code and the
            // enable flag derived from it.
            timeItem.setReserveStatus(reserveStatus.get(i));
            timeItem.setTheme(theme.get(i));
            timeItem.setContactMan(contactMan.get(i));
            timeItem.setContactPhone(contactPhone.get(i));
            // Items are appended in index order, so list position follows time order from 07:00
            // upward.
            mTimeList.add(timeItem);
        }
    }
    /**
     * 获取TimeItem列表
     */
    public List<TimeItem> getList() {
        // Returns the internal list itself, not a copy, so changes made by a caller are seen by
        // this object and by later callers.
        return mTimeList;
    }

    /**
     * Deserializes a JSON string into the given reflective Type and has no link to the slot list.
     * The result is cast to T unchecked, so a mismatch between T and type surfaces as a
     * ClassCastException where the caller uses the value.
     */
    public <T> T fromToJson(String jsonStr, Type type) {
        // A new Gson instance is built on every call, so nothing is shared between calls.
        Gson gson =new Gson();
        return gson.fromJson(jsonStr,type);
    }
}
