/*
 * Lazily builds one shared Retrofit instance that turns JSON into model classes with Gson and
 * delivers callbacks on the Android main thread. The first getClient call fixes the base URL from
 * WebServices.TechTodoMainURL; later changes to that field do not reach the cached instance.
 */
package com.zaldera.groweassy.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The handler is bound to the main looper whatever thread first calls getClient.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebServices.TechTodoMainURL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to that handler moves onResponse and onFailure off
                            // Retrofit's background thread, so listeners may touch views.
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
