package com.ch999.product.compare.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The compare screen's view model of [activity], made by [factory] the first time; the screen,
 * its tabs and its add-product dialog share it.
 */
@Suppress("UNCHECKED_CAST")
fun <VM : BaseProductCompareViewModel> compareViewModel(activity: FragmentActivity, factory: () -> VM): VM =
    ViewModelProvider(activity, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
    })["product_compare", ViewModel::class.java] as VM
