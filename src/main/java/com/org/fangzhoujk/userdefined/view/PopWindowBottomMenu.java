/*
 * Shows a popup menu with up to three text options, each passing its click to an optional
 * listener. getInstance returns one static window and rebuilds it when asked with a different
 * context. The constructor inflates the layout, wires the three TextViews to onClick, and sizes
 * the window to the screen width with wrapped height, focusable and closed by outside touches. The
 * with... and setMenu... methods return this for chaining, and their settings stay on the shared
 * instance until it is rebuilt. showPopWindow toggles: calling it while the window is showing
 * dismisses it.
 */
package com.org.fangzhoujk.userdefined.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnelin.fangzhoujk.R;

/**
 * PopWindowBottomMenu单例弹窗；
 *
 */
public class PopWindowBottomMenu extends PopupWindow implements View.OnClickListener {

    /**
     * Shared across callers. It keeps the views and listeners from the context it was last built
     * with.
     */
    private static PopWindowBottomMenu instance;

    private TextView tvMenuTop;
    private TextView tvMenuCenter;
    private TextView tvMenuBottom;

    private PopWindowBottomMenu.OnTopClickListener mTopClickListener;
    private PopWindowBottomMenu.OnCeneterClickListener mCenterClickListener;
    private PopWindowBottomMenu.OnBottomClickListener mBottomClickListener;

    private View contentView;
    private LinearLayout rlPopWindowLayout;
    private Context mContext;

    private final String defTextColor = "#FFFFFFFF";
    private final String defDialogColor = "#FFE74C3C";

    public PopWindowBottomMenu(Context context) {
        super();
        mContext = context;
        initView(context);
    }

    /**
     * The layout is inflated with a null parent, so its root layout params are not applied; the
     * size comes from setWidth and setHeight instead.
     */
    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.popwindow_select_photo, null);
        initLayout();
        //获取屏幕的高宽
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int h = wManager.getDefaultDisplay().getHeight();
        int w = wManager.getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(w);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the window or the back key close it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
    }

    /**
     * context must be an Activity, as it is cast without a check. A new window is built when none
     * exists or when it was built with a different context.
     */
    public static PopWindowBottomMenu getInstance(Context context) {
        int ori = context.getResources().getConfiguration().orientation; //获取屏幕方向
        // The outer test also fires for a finishing activity, but the inner test only builds a new
        // window when none exists or the context differs.
        if (instance == null || instance.mContext != context || ((Activity) context).isFinishing()) {
            synchronized (PopWindowBottomMenu.class) {
                if (instance == null || instance.mContext != context)
                    instance = new PopWindowBottomMenu(context);
            }
        }
        return instance;
    }

    private void initLayout() {
        // These ids must exist in popwindow_select_photo; all three options report their clicks to
        // this class.
        rlPopWindowLayout = (LinearLayout) contentView.findViewById(R.id.rl_pop_window);
        tvMenuTop = (TextView) contentView.findViewById(R.id.tv_pop_menu_top);
        tvMenuTop.setOnClickListener(this);
        tvMenuCenter = (TextView) contentView.findViewById(R.id.tv_pop_menu_center);
        tvMenuCenter.setOnClickListener(this);
        tvMenuBottom = (TextView) contentView.findViewById(R.id.tv_pop_menu_bottom);
        tvMenuBottom.setOnClickListener(this);
    }

    /**
     * 设置popwindow的宽、高
     *
     * @param width
     * @param height
     * @return
     */
    public PopWindowBottomMenu withPopWindowParams(int width, int height) {
        // The sizes are in pixels, or LayoutParams constants such as WRAP_CONTENT.
        this.setWidth(width);
        this.setHeight(height);
        return this;
    }

    public PopWindowBottomMenu withPopWindowParams(ViewGroup.LayoutParams params) {
        this.setWidth(params.width);
        this.setHeight(params.height);
        return this;
    }

    public PopWindowBottomMenu withPopWindowBackGround(int resid) {
        rlPopWindowLayout.setBackgroundResource(resid);
        return this;
    }

    public PopWindowBottomMenu withPopWindowBackGround(Drawable drawable) {
        rlPopWindowLayout.setBackgroundDrawable(drawable);
        return this;
    }

    /**
     * 设置选项1
     *
     * @param isShow
     * @param textStr
     * @return
     */
    public PopWindowBottomMenu setMenuTop(Boolean isShow, String textStr) {
        // A hidden option keeps its old text. isShow is auto-unboxed, so passing null throws
        // NullPointerException.
        if (isShow) {
            tvMenuTop.setVisibility(View.VISIBLE);
            tvMenuTop.setText(textStr);
        } else {
            tvMenuTop.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置选项2
     *
     * @param isShow
     * @param textStr
     * @return
     */
    public PopWindowBottomMenu setMenuCenter(Boolean isShow, String textStr) {
        if (isShow) {
            tvMenuCenter.setVisibility(View.VISIBLE);
            tvMenuCenter.setText(textStr);
        } else {
            tvMenuCenter.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置选项3
     *
     * @param isShow
     * @param textStr
     * @return
     */
    public PopWindowBottomMenu setMenuBottom(Boolean isShow, String textStr) {
        if (isShow) {
            tvMenuBottom.setVisibility(View.VISIBLE);
            tvMenuBottom.setText(textStr);
        } else {
            tvMenuBottom.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 窗口定位、消失
     *
     * @param parentView
     */
    public void showPopWindow(View parentView) {
        //计算pop窗口的X,Y偏移
        int Y = 18;
        // This right-aligns the popup near the anchor. Example: a window 1080 px wide and an
        // anchor layout width of 100 give X = -1080 + 100 + 50 = -930. The anchor must have layout
        // params with a fixed pixel width.
        int X = -getWidth() + parentView.getLayoutParams().width + 50;
        showPopWindow(parentView, X, Y);
    }

    public void showPopWindow(View parentView, int x, int y) {
        // A second call while the window is showing closes it instead of moving it.
        if (!isShowing()) {
            showAsDropDown(parentView, x, y);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // A click with no listener set is ignored.
        switch (v.getId()) {
            case R.id.tv_pop_menu_top:
                if (mTopClickListener != null)
                    mTopClickListener.onTopClick();
                break;
            case R.id.tv_pop_menu_center:
                if (mCenterClickListener != null)
                    mCenterClickListener.onCenterClick();
                break;
            case R.id.tv_pop_menu_bottom:
                if (mBottomClickListener != null)
                    mBottomClickListener.onBottomClick();
                break;
        }
    }

    /**
     * 接口
     */
    public interface OnTopClickListener {
        public void onTopClick();
    }

    public void setOnTopClickListener(OnTopClickListener onTopClickListener) {
        this.mTopClickListener = onTopClickListener;
    }

    public interface OnCeneterClickListener {
        public void onCenterClick();
    }

    public void setOnCenterClickListener(OnCeneterClickListener onCenterClickListener) {
        this.mCenterClickListener = onCenterClickListener;
    }

    public interface OnBottomClickListener {
        public void onBottomClick();
    }

    public void setOnBottomClickListener(OnBottomClickListener onBottomClickListener) {
        this.mBottomClickListener = onBottomClickListener;
    }

}
