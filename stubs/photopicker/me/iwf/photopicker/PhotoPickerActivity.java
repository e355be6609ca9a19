/*
 * Stand-in for PhotoPickerActivity of the photo picker library me.iwf.photopicker (donglua/PhotoPicker),
 * which no Maven registry serves. It lists the device's images (MediaStore) in a grid, with a camera
 * cell first when asked, and answers RESULT_OK with the chosen paths under "SELECTED_PHOTOS" once
 * MAX_COUNT images are chosen. The answer also carries the extras it was started with, because
 * BaseActivity reads "UPLOAD_IMAGE_URL" from the result.
 */
package me.iwf.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final int THUMB_SIZE = 240;

    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return showCamera && position == 0 ? null : photos.get(position - (showCamera ? 1 : 0));
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = (String) getItem(position);
                if (path == null) {
                    TextView camera = new TextView(PhotoPickerActivity.this);
                    camera.setText("拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setMinHeight(THUMB_SIZE);
                    return camera;
                }
                ImageView image = new ImageView(PhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, THUMB_SIZE));
                image.setImageBitmap(decodeThumb(path));
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    // The library's picker gives the camera an output file through
                    // MediaStore.EXTRA_OUTPUT and returns that full-size photo, but this stub
                    // sends the bare capture intent, so only the small preview bitmap comes back.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                } else {
                    select(path);
                }
            }
        });
        setContentView(grid);

        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                photos.add(path);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private Bitmap decodeThumb(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / THUMB_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void select(String path) {
        if (!selected.contains(path)) {
            selected.add(path);
        }
        // The library's picker toggles a photo on each tap and returns only when its done action
        // is chosen. This stub never deselects a photo and finishes as soon as maxCount distinct
        // paths are chosen, so choosing fewer than maxCount never gives RESULT_OK. With maxCount
        // 3, the third distinct tap ends the activity, and with maxCount 0 or less the first tap
        // does.
        if (selected.size() >= maxCount) {
            Intent result = new Intent();
            result.putExtras(getIntent());
            result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Without an output uri the camera answers a small bitmap under "data", kept in the cache dir.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                select(file.getAbsolutePath());
            } catch (IOException e) {
                Toast.makeText(this, "拍照保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
