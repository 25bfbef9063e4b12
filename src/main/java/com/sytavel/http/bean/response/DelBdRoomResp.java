package com.sytavel.http.bean.response;

/**
 * 删除宝典房源
 */
public class DelBdRoomResp {
//          "data": {
//              "msg": "删除成功"
//                    },
//              "status": 200
}
