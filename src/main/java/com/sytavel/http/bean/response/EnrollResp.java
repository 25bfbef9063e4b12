package com.sytavel.http.bean.response;

/**
 * 报名
 */
public class EnrollResp {
//           "status": 200,
//              "data": {
//          "status": true,
//                  "msg": "报名成功",
//                  "code": 200
//      }
}
