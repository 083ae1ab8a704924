/*
 * Wraps a bridge web view in a refresh layout for AgentWeb. The constructor inflates the layout
 * without a parent and looks up the web view and its constraint container. The fields are public
 * and mutable, so the getters return whatever was last assigned.
 */
package app.web;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.just.agentweb.IWebLayout;
import com.teldalix.diaozk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smallbuer.jsbridge.core.BridgeWebView;

import org.jetbrains.annotations.NotNull;

public class SmartRefreshWebLayout implements IWebLayout<BridgeWebView, SmartRefreshLayout> {

    public SmartRefreshLayout mLayout;

    public BridgeWebView mWebView;

    public ConstraintLayout container;

    public SmartRefreshWebLayout(Activity activity) {

        mLayout = (SmartRefreshLayout) activity.getLayoutInflater().inflate(R.layout.smart_refersh_webview_layout,null);

        mWebView = mLayout.findViewById(R.id.bridge_webview);

        // Null if the inflated layout has no view with this id.
        container = mLayout.findViewById(R.id.rl_webview_container);
    }

    @Override
    public @NonNull SmartRefreshLayout getLayout() {
        return mLayout;
    }

    @NotNull
    @Override
    public BridgeWebView getWebView() {
        return mWebView;
    }


    public ConstraintLayout getContainer() {
        return container;
    }
}
