package com.org.fangzhoujk.widget_master;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/**
 * 修改自PopupWindow<br/>
 * 显示时关闭软键盘
 */
public class MasterPopupWindow extends PopupWindow
{
	/**
	 * Constructors only delegate. Keyboard hiding and outside-touch dismissal are set up only in
	 * showAtLocation, so showAsDropDown shows without them.
	 */
	public MasterPopupWindow()
	{
		super();
	}
	
	public MasterPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public MasterPopupWindow(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public MasterPopupWindow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MasterPopupWindow(Context context)
	{
		super(context);
	}
	
    /**
     * Create a new empty, non focusable popup window with the given dimensions.
     */
    public MasterPopupWindow(int width, int height)
    {
    	super(width, height);
    }
	
    /**
     * Create a new popup window which can display the <var>contentView</var>.
     * The dimension of the window must be passed to this constructor.
     * 
     * The popup does not provide any background. This should be handled
     * by the content view.
     * 
     * @param contentView the popup's content
     * @param width the popup's width
     * @param height the popup's height
     * @param focusable true if the popup can be focused, false otherwise
     * 
     */
    public MasterPopupWindow(View contentView, int width, int height, boolean focusable)
    {
        super(contentView, width, height, focusable);
    }

    /**
     * Create a new non focusable popup window which can display the
     * <var>contentView</var>. The dimension of the window must be passed to
     * this constructor.
     * 
     * The popup does not provide any background. This should be handled by the
     * content view.
     * 
     * @param contentView the popup's content
     * @param width the popup's width
     * @param height the popup's height
     * 
     */
    public MasterPopupWindow(View contentView, int width, int height)
    {
        super(contentView, width, height);
    }

    /**
     * Create a new non focusable popup window which can display the
     * <code>contentView</code>. The dimension of the window are (0, 0).
     * 
     * The popup does not provide any background. This should be handled by the
     * content view.
     * 
     * @param contentView the popup's content
     * 
     */
    public MasterPopupWindow(View contentView)
    {
        super(contentView);
    }
    
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
    	/**
    	 * 显示前隐藏软键盘，并允许点击外部关闭弹窗
    	 */
    	setFocusable(true);
    	// These settings come before super.showAtLocation because PopupWindow applies them when it
    	// shows. If changed while showing, they need update().
    	setBackgroundDrawable(new BitmapDrawable());
        // The content view must be set and its context must be an Activity; otherwise this line
        // throws.
        Activity wf1 = (Activity) (getContentView().getContext());
        View view1 = wf1.getCurrentFocus();
        // If nothing is focused, the keyboard is left as it is.
        if (view1 != null)
        {
            // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and the token comes from the
            // focused view's window.
            IBinder imm = view1.getApplicationWindowToken();
             ((InputMethodManager) getContentView().getContext().
             getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(imm, 2);
        }
        
        // The keyboard is asked to hide before the window appears, so the popup is not laid out
        // against it.
        super.showAtLocation(parent, gravity, x, y);
    }
}
