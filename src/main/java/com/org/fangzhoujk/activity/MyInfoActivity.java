/*
 * Lets the logged-in user change their avatar and nickname and save both to the server. The avatar
 * comes from the camera or an album picker, goes through the system crop screen, and is rounded
 * and kept in finabit. A nickname edited in a dialog only changes the on-screen label until save
 * is pressed. Save sends an upload request, a nickname request, or both. The nested handler clears
 * a per-request flag as each reply arrives, and shows one success dialog after the last reply, or
 * one error for the first failure.
 */
package com.org.fangzhoujk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.org.fangzhoujk.application.DeKuShuApplication;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.dialog.SetNicknameDialog;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.GetBitmapPath;
import com.org.fangzhoujk.util.GetPhotoFileName;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.RoundCorner;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.SftImageMdlVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLogininfovo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.util.HashMap;

/**
 * @Title: MyInfoActivity.java
 * @Description: 我的个人信息
 */
public class MyInfoActivity extends BaseFragmentActivity implements ImageLoadingListener {
    /**
     * Request codes for startActivityForResult; the crop step uses the literal 3, so these two
     * values must stay different from 3.
     */
    public static final int ALBUM = 2;
    public static final int PHOTOGRAPH = 4;
    private DeKuShuApplication application;
    private TextView nick;
    private ImageView photo;
    private CompressImage cpimage;
    private PopupWindow popupWindow;
    private View popView;
    private ImageView avatarImageView;
    /**
     * Rounded crop result waiting to be uploaded; null until a crop returns, and save only sends
     * an upload when it is set.
     */
    private Bitmap finabit;
    /**
     * File URI handed to the camera; kept so the camera result can be cropped from this file
     * rather than from the returned intent.
     */
    private Uri imageUri;
    private RoundCorner roundcorner;
    private GetPhotoFileName getPhotoFileName;
    /**
     * Built once in initView, so every camera capture during one activity instance writes to the
     * same file path.
     */
    private String photoNamee;

    @SuppressLint("SdCardPath")
    private String photoPath = "/sdcard/fangzhoujk";

    private SetNicknameDialog dialog;

    private SftUserMdlVo sftUserMdlVo;

    private UserLogininfovo userlogininfo;

    private String userId;

    /**
     * True while no failure has been shown for the current save press; the first failure clears
     * it, which hides any later error and the success dialog for that press.
     */
    private boolean isNo = true;

    /**
     * Each flag is set when its request is sent and cleared when its reply is handled; the success
     * dialog waits until both are false.
     */
    private boolean isNicknameRequesting = false;
    private boolean isUploadPicRequesting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithActionBar(R.layout.activity_my_info, "我的信息");

        // The right bar button acts as the save action handled in onClick.
        bar.setRightBar("保存");
        application = (DeKuShuApplication) getApplication();
        sftUserMdlVo = application.getUserlogininfo();
        userlogininfo = sftUserMdlVo.getUserlogininfo();
        userId = userlogininfo.getUserId();
        initView();

