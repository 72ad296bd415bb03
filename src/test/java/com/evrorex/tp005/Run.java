/*
 * A runnable start for MainActivity rather than a real check. It starts the site, builds the
 * activity, waits until the home goods list has an adapter, then lets pending work finish. After
 * that it prints every text on the decor view and draws that view into a bitmap saved as a PNG.
 */
package com.evrorex.tp005;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import com.evrorex.tp005.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app's start, MainActivity, under Robolectric against
 * the replacement site server, prints the texts on screen and writes target/start.png.
 * Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Run {

	@Test
	public void start() throws Exception {
		Harness.startSite();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait also ends when "sy_goods_lv" is missing from the layout, so a screen without
		// that list does not hang the run.
		Harness.await(() -> {
			AdapterView<?> goods = Harness.view(main, "sy_goods_lv");
			return goods == null || goods.getAdapter() != null;
		});
		// settle() comes after the adapter appears, so rows and images loaded later still make it
		// into the printout and the picture.
		Harness.settle();
		View screen = main.getWindow().getDecorView();
		for (String text : Harness.texts(screen)) {
			System.out.println(text);
		}
		// The bitmap takes the decor view's measured size, which here comes from the
		// w360dp-h720dp-xhdpi qualifiers set on the class.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so the target directory has to exist already.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/start.png");
	}
}
