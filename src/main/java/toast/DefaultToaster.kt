package toast

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Shows the text as a short Android toast; no text shows nothing.
 */
class DefaultToaster : Toaster {
    override fun show(text: CharSequence?) {
        if (!text.isNullOrEmpty()) Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show()
    }
}
