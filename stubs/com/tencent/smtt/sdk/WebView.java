// Stand-in for the Tencent X5 (TBS) web view: a plain view that runs no web core; scripts given to evaluateJavascript are recorded.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class WebView extends FrameLayout {
    private final List<String> evaluatedScripts = new ArrayList<>();

    public WebView(Context context) {
        super(context);
    }

    /** Records [script]; no web core runs it, so [resultCallback] gets null. */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        evaluatedScripts.add(script);
        if (resultCallback != null) resultCallback.onReceiveValue(null);
    }

    /** The scripts given to evaluateJavascript, oldest first. */
    public List<String> getEvaluatedScripts() {
        return new ArrayList<>(evaluatedScripts);
    }
}
