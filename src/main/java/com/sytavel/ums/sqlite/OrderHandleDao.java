/*
 * Caches work-order data in local SQLite tables and reads it back as model objects. Each public
 * method takes a database from the shared DBHelper, does one insert, query, update or delete, and
 * closes that database before returning. The db and values fields are reassigned on every call, so
 * no connection is held between methods. Order lists go to one of two tables, chosen by whether a
 * search key is given. Details, equipment, progress history, history pictures and step values are
 * keyed by an order id string. The update methods replace rows by finding them, deleting them,
 * then inserting the new model.
 */
package com.sytavel.ums.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.sytavel.MyApplication;
import com.sytavel.base.basesqlite.DBHelper;
import com.sytavel.ums.bean.EquipmentDetailModel;
import com.sytavel.ums.bean.ExecuteOrderModel;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.OrderDetailModel;
import com.sytavel.ums.bean.OrderItemModel;
import com.sytavel.ums.bean.OrderProHistoryModel;
import com.sytavel.ums.bean.PlayOrderModel;
import com.sytavel.ums.bean.StepChildModel;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the helper: every row lives in the database. A singleton is reachable
 * through getInstance, but the public constructor lets callers build extra instances that use
 * their own DBHelper.
 */
public class OrderHandleDao {

    /**
     * Created once per instance in the constructor; every method asks it for a readable or
     * writable database rather than keeping one open.
     */
    private DBHelper dbHelper = null;
    /**
     * Holds whichever database the most recent call opened; each method closes it at its end, so
     * after a call returns this field refers to a closed database.
     */
    private SQLiteDatabase db = null;
    /**
     * Rebuilt as a fresh ContentValues at the start of each insert or update, so keys from a
     * previous call never leak into the next row.
     */
    private ContentValues values = null;

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class. JVM class
     * initialization makes that happen exactly once, even if several threads call at the same
     * time.
     */
    private static class OrderDaoHolder {
        final static OrderHandleDao INSTANCE = new OrderHandleDao(MyApplication.getgAppContext());
    }

    /**
     * Returns the lazily created instance bound to the application context from MyApplication.
     */
    public static OrderHandleDao getInstance() {
        return OrderDaoHolder.INSTANCE;
    }


    /**
     * Only creates the helper; no database is opened until the first read or write.
     */
    public OrderHandleDao(Context context) {
        dbHelper = new DBHelper(context);
    }


    /**
     * Projection for table_order. It includes is_handle, which findOrderList(orderType) reads
     * back, but not table_type, because rows in that table are not split by search key.
     */
    private String[] columns_orders = {"is_handle", "is_play_order", "IS_ASSISTANCE_PERSON", "EXEC_PERSON_ID",
            "UNIT_STATUS", "ID", "is_equip", "workunit_type", "description", "park_name", "source_person_name",
            "create_date"};

    /**
     * Projection for table_search_order. It swaps is_handle for table_type, and the search variant
     * of findOrderList never reads is_handle. A column read from a cursor must appear here, or
     * getColumnIndex finds nothing.
     */
    private String[] columns_search_orders = {"table_type", "is_play_order", "IS_ASSISTANCE_PERSON", "EXEC_PERSON_ID",
            "UNIT_STATUS", "ID", "is_equip", "workunit_type", "description", "park_name", "source_person_name",
            "create_date"};

    /**
     * Projection for table_order_detail. It omits operate_time, so that stored value is never read
     * back by findOrderDetailById.
     */
    private String[] columns_orders_detail = {"order_id", "equipment_id", "unit_status", "workunit_name",
            "workunit_type", "description", "worktype_name", "importent_level", "reportLoc", "park_name",
            "allocation_person_name", "exec_person_name", "assist_person_names", "manage_person_name",
            "success_text", "photo", "type"};

    /**
     * Projection for table_order_equipment; order_id is selected but not copied into the returned
     * model.
     */
    private String[] columns_orders_equipment = {"order_id", "name", "loc_simple_name", "brand_name",
            "mode_name", "made_company", "origin", "produce_date", "use_company", "park_name", "stage_name",
            "house_name", "floor_name", "comment"};

    /**
     * Projection for progress-history rows; order_id is used only for filtering and is not copied
     * onto the models.
     */
    private String[] columns_search_prohistory = {"order_id", "unit_status", "title", "person_name",
            "time", "content", "EVALUATE_SCORE", "EVALUATE_TEXT"};

    /**
     * Picture rows carry unit_status so one order's pictures can be fetched per history step.
     */
    private String[] columns_search_pic = {"order_id", "unit_status", "order_pic_path"};

    /**
     * Step rows store the caller-supplied name and value next to the StepChildModel fields.
     */
    private String[] columns_search_title = {"order_id", "SORT", "name", "DESCRIPTION", "OPERATION_TYPE", "value"};

    /**
     * Saved execution input: one photo string and one description per order id after
     * updateYJOrderById runs.
     */
    private String[] columns_execute_content = {"order_id", "photo", "DESCRIPTION"};

