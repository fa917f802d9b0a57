/*
 * Builds one Retrofit service for ApiSubscriptionInterface lazily, on the first getInstance call,
 * and returns that same service from then on. Its base URL is the server setting plus "/api/", and
 * its HTTP client comes from the shared AppConstants builder with its 60-second timeouts. No
 * converter factory is added, so calls can only return Retrofit's built-in types such as
 * ResponseBody.
 */
package com.zenromex.CurvyCut.apphelper;

import com.zenromex.CurvyCut.webservice.Urls;

import retrofit2.Retrofit;

/**
 * Retrofit client of the subscription service, on the same server setting as ApiClient.
 */
public class ApiSubscriptionClient {

    private static ApiSubscriptionClient instance;
    private final ApiSubscriptionInterface apiServiceSubscription;

    private ApiSubscriptionClient() {
        // build() on the shared builder makes a new OkHttpClient, but this runs only once because
        // the constructor is private and called only from getInstance.
        apiServiceSubscription = new Retrofit.Builder()
                .baseUrl(Urls.SERVER + "/api/")
                .client(AppConstants.httpClient.build())
                .build()
                .create(ApiSubscriptionInterface.class);
    }

    /**
     * synchronized makes concurrent first calls create a single instance.
     */
    public static synchronized ApiSubscriptionClient getInstance() {
        if (instance == null) {
            instance = new ApiSubscriptionClient();
        }
        return instance;
    }

    public ApiSubscriptionInterface getApiServiceSubscription() {
        return apiServiceSubscription;
    }
}
