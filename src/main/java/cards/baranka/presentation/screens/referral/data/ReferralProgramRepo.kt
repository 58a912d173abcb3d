/*
 * Fetches referral-program data for the current user over its own Retrofit client and maps the
 * server responses into the screen's domain models. Construction builds the client through
 * provideRetrofit, whose first interceptor attaches the key, version and headers before Chucker
 * and body logging see the request. The suspend loaders run on Dispatchers.IO and read identity
 * from UserInfo and DeviceInfo. They turn a null response or any thrown exception into a null
 * result, and most missing text fields become empty strings.
 */
package cards.baranka.presentation.screens.referral.data

import cards.baranka.BuildConfig
import cards.baranka.JumpApplication
import cards.baranka.data.local.DeviceInfo
import cards.baranka.data.local.UserInfo
import cards.baranka.data.server.TaxiApi
import cards.baranka.presentation.screens.referral.domain.DriversHistory
import cards.baranka.presentation.screens.referral.domain.ReferralDriver
import cards.baranka.presentation.screens.referral.domain.ReferralHistory
import cards.baranka.presentation.screens.referral.drivers.models.DriversGroup
import cards.baranka.presentation.screens.referral.onetime.models.ReferralCondition
import cards.baranka.presentation.screens.referral.regular.models.RegularLine
import cards.baranka.presentation.utils.getCurrency
import cards.baranka.utility.getDeviceName
import cards.baranka.utility.moneyFormat
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class ReferralProgramRepo {

	/**
	 * Built once per repo instance while it is constructed, so each ReferralProgramRepo gets its
	 * own OkHttp client rather than sharing one.
	 */
	private val api: ReferralProgramApi = provideRetrofit().create(ReferralProgramApi::class.java)

	/**
	 * The timeout is in seconds and is applied to connect, read and write alike, with a default of
	 * 60.
	 */
	fun provideRetrofit(timeout: Long = 60): Retrofit {
		val client = OkHttpClient.Builder()
			.connectTimeout(timeout, TimeUnit.SECONDS)
			.readTimeout(timeout, TimeUnit.SECONDS)
			.writeTimeout(timeout, TimeUnit.SECONDS)
		val logging = HttpLoggingInterceptor()
		logging.level = HttpLoggingInterceptor.Level.BODY
		// Adds the API key, API version and client headers to every request
		client.addInterceptor { chain ->
			val request = chain.request()
			val url = request.url.newBuilder()
				.addQueryParameter("apiKey", TaxiApi.API_KEY)
			val clientHeader = request.newBuilder()
			// Requests whose URL contains updateBDriverRequisite or addBDriverRequisite get no
			// version; every other request gets TaxiApi.API_VERSION.
			val currentVersion = if (
				request.url.toString().contains("updateBDriverRequisite") ||
				request.url.toString().contains("addBDriverRequisite")
			) null
			else TaxiApi.API_VERSION
			// The v query parameter is added only when a version was chosen above.
			currentVersion?.let { url.addQueryParameter("v", currentVersion) }
			if (request.url.toString().contains("userRegister")) {
				clientHeader.addHeader("Device-Model", getDeviceName())
			}
			// header replaces any Content-Type the request already had, whereas addHeader appends
			// a value.
			clientHeader
				.url(url.build())
				.header("Content-Type", "application/json")
			if ("driver-app/2.11 (com.example.driver; build:2.11; Android)".isNotEmpty()) {
				clientHeader.addHeader("User-Agent", "driver-app/2.11 (com.example.driver; build:2.11; Android)")
			}
			// The rebuilt request keeps the original method and body; only the URL and headers
			// differ.
			chain.proceed(clientHeader.method(request.method, request.body).build())
		}
		// OkHttp runs application interceptors in the order they are added, so Chucker and the
		// logger both see the request after the key and headers are attached.
		client.addInterceptor(
			ChuckerInterceptor.Builder(JumpApplication.applicationContext)
				.collector(ChuckerCollector(JumpApplication.applicationContext))
				.maxContentLength(250000L)
				.redactHeaders(emptySet())
				.alwaysReadResponseBody(false)
				.build()
		)
		client.addInterceptor(logging)
		return Retrofit.Builder()
			.baseUrl(BuildConfig.API_URL)
			.addConverterFactory(GsonConverterFactory.create())
			.client(client.build())
			.build()
	}

	/**
	 * With periodId and date both null, the server picks the period. A regular referral needs a
	 * second call for its lines; null from either call yields null.
	 */
	suspend fun getReferralHistory(): ReferralHistory? = withContext(Dispatchers.IO){
		try {
			val rs = api.getReferralHistory(
				phoneNumber = UserInfo.phone,
				deviceId = DeviceInfo.deviceId,
				customerId = UserInfo.customerId,
				periodId = null,
				date = null,
			).response
			rs ?: return@withContext null
			// Only the exact value regular takes the lines path; any other type, null included,
			// falls to the conditions path.
			if (rs.referralType == "regular") {
				val rsLines = api.getReferralHistoryLines(
					phoneNumber = UserInfo.phone,
					deviceId = DeviceInfo.deviceId,
					customerId = UserInfo.customerId,
				).response
				rsLines ?: return@withContext null
				ReferralHistory(
					driversCount = rs.driversCount ?: "",
					driversGroups = listOf(),
					period = rs.period,
					lines = rsLines.lines?.map {
						RegularLine(
							line = it.line,
							label = it.name ?: "",
							bonusSum = it.bonus?.toBigDecimalOrNull()?.moneyFormat(true) ?: ""
						)
					} ?: listOf(),
					total = rsLines.bonus?.toBigDecimalOrNull()?.moneyFormat(true) ?: "",
					referralType = rs.referralType,
				)
			} else {
				ReferralHistory(
					driversCount = rs.driversCount ?: "",
					driversGroups = rs.filters.map { DriversGroup(
						label = it.label,
						id = it.id,
						date = null,
					)},
					period = rs.period,
					total = rs.totalBonus ?: "",
					conditions = rs.conditions.map { condition ->
						ReferralCondition(
							title = condition.name,
							progress = when (condition.doneValue) {
								// Example: with doneValue null, conditionValue 10 and unit trips
								// this gives "10 trips"; with doneValue 3 it gives "3 из 10
								// trips".
								null -> if (condition.conditionValue.isNullOrEmpty()) "" else "${condition.conditionValue} ${condition.unit}".trim()
								else -> "${condition.doneValue} из ${condition.conditionValue} ${condition.unit}".trim()
							}
						)
					},
					bonusValue = when (rs.bonus?.type) {
						"percent" -> "${rs.bonus?.value ?: ""} %"
						"fixed" -> "${rs.bonus?.value ?: ""} ${getCurrency()}"
						else -> ""
					},
					description = rs.rewardDescription ?: "",
					referralType = rs.referralType,
				)
			}
		} catch (e: Exception) {
			// Any exception from the network call, parsing or mapping is logged and reported as
			// null.
			Timber.e(e, "getReferralHistory: ")
			return@withContext null
		}
	}

	/**
	 * lineId is sent as periodId and the date as an ISO yyyy-MM-dd string; null leaves either one
	 * out for the server to choose.
	 */
	suspend fun getReferralHistory(
		lineId: String?,
		date: LocalDate?,
	): ReferralHistory? = withContext(Dispatchers.IO){
		try {
			val rs = api.getReferralHistory(
				phoneNumber = UserInfo.phone,
				deviceId = DeviceInfo.deviceId,
				customerId = UserInfo.customerId,
				periodId = lineId,
				date = date?.format(DateTimeFormatter.ISO_LOCAL_DATE),
			).response
			rs ?: return@withContext null
			ReferralHistory(
				driversCount = rs.driversCount ?: "",
				driversGroups = rs.filters.map {
					DriversGroup(
						label = it.label,
						id = it.id,
						date = rs.period?.date?.let { periodDate -> LocalDate.parse(periodDate) }
					)
				},
				period = rs.period,
				total = rs.totalBonus ?: "",
				periodId = rs.periodId ?: "",
				conditions = rs.conditions.map { condition ->
					val currentValue = condition.currentValue?.toBigDecimalOrNull()?.moneyFormat(true, "")?.trim() ?: ""
					val doneValue = condition.doneValue?.toBigDecimalOrNull()?.moneyFormat(true, unit = condition.unit)?.trim() ?: ""
					ReferralCondition(
						title = condition.name,
						progress = "$currentValue из $doneValue".trim(),
						isSubtitleVisible = condition.isDone
					)
				},
				bonusValue = when (rs.bonus?.type) {
					"percent" -> "${rs.bonus?.value ?: ""} %"
					"fixed" -> "${rs.bonus?.value ?: ""} ${getCurrency()}"
					else -> ""
				},
				description = rs.rewardDescription ?: "",
				referralType = rs.referralType,
				lineId = lineId,
				bonusType = rs.bonus?.type ?: "",
				dateLabel = rs.period?.label ?: "",
			)
		} catch (e: Exception) {
			Timber.e(e, "getReferralHistory: ")
			return@withContext null
		}
	}

	/**
	 * status goes into the request body filter, while page and perPage select the slice; next from
	 * the response meta is passed back for loading the following page.
	 */
	suspend fun getReferralHistoryDrivers(
		status: String,
		page: Int,
		perPage: Int,
		line: String?,
		date: LocalDate?,
	): DriversHistory? = withContext(Dispatchers.IO) {
		try {
			val rs = api.getReferralHistoryDrivers(
				phoneNumber = UserInfo.phone,
				deviceId = DeviceInfo.deviceId,
				customerId = UserInfo.customerId,
				periodId = line,
				pagination_page = page,
				pagination_perPage = perPage,
				date = date?.format(DateTimeFormatter.ISO_LOCAL_DATE),
				body = ReferralDriversBodyReq(
					filter = ReferralDriversFilterReq(
						drivers = status
					)
				)
			).response
			rs ?: return@withContext null
			DriversHistory(
				drivers = rs.items.map {
					ReferralDriver(
						name = it.name ?: "",
						bonusSum = it.tripsSum ?: "",
						tripsCount = it.tripsCount ?: "",
						invitationDate = it.invitationDate ?: "",
						finishDate = it.finishDate ?: "",
						fulfillDate = it.fulfillDate ?: "",
						totalTripsCount = rs.meta?.conditions?.tripsCount ?: "",
						totalTripsSum = rs.meta?.conditions?.tripsSum ?: BigDecimal.ZERO,
						tripsSum = it.tripsSum ?: "",
					)
				},
				next = rs.meta?.next
			)
		} catch (e: Exception) {
			Timber.e(e, "getReferralHistoryDrivers: ")
			return@withContext null
		}
	}
}
