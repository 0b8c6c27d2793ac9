package com.jaltara.yumingshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltara.yumingshi.R;
import com.jaltara.yumingshi.server.controller.ScanController;
import com.jaltara.yumingshi.ui.BaseActivity;
import com.jaltara.yumingshi.utlis.CommonUtlis;
import com.selvonix.wlwsdk.utils.MToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫. The camera is a stand-in: the frame only shows where the code goes, and the scanned text
 * comes in the starting intent under RESULT_STRING (the way a scanner hands its text back), or from
 * a picture picked with "相册", decoded here. The text goes to ScanController together with the
 * caller's extras ("page").
 */
public class ScanActivity extends BaseActivity {
    public static final String RESULT_STRING = "result_string";
    private static final int REQUEST_ALBUM = 1;

    @Override
    public int initResource() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {
        CommonUtlis.setTitleBar(this, "扫一扫", "相册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        String result = getIntent().getStringExtra(RESULT_STRING);
        if (!TextUtils.isEmpty(result)) {
            onScanned(result);
        }
    }

    /**
     * A code was read: vibrate and let ScanController act on it.
     */
    public void onScanned(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
        new ScanController(this, getIntent().getExtras(), result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String result = decode(data.getData());
            if (TextUtils.isEmpty(result)) {
                MToast.showToast("未识别到二维码");
            } else {
                onScanned(result);
            }
        }
    }

    /**
     * The text of the QR code in the picture, or null when there is none.
     */
    private String decode(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (IOException | ReaderException | RuntimeException e) {
            return null;
        }
    }
}
