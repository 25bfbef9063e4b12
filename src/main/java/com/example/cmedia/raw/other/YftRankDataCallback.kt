/*
 * Handles the reply to one ranking request sent by YftRankActivity.getdata. Every outcome first
 * ends any running refresh or load-more. On success, the data.meta array becomes RankModel
 * objects: page 1 rebuilds the podium and list, and later pages are appended. data.paging then
 * decides whether load-more is finished.
 */
package com.example.cmedia.raw.other

class YftRankDataCallback(internal val activity: YftRankActivity) : LoadNetworkBack<BaseMessageReciver> {
    override fun Success(result: BaseMessageReciver) {
        //关闭顶部和底部的刷新
        activity.refreshLayout.finishRefresh()
        activity.refreshLayout.finishLoadmore()

        // Drops the reply when tab 1 is showing without organizations, which keeps the empty view
        // set by the tab switch.
        if (activity.orgAdapter.itemCount == 0 && activity.indicator.index == 1) {
            return
        }

        if (result.state) {
            val data = result.orginData.optJSONObject("data")
            if (data != null) {
                val meta = data.optJSONArray("meta")
                if (meta != null) {
                    val string = meta.toString()
                    val taskList = activity.jsonToArrayList(string, RankModel::class.java)
                    if (activity.page == 1) {
                        activity.setFirstData(taskList)

                        // 延时执行滚动操作
                        activity.recycler_rank.postDelayed(YftRankScrollRunnable(meta, this, data), 200)

                    } else {
                        activity.randAdapter.addData(taskList)
                    }
                }

                val paging = data.optJSONObject("paging")
                if (paging != null) {
                    val lastPage = paging.optInt("lastPage", 0)
                    val currentPage = paging.optInt("currentPage", 0)
                    // Equal values mark the last page, for example currentPage 3 of lastPage 3;
                    // both fields missing also compare equal, since each defaults to 0.
                    if (lastPage == currentPage) {
                        activity.refreshLayout.finishLoadmoreWithNoMoreData()
                    }
                }
            }
        }
    }

    override fun Failure(obj: Any?) {
        activity.refreshLayout.finishRefresh()
        activity.refreshLayout.finishLoadmore()
    }

    override fun otherData(result: String?) {
        activity.refreshLayout.finishRefresh()
        activity.refreshLayout.finishLoadmore()
    }

}
