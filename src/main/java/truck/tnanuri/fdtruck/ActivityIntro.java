/*
 * Startup screen that decides whether the user goes straight into ActivityMain. onCreate checks
 * the network and then requests permissions. Once permissions are granted, versionCheck compares
 * the server version with the installed one and either offers an update or calls login. login
 * sends the encrypted phone number. On success it stores the token, saves the user to Realm,
 * starts the code fetch and opens ActivityMain. On failure it shows llLogin, whose buttons place a
 * call or open registration. A registration result with code 100 runs login again.
 */
package truck.tnanuri.fdtruck;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.constants.Const;
import truck.tnanuri.fdtruck.dialogs.DialogFactory;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.objects.VersionVo;
import truck.tnanuri.fdtruck.realmObjects.UserVo;
import truck.tnanuri.fdtruck.tasks.GetCodeTask;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.NetworkUtil;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.Util;

public class ActivityIntro extends ActivityBase
{
	/**
	 * Set only inside versionCheck's response callback.
	 */
	private VersionVo mVersion; //버전 객체
	@BindView(R.id.ll_login) LinearLayout llLogin;
	
	@OnClick(R.id.btn_call)
	public void clickCall()
	{
		PhoneUtil.call(Const.CALL_NUMBER);
	}
	
	/**
	 * 서버의 최신 버전과 app의 버전 체크
	 */
	private void versionCheck()
	{
		RetrofitClient.get().getVersion().enqueue(new Callback<VersionVo>()
		{
			@Override
			public void onResponse(Call<VersionVo> call, Response<VersionVo> response)
			{
				if (response.isSuccessful())
				{
					mVersion = response.body();
					// The dots are removed and the digits are read as one integer. For example,
					// "1.2.3" becomes 123 and is compared with Util.getVersion. The prompt appears
					// only when the server also reports result true.
					if(mVersion.result && Integer.parseInt(mVersion.versionCode.replace(".", "")) > Util.getVersion(ActivityIntro.this))
					{
						DialogInterface.OnClickListener okListener, cancelListener;
						// With updateCode "1", cancelling shows a toast and finishes, so the user
						// cannot continue without updating. Any other code lets cancel proceed to
						// login.
						if(mVersion.updateCode.equals("1"))
						{
							okListener = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									try
									{
										// The market: URI opens the store app. If no activity
										// handles it, the https store page is opened instead. The
										// activity then finishes in either case.
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
									}
									catch (ActivityNotFoundException anfe)
									{
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
									}
									finish();
								}
							};
							
							cancelListener = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									Toast.makeText(ActivityIntro.this, "앱을 업데이트 하시고 실행하세요.", Toast.LENGTH_SHORT).show();
									finish();
								}
							};
						}
						else
						{
							okListener = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									try
									{
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
									}
									catch (ActivityNotFoundException anfe)
									{
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
									}
									finish();
								}
							};
							
							cancelListener = new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									login();
								}
							};
						}
						DialogFactory.getMsgDialog(ActivityIntro.this, "업데이트된 새로운 앱이 있습니다. 업데이트 하시겠습니까?", okListener, cancelListener).show();
					}
					else
					{
						login();
					}
				}
				else
				{
					// An unsuccessful HTTP response is treated like a failure and goes to login,
					// so a version check error never blocks entry.
					login();
				}
			}
			
			@Override
			public void onFailure(Call<VersionVo> call, Throwable t)
			{
				//버전체크 오류는 로그인으로
				login();
			}
		});
	}
	
	/**
	 * Logs the Base64 SHA digest of each signing certificate. Any lookup or digest error is only
	 * logged.
	 */
	private void getAppKeyHash()
	{
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures)
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("Hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
			}
		}
		catch (Exception e)
		{
			Log.e("name not found", e.toString());
		}
	}
	
	/**
	 * Login response body. It adds the user record and session token to ResultVo's result and msg
	 * fields.
	 */
	public class UserData extends ResultVo
	{
		@SerializedName("data")
		@Expose
		public UserVo data;
		
		@SerializedName("token")
		@Expose
		public String token;
	}
	
	private void getCodeData()
	{
		// Called from login after saveDB. It starts GetCodeTask with the mcode read from Realm and
		// records the current version string in preferences.
		new GetCodeTask(ActivityIntro.this, DB.get().getMcode(realm)).execute();
		SP.setData(ActivityIntro.this, "KOREALOGIS_version", Util.getVersionS(this));
	}
	
	private void login()
	{
		// Every branch of both callbacks below ends with dismiss, so the dialog shown here is
		// always closed.
		loading();
		String phoneNum = PhoneUtil.getPhoneNum();
		RetrofitClient.get().login(Util.encryption(phoneNum)).enqueue(new Callback<UserData>()
		{
			@Override
			public void onResponse(Call<UserData> call, Response<UserData> response)
			{
				if (response.isSuccessful())
				{
					UserData body = response.body();
					// When result is false, the server's msg is toasted and the manual login panel
					// is revealed.
					if (body.result)
					{
						// A message longer than one character is shown instead of logging in, and
						// its button places a call.
						if (body.msg != null && body.msg.length() > 1)
						{
							DialogFactory.getMsgDialog(ActivityIntro.this, body.msg, new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									PhoneUtil.call(Const.CALL_NUMBER);
								}

							}).show();
						}
						else
						{
							UserVo user = body.data;
							Intent i = new Intent(ActivityIntro.this, ActivityMain.class);
							// The token is stored before ActivityMain starts, so it is already
							// available there.
							SP.setData(ActivityIntro.this, "KOREALOGIS_login_token", body.token);

							DB.get().saveDB(realm, user);
							getCodeData();
							// An order passed to this activity is forwarded unchanged to
							// ActivityMain.
							if (getIntent().getParcelableExtra("order") != null)
							{
								i.putExtra("order", (Parcelable) getIntent().getParcelableExtra("order"));
							}
							startActivity(i);
							finish();
						}
					}
					else
					{
						Toast.makeText(ActivityIntro.this, body.msg, Toast.LENGTH_SHORT).show();
						llLogin.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					llLogin.setVisibility(View.VISIBLE);
					// A non-2xx response gets the same handling as a network failure: the panel is
					// shown with a call-center toast.
					Toast.makeText(ActivityIntro.this, R.string.call_center, Toast.LENGTH_SHORT).show();
				}

				dismiss();
			}

			@Override
			public void onFailure(Call<UserData> call, Throwable t)
			{
				llLogin.setVisibility(View.VISIBLE);
				Toast.makeText(ActivityIntro.this, R.string.call_center, Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
	}

	@OnClick(R.id.btn_reg)
	public void clickJoinMember()
	{
		Intent i = new Intent(this, MemberJoinActivity.class);
		// onActivityResult retries login only when both the request code and the result code are
		// 100.
		startActivityForResult(i, 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 && resultCode == 100)
		{
			login();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		ButterKnife.bind(this);

		// With no network, a toast is shown and the activity finishes after 2000 ms. The return
		// skips the permission check.
		if (!NetworkUtil.isNetworkAvailable())
		{
			Toast.makeText(this, "인터넷 연결을 확인하세요.", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					finish();
				}
			}, 2000);
			return;
		}
		else
		{
			checkPermission();
		}
	}

	private void checkPermission()
	{
		PermissionListener permissionlistener = new PermissionListener()
		{
			@Override
			public void onPermissionGranted()
			{
				// Granting permissions is the only path into the version check and login.
				versionCheck();
			}

			@Override
			public void onPermissionDenied(List<String> deniedPermissions)
			{
				// Denying any permission ends the whole app rather than just this screen.
				exitApp();
			}
		};

		List<String> permissions = new ArrayList<>();
		permissions.add(Manifest.permission.CALL_PHONE);
		permissions.add(Manifest.permission.READ_PHONE_STATE);
		permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// READ_PHONE_NUMBERS is requested only on API 30 and above, in addition to the four
		// permissions requested on all versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
		}


		// The listener above drives the rest of the startup flow once the user responds to the
		// request.
		TedPermission.with(this)
				.setPermissionListener(permissionlistener)
				.setDeniedMessage("앱을 이용하시려면 권한을 허가하셔야 합니다.")
				.setPermissions(permissions.toArray(new String[permissions.size()]))
				.check();
	}

}
