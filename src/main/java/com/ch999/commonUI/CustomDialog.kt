package com.ch999.commonUI

import android.app.Dialog

/** A shown dialog of [ToastUtils.showDialog]. */
class CustomDialog(val dialog: Dialog)
