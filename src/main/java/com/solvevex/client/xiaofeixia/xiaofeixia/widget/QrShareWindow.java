/*
 * Builds a popup that shows a QR code for a given string under a title. The constructor inflates
 * the layout and encodes the string into a 150dp-square JPEG saved under the app's storage
 * directory. On success it posts a message whose handler loads that file into the image view. The
 * close icon dismisses the popup through onClick, and a null or empty title falls back to a fixed
 * default text.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solvevex.client.xiaofeixia.xiaofeixia.R;
import com.solvevex.client.xiaofeixia.xiaofeixia.utils.general.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrShareWindow extends PopupWindow implements View.OnClickListener {

    private View qrView;
    private ImageView imgQr,imgQrclose;
    private TextView tvTitle;

    private String qr;
    private Context context;
    private String filePath;
    private Bitmap bitmap;

    public QrShareWindow(Context context, String qr,String title) {
        super(context);
        this.context = context;
        this.qr = qr;
        qrView = LayoutInflater.from(context).inflate(R.layout.pop_qr_share, null);
        imgQr = qrView.findViewById(R.id.img_qr);
        imgQrclose = qrView.findViewById(R.id.img_qrclose);
        tvTitle = qrView.findViewById(R.id.tv_qrtitle);
        imgQrclose.setOnClickListener(this);

        // The timestamp gives each window its own file, e.g. qr_<millis>.jpg inside the directory
        // returned by getFileRoot.
        filePath = getFileRoot(context) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // The handler field is already set at this point, because field initialisers run right
        // after super() and before the rest of the constructor body.
        createQR();
        if (title != null && title.length() > 0) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("扫码加入小飞侠");
        }
        setContentView(qrView);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void createQR() {
        //创建二维码，初始化并显示
        if (createQRImage(qr, DensityUtil.dip2px(150),
                DensityUtil.dip2px(150), filePath)) {
            // The message only triggers a read of filePath. The image view gets its bitmap on a
            // later pass of this thread's message loop, and it stays empty if writing failed.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Built on the current thread's Looper, so the window must be constructed on a thread that has
     * one, such as the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Decodes the image from disk rather than reusing the encoded bitmap. If the file
            // can't be read, decodeFile returns null and the image is cleared.
            imgQr.setImageBitmap(BitmapFactory.decodeFile(filePath));
            return false;
        }
    });

    @OnClick(R.id.img_qrclose)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_qrclose:
                dismiss();
                break;
        }
    }

    /**
     * 创建二维码,并保存到制定文件夹里
     *
     * @param content   二维码内容
     * @param QR_WIDTH  二维码的宽
     * @param QR_HEIGHT 二维码的高
     * @param dstPath   保存的文件路径
     * @return 是否保存成功
     */
    public static boolean createQRImage(String content, int QR_WIDTH, int QR_HEIGHT, String dstPath) {
        try {
            // Null or empty content returns false without writing dstPath, so the popup then shows
            // no code.
            if (content == null || "".equals(content)) {
                return false;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets roughly 30% of the code be damaged and still decode. A margin of 0
            // leaves no white border around the modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix m = writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // 二维码转成图片
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int hhh = 0; hhh < QR_HEIGHT; hhh++) {
                for (int www = 0; www < QR_WIDTH; www++) {
                    if (m.get(www, hhh)) {
                        pixels[hhh * QR_WIDTH + www] = 0xff000000;
                    } else {
                        pixels[hhh * QR_WIDTH + www] = 0xffffffff;
                    }
                }
            }
            Bitmap qrCode = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            // 保存到文件
            try (FileOutputStream out = new FileOutputStream(dstPath)) {
                if (qrCode != null && qrCode.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return true;
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取sd卡下的私有文件夹根目录，不可用时使用内部存储目录
     *
     * @return 根目录路径
     */
    private String getFileRoot(Context context) {
        // Prefers the app-specific external directory when storage is mounted. getExternalFilesDir
        // can still return null, which is why internal storage is the fallback.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
