/*
 * Contract for storing AIResponseData per AIResponseDialogParam and reading it back as a nullable
 * value.
 */
package com.ch999.product.detail.ai.view.helper

import com.ch999.product.detail.ai.model.data.AIResponseData
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam

interface AIResponseStore {

    fun saveResponseData(param: AIResponseDialogParam, data: AIResponseData)

    fun getResponseData(param: AIResponseDialogParam): AIResponseData?
}
