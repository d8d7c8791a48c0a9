package truck.tnanuri.fdtruck.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Reads the picked image from the content uri and writes it as a JPEG (quality 80) into a new
     * file of the cache directory, which is returned.
     */
    public static File getCompressFile(Context context, Uri uri) throws IOException {
        Bitmap bitmap;
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new FileNotFoundException(String.valueOf(uri));
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) throw new IOException("not an image: " + uri);

        File file = File.createTempFile("profile_", ".jpg", context.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }
}
