package com.sytavel.http.bean.response;

/**
 * 押金明细
 */
public class DepositDetailResp {
//    "data": {
//              "pageTotal": 1,
//                    "pageIndex": 1,
//                    "start": 0,
//                    "pageSize": 20,
//                    "totalCount": 2,
//                    "data": [
//                {
//                    "deposit": 300,
//                        "approveTime": "2018-08-29 16:02:16",
//                        "type": 2,
//                        "examineStatus": 1,
//                        "createTime": "2018-06-13 00:00:00",
//                        "name": "测试",
//                        "arisen": "月度租金-2018-07",
//                        "orderNo": "Y1809201602161121842",
//                        "approveRemark": "点击申请,免押成功",
//                        "otherId": "22af4baa-7f6b-4ef3-9579-2f4d60dcb592"
//                }
//                    ]
//        },
//                "status": 200
}
