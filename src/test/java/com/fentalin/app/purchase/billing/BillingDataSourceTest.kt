/*
 * Tests the billing path as the app builds it under Robolectric. The application's
 * BillingDataSource exists at start, and the container's PurchaseRepository wraps that same
 * instance. With no store reachable, billing becomes unavailable and nothing is owned. Product
 * details fed in by hand reach PurchaseViewModel offers as title and price. Purchase callbacks
 * move the view model through error, canceled and completed states, and only an acknowledged
 * purchase marks the product as bought in AppPreferences and in observePurchase. Main-looper
 * idling lets posted updates land before each assertion.
 */
package com.fentalin.app.purchase.billing

import android.os.Looper
import androidx.lifecycle.ViewModel
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.tasks2.PurchaseCanceled
import app.tasks2.PurchaseCompleted
import app.tasks2.PurchaseError
import app.tasks2.PurchaseViewModel
import app.tasks2.SubscriptionViewModel
import billing.PurchaseRepository
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.fentalin.app.FentaLinApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

/** A store's answer with [code]; a purchase of [sku] as the store reports it (also for the screens' tests). */
fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("code $code").build()

/**
 * Builds a Purchase from its JSON form; the token follows the sku, so mfrokupro003 gets
 * token-mfrokupro003, and acknowledged is written straight into the JSON.
 */
fun purchase(sku: String, acknowledged: Boolean) = Purchase(
    """{"orderId":"GPA.1","packageName":"com.fentalin.roku","productId":"$sku","purchaseTime":1,""" +
        """"purchaseState":0,"purchaseToken":"token-$sku","acknowledged":$acknowledged}""", "signature"
)

/** The app's start from its manifest, and the purchase jobs through its own container. */
@RunWith(RobolectricTestRunner::class)
class BillingDataSourceTest {

    // Getters rather than stored values, so each use reads the application Robolectric created for
    // the current test.
    private val app get() = RuntimeEnvironment.getApplication() as FentaLinApplication
    private val repo: PurchaseRepository get() = app.appContainer.purchaseRepository

    @After
    fun forget() {
        // instance is static, so it is cleared to keep any test from seeing the previous test's
        // source.
        BillingDataSource.instance = null
    }

    // Runs every task queued on the main looper, where posted LiveData values and callbacks are
    // delivered.
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startsUnpaidWhenTheStoreIsUnavailable() {
        val source = BillingDataSource.instance
        assertNotNull(source)
        assertSame(source, repo.billingManager)
        assertNotNull(AppPreferences.preferences)
        repo.initialize()
        // Polls up to 300 times, idling and then sleeping 10 ms, about 3 seconds in all, until
        // availability is no longer null, which means not yet known.
        for (i in 0 until 300) {
            idle()
            if (source!!.billingAvailable.value != null) break
            Thread.sleep(10)
        }
        // false, not null: the missing store was answered, and everything after treats the user as
        // unpaid.
        assertEquals(false, source!!.billingAvailable.value)
        assertFalse(repo.isBillingAvailable())
        assertFalse(AppPreferences.isProductPurchased())
        assertFalse(runBlocking { repo.observePurchase("mfrokupro003").first() })
    }

