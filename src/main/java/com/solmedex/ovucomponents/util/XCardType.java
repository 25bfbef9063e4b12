/*
 * String keys for permission types, grouped by the screen and module named in the comments. Each
 * value is the same text as its field name, so comparisons are exact, case-sensitive string
 * matches. As compile-time constants they can also be used as switch case labels. The prefix
 * before the first underscore marks the group, though some blocks mix prefixes.
 */
package com.solmedex.ovucomponents.util;

/**
 * 这个文件中的常量需要和开发平台中权限管理下的类型和权限（type）保持一致！！！！！！
 */
public class XCardType {
    //XCardHomeFragment中的权限
    //申请类模块
    public static final String AP_APPROVAL_PENDING = "AP_APPROVAL_PENDING";//审批待办

    //通办类模块
    public static final String TP_ATTENDANCE_MANAGEMENT = "TP_ATTENDANCE_MANAGEMENT";//出勤管理
    public static final String TP_ATTENDANCE_CHECK_IN = "TP_ATTENDANCE_CHECK_IN";//考勤打卡
    public static final String TP_SCHEDULE_MANAGEMENT = "TP_SCHEDULE_MANAGEMENT";//日程管理

    //执行信息监控类模块
    public static final String MI_PROJECT_PROGRESS = "MI_PROJECT_PROGRESS";//项目推进
    public static final String MI_MARKETING_EFFECTIVENESS = "MI_MARKETING_EFFECTIVENESS";//营销效果
    public static final String MI_CRM_BRIEFING = "MI_CRM_BRIEFING";//CRM简报
    public static final String MI_FUND_MANAGEMENT = "MI_FUND_MANAGEMENT";//资金状况
    public static final String MI_EXPENSES_MANAGEMENT = "MI_EXPENSES_MANAGEMENT";//费用情况
    public static final String MI_HUMAN_RESOURCE_COST_MANAGEMENT = "MI_HUMAN_RESOURCE_COST_MANAGEMENT";//人力成本
    public static final String MI_COST_MANAGEMENT = "MI_COST_MANAGEMENT";//成本管理
    /**
     * MI_ASSET_MANAGEMENT and MI_VEHICLE_MANAGEMENT carry no label comment; like the rest, their
     * value is simply the field name.
     */
    public static final String MI_ASSET_MANAGEMENT = "MI_ASSET_MANAGEMENT";
    public static final String MI_VEHICLE_MANAGEMENT = "MI_VEHICLE_MANAGEMENT";
    public static final String MI_ATTENDANCE_RECORD = "MI_ATTENDANCE_RECORD";//考勤记录
    public static final String MI_ENGINEERING_MANAGEMENT = "MI_ENGINEERING_MANAGEMENT";//工程项目
    public static final String MI_ORGUSER = "MI_ORGUSER";

    //投资监控类模块
    public static final String MI_INVEST_FUND = "MI_INVEST_FUND";//投资资金

    //商机管理
    //添加客户跟进权限
    public static final String CF_CUSTOMER_FOLLOW = "CF_CUSTOMER_FOLLOW";//添加客户跟进
    //商机管理中的集团员工权限
    public static final String BI_PARK_OPERATION = "BI_PARK_OPERATION";//园区运营
    /**
     * This block of seven group-staff keys mixes the BI_, AI_ and CS_ prefixes, so a prefix alone
     * does not pick out the block.
     */
    public static final String BI_PARK_DEV = "BI_PARK_DEV";//园区开发
    public static final String AI_AI = "AI_AI";//人工智能
    public static final String CS_COMMON_SERVICES = "CS_COMMON_SERVICES";//集团共享服务
    public static final String BI_INDUSTRIAL_PARK_DEV = "BI_INDUSTRIAL_PARK_DEV";//产业园区开发
    public static final String BI_INDUSTRIAL_PARK_OPERATION = "BI_INDUSTRIAL_PARK_OPERATION";//产业园区运营
    public static final String BI_INDUSTRY_CHAIN_OPERATION = "BI_INDUSTRY_CHAIN_OPERATION";//产业链运营
    //商机管理中的其他人员权限
    public static final String OTHER_INDUSTRIAL_ECOSYSTEM = "OTHER_INDUSTRIAL_ECOSYSTEM";//产业生态
    public static final String OTHER_INDUSTRIAL_CONNECTIVITY = "OTHER_INDUSTRIAL_CONNECTIVITY";

    //组织人事
    public static final String OP_ORGANIZATION_PERSONNEL = "OP_ORGANIZATION_PERSONNEL";

    //OvuInfoFragment
    public static final String INFO_STUDY_SHARING = "INFO_STUDY_SHARING";//学习分享
    public static final String INFO_DYNAMICS = "INFO_DYNAMICS";//动态
    public static final String INFO_KNOWLEDGE_SHARING = "INFO_KNOWLEDGE_SHARING";//知识分享
    /**
     * INFO_PRESIDENT_ONLINE and INFO_DYNAMICS_PRESIDENT_ONLINE share a label but are distinct
     * strings, so a check against one never matches the other.
     */
    public static final String INFO_PRESIDENT_ONLINE = "INFO_PRESIDENT_ONLINE";//董事长在线
    public static final String INFO_OVU_STUDY_CLOUD = "INFO_OVU_STUDY_CLOUD";//学习云
    public static final String INFO_OPERATE = "INFO_OPERATE";//运营
    /**
     * From here the entries are named as a parent key plus a suffix, for example
     * INFO_DYNAMICS_GROUP_MEDIA under INFO_DYNAMICS. They are separate values, so an equality
     * check on a parent key does not match its children.
     */
    public static final String INFO_DYNAMICS_GROUP_MEDIA = "INFO_DYNAMICS_GROUP_MEDIA";//集团媒体
    public static final String INFO_DYNAMICS_COMPANY_MEDIA = "INFO_DYNAMICS_COMPANY_MEDIA";//子公司媒体
    public static final String INFO_DYNAMICS_COMPANY_DYNAMICS = "INFO_DYNAMICS_COMPANY_DYNAMICS";//子公司动态
    public static final String INFO_DYNAMICS_PRESIDENT_ONLINE = "INFO_DYNAMICS_PRESIDENT_ONLINE";//董事长在线
    public static final String INFO_KNOWLEDGE_SHARING_PROJECT_MANAGE = "INFO_KNOWLEDGE_SHARING_PROJECT_MANAGE";//项目管理
    public static final String INFO_KNOWLEDGE_SHARING_PUBLICITY_MATERIAL = "INFO_KNOWLEDGE_SHARING_PUBLICITY_MATERIAL";//宣传资料
    /**
     * The course keys extend INFO_OVU_STUDY_CLOUD in the same way, with the group and company
     * variants as separate strings.
     */
    public static final String INFO_OVU_STUDY_CLOUD_GROUP_COURSE = "INFO_OVU_STUDY_CLOUD_GROUP_COURSE";//学习云集团课程
    public static final String INFO_OVU_STUDY_CLOUD_COMPANY_COURSE = "INFO_OVU_STUDY_CLOUD_COMPANY_COURSE";//学习云子公司课程
    /**
     * INFO_OPERATE_GROUP_FIGHT_REPORT and INFO_OPERATE_COMPANY_SIGN likewise extend INFO_OPERATE.
     */
    public static final String INFO_OPERATE_GROUP_FIGHT_REPORT = "INFO_OPERATE_GROUP_FIGHT_REPORT";//集团作战简报
    public static final String INFO_OPERATE_COMPANY_SIGN = "INFO_OPERATE_COMPANY_SIGN";//子公司签到

}
