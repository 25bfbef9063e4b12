/*
 * Holds the names and SQL text for the app's local SQLite database: the file name and schema
 * version, one nested class of column-name constants per table, CREATETABLE with create statements
 * built from those constants, and DROPTABLE with matching drop statements. DBHelper runs every
 * CREATETABLE statement when the file is first made and, when VERSION rises, every DROPTABLE
 * statement followed by the creates again. NewsDao builds its step-table queries from
 * TableStepNum. Most create statements are concatenated from the constants, but the drop
 * statements and the step table's create spell names literally, so a renamed table or column has
 * to be changed everywhere it appears.
 */
package com.sytavel.base.basesqlite;

public class DBInfo {
	
	/**
	 * Read by DBHelper's one-argument constructor and handed to SQLiteOpenHelper.
	 */
	public static class DB {
		/**
		 * File name the helper opens; changing it points the helper at a different file, so rows
		 * already stored are no longer read.
		 */
		public static final String DB_NAME = "stepqlite.db";
		/**
		 * Compared by SQLiteOpenHelper with the version stored in the file; raising it, for
		 * example from 6 to 7, makes DBHelper.onUpgrade drop and recreate all twelve tables, so
		 * any schema change here must come with a bump. Lowering it triggers SQLiteOpenHelper's
		 * downgrade path, whose default throws.
		 */
		public static final int VERSION = 6;
	}
	
	/*步数表中的字段*/
	public static class TableStepNum {
		/**
		 * Autoincrement key; NewsDao never selects it and matches step rows by date instead.
		 */
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Declared TEXT, so a step count written as a number is stored as text such as "1200" and
		 * is converted back when NewsDao reads it with getInt.
		 */
		public static final String TABLE_NUM = "table_num";//步数
		/**
		 * NewsDao's lookup key for finding and updating rows; the table has no unique constraint
		 * on it, so several rows can hold the same date.
		 */
		public static final String TABLE_DATE = "table_date";//日期
		/**
		 * Table name used by NewsDao; the step create statement and DROP_TABLE_STEP spell
		 * "table_step_num" literally, so all three must stay equal.
		 */
		public static final String TABLE_STEP_NUM = "table_step_num";	
	}

	//订单列表
	public static class TableOrders {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table whose create statement holds only _id followed by the TableCommon columns.
		 */
		public static final String TABLE_ORDER = "table_order";
		
	}
	
	//订单搜索列表
	public static class TableSearchOrders {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for search results; apart from TABLE_TYPE its columns are the same
		 * TableCommon block as table_order.
		 */
		public static final String TABLE_SEARCH_ORDER = "table_search_order";	
		/**
		 * The only column of this table beyond the common block, written before that block because
		 * the block closes the statement.
		 */
		public static final String TABLE_TYPE = "table_type";	
		
	}
	
