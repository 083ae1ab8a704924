package history

import json.JsonHelper
import storage.KvStorage

/**
 * Search keywords kept per search type, newest first.
 */
object SearchHistoryStore {

    private fun key(type: String) = "search_history_$type"

    fun load(type: String): List<String> {
        val json = KvStorage.getDefault().decodeString(key(type)) ?: return emptyList()
        return JsonHelper.fromJson(json, JsonHelper.getListType(String::class.java))
    }

    /**
     * Moves the keyword to the front and keeps at most [max] entries; a blank keyword is not kept.
     */
    fun save(type: String, keyword: String, max: Int) {
        if (keyword.isBlank()) return
        val list = (listOf(keyword) + load(type).filter { it != keyword }).take(max)
        KvStorage.getDefault().encode(key(type), JsonHelper.toJson(list))
    }

    fun clear(type: String) {
        KvStorage.getDefault().remove(key(type))
    }
}
