package com.evmemex.urenox

import com.evmemex.urenox.region.RegionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Application the manifest names, started as the program starts. */
@RunWith(RobolectricTestRunner::class)
class ControllerTest {

    @Test
    fun controllerStartsFromTheManifestAndLoadsTheCountryList() {
        assertSame(RuntimeEnvironment.getApplication(), Controller.getInstance())
        idleUntil("the country list") { RegionManager.getCountries().isNotEmpty() }
        assertEquals(listOf("1"), RegionManager.getCountries().first { it.name == "Canada" }.callingCodes)
    }
}
