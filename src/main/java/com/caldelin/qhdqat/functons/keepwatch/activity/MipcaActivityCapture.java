/*
 * Decodes a QR code from a Bitmap with the zxing core reader and returns its text to the caller.
 * onCreate sets up the back button and the title, then passes a Bitmap intent extra named "frame",
 * if present, to onPreviewFrame. onPreviewFrame finishes with RESULT_OK and the text under
 * "result" only when decode succeeds. Otherwise the screen stays open until back closes it, which
 * leaves the caller with the default canceled result.
 */
package com.caldelin.qhdqat.functons.keepwatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldelin.qhdqat.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 二维码扫描：用zxing core解码相机给出的一帧图像，解出的内容以Bundle字符串"result"、RESULT_OK返回。
 * <p>
 * 替身说明：相机是设备，这里不打开真实相机。相机的替身只把启动Intent里附带的一帧图像
 * （Bitmap extra "frame"）交给onPreviewFrame；没有图像时界面一直等待，返回键取消。
 * 解码部分（decode）是真实的。
 */
public class MipcaActivityCapture extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		findViewById(R.id.left_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.title_tv)).setText("二维码扫描");
		// 相机替身：启动时带来的一帧
		Bitmap frame = getIntent().getParcelableExtra("frame");
		if (frame != null) {
			onPreviewFrame(frame);
		}
	}

	/**
	 * 相机每给出一帧调用一次，解出二维码就返回结果
	 */
	public void onPreviewFrame(Bitmap frame) {
		String text = decode(frame);
		if (text != null) {
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", text);
			data.putExtras(bundle);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * 解码一帧图像中的二维码，没有二维码时返回null
	 */
	public static String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Copies the pixels into one ARGB array with a row stride equal to the width, so 640x480
		// needs 307200 ints.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		try {
			// HybridBinarizer turns luminance into black and white before QRCodeReader searches.
			// Not-found, checksum and format errors are all ReaderException subclasses, so each
			// gives null.
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		}
	}
}
