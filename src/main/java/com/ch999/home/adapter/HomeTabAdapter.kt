package com.ch999.home.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the home tabs; [refresh] after the list of fragments changed.
 */
class HomeTabAdapter(host: Fragment, private val fragments: ArrayList<Fragment>) : FragmentStateAdapter(host) {
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /** Ids follow the fragment objects, so a new list replaces the old pages. */
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }

    fun refresh() {
        notifyDataSetChanged()
    }
}
