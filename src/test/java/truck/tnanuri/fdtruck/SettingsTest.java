/*
 * Robolectric tests for the driver's settings screens: font presets and field colours in
 * FontActivity, the profile photo upload, and the keep-screen-on switch. Each setting is checked
 * on its own screen and again where it later takes effect. open() moves between screens by
 * building the next activity from the intent the current one last started, while results are
 * handed back with shadowOf(...).receiveResult. Host.prepare runs before every test.
 */
package truck.tnanuri.fdtruck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import truck.tnanuri.fdtruck.etc.DefaultFont;
import truck.tnanuri.fdtruck.utils.SP;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * findViewWithTag compares tags with equals, so the colour dialog's swatch must carry an
     * Integer of this same value to be found.
     */
    private static final int RED = 0xFFD32F2F;

    @Before
    public void setUp() throws Exception {
        Host.prepare(Host.DRIVER_PHONE);
    }

    /**
     * Fails if the activity last started from `from` is not cls; otherwise it builds cls with that
     * very intent, so its extras arrive, and setup() takes it to a resumed state.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = Host.nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * getTextSize gives pixels, and dividing by scaledDensity turns them back into sp: 48 px at a
     * scaledDensity of 2 reads as 24 sp.
     */
    private static float sp(View tv) {
        return ((TextView) tv).getTextSize() / tv.getResources().getDisplayMetrics().scaledDensity;
    }

    private static int color(View tv) {
        return ((TextView) tv).getCurrentTextColor();
    }

    @Test
    public void savedFontSettingShowsInHistoryRows() {
        ActivityMain main = Host.startToMain();
        main.findViewById(R.id.btnSetting).performClick();
        SettingActivity setting = open(main, SettingActivity.class);
        setting.findViewById(R.id.btnFontSize).performClick();
        FontActivity font = open(setting, FontActivity.class);

        // Position 4 is the largest preset, giving 24 sp for load names and 22 sp for pay, as the
        // preset test below checks.
        font.seekbar.setProgress(4);
        font.btnFont.performClick();
        // The field chooser opens as a popup window, and item 3 is the pay field, the same field
        // that tapping tvPay selects in the preset test.
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        menu.performItemClick(null, 3, 0);
        assertEquals("운임", font.btnFont.getText().toString());
        font.btnColor.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewWithTag(RED).performClick();
        assertEquals(RED, color(font.tvPay));
        font.btnSave.performClick();
        assertEquals("설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(font.isFinishing());

        // The check runs on a newly started main screen. The wait covers rows that appear after
        // startToMain returns, and it skips a first child that has no pay field.
        RecyclerView rows = Host.startToMain().findViewById(R.id.rv_lookup);
        Host.waitUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tvPay) != null);
        View row = rows.getChildAt(0);
        assertEquals(24f, sp(row.findViewById(R.id.tvUpLoadNm)), 0.01f);
        assertEquals(22f, sp(row.findViewById(R.id.tvPay)), 0.01f);
        assertEquals(RED, color(row.findViewById(R.id.tvPay)));
        assertEquals(DefaultFont.GoodsColor, color(row.findViewById(R.id.tvGoods)));
    }

    /**
     * Follows the first child at each level until it meets a ListView; a leaf or an empty group
     * reached on the way throws instead of returning.
     */
    private static ListView findList(View view) {
        while (!(view instanceof ListView)) view = ((ViewGroup) view).getChildAt(0);
        return (ListView) view;
    }

    /** The gallery's part: the picked picture's type (its bytes are registered with the resolver). */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Reports every uri as a PNG. The picture's bytes come from the stream registered with the
         * shadow resolver, and this provider's other operations do nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Samples only the centre pixel and allows slack in each channel, so a scaled or cropped red
     * picture still counts; any drawable that is not a BitmapDrawable counts as not red.
     */
    private static boolean showsRed(ImageView view) {
        Drawable d = view.getDrawable();
        if (!(d instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /**
     * Native graphics mode makes compress() and getPixel() work on real pixels, which the PNG
     * round trip and showsRed depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadedPhotoShowsAndMainReloadsIt() {
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://gallery/images/1");
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        ActivityMain main = Host.startToMain();
        main.findViewById(R.id.btnProfile).performClick();
        ShadowActivity.IntentForResult forPhoto = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(444, forPhoto.requestCode);
        ActivityPhoto photo = Robolectric.buildActivity(ActivityPhoto.class, forPhoto.intent).setup().get();

        photo.btnUpload.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(ActivityPhoto.PICK_IMAGE, pick.requestCode);
        // The upload button starts a chooser, and the intent it wraps under EXTRA_INTENT is the
        // actual gallery request.
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", get.getAction() + " " + get.getType());
        // Acts as the gallery by answering the pick with RESULT_OK and the picked uri as data.
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Host.waitUntil(() -> "프로필 사진이 등록되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        Host.waitUntil(() -> showsRed(photo.ivPhoto));

        ImageView avatar = main.findViewById(R.id.btnProfile);
        assertFalse(showsRed(avatar));
        photo.onBackPressed();
        assertEquals(444, shadowOf(photo).getResultCode());
        // The main screen opened the photo screen with request code 444, and that same value must
        // come back as the result code. Once the main screen receives it, the avatar must reload
        // the new picture.
        shadowOf(main).receiveResult(forPhoto.intent, 444, null);
        Host.waitUntil(() -> showsRed(avatar));
    }

    @Test
    public void presetsHighlightStoreAndFieldsAreChosenByTapping() {
        FontActivity font = Robolectric.buildActivity(FontActivity.class).setup().get();
        int money = font.getResources().getColor(R.color.money);
        // Ordered by seekbar position, smallest to largest, so labels[p] is the one that should be
        // highlighted at position p.
        TextView[] labels = {font.tvSmall_, font.tvSmall, font.tvNormal, font.tvBig, font.tvBig_};
        // Unset: position 2 is highlighted and the preview shows FontSet's defaults.
        assertEquals(2, font.seekbar.getProgress());
        assertEquals(money, labels[2].getCurrentTextColor());
        assertEquals(DefaultFont.UpLoadNmSize, sp(font.tvUpLoadNm), 0.01f);
        assertEquals(DefaultFont.PayColor, color(font.tvPay));
        // Per position: load names, car type and pay (2 sp less), goods and fee (6 sp less).
        float[] names = {16, 18, 20, 22, 24};
        for (int p = 0; p < 5; p++) {
            font.seekbar.setProgress(p);
            assertEquals(names[p], sp(font.tvUpLoadNm), 0.01f);
            assertEquals(names[p] - 2, sp(font.tvCarType), 0.01f);
            assertEquals(names[p] - 2, sp(font.tvPay), 0.01f);
            assertEquals(names[p] - 6, sp(font.tvGoods), 0.01f);
            for (int i = 0; i < 5; i++) {
                assertEquals(i == p ? money : Color.GRAY, labels[i].getCurrentTextColor());
            }
            // Each move must be stored at once under the font-size key, with no save press needed.
            assertEquals(p, SP.getData(font, "KOREALOGIS_font_size", -1));
        }
        font.seekbar.setProgress(1);
        // A fresh FontActivity must start at the stored position 1 and highlight tvSmall, which is
        // labels[1].
        FontActivity again = Robolectric.buildActivity(FontActivity.class).setup().get();
        assertEquals(1, again.seekbar.getProgress());
        assertEquals(money, again.tvSmall.getCurrentTextColor());

        // Tapping a preview makes it the target of the colour; btnDefault restores the colours.
        View[] fields = {font.tvUpLoadNm, font.tvDnLoadNm, font.tvGoods, font.tvPay, font.tvCarType};
        String[] labels2 = {"상차지", "하차지", "화물정보", "운임", "차종"};
        for (int i = 0; i < fields.length; i++) {
            fields[i].performClick();
            assertEquals(labels2[i], font.btnFont.getText().toString());
            font.btnColor.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView().findViewWithTag(RED).performClick();
            assertEquals(RED, color(fields[i]));
        }
        font.btnDefault.performClick();
        assertEquals(DefaultFont.UpLoadNmColor, color(font.tvUpLoadNm));
        assertEquals(DefaultFont.CarTypeColor, color(font.tvCarType));
        // The colours revert while the size stays at the stored position 1, which gives 18 sp for
        // load names.
        assertEquals(18f, sp(font.tvUpLoadNm), 0.01f);
    }

    @Test
    public void wakeSettingKeepsLaterScreensOnOrNot() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(setting.cbWake.isChecked());
        assertTrue(keepsScreenOn(setting));

        setting.cbWake.performClick();
        assertFalse(SP.getData(setting, "KOREALOGIS_setting_wake", true));
        setting.findViewById(R.id.btnFontSize).performClick();
        // Turning the switch off stores false, and a screen opened afterwards no longer sets the
        // keep-on flag; reopening Settings also shows the switch off.
        assertFalse(keepsScreenOn(open(setting, FontActivity.class)));
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(reopened.cbWake.isChecked());

        reopened.cbWake.performClick();
        assertTrue(SP.getData(reopened, "KOREALOGIS_setting_wake", false));
        assertTrue(keepsScreenOn(Robolectric.buildActivity(FontActivity.class).setup().get()));
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
