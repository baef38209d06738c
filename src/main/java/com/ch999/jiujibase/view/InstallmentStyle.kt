package com.ch999.jiujibase.view

/**
 * Look of the installment picker: red spec popup, red dialog, gold product detail.
 */
enum class InstallmentStyle {
    SPEC_RED,
    DIALOG_RED,
    DETAIL_GOLD
}
