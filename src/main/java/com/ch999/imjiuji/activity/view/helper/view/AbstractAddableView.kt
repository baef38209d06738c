/*
 * Manages at most one child view added to the parent an implementation supplies. createAndAddView
 * first detaches any earlier view, then calls the factory with the parent. It adds the result
 * through the overridable createLayoutParams and addViewToParent. removeAddedView detaches the
 * view and clears the reference.
 */
package com.ch999.imjiuji.activity.view.helper.view

import android.view.View
import android.view.ViewGroup

abstract class AbstractAddableView<V : View> : AddableView<V> {
    override var addedView: V? = null

    /**
     * 移除添加的 View
     */
    override fun removeAddedView() {
        if (addedView != null) {
            val parent = addedView!!.getParent() as? ViewGroup
            if (parent != null) {
                parent.removeView(addedView)
            }
            // Cleared even when the view had no parent, so a later call starts fresh.
            addedView = null
        }
    }

    /**
     * 创建 View，并添加到 parent 当中
     *
     * @param onCreateAddView 创建 View 的函数
     * @return 创建的 View
     */
    override fun createAndAddView(onCreateAddView: (parent: ViewGroup) -> V?): V? {
        removeAddedView()

        // Read once into a local so the null check and the factory call use the same parent.
        val parent = parent
        if (parent != null) {
            val view: V? = onCreateAddView.invoke(parent)
            if (view != null) {
                addViewToParent(parent, view, createLayoutParams())
                addedView = view
            }
            // A null result from the factory adds nothing, and addedView stays null after the
            // earlier removal.
            return view
        }
        // Without a parent the factory is never called.
        return null
    }

    /**
     * 创建 LayoutParams
     *
     * @return 创建的 LayoutParams
     */
    protected open fun createLayoutParams(): ViewGroup.LayoutParams? {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    protected open fun addViewToParent(
        parent: ViewGroup,
        view: V,
        params: ViewGroup.LayoutParams?
    ) {
        parent.addView(view, params)
    }
}
