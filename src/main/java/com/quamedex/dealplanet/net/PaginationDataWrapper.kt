/*
 * One page of items with its page number, first-page flag and load state.
 */
package com.quamedex.dealplanet.net

data class PaginationDataWrapper<T>(
    val data: List<T>? = null,
    val isFirstPage: Boolean,
    val loadState: DataLoadState = DataLoadState.SUCCESS,
    val curPage: Int
)
