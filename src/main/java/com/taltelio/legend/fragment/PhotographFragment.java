/*
 * Lets the user add or replace one photo for a slot named by the bundle's code and position.
 * afterViews reads the slot and shows a sample picture for it, then shows the photo stored at the
 * slot's file path instead when one decodes. The save button opens a picker: the gallery path
 * copies the chosen image into the slot file, and the camera path asks for camera permission and
 * has the camera write straight to that file. onActivityResult shows the new picture and posts a
 * GoNext event on RxBus, and permission results are forwarded to permissionHelper.
 */
package com.taltelio.legend.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.OnClick;

import com.taltelio.legend.MyApplicationLike;
import com.taltelio.legend.PermissionHelper;
import com.taltelio.legend.R;
import com.taltelio.legend.base.BaseFragment;
import com.taltelio.legend.event.AppEvent;
import com.taltelio.legend.libraries.abase.RxBus;
import com.taltelio.legend.util.AppUtil;
import com.taltelio.legend.util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;

public class PhotographFragment extends BaseFragment {
    @Bind(R.id.info_image)
    ImageView mInfoImage;
    @Bind(R.id.tv_info)
    TextView mCarInfo;
    @Bind(R.id.save_image)
    Button mSaveImage;
    /**
     * Looked up in the host activity rather than in this fragment's layout, so it is null when the
     * activity has no full_screen view.
     */
    public RelativeLayout containerLayout;
    /**
     * Together with photoPosition this names the slot: it picks the sample picture and forms the
     * file name.
     */
    private int photoCode;
    private int photoPosition;
    /**
     * The item order matches the picker listener: index 0 opens the gallery, 1 the camera, and 2
     * falls to the default branch.
     */
    private String[] pickerItems = new String[]{"相册选取", "相机拍照", "取消"};
    private AlertDialog.Builder pickerDialogBuilder;
    private PermissionHelper permissionHelper;

    @Override
    protected void afterViews(Bundle savedInstanceState) {
        containerLayout = (RelativeLayout) thisActivity.findViewById(R.id.full_screen);
        // Missing keys default to code 0, position 0 and empty text.
        photoCode = mBundle.getInt("code", 0);
        photoPosition = mBundle.getInt("position", 0);
        String carInfo = mBundle.getString("text", "");
        mCarInfo.setText(carInfo);
        // The sample is set first so that a stored photo, if any, replaces it just below.
        updateInfoImage();
        // A stored photo is rotated by the angle read from the same file. A null result means
        // nothing usable is stored, and the button then offers upload instead of change.
        Bitmap userImage = BitmapUtil.rotateBitmap(BitmapUtil.decodeFile(getPhotoFilePath())
                , BitmapUtil.readPictureDegree(getPhotoFilePath()));
        if(userImage!=null) {
            mInfoImage.setImageBitmap(userImage);
            mSaveImage.setText("修改照片");
        } else {
            mSaveImage.setText("上传照片");
        }
        // Created last, yet the camera option, onDestroy and the permission callback all use it,
        // so none of them may run before afterViews.
        permissionHelper = new PermissionHelper(this);
    }

    /**
     * For example, code 2 and position 1 give 2-1.jpg in the app's external Pictures files
     * directory when the SD card is available, or in the internal files directory otherwise. The
     * path is recomputed on each call, so the camera target and the later read agree only while
     * that storage choice stays the same.
     */
    private String getPhotoFilePath() {
        String photoFilePath = "";
        if (AppUtil.isSdCardAvailable()) {
            File externalFilesDir = MyApplicationLike.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            photoFilePath = externalFilesDir.getAbsolutePath() + "/" + photoCode + "-" + photoPosition + ".jpg";
        } else {
            photoFilePath = MyApplicationLike.appContext.getFilesDir().getAbsolutePath() + "/" + photoCode + "-" + photoPosition + ".jpg";
        }
        return photoFilePath;
    }
    @OnClick ({R.id.save_image})
    void onClick (View v) {
        switch (v.getId()) {
            case R.id.save_image:
                showPickerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.image_detail;
    }

    /**
     * Code 1 has a sample only for position 0, code 2 for positions 0 and 1, and code 5 for
     * positions 0 to 4; any other pair keeps the image set by the layout.
     */
    private void updateInfoImage() {
        if(photoCode == 1) {
            if(photoPosition == 0) {
                mInfoImage.setImageResource(R.drawable.ic_licence);
            }
        } else if(photoCode == 2) {
            if(photoPosition == 0) {
                mInfoImage.setImageResource(R.drawable.ic_idcard_reverse_side);
            } else if(photoPosition == 1) {
                mInfoImage.setImageResource(R.drawable.ic_idcard_front);
            }
        } else if(photoCode == 5) {
            if(photoPosition == 0) {
                mInfoImage.setImageResource(R.drawable.ic_insurence);
            } else if (photoPosition == 1) {
                mInfoImage.setImageResource(R.drawable.ic_door_right);
            } else if (photoPosition == 2) {
                mInfoImage.setImageResource(R.drawable.ic_door_left);
            } else if (photoPosition == 3) {
                mInfoImage.setImageResource(R.drawable.ic_driver);
            } else if (photoPosition == 4) {
                mInfoImage.setImageResource(R.drawable.ic_engine);
            }
        }
    }

    private void startGalleryPick() {

        // Request code 0 ties this pick to the gallery branch of onActivityResult, where the
        // returned Uri is turned back into a file path.
        Intent getbackground = new Intent(Intent.ACTION_GET_CONTENT);
        getbackground.addCategory(Intent.CATEGORY_OPENABLE);
        getbackground.setType("image/*");
        startActivityForResult(getbackground, 0);
    }


    private void scanMediaFile(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri;
        // On API 24 and above the file is passed as a content Uri through the app's FileProvider
        // authority; older versions take a plain file Uri.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(thisActivity, "com.taltelio.legend.provider", f);
        } else {
            contentUri = Uri.fromFile(f);
        }

        mediaScanIntent.setData(contentUri);
        thisActivity.sendBroadcast(mediaScanIntent);
    }

