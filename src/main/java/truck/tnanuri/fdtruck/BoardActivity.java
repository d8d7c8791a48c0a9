/*
 * Shows a board page in a WebView and sends a stored login token as an Authorization header on the
 * first load and on in-app navigation to the same host. onCreate loads the bundled certificates
 * before the WebView loads anything, because onReceivedSslError lets a page through only when its
 * certificate matches one of them. The chrome client keeps the page's file callback and opens a
 * picker that also offers the camera, and onActivityResult hands the chosen or captured image back
 * through it. Downloads go to DownloadManager with the WebView's cookies, and Back walks the page
 * history before leaving.
 */
package truck.tnanuri.fdtruck;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

import truck.tnanuri.fdtruck.utils.SP;

public class BoardActivity extends ToolBarActivity {
    /**
     * Request codes that onActivityResult uses to tell which picker answered.
     */
    private static final int FILE_SELECT_CODE = 0;
    private static final int FILE_SELECT_CODE_LOW = 1;
    private static final String BOARD_URL = "https://app.truckservice.example/app/board/list/R6";
    @BindView(R.id.webview)
    WebView webView;
    /**
     * File URI the camera is asked to write to; it becomes the result when the picker returns no
     * data.
     */
    private Uri mCapturedImageURI;
    private ValueCallback<Uri[]> filePathCallbackLollipop;
    private ValueCallback<Uri> filePathCallbackNormal;

    /**
     * Filled by loadSSLCertificates from the raw resources in CERTIFICATES and read on every SSL
     * error.
     */
    private ArrayList<SslCertificate> certificates = new ArrayList<>();
    private static final int[] CERTIFICATES = new int[]{
            R.raw.app_tnanuri_net
    };

    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Copies the WebView's cookies for the URL and its user agent into the request, so the
            // download uses the same session as the page. The file name comes from
            // URLUtil.guessFileName, and the file goes to the public Downloads folder with a
            // notification on completion.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimetype);
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading file...");
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
            request.setTitle(filename);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Only the latest callback is kept, and a pending one from an earlier chooser is
            // dropped.
            if (filePathCallbackLollipop != null) {
                filePathCallbackLollipop = null;
            }
            filePathCallbackLollipop = filePathCallback;

