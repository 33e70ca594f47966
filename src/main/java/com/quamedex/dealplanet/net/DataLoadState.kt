/*
 * Three outcomes of a data load: failed, succeeded, or nothing more to load.
 */
package com.quamedex.dealplanet.net

enum class DataLoadState(){
    FAIL,
    SUCCESS,
    NO_MORE
}