	//订单列表通用字段
	public static class TableCommon {
	    /**
	     * These names are shared by table_order and table_search_order through
	     * CREATETABLE.TABLE_COMMON, so a change here alters both tables.
	     */
	    public static final String IS_PLAY_ORDER = "is_play_order";//IS_PLAY_ORDER
	    public static final String IS_HANDLE = "is_handle";//IS_HANDLE
	    /**
	     * Some names here are upper case and others lower; SQLite matches column names without
	     * regard to ASCII case, so queries may use either spelling.
	     */
	    public static final String IS_ASSISTANCE_PERSON = "IS_ASSISTANCE_PERSON";//IS_ASSISTANCE_PERSON
	    public static final String EXEC_PERSON_ID = "EXEC_PERSON_ID";//EXEC_PERSON_ID
	    public static final String UNIT_STATUS = "UNIT_STATUS";//UNIT_STATUS*
	    /**
	     * The order's id is stored in a column named "ID" here, whereas the detail, equipment,
	     * history, picture and saved-order tables call their order column "order_id".
	     */
	    public static final String ORDER_ID = "ID";//ID*
	    public static final String IS_EQUIP = "is_equip";//IS_EQUIP
	    public static final String WORKUNIT_TYPE = "workunit_type";//WORKUNIT_TYPE
	    public static final String DESCRIPTION = "description";//DESCRIPTION*
	    public static final String WORKUNIT_NAME = "WORKUNIT_NAME";//WORKUNIT_NAME*
	    public static final String PARK_NAME = "park_name";//PARK_NAME*
	    public static final String SOURCE_PERSON_NAME = "source_person_name";//SOURCE_PERSON_NAME*
	    public static final String CREATE_DATE = "create_date";//CREATE_DATE*
	}
	//订单详情
	public static class TableOrderDetail {
	    public static final String TABLE_ID = "_id";//ID
	    /**
	     * Table name for order details; nothing but the create statement ties a row here to an
	     * order, and there is no unique constraint, so one order_id can have several detail rows.
	     */
	    public static final String TABLE_ORDER_DETAIL = "table_order_detail";
	    /**
	     * Plain TEXT with no index or foreign key; lookups by order compare this text exactly.
	     */
	    public static final String ORDER_ID = "order_id";//ID*
	    public static final String EQUIPMENT_ID = "equipment_id";//EQUIPMENT_ID*
	    public static final String UNIT_STATUS = "unit_status";//UNIT_STATUS*
	    public static final String WORKUNIT_NAME = "workunit_name";//WORKUNIT_NAME*
	    public static final String WORKUNIT_TYPE = "workunit_type";//WORKUNIT_TYPE*
	    public static final String WORKTYPE_NAME = "worktype_name";//WORKTYPE_NAME*
	    public static final String IMPORTENT_LEVEL = "importent_level";//IMPORTENT_LEVEL*
	    /**
	     * The field is lower case but the column it names is "reportLoc"; SQL against it may use
	     * either case.
	     */
	    public static final String reportloc = "reportLoc";//reportLoc
	    public static final String DESCRIPTION = "description";//DESCRIPTION*
	    public static final String PARK_NAME = "park_name";//PARK_NAME*
	    public static final String ALLOCATION_PERSON_NAME = "allocation_person_name";//ALLOCATION_PERSON_NAME*
	    public static final String EXEC_PERSON_NAME = "exec_person_name";//EXEC_PERSON_NAME*
	    public static final String ASSIST_PERSON_NAMES = "assist_person_names";//ASSIST_PERSON_NAMES*
	    public static final String MANAGE_PERSON_NAME = "manage_person_name";//MANAGE_PERSON_NAME*
	    public static final String SUCCESS_TEXT = "success_text";//SUCCESS_TEXT*
	    public static final String PHOTO = "photo";//PHOTO*
	    /**
	     * Field named in lower case like its column, unlike most fields of this class.
	     */
	    public static final String type = "type";//type
	    public static final String OPERATE_TIME = "operate_time";//OPERATE_TIME*
	}
	
	//订单详情设备信息
	public static class TableOrderEquipmentDetail {
	    public static final String TABLE_ID = "_id";//ID
	    /**
	     * Table name for an order's equipment details, keyed to the order only by the text in
	     * order_id.
	     */
	    public static final String TABLE_ORDER_EQUIPMENT = "table_order_equipment";
	    public static final String ORDER_ID = "order_id";//ID*
	    /**
	     * Field names in this class equal their column names exactly.
	     */
	    public static final String name = "name";//name*
	    public static final String loc_simple_name = "loc_simple_name";//loc_simple_name*
	    public static final String brand_name = "brand_name";//brand_name*
	    public static final String mode_name = "mode_name";//mode_name*
	    public static final String made_company = "made_company";//made_company*
	    public static final String origin = "origin";//origin
	    public static final String produce_date = "produce_date";//produce_date*
	    public static final String use_company = "use_company";//use_company
	    public static final String park_name = "park_name";//park_name*
	    public static final String stage_name = "stage_name";//stage_name*
	    public static final String house_name = "house_name";//house_name*
	    public static final String floor_name = "floor_name";//floor_name*
	    public static final String comment = "comment";//comment*
	}
	
