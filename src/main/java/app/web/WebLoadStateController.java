/*
 * Switches a multi-state view between error and content as AgentWeb reports a main-frame failure
 * or display, and ignores both events when no view was given.
 */
package app.web;

import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

import multistate.LoadState;
import multistate.MultiStateView;

public class WebLoadStateController extends AgentWebUIControllerImplBase {

    public final MultiStateView stateHolder;

    public WebLoadStateController(MultiStateView behavior) {
        this.stateHolder = behavior;

    }

    @Override
    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        // Sets the state only when it differs, so repeated error callbacks cause no redundant
        // changes.
        if(stateHolder != null && stateHolder.getState() != LoadState.ERROR){
            stateHolder.setState(LoadState.ERROR);
        }
    }

    @Override
    public void onShowMainFrame() {
        if(stateHolder != null && stateHolder.getState() != LoadState.CONTENT){
            stateHolder.setState(LoadState.CONTENT);
        }
    }
}
