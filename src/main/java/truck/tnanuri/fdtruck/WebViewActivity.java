/*
 * Shows a web page in a WebView, starting from the "url" intent extra with an MCode parameter
 * added, and sends the stored login token as an Authorization header to the start page and to
 * later pages on the same host. The WebViewClient intercepts each navigation: two list URLs close
 * the activity, two store URLs open in another app, and everything else is reloaded here with
 * headers chosen by getHeadersFor. TLS errors are checked against certificates loaded from raw
 * resources in onCreate. File uploads open a chooser with a camera option, and the result comes
 * back through onActivityResult to the callback saved by onShowFileChooser.
 */
package truck.tnanuri.fdtruck;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.BufferedInputStream;
import java.io.File;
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

import truck.tnanuri.fdtruck.interfaces.OnBackPressedListener;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.SP;

public class WebViewActivity extends ToolBarActivity implements OnBackPressedListener {

    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Raw resources parsed as X.509 at startup. Each adds at most one entry to certificates.
     */
    private static final int[] CERTIFICATES = new int[]{R.raw.app_tnanuri_net};

    /**
     * Request codes that onActivityResult matches to pick how the chooser result is delivered.
     */
    private static final int FILE_SELECT_CODE = 0;

    private static final int FILE_SELECT_CODE_LOW = 1;

    /**
     * Saved by onShowFileChooser and answered in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;

    private ValueCallback<Uri> filePathCallbackNormal;

    /**
     * Filled once by loadSSLCertificates. An empty list makes every TLS error cancel.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();

    private Uri mCapturedImageURI;

    /**
     * Taken from the start URL in onCreate. While it is null, getHeadersFor always returns an
     * empty map.
     */
    private String homeHost;

    private String homeScheme;

