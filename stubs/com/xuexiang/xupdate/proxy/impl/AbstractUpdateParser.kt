// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser (com.github.xuexiangjys:XUpdate
// 2.x, served by no registry here): turns the update check's answer into an UpdateEntity.
package com.xuexiang.xupdate.proxy.impl

import com.xuexiang.xupdate.entity.UpdateEntity

abstract class AbstractUpdateParser {
    abstract fun parseJson(json: String): UpdateEntity
}
