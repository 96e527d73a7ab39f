/*
 * Collects photos for an order's checkup report, uploads each one as soon as it is picked, and
 * then submits the uploaded paths with a written description. Photos come from the camera or the
 * gallery through a bottom popup menu. Each picked bitmap is added to the grid and sent to the
 * upload request at once. On success the handler stores the server's saved path in mListUrl.
 * Commit validates and sends those paths as one comma-joined string. The handler's two message
 * codes, UPLOAD_PIC and SAVEPHYSICREPORTSS, route the replies to those two requests.
 */
package com.org.fangzhoujk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.galnelin.fangzhoujk.R;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.controlller.BaseHandler;
import com.org.fangzhoujk.controlller.RequestCommant;
import com.org.fangzhoujk.dialog.DksDialog;
import com.org.fangzhoujk.text.UploadPhotoAdapter;
import com.org.fangzhoujk.util.CheckUtil;
import com.org.fangzhoujk.util.ClickUtil;
import com.org.fangzhoujk.util.CompressImage;
import com.org.fangzhoujk.util.ConvertIconToString;
import com.org.fangzhoujk.util.MaxLengthWatcher;
import com.org.fangzhoujk.util.ReduceImageMemory;
import com.org.fangzhoujk.util.ShowErrorDialogUtil;
import com.org.fangzhoujk.vo.BaseVo;
import com.org.fangzhoujk.vo.ImageSaveBodyVo;
import com.org.fangzhoujk.vo.SftImageMdlVo;
import com.org.fangzhoujk.widget_master.MasterPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadNotifyActivitys extends BaseFragmentActivity {


    private View popView;
    Context context;
    /**
     * Server-side paths of successfully uploaded photos, filled only by the handler's UPLOAD_PIC
     * branch and read at commit.
     */
    private List<String> mListUrl;
    private PopupWindow popupWindow;
    GridView gridView;
    UploadPhotoAdapter adapter;
    /**
     * Bitmaps shown in the grid; the placeholder bmp is kept as the last entry, so the last grid
     * cell acts as the add button.
     */
    ArrayList<Bitmap> aList;
    private Button commit;
    private EditText auto;
    private String orderId;
    private File mPicFile;
    private String mBaseDir;
    /**
     * Target file for the current camera shot, set when the camera intent is built and read back
     * when its result arrives.
     */
    private String mPicDir ;
    /**
     * When true, leaving this screen clears the task and restarts MainActivity instead of just
     * closing.
     */
    private boolean isPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPay = getIntent().getBooleanExtra("isPay", false);
        setContentViewWithActionBar(R.layout.upload_notifys,"上传体检报告");

        initDatas();
        initView();

    }

    private void initDatas() {
        // Mirrors onBackPressed: the action-bar back button clears the whole task and restarts at
        // MainActivity when isPay is set.
        bar.getLeftBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拦截回退事件,直接回到首页
                if (isPay) {
                    Intent intent = new Intent(UploadNotifyActivitys.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

            }
        });
        mListUrl = new ArrayList<String>();
        //pic  SDCard Path
        mBaseDir = Environment.getExternalStorageDirectory()+"/pic";
        mPicFile = new File(mBaseDir);
        if(!mPicFile.exists()){
            mPicFile.mkdirs();
        }
    }
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.upload:
                    // Dims the window to 0.7 alpha while the popup shows; the dismiss listener
                    // restores it to 1.
                    backgroundAlpha(0.7f);
                    popupWindow.showAtLocation((View) findViewById(R.id.upload_notify), Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.commit:
                    RequestSavePhysicReport();
                    break;
                case R.id.tv_pic_1:
                    //调用系統相機
                    Intent camera = new Intent();
                    camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.addCategory(Intent.CATEGORY_DEFAULT);
                    camera.putExtra("orientation", 0);
                    // File name is the current time as hour, minute, second, so a shot at 14:05:09
                    // is saved as pic/140509.jpg.
                    mPicDir = mBaseDir+"/"
                            + DateFormat.format("kkmmss",
                            new Date()).toString()
                            + ".jpg";
                    File file = new File(mPicDir);
                    Uri uri = Uri.fromFile(file);
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 照片全路径
                    // Request code 4 marks a camera result in onActivityResult; the camera writes
                    // the full image to the EXTRA_OUTPUT file rather than returning it in the
                    // intent.
                    startActivityForResult(camera, 4);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_pic_2:
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.setType("image/*");
                    // Request code 2 marks a gallery pick, whose content URI arrives in the result
                    // intent.
                    startActivityForResult(getAlbum, 2);
                    popupWindow.dismiss();
                    break;
                case R.id.tv_pic_3:
                    popupWindow.dismiss();
                    break;
            }
        }
    };
    private void initView() {
        orderId = getIntent().getStringExtra("orderId");
        upload = (ImageView) findViewById(R.id.upload);
        auto = (EditText) findViewById(R.id.auto);
        // Attaches MaxLengthWatcher with a limit of 600 to the description field.
        auto.addTextChangedListener(new MaxLengthWatcher(600, auto));
        commit = (Button) findViewById(R.id.commit);
        gridView = (GridView) findViewById(R.id.grid);
        // The placeholder image is kept in bmp so onActivityResult can remove and re-append this
        // same instance.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.upload_pic);
        aList = new ArrayList<Bitmap>();
        aList.add(bmp);
        adapter = new UploadPhotoAdapter(this, aList);
        gridView.setAdapter(adapter);
        /**
         * pop menu 初始化
         *
         */
        context = this;
        popView = View.inflate(this, R.layout.view_popmenu, null);
        popupWindow = new MasterPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable plus outside-touchable and focusable settings let touches outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.update();
        // The right action bar, the upload image, commit and the three popup entries all share one
        // listener, which switches on view id.
        ClickUtil.setClickListener(listener,bar.getRightBar(),upload ,commit, popView.findViewById(R.id.tv_pic_1), popView.findViewById(R.id.tv_pic_2), popView.findViewById(R.id.tv_pic_3));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell is always the placeholder, so tapping it opens the picker popup;
                // any other cell previews that photo.
                if (position == aList.size() - 1) {
                    backgroundAlpha(0.7f);
                    popupWindow.showAtLocation((View) findViewById(R.id.upload_notify), Gravity.BOTTOM, 0, 0);

                } else {
                    ImageView iView = (ImageView) view.findViewById(R.id.iv);
                    // The cell's ImageView tag holds an int array whose first two entries are used
                    // as the preview's width and height.
                    int[] parm = (int[]) iView.getTag();
                    Bitmap bmp = aList.get(position);
                    //调用dialog显示全屏的图片
                    final Dialog dialog = new Dialog(context);
                    View contentview = View.inflate(context, R.layout.diaglog, null);
                    ImageView iv = (ImageView) contentview.findViewById(R.id.iv_dialog);
                    Button bt = (Button) contentview.findViewById(R.id.btn);
                    Bitmap bmBitmap = Bitmap.createScaledBitmap(bmp, parm[0], parm[1], true);
                    bitmap = new CompressImage(bmBitmap);
                    bmBitmap = bitmap.compressImage(bmBitmap);
                    iv.setImageBitmap(bmBitmap);
                    dialog.setContentView(contentview);
                    bt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    //调整长度和宽度
                    Window diaWindow = dialog.getWindow();
                    WindowManager.LayoutParams lp = diaWindow.getAttributes();
                    lp.width = getResources().getDisplayMetrics().widthPixels;
                    // The dialog spans the full screen width and the screen height less 100
                    // pixels.
                    lp.height = getResources().getDisplayMetrics().heightPixels - 100;
                    diaWindow.setAttributes(lp);
                    dialog.show();

                }
            }
        });
    }

    private CompressImage bitmap;
    private Bitmap bmp;
    private ImageView upload;


    /**
     * @Description:保存体检报告
     */
    public void RequestSavePhysicReport() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("orderId", orderId);
        StringBuilder sb = new StringBuilder();
        // Checks run in order: fewer than 20 uploaded paths (so 20 or more is rejected), then a
        // description passing CheckUtil.isNotNull, then at least one uploaded path.
        if (mListUrl.size() < 20) {
            if (CheckUtil.isNotNull(auto.getText().toString())) {
                if (!mListUrl.isEmpty()) {
                    for (String uri : mListUrl) {
                        sb.append(uri);
                        sb.append(",");
                    }
                    // The loop leaves a trailing comma, so ["a","b"] builds "a,b," and becomes
                    // "a,b"; the isEmpty check above ensures there is a character to delete.
                    sb.deleteCharAt(sb.length() - 1);
                    param.put("image", sb.toString());
                    Log.i("test", sb.toString() + "");
                    param.put("descripte", auto.getText().toString());
                    // The reply comes back to requestHandler tagged SAVEPHYSICREPORTSS.
                    new RequestCommant().request(new requestHandler(this),context, param, "saveOrderPhysical.action",
                            Constants.SAVEPHYSICREPORTSS);

                } else {
                    showError("上传图片不能为空");
                }
            } else {
                showError("病情描述不能为空");
            }
        } else {
            showError("上传图片不能大于20张");

        }
    }

    /**
     * Changes the alpha of this activity's whole window, not just one view, to dim it behind the
     * popup.
     */
    private void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays null when the result was cancelled, the request code is neither 2 nor 4, or
        // reading the image fails, in which case nothing is added or uploaded.
        Bitmap addbmp=null;
        if (requestCode == 4) {// 用来控件拍照
            if (resultCode != RESULT_OK)
                return;
            try {
                // Reads the photo back from the file the camera was told to write, passing 400000
                // to ReduceImageMemory.
                addbmp = ReduceImageMemory
                        .readBitmapFromPath(mPicDir, 400000, this);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode == 2 ) {
            if(resultCode != RESULT_OK){
                return;
            }
            Uri uri = data.getData();
            try {
                addbmp = ReduceImageMemory.readBitmapFromUri(uri, 400000, this);
                System.out.println("addbmp::::"+addbmp);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Appending the new bitmap, then removing and re-appending the placeholder, keeps the
        // placeholder last: [P] becomes [A, P], then [A, B, P].
        if (addbmp != null) {
            aList.add(addbmp);
            aList.remove(bmp);
            aList.add(bmp);
            adapter.setDate(aList);
            // Upload starts immediately, so a photo shows in the grid before its path reaches
            // mListUrl, and it is never added if the upload fails.
            UploadPicRequest(addbmp);
            adapter.notifyDataSetChanged();
        }
    }

    private void UploadPicRequest(final Bitmap lBitmap) {
        // The bitmap is encoded to a string by ConvertIconToString and sent as the image parameter
        // with the order id.
        String imagepath = ConvertIconToString.convertIconToString(lBitmap);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("orderId", orderId);
        map.put("image", imagepath);
        new RequestCommant().requestUpload(new requestHandler(this), this,map);

    }
    @Override
    public void onBackPressed() {
        //拦截回退事件,直接回到首页
        if (isPay) {
            // With isPay set, MainActivity is started as a new task that clears the existing
            // stack, and super then finishes this activity.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Restores full window opacity whenever the popup closes, whether from a menu choice or an
     * outside touch.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    @SuppressWarnings("static-access")
    private class requestHandler extends BaseHandler {

        public requestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mActivity.get() can return null; replies arriving after the activity is gone or
            // finishing are ignored.
            UploadNotifyActivitys activity = (UploadNotifyActivitys) mActivity.get();
            if (activity != null && !activity.isFinishing()) {
                if (msg.what == Constants.UPLOAD_PIC) {
                    if (command.isSuccess) {
                        if (command.resData != null) {
                            ImageSaveBodyVo imagesavebody = (ImageSaveBodyVo) command.resData;
                            SftImageMdlVo imagesavevo = imagesavebody.getBody();
                            if (imagesavevo != null) {
                                // Only a success with a non-null body records the saved path;
                                // otherwise commit will not include this photo.
                                mListUrl.add(imagesavevo.getImgsavePath());
                                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // On failure resData is cast to String and shown as the error message.
                        showError((String) command.resData);
                    }
                } else if (msg.what == Constants.SAVEPHYSICREPORTSS) {
                    if (command.isSuccess) {
                        @SuppressWarnings("unused")
                        BaseVo resData = (BaseVo) command.resData;
                        // The confirmation dialog's previous button leaves for MainActivity and
                        // closes this screen; the other two buttons do nothing.
                        ShowErrorDialogUtil.showErrorDialog(activity, "提交成功,请等待专家反馈.", new DksDialog.DeKuShuDialogListener() {

                            @Override
                            public void OnPreviousButtonClicked(DksDialog dialog) {
                                // Unlike the isPay exit, this starts MainActivity without clearing
                                // the task.
                                Intent intent = new Intent(UploadNotifyActivitys.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void OnNextButtonClicked(DksDialog dialog) {

                            }

                            @Override
                            public void OnMiddleButtonClicked(DksDialog dialog) {

                            }
                        });
                    } else {
                        showError((String) command.resData);
                    }
                }
            }
        }
    }

}
