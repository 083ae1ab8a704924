package app.paging

import com.google.gson.JsonObject

/**
 * Reads the paging of a list answer.
 */
object PageParser {

    /**
     * The page to ask for next, from the data's "next_page"; 0 when there is none.
     */
    fun parse(data: JsonObject): Int {
        val nextPage = data.get("next_page")
        return if (nextPage == null || nextPage.isJsonNull) 0 else nextPage.asInt
    }
}
