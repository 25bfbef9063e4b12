package com.sytavel.http.bean.response;

/**
 * 投递简历
 */
public class DeliveryResumeResp {
//          "data": {
//              "status": true,
//              "msg": "投递成功",
//              "code": 200
//                    }
}
