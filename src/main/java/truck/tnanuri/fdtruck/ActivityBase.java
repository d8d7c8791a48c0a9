/*
 * Shared base for the app's activities. onCreate opens the default Realm instance, keeps the
 * screen on when a stored preference allows it (the preference defaults to true), and creates the
 * loading dialog. onDestroy closes that Realm. loading and dismiss show and hide the same dialog,
 * so subclasses must call super.onCreate before using realm, loadingDialog or either helper.
 */
package truck.tnanuri.fdtruck;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import io.realm.Realm;

import truck.tnanuri.fdtruck.dialogs.DialogLoading;
import truck.tnanuri.fdtruck.utils.SP;

/**
 * 액티비티의 기본 Base 구성
 */
public class ActivityBase extends AppCompatActivity
{
	/**
	 * Opened in onCreate and closed in onDestroy, so it can only be used between those two calls.
	 */
	public Realm realm;
	public DialogLoading loadingDialog;
	
	/**
	 * 웹뷰 configure
	 */
	protected void configureWebView(WebView view)
	{
		WebSettings s = view.getSettings();
		s.setJavaScriptEnabled(true);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setDomStorageEnabled(true);
		s.setSupportMultipleWindows(true);

		s.setBuiltInZoomControls(true);
		s.setDisplayZoomControls(false);

		s.setAllowFileAccess(true);
		s.setAllowContentAccess(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
	}
	
	/**
	 * 앱종료
	 */
	protected void exitApp()
	{
		// finishAffinity closes this task's activities first, then System.exit ends the whole
		// process.
		finishAffinity();

		System.exit(0);
	}
	
	public void dismiss()
	{
		// Any exception is ignored, for example dismissing a dialog that was never shown.
		try
		{
			loadingDialog.dismiss();
		}
		catch (Exception e)
		{
		}
	}

	public void loading()
	{
		try
		{
			// The fragment tag is "loading". A failed show is swallowed, so the caller carries on
			// without a dialog.
			loadingDialog.show(getSupportFragmentManager(), "loading");
		}
		catch (Exception e)
		{
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		realm = Realm.getDefaultInstance();

		if (SP.getData(this, "KOREALOGIS_setting_wake", true))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		loadingDialog = DialogLoading.newInstance();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		realm.close();
	}
	
}
