/*
 * Message model for a helper list, built through the companion factories. Text messages are
 * TxtItem. Search results, navigation commands and failures are all CardItem and differ only in
 * whether searchNewsItems or navigate is filled.
 */
package com.example.cmedia.raw.other

class HelperDataItem() {

    var helperType: HelperType = HelperType.TxtItem

    var text: String? = ""
    var navigate: AsrCmdResultItem? = null
    var searchText: String? = ""
    var searchNewsItems: List<AsrSearchItem>? = null

    companion object {

        @JvmStatic
        fun buildTxtMsg(txt: String): HelperDataItem {
            val helperDataItem = HelperDataItem()
            helperDataItem.helperType = HelperType.TxtItem
            helperDataItem.text = txt

            return helperDataItem
        }

        @JvmStatic
        fun buildSearchMsg(searchData: List<AsrSearchItem>? = null): HelperDataItem {
            val helperDataItem = HelperDataItem()
            helperDataItem.helperType = HelperType.CardItem
            helperDataItem.searchNewsItems = searchData
            return helperDataItem
        }

        @JvmStatic
        fun buildOpenNavMsg(navigate: AsrCmdResultItem?): HelperDataItem {
            // Reuses buildSearchMsg with no results, so the item is a CardItem whose
            // searchNewsItems stays null and only navigate is set.
            val helperDataItem = buildSearchMsg()
            helperDataItem.navigate = navigate
            return helperDataItem
        }

        @JvmStatic
        fun buildFailedMsg(): HelperDataItem {
            // A CardItem with neither search items nor navigate; text keeps its empty default.
            val helperDataItem = HelperDataItem()
            helperDataItem.helperType = HelperType.CardItem
            return helperDataItem
        }

    }

}
