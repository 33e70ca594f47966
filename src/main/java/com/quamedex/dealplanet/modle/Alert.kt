/*
 * Plain data holder pairing an alert title with its body text.
 */
package com.quamedex.dealplanet.modle

data class Alert(
    var body: String,
    var title: String
)
