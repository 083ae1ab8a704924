/*
 * Builds the info card from an attribute set made in code, which sets only the icon and title
 * attributes. It then gives the card three content strings and checks that each reaches its own
 * view in the binding.
 */
package com.teldalix.diaozk.view

import android.app.Application
import com.teldalix.diaozk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The weather home's info card: its layout inflated through its binding, icon and title read by index from XML. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherInfoCardViewTest {
    @Test
    fun showsTheIconAndTitleFromXmlAndTheContentItIsGiven() {
        // Robolectric resolves the drawable reference, which is why the icon view ends up with a
        // drawable.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.wic_icon, "@drawable/ic_fishing_index_item_wind")
            .addAttribute(R.attr.wic_title, "风力")
            .build()
        val card = WeatherInfoCardView(RuntimeEnvironment.getApplication(), attrs)

        // The arguments go, in order, to tvContent, tvSubContent and tvTis.
        card.setContent("3级", "东南风", "适宜垂钓")

        assertEquals("风力", card.binding.tvTitle.text.toString())
        assertNotNull(card.binding.ivIcon.drawable)
        assertEquals("3级", card.binding.tvContent.text.toString())
        assertEquals("东南风", card.binding.tvSubContent.text.toString())
        assertEquals("适宜垂钓", card.binding.tvTis.text.toString())
    }
}
