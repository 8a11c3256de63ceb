package com.torrolin.plazza;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (start.sh runs it with the server setting pointed at the stand-in): opens
 * the launcher activity of the manifest as the launcher does (or the activity start.sh names), lets the server's replies arrive,
 * prints the texts each opened screen shows and saves its picture under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {
    @Test
    public void start() throws Exception {
        // start.sh names an activity in "plazza.activity" (AboutActivity for the older one,
        // activity.AboutActivity for this version's): it opens by an explicit intent, as from the host.
        String name = System.getProperty("plazza.activity", "");
        Intent launch = name.isEmpty() ? RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torrolin.plazza")
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.torrolin.plazza." + name);
        Activity main = show(launch, name.isEmpty() ? "main" : name);
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) show(next, "next");
    }

    private static Activity show(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " shows:");
        for (String text : AppStartTest.texts(root))
            if (!text.trim().isEmpty()) System.out.println("  " + text);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        String file = "target/start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + file);
        return activity;
    }
}
