package com.org.fangzhoujk.view;

public interface FlashViewListener {

	/**
	 * 当图片item被点击
	 * 
	 * @param position
	 */
	public void onClick(int position);

}
