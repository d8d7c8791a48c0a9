/*
 * Builds the Retrofit proxy for the main API over TLS that trusts only a certificate bundled as a
 * raw resource. Each get() rebuilds the whole stack: an OkHttp client with 32-second connect,
 * write and read timeouts, an in-memory cookie store, full-body logging and the pinned socket
 * factory, then a Retrofit instance with Gson conversion whose base URL comes from a system
 * property with a built-in fallback. getPinnedCertSslSocketFactory is shared with ImageDown.
 */
package truck.tnanuri.fdtruck.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import truck.tnanuri.fdtruck.KoreaLogis;
import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.interfaces.ICall;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static ICall get () {
        return getClient().create(ICall.class);
    }

    private static Retrofit getClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full request and response bodies for every call.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A fresh CookieManager per client means cookies live only as long as that client; a later
        // get() starts with an empty cookie store.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(getPinnedCertSslSocketFactory(KoreaLogis.get()))
                .connectTimeout(32000, TimeUnit.MILLISECONDS)
                .writeTimeout(32000, TimeUnit.MILLISECONDS)
                .readTimeout(32000, TimeUnit.MILLISECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(httpLoggingInterceptor)
                .build();

        retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("fdtruck.api.url", "https://app.freight-api.example"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        return retrofit;
    }

    public static SSLSocketFactory getPinnedCertSslSocketFactory(Context context) {
        try {
            // Certificate pinning(인증서 고정)

            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Loads the bundled certificate file R.raw.app_tnanuri_net that becomes the only trust
            // anchor.
            InputStream caInput = context.getResources().openRawResource(R.raw.app_tnanuri_net);
            Certificate ca = null;

            try {
                // A parse failure is logged and leaves ca null, which the check below turns into a
                // null return.
                ca = cf.generateCertificate(caInput);
                System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
            } catch (CertificateException e) {
                e.printStackTrace();
            } finally {
                // Closes the resource stream whether parsing succeeded or not.
                caInput.close();
            }

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with nulls creates an empty key store; setCertificateEntry would throw if
            // the store had not been loaded first.
            keyStore.load(null, null);

            if (ca == null) {
                return null;
            }
            // This is the store's only entry, so the trust manager accepts only server chains that
            // lead to this certificate, not the system's default authorities.
            keyStore.setCertificateEntry("ca", ca);

            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; null randomness lets the
            // platform pick its default source.
            sslContext.init(null, tmf.getTrustManagers(), null);


            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any caught exception, so callers receive null whenever pinning setup
        // fails.
        return null;
    }

}
