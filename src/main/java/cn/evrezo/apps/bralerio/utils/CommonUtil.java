package cn.evrezo.apps.bralerio.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import cn.evrezo.apps.bralerio.App;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Small app-wide helpers: request signatures, QR codes, view snapshots, clipboard and package
 * checks.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * SHA-1 digest of the UTF-8 bytes, as 40 lower-case hex digits.
     */
    public static String shaEncrypt(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * QR code of str, 240dp square, black on white.
     */
    public static Bitmap Create2DCode(String str, Context context) {
        return createQrCode(str, UIUtils.dip2px(context, 240), Color.WHITE);
    }

    /**
     * QR code of str, 400px square, black on backgroundColor (0xffffff gives a see-through
     * background).
     */
    public static Bitmap Create2DCode(String str, int backgroundColor) {
        return createQrCode(str, 400, backgroundColor);
    }

    /**
     * Returns null when the text cannot be encoded.
     */
    private static Bitmap createQrCode(String str, int size, int backgroundColor) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Draws the view as it is laid out now into a bitmap of its size.
     */
    public static Bitmap createBitMapByView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the app's pictures folder and returns its path,
     * or null when it cannot be written.
     */
    public static String createDir(String fileName, Bitmap bitmap) {
        File dir = App.getAppCtx().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Whether the package is installed on this device.
     */
    public static boolean isInstallByread(String packageName) {
        try {
            App.getAppCtx().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The drawable resource id of that name, or 0 when there is none.
     */
    public static int getImageIdByName(String name) {
        Context context = App.getAppCtx();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
