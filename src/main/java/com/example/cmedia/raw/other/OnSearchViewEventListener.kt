package com.example.cmedia.raw.other

/**
 * 搜索栏监听
 */
interface OnSearchViewEventListener {
    /**
     * 返回
     */
    fun onCloseSearchRelativeView()
    /**
     * 开始搜索
     * */
    fun onStartImageClick()
    /**
     * 搜索
     * param searchText 搜索内容
     * */
    fun onSearch(searchText: String?)
    /**
     * 显示搜索界面
     * */
    fun onShowSearchRelativeView()
    /**
     * 保存数据
     */
    fun onTextChange(text: String?)

    fun onCloseImageClick()
}
