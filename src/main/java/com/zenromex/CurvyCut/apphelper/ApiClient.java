package com.zenromex.CurvyCut.apphelper;

/**
 * The same Retrofit client as new_features.helper.ApiClient, under the name the recipe screens
 * import.
 */
public class ApiClient {

    private static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Each call asks the other client, so this class holds no Retrofit of its own.
     */
    public ApiInterface getApiService() {
        return com.zenromex.CurvyCut.new_features.helper.ApiClient.getInstance().getApiService();
    }
}
