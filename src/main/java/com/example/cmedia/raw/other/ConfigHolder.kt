/*
 * Process-wide singleton holding host, tenant id, app id and sign; setValue replaces all four at
 * once, nulls included.
 */
package com.example.cmedia.raw.other

object ConfigHolder {
    var tenantId: String? = null
    var host: String? = null
    var appId: String? = null
    var sign: String? = null

    fun setValue(host: String?, tenantId: String?, appId: String?, sign: String?) {
        ConfigHolder.host = host
        ConfigHolder.tenantId = tenantId
        ConfigHolder.appId = appId
        ConfigHolder.sign = sign
    }


}
