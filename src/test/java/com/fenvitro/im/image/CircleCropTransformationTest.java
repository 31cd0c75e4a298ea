/*
 * Checks that CircleCropTransformation cuts the centred square out of a wider bitmap and turns it
 * into a circle, with native graphics so pixel reads are real.
 */
package com.fenvitro.im.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleCropTransformationTest {
    @Test
    public void cropsTheCentredSquareIntoACircle() {
        // The 300x200 source has three vertical bands: red for x below 50, green from 50 to 249,
        // blue beyond. The centred 200-pixel square is therefore exactly the green band.
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 200; y++)
                source.setPixel(x, y, x < 50 ? Color.RED : x < 250 ? Color.GREEN : Color.BLUE);
        Bitmap circle = new CircleCropTransformation(RuntimeEnvironment.getApplication()).transform(new BitmapPoolAdapter(), source, 10, 10);
        assertEquals(200, circle.getWidth());
        assertEquals(200, circle.getHeight());
        // Columns 2 and 197 lie inside the circle near the square's edges. Output column 2 maps to
        // source column 52, so green there shows the crop began at x=50 and not at 0, where it
        // would be red.
        assertEquals(Color.GREEN, circle.getPixel(2, 100));
        assertEquals(Color.GREEN, circle.getPixel(197, 100));
        // The corner is outside the circle and must be fully transparent. The output is 200x200
        // although 10x10 is passed as the target size.
        assertEquals(0, Color.alpha(circle.getPixel(0, 0)));
    }
}
