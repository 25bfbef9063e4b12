/*
 * Defines the view and presenter contract for site patrol screens. View adds nothing to BaseView1,
 * while Presenter extends IPresenter with request methods for patrol types, rules, orbits, map
 * points, results, photo uploads, people and rule searches, and task saving. Every presenter
 * method returns void, so any result has to reach the caller by some path other than a return
 * value.
 */
package com.sytavel.ems.inteface;

import com.sytavel.ems.bean.InsresultSaveBean;
import com.sytavel.ums.itface.BaseView1;
import com.elvivia.lib_comview.impl.IPresenter;

import java.util.List;

public interface AroundContract {

    /**
     * Empty, so a patrol view needs only what BaseView1 already declares.
     */
    interface View extends BaseView1 {

    }

    interface Presenter extends IPresenter {

        // 所有现场巡查类型
        void getAroundType();

        // 现场巡查类型编码
        void getAroundRule();

        // 根据项目ID及类型ID获取巡查区域
        void getAroundOrbits(String projectId);

        // 现场巡查轨迹点绑定厂区地图点
        void getIndoorPoint(String orbitId, String projectId);

        // 通过轨迹ID，查询轨迹绑定的厂区地图点和该点包含的所有二维码
        void getAroundOrbitAndPic(String id);

        /**
         * Shorter overload of the result call below, without the description and photo URL
         * arguments.
         */
        void getAroundResult(boolean success, String id);

        // 保存巡查结果
        void getAroundResult(boolean success, String id, String desc, String urls);

        // 获取巡查项目详细信息
        void getInsItem(String workId, String processId);

        // 获取巡查结果
        void getResultDetail(String workUnitId);

        // 发送巡查数据
        void sendLookResult(String bizWorkProjectId, String checkItem, String bizWorkTaskId, String checkWorkId, String checkResult,
                            String checkDesc, String urls, String longitude, String latitude, String address, String checkTime,
                            String remark);

        // 工程项目
        void getLookProject(String userId);

        // 获取参建单位巡查点信息
        void getMapPoints(String checktype,
                          String orgId, boolean isProject);

        void getIndoors(String projectId);

        void getVideoPath(String projectId);

        void getAroundTask(String id);

        void getRuleByPoint(String projectId);

        void getAllAroundType(String name, String type);

        void getAllAroundRule(String name, String type, String time);

        void searchAroundOrbit(String name, String type, String time);

        void checkOrbitRound();

        /**
         * Here deleteOld is a boolean, while saveTask below takes its deleteOld as a String, so
         * callers must pass it as text there.
         */
        void uploadPic(List<String> pic, boolean deleteOld);

        // 人脸签到
        void checkBegin();

        void getAllMapPoint(String id);

        void getFloorArounds(String from, String checkWorkId, String checktype);

        void getFloorInfo(String id, String from);

        void searchPeoples(String id, boolean isPatrol, int pageSize);

        void searchRules(String id, String others, boolean isPatrol);

        void searchRuleByIf(String id, String typeId, String orgId, String condition);

        /**
         * Takes an int selector, several id and name strings, and the list of work units to save
         * in one call.
         */
        void saveTask(int onee, String ids, String checkWorkId,
                      String from, String checktype,
                      String to, String deleteOld,
                      String name, String scan, String userIds,
                      List<InsresultSaveBean.WorkunitListBean> data);

    }

}
