/*
 * Builds one Retrofit instance on the first getInstance call and creates each service interface
 * from it on first request, so every caller shares one HTTP client, base URL and Gson converter.
 * Replies come back on the main thread through a Handler, so callbacks can touch views directly.
 */
package com.zenromex.CurvyCut.new_features.helper;

import android.os.Handler;
import android.os.Looper;

import com.zenromex.CurvyCut.apphelper.ApiInterface;
import com.zenromex.CurvyCut.apphelper.AppConstants;
import com.zenromex.CurvyCut.webservice.Urls;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit client, on "<server>/api/". apphelper.ApiClient hands on to it.
 */
public class ApiClient {

    private static ApiClient instance;
    private final Retrofit retrofit;
    private ApiInterface apiService;
    private ChallengeApiInterface challengeApiService;

    private ApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(Urls.SERVER + "/api/")
                .client(AppConstants.httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks on the main thread, as Retrofit does on a phone.
                .callbackExecutor(new Executor() {
                    // The Handler is bound to the main Looper when Retrofit is built; each
                    // callback is posted to it rather than run on the network thread.
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }

    /**
     * synchronized, so two threads calling at the same moment still get the same instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Creates the proxy on first use and returns that same proxy on later calls.
     */
    public ApiInterface getApiService() {
        if (apiService == null) {
            apiService = retrofit.create(ApiInterface.class);
        }
        return apiService;
    }

    public ChallengeApiInterface getChallengeApiService() {
        if (challengeApiService == null) {
            challengeApiService = retrofit.create(ChallengeApiInterface.class);
        }
        return challengeApiService;
    }
}
