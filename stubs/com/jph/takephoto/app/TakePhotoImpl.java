// Stands in for com.jph.takephoto.app.TakePhotoImpl (TakePhoto library, not served): takes a
// picture through the system's camera or picker, crops it to the asked aspect ratio and writes a
// compressed JPEG when asked, then reports the files to the TakeResultListener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x2B01;
    private static final int REQUEST_PICK = 0x2B02;
    private static final String STATE_OUT_URI = "takephoto_out_uri";
    private static final String STATE_CROP = "takephoto_crop";
    private static final String STATE_COMPRESS = "takephoto_compress";
    /** Longest side a picture is decoded at for cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        pick(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick(outPutUri, options);
    }

    /** No progress dialog is shown; the picture is compressed as soon as it arrives. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(STATE_OUT_URI);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(STATE_CROP);
            compressConfig = (CompressConfig) savedInstanceState.getSerializable(STATE_COMPRESS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_OUT_URI, outPutUri);
        outState.putSerializable(STATE_CROP, cropOptions);
        outState.putSerializable(STATE_COMPRESS, compressConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File original = null;
        try {
            if (requestCode == REQUEST_CAPTURE) {
                original = new File(outPutUri.getPath());
            } else {
                if (data == null || data.getData() == null) {
                    throw new IOException("no picture was picked");
                }
                original = outPutUri != null ? new File(outPutUri.getPath())
                        : File.createTempFile("pick_", ".jpg", activity.getCacheDir());
                copy(data.getData(), original);
            }
            if (original.length() == 0) {
                throw new IOException("no picture in " + original);
            }
            if (cropOptions != null) {
                crop(original, cropOptions);
            }
            String compressPath = compressConfig != null ? compress(original, compressConfig) : null;
            listener.takeSuccess(new TResult(new TImage(original.getPath(), compressPath)));
        } catch (IOException e) {
            listener.takeFail(new TResult(original != null ? new TImage(original.getPath(), null) : null), e.toString());
        }
    }

    private void capture(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri target = outPutUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A file:// URI may not leave the app, so the camera gets one from the app's FileProvider.
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(outPutUri.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), e.toString());
        }
    }

    private void pick(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), e.toString());
        }
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("cannot read " + from);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /** Cuts the largest centred part with the asked aspect ratio and writes it over the file. */
    private void crop(File file, CropOptions options) throws IOException {
        // The cut is made without showing the user any screen, where the library opens a crop
        // activity to choose the area.
        Bitmap source = decode(file, MAX_DECODE_SIDE);
        int width = source.getWidth();
        int height = source.getHeight();
        if (width * options.getAspectY() > height * options.getAspectX()) {
            width = height * options.getAspectX() / options.getAspectY();
        } else {
            height = width * options.getAspectY() / options.getAspectX();
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        write(bytes, file);
    }

    /** Scales the picture to the config's longest side and lowers the JPEG quality until it fits its size. */
    private String compress(File file, CompressConfig config) throws IOException {
        Bitmap bitmap = decode(file, config.getMaxPixel());
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > config.getMaxPixel()) {
            float scale = (float) config.getMaxPixel() / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File target = File.createTempFile("compress_", ".jpg", activity.getCacheDir());
        write(bytes, target);
        return target.getPath();
    }

    /** Decodes the file at a power-of-two reduction that keeps its longest side at least maxSide. */
    private static Bitmap decode(File file, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        return bitmap;
    }

    private static void write(ByteArrayOutputStream bytes, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }
}
