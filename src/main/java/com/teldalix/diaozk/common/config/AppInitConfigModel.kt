/*
 * The nested classes mirror the JSON of the init config. Every property has an empty or zero
 * default, and @Keep stops R8 from renaming or removing these classes and fields.
 */
package com.teldalix.diaozk.common.config

import android.os.Parcelable
import androidx.annotation.Keep
import com.teldalix.diaozk.module.fishing_index.ScoreConfigModel
import kotlinx.parcelize.Parcelize

/**
 * The "data" of v1/init/info: home channels, the tide database, weather sources and fishing-score
 * bands, the spot search filters and the publish settings.
 */
@Keep
class AppInitConfigModel(
    val common: Common = Common(),
    val weather: Weather = Weather(),
    val pond: Pond = Pond(),
    val post: Post = Post(),
) {
    @Keep
    class Common(
        val home_channel: List<HomeChannel> = emptyList(),
        val tide_db: String = "",
        val tide_db_ver: String = "",
    ) {
        /**
         * Parcelable, so a channel can travel in a Bundle or an Intent; name is the only mutable
         * and nullable field.
         */
        @Keep
        @Parcelize
        class HomeChannel(val type: String = "", var name: String? = "") : Parcelable
    }

    /**
     * fish_score reuses ScoreConfigModel from the fishing index module.
     */
    @Keep
    class Weather(
        val api_model: String = "",
        val data_api: DataApi = DataApi(),
        val fish_score: List<ScoreConfigModel> = emptyList(),
    ) {
        @Keep
        class DataApi(
            val all: String = "",
            val realtime: String = "",
            val daily: String = "",
            val moon: String = "",
        )
    }

    @Keep
    class Pond(val search_conf: SearchConf = SearchConf()) {
        /**
         * Three filter lists, each made of key and display-name pairs.
         */
        @Keep
        class SearchConf(
            val conf_sort: List<Item> = emptyList(),
            val conf_fee_type: List<Item> = emptyList(),
            val conf_fish: List<Item> = emptyList(),
        ) {
            @Keep
            class Item(val key: String = "", val name: String = "")
        }
    }

    /**
     * Counts default to 0 and texts to empty strings. Tag has the same key and name shape as
     * SearchConf.Item but is a separate class.
     */
    @Keep
    class Post(
        val max_imgs: Int = 0,
        val min_imgs: Int = 0,
        val placeholder_title: String = "",
        val placeholder_content: String = "",
        val tags: List<Tag> = emptyList(),
    ) {
        @Keep
        class Tag(val key: String = "", val name: String = "")
    }
}
