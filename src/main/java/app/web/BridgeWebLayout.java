/*
 * Supplies AgentWeb with a bridge-enabled web view by inflating a frame layout once at
 * construction and finding the web view inside it. Both getters return those same instances, so
 * the layout must contain a view with the bridge_web_view id.
 */
package app.web;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.just.agentweb.IWebLayout;
import com.teldalix.diaozk.R;
import com.smallbuer.jsbridge.core.BridgeWebView;

import org.jetbrains.annotations.NotNull;

public class BridgeWebLayout implements IWebLayout<BridgeWebView, FrameLayout> {

    public final FrameLayout mLayout;

    public final BridgeWebView mWebView;

    public BridgeWebLayout(Activity activity) {

        mLayout = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.bridge_webview_layout,null);

        mWebView = mLayout.findViewById(R.id.bridge_web_view);
    }

    @Override
    public @NonNull FrameLayout getLayout() {
        return mLayout;
    }

    @NotNull
    @Override
    public BridgeWebView getWebView() {
        return mWebView;
    }
}