    /**
     * Saved play-task rows; is_finish is stored as given and used as an optional filter in
     * findPlayOrders.
     */
    private String[] columns_play_content = {"order_id", "task_id", "is_finish", "content", "description"};

    /**
     * Handled-order rows: is_finish holds the model's handle flag and order_type the work-unit
     * type as text.
     */
    private String[] columns_handle_content = {"order_id", "is_finish", "order_type"};

    /**
     * Every column of the single saved matter row, in the same order insertHandleMatterId writes
     * them and findMatters reads them.
     */
    private String[] columns_handle_matter = {"matter_type", "guest_type", "guest_name", "guest_phone", "guest_time",
            "select_data", "select_data2", "select_time", "work_type", "work_type_id", "urgent_type",
            "is_device_task", "matter_place", "addressId", "place", "stageId", "floorId", "houseId", "device_code_id",
            "device_code", "device_name", "device_type", "device_model", "detail_place", "save_pic", "matter_desc"};


    /**
     * Inserts each order in list order through insertOrder, so every row opens and closes its own
     * database. orderPlay and orderSearch are applied to all rows alike. Per-row insert results
     * are dropped.
     */
    public void insertAllOrderData(List<OrderItemModel> mAllOrder, String orderPlay, String orderSearch){
        for (OrderItemModel model: mAllOrder){
            insertOrder(model, orderPlay, orderSearch);
        }
    }

