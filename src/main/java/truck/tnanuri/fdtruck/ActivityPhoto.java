/*
 * Shows the driver's profile photo and lets the driver replace it. onCreate binds the views and
 * downloads the current image, the upload button opens an image picker, and the picked uri is sent
 * as a multipart upload keyed by the stored car code. A successful upload sets uploaded and
 * reloads the photo. Leaving through the close button or back then returns result 444, which
 * ActivityMain uses to reload its avatar.
 */
package truck.tnanuri.fdtruck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import truck.tnanuri.fdtruck.objects.ResultVo;
import truck.tnanuri.fdtruck.utils.DB;
import truck.tnanuri.fdtruck.utils.FileUtil;
import truck.tnanuri.fdtruck.utils.RetrofitClient;

public class ActivityPhoto extends ActivityBase {

    public static final int PICK_IMAGE = 1;
    /**
     * Once any upload succeeds this stays true for the life of the activity; it is read only when
     * the screen closes.
     */
    boolean uploaded;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.btnUpload)
    Button btnUpload;
    @BindView(R.id.btnClose)
    Button btnClose;

    @OnClick(R.id.btnClose)
    public void clickClose() {
        if (uploaded)
            setResult(444);
        finish();
    }

    /**
     * Loads the msg of a successful response as an image URL into ivPhoto; a false result or a
     * failed call leaves the view unchanged.
     */
    private void downloadFile() {
        RetrofitClient.get().downProfile(DB.get().getCarCode(realm)).enqueue(new Callback<ResultVo>() {

            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        Glide.with(ActivityPhoto.this).load(response.body().msg).into(ivPhoto);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.btnUpload)
    public void clickUpload() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick the app that supplies the image; the answer arrives in
        // onActivityResult with request code PICK_IMAGE.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picker closed without a choice usually returns no intent, and the null check then
        // skips the upload.
        if (requestCode == PICK_IMAGE && intent != null) {
            uploadFile(intent.getData());
        }
    }

    @Override
    public void onBackPressed() {
        if (uploaded)
            setResult(444);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        downloadFile();
    }

    private void uploadFile(Uri uri) {
        try {
            // Two parts go in one request: the car code as a plain form field and the file under
            // the part name uploadFile. The file's content type comes from the picked uri, not
            // from the file.
            RequestBody carCode = RequestBody.create(MultipartBody.FORM, DB.get().getCarCode(realm));
            File originalFile = FileUtil.getCompressFile(this, uri);
            RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(uri)), originalFile);
            MultipartBody.Part file = MultipartBody.Part.createFormData("uploadFile", originalFile.getName(), requestFile);
            RetrofitClient.get().uploadProfile(carCode, file).enqueue(new Callback<ResultVo>() {

                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().result) {
                            uploaded = true;
                            Toast.makeText(ActivityPhoto.this, response.body().msg, Toast.LENGTH_SHORT).show();
                            downloadFile();
                        } else {
                            Toast.makeText(ActivityPhoto.this, response.body().msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx status and a network failure both show the call_center string;
                        // a 2xx response with a false result shows the server's msg.
                        Toast.makeText(ActivityPhoto.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Toast.makeText(ActivityPhoto.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any exception while preparing the file or the request is shown as a toast with its
            // message instead of crashing the screen.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
