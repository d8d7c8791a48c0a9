/*
 * Runs the main screen: a drawer of shortcut buttons, a ViewPager whose pages come from
 * MainPagerAdapter with a TabLayout kept in step, and a header with the stored driver's name,
 * center and profile photo. onCreate binds the views and then calls init. init fills the header,
 * wires the tabs and pages, starts the version check, and fires two Retrofit requests whose
 * callbacks load the avatar and may open a front notice. Bus events and child activity results
 * switch the visible page, and a double back press clears the stored user before leaving.
 */
package truck.tnanuri.fdtruck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.plusfriend.PlusFriendService;
import com.squareup.otto.Subscribe;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.adapters.MainPagerAdapter;
import truck.tnanuri.fdtruck.etc.BusProvider;
import truck.tnanuri.fdtruck.fragments.NewFragmentOrderReg;
import truck.tnanuri.fdtruck.objects.CallCenterVo;
import truck.tnanuri.fdtruck.objects.NanuriVo;
import truck.tnanuri.fdtruck.objects.NoticeVo;
import truck.tnanuri.fdtruck.objects.OrderVo;
import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.realmObjects.UserVo;
import truck.tnanuri.fdtruck.tasks.VersionCheckTask;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.PhoneUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;
import truck.tnanuri.fdtruck.utils.SP;
import truck.tnanuri.fdtruck.utils.Util;