    /**
     * Builds one order row and writes it to table_search_order when orderSearch is non-empty,
     * otherwise to table_order. It returns the SQLiteDatabase.insert row id, or -1 if the insert
     * fails.
     */
    public long insertOrder(OrderItemModel model, String orderPlay, String orderSearch) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("ID", model.getID());
        // Every new row starts as not handled; updateOrderById later changes this flag for a given
        // ID.
        values.put("is_handle", "0");
        values.put("IS_ASSISTANCE_PERSON", model.getIS_ASSISTANCE_PERSON());
        values.put("EXEC_PERSON_ID", model.getEXEC_PERSON_ID());
        // Numeric fields are stored as text by appending an empty string, e.g. status 3 becomes
        // "3". findOrderList reads them back with getInt, which turns "3" into 3.
        values.put("UNIT_STATUS", model.getUNIT_STATUS()+"");
        values.put("is_equip", model.getIs_equip()+"");
        values.put("workunit_type", model.getWORKUNIT_TYPE()+"");
        values.put("description", model.getDESCRIPTION());
        values.put("WORKUNIT_NAME", model.getWORKUNIT_NAME());
        values.put("park_name", model.getPARK_NAME());
        values.put("source_person_name", model.getSOURCE_PERSON_NAME());
        values.put("create_date", model.getCREATE_DATE());
        // These two keys are the selection keys findOrderList and deleteOrderListCache use to pick
        // rows, so callers must pass the same strings when reading or clearing.
        values.put("is_play_order", orderPlay);
        values.put("table_type", orderSearch);
        // search results are cached in their own table
        if (!StringUtils.isEmpty(orderSearch)){
            ret = db.insert("table_search_order", null, values);
        } else {
            ret = db.insert("table_order", null, values);
        }
        // Closed right after the single insert, so callers that loop, such as insertAllOrderData,
        // reopen the database per row.
        db.close();
        return ret;
    }


    /**
     * Stores one order's detail row keyed by the model's ID. Nothing here removes an older row
     * first, so callers wanting a single row should call deleteOrderDetailCache before this.
     */
    public long insertOrderDetails(OrderDetailModel model) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        // The model's ID becomes order_id, the key findOrderDetailById and deleteOrderDetailCache
        // filter on.
        values.put("order_id", model.getID());
        values.put("unit_status", model.getUNIT_STATUS());
        values.put("workunit_name", model.getWORKUNIT_NAME());
        values.put("workunit_type", model.getWORKUNIT_TYPE());
        values.put("worktype_name", model.getWORKTYPE_NAME());
        values.put("importent_level", model.getIMPORTENT_LEVEL());
        values.put("reportLoc", model.getReportLoc());
        values.put("description", model.getDESCRIPTION());
        values.put("park_name", model.getPARK_NAME());
        values.put("equipment_id", model.getEquipment_id());
        values.put("allocation_person_name", model.getALLOCATION_PERSON_NAME());
        values.put("exec_person_name", model.getEXEC_PERSON_NAME());
        values.put("assist_person_names", model.getASSIST_PERSON_NAMES());
        values.put("manage_person_name", model.getMANAGE_PERSON_NAME());
        values.put("success_text", model.getSUCCESS_TEXT());
        values.put("photo", model.getPHOTO());
        values.put("type", model.getType());
        values.put("operate_time", model.getOPERATE_TIME());
        // Returns the new row id, or -1 when SQLite rejects the row.
        ret = db.insert("table_order_detail", null, values);
        db.close();
        return ret;
    }


    /**
     * Stores equipment details under the caller-given order_id, because the model itself supplies
     * no order key here.
     */
    public long insertEquipmentDetails(EquipmentDetailModel model, String order_id) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        // findEquipmentDetailById returns only the first row matching this id, so repeated inserts
        // for one order leave the earlier row as the one read back.
        values.put("order_id", order_id);
        values.put("name", model.getName());
        values.put("loc_simple_name", model.getLoc_simple_name());
        values.put("brand_name", model.getBrand_name());
        values.put("mode_name", model.getMode_name());
        values.put("made_company", model.getMade_company());
        values.put("origin", model.getOrigin());
        values.put("produce_date", model.getProduce_date());
        values.put("use_company", model.getUse_company());
        values.put("park_name", model.getPark_name());
        values.put("stage_name", model.getStage_name());
        values.put("house_name", model.getHouse_name());
        values.put("floor_name", model.getFloor_name());
        values.put("comment", model.getComment());
        ret = db.insert("table_order_equipment", null, values);
        db.close();
        return ret;
    }


    /**
     * Stores one step entry for an order. Name and value come from the arguments, not from
     * titleModel, so callers can override them. SORT, DESCRIPTION and OPERATION_TYPE come from the
     * model.
     */
    public long insertStepChildTitle(StepChildModel titleModel, String content, String name, String order_id) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", order_id);
        values.put("SORT", titleModel.getSORT());
        values.put("name", name);
        values.put("DESCRIPTION", titleModel.getDESCRIPTION());
        values.put("OPERATION_TYPE", titleModel.getOPERATION_TYPE());
        // Read back into StepChildModel.setValue by findOrderProHistoryTitle.
        values.put("value", content);
        ret = db.insert("table_order_prohistory_content", null, values);
        db.close();
        return ret;
    }


    /**
     * For each history model it first inserts the history row, then one picture row per path, all
     * under the same order_id. Each picture row is tagged with the model's unit status. Every
     * insert opens and closes the database separately.
     */
    public void addAllOrderProHistory(List<OrderProHistoryModel> orders, String order_id){
        for (OrderProHistoryModel model: orders){
            insertOrderProHistory(model, order_id);
            List<String> pictures = model.getPictures();
            // An empty picture list writes no picture rows for that step, but its history row is
            // already stored.
            if (!pictures.isEmpty()){
                for (String s: pictures) {
                    // Status is turned into text, e.g. 2 becomes "2", and findOrderPic and
                    // deleteOrderPic must be given that same string to match these rows.
                    insertOrderPic(s, order_id, model.getUnit_status()+"");
                }
            }
        }
    }


    /**
     * Writes one progress-history row; pictures are stored apart by insertOrderPic and linked only
     * by order_id plus unit_status.
     */
    public long insertOrderProHistory(OrderProHistoryModel model, String order_id) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", order_id);
        values.put("unit_status", model.getUnit_status());
        values.put("title", model.getTitle());
        values.put("person_name", model.getPerson_name());
        values.put("time", model.getTime());
        values.put("content", model.getContent());
        values.put("EVALUATE_SCORE", model.getEVALUATE_SCORE());
        values.put("EVALUATE_TEXT", model.getEVALUATE_TEXT());
        ret = db.insert("table_order_prohistory", null, values);
        db.close();
        return ret;
    }

    /**
     * One row per picture path; duplicates are not checked, so inserting the same path twice gives
     * two rows and findOrderPic returns it twice.
     */
    public long insertOrderPic(String path, String order_id, String unit_status) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", order_id);
        values.put("unit_status", unit_status);
        values.put("order_pic_path", path);
        ret = db.insert("table_order_pic", null, values);
        db.close();
        return ret;
    }


    /**
     * Appends one saved-execution row; updateYJOrderById deletes earlier rows for the same order
     * id before calling this, so that path keeps one row per id.
     */
    public long insertSaveExecuteOrder(ExecuteOrderModel model) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", model.getOrderId());
        values.put("photo", model.getPhotos());
        values.put("DESCRIPTION", model.getContent());
        ret = db.insert("table_save_execute_order", null, values);
        db.close();
        return ret;
    }


    /**
     * Appends one saved play-task row; updatePlayOrderById removes rows for the order id before
     * calling this.
     */
    public long insertSavePlayOrder(PlayOrderModel model) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", model.getOrderId());
        values.put("task_id", model.getTaskId());
        values.put("is_finish", model.getIsFinish());
        values.put("content", model.getContent());
        values.put("description", model.getDescription());
        ret = db.insert("table_save_play_order", null, values);
        db.close();
        return ret;
    }

    /**
     * Records an order's handled flag in table_handle_off_orderid, keyed by the model's ID.
     */
    public long insertHandleOrderId(OrderItemModel model) {
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("order_id", model.getID());
        // The handle flag is stored under the column named is_finish and read back into
        // setIsHandle by findHandleOrderId.
        values.put("is_finish", model.getIsHandle());
        // The type is stored as text, e.g. 1 becomes "1", which is the form findHandleOrderId
        // compares against.
        values.put("order_type", model.getWORKUNIT_TYPE()+"");
        ret = db.insert("table_handle_off_orderid", null, values);
        db.close();
        return ret;
    }

    /**
     * Replaces the saved matter. It first checks for existing rows, clears the table if any exist,
     * then inserts the model as the single row. Returns the insert row id, or -1 on failure.
     */
    public long insertHandleMatterId(MatterModel model) {
        // only one saved matter is kept at a time
        if (!findMatters().isEmpty()){
            deleteMatters();
        }
        // Opened only after findMatters and deleteMatters have each opened and closed their own
        // database, so at most one is held at a time.
        db = dbHelper.getWritableDatabase();
        long ret;
        values = new ContentValues();
        values.put("matter_type", model.getMatter_type());
        values.put("guest_type", model.getGuest_type());
        values.put("guest_name", model.getGuest_name());
        values.put("guest_phone", model.getGuest_phone());
        values.put("guest_time", model.getGuest_time());
        values.put("select_data", model.getSelect_data());
        values.put("select_data2", model.getSelect_data2());
        values.put("select_time", model.getSelect_time());
        values.put("work_type", model.getWork_type());
        values.put("work_type_id", model.getWork_type_id());
        values.put("urgent_type", model.getUrgent_type());
        values.put("is_device_task", model.getIs_device_task());
        values.put("matter_place", model.getMatter_place());
        values.put("addressId", model.getAddressId());
        values.put("place", model.getPlace());
        values.put("stageId", model.getStageId());
        values.put("floorId", model.getFloorId());
        values.put("houseId", model.getHouseId());
        values.put("device_code_id", model.getDevice_code_id());
        values.put("device_code", model.getDevice_code());
        values.put("device_name", model.getDevice_name());
        values.put("device_type", model.getDevice_type());
        values.put("device_model", model.getDevice_model());
        values.put("detail_place", model.getDetail_place());
        values.put("save_pic", model.getSave_pic());
        values.put("matter_desc", model.getMatter_desc());
        ret = db.insert("table_the_matter", null, values);
        db.close();
        return ret;
    }




    /**
     * Reads cached order rows with is_play_order equal to orderPlay from table_order. When
     * orderSearch is non-empty it reads table_search_order instead, also filtered by table_type.
     * An empty result gives an empty list, never null.
     */
    public List<OrderItemModel> findOrderList(String orderPlay, String orderSearch) {
        db = dbHelper.getReadableDatabase();
        String table = "table_order";
        String selection = " is_play_order = ? ";
        String[] col = columns_orders;
        String[] sel = {orderPlay};
        // The same empty-string test as insertOrder decides the table, so a read uses the table
        // that a write with the same arguments filled.
        if (!StringUtils.isEmpty(orderSearch)){
            table = "table_search_order";
            selection = " is_play_order = ? and table_type = ? ";
            col = columns_search_orders;
            sel = new String[]{orderPlay, orderSearch};
        }
        // Selection arguments are bound as strings, so orderPlay must match the stored text
        // exactly, e.g. "1" does not match "01".
        Cursor cursor = db.query(table, col, selection, sel, null, null, null);
        List<OrderItemModel> list;
        // The count check lets the list be sized up front; a null or empty cursor falls through to
        // a new empty list.
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderItemModel model = new OrderItemModel();
                // This column was written from the model's value as given and is read back here as
                // an int.
                model.setIS_ASSISTANCE_PERSON(cursor.getInt(cursor.getColumnIndex("IS_ASSISTANCE_PERSON")));
                model.setEXEC_PERSON_ID(cursor.getString(cursor.getColumnIndex("EXEC_PERSON_ID")));
                model.setUNIT_STATUS(cursor.getInt(cursor.getColumnIndex("UNIT_STATUS")));
                model.setID(cursor.getString(cursor.getColumnIndex("ID")));
                model.setIs_equip(cursor.getInt(cursor.getColumnIndex("is_equip")));
                model.setWORKUNIT_TYPE(cursor.getInt(cursor.getColumnIndex("workunit_type")));
                model.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("description")));
                model.setPARK_NAME(cursor.getString(cursor.getColumnIndex("park_name")));
                model.setSOURCE_PERSON_NAME(cursor.getString(cursor.getColumnIndex("source_person_name")));
                model.setCREATE_DATE(cursor.getString(cursor.getColumnIndex("create_date")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        // The cursor is closed before the database so no open cursor outlives its connection.
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }



    /**
     * Reads table_order rows whose workunit_type text equals orderType, across every is_play_order
     * value. This variant also fills the handle flag from is_handle.
     */
    public List<OrderItemModel> findOrderList(String orderType) {
        db = dbHelper.getReadableDatabase();
        String table = "table_order";
        String selection = " workunit_type = ? ";
        String[] col = columns_orders;
        String[] sel = {orderType};

        Cursor cursor = db.query(table, col, selection, sel, null, null, null);
        List<OrderItemModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderItemModel model = new OrderItemModel();
                // Reflects the initial "0" from insertOrder or any later value written by
                // updateOrderById.
                model.setIsHandle(cursor.getString(cursor.getColumnIndex("is_handle")));
                model.setIS_ASSISTANCE_PERSON(cursor.getInt(cursor.getColumnIndex("IS_ASSISTANCE_PERSON")));
                model.setEXEC_PERSON_ID(cursor.getString(cursor.getColumnIndex("EXEC_PERSON_ID")));
                model.setUNIT_STATUS(cursor.getInt(cursor.getColumnIndex("UNIT_STATUS")));
                model.setID(cursor.getString(cursor.getColumnIndex("ID")));
                model.setIs_equip(cursor.getInt(cursor.getColumnIndex("is_equip")));
                model.setWORKUNIT_TYPE(cursor.getInt(cursor.getColumnIndex("workunit_type")));
                model.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("description")));
                model.setPARK_NAME(cursor.getString(cursor.getColumnIndex("park_name")));
                model.setSOURCE_PERSON_NAME(cursor.getString(cursor.getColumnIndex("source_person_name")));
                model.setCREATE_DATE(cursor.getString(cursor.getColumnIndex("create_date")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }



    /**
     * Returns the first detail row stored for order_id, or null when none exists. Every matching
     * row is mapped into a list first, but only index 0 is returned.
     */
    public OrderDetailModel findOrderDetailById(String order_id) {
        db = dbHelper.getReadableDatabase();
        String selection = " order_id = ? ";
        String[] col = columns_orders_detail;
        String[] sel = {order_id};
        Cursor cursor = db.query("table_order_detail", col, selection, sel, null, null, null);
        List<OrderDetailModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderDetailModel model = new OrderDetailModel();
                model.setID(cursor.getString(cursor.getColumnIndex("order_id")));
                model.setUNIT_STATUS(cursor.getInt(cursor.getColumnIndex("unit_status")));
                model.setWORKUNIT_NAME(cursor.getString(cursor.getColumnIndex("workunit_name")));
                model.setWORKUNIT_TYPE(cursor.getInt(cursor.getColumnIndex("workunit_type")));
                model.setWORKTYPE_NAME(cursor.getString(cursor.getColumnIndex("worktype_name")));
                model.setIMPORTENT_LEVEL(cursor.getInt(cursor.getColumnIndex("importent_level")));
                model.setReportLoc(cursor.getString(cursor.getColumnIndex("reportLoc")));
                model.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("description")));
                model.setPARK_NAME(cursor.getString(cursor.getColumnIndex("park_name")));
                model.setEquipment_id(cursor.getString(cursor.getColumnIndex("equipment_id")));
                model.setALLOCATION_PERSON_NAME(cursor.getString(cursor.getColumnIndex("allocation_person_name")));
                model.setEXEC_PERSON_NAME(cursor.getString(cursor.getColumnIndex("exec_person_name")));
                model.setASSIST_PERSON_NAMES(cursor.getString(cursor.getColumnIndex("assist_person_names")));
                model.setMANAGE_PERSON_NAME(cursor.getString(cursor.getColumnIndex("manage_person_name")));
                model.setSUCCESS_TEXT(cursor.getString(cursor.getColumnIndex("success_text")));
                model.setPHOTO(cursor.getString(cursor.getColumnIndex("photo")));
                model.setType(cursor.getInt(cursor.getColumnIndex("type")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        // Null, not an empty model, signals a cache miss, so callers must check before use.
        if (list.isEmpty()){
            return null;
        }
        return list.get(0);
    }


    /**
     * Returns the first equipment row for order_id, or null if the order has none cached; rows are
     * returned in SQLite's default order.
     */
    public EquipmentDetailModel findEquipmentDetailById(String order_id) {
        db = dbHelper.getReadableDatabase();
        String selection = " order_id = ? ";
        String[] col = columns_orders_equipment;
        String[] sel = {order_id};
        Cursor cursor = db.query("table_order_equipment", col, selection, sel, null, null, null);
        List<EquipmentDetailModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                EquipmentDetailModel model = new EquipmentDetailModel();
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setLoc_simple_name(cursor.getString(cursor.getColumnIndex("loc_simple_name")));
                model.setBrand_name(cursor.getString(cursor.getColumnIndex("brand_name")));
                model.setMode_name(cursor.getString(cursor.getColumnIndex("mode_name")));
                model.setMade_company(cursor.getString(cursor.getColumnIndex("made_company")));
                model.setOrigin(cursor.getString(cursor.getColumnIndex("origin")));
                model.setProduce_date(cursor.getString(cursor.getColumnIndex("produce_date")));
                model.setUse_company(cursor.getString(cursor.getColumnIndex("use_company")));
                model.setPark_name(cursor.getString(cursor.getColumnIndex("park_name")));
                model.setStage_name(cursor.getString(cursor.getColumnIndex("stage_name")));
                model.setHouse_name(cursor.getString(cursor.getColumnIndex("house_name")));
                model.setFloor_name(cursor.getString(cursor.getColumnIndex("floor_name")));
                model.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        if (list.isEmpty()){
            return null;
        }
        return list.get(0);
    }


    /**
     * Lists every progress-history row for order_id, or an empty list. Pictures are not attached
     * here; callers fetch them per step with findOrderPic using each model's unit status.
     */
    public List<OrderProHistoryModel> findOrderProHistoryById(String order_id) {
        db = dbHelper.getReadableDatabase();
        String selection = " order_id = ? ";
        String[] col = columns_search_prohistory;
        String[] sel = {order_id};
        Cursor cursor = db.query("table_order_prohistory", col, selection, sel, null, null, null);
        List<OrderProHistoryModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderProHistoryModel model = new OrderProHistoryModel();
                model.setUnit_status(cursor.getInt(cursor.getColumnIndex("unit_status")));
                model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                model.setPerson_name(cursor.getString(cursor.getColumnIndex("person_name")));
                model.setTime(cursor.getString(cursor.getColumnIndex("time")));
                model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                model.setEVALUATE_SCORE(cursor.getInt(cursor.getColumnIndex("EVALUATE_SCORE")));
                model.setEVALUATE_TEXT(cursor.getString(cursor.getColumnIndex("EVALUATE_TEXT")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Returns picture paths for one order and one status string, e.g. ("A1", "2") gives the paths
     * addAllOrderProHistory stored for the step with status 2.
     */
    public List<String> findOrderPic(String order_id, String unit_status) {
        db = dbHelper.getReadableDatabase();
        String selection = " order_id = ? and unit_status = ?";
        String[] col = columns_search_pic;
        String[] sel = {order_id, unit_status};
        Cursor cursor = db.query("table_order_pic", col, selection, sel, null, null, null);
        List<String> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("order_pic_path"));
                list.add(path);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }



    /**
     * Lists step entries stored by insertStepChildTitle for order_id; SORT is only read back, not
     * used to order the rows.
     */
    public List<StepChildModel> findOrderProHistoryTitle(String order_id) {
        db = dbHelper.getReadableDatabase();
        String selection = " order_id = ?";
        String[] col = columns_search_title;
        String[] sel = {order_id};
        Cursor cursor = db.query("table_order_prohistory_content", col, selection, sel, null, null, null);
        List<StepChildModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StepChildModel model = new StepChildModel();
                model.setSORT(cursor.getString(cursor.getColumnIndex("SORT")));
                model.setName(cursor.getString(cursor.getColumnIndex("name")));
                model.setDESCRIPTION(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                model.setOPERATION_TYPE(cursor.getString(cursor.getColumnIndex("OPERATION_TYPE")));
                model.setValue(cursor.getString(cursor.getColumnIndex("value")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }



    /**
     * With a non-empty order_id, returns that order's saved execution rows. With an empty one,
     * both selection and arguments stay null, so every row in the table is returned.
     */
    public List<ExecuteOrderModel> findExecuteOrders(String order_id) {
        db = dbHelper.getReadableDatabase();
        // Selection and arguments are set under the same test, so a placeholder is never left
        // without its bound value.
        String selection = null;
        if (!StringUtils.isEmpty(order_id)){
            selection = " order_id = ? ";
        }
        String[] col = columns_execute_content;
        String[] sel = null;
        if (!StringUtils.isEmpty(order_id)){
            sel = new String[]{order_id};
        }
        Cursor cursor = db.query("table_save_execute_order", col, selection, sel, null, null, null);
        List<ExecuteOrderModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ExecuteOrderModel model = new ExecuteOrderModel();
                model.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                model.setPhotos(cursor.getString(cursor.getColumnIndex("photo")));
                model.setContent(cursor.getString(cursor.getColumnIndex("DESCRIPTION")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Returns all saved matter rows with no filter; insertHandleMatterId keeps this at one row
     * when it is the only writer.
     */
    public List<MatterModel> findMatters() {
        db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("table_the_matter", columns_handle_matter, null, null, null, null, null);
        List<MatterModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MatterModel model = new MatterModel();
                model.setMatter_type(cursor.getString(cursor.getColumnIndex("matter_type")));
                model.setGuest_type(cursor.getString(cursor.getColumnIndex("guest_type")));
                model.setGuest_name(cursor.getString(cursor.getColumnIndex("guest_name")));
                model.setGuest_phone(cursor.getString(cursor.getColumnIndex("guest_phone")));
                model.setGuest_time(cursor.getString(cursor.getColumnIndex("guest_time")));
                model.setSelect_data(cursor.getString(cursor.getColumnIndex("select_data")));
                model.setSelect_data2(cursor.getString(cursor.getColumnIndex("select_data2")));
                model.setSelect_time(cursor.getString(cursor.getColumnIndex("select_time")));
                model.setWork_type(cursor.getString(cursor.getColumnIndex("work_type")));
                model.setWork_type_id(cursor.getString(cursor.getColumnIndex("work_type_id")));
                model.setUrgent_type(cursor.getString(cursor.getColumnIndex("urgent_type")));
                model.setIs_device_task(cursor.getString(cursor.getColumnIndex("is_device_task")));
                model.setMatter_place(cursor.getString(cursor.getColumnIndex("matter_place")));
                model.setAddressId(cursor.getString(cursor.getColumnIndex("addressId")));
                model.setPlace(cursor.getString(cursor.getColumnIndex("place")));
                model.setStageId(cursor.getString(cursor.getColumnIndex("stageId")));
                model.setFloorId(cursor.getString(cursor.getColumnIndex("floorId")));
                model.setHouseId(cursor.getString(cursor.getColumnIndex("houseId")));
                model.setDevice_code_id(cursor.getString(cursor.getColumnIndex("device_code_id")));
                model.setDevice_code(cursor.getString(cursor.getColumnIndex("device_code")));
                model.setDevice_name(cursor.getString(cursor.getColumnIndex("device_name")));
                model.setDevice_type(cursor.getString(cursor.getColumnIndex("device_type")));
                model.setDevice_model(cursor.getString(cursor.getColumnIndex("device_model")));
                model.setDetail_place(cursor.getString(cursor.getColumnIndex("detail_place")));
                model.setSave_pic(cursor.getString(cursor.getColumnIndex("save_pic")));
                model.setMatter_desc(cursor.getString(cursor.getColumnIndex("matter_desc")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Builds the filter from whichever arguments are non-empty: both give order_id and is_finish,
     * one gives that column alone. If neither is set, the empty selection with null arguments adds
     * no WHERE clause, so every row is returned.
     */
    public List<PlayOrderModel> findPlayOrders(String order_id, String is_finish) {
        db = dbHelper.getReadableDatabase();
        // An empty selection string is left out of the SQL the query builder forms, so it acts
        // like no filter.
        String selection = "";
        String[] sel = null;
        if (!StringUtils.isEmpty(order_id)){
            if (StringUtils.isEmpty(is_finish)){
                selection = " order_id = ? ";
                sel = new String[]{order_id};
            }else {
                selection = " order_id = ? and is_finish = ? ";
                sel = new String[]{order_id, is_finish};
            }
        } else if (!StringUtils.isEmpty(is_finish)){
            selection = " is_finish = ? ";
            sel = new String[]{is_finish};
        }
        Cursor cursor = db.query("table_save_play_order", columns_play_content, selection, sel, null, null, null);
        List<PlayOrderModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PlayOrderModel model = new PlayOrderModel();
                model.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                model.setTaskId(cursor.getString(cursor.getColumnIndex("task_id")));
                model.setIsFinish(cursor.getString(cursor.getColumnIndex("is_finish")));
                model.setContent(cursor.getString(cursor.getColumnIndex("content")));
                model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Same filter building as findPlayOrders, over the handled-order table. When order_id is set,
     * the type is matched literally, so "-1" is treated as a real value there. Only ID and the
     * handle flag are filled on the returned models.
     */
    public List<OrderItemModel> findHandleOrderId(String order_id, String order_type) {
        db = dbHelper.getReadableDatabase();
        String selection = "";
        String[] sel = null;
        if (!StringUtils.isEmpty(order_id)){
            if (StringUtils.isEmpty(order_type)){
                selection = " order_id = ? ";
                sel = new String[]{order_id};
            }else {
                selection = " order_id = ? and order_type = ? ";
                sel = new String[]{order_id, order_type};
            }
        } else if (!StringUtils.isEmpty(order_type) && !TextUtils.equals("-1", order_type)){
            // an empty type or "-1" selects every type
            selection = " order_type = ? ";
            sel = new String[]{order_type};
        }
        Cursor cursor = db.query("table_handle_off_orderid", columns_handle_content, selection, sel, null, null, null);
        List<OrderItemModel> list;
        if (null != cursor && cursor.getCount() > 0) {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                OrderItemModel model = new OrderItemModel();
                model.setID(cursor.getString(cursor.getColumnIndex("order_id")));
                model.setIsHandle(cursor.getString(cursor.getColumnIndex("is_finish")));
                list.add(model);
            }
        } else {
            list = new ArrayList<>();
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Replaces the handled-flag row for handleModel's ID. It looks up rows for that ID with any
     * type, deletes them, then inserts the new one, so the ID ends with exactly one row after a
     * successful insert.
     */
    public void updateHandleOrderById(OrderItemModel handleModel){
        List<OrderItemModel> list = findHandleOrderId(handleModel.getID(), "");
        if (!list.isEmpty()){
            for (OrderItemModel model: list){
                deleteHandleOrderCache(model);
            }
        }
        // The insert runs even when no earlier row existed, so this also serves as the first write
        // for a new ID.
        insertHandleOrderId(handleModel);
    }

    /**
     * Replaces saved execution input for yjModel's order id: rows found for that id are deleted,
     * then yjModel is inserted.
     */
    public void updateYJOrderById(ExecuteOrderModel yjModel) {
        // Each delete removes every row sharing that order id, so after the first pass of the loop
        // later deletes match nothing.
        List<ExecuteOrderModel> yjList = findExecuteOrders(yjModel.getOrderId());
        if (!yjList.isEmpty()){
            for (ExecuteOrderModel model: yjList){
                deleteYjOrderCache(model);
            }
        }
        insertSaveExecuteOrder(yjModel);
    }


    /**
     * Replaces saved play-task rows for playModel's order id, matching any is_finish value, by
     * deleting existing rows and then inserting playModel.
     */
    public void updatePlayOrderById(PlayOrderModel playModel) {
        List<PlayOrderModel> yjList = findPlayOrders(playModel.getOrderId(), "");
        if (!yjList.isEmpty()){
            for (PlayOrderModel model: yjList){
                deletePlayOrderCache(playModel);
            }
        }
        insertSavePlayOrder(playModel);
    }




    /**
     * Deletes every saved execution row whose order_id equals the model's order id.
     */
    public void deleteYjOrderCache(ExecuteOrderModel yjModel) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_save_execute_order"," order_id = ? ", new String[]{yjModel.getOrderId()});
        db.close();
    }


    /**
     * Deletes every handled-flag row for the model's ID, whatever its order_type.
     */
    public void deleteHandleOrderCache(OrderItemModel yjModel) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_handle_off_orderid"," order_id = ? ", new String[]{yjModel.getID()});
        db.close();
    }


    /**
     * Deletes all saved play-task rows for the model's order id, finished or not.
     */
    public void deletePlayOrderCache(PlayOrderModel playModel) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_save_play_order"," order_id = ? ", new String[]{playModel.getOrderId()});
        db.close();
    }


    /**
     * Clears the order list that findOrderList would return for the same orderPlay and orderSearch
     * pair, using the same table choice and filters.
     */
    public void deleteOrderListCache(String orderPlay, String orderSearch) {
        db = dbHelper.getReadableDatabase();
        String table = "table_order";
        String selection = " is_play_order = ? ";
        // This array holds selection arguments, not columns; its two-value form below must stay in
        // the same order as the two placeholders.
        String[] col = {orderPlay};
        if (!StringUtils.isEmpty(orderSearch)){
            table = "table_search_order";
            selection = " is_play_order = ? and table_type = ? ";
            col = new String[]{orderPlay, orderSearch};
        }
        db.delete(table, selection, col);
        db.close();
    }


    /**
     * Removes all detail rows for the order, which lets a following insertOrderDetails leave a
     * single row.
     */
    public void deleteOrderDetailCache(String order_id) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_order_detail"," order_id = ? ", new String[]{order_id});
        db.close();
    }


    /**
     * Deletes equipment rows only where both order_id and equipment_id match the given strings.
     */
    public void deleteEquipmentDetailCache(String order_id, String equipment_id) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_order_equipment"," order_id = ? and equipment_id = ? ", new String[]{order_id, equipment_id});
        db.close();
    }


    /**
     * Removes progress-history rows for the order; picture rows are left and must be cleared
     * separately with deleteOrderPic per status.
     */
    public void deleteOrderProHistoryCache(String order_id) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_order_prohistory"," order_id = ? ", new String[]{order_id});
        db.close();
    }


    /**
     * Removes pictures for one order and one status string, the same pair findOrderPic filters on.
     */
    public void deleteOrderPic(String order_id, String unit_status) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_order_pic"," order_id = ? and unit_status = ? ", new String[]{order_id, unit_status});
        db.close();
    }


    /**
     * Deletes all saved execution rows for order_id; it matches deleteYjOrderCache but takes the
     * id directly.
     */
    public void deleteOrderStatus(String order_id) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_save_execute_order"," order_id = ? ", new String[]{order_id});
        db.close();
    }


    /**
     * Deletes all saved play-task rows for order_id; it matches deletePlayOrderCache but takes the
     * id directly.
     */
    public void deleteOrderPlayStatus(String order_id) {
        db = dbHelper.getReadableDatabase();
        db.delete("table_save_play_order"," order_id = ? ", new String[]{order_id});
        db.close();
    }

    /**
     * Null where-clause and arguments delete every row in the matter table.
     */
    public void deleteMatters() {
        db = dbHelper.getReadableDatabase();
        db.delete("table_the_matter",null, null);
        db.close();
    }



    /**
     * Sets is_handle on the table_order rows whose ID equals orderId. Search-table rows are not
     * touched, and an unknown ID updates nothing without error.
     */
    public void updateOrderById(String orderId, String isHandle) {
        db = dbHelper.getReadableDatabase();
        String selection = " ID = ? ";
        String[] selectionArgs = {orderId};
        values = new ContentValues();
        values.put("is_handle", isHandle);
        db.update("table_order", values, selection, selectionArgs);
        db.close();
    }


    /**
     * Empties both saved-input tables, execution and play-task, in one open/close cycle; order
     * caches and history are kept.
     */
    public void deleteAllCache(){
        db = dbHelper.getReadableDatabase();
        // An empty where-clause adds no WHERE to the DELETE, so every row in the table is removed.
        db.delete("table_save_execute_order", "", null);
        db.delete("table_save_play_order", "", null);
        db.close();
    }



}
