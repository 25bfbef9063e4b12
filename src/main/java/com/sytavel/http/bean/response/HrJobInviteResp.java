package com.sytavel.http.bean.response;

/**
 * 人才求职点返回录用
 */
public class HrJobInviteResp {
//          "status": 200,
//              "data": {
//          "status": true,
//                  "msg": "处理成功",
//                  "code": 200
//      }
}
