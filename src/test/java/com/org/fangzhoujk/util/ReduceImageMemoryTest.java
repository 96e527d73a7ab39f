package com.org.fangzhoujk.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A camera photo picked for a report upload is read back at the smallest power-of-two reduction
 * that keeps it within the pixel limit the screens pass (400000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ReduceImageMemoryTest {

	@Test
	public void photoIsReducedToFitThePixelLimit() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = new File(context.getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// 1000x750 is still over 400000 pixels, 500x375 is the first that fits.
		Bitmap read = ReduceImageMemory.readBitmapFromPath(file.getPath(), 400000L, context);

		assertEquals(500, read.getWidth());
		assertEquals(375, read.getHeight());
	}
}
