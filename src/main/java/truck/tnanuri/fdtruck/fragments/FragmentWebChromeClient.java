/*
 * When a page asks to open a new window, this hands WebView a fresh WebView built on the
 * fragment's activity. The fragment field must be assigned before such a request arrives.
 */
package truck.tnanuri.fdtruck.fragments;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentWebChromeClient extends WebChromeClient {

    FragmentBase fragment;

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new WebView is created but not added to any layout.
        WebView newWebView = new WebView(fragment.getActivity());
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        // Sending the message delivers the transport so WebView loads the new window into
        // newWebView. Returning true reports that the window was created.
        resultMsg.sendToTarget();
        return true;
    }
}
