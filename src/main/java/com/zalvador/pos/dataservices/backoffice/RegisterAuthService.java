package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceRefreshTokenRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceStatusResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceTokenRefreshResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service interface for register device authentication
 */
public interface RegisterAuthService {

    /**
     * Authenticate with register device credentials
     * @param request The authentication request
     * @return A Call object that will resolve to RegisterDeviceAuthResponse
     */
    @POST("register/authenticate")
    Call<RegisterDeviceAuthResponse> authenticate(@Body RegisterDeviceAuthRequest request);
    
    /**
     * Authenticate a support user
     * @param request The support authentication request
     * @return A Call object that will resolve to RegisterDeviceSupportAuthResponse
     */
    @POST("register/authenticate-support")
    Call<RegisterDeviceSupportAuthResponse> authenticateSupport(@Body RegisterDeviceSupportAuthRequest request);

    /**
     * Get the status of a device
     * @param deviceIdentifier The device identifier
     * @return A Call object that will resolve to RegisterDeviceStatusResponse
     */
    @GET("register/status/{deviceIdentifier}")
    Call<RegisterDeviceStatusResponse> getDeviceStatus(@Path("deviceIdentifier") String deviceIdentifier);
    
    /**
     * Refresh tokens for a register device authentication
     * @param request The refresh token request
     * @return A Call object that will resolve to RegisterDeviceTokenRefreshResponse
     */
    @POST("register/refresh")
    Call<RegisterDeviceTokenRefreshResponse> refreshToken(@Body RegisterDeviceRefreshTokenRequest request);
    
    /**
     * Refresh tokens for a register device support authentication
     * @param request The refresh token request
     * @return A Call object that will resolve to RegisterDeviceTokenRefreshResponse
     */
    @POST("register/refresh-support")
    Call<RegisterDeviceTokenRefreshResponse> refreshTokenSupport(@Body RegisterDeviceRefreshTokenRequest request);
}
