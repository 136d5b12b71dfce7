/*
 * Runs a whole first launch on a simulated 360×640 dp screen. MainActivity starts the guide; the
 * test jumps to the last guide page, taps its start button once that button shows, and waits for
 * the main screen's texts to load. It then prints those texts, renders the window into a PNG, and
 * reports whether the splash screen has finished.
 */
package com.evvoza.chinesemooc;


import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvoza.chinesemooc.activity.GuideActivity;
import com.evvoza.chinesemooc.activity.MainTableActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: launches MainActivity as the launcher does, passes the first-launch
 * guide as a user would, and prints and pictures the main screen it reaches. Run it with the
 * README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        GuideActivity guide = next(main, GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        // The start button shows on the last page, so the test jumps straight there instead of
        // paging through.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        waitFor(() -> guide.findViewById(R.id.guide_bf).getVisibility() == View.VISIBLE);
        guide.findViewById(R.id.guide_bf).performClick();
        MainTableActivity table = next(guide, MainTableActivity.class);
        View screen = table.getWindow().getDecorView();
        // More than 12 visible texts means the stub server's home data has filled in, not just the
        // four tab labels.
        waitFor(() -> texts(screen).size() > 12);
        System.out.println("Main screen: " + texts(screen));
        // 720×1280 pixels is 360×640 dp at the 2× density of xhdpi, which matches the Config
        // qualifiers.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory. Its parent folder is created first
        // because FileOutputStream does not create folders.
        File file = new File("target/main-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png, splash finished: " + main.isFinishing());
    }
}
