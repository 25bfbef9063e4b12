package com.sytavel.http.bean.response;

/**
 * 修改密码
 */
public class ModifyPwdResp {
//          "status": 200
//              "data": {
//          "msg": "密码修改成功!",
//                  "code": 200
//      }
}
