/*
 * Binds BaseMode to a BaseData result carrying PaidMetas and adds no members.
 */
package com.example.cmedia.raw.other

class PaidArticleMode : BaseMode<BaseData<PaidMetas>>()
