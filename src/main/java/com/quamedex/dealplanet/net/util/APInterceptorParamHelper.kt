/*
 * Builds a query-string fragment from a map filled by appendCommonParams, writing each entry as
 * key=value followed by an ampersand.
 */
package com.quamedex.dealplanet.net.util

object APInterceptorParamHelper {
    fun appendUrlCommonParams(): String {
        val params = HashMap<String, String>()
        appendCommonParams(params)
        //将公共参数拼接至URL后面
        return params.entries.fold("") { acc, entry ->
            "$acc${entry.key}=${entry.value}&"
        }
    }

    fun appendCommonParams(params: HashMap<String, String>) {

    }
}
