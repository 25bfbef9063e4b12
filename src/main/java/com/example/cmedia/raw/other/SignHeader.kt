/*
 * Builds signing headers: the parameters, minus any sign entry, are sorted and joined, then
 * combined with the time and DataInvokeUtil.Sign and hashed by Md5Encryption.md5.
 */
package com.example.cmedia.raw.other

import java.util.LinkedHashMap

object SignHeaderKt {

    fun signHeader(params: MutableMap<String, String>): LinkedHashMap<String, String> {
        val re = LinkedHashMap<String, String>()

        val tim = System.currentTimeMillis()
        params.remove("sign")//如果已有去掉
        val sort = StringSort.sortMap(params)
        val joinStr = StringSort.getMapSortKeyValue(sort)
        val tim1 = tim / 1000
        // A single millisecond reading serves as sign-guid, and the same reading in seconds serves
        // as sign-timestamp, e.g. 1700000123456 and 1700000123.
        val sgs = ("$joinStr" + "sign_timestamp=$tim1").plus("$tim").plus(DataInvokeUtil.Sign)
        val stringBuilder = Md5Encryption.md5(sgs)

        re.put("sign-timestamp", "$tim1")
        re.put("sign-guid", "$tim")
        re.put("sign-re", stringBuilder)
        return re
    }
}