	//订单流程历史
	public static class TableOrderProHistory {
	    public static final String TABLE_ID = "_id";//ID
	    /**
	     * Table name for an order's process history; each row is one step, linked to its order by
	     * order_id.
	     */
	    public static final String TABLE_ORDER_PROHISTORY = "table_order_prohistory";
	    public static final String ORDER_ID = "order_id";//ID*
	    public static final String unit_status = "unit_status";//unit_status*
	    public static final String title = "title";//title*
	    public static final String person_name = "person_name";//person_name
	    public static final String time = "time";//time*
	    public static final String content = "content";//content*
	    /**
	     * Stored as TEXT like every column, so comparing or sorting scores compares text: "10"
	     * sorts before "9" unless the query casts it.
	     */
	    public static final String EVALUATE_SCORE = "EVALUATE_SCORE";//EVALUATE_SCORE*
	    public static final String EVALUATE_TEXT = "EVALUATE_TEXT";//EVALUATE_TEXT*
	}
	
	//订单标识图片
	public static class TableOrderPic {
	    public static final String TABLE_ID = "_id";//ID
	    /**
	     * Table name for pictures attached to orders; one row per picture, tagged with order and
	     * unit status.
	     */
	    public static final String TABLE_ORDER_PIC = "table_order_pic";
	    public static final String ORDER_ID = "order_id";//ID*
	    public static final String unit_status = "unit_status";//unit_status*
	    /**
	     * Holds a path string only; the image itself is not stored in the database.
	     */
	    public static final String ORDER_PIC_PATH = "order_pic_path";//order_pic_path*
	}
	
	//订单流程历史数据
	public static class TableOrderProHistoryContent {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for the field values shown in an order's history steps.
		 */
		public static final String TABLE_ORDER_PROHISTORY_CONTENT = "table_order_prohistory_content";
		public static final String ORDER_ID = "order_id";//ID*
		/**
		 * TEXT like every column, so ORDER BY on it is lexical: "10" comes before "2" unless the
		 * query casts it to integer.
		 */
		public static final String SORT = "SORT";//SORT*
		public static final String NAME = "name";//name*
		public static final String DESCRIPTION = "DESCRIPTION";//DESCRIPTION*
		public static final String OPERATION_TYPE = "OPERATION_TYPE";//OPERATION_TYPE*
		/**
		 * Field named in lower case; the column is "value".
		 */
		public static final String value = "value";//value*
	}
	
	//保存执行工单
	public static class TableSaveExecuteOrder {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for locally saved execution drafts of an order, with photo and description
		 * text.
		 */
		public static final String TABLE_SAVE_EXECUTE_ORDER = "table_save_execute_order";
		public static final String ORDER_ID = "order_id";//ID*
		/**
		 * Photo data or reference kept as text; the schema puts no limit on its length.
		 */
		public static final String PHOTO = "photo";//photo*
		public static final String DESCRIPTION = "DESCRIPTION";//DESCRIPTION*
	}
	
	//保存执行待分配工单
	public static class TableSavePlayOrder {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for locally saved dispatch drafts.
		 */
		public static final String TABLE_SAVE_PLAY_ORDER = "table_save_play_order";
		public static final String ORDER_ID = "order_id";//ID*
		public static final String TASK_ID = "task_id";//task_id*
		/**
		 * Finish flag kept as text; its allowed values are not fixed by the schema.
		 */
		public static final String IS_FINISH = "is_finish";//is_finish*
		public static final String CONTENT = "content";//content*
		public static final String DESCRIPTION = "description";//description*
	}
	
	//批量操作订单
	public static class TableHandleOffOrderId {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for order ids queued for a batch operation.
		 */
		public static final String TABLE_HANDLE_OFF_ORDERID = "table_handle_off_orderid";
		public static final String ORDER_ID = "order_id";//ID*
		/**
		 * Order type stored beside each id so rows of different types can share this table.
		 */
		public static final String ORDER_TYPE = "order_type";//order_type*
		public static final String IS_FINISH = "is_finish";//is_finish*
	}
	
