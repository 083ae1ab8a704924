/*
 * Turns an HttpResult into a typed list: a caller-set customParser wins, otherwise Gson
 * deserializes the data node named dataElementName as a list of itemClass.
 */
package app.paging

import json.JsonHelper
import com.teldalix.diaozk.common.network.HttpResult

/**
 * @Description 列表数据解析器
 * @param dataElementName 数据元素名称
 * @param itemClass 列表元素类型
 */
open class ListExtractor<T>(
    private val dataElementName: String,
    private val itemClass: Class<T>,
) {
    /**
     * 自定义解析，如果为null，则默认处理，[dataElementName]中包含的数据节点内容结合[JsonHelper]进行反序列化
     */
    var customParser: ((HttpResult, String) -> List<T>)? = null
    open fun parseList(httpResult: HttpResult): List<T> {
        customParser?.let {
            return it.invoke(httpResult, dataElementName)
        }
        val type = JsonHelper.getListType(itemClass)
        // Gson needs the element type, which erasure removes from T, so the list type is built
        // from itemClass.
        return JsonHelper.getGson().fromJson(httpResult.data.get(dataElementName), type)
    }
}