    @Test
    fun productDetailsReachTheViewModelPrices() {
        // Type index 2 is the one that builds PurchaseViewModel, as the factory test confirms.
        val vm = HomeViewModelFactory(repo, 2).create(PurchaseViewModel::class.java)
        val lifetime = vm.offerFor("mfrokupro003")
        val weekly = vm.offerFor("mfrokupro006nt")
        idle()
        // No details were loaded without a store, so the price stays null until they arrive.
        assertNull(lifetime.price.value)
        // The constructor that takes the JSON is private, so reflection opens it to build details
        // in the form the store sends.
        val ctor = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        val inApp = ctor.newInstance(
            """{"productId":"mfrokupro003","type":"inapp","title":"Lifetime (App)","name":"Lifetime","description":"",""" +
                """"oneTimePurchaseOfferDetails":{"priceAmountMicros":9990000,"priceCurrencyCode":"EUR","formattedPrice":"9,99 €"}}"""
        )
        // A subscription's price is its last pricing phase: the price after any introductory one.
        val subs = ctor.newInstance(
            """{"productId":"mfrokupro006nt","type":"subs","title":"Weekly (App)","name":"Weekly","description":"",""" +
                """"subscriptionOfferDetails":[{"basePlanId":"w","offerIdToken":"offer","offerTags":[],"pricingPhases":[""" +
                """{"priceAmountMicros":990000,"priceCurrencyCode":"EUR","formattedPrice":"0,99 €","billingPeriod":"P1W","recurrenceMode":2,"billingCycleCount":1},""" +
                """{"priceAmountMicros":2990000,"priceCurrencyCode":"EUR","formattedPrice":"2,99 €","billingPeriod":"P1W","recurrenceMode":1}]}]}"""
        )
        // Delivered straight to the source's listener with an OK result, as the store's details
        // query would answer.
        repo.billingManager.onProductDetailsResponse(result(BillingResponseCode.OK), listOf(inApp, subs))
        idle()
        assertEquals("9,99 €", lifetime.price.value)
        assertEquals("Lifetime", lifetime.title.value)
        // Example: the phases are 0,99 € and then 2,99 €, and the offer shows 2,99 €.
        assertEquals("2,99 €", weekly.price.value)
    }

    @Test
    fun purchaseOutcomesReachTheViewModelAndOnlyACompletedOneMakesThePro() {
        val vm = HomeViewModelFactory(repo, 2).create(PurchaseViewModel::class.java)
        idle()
        val source = repo.billingManager
        // No product details (no store): the flow can't start.
        source.launchPurchase(org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).get(), "mfrokupro003")
        idle()
        // With no product details, the launch ends as a PurchaseError on the view model rather
        // than an exception.
        assertTrue(vm.stateLiveData.value is PurchaseError)

        source.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        idle()
        // PurchaseCanceled is a single object, so identity is checked.
        assertSame(PurchaseCanceled, vm.stateLiveData.value)

        // Not yet acknowledged: the store must acknowledge it, and without a store it can't.
        source.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase("mfrokupro002nt", false)))
        idle()
        assertTrue(vm.stateLiveData.value is PurchaseError)
        // The unacknowledged purchase leaves both the pro flag and that product's flow false.
        assertFalse(AppPreferences.isProductPurchased())
        assertFalse(runBlocking { repo.observePurchase("mfrokupro002nt").first() })

        // Already acknowledged, so this purchase completes without a store round trip.
        source.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase("mfrokupro003", true)))
        idle()
        val status = vm.stateLiveData.value
        assertTrue(status is PurchaseCompleted)
        // products lists the skus of the completed purchase, here only mfrokupro003.
        assertEquals(listOf("mfrokupro003"), (status as PurchaseCompleted).products)
        assertTrue(AppPreferences.isProductPurchased())
        assertTrue(runBlocking { repo.observePurchase("mfrokupro003").first() })
        // Other skus stay unowned; only the purchased one turns true.
        assertFalse(runBlocking { repo.observePurchase("mfrokupro006nt").first() })
    }

    @Test
    fun factoryBuildsTheAskedViewModelOfItsType() {
        assertTrue(HomeViewModelFactory(repo, 0).create(HomeViewModel::class.java) is HomeViewModel)
        assertTrue(HomeViewModelFactory(repo, 1).create(SubscriptionViewModel::class.java) is SubscriptionViewModel)
        assertTrue(HomeViewModelFactory(repo, 2).create(PurchaseViewModel::class.java) is PurchaseViewModel)
        try {
            // The unchecked cast lets a mismatched class reach create, which must reject it with
            // IllegalArgumentException.
            HomeViewModelFactory(repo, 0).create(PurchaseViewModel::class.java as Class<ViewModel>)
            fail("type 0 builds only HomeViewModel")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