	//我的事项（暂存）
	public static class TableTheMatter {
		public static final String TABLE_ID = "_id";//ID
		/**
		 * Table name for temporarily saved "my matters" form input; every field listed below
		 * becomes a TEXT column in TABLE_THE_MATTER_HANDLE.
		 */
		public static final String TABLE_THE_MATTER = "table_the_matter";
		public static final String MATTER_TYPE = "matter_type";//matter_type
		public static final String GUEST_TYPE = "guest_type";//guest_type
		public static final String GUEST_NAME = "guest_name";//guest_name
		public static final String GUEST_PHONE = "guest_phone";//guest_phone
		public static final String GUEST_TIME = "guest_time";//guest_time
		public static final String SELECT_DATA = "select_data";//select_data
		/**
		 * A second select-data column kept apart from SELECT_DATA.
		 */
		public static final String SELECT_DATA2 = "select_data2";//select_data2
		public static final String SELECT_TIME = "select_time";//select_time
		public static final String WORK_TYPE = "work_type";//work_type
		public static final String WORK_TYPE_ID = "work_type_id";//work_type_id
		public static final String URGENT_TYPE = "urgent_type";//urgent_type
		public static final String IS_DEVICE_TASK = "is_device_task";//is_device_task
		public static final String MATTER_PLACE = "matter_place";//matter_place
		/**
		 * Mixed-case column name "addressId", like STAGEID, FLOORID and HOUSEID below.
		 */
		public static final String ADDRESSID = "addressId";//addressId
		public static final String PLACE = "place";//place
		public static final String STAGEID = "stageId";//stageId
		public static final String FLOORID = "floorId";//floorId
		public static final String HOUSEID = "houseId";//houseId
		public static final String DEVICE_CODE_ID = "device_code_id";//device_code_id
		public static final String DEVICE_CODE = "device_code";//device_code
		public static final String DEVICE_NAME = "device_name";//device_name
		public static final String DEVICE_TYPE = "device_type";//device_type
		public static final String DEVICE_MODEL = "device_model";//device_model
		public static final String DETAIL_PLACE = "detail_place";//detail_place
		/**
		 * Saved picture data or paths kept as one text value.
		 */
		public static final String SAVE_PIC = "save_pic";//save_pic
		public static final String MATTER_DESC = "matter_desc";//matter_desc
	}
	/**
	 * Every statement uses "create table if not exists", so running onCreate where a table already
	 * exists leaves that table and its columns unchanged; only DBHelper.onUpgrade applies a new
	 * schema. Every column except _id is TEXT.
	 */
	public static class CREATETABLE {

		/*订单列表通用字段，需在使用它的建表语句之前初始化*/
		public static String TABLE_COMMON = TableCommon.IS_PLAY_ORDER + " text, "
				+ TableCommon.IS_HANDLE + " text, "
				+ TableCommon.IS_ASSISTANCE_PERSON + " text, "
				+ TableCommon.EXEC_PERSON_ID + " text, "
				+ TableCommon.UNIT_STATUS + " text, "
				+ TableCommon.ORDER_ID + " text, "
				+ TableCommon.IS_EQUIP + " text, "
				+ TableCommon.WORKUNIT_TYPE + " text, "
				+ TableCommon.DESCRIPTION + " text, "
				+ TableCommon.WORKUNIT_NAME + " text, "
				+ TableCommon.PARK_NAME + " text, "
				+ TableCommon.SOURCE_PERSON_NAME + " text, "
				+ TableCommon.CREATE_DATE + " text "
				+ ");";

		/*步数表中的字段*/
		public static final String TABLE_STEP_NUM = "create table if not exists "
				+ "table_step_num("
				+ "_id integer primary key autoincrement, "
				//此处的步数和日期字段可按情况自行修改
				+ "table_num text, "//步数
				+ "table_date text "//日期
				+ ");";

