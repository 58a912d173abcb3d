/*
 * Drives TaxiApi and NewTaxiApi against a StubServer that is started before each test and stopped
 * after it, with UserInfo set to one phone and customer. Callback-style TaxiApi calls get a proxy
 * of their callback interface, and the test awaits the first method name and arguments it hears.
 * NewTaxiApi's suspending calls run through awaitCall and return a RespResult. Assertions read
 * both the callback values and the server's JSON state, such as drivers, push tokens, devices and
 * registrations, to see what the calls changed.
 */
package cards.baranka.data.server

import backend.StubServer
import cards.baranka.BuildConfig
import cards.baranka.JumpApplication
import cards.baranka.await
import cards.baranka.awaitCall
import cards.baranka.data.callbacks.ICallbackAddRequisite
import cards.baranka.data.callbacks.ICallbackClientCards
import cards.baranka.data.callbacks.ICallbackCreateClientCheck
import cards.baranka.data.callbacks.ICallbackGetClientCheck
import cards.baranka.data.callbacks.ICallbackGetContactsUrl
import cards.baranka.data.callbacks.ICallbackNews
import cards.baranka.data.callbacks.ICallbackOtpVerification
import cards.baranka.data.callbacks.ICallbackReferralInfo
import cards.baranka.data.callbacks.ICallbackRegistrationFields
import cards.baranka.data.callbacks.ICallbackRegistrationGetAutoReg
import cards.baranka.data.callbacks.ICallbackRemoveClientCheck
import cards.baranka.data.callbacks.ICallbackUserRegisterWithAuth
import cards.baranka.data.callbacks.ICallbackValidateRegistration
import cards.baranka.data.callbacks.IScenarioCallback
import cards.baranka.data.dataModels.ApiResponseGetRegistrationFields.Field
import cards.baranka.data.dataModels.ApiResponseReferralInfo.ReferralInfo
import cards.baranka.data.dataModels.ClientCheck
import cards.baranka.data.local.CurrencyPref
import cards.baranka.data.local.DeviceInfo
import cards.baranka.data.local.UserInfo
import cards.baranka.presentation.services.BarankaFMS
import cards.baranka.presentation.utils.getCurrency
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaxiApiTest {
    private val phone = "79001234567"
    private lateinit var server: StubServer
    /**
     * Read anew on each use, so it shows the server state as the last call left it.
     */
    private val driver get() = server.state.getAsJsonObject("drivers").getAsJsonObject(phone)

    @Before
    fun setUp() {
        server = StubServer.start()
        UserInfo.phone = phone
        UserInfo.customerId = "1"
    }

    @After
    fun tearDown() = server.stop()

    /** Runs a TaxiApi call with a callback that records the first method it hears, and waits for it. */
    private inline fun <reified T> heard(noinline call: (T) -> Unit): Pair<String, List<Any?>> {
        // await idles the main looper and then polls this queue; poll gives null until a method
        // has been heard.
        val heard = LinkedBlockingQueue<Pair<String, List<Any?>>>()
        // The handler records the method name and arguments, treating null arguments as none, and
        // returns null, which fits callback methods that return nothing.
        call(T::class.java.cast(Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            heard.add(m.name to args.orEmpty().toList()); null
        }))
        // Only the first recorded call is returned; any later ones stay in the queue unread.
        return await { heard.poll() }
    }


    /**
     * Builds the name/value JSON array that form calls take, one object per pair.
     */
    private fun inputs(vararg pairs: Pair<String, String>) =
        JSONArray(pairs.map { JSONObject().put("name", it.first).put("value", it.second) })

    @Test
    fun signInWithTheCodeTheStubSent() {
        // The server's scenario is SMS. Registering this device answers Success with true, unlike
        // the false a known device gets further down.
        assertEquals("onComplete" to listOf(TaxiApi.AuthScenario.SMS), heard<IScenarioCallback> { TaxiApi.getAuthScenario(it) })
        assertEquals("Success" to listOf(true), heard<ICallbackUserRegisterWithAuth> { TaxiApi.userRegister(phone, "hash", it, 1) })
        // The server keeps the text and code of the last SMS, and the code is read back here to
        // confirm it.
        assertEquals("звонок", server.lastSmsText())
        val code = server.lastSmsCode()
        // Asking again right away is refused with timeoutError instead of a new code.
        assertEquals("timeoutError", heard<ICallbackUserRegisterWithAuth> { TaxiApi.userRegister(phone, "hash", it, 1) }.first)
        // Picks a code that is sure to differ from the sent one: 1111 if the sent code is 0000,
        // otherwise 0000.
        assertEquals("fail" to listOf("Неверный код. Попробуйте еще раз"),
            heard<ICallbackOtpVerification> { TaxiApi.userConfirm(phone, if (code == "0000") "1111" else "0000", it) })
        assertEquals("success", heard<ICallbackOtpVerification> { TaxiApi.userConfirm(phone, code, it) }.first)
        // This device is now known: no new code is needed.
        assertEquals("Success" to listOf(false), heard<ICallbackUserRegisterWithAuth> { TaxiApi.userRegister(phone, "hash", it, 0) })
        // A too-short number fails with the server's message and the name of the bad field, phone.
        assertEquals("error" to listOf("Неверный номер телефона", "phone"),
            heard<ICallbackUserRegisterWithAuth> { TaxiApi.userRegister("123", "hash", it, 1) })

        // With a null callback there is nothing to hear, so the test polls the server state until
        // this device's token appears.
        TaxiApi.registerClientPushToken("push-1", null)
        await { server.state.getAsJsonObject("pushTokens").getAsJsonObject(DeviceInfo.deviceId) }
        TaxiApi.userLogout()
        // takeIf turns any nonzero size into null, so await keeps polling until logout has emptied
        // the token map.
        await { server.state.getAsJsonObject("pushTokens").size().takeIf { it == 0 } }
        // Logout also empties this phone's device list.
        assertEquals(0, server.state.getAsJsonObject("devices").getAsJsonArray(phone).size())
    }

    @Test
    fun aTokenTheServiceGetsBeforeAnyScreenReachesTheStub() {
        // A new process, as when a token comes while the app is closed: no client until the application starts.
        for ((field, value) in listOf("service" to null, "isInitialized" to false)) {
            // These are static fields, so null is the target; isAccessible is set first because
            // they are private.
            TaxiApi::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, value)
        }
        (RuntimeEnvironment.getApplication() as JumpApplication).onCreate()
        // The token arrives right after onCreate, before any activity exists, and must still reach
        // the server under the signed-in phone.
        Robolectric.setupService(BarankaFMS::class.java).onNewToken("push-2")
        val token = await { server.state.getAsJsonObject("pushTokens").getAsJsonObject(DeviceInfo.deviceId) }
        // Phone and token are compared as one pair, so a failure shows both.
        assertEquals(phone to "push-2", token["phone"].asString to token["token"].asString)
    }

    @Test
    fun cardsReceiptsReferralNewsAndContacts() {
        // The first callback argument is the card list, and the server holds two cards for this
        // driver.
        assertEquals(2, (heard<ICallbackClientCards> { TaxiApi.getBDriverBalances(phone, it) }.second[0] as List<*>).size)
        // Creates a receipt for card 11 with amount 300; the next three calls use its id.
        val created = heard<ICallbackCreateClientCheck> { TaxiApi.createBClientCheck(phone, "11", "300", "+7 999 000-11-22", it) }
        val check = created.second[0] as ClientCheck
        assertEquals("300", (heard<ICallbackGetClientCheck> { TaxiApi.getBClientCheck(phone, "11", check.id, it) }.second[0] as ClientCheck).amount)
        assertEquals("Success", heard<ICallbackRemoveClientCheck> { TaxiApi.removeBClientCheck(phone, check.id, it) }.first)
        // After removal, fetching the same receipt fails with the server's message.
        assertEquals("fail" to listOf("Невозможно отобразить чек"), heard<ICallbackGetClientCheck> { TaxiApi.getBClientCheck(phone, "11", check.id, it) })

        val referral = heard<ICallbackReferralInfo> { TaxiApi.getReferralInfo(phone, it) }.second[0] as ReferralInfo
        assertEquals("IVAN2024", referral.code)
        assertEquals(2, (heard<ICallbackNews> { TaxiApi.getNews(it) }.second[0] as List<*>).size)
        // The contacts URL is built from the API base URL in BuildConfig.
        assertEquals("success" to listOf("${BuildConfig.API_URL}/contacts"), heard<ICallbackGetContactsUrl> { TaxiApi.getCustomerContacts(it) })
    }

    @Test
    fun requisitesAddUpdateRemove() {
        // Read once; the assertions below rely on the calls changing this same array in the server
        // state.
        val requisites = driver.getAsJsonArray("requisites")
        val json = JSONObject().put("accountNumber", "40817810000000000001")
        assertEquals("success", heard<ICallbackAddRequisite> { TaxiApi.addRequisite(phone, "", json, "", 1, it) }.first)
        // The new requisite is second in the array, after the one the driver already has.
        val id = requisites[1].asJsonObject["id"].asString
        assertEquals("success", heard<ICallbackAddRequisite> { TaxiApi.updateRequisiste(phone, "", id, json, "1", 1, it) }.first)
        // After the update, the edited requisite is the actual one and the first has the flag
        // cleared.
        assertEquals(listOf(0, 1), requisites.map { it.asJsonObject["actual"].asInt })
        // A last argument of 9 is rejected with the server's message.
        assertEquals("fail" to listOf("Неизвестный тип реквизита"), heard<ICallbackAddRequisite> { TaxiApi.addRequisite(phone, "", json, "", 9, it) })
        assertEquals("success", heard<ICallbackAddRequisite> { TaxiApi.removeRequisiste(id, it) }.first)
        // Removal leaves only the original entry.
        assertEquals(1, requisites.size())
    }

    @Test
    fun registrationFieldsValidateAndProcessWithAPhoto() {
        val first = heard<ICallbackRegistrationFields> { TaxiApi.getRegistrationFields(it) }
        // With no inputs, the server returns five fields and true as the second argument.
        assertEquals(5 to true, (first.second[0] as List<*>).size to first.second[1])
        val withCar = heard<ICallbackRegistrationFields> { TaxiApi.getRegistrationFields(inputs("hasCar" to "Да"), it) }.second[0] as List<*>
        // The hasCar field lists exactly the two values given here.
        assertEquals(listOf("Да", "Нет"), (withCar.first { (it as Field).name == "hasCar" } as Field).values!!.toList())

        // The file is 300 bytes, so the file size the server records can be checked.
        val photo = File.createTempFile("license", ".jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val form = arrayOf("lastName" to "Иванов", "birthDate" to "1990-02-28", "hasCar" to "Нет", "licensePhoto" to photo.name)
        // The form lacks firstName, so validation fails with the server's message for that field.
        assertEquals("fail" to listOf("Заполните поле «Имя»"), heard<ICallbackValidateRegistration> { TaxiApi.validateRegistration(inputs(*form), it) })
        val full = inputs(*form, "firstName" to "Иван")
        assertEquals("Success", heard<ICallbackValidateRegistration> { TaxiApi.validateRegistration(full, it) }.first)
        // The photo goes up as a file beside the inputs, and the server records its name and byte
        // size.
        assertEquals("Success", heard<ICallbackRegistrationGetAutoReg> { TaxiApi.processBRegistration(phone, full, listOf(photo), it) }.first)
        val file = server.state.getAsJsonArray("registrations")[0].asJsonObject.getAsJsonArray("files")[0].asJsonObject
        assertEquals(photo.name to 300, file["name"].asString to file["size"].asInt)
    }

    @Test
    fun newTaxiApiCallsReachTheStub() = awaitCall {
        // The expected count comes from the first park in the server state, so it follows that
        // data rather than a fixed number.
        val pages = server.state.getAsJsonArray("parks")[0].asJsonObject.getAsJsonArray("pages").size()
        assertEquals(pages, (NewTaxiApi.getAppPages(55.75, 37.61) as RespResult.Success).data.pages!!.size)
        assertEquals("ivan@example.com", (NewTaxiApi.getClientInfo(phone) as RespResult.Success).data.email)
        // Customer 2 has KZT company settings. Loading them stores the code that CurrencyPref and
        // getCurrency read, and the id is reset to 1 for the calls after.
        UserInfo.customerId = "2"
        NewTaxiApi.loadAppCompanySettings(phone)
        assertEquals("KZT" to "₸", CurrencyPref.code to getCurrency())
        UserInfo.customerId = "1"
        assertTrue(NewTaxiApi.getAgentContractData("c1") is RespResult.Success)
        // An unknown contract id gives a Failure carrying the server's message, not an Error.
        assertEquals(RespResult.Failure("Договор не найден"), NewTaxiApi.getAgentContractData("c9"))
        assertTrue((NewTaxiApi.appSettings() as RespResult.Success).data.startsWith("<p>Пользовательское соглашение"))
        // false gives two parks for this phone and true gives one.
        assertEquals(listOf(2, 1), listOf(false, true).map { (NewTaxiApi.getClientParks(phone, it) as RespResult.Success).data.size })

        // A three-digit INN fails validation with the server's message; twelve digits pass.
        assertEquals(RespResult.Failure("Неверное значение поля «ИНН»"), NewTaxiApi.validateContract(inputs("fio" to "Иванов И.", "inn" to "123")))
        val fields = inputs("fio" to "Иванов И.", "inn" to "123456789012")
        assertEquals(RespResult.Success(Unit), NewTaxiApi.validateContract(fields))
        val scan = File.createTempFile("passport", ".pdf").apply { writeText("scan") }
        // Contract c1 is processed once with no files and once with the scan, so the two stored
        // contracts hold zero and one file.
        assertEquals(RespResult.Success(Unit), NewTaxiApi.processAgentContract(fields.toString(), "c1", emptyList()))
        assertEquals(RespResult.Success(Unit), NewTaxiApi.processAgentContract(fields.toString(), "c1", listOf(scan)))
        assertEquals(listOf(0, 1), driver.getAsJsonArray("contracts").map { it.asJsonObject.getAsJsonArray("files").size() })
        assertEquals("Россия", (NewTaxiApi.getCountries() as RespResult.Success).data[0].countryName)
    }

    @Test
    fun aReplyWithoutItsPayloadOrABodyIsAFailure() = awaitCall {
        // on replaces the server's handler for a method. A null reply and a thrown error both end
        // as a Failure with an empty message.
        server.on("getAppSettings") { null }
        assertEquals(RespResult.Failure(""), NewTaxiApi.appSettings())
        server.on("getAgentContractData") { null }
        assertEquals(RespResult.Failure(""), NewTaxiApi.getAgentContractData("c1"))
        server.on("getAppCompanySettings") { error("down") }
        assertEquals(RespResult.Failure(""), NewTaxiApi.loadAppCompanySettings(phone))
    }

    @Test
    fun transportFailureReachesTheCaller() {
        // With the server stopped, callback calls report error and suspending calls return an
        // Error rather than a Failure.
        server.stop()
        assertEquals("error", heard<ICallbackNews> { TaxiApi.getNews(it) }.first)
        assertTrue(awaitCall { NewTaxiApi.getClientInfo(phone) } is RespResult.Error)
        // Starts a new server so tearDown has one to stop.
        server = StubServer.start()
    }

    @Test
    fun pinkmanKeepsThePinInUserInfo() {
        // pinkMan is taken from the application, and the pin it keeps is stored in
        // UserInfo.loginPinCode.
        val pinkman = (RuntimeEnvironment.getApplication() as JumpApplication).pinkMan
        assertFalse(pinkman.isPinSet())
        pinkman.createPin("1234")
        // One assertion covers all three: a pin is set, the right pin is accepted and a wrong one
        // is refused.
        assertTrue(pinkman.isPinSet() && pinkman.isValidPin("1234") && !pinkman.isValidPin("4321"))
        assertEquals("1234", UserInfo.loginPinCode)
        // removePin reports true when a pin was there to remove.
        assertTrue(pinkman.removePin())
        assertFalse(pinkman.isPinSet())
    }
}
