package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jalvotra.moneymgr.R;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.AppGlobals;
import unnamed.BitmapSizeCalc;
import unnamed.CacheFileUtils;
import unnamed.CancellableRequest;
import unnamed.ChoiceDialog;
import unnamed.MessageLoadingDialog;
import unnamed.RequestNullException;
import unnamed.TakePhotoChoiceListener;
import unnamed.TakePhotoConfig;
import unnamed.TakePhotoUploadCallback;
import unnamed.ValidationUtils;

/**
 * 根据URL参数拍照或从相册选择图片，并上传到指定地址
 */
public class TakePhotoActivity extends Activity {

    private TakePhotoConfig request;
    private String url;
    private File photoFile;  // 照相时保存文件地址
    private MessageLoadingDialog progressDialog;  // 进度对话框
    private CancellableRequest uploadTask;

    public static void callTakePhoto(TakePhotoActivity activity) {
        activity.takePhoto();
    }

    public static void callPickPhoto(TakePhotoActivity activity) {
        activity.pickPhoto();
    }

    public static MessageLoadingDialog getProgressDialog(TakePhotoActivity activity) {
        return activity.progressDialog;
    }

    public static TakePhotoConfig getRequest(TakePhotoActivity activity) {
        return activity.request;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new MessageLoadingDialog(this, true);
        progressDialog.setMessage("正在上传图片请稍后");

        // 获取url
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("takePhotoUrl");
        } else {
            finish();
        }
        request = parseRequest(url);
        if (request == null) {
            finish();
        } else if (request.getQuality() == 1) {
            pickPhoto();
        } else if (request.getQuality() == 2) {
            takePhoto();
        } else if (request.getQuality() == 3) {
            ChoiceDialog choiceDialog = new ChoiceDialog(this, new TakePhotoChoiceListener(this, null),
                    null, getResources().getStringArray(R.array.takePhotoItems));
            choiceDialog.setCancelable(false);
            choiceDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1078) {
                // 照相
                uploadPhoto(photoFile);
                return;
            }
            if (requestCode == 1079) {
                // 相册
                try {
                    Uri uri = data.getData();
                    Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media
                                .DATA);
                        String filePath = cursor.getString(column_index);
                        if (filePath != null) {
                            uploadPhoto(new File(filePath));
                            return;
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    /**
     * 从相册选择
     */
    private void pickPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1079);
            if (!ValidationUtils.isEmpty(request.getImagePath())) {
                AppGlobals.showToast(request.getImagePath());
            }
        } catch (Exception e) {
            finish();
            AppGlobals.setStatus(R.string.err_phone_storage);
        }
    }

    /**
     * 从相机拍照
     */
    private void takePhoto() {
        try {
            photoFile = new File(CacheFileUtils.getPhotoDir(), ValidationUtils.generatePhotoName());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent, 1078);
            if (!ValidationUtils.isEmpty(request.getImagePath())) {
                AppGlobals.showToast(request.getImagePath());
            }
        } catch (Exception e) {
            finish();
            AppGlobals.setStatus(R.string.err_photo_save);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(File uploadFile) {
        if (uploadTask != null || uploadFile == null || !uploadFile.exists()
                || uploadFile.length() <= 0) {
            return;
        }

        // 对图片进行压缩, 变为给定的大小
        Bitmap bitmap = BitmapSizeCalc.decodeFile(uploadFile.getAbsolutePath());
        if (bitmap != null) {
            BitmapSizeCalc.compressToFile(bitmap, uploadFile.getAbsolutePath(), request.getMaxSize() * 1024);
            // 显示进度条
            progressDialog.show();
            // 执行上传
            try {
                uploadTask = AppGlobals.getAccountStore().uploadFile(request.getUploadUrl(),
                        request.getToken(), uploadFile, "multipart/form-data",
                        new TakePhotoUploadCallback(this, null));
            } catch (RequestNullException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析URL
     */
    private TakePhotoConfig parseRequest(String url) {
        TakePhotoConfig request = null;
        Uri uri = Uri.parse(url);
        if (!ValidationUtils.equals(uri.getHost(), "takephoto")) {
            return null;
        }
        String token = uri.getQueryParameter("token");
        String hintText = uri.getQueryParameter("tips");
        String uploadUrl = uri.getQueryParameter("uploadUrl");
        if (!ValidationUtils.isEmpty(token) && !ValidationUtils.isEmpty(uploadUrl)) {
            request = new TakePhotoConfig(this);
            request.setToken(token);
            request.setImagePath(hintText);
            request.setUploadUrl(uploadUrl);
            try {
                int maxSize = Integer.parseInt(uri.getQueryParameter("size"));
                int quality = Integer.parseInt(uri.getQueryParameter("mode"));
                request.setMaxSize(maxSize);
                request.setQuality(quality);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return request;
    }
}