        // The avatar loads asynchronously with this activity as listener; only onLoadingComplete
        // acts on the result.
        if (userlogininfo.getHeadPath() != null) {
            ImageLoader.getInstance().loadImage(userlogininfo.getHeadPath(), this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void initView() {
        photo = (ImageView) findViewById(R.id.user_photo_iv);
        nick = (TextView) findViewById(R.id.nick_tv);
        if (!TextUtils.isEmpty(userlogininfo.getNickname())) {
            nick.setText(userlogininfo.getNickname());
        }

        roundcorner = new RoundCorner(cpimage, photo);

        getPhotoFileName = new GetPhotoFileName();

        photoNamee = photoPath + GetPhotoFileName.getPhotoFileName() + ".jpg";

        popView = View.inflate(this, R.layout.view_popmenu, null);
        // A background drawable plus outside-touchable and focusable lets a tap outside the menu,
        // or the back key, dismiss the popup.
        popupWindow = new MasterPopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Every dismissal, by a menu item or from outside, restores full window opacity.
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.update();

        //为控件添加监听事件
        ClickUtil.setClickListener(this, photo, nick, bar.getRightBar(), popView.findViewById(R.id.tv_pic_1), popView.findViewById(R.id.tv_pic_2),
                popView.findViewById(R.id.tv_pic_3));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_photo_iv:
                // Dims the window to 70% opacity while the picture menu is shown;
                // poponDismissListener undoes it.
                backgroundAlpha(0.7f);
                popupWindow.showAtLocation((View) findViewById(R.id.myinfo_layout_ll), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.nick_tv:
                // A new dialog is built on each tap; the server is not contacted here, only the
                // label changes, and only after checkIfNickname passes.
                dialog = new SetNicknameDialog(this);
                dialog.setView(new EditText(this));
                dialog.show();
                // The watcher limits typing while the dialog is open; the 12-unit rule is checked
                // separately when the user confirms.
                dialog.nickname.addTextChangedListener(new MaxLengthWatcher(20, dialog.nickname));
                dialog.sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkIfNickname(dialog.nickname.getText().toString())) {
                            showError("输入昵称要小于6汉字或12字母");
                        } else {
                            nick.setText(dialog.nickname.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.right_bar:
                // Resets the failure flag so each save press can report its own result.
                isNo = true;
                // With both a cropped image and a non-empty label, two requests run in parallel.
                // An image alone sends only the upload. A non-empty label alone sends the
                // nickname, even if unchanged. With neither, nothing is sent and no dialog
                // appears.
                if (finabit != null && !nick.getText().toString().isEmpty()) {
                    modifyNicknameRequest();
                    UploadPicRequest(ConvertIconToString.convertIconToString(finabit));
                    break;
                }
                if (finabit != null) {
                    UploadPicRequest(ConvertIconToString.convertIconToString(finabit));
                    break;
                }
                if (!nick.getText().toString().isEmpty()) {
                    modifyNicknameRequest();
                }
                break;
            case R.id.tv_pic_1:
                // EXTRA_OUTPUT makes the camera write the full image to photoNamee; mkdir creates
                // only the last directory level.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File file = new File(photoPath);
                if (!file.exists()) {
                    file.mkdir();
                }
                File photo = new File(photoNamee);
                imageUri = Uri.fromFile(photo);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, PHOTOGRAPH);
                popupWindow.dismiss();
                break;
            case R.id.tv_pic_2:
                // Opens any image picker; the chosen item comes back as data.getData() under
                // ALBUM.
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, ALBUM);
                popupWindow.dismiss();
                break;
            case R.id.tv_pic_3:
                popupWindow.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * @方法名：modifyNicknameRequest
     * @描述：修改昵称的网络访问
     */

    private void modifyNicknameRequest() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", userId);
        map.put("nickName", nick.getText().toString());
        isNicknameRequesting = true;
        new RequestCommant().requestNickname(new requestHandler(this), this, map);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque).
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving any earlier finabit in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTOGRAPH) {
                crop(imageUri);
            } else if (requestCode == ALBUM) {
                Uri orginalUri = data.getData();
                crop(orginalUri);
            } else if (requestCode == 3) {
                // The crop intent asks for return-data, so the cropped bitmap arrives in the
                // "data" extra; its rounded form is what save uploads.
                Bitmap bitmap = data.getParcelableExtra("data");
                finabit = roundcorner.toRoundCorner(bitmap, photo);
            }
        }
    }

    public void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 19 and later the URI is resolved to a file path through GetBitmapPath and wrapped
        // again as a file URI; older versions pass the URI through unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            String url = GetBitmapPath.getPath(getApplicationContext(), uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // 裁剪框的比例，1：1
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);// 人脸识别
        // return-data delivers the small 100x100 bitmap inside the result intent, read back in
        // onActivityResult under request code 3.
        intent.putExtra("return-data", true);
        // 开始
        startActivityForResult(intent, 3);
    }

    private void UploadPicRequest(String imagepath) {


        HashMap<String, String> map = new HashMap<String, String>();
        // A null image string shows error_027 and sends nothing, so isUploadPicRequesting stays
        // false.
        if(imagepath==null){
            showError(R.string.error_027);
        }else {
            map.put("memberId", mApplication.getUserlogininfo().getUserlogininfo().getUserId());
            map.put("memberName", mApplication.getUserlogininfo().getUserlogininfo().getUserName());
            map.put("type", "5");
            map.put("image", imagepath);
            // Set before dispatch so a nickname reply that arrives first does not show the success
            // dialog early.
            isUploadPicRequesting = true;
            new RequestCommant().requestUpload(new requestHandler(this), this, map);
        }

    }


    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    /* 正常显示
     * @see com.nostra13.universalimageloader.core.listener.ImageLoadingListener#onLoadingComplete(java.lang.String, android.view.View, android.graphics.Bitmap)
	 */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Builds a fresh RoundCorner and shows the rounded copy of the loaded avatar.
        if (loadedImage != null) {
            roundcorner = new RoundCorner(cpimage, photo);
            Bitmap bitmap = roundcorner.toRoundCorner(loadedImage, photo);
            photo.setImageBitmap(bitmap);
        }
    }

    /**
     * @ClassName: requestHandler
     * @Description: 请求返回消息处理
     */
    @SuppressLint("HandlerLeak")
    private class requestHandler extends BaseHandler {

        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Returns early when the activity is gone or finishing, so no dialog is raised on a
            // closed window.
            MyInfoActivity activity = (MyInfoActivity) mActivity.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Upload reply: the flag is cleared before the success check below so that check sees
            // this request as finished.
            if (msg.what == Constants.UPLOAD_PIC) {
                isUploadPicRequesting = false;
                // 已经连接上网络，
                if (command.isSuccess) {
                    if (null != command.resData) {
                        ImageSaveBodyVo imagesavebody = (ImageSaveBodyVo) command.resData;
                        SftImageMdlVo imagesavevo = imagesavebody.getBody();
                        if (imagesavevo != null) {
                            // The stored head path changes only when the response body holds an
                            // image record.
                            userlogininfo.setHeadPath(imagesavevo.getImgpath());
                        }
                        // Shows only once the other request is no longer pending and no failure
                        // was shown for this save press.
                        if (!isNicknameRequesting && !isUploadPicRequesting && isNo) {
                            // Pressing the dialog's previous button closes both the dialog and
                            // this screen; its other buttons do nothing.
                            ShowErrorDialogUtil.showSuccesDialog(MyInfoActivity.this, "保存成功", new DksDialog.DeKuShuDialogListener() {
                                @Override
                                public void OnMiddleButtonClicked(DksDialog dialog) {

                                }

                                @Override
                                public void OnPreviousButtonClicked(DksDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void OnNextButtonClicked(DksDialog dialog) {

                                }
                            });
                        }
                    }
                } else {
                    // On failure resData is taken as the message text; only the first failure of a
                    // save press is shown.
                    if (isNo) {
                        showError((String) command.resData);
                        isNo = false;
                    }

                }

            }

            if (msg.what == Constants.NICK_NAME) {
                isNicknameRequesting = false;
                // 已经连接上网络，
                if (command.isSuccess) {
                    if (null != command.resData) {
                        // Stores the label's current text, not a value echoed by the server.
                        userlogininfo.setNickname(nick.getText().toString());

                        // Whichever reply comes last raises the dialog. For example, with both
                        // requests sent and the upload answering first, the nickname flag is still
                        // true, so nothing shows. When the nickname reply then succeeds, both
                        // flags are false and isNo is true, so the dialog appears.
                        if (!isNicknameRequesting && !isUploadPicRequesting && isNo) {
                            ShowErrorDialogUtil.showSuccesDialog(MyInfoActivity.this, "保存成功", new DksDialog.DeKuShuDialogListener() {
                                @Override
                                public void OnMiddleButtonClicked(DksDialog dialog) {

                                }

                                @Override
                                public void OnPreviousButtonClicked(DksDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void OnNextButtonClicked(DksDialog dialog) {

                                }
                            });
                        }
                    }
                } else {
                    if (isNo) {
                        showError((String) command.resData);
                        isNo = false;
                    }

                }
            }

        }
    }

    /**
     * 弹出的PopupWindow消失操作
     *
     * @类名： poponDismissListener
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        //实现这个方法，就代表监听了PopupWindow消失的监听
        @Override
        public void onDismiss() {
            // Restores full opacity after backgroundAlpha(0.7f) dimmed the window for the menu.
            backgroundAlpha(1f);
        }
    }

    /**
     * 校验昵称长度：汉字计2，其他字符计1，总长度须在1到12之间
     */
    private boolean checkIfNickname(String nickString) {
        // Characters in U+4E00..U+9FFF count 2 and all others count 1. "ab" gives 2 and passes.
        // Six such ideographs give 12 and pass, seven give 14 and fail. Thirteen Latin letters
        // give 13 and fail, and an empty string gives 0 and fails.
        int len = 0;
        char[] cArray = nickString.toCharArray();

        for (int i = 0; i < cArray.length; i++) {
            if (0x4E00 <= cArray[i] && cArray[i] <= 0x9FFF) {
                len += 2;
            } else {
                len += 1;
            }
        }
        if (len <= 0 || len > 12) {
            return false;
        }
        return true;

    }
}
