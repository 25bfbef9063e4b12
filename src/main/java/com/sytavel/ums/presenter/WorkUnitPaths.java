package com.sytavel.ums.presenter;

import com.sytavel.http.Result;
import com.sytavel.ums.bean.TaskList;
import com.sytavel.ums.bean.WorkOrderDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two work-unit reads of RequestService (getWorkOrderDetails and getTaskListById2), on the same
 * paths and with the same parameters, read into the beans of the online order screens:
 * WorkOrderDetail keeps the delay, return-visit and evaluation fields that OrderDetailModel drops,
 * and TaskList keeps the parts list and the answered steps. delayAudit is the manager's review of an
 * executor's delay request (DELAY_STATUS 1 passed, 2 not passed), which RequestService has no method for.
 */
interface WorkUnitPaths {

    @GET("ovu-pcos/api/workunit/workunitDetailById.do")
    Call<Result<WorkOrderDetail>> getWorkOrderDetails(@Query(value = "token") String token,
                                                      @Query(value = "ems") String ems,
                                                      @Query(value = "WORKUNIT_ID") String id);

    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/getTaskListById2.do")
    Call<Result<TaskList>> getTaskListById2(@Field(value = "token") String token,
                                            @Field(value = "ems") String ems,
                                            @Field(value = "WORKUNIT_ID") String id);

    @FormUrlEncoded
    @POST("ovu-pcos/api/workunit/delayAudit.do")
    Call<Result> delayAudit(@Field(value = "token") String token,
                            @Field(value = "ems") String ems,
                            @Field(value = "WORKUNIT_ID") String id,
                            @Field(value = "DELAY_STATUS") String delayStatus,
                            @Field(value = "AUDIT_OPINION") String opinion);
}
