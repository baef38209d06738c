/*
 * Callbacks for starting and cancelling loading, and for updating an item's like status.
 */
package com.ch999.product.detail.ai.view.helper

import com.ch999.product.detail.ai.model.data.EBAIResponse

interface AIResponseView {

    fun startLoad()
    fun cancelLoad()
    fun updateLikeStatus(item: EBAIResponse, likeStatus: Int, onSuccess: () -> Unit)

}
