/*
 * Builds a Picasso image loader whose downloads go through OkHttp, using the same
 * pinned-certificate socket factory as RetrofitClient plus the app's cookie-adding and
 * cookie-receiving interceptors, so image requests carry the session cookies. Each call builds a
 * new OkHttp client and a new Picasso instance.
 */
package truck.tnanuri.fdtruck.utils;

import android.content.Context;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import truck.tnanuri.fdtruck.KoreaLogis;
import truck.tnanuri.fdtruck.interceptors.AddCookiesInterceptor;
import truck.tnanuri.fdtruck.interceptors.ReceivedCookiesInterceptor;

public class ImageDown {

    public static Picasso get (Context context) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(RetrofitClient.getPinnedCertSslSocketFactory(KoreaLogis.get()))
                .connectTimeout(32000, TimeUnit.MINUTES)
                .readTimeout(32000, TimeUnit.MINUTES)
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .build();

        // The given context configures Picasso, while the socket factory always loads its
        // certificate through the application object from KoreaLogis.get().
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }

}