		/**
		 * Built when the class is initialized, after TABLE_COMMON because Java runs static
		 * initializers in textual order and TABLE_COMMON is not final; placed below this line, it
		 * would still be null here and the SQL would contain the word "null". The common block
		 * ends with ");", so it must come last, giving "create table if not exists table_order(_id
		 * integer primary key autoincrement, is_play_order text, ... create_date text );".
		 */
		public static final String TABLE_ORDER = "create table if not exists "
				+ TableOrders.TABLE_ORDER
				+ "("
				+ TableOrders.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TABLE_COMMON;
		
		/**
		 * The table_type column goes before TABLE_COMMON because that block closes the statement;
		 * the same initialization-order rule applies.
		 */
		public static final String TABLE_SEARCH_ORDER = "create table if not exists "
				+ TableSearchOrders.TABLE_SEARCH_ORDER
				+ "("
				+ TableSearchOrders.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableSearchOrders.TABLE_TYPE
				+ " text, "
				+ TABLE_COMMON;
		
		/**
		 * Each column but the last ends with ", " and the last with " " before ");", so a column
		 * added at the end needs a comma on the one before it.
		 */
		public static final String TABLE_ORDER_DETAIL = "create table if not exists "
				+ TableOrderDetail.TABLE_ORDER_DETAIL
				+ "("
				+ TableOrderDetail.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableOrderDetail.ORDER_ID + " text, "
				+ TableOrderDetail.EQUIPMENT_ID + " text, "
				+ TableOrderDetail.UNIT_STATUS + " text, "
				+ TableOrderDetail.WORKUNIT_NAME + " text, "
				+ TableOrderDetail.WORKUNIT_TYPE + " text, "
				+ TableOrderDetail.WORKTYPE_NAME + " text, "
				+ TableOrderDetail.IMPORTENT_LEVEL + " text, "
				+ TableOrderDetail.reportloc + " text, "
				+ TableOrderDetail.DESCRIPTION + " text, "
				+ TableOrderDetail.PARK_NAME + " text, "
				+ TableOrderDetail.ALLOCATION_PERSON_NAME + " text, "
				+ TableOrderDetail.EXEC_PERSON_NAME + " text, "
				+ TableOrderDetail.ASSIST_PERSON_NAMES + " text, "
				+ TableOrderDetail.MANAGE_PERSON_NAME + " text, "
				+ TableOrderDetail.SUCCESS_TEXT + " text, "
				+ TableOrderDetail.PHOTO + " text, "
				+ TableOrderDetail.type + " text, "
				+ TableOrderDetail.OPERATE_TIME + " text "
				+ ");";
		
		/**
		 * Equipment details per order, built the same way; all names come from
		 * TableOrderEquipmentDetail.
		 */
		public static final String TABLE_ORDER_EQUIPMENT = "create table if not exists "
				+ TableOrderEquipmentDetail.TABLE_ORDER_EQUIPMENT
				+ "("
				+ TableOrderEquipmentDetail.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableOrderEquipmentDetail.ORDER_ID + " text, "
				+ TableOrderEquipmentDetail.name + " text, "
				+ TableOrderEquipmentDetail.loc_simple_name + " text, "
				+ TableOrderEquipmentDetail.brand_name + " text, "
				+ TableOrderEquipmentDetail.mode_name + " text, "
				+ TableOrderEquipmentDetail.made_company + " text, "
				+ TableOrderEquipmentDetail.origin + " text, "
				+ TableOrderEquipmentDetail.produce_date + " text, "
				+ TableOrderEquipmentDetail.use_company + " text, "
				+ TableOrderEquipmentDetail.park_name + " text, "
				+ TableOrderEquipmentDetail.stage_name + " text, "
				+ TableOrderEquipmentDetail.house_name + " text, "
				+ TableOrderEquipmentDetail.floor_name + " text, "
				+ TableOrderEquipmentDetail.comment + " text "
				+ ");";
		
