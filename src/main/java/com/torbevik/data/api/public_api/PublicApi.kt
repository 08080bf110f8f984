/*
 * Declares the Retrofit endpoints under the backend's "public/" paths, each returning an RxJava
 * Single that runs the request when subscribed and emits the parsed body or an error. Every method
 * sends the header EXTEND_SESSION_EXPIRATION: false and carries
 * @ErrorType(TytoHttpErrorData::class). Fixed paths take their variable parts from @Path and
 * @Query arguments. The three registration code calls instead take a whole address through @Url
 * and are marked @KeepQueryUrl.
 */
package com.torbevik.data.api.public_api

import com.torbevik.data.api.KeepQueryUrl
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.public_api.model.CheckCompatibilityPayload
import com.torbevik.data.api.public_api.model.DeviceSerialResponse
import com.torbevik.data.api.public_api.model.EnvironmentItemsResponse
import com.torbevik.data.api.public_api.model.GetCountryStatesResponse
import com.torbevik.data.api.public_api.model.GetDefaultOrganizationByZipCodeResponse
import com.torbevik.data.api.public_api.model.GetInsurersResponse
import com.torbevik.data.api.public_api.model.GetOrganizationResponse
import com.torbevik.data.api.public_api.model.GetRegistrationCountriesResponse
import com.torbevik.data.api.public_api.model.NotificationCategoriesResponse
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationVerifyCodePayload
import com.torbevik.data.api.public_api.model.ValidateEmailCodeDataResponse
import com.torbevik.data.api.public_api.model.ValidateEmailPayload
import com.torbevik.data.api.public_api.model.ValidateEmailValidDataResponse
import com.torbevik.data.processor.GeneralErrorProcessorData
import com.torbevik.domain.models.GeneralParams
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface PublicApi {

    /**
     * The country code fills the {code} segment, for example "US" gives
     * public/countries/US/states.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/countries/{code}/states")
    fun getCountryStates(
        @Path("code") countryCode: String
    ): Single<GetCountryStatesResponse>

    /**
     * Both path segments come from the arguments, so the zip code must be usable as one path
     * segment.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/countries/{code}/zipCodes/{zipCode}")
    fun getOrganizationByZip(
        @Path("code") countryCode: String,
        @Path("zipCode") zipCode: String
    ): Single<GetDefaultOrganizationByZipCodeResponse>

    @KeepQueryUrl
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @PUT
    fun registrationConfirmCode(
        @Url url: String,
        @Body body: RegistrationVerifyCodePayload,
    ): Single<ValidateEmailCodeDataResponse>

    /**
     * Sends no body; the Unit result means only success or failure reaches the caller.
     */
    @KeepQueryUrl
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @POST
    fun registrationResendCode(
        @Url url: String
    ): Single<Unit>

    /**
     * Uses the same caller-supplied address pattern as registrationConfirmCode, with a report
     * body.
     */
    @KeepQueryUrl
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @POST
    fun registrationReport(
        @Url url: String,
        @Body body: RegistrationReportPayload,
    ): Single<Unit>

    /**
     * The response is parsed straight into the domain type GeneralParams.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/parameters")
    fun getGeneralConfiguration(): Single<GeneralParams>

    /**
     * checkCompatibilityWithoutHandlingConnectivity below shares this path and payload.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @POST("public/compatibility")
    fun checkCompatibility(@Body body: CheckCompatibilityPayload): Single<Unit>

    @GeneralErrorProcessorData(handleConnectivity = false)
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @POST("public/compatibility")
    fun checkCompatibilityWithoutHandlingConnectivity(@Body body: CheckCompatibilityPayload): Single<Unit>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/organizations/{id}/registrationInfo")
    fun getOrganizationById(
        @Path("id") orgId: Int,
        @Query("locationId") locationId: Int?
    ): Single<GetOrganizationResponse>

    /**
     * The Boolean is sent as the text "true" or "false".
     */
    @ErrorType(TytoHttpErrorData::class)
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @GET("public/countries/{code}/organizations/default")
    fun getDefaultCountryOrganization(
        @Path("code") countryCode: String,
        @Query("wasDeviceCheckedUsingCrm") wasDeviceCheckedUsingCrm: Boolean,
    ): Single<GetOrganizationResponse>

    /**
     * Returns the same DeviceSerialResponse type as getOrganizationByDeviceSerial, so the same
     * toOrganizationEntry conversion applies to both.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/contacts")
    fun getContactsByEmail(
        @Query("email") email: String,
        @Query("registrationIdentifier") registrationIdentifier: String
    ): Single<DeviceSerialResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/environmentSelection/environments")
    fun getEnvironmentSelectionList(): Single<EnvironmentItemsResponse>

    /**
     * The "en-us" default is a Kotlin default argument, filled in at Kotlin call sites that omit
     * languageCode; Retrofit itself still sends whatever value it receives.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/mobileTexts")
    fun loadEnvironmentTextOverrides(@Query("languageCode") languageCode: String = "en-us"): Single<String>

    /**
     * orgId goes into the path and the email payload into the body.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @POST("public/organizations/{orgId}/emails")
    fun validateEmail(@Path("orgId") orgId: Int, @Body body: ValidateEmailPayload): Single<ValidateEmailValidDataResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/environmentSelection/countries")
    fun getFullCountryList(): Single<GetRegistrationCountriesResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/configuration/notificationCategories")
    fun getNotificationCategories(): Single<NotificationCategoriesResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/insurers")
    fun getInsurers(@Query("countryCode") countryCode: String): Single<GetInsurersResponse>

    /**
     * The serial fills the {serial_number} segment; its result is usually turned into an
     * OrganizationEntry through DeviceSerialResponse.toOrganizationEntry.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    @GET("public/tytoKitSerials/{serial_number}")
    fun getOrganizationByDeviceSerial(
        @Path("serial_number") serialNumber: String
    ): Single<DeviceSerialResponse>
}
