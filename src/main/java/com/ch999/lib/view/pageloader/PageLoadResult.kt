package com.ch999.lib.view.pageloader

/**
 * One page of a paged list: its items and whether it was the last page.
 */
class PageLoadResult<T>(val list: List<T>, val isOver: Boolean)