		/**
		 * Process-history steps, with scores and texts as plain TEXT.
		 */
		public static final String TABLE_ORDER_PROHISTORY = "create table if not exists "
				+ TableOrderProHistory.TABLE_ORDER_PROHISTORY
				+ "("
				+ TableOrderProHistory.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableOrderProHistory.ORDER_ID + " text, "
				+ TableOrderProHistory.unit_status + " text, "
				+ TableOrderProHistory.title + " text, "
				+ TableOrderProHistory.person_name + " text, "
				+ TableOrderProHistory.time + " text, "
				+ TableOrderProHistory.content + " text, "
				+ TableOrderProHistory.EVALUATE_SCORE + " text, "
				+ TableOrderProHistory.EVALUATE_TEXT + " text "
				+ ");";
		
		/**
		 * Three data columns beyond _id: order, unit status and picture path.
		 */
		public static final String TABLE_ORDER_PIC = "create table if not exists "
				+ TableOrderPic.TABLE_ORDER_PIC
				+ "("
				+ TableOrderPic.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableOrderPic.ORDER_ID + " text, "
				+ TableOrderPic.unit_status + " text, "
				+ TableOrderPic.ORDER_PIC_PATH + " text "
				+ ");";
		
		/**
		 * Per-step field values; SORT keeps display order as text.
		 */
		public static final String TABLE_ORDER_PROHISTORY_CONTENT = "create table if not exists "
				+ TableOrderProHistoryContent.TABLE_ORDER_PROHISTORY_CONTENT
				+ "("
				+ TableOrderProHistoryContent.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableOrderProHistoryContent.ORDER_ID + " text, "
				+ TableOrderProHistoryContent.SORT + " text, "
				+ TableOrderProHistoryContent.NAME + " text, "
				+ TableOrderProHistoryContent.DESCRIPTION + " text, "
				+ TableOrderProHistoryContent.OPERATION_TYPE + " text, "
				+ TableOrderProHistoryContent.value + " text "
				+ ");";
		
		/**
		 * Saved execution drafts: order, photo and description.
		 */
		public static final String TABLE_SAVE_EXECUTE_ORDER = "create table if not exists "
				+ TableSaveExecuteOrder.TABLE_SAVE_EXECUTE_ORDER
				+ "("
				+ TableSaveExecuteOrder.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableSaveExecuteOrder.ORDER_ID + " text, "
				+ TableSaveExecuteOrder.PHOTO + " text, "
				+ TableSaveExecuteOrder.DESCRIPTION + " text "
				+ ");";
		
		/**
		 * Saved dispatch drafts, with task id, finish flag, content and description.
		 */
		public static final String TABLE_SAVE_PLAY_ORDER = "create table if not exists "
				+ TableSavePlayOrder.TABLE_SAVE_PLAY_ORDER
				+ "("
				+ TableSavePlayOrder.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableSavePlayOrder.ORDER_ID + " text, "
				+ TableSavePlayOrder.TASK_ID + " text, "
				+ TableSavePlayOrder.IS_FINISH + " text, "
				+ TableSavePlayOrder.CONTENT + " text, "
				+ TableSavePlayOrder.DESCRIPTION + " text "
				+ ");";
		
		/**
		 * Batch-operation queue: order id, order type and finish flag.
		 */
		public static final String TABLE_HANDLE_OFF_ORDERID = "create table if not exists "
				+ TableHandleOffOrderId.TABLE_HANDLE_OFF_ORDERID
				+ "("
				+ TableHandleOffOrderId.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableHandleOffOrderId.ORDER_ID + " text, "
				+ TableHandleOffOrderId.ORDER_TYPE + " text, "
				+ TableHandleOffOrderId.IS_FINISH + " text "
				+ ");";
		
