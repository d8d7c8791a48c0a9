package truck.tnanuri.fdtruck.interceptors;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import truck.tnanuri.fdtruck.KoreaLogis;
import truck.tnanuri.fdtruck.utils.SP;

/**
 * Adds the cookies kept by ReceivedCookiesInterceptor as Cookie headers. Without any kept cookie
 * the request goes out unchanged.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Set<String> cookies = SP.loadSet(KoreaLogis.get(), SP.COOKIE, new HashSet<String>());
        Request.Builder builder = chain.request().newBuilder();
        for (String cookie : cookies) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
