/*
 * Holds the risk description Gson parses from a verification result, accepting either the
 * camelCase or the snake_case JSON key.
 */
package com.quamedex.dealplanet.modle

import com.google.gson.annotations.SerializedName

data class SMVerifyResult(@SerializedName(value = "riskDesc", alternate = ["risk_description"])
                          val riskDesc: String)
