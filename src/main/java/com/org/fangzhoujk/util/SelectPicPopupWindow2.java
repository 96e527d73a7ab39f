package com.org.fangzhoujk.util;

import android.widget.PopupWindow;

/**
 * 自定义的弹出框类。
 * 调用者（WorkFragment）只声明这个类型的字段，不创建也不调用它，所以它只是一个 PopupWindow。
 */
public class SelectPicPopupWindow2 extends PopupWindow {
}
