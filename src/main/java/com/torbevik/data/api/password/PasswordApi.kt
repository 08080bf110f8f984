/*
 * Retrofit declarations of the password endpoints, each returning an RxJava Single that emits the
 * response body or fails. Every method carries ErrorType(TytoHttpErrorData::class), which names
 * the model for the error body. Each sets the EXTEND_SESSION_EXPIRATION header to true or false
 * for its call.
 */
package com.torbevik.data.api.password

import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.password.model.ChangePasswordPayload
import com.torbevik.data.api.password.model.ChangePasswordResponse
import com.torbevik.data.api.password.model.ChangePasswordWithMobileTokenPayload
import com.torbevik.data.api.password.model.PasswordResetPayload
import com.torbevik.data.api.password.model.ResetPasswordResponse
import com.torbevik.data.api.password.model.ValidatePasswordPayload
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Describes the password endpoints
 */
interface PasswordApi {

    /**
     * changePassword and changePasswordWithMobileToken share PUT users/current/password. They
     * differ in body, old password versus mobile token, and in the header value.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @PUT("users/current/password")
    @ErrorType(TytoHttpErrorData::class)
    fun changePassword(
        @Body body: ChangePasswordPayload
    ): Single<ChangePasswordResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("users/current/password")
    @ErrorType(TytoHttpErrorData::class)
    fun changePasswordWithMobileToken(
        @Body body: ChangePasswordWithMobileTokenPayload
    ): Single<ChangePasswordResponse>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("public/users/password")
    @ErrorType(TytoHttpErrorData::class)
    fun changeExpiredPasswordWithMobileToken(
        @Body body: ChangePasswordWithMobileTokenPayload
    ): Single<ChangePasswordResponse>

    /**
     * On the same path, the mobile-token variant returns ChangePasswordResponse directly, while
     * this one returns ResetPasswordResponse, which nests it under data.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @PUT("public/users/password")
    @ErrorType(TytoHttpErrorData::class)
    fun changeExpiredPassword(
        @Body body: ChangePasswordPayload
    ): Single<ResetPasswordResponse>

    /**
     * Single<Unit> here and below: only success or failure is reported.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("public/users/passwordReset")
    @ErrorType(TytoHttpErrorData::class)
    fun resetPassword(
        @Body body: PasswordResetPayload
    ): Single<Unit>

    /**
     * The users/current path validates for a signed-in user; validatePasswordPublic uses the
     * public path.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @POST("users/current/password/valid")
    @ErrorType(TytoHttpErrorData::class)
    fun validatePassword(
        @Body body: ValidatePasswordPayload
    ): Single<Unit>

    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @POST("public/passwords/valid")
    @ErrorType(TytoHttpErrorData::class)
    fun validatePasswordPublic(
        @Body body: ValidatePasswordPayload
    ): Single<Unit>
}
