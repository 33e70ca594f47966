package com.quamedex.dealplanet.modle

/** Contract / group notice message (custom types 10007, 10009, 10012, 10014, 10021). */
data class CusMsgContract(var title: String? = null, var content: String? = null)
