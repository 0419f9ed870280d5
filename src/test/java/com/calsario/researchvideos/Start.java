/*
 * Runs the launcher screen once in a 360x640 dp window with native graphics, so drawing the decor
 * view gives real pixels.
 */
package com.calsario.researchvideos;

import static com.calsario.researchvideos.AppTestSupport.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here; not a test (see the README). It starts the
 * stand-in sheet server, launches the manifest's launcher activity, runs it until the home lists are
 * in, prints what the screen shows and writes the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        startApp();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is read from the manifest through the package manager, so no
        // screen class is named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Paired by index with texts below: each list's row field that gets printed.
        int[] lists = {R.id.horizontal_recycler_view, R.id.category_recycler_view, R.id.vertical_recycler_view};
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // After the progress bar is gone, a further idle lets later posted work run before the
        // window is drawn.
        idle(1000);

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getTitle());
        int[] texts = {R.id.year, R.id.name_category, R.id.title};
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = activity.findViewById(lists[i]);
            // getResourceEntryName prints each id's name, for example vertical_recycler_view; a
            // list with no adapter prints "(empty)".
            System.out.println(activity.getResources().getResourceEntryName(lists[i]) + ": "
                    + (list.getAdapter() == null ? "(empty)" : texts(list, texts[i])));
        }

        System.out.println("Window written to target/start.png");
    }
}
