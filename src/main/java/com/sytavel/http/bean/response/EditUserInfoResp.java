package com.sytavel.http.bean.response;

/**
 * 编辑用户信息
 */
public class EditUserInfoResp {
//          "status": 200,
//              "data": {
//          "status": true,
//                  "msg": "修改成功",
//                  "code": 200
//      }
}
