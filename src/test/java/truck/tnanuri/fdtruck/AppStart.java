/*
 * Starts the app through login, using the number from the phone system property or else
 * Host.DRIVER_PHONE. It then prints the main screen's texts, saves a PNG of its window to
 * target/screen.png, and finally opens the drawer and prints its texts.
 */
package truck.tnanuri.fdtruck;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start command (mvn test -Dtest=AppStart): the app from its launcher screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.prepare(System.getProperty("phone", Host.DRIVER_PHONE));
        ActivityMain main = Host.startToMain();
        Host.waitUntil(() -> true);
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + main.getClass().getName());
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        // Native graphics mode makes draw render real pixels into an ARGB_8888 bitmap the size of
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG ignores the quality 100. The target directory must already exist, or the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        android.support.v4.widget.DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // false opens the drawer without animation, so no frames need to run before its texts are
        // read.
        drawer.openDrawer(android.view.Gravity.START, false);
        Host.waitUntil(() -> true);
        System.out.println("Drawer:");
        for (String text : Host.texts(drawer.getChildAt(1))) {
            System.out.println("  " + text);
        }
    }
}
