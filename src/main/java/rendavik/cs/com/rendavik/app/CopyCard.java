/*
 * Captures the host activity's window as a PNG and writes it to CSGAME/ScreenImage under external
 * storage, named by the current time to the second. It then inserts the image into the gallery and
 * sends a media-scan broadcast. JavaScript triggers this through add. On Android 6.0 and above,
 * add first checks WRITE_EXTERNAL_STORAGE. If the check fails, it either shows a rationale dialog
 * or requests the permission directly. onRequestPermissionsResult saves the image when request
 * code REQUEST_WRITE comes back granted. Windows, dialogs, toasts and permission requests all go
 * through mContext, the activity passed to the constructor, not through this instance.
 */
package rendavik.cs.com.rendavik.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import rendavik.cs.com.rendavik.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CopyCard extends Activity {
	/**
	 * This is the activity whose decor view is captured and which owns every toast, dialog and
	 * permission request made here.
	 */
	private Activity mContext;

	// 剪切板
	private ClipData myClip;
	private ClipboardManager myClipboard;
	ClipboardManager cmb;
	private String fileName;

	public CopyCard(Activity context) {
		this.mContext = context;
	}

	/**
	 * 适配新版本
	 *  6.0动态添加权限
	 */
	final int REQUEST_WRITE = 1;

	// 截取当前窗口并保存到SD卡及图库
	private void GetandSaveCurrentImage() {
		Display mDisplay = mContext.getWindowManager().getDefaultDisplay();

		Bitmap mbBitmap = Bitmap.createBitmap(mDisplay.getWidth(),
				mDisplay.getHeight(), Bitmap.Config.ARGB_8888);

		View cv = mContext.getWindow().getDecorView();
		// The drawing cache must be enabled before getDrawingCache returns the decor view's
		// rendered pixels.
		cv.setDrawingCacheEnabled(true);
		mbBitmap=cv.getDrawingCache();

		try {
			String StoragePath = getSDCardPath() + "/CSGAME/ScreenImage";
			File path = new File(StoragePath);
			// The name is 14 digits, year down to second. Two captures in the same second
			// therefore get the same name, and the second one overwrites the first, because
			// FileOutputStream truncates the existing file.
			fileName=getFileName()+".png";
			File filepath = new File(StoragePath + "/" + fileName);
			if (!path.exists()) {
				// mkdirs creates CSGAME and ScreenImage together if neither exists yet.
				path.mkdirs();
			}
			if (!filepath.exists()) {
				filepath.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(filepath);
			if (null != fos) {
				// PNG is lossless, so the quality value of 90 is ignored by compress.
				mbBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				//保存成功后添加提示，给用户
				Toast.makeText(mContext, "截屏文件已保存至SDCard/CSGAME/ScreenImage/下", Toast.LENGTH_LONG).show();
				try {
					// 将获取的图片保存至图库中
					MediaStore.Images.Media.insertImage(mContext.getContentResolver(), filepath.getAbsolutePath(), fileName, null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// The scan request names the whole external storage root, not just the new file.
				mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ Environment.getExternalStorageDirectory().getPath())));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "截屏保存失败", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 获取当前时间，精确到秒
	 */
	public static String getCurrentTime() {
		// The pattern uses the device's default time zone, and it has no separators, so the names
		// sort in time order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 根据时间戳，生成文件名
	 */
	public static String getFileName() {
		return getCurrentTime();
	}


	// 获取SD卡的路径
	private String getSDCardPath() {
		File sdcardDir = null;
		// The directory is read only when the state is MEDIA_MOUNTED. Otherwise sdcardDir stays
		// null and the toString call below throws.
		boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir.toString();
	}


	/**
	 * This variant forces a cache build, then writes screenshot.png at the storage root at quality
	 * 100, replacing any earlier file. Any exception is swallowed without a message.
	 */
	private void screenshot() {
		final View cv = mContext.getWindow().getDecorView();
		cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
		final Bitmap bitmap = cv.getDrawingCache();

		if (bitmap != null) {
			try {
				// 图片文件路径
				String path = Environment.getExternalStorageDirectory().getPath();
				File file = new File(path + File.separator + "screenshot.png");
				FileOutputStream os = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
				os.close();
				//保存成功后添加提示，给用户
				Toast.makeText(mContext, "截屏文件已保存至SDCard/AndyDemo/ScreenImage/下", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
			}
		}

	}


	/**
	 * 权限提示
	 */
	private void showAlert() {
		// This is the rationale dialog. Confirming requests the permission with REQUEST_WRITE, and
		// cancelling does nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("权限说明").setMessage("我们需要这个权限给你提供存储服务")
				.setIcon(R.drawable.icon)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//需要请求自己申明过的权限，ActivityCompat在v4包下
						ActivityCompat
								.requestPermissions(
										mContext,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										REQUEST_WRITE);

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).create().show();

	}

	/**
	 * 发送授权结果回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case REQUEST_WRITE:
				// An empty grantResults means the request was interrupted, and that is treated as
				// not granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					GetandSaveCurrentImage();
				}
				break;

			default:
				break;
		}
	}

	@JavascriptInterface
	public void add(String text) {
		// Below API 23, storage permission is granted at install time, so the image is saved
		// straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int ret = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (ret != PackageManager.PERMISSION_GRANTED) {
				//判断是否需要向用户解释为什么需要申请该权限
				if (ActivityCompat
						.shouldShowRequestPermissionRationale(
								mContext,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Log.i("readTosdCard", "我们需要这个权限给你提供存储服务");
					showAlert();
				} else {
					//申请权限
					ActivityCompat
							.requestPermissions(
									mContext,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
									REQUEST_WRITE);

				}
			} else {
				GetandSaveCurrentImage();
			}
		} else {
			GetandSaveCurrentImage();
		}

	}
}
