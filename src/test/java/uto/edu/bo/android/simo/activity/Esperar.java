package uto.edu.bo.android.simo.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts screens as the app does and waits for Volley and Picasso. */
final class Esperar {
    private Esperar() {
    }

    /** Moves the paused main looper's clock until the condition holds, for at most ten seconds. */
    static void hasta(BooleanSupplier condicion) {
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts LoginActivity from the launch intent of the manifest, as the launcher does. */
    static Activity lanzador() throws ClassNotFoundException {
        Intent lanzar = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("uto.edu.bo.android.simo");
        Class<? extends Activity> clase = Class.forName(lanzar.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(clase, lanzar).setup().get();
    }
}
