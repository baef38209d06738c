package com.ch999.jiujibase.view.dialog.select

/**
 * An entry of a two-level picker: its label and, for a first-level entry, its children.
 */
open class BaseSelectItem(val label: String?, val children: List<BaseSelectItem>?)