public class ActivityMain extends ActivityBase {
    /**
     * Set true in onCreate and false in onDestroy; being static, it can be read without a
     * reference to an instance.
     */
    public static boolean sActivityIsRunning = false;
    private final String SCHEMA_KAKAO = "_JCzwl";
    /**
     * Set by the first back press and cleared by a runnable posted for 2000 ms later; a press
     * while it is still set takes the exit path.
     */
    private boolean doubleBackToExitPressedOnce;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.btnProfile)
    ImageView btnProfile;
    @BindView(R.id.container)
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btnDrawer)
    LinearLayout btnDrawer;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCenterName)
    TextView tvCenterName;
    @BindView(R.id.ivUpDateStore)
    ImageView ivUpDateStore;

    /**
     * Bus subscriber: an OkOrderReg event selects the first tab, and through the tab-selected
     * listener set up in init this also moves the pager to page 0.
     */
    @Subscribe
    public void changeTab(NewFragmentOrderReg.OkOrderReg ok) {
        tabLayout.getTabAt(0).select();
    }

    /**
     * The same for the copy event from the order detail screen, selecting the second tab and so
     * page 1.
     */
    @Subscribe
    public void changeTab(MyOrderDetailActivity.OnClickCopy ok) {
        tabLayout.getTabAt(1).select();
    }

    /**
     * Any exception from opening the chat is only logged, so a failing chat call does not crash
     * the screen.
     */
    @OnClick(R.id.btnKaKao)
    public void clickKakao() {
        try {
            PlusFriendService.getInstance().chat(this, SCHEMA_KAKAO);
        } catch (Exception e) {
            Log.e("테스트", e.toString());
        }
    }

    @OnClick(R.id.btnDrawer)
    public void clickDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Each drawer shortcut starts its screen and then closes the drawer, so coming back shows the
     * main content rather than an open drawer.
     */
    @OnClick(R.id.btnNotice)
    public void clickNotice() {
        startActivity(new Intent(this, NoticeActivity.class));
        drawerLayout.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.ivUpDateStore)
    public void clickStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=truck.tnanuri.fdtruck")));
    }

    @OnClick(R.id.btnCallCenter)
    public void clickCall() {
        PhoneUtil.call("00000000");
        drawerLayout.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.btnBalance)
    public void clickBalance() {
        startActivity(new Intent(this, BalanceActivity.class));
        drawerLayout.closeDrawer(Gravity.START);
    }

    @OnClick(R.id.btnEmpty)
    public void clickEmpty() {
        startActivity(new Intent(this, GongChaActivity.class));
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Request code 444 pairs with the 444 result that ActivityPhoto sets after a successful
     * upload; onActivityResult then reloads the avatar.
     */
    @OnClick({R.id.btnProfile})
    public void clickProfile() {
        startActivityForResult(new Intent(this, ActivityPhoto.class), 444);
    }

    @OnClick(R.id.btnSetting)
    public void clickSetting() {
        startActivity(new Intent(this, SettingActivity.class));
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Asks the server for the profile image by the stored car code and loads the returned msg as
     * an image URL into btnProfile, circle-cropped, with the round launcher icon while loading and
     * on error. The same load runs whatever the result flag says, and a failed call leaves the
     * current image unchanged.
     */
    private void downloadFile() {
        RetrofitClient.get().downProfile(DB.get().getCarCode(realm)).enqueue(new Callback<ResultVo>() {

            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        Glide.with(getApplicationContext())
                                .load(response.body().msg)
                                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                .placeholder(R.mipmap.ic_launcher_round)
                                .error(R.mipmap.ic_launcher_round)
                                .into(btnProfile);
                    } else {
                        Glide.with(getApplicationContext())
                                .load(response.body().msg)
                                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                                .placeholder(R.mipmap.ic_launcher_round)
                                .error(R.mipmap.ic_launcher_round)
                                .into(btnProfile);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the current front notice and opens FrontNoticeActivity with its serial number and
     * URL unless that serial equals the one stored in preferences. For example, a stored "0" (also
     * the default) opens any notice, a stored "12" with serial 12 opens nothing, and a stored "12"
     * with serial 13 opens notice 13. This method only reads the stored value.
     */
    private void hasNotice() {
        RetrofitClient.get().hasNotice().enqueue(new Callback<NoticeVo>() {
            @Override
            public void onResponse(Call<NoticeVo> call, Response<NoticeVo> response) {
                Intent intent = null;
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        NoticeVo.NoticeVoResult noticeVoResult = response.body().data;
                        String storedSeq = SP.getData(ActivityMain.this, "KOREALOGIS_notice_seq", "0");
                        // Show the notice when none was seen yet or a different one is current
                        if (storedSeq.equals("0")) {
                            intent = new Intent(ActivityMain.this, FrontNoticeActivity.class);
                        } else if (!storedSeq.equals("0") && !storedSeq.equals(String.valueOf(noticeVoResult.serialNumber))) {
                            intent = new Intent(ActivityMain.this, FrontNoticeActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("seq", String.valueOf(noticeVoResult.serialNumber));
                            intent.putExtra("url", noticeVoResult.url);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeVo> call, Throwable t) {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because every step here uses the bound views.
     */
    private void init() {
        tvName.setText(DB.get().getUserDB(realm).realmGet$driverName());
        tvCenterName.setText(DB.get().getUserDB(realm).realmGet$centerName());
        this.scrollView.setFillViewport(true);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.pagerAdapter = new MainPagerAdapter(this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // Tab and pager stay in step both ways: this listener moves the tab indicator on a swipe,
        // and the tab-selected listener below moves the pager when a tab is tapped.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // Selected and unselected tab text share the same white color, so text color alone does
        // not mark the current tab.
        this.tabLayout.setTabTextColors(this.getResources().getColor(R.color.white), this.getResources().getColor(R.color.white));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ActivityMain.this.viewPager.setCurrentItem(tab.getPosition());
            }
        });
        new VersionCheckTask(this) {
            // Shows the update message and store link only when an update is available
            @Override
            protected void setUpdateAvailable(boolean hasUpdate) {
                // GONE also removes the message and store icon from the layout.
                int visibility = hasUpdate ? View.VISIBLE : View.GONE;
                tvVersionMsg.setVisibility(visibility);
                ivUpDateStore.setVisibility(visibility);
            }
        }.execute();
        this.tvVersion.setText("version " + Util.getVersionName(this));
        // Both requests are asynchronous, and their callbacks later touch btnProfile or start an
        // activity.
        downloadFile();
        this.hasNotice();
    }

    /**
     * Result codes 626 and 8950 switch the page whatever the request code is. The avatar reload
     * needs both request code and result code to be 444, as the profile photo round trip sets
     * them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 626) {
            this.viewPager.setCurrentItem(1);
        }
        if (resultCode == 8950) {
            this.viewPager.setCurrentItem(0);
        }
        if (requestCode == 444 && resultCode == 444) {
            downloadFile();
        }
    }

    /**
     * An open drawer is closed first. Otherwise the first press arms the flag and shows a toast,
     * and a second press within 2000 ms deletes the stored UserVo rows. It then either finishes
     * this activity, when the alarm setting is true (its default), or calls exitApp.
     */
    public void onBackPressed() {
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        if (this.doubleBackToExitPressedOnce) {
            DB.get().deleteDB(realm, UserVo.class);
            if (SP.getData(this, "KOREALOGIS_setting_alarm", true)) {
                finish();
                return;
            }
            exitApp();
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so the changeTab subscribers receive
        // events only while this activity exists.
        BusProvider.getInstance().register(this);
        sActivityIsRunning = true;
        // Binding must come before init, which uses the bound views straight away.
        ButterKnife.bind(this);
        this.init();
        // An "order" extra handed on by ActivityIntro opens that order.
        if (getIntent().getParcelableExtra("order") != null) {
            // The order extra is forwarded as is; the cast selects the Parcelable overload of
            // putExtra.
            startActivity(new Intent(this, OrderDetailActivity.class).putExtra("order", (Parcelable) getIntent().getParcelableExtra("order")));
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
        sActivityIsRunning = false;
    }

    /**
     * Gson response wrappers: each adds a field read from the JSON key data to the fields
     * inherited from ResultVo.
     */
    public class NanuriData extends ResultVo {

        @Expose
        @SerializedName("data")
        public List<NanuriVo> data;

    }

    /**
     * Holds a single CallCenterVo under data rather than a list.
     */
    public class CallCenterData extends ResultVo {

        @Expose
        @SerializedName("data")
        public CallCenterVo data;

    }

    public class OrderData extends ResultVo {

        @Expose
        @SerializedName("data")
        public List<OrderVo> data;

    }
}