            File imageStorageDir = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    , "AndroidExampleFolder");

            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The name includes the current time in milliseconds, so each capture gets a new file.
            File file = new File(
                    imageStorageDir + File.separator + "IMG_"
                            + String.valueOf(System.currentTimeMillis())
                            + ".jpg");
            mCapturedImageURI = Uri.fromFile(file);

            // camera
            final Intent captureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the photo to this file and may return no data URI, which
            // onActivityResult handles by using mCapturedImageURI.
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);

            // image chooser intent
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            // EXTRA_INITIAL_INTENTS puts the camera capture beside the content pickers in a single
            // chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

            startActivityForResult(chooserIntent, FILE_SELECT_CODE);
            // Returning true tells the WebView the app owns the request and will answer through
            // filePathCallbackLollipop.
            return true;
        }
    };

    WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here lets getHeadersFor attach the token to the navigation, and
            // returning true stops the WebView from also loading it without headers.
            view.loadUrl(url, getHeadersFor(url));
            return true;
        }

        // Same handling for the request-based overload used from Lollipop on.
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            view.loadUrl(url, getHeadersFor(url));
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cookies are persisted after each page: CookieSyncManager.sync before Lollipop,
            // CookieManager.flush from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                android.webkit.CookieSyncManager.getInstance().sync();
            } else {
                android.webkit.CookieManager.getInstance().flush();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 수신한 SSL 인증서를 얻습니다.
            SslCertificate sslCertificate = error.getCertificate();
            // 수신한 SSL 인증서를 저장합니다.
            Bundle receivedBundle = SslCertificate.saveState(sslCertificate);

            // 내가 가진 인증서중에 일치하는게 있으면 우회하고 없으면 취소합니다.
            for (SslCertificate certificate : certificates) {
                // The string form is a quick first filter; the key-by-key comparison below
                // decides.
                if (TextUtils.equals(sslCertificate.toString(), certificate.toString())) {
                    // 내가 저장한 인증서를 Bundle로 얻습니다.
                    Bundle ownedBundle = SslCertificate.saveState(certificate);

                    boolean allKeysAreIdentical = true;

                    // 수신한 SSL 인증서의 모든 키가 같은지 확인합니다. (수신한 값이 없는 키는 불일치로 봅니다.)
                    for (String key : ownedBundle.keySet()) {
                        Object receivedObject = receivedBundle.get(key);
                        Object ownedObject = ownedBundle.get(key);

                        // Byte arrays are compared by content, since equals on arrays only
                        // compares references.
                        if (receivedObject instanceof byte[] && ownedObject instanceof byte[]) {
                            if (!Arrays.equals((byte[]) receivedObject, (byte[]) ownedObject)) {
                                allKeysAreIdentical = false;
                                break;
                            }
                        } else if (receivedObject == null) {
                            allKeysAreIdentical = false;
                            break;
                        } else {
                            if (!receivedObject.equals(ownedObject)) {
                                allKeysAreIdentical = false;
                                break;
                            }
                        }
                    }

                    // 인증서가 모두 일치한다면 우회합니다.
                    if (allKeysAreIdentical) {
                        handler.proceed();
                        return;
                    }
                }
            }
            // Reached when no bundled certificate matches, including when the list is empty
            // because loading failed.
            handler.cancel();
        }
    };

    /**
     * Reads the saved login token from SP, with an empty default, into an Authorization header.
     */
    private Map<String, String> getCustomHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", SP.getData(this, "KOREALOGIS_login_token", ""));
        return map;
    }

    /**
     * Gives the token only to URLs whose host equals the board host, ignoring case. A link to
     * another host, or a null URL, gets an empty map, so the token is not sent there.
     */
    private Map<String, String> getHeadersFor(String url) {
        String boardHost = Uri.parse(BOARD_URL).getHost();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (boardHost != null && boardHost.equalsIgnoreCase(host)) {
            return getCustomHeaders();
        }
        return new HashMap<>();
    }

    /**
     * Parses each raw resource as X.509 and wraps it as an SslCertificate. A resource that fails
     * to parse or isn't X.509 is logged and skipped, and its streams are closed in finally either
     * way.
     */
    private void loadSSLCertificates() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            for (int rawResId : CERTIFICATES) {
                InputStream inputStream = getResources().openRawResource(rawResId);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                try {
                    Certificate ca = certificateFactory.generateCertificate(bufferedInputStream);
                    if (ca instanceof X509Certificate) {
                        X509Certificate x509Certificate = (X509Certificate) ca;
                        SslCertificate sslCertificate = new SslCertificate(x509Certificate);
                        certificates.add(sslCertificate);
                    } else {
                        Log.w("zest", "Wrong Certificate format: " + rawResId);
                    }
                } catch (CertificateException e) {
                    Log.w("zest", "Cannot read certificate: " + rawResId);
                } finally {
                    try {
                        bufferedInputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            // If the X.509 factory itself can't be created, no certificate is loaded.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_SELECT_CODE_LOW) {
            if (filePathCallbackNormal == null) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            filePathCallbackNormal.onReceiveValue(result);
            filePathCallbackNormal = null;

        } else if (requestCode == FILE_SELECT_CODE) {
            // Starts empty so that a cancelled pick still answers the page's pending file input
            // with no files.
            Uri[] results = new Uri[]{};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (resultCode == RESULT_OK) {
                    // A missing data URI is treated as a camera capture, so the prepared capture
                    // URI is returned.
                    if (data == null || data.getData() == null) {
                        results = new Uri[]{mCapturedImageURI};
                    } else {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    }
                }

                filePathCallbackLollipop.onReceiveValue(results);
            }

        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_board);
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("게시판");
        // Certificates must be loaded before the first page load so SSL errors can be matched
        // against them.
        loadSSLCertificates();
        configureWebView(webView);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(downloadListener);
        // The first load sends the token headers directly rather than through getHeadersFor.
        webView.loadUrl(BOARD_URL, getCustomHeaders());
    }
}
