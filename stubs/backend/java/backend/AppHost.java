package backend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsalia.vtsgougj.activity.LoginActivity;
import com.talsalia.vtsgougj.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start run (stubs/backend/start.sh): the launcher MainActivity against the backend stand-in, following
 * the screen it opens; prints that screen's texts and draws it into target/start-screen.png.
 * Its name is outside surefire's default test patterns: run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppHost {
    private static Backend backend;

    /** The stand-in's address: -Dserver when it runs as its own process, else one started here, before the app reads it. */
    @BeforeClass
    public static void server() {
        if (System.getProperty("server") == null) {
            backend = Backend.start(0);
            System.setProperty("server", backend.url());
        }
    }

    @AfterClass
    public static void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
            settle();
        }
        System.out.println("server: " + System.getProperty("server"));
        System.out.println("screen: " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Lets the stand-in's answers reach the main thread: the looper is paused, so poll and idle for two seconds. */
    private static void settle() {
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20; i++) {
            main.poll(100);
            main.idle();
        }
    }

    /** Every shown TextView (Buttons and EditTexts are ones): its text, or its hint in brackets. */
    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            if (text.length() > 0) System.out.println(v.getClass().getSimpleName() + ": " + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
