/*
 * Sets the video player's global config at start-up: players are built by the MediaPlayer factory
 * and are allowed to play over mobile data.
 */
package app.init

import task.Task
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * lib_video_player: the player the video pages use, the platform MediaPlayer.
 */
class VideoPlayerInitializer : Task() {
    override fun run(name: String) {
        // setPlayOnMobileNetwork(true) lets playback start on a mobile connection as well as on
        // Wi-Fi.
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .setPlayOnMobileNetwork(true)
                .build()
        )
    }
}
