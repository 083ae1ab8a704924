// Stand-in for XUpdate's com.xuexiang.xupdate.entity.PromptEntity (com.github.xuexiangjys:XUpdate 2.x, served by
// no registry here): the look of the prompt, handed to the prompter; the app's prompter reads nothing from it.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
