/*
 * Registers this app's Glide module so that Glide downloads URL images through the OkHttp client
 * held by HttpConnect.client rather than through its default network stack.
 */
package com.teldalix.diaozk.common.imageloader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import http.HttpConnect
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.apply {
            // replace swaps out the loaders already registered for GlideUrl to InputStream, so
            // every URL-based load goes through this OkHttp factory.
            replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(HttpConnect.client))
        }
    }
}
