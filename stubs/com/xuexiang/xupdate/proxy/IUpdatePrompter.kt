// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdatePrompter (com.github.xuexiangjys:XUpdate 2.x, served by
// no registry here): shows a found update to the user, on the main thread.
package com.xuexiang.xupdate.proxy

import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity

interface IUpdatePrompter {
    fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity)
}
