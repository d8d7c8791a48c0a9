package truck.tnanuri.fdtruck.interceptors;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

import truck.tnanuri.fdtruck.KoreaLogis;
import truck.tnanuri.fdtruck.utils.SP;

/**
 * Keeps the "name=value" part of every Set-Cookie header of a response in SP under SP.COOKIE.
 * AddCookiesInterceptor sends them back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        if (!headers.isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : headers) {
                cookies.add(header.split(";", 2)[0].trim());
            }
            SP.saveSet(KoreaLogis.get(), SP.COOKIE, cookies);
        }
        return response;
    }
}
