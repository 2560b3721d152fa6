/*
 * Starts the app from its own launcher intent under Robolectric and checks which screen the user
 * reaches. launch() looks up the activity that the manifest marks as launcher, so both tests
 * follow the manifest rather than a fixed class. showsLoginScreen expects LoginActivity to stay
 * open and saves its rendered window as a PNG. storedLoginFlagGoesStraightHome stores the
 * logged-in flag first and expects a hand-off to MainActivity.
 */
package com.app.spingreedy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.app.spingreedy.activity.LoginActivity;
import com.app.spingreedy.activity.MainActivity;
import com.app.spingreedy.util.Constants;
import com.app.spingreedy.util.StoreUserData;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** J1: the app started as Android starts it; the README's start command runs showsLoginScreen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    private Activity launch() throws Exception {
        // getLaunchIntentForPackage gives the intent for the manifest's MAIN/LAUNCHER activity,
        // and its component names the class to build.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity's views
        // exist before the tests read them.
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void showsLoginScreen() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(!activity.isFinishing());
        View root = activity.getWindow().getDecorView();
        // The decor view is measured at exactly 720 by 1280 and laid out before drawing. An
        // unmeasured view has zero size and would paint nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. FileOutputStream throws
        // FileNotFoundException if the target folder does not exist there.
        File png = new File("target/login-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Login screen saved as " + png.getAbsolutePath());
    }

    @Test
    public void storedLoginFlagGoesStraightHome() throws Exception {
        // The flag is stored before launch, so the launcher activity finds it during setup.
        new StoreUserData(app).setString(Constants.IS_LOGED_IN, "true");
        Activity activity = launch();
        // getNextStartedActivity returns null if nothing was started, which would make this line
        // throw NullPointerException rather than fail the assertion.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
