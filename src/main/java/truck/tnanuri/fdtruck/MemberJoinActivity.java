/*
 * Shows the sign-up web page in a WebView that keeps navigation in the app and accepts TLS errors
 * only for a certificate bundled as a raw resource. onCreate loads the bundled certificates into
 * the certificates list before attaching webViewClient and loading the page, so the list is filled
 * when onReceivedSslError first compares a server certificate against it. Cookies are synced after
 * each page on older platforms and flushed on newer ones. Back navigation walks the WebView
 * history before leaving with result code 100.
 */
package truck.tnanuri.fdtruck;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

public class MemberJoinActivity extends ToolBarActivity {
    @BindView(R.id.webview)
    WebView webView;

    //SSL인증을 위한 인증서 리소스 (res > raw)
    private final static int[] CERTIFICATES = {R.raw.app_tnanuri_net};
    /**
     * Filled once by loadSSLCertificates; if it stays empty, every SSL error ends in cancel.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();


    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Before Lollipop, cookies go through CookieSyncManager, whose instance onCreate
            // creates first; later versions flush CookieManager directly so cookies set by the
            // page persist.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Keeps navigation inside this WebView, loaded once.
            view.loadUrl(request.getUrl().toString());
            return true;

        }


        // Pre-Lollipop variant of the same override; returning true after loading the URL means
        // the WebView itself follows every link.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }

        /*
        SSL인증을 위한 함수. (등록한 인증서외에는 접속자체를 막음)
        Activity가 시작될때 등록한 인증서를 읽고, 서버 인증서와 저장된 인증서의
        상태값을 항목별로 비교하여 모두 같을 때만 접속을 허용한다.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Called only when the platform rejects the server certificate, so a certificate that
            // validates normally never reaches this comparison.
            final SslCertificate serverCertificate = error.getCertificate();
            Bundle bundle = SslCertificate
                    .saveState(serverCertificate);
            for (SslCertificate savedCertificate : certificates) {
                // A textual match of the two certificates picks candidates first; only then are
                // the full saved state bundles compared key by key.
                if (TextUtils.equals(serverCertificate.toString(), savedCertificate.toString())) {
                    Bundle savedCertificateBundle = SslCertificate
                            .saveState(savedCertificate);
                    boolean isTrusted = true;
                    // Every key present in the saved certificate's bundle is compared, and one the
                    // server's bundle lacks is a mismatch. Byte arrays need Arrays.equals, because
                    // equals on arrays compares identity.
                    for (String key : savedCertificateBundle.keySet()) {
                        Object serverValue = bundle.get(key);
                        Object savedValue = savedCertificateBundle.get(key);

                        boolean isSame;
                        if (serverValue instanceof byte[] && savedValue instanceof byte[]) {
                            isSame = Arrays.equals((byte[]) serverValue, (byte[]) savedValue);
                        } else {
                            isSame = serverValue != null && serverValue
                                    .equals(savedValue);
                        }
                        if (!isSame) {
                            isTrusted = false;
                            break;
                        }
                    }
                    // proceed is called for the first saved certificate that matches on every key;
                    // if none matches, the loop falls through to cancel and the page load is
                    // blocked.
                    if (isTrusted) {
                        handler.proceed();
                        return;
                    }
                }
            }
            handler.cancel();
        }

    };


    /*
    res > raw 에 저장된 인증서 파일을 읽어 비교용 목록에 등록한다.
     */

    private void loadSSLCertificates() {
        // If the X.509 factory can't be obtained, no resource is read; a single unreadable
        // resource is only logged, and the rest still load.
        try {
            CertificateFactory cf = CertificateFactory
                    .getInstance("X.509");
            for (int resId : CERTIFICATES) {
                InputStream inputStream = getResources().openRawResource(
                        resId);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        inputStream);
                try {
                    Certificate certificate = cf
                            .generateCertificate(bufferedInputStream);
                    // Only X.509 certificates can be wrapped as SslCertificate; other types are
                    // logged and skipped.
                    if (certificate instanceof X509Certificate) {
                        X509Certificate x509Certificate = (X509Certificate) certificate;
                        SslCertificate sslCertificate = new SslCertificate(
                                x509Certificate);
                        certificates.add(sslCertificate);
                    } else {
                        Log.w("appdebug",
                                "Wrong Certificate format: " + resId);
                    }
                } catch (CertificateException e) {
                    Log.w("appdebug", "Cannot read certificate: " + resId);
                } finally {
                    // Both streams are closed whatever happened during parsing.
                    try {
                        bufferedInputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Result code 100 is set only when the WebView has no history left, right before the
            // activity finishes.
            setResult(100);
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        initToolbar();

        getSupportActionBar().setTitle("회원가입");
        // Must precede any CookieSyncManager.getInstance call in onPageFinished and onPause on
        // older platforms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        loadSSLCertificates();
        configureWebView(webView);

        webView.setWebViewClient(webViewClient);
        // The base comes from the fdtruck.web.url system property when it is set; the page path is
        // appended directly, so a base must end with a slash.
        webView.loadUrl(System.getProperty("fdtruck.web.url", "https://www.truckservice.example/") + "mobile/mobileJoin.html");

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the createInstance in onCreate; only the older sync manager needs stopping.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }


}
