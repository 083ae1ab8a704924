/*
 * Extends the standard controller so a single tap toggles playback only once media is in a
 * playable state, with double-tap toggling turned off; setPlayState keeps a copy of each state so
 * isInPlaybackState can check it.
 */
package com.teldalix.diaozk.feature.video.detail

import android.content.Context
import android.view.MotionEvent
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class DzkVideoController(context: Context) : StandardVideoController(context) {

    fun isInPlaybackState(): Boolean {
        // The null check on mControlWrapper guards the togglePlay call in onSingleTapConfirmed.
        return mControlWrapper != null &&
                playState != VideoView.STATE_ERROR &&
                playState != VideoView.STATE_IDLE &&
                playState != VideoView.STATE_PLAYBACK_COMPLETED &&
                playState != VideoView.STATE_PREPARING &&
                playState != VideoView.STATE_PREPARED &&
                playState != VideoView.STATE_START_ABORT
    }

    init {
        /**
         * Double tap does not toggle play/pause
         */
        setDoubleTapTogglePlayEnabled(false)
    }

    @JvmField
    var playState: Int = 0

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (isInPlaybackState()) {
            mControlWrapper.togglePlay()
        }
        // Returns true even when nothing toggles, so the tap is always consumed.
        return true
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        // Stored after the parent handles the state, so isInPlaybackState reads the latest value.
        this.playState = playState
    }

    fun toggleFullScreenMode() {
        toggleFullScreen()
    }
}