		/**
		 * The saved matter form; the order of columns here is the order of columns in the table,
		 * and NewsDao-style code reading it must use names, not positions.
		 */
		public static final String TABLE_THE_MATTER_HANDLE = "create table if not exists "
				+ TableTheMatter.TABLE_THE_MATTER
				+ "("
				+ TableTheMatter.TABLE_ID
				+ " integer primary key autoincrement, "
				+ TableTheMatter.MATTER_TYPE + " text, "
				+ TableTheMatter.GUEST_TYPE + " text, "
				+ TableTheMatter.GUEST_NAME + " text, "
				+ TableTheMatter.GUEST_PHONE + " text, "
				+ TableTheMatter.GUEST_TIME + " text, "
				+ TableTheMatter.SELECT_DATA + " text, "
				+ TableTheMatter.SELECT_DATA2 + " text, "
				+ TableTheMatter.SELECT_TIME + " text, "
				+ TableTheMatter.WORK_TYPE + " text, "
				+ TableTheMatter.WORK_TYPE_ID + " text, "
				+ TableTheMatter.URGENT_TYPE + " text, "
				+ TableTheMatter.IS_DEVICE_TASK + " text, "
				+ TableTheMatter.MATTER_PLACE + " text, "
				+ TableTheMatter.ADDRESSID + " text, "
				+ TableTheMatter.PLACE + " text, "
				+ TableTheMatter.STAGEID + " text, "
				+ TableTheMatter.FLOORID + " text, "
				+ TableTheMatter.HOUSEID + " text, "
				+ TableTheMatter.DEVICE_CODE_ID + " text, "
				+ TableTheMatter.DEVICE_CODE + " text, "
				+ TableTheMatter.DEVICE_NAME + " text, "
				+ TableTheMatter.DEVICE_TYPE + " text, "
				+ TableTheMatter.DEVICE_MODEL + " text, "
				+ TableTheMatter.DETAIL_PLACE + " text, "
				+ TableTheMatter.SAVE_PIC + " text, "
				+ TableTheMatter.MATTER_DESC + " text "
				+ ");";
		
	}

	/**
	 * Table names here are literals that must equal the names used by CREATETABLE; if a create
	 * statement names a table this class does not drop, an existing table of that name survives
	 * the upgrade with its old columns. "IF EXISTS" lets the upgrade run on a file where a table
	 * was never created.
	 */
	public static class DROPTABLE {
		/**
		 * Drops "table_step_num", the same literal the step create statement uses.
		 */
		public static final String DROP_TABLE_STEP = "DROP TABLE IF EXISTS table_step_num";//步数表
		
		public static final String DROP_TABLE_ORDERS = "DROP TABLE IF EXISTS table_order";//订单列表
		
		public static final String DROP_TABLE_ORDER_DETAIL = "DROP TABLE IF EXISTS table_order_detail";//订单列表详细信息
		
		public static final String DROP_TABLE_ORDER_EQUIPMENT = "DROP TABLE IF EXISTS table_order_equipment";//订单列表设备详细信息
		
		public static final String DROP_TABLE_ORDER_PROHISTORY = "DROP TABLE IF EXISTS table_order_prohistory";//订单流程历史
		
		public static final String DROP_TABLE_ORDER_PIC = "DROP TABLE IF EXISTS table_order_pic";//订单标识图片列表
		
		public static final String DROP_TABLE_ORDER_PROHISTORY_CONTENT = "DROP TABLE IF EXISTS table_order_prohistory_content";//订单流程历史数据列值
		
		public static final String DROP_TABLE_SEARCH_ORDERS = "DROP TABLE IF EXISTS table_search_order";//订单搜索列表
		
		/**
		 * Shares its field name with CREATETABLE.TABLE_SAVE_EXECUTE_ORDER but holds a drop
		 * statement; DBHelper reaches it through the DROPTABLE qualifier.
		 */
		public static final String TABLE_SAVE_EXECUTE_ORDER = "DROP TABLE IF EXISTS table_save_execute_order";//保存执行工单
		
		public static final String TABLE_SAVE_PLAY_ORDER = "DROP TABLE IF EXISTS table_save_play_order";//保存执行派单
		
		public static final String TABLE_HANDLE_OFF_ORDERID = "DROP TABLE IF EXISTS table_handle_off_orderid";//批量操作订单
		
		/**
		 * Drops "table_the_matter", which must match TableTheMatter.TABLE_THE_MATTER.
		 */
		public static final String TABLE_THE_MATTER_HANDLE = "DROP TABLE IF EXISTS table_the_matter";//我的事项（暂存）

		
	}
}