    private void requestCameraPermissionAndCapture() {
        // Only CAMERA is requested; capture starts in onPermissionGranted, and a denial just shows
        // a toast.
        ArrayList permissions = new ArrayList<String>() {{
            add(Manifest.permission.CAMERA);
        }};
        permissionHelper.requestPermissions(permissions, false, new PermissionHelper.PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    File file = new File(getPhotoFilePath());
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From API 24 a file Uri in an intent sent to another app raises
                    // FileUriExposedException, so the camera gets a FileProvider Uri plus write
                    // permission on it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(thisActivity, "com.taltelio.legend.provider", file));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    intent.putExtra("outputFormat", "JPEG");
                    // Request code 1 routes the result to the camera branch, which reads the photo
                    // back from the same slot path the camera was told to write.
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    e.getMessage();
                    AppUtil.showMessage(getActivity(), "抱歉，打开照相机失败");
                }
            }

            @Override
            public void onPermissionDenied() {
                AppUtil.showToast("拍照功能需要授权");
            }
        });
    }

    public void showPickerDialog() {
        // The builder is made once and reused; each show() creates a fresh dialog from it without
        // rebuilding the adapter.
        if (pickerDialogBuilder == null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.image_list_item, pickerItems);
            pickerDialogBuilder = new AlertDialog.Builder(getActivity())
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    dialog.cancel();
                                    startGalleryPick();
                                    break;
                                case 1:
                                    dialog.cancel();
                                    requestCameraPermissionAndCapture();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        pickerDialogBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick or capture leaves the current picture and
        // file untouched.
        if (resultCode == Activity.RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                case 0:

                    // data must be non-null here because its Uri is read directly. The picked file
                    // is copied into the slot path only after it decodes, so a failed pick does
                    // not overwrite a stored photo.
                    String pathPhotoPick = BitmapUtil.getPathFromUri(getActivity(), data.getData());

                    bitmap = BitmapUtil.rotateBitmap(BitmapUtil.decodeFile(pathPhotoPick),
                            BitmapUtil.readPictureDegree(pathPhotoPick));
                    if (bitmap != null) {
                        mInfoImage.setImageBitmap(bitmap);
                        AppUtil.copyFile(pathPhotoPick, getPhotoFilePath());
                        mSaveImage.setText("修改照片");
                        // GoNext is posted only after a picture has been shown and stored, in
                        // either branch.
                        RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoNext));
                    } else {
                        AppUtil.showToast("获取相册照片失败，请重新选择");
                    }

                    break;

                case 1:
                    // The camera has already written to the slot path, so that file is decoded and
                    // rotated directly, and a successful capture is also sent to the media
                    // scanner.
                    bitmap = BitmapUtil.rotateBitmap(BitmapUtil.decodeFile(getPhotoFilePath()),
                            BitmapUtil.readPictureDegree(getPhotoFilePath()));
                    if (bitmap != null) {
                        mInfoImage.setImageBitmap(bitmap);
                        mSaveImage.setText("修改照片");
                        scanMediaFile(getPhotoFilePath());
                        RxBus.getInstance().post(new AppEvent(AppEvent.ActionType.GoNext));
                    } else {
                        AppUtil.showToast("拍照失败，请重新拍照");
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        permissionHelper.clearContext();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the helper can call the granted or denied listener registered
        // in requestCameraPermissionAndCapture.
        permissionHelper.handleRequestResult(requestCode, permissions, grantResults);
    }
}
