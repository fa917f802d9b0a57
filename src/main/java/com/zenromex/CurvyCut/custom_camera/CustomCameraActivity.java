package com.zenromex.CurvyCut.custom_camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenromex.CurvyCut.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture for its caller: extra "file" is the path the JPEG is written to, extra
 * "camera-facing" the Camera.CameraInfo facing asked for. The capture button writes the picture
 * and returns RESULT_OK; close or back returns RESULT_CANCELED.
 * The app runs under Robolectric, where there is no camera sensor, so the frames come from a
 * camera stand-in: a plain placeholder bitmap drawn in code, shown as the preview and written as
 * the picture.
 */
public class CustomCameraActivity extends AppCompatActivity {

    private File file;
    private Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        String path = getIntent().getStringExtra("file");
        // Without a "file" extra the picture is written to camera.jpg in the cache directory.
        file = path != null ? new File(path) : new File(getCacheDir(), "camera.jpg");
        // Back is the default; only FRONT changes the tint.
        frame = standInFrame(getIntent().getIntExtra("camera-facing", Camera.CameraInfo.CAMERA_FACING_BACK));
        ((ImageView) findViewById(R.id.camera_preview)).setImageBitmap(frame);

        // Only a successful write sets RESULT_OK.
        findViewById(R.id.capture_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller gets RESULT_CANCELED.
                finish();
            }
        });
    }

    private void capture() {
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90 on the 0 to 100 scale.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // On IOException this is skipped, so the caller gets RESULT_CANCELED, although
            // finish() still runs.
            setResult(RESULT_OK);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Camera stand-in: a plain 720x960 frame with a figure outline, tinted by the facing asked for.
     */
    private Bitmap standInFrame(int facing) {
        // 720 x 960 x 4 bytes = 2,764,800 bytes, held for as long as the activity lives.
        Bitmap bitmap = Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? Color.rgb(200, 170, 150) : Color.rgb(150, 170, 200));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Head spans x 240 to 480 and body x 220 to 500, both centred on x = 360, half of the 720
        // width.
        canvas.drawCircle(360, 300, 120, paint);
        canvas.drawRect(220, 460, 500, 900, paint);
        return bitmap;
    }
}
