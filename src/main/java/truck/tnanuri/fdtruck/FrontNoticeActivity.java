/*
 * Shows one notice as a web page inside a WebView and lets the user record that notice's sequence
 * value through a checkbox. The page address is the app host plus a path taken from the launching
 * intent. onCreate first loads the bundled certificates into a list, then configures the WebView,
 * attaches pageClient and downloadListener, and loads the page. When the URL is on the app host,
 * the load adds an Authorization header read from stored preferences. pageClient uses the
 * certificate list to decide whether to continue past SSL errors, reloads app-host links with the
 * header, and hands two store links to an outside app.
 */
package truck.tnanuri.fdtruck;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import truck.tnanuri.fdtruck.utils.SP;

public class FrontNoticeActivity extends ToolBarActivity {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.cb_review)
    CheckBox cbReview;

    /**
     * Raw resource ids read by loadSSLCertificates, one per certificate to accept when an SSL
     * error occurs.
     */
    private static final int[] CERTIFICATES = new int[] { R.raw.app_tnanuri_net, };
    /**
     * Filled in onCreate and read by pageClient on each SSL error; while it is empty, every SSL
     * error cancels the load.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();

    @OnClick(R.id.btn_close)
    public void clickclose(){
        finish();
    }

    /**
     * Built anew on each call, so a token stored after the activity started is used by later
     * loads; with no stored token the header value is the empty default.
     */
    private Map<String, String> getCustomHeaders() {
        Map<String, String> map = new HashMap<>();

        map.put("Authorization", SP.getData(this, "KOREALOGIS_login_token", ""));

        return map;
    }

    /**
     * True only for https URLs on the app host, with both parts compared ignoring case; a URL
     * without scheme or host yields null parts, which compare false.
     */
    private boolean isAppUrl(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && "app.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Parses each listed raw resource as an X.509 certificate and wraps it as an SslCertificate;
     * if the factory cannot be created, no certificate is added.
     */
    private void loadSSLCertificates() {
        InputStream fileInputStream;
        BufferedInputStream bufferedInputStream;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            for (int resId : CERTIFICATES) {
                fileInputStream = getResources().openRawResource(resId);
                bufferedInputStream = new BufferedInputStream(fileInputStream);

                try {
                    Certificate certificat = certificateFactory.generateCertificate(bufferedInputStream);

                    // Certificates of any other type are dropped without notice.
                    if (certificat instanceof X509Certificate) {
                        X509Certificate cert = (X509Certificate)certificat;
                        SslCertificate sslCertificate = new SslCertificate(cert);

                        certificates.add(sslCertificate);
                    }
                } catch (CertificateException e) {
                    // Resources that are not valid certificates are skipped
                } finally {
                    // Both streams are closed for every resource, whether or not parsing
                    // succeeded.
                    try {
                        bufferedInputStream.close();
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when no earlier page
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_front);

        // Must precede any use of webView or cbReview, which stay null until bound.
        ButterKnife.bind(this);
        initToolbar();

        getSupportActionBar().setTitle("공지사항");

        // Loaded before the first request so that an SSL error on that request can already be
        // matched.
        loadSSLCertificates();

        // Before Lollipop the sync manager has to be created here, because onPageFinished and
        // onPause call getInstance on it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }

        Intent intent = getIntent();

        final String seq = intent.getStringExtra("seq");
        final String url = "https://app.example" + intent.getStringExtra("url");

        configureWebView(webView);

        // Client and listener are attached before loading so that the first navigation already
        // goes through them.
        webView.setWebViewClient(pageClient);
        webView.setDownloadListener(downloadListener);
        if (isAppUrl(url)) {
            webView.loadUrl(url, getCustomHeaders());
        } else {
            webView.loadUrl(url);
        }

        cbReview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking stores this notice's seq under the notice key and unchecking writes 0;
                // each check overwrites the previous value.
                if (isChecked) {
                    SP.setData(FrontNoticeActivity.this, "KOREALOGIS_notice_seq", seq);
                } else {
                    SP.setData(FrontNoticeActivity.this, "KOREALOGIS_notice_seq", "0");
                }
            }
        });
    }

    /**
     * Handles SSL errors against the loaded certificate list, writes cookies after each page, and
     * routes links.
     */
    WebViewClient pageClient=new WebViewClient(){
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // Stays false when no bundled certificate matches, so the handler cancels.
            boolean result = false;

            SslCertificate current = error.getCertificate();
            Bundle currentSSLBundle = SslCertificate.saveState(current);

            // Proceed only if the certificate matches one of the bundled certificates
            for (SslCertificate certificate : certificates) {
                // A match needs the string form to equal a bundled certificate and every field
                // saved for the bundled certificate to be equal in the current one. Byte arrays
                // are compared by content, since equals on arrays compares identity. A key absent
                // from the current bundle fails the match.
                if (TextUtils.equals(current.toString(), certificate.toString())) {
                    // Only keys from the bundled certificate's saved state are checked, so extra
                    // keys in the current bundle do not affect the result.
                    Bundle orginal = SslCertificate.saveState(certificate);

                    result = true;

                    for (String key : orginal.keySet()) {
                        Object value1 = currentSSLBundle.get(key);
                        Object value2 = orginal.get(key);

                        if (value1 instanceof byte[] && value2 instanceof byte[]) {
                            if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
                                result = false;
                                break;
                            }
                        } else if (value1 == null || !value1.equals(value2)) {
                            result = false;
                            break;
                        }
                    }

                    // Stops at the first full match; a failed comparison leaves result false, so
                    // the next bundled certificate is tried.
                    if (result) {
                        break;
                    }
                }
            }

            if (result) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Writes cookies to storage after every page, using the sync manager before Lollipop
            // and flush from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = null;

            // The two store listing addresses are matched as substrings anywhere in the URL and
            // are opened outside the WebView with ACTION_VIEW.
            if (url.contains("https://play.google.com/store/apps/details?id=tnanuri.truck")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else if (url.contains("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } else {
                // Links on the app host are loaded here, once, with the token header. Returning
                // false lets the WebView handle other links itself.
                if (isAppUrl(url)) {
                    view.loadUrl(url, getCustomHeaders());
                    return true;
                }
                return false;
            }

            startActivity(intent);

            return true;
        }

        // Same routing as the String overload; from Lollipop the request form is delivered, so
        // both forms have to agree.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Intent intent = null;

            if (request.getUrl().toString().contains("https://play.google.com/store/apps/details?id=tnanuri.truck")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));

            } else if (request.getUrl().toString().contains("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck")) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
            } else {
                if (isAppUrl(request.getUrl().toString())) {
                    view.loadUrl(request.getUrl().toString(), getCustomHeaders());
                    return true;
                }
                return false;
            }

            startActivity(intent);

            return true;
        }
    };

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to another app through ACTION_VIEW rather than handled in the
            // WebView. When no app handles the URL, nothing opens.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));

            try {
                // The URL goes to whichever app handles ACTION_VIEW for it, and the WebView itself
                // downloads nothing.
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                // no app opens this URL: the page stays as it is
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        // Halts the pre-Lollipop sync manager while the activity is paused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }
}
