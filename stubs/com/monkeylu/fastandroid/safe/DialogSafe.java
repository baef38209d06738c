// Stand-in for fastandroid's safe dialog helper (com.monkeylu.fastandroid, not served): shows a dialog only while its page lives.
package com.monkeylu.fastandroid.safe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

public final class DialogSafe {
    public static final DialogSafe INSTANCE = new DialogSafe();

    private DialogSafe() {
    }

    public void show(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
