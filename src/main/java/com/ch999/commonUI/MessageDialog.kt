package com.ch999.commonUI

import android.app.Dialog

/**
 * A short message shown in a dialog that closes by itself; callers may watch [dialog] close.
 */
class MessageDialog(val dialog: Dialog)
