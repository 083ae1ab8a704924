package com.teldalix.diaozk.feature.fishing_pond.detail

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.init.CoreInitializer
import com.teldalix.diaozk.App
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Server

/** Injection: a Hilt screen gets its @Inject fields and its @HiltViewModel through App's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DalbeTorDetailInjectionTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run("lib_core")
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    @Test
    fun spotDetailGetsItsRepositoriesAndViewModelFromTheAppComponent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DalbeTorDetailActivity::class.java)
            .putExtra("params", hashMapOf("id" to "1"))
        val activity = Robolectric.buildActivity(DalbeTorDetailActivity::class.java, intent).setup().get()

        assertNotNull(activity.weatherRepository)
        assertNotNull(activity.requestRepository)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        // the one the screen made when it loaded its data: it takes a WeatherRepository, so only
        // the Hilt factory can have built it
        val viewModel = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[DalbeTorDetailViewModel::class.java]
        assertNotNull(viewModel.weatherRepository)
    }
}
