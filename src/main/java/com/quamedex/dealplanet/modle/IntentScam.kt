package com.quamedex.dealplanet.modle

/** The "intent" object of a JPush Android payload: the page to open. */
data class IntentScam(var url: String? = null)
