/*
 * Pairs the report-a-matter form with its presenter. The view exposes each form field as a String
 * getter (description, event type, address, urgency, source, deadline, assignees, unit, floor,
 * house, customer details and park), plus several coordinate pairs and an equipment id. The
 * presenter uploads photos, submits the matter as one string, and loads assignee pages, park ids
 * and equipment details. It hands the results back through the view's setters and dialog calls.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.WorkunitList;

import java.util.List;

public interface TheMatterContract {
    interface View extends BaseView<Presenter>{
        /**
         * 获取用户识别码
         * @return
         */
        String getToken();

        /**
         * 获取用户填写的详情描述
         */
        String getDESCRIPTION();

        /**
         * 获取用户所选择事件的 ID
         */
        String getEVENT_TYPE();

        /**
         * 获取用户选择的地点
         */
        String getEVENT_ADDR();

        /**
         * 获取用户填写的详细地点
         */
        String getRemarks();

        /**
         * 获取用户所选择的紧急程度
         */
        String getIMPORTENT_LEVEL();

        /**
         * 获取用户选择的报事来源
         * @return
         */
        String getREPRE_TYPE();

        /**
         * 获取用户指定的执行时限
         */
        String getEXEC_DATE();

        /**
         * 获取用户选择所有受理人的id  以逗号分隔
         */
        String getWORKTYPE_ID();

        /**
         * 所在单元
         * @return
         */
        String getSTAGE_ID();

        /**
         * 楼层
         * @return
         */
        String getFLOOR_ID();

        /**
         * 房间编号
         * @return
         */
        String getHOUSE_ID();

        /**
         * 客户姓名
         * @return
         */
        String getCUSTOMER_NAME();

        /**
         * 客户联系电话
         * @return
         */
        String getCUSTOMER_PHONE();

        /**
         * 客户地址
         * @return
         */
        String getCUSTOMER_ADDR();

        /**
         * 项目ID
         * @return
         */
        String getPARK_ID();

        void finishAct();

        /*****        报事部分获得详情的属性      *****/
        //获得报事设备的详细信息
        String getLatitude_2();

        String getLongitude_2();

        String getLatitude_1();

        String getLongitude_1();

        String getLatitude_();

        String getLongitude_();

        String getLat();

        String getLng();

        void setEquipmentInfo(EquipmentDetail equipmentDetail);

        void setLoopViewDatas(List<String> strList);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void updateDatas(WorkunitList workunitList);

        /**
         * Despite its get prefix, this returns nothing and takes a list, so the presenter pushes
         * park ids into the view through it.
         */
        void getParkIdList(List<String> parkIdList);

        String getEquipmentId();

        void setParkId(String parkId);

        void setProject(String s);
    }

    interface Presenter extends BasePresenter{
        /**
         * 上传图片
         * @param photoPaths
         * @param isPublish
         */
        void uploadPic(List<String> photoPaths, boolean isPublish);

        /**
         * Takes the form data as a single String, so the fields must already be combined into one
         * value before this call; the isPublish flag also appears on uploadPic.
         */
        void submitMatter(String map,boolean isPublish);

        /**
         * 获取任务受理人List
         */
        void getMatterList(int pageIndex);

        /**
         * 获取项目ID List
         */
        void getParkList(String procId);

        /**
         * 获取设备详情
         * @param eId
         */
        void getEquipmentDetail(long eId);
    }
}
