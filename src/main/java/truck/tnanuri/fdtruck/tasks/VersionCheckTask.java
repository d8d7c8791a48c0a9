/*
 * Looks up the app's published version on its store page on a background thread and compares it
 * with the version string held in the class. doInBackground fetches the page with Jsoup and
 * returns the first element text that fits a version pattern, or null. onPostExecute turns that
 * into a boolean passed to setUpdateAvailable, which is empty here, so a subclass overrides it to
 * receive the answer.
 */
package truck.tnanuri.fdtruck.tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class VersionCheckTask extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private final String APP_VERSION_NAME = "1.1.8";
    private final String APP_PACKAGE_NAME = "truck.tnanuri.fdtruck";
    /**
     * The page address can be replaced through the fdtruck.store.url system property; otherwise it
     * is built from the package name.
     */
    private final String STORE_URL = System.getProperty("fdtruck.store.url", "https://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME);

    public VersionCheckTask(Context context){
        this.mContext = context;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    @Override
    protected String doInBackground(Void... params) {
        try {
            Document doc = Jsoup.connect(STORE_URL).get();
            // 구글 플레이 스토어웹에서 앱의 세부정보를 크롤링한다.
            Elements Version = doc.select(".htlgb");
            // 배열에서 실제 버전정보가 있는 텍스트만 추출한다.
            for (int i = 0; i < Version.size(); i++) {
                String mVersion = Version.get(i).text();
                // Each unescaped dot matches any character and each part is a single digit, so
                // "1.2.0" matches but "1.10.0" does not.
                if (Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]{1}$", mVersion)) {
                    return mVersion;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(String onlineVersion) {
        if (onlineVersion != null && !onlineVersion.equalsIgnoreCase("")) {
            // Dots are stripped and the rest compared as integers. For example, "1.2.0" becomes
            // 120, which is greater than 118, so an update is reported, while "1.1.8" gives 118,
            // which is not greater, so the result is false.
            if (Integer.parseInt(onlineVersion.replace(".", "")) > Integer.parseInt(APP_VERSION_NAME.replace(".", ""))) {
                // the condition implements that if version of online Google store is High than version of application,then it will be update
                setUpdateAvailable(true);
            }
            else{
                setUpdateAvailable(false);
            }
        }
        else{
            // A null result, from an IOException or from no matching text, also reports no update.
            setUpdateAvailable(false);
        }

        super.onPostExecute(onlineVersion);
    }

    protected void setUpdateAvailable(boolean updateAvailable){}
}