    /**
     * Returns a new map on each call, so loadUrl never receives a shared map.
     */
    private Map<String, String> getCustomHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SP.getData(this, "KOREALOGIS_login_token", ""));
        return headers;
    }

    private Map<String, String> getHeadersFor(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (homeHost != null && host != null && homeHost.equalsIgnoreCase(host)
                && scheme != null && ("https".equalsIgnoreCase(scheme) || scheme.equalsIgnoreCase(homeScheme))) {
            return getCustomHeaders();
        }
        return new HashMap<>();
    }

    private void loadSSLCertificates() {
        try {
            // If the X.509 factory is unavailable, the exception skips every resource and the list
            // stays empty.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            for (int resourceId : CERTIFICATES) {
                InputStream caInputRaw = getResources().openRawResource(resourceId);
                InputStream caInput = new BufferedInputStream(caInputRaw);

                // The outer try catches an IOException thrown by close, so one resource's failure
                // does not stop the loop.
                try {

                    try {
                        Certificate ca = cf.generateCertificate(caInput);

                        // A parsed certificate that is not X509Certificate is silently not added.
                        if (ca instanceof X509Certificate) {
                            X509Certificate realCert = (X509Certificate) ca;

                            SslCertificate sslCertificate = new SslCertificate(realCert);

                            certificates.add(sslCertificate);
                        }
                    } catch (CertificateException e) {
                        // an unreadable resource is skipped, the other certificates still load
                    } finally {
                        // Both streams are closed in finally, whether parsing succeeded or threw.
                        caInput.close();
                        caInputRaw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (java.security.cert.CertificateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the thread that builds the activity. Any message goes back one page, so the key
     * listener's goBack runs after the key event has returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            webViewGoBack();

            return true;
        }
    });

    private void webViewGoBack() {
        webView.goBack();
    }

    /**
     * Downloads are handed to another app through ACTION_VIEW. When no app handles the URL,
     * nothing opens.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app opens this URL: the page stays as it is
            }
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs 0 to 100 and maps straight onto the bar.
            pbWebView.setProgress(newProgress);
        }

        // For Android >= 5.0 + API 21
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (filePathCallbackLollipop != null) {
                filePathCallbackLollipop = null;
            }

            // Only the newest callback is kept; onActivityResult answers it.
            filePathCallbackLollipop = filePathCallback;

            final File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    , "AndroidExampleFolder");

            // The pictures subfolder is created the first time it is needed.
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }

            // Create camera captured image file path and name
            File file = new File(
                    imageStorageDir + File.separator + "IMG_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg");
            // The camera writes here. onActivityResult returns this URI when the result intent is
            // null or carries no data.
            mCapturedImageURI = Uri.fromFile(file);

            // Camera capture image intent
            Intent captureIntent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera app writes the full-size image to this URI instead of returning it in the
            // result intent.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            // Create file chooser intent
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");

            // Adds the camera intent as an extra choice next to the apps that answer
            // ACTION_GET_CONTENT for images.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{
                    captureIntent});

            startActivityForResult(chooserIntent, FILE_SELECT_CODE);
            // Returning true tells the WebView the callback will be answered later.
            return true;

        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Below Lollipop cookies are persisted through CookieSyncManager; later versions use
            // CookieManager.flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }

            // onPageStarted shows the bar again, so it is visible only while a page loads.
            pbWebView.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            pbWebView.setVisibility(View.VISIBLE);
        }

        // Proceeds only when the server certificate matches one of the bundled certificates
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // toString must match first, then every key in the bundled certificate's saved state;
            // a key the server's state lacks is a mismatch. Byte arrays are compared by content
            // and other values with equals. A mismatch moves on to the next bundled certificate,
            // and when none match the load is cancelled.
            SslCertificate sslServerCert = error.getCertificate();

            // Built once outside the loop, because the server certificate is the same for every
            // comparison.
            Bundle bundle = SslCertificate.saveState(sslServerCert);

            for (SslCertificate sslCertificate : certificates) {
                // The cheap string comparison filters out most candidates before the key-by-key
                // check.
                if (TextUtils.equals(sslServerCert.toString(), sslCertificate.toString())) {
                    Bundle savedBundle = SslCertificate.saveState(sslCertificate);

                    boolean unmatch = false;

                    // Iterates only the bundled certificate's keys, so extra keys in the server's
                    // state do not cause a mismatch.
                    for (String key : savedBundle.keySet()) {
                        Object serverValue = bundle.get(key);
                        Object savedValue = savedBundle.get(key);

                        if (serverValue instanceof byte[] && savedValue instanceof byte[]) {
                            if (!Arrays.equals((byte[]) serverValue, (byte[]) savedValue)) {
                                unmatch = true;
                                break;
                            }
                        } else {
                            if (serverValue == null || !serverValue.equals(savedValue)) {
                                unmatch = true;
                                break;
                            }
                        }
                    }

                    if (!unmatch) {
                        handler.proceed();
                        return;
                    }
                }
            }

            // Reached when the list is empty or no candidate matched.
            handler.cancel();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Logs every intercepted URL at error level.
            Log.e("url", request.getUrl().toString());

            // contains matches the address anywhere in the URL, so extra query parameters after it
            // still close the activity.
            if (request.getUrl().toString().contains("http://board-server.example/app/board/list/?curPage=1")) {
                finish();
                return true;
            }

            if (request.getUrl().toString().contains("https://app.freight-board.example/app/board/list/?curPage=1")) {
                finish();
                return true;
            }

            // Store links are handed to another app through ACTION_VIEW instead of loading in the
            // WebView.
            if (request.getUrl().toString().contains("https://play.google.com/store/apps/details?id=tnanuri.truck")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                startActivity(i);
                return true;
            }

            if (request.getUrl().toString().contains("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                startActivity(i);
                return true;
            }

            // Loaded here, and only here, because headers passed to loadUrl apply only to that
            // request. Otherwise link navigation would drop the token.
            view.loadUrl(request.getUrl().toString(), getHeadersFor(request.getUrl().toString()));
            return true;
        }

        // The pre-Lollipop callback applies the same checks in the same order as the request-based
        // override above.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url", url);

            if (url.contains("http://board-server.example/app/board/list/?curPage=1")) {
                finish();
                return true;
            }

            if (url.contains("https://app.freight-board.example/app/board/list/?curPage=1")) {
                finish();
                return true;
            }

            if (url.contains("https://play.google.com/store/apps/details?id=tnanuri.truck")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                return true;
            }

            if (url.contains("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                return true;
            }

            // Reloading here keeps the token on each link followed. Returning true stops the
            // WebView's own load of the same URL.
            view.loadUrl(url, getHeadersFor(url));
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // On cancel or a missing intent, the callback gets null.
        if (requestCode == FILE_SELECT_CODE_LOW) {

            if (null == filePathCallbackNormal) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;

        } else if (requestCode == FILE_SELECT_CODE) {
            // Starts empty, so a cancelled chooser delivers an empty array rather than null.
            Uri[] results = new Uri[]{};

            // Below Lollipop nothing is delivered for this request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (resultCode == Activity.RESULT_OK) {
                    // Example: the user picks the camera, which returns RESULT_OK with no data
                    // URI, so the prepared file URI becomes the single result.
                    if (intent == null || intent.getData() == null) {    // no data returned: the camera wrote to mCapturedImageURI
                        results = new Uri[]{mCapturedImageURI};
                    } else {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }
                }
                // Answered on every result with this code, including cancel.
                filePathCallbackLollipop.onReceiveValue(results);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Steps back through page history and closes the activity only when no earlier page
        // exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("게시판");

        // Loaded before the first loadUrl, so a TLS error on the start page can already match.
        loadSSLCertificates();
        configureWebView(webView);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(downloadListener);

        String startUrl = getIntent().getStringExtra("url") + "&MCode=" + DB.get().getMcode(realm);
        Uri startUri = Uri.parse(startUrl);
        homeHost = startUri.getHost();
        homeScheme = startUri.getScheme();

        // The start request always carries the token, whatever its host.
        webView.loadUrl(startUrl, getCustomHeaders());

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key release with history left is consumed. Returning true keeps the
                // activity's own back handling from also running for that press.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (webView.canGoBack()) {
                            // The goBack is posted through handler instead of being called inside
                            // the key callback.
                            handler.sendEmptyMessage(1);

                            return true;
                        }
                    }
                }

                // With no history, the event falls through and onBackPressed closes the activity.
                return false;
            }
        });
    }
}
