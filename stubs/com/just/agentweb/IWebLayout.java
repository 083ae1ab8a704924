// Stand-in for AgentWeb's com.just.agentweb.IWebLayout (io.github.justson:agentweb-core, served by no registry
// here): a layout of the app's own that holds the WebView AgentWeb is to use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
