package com.sytavel.http.bean.response;

/**
 * 删除通告
 */
public class DelAdvResp {
//          "data": {
//              "msg": "删除成功"
//                    },
//              "status": 200
}
