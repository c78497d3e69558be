package com.jalvinor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalvinor.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, with the jobs service stand-in on loopback, lets the splash
 * pass and saves the screen that then shows as target/start.png. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DashboardActivity dashboard = AppHost.startFromSplash();
        View screen = dashboard.getWindow().getDecorView();
        // The decor view is not on a real screen, so it is measured and laid out by hand at 480 by
        // 800; without that it draws at zero size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; made absolute so the printed path can be opened
        // directly.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen after the splash: " + png);
    }
}
