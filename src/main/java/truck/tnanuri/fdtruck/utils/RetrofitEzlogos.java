/*
 * Builds a Retrofit proxy for ICall against a second server whose base URL comes from a system
 * property with a plain-HTTP fallback. Unlike RetrofitClient, it keeps OkHttp's default TLS and
 * timeouts, carries cookies through the app's cookie interceptors instead of a cookie jar, and
 * adds Stetho's network interceptor so traffic can be inspected while debugging. A new client is
 * built on every get().
 */
package truck.tnanuri.fdtruck.utils;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import truck.tnanuri.fdtruck.interceptors.AddCookiesInterceptor;
import truck.tnanuri.fdtruck.interceptors.ReceivedCookiesInterceptor;
import truck.tnanuri.fdtruck.interfaces.ICall;

public class RetrofitEzlogos  {

    private static Retrofit retrofit;

    public static ICall get () {
        return getClient().create(ICall.class);
    }

    private static Retrofit getClient() {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("fdtruck.ezlogos.url", "http://logistics-server.example:88"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
    
}
