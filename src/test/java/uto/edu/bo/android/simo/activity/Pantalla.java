/*
 * Test helper that drives the real screens under Robolectric: it starts activities from the
 * intents they send, types and taps, and polls until asynchronous work has changed the UI. Every
 * wait goes through hasta, which both advances the paused main looper, so that posted callbacks
 * run, and sleeps, so that background threads can finish. Screens are chained through siguiente: a
 * test acts on one screen, takes the intent it started, and builds the next screen from that
 * intent with abrir.
 */
package uto.edu.bo.android.simo.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import uto.edu.bo.android.simo.R;

/** Test helper: does what a user does on the app's screens and waits for Volley and Picasso. */
final class Pantalla {
    private Pantalla() {
    }

    /** Moves the paused main looper's clock until the condition holds, for at most ten seconds. */
    static void hasta(BooleanSupplier condicion) {
        // At most 200 rounds of 50 ms of looper time plus 50 ms of real sleep; on timeout the loop
        // just ends, and the caller's assertion then reports the failure.
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            // idleFor runs the main-thread tasks due within the next 50 ms, and the sleep lets
            // background threads post their results meanwhile.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of swallowing it.
                throw new AssertionError(e);
            }
        }
    }

    /** Starts LoginActivity from the manifest's launch intent, as the launcher does. */
    static Activity lanzador() throws ClassNotFoundException {
        // getLaunchIntentForPackage resolves the activity with the MAIN and LAUNCHER filter in the
        // manifest, so the first screen is found without naming it.
        return abrir(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("uto.edu.bo.android.simo"));
    }

    /** Starts the screen that the intent names. */
    static Activity abrir(Intent intent) throws ClassNotFoundException {
        // setup runs create, start, postCreate, resume and visible, so the screen is fully started
        // before the test touches it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The intent of the next screen that the activity starts. */
    static Intent siguiente(Activity activity) {
        // peek leaves the intent queued and get then removes it, so a later call waits for the
        // next started screen.
        hasta(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the user and password on the login screen and taps loginbutton1. */
    static Activity entrar(String user, String pass) throws ClassNotFoundException {
        Activity login = lanzador();
        ((EditText) login.findViewById(R.id.loginedit_username)).setText(user);
        ((EditText) login.findViewById(R.id.loginedit_pass)).setText(pass);
        // Returns the login screen itself, so callers choose siguiente for the intent or dialogo
        // for an error.
        login.findViewById(R.id.loginbutton1).performClick();
        return login;
    }

    /** The latest dialog that is not a progress dialog. */
    static AlertDialog dialogo() {
        // ProgressDialog is a subclass of AlertDialog, so a loading dialog shown during a request
        // is skipped and not taken for the result.
        hasta(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for the list's rows and taps the one at that position. */
    static Intent tocar(Activity activity, int lista, int posicion) {
        ListView vista = activity.findViewById(lista);
        hasta(() -> vista.getAdapter() != null);
        // The row comes from getView, since the ListView may have no child views without layout;
        // the id passed is the adapter's own, which for ArrayAdapter is the position.
        vista.performItemClick(vista.getAdapter().getView(posicion, null, vista), posicion,
                vista.getItemIdAtPosition(posicion));
        return siguiente(activity);
    }

    /** The texts of DisplayActivity's rows, once there are at least that many. */
    static List<String> filas(Activity display, int cuantas) {
        // Counts texts, not views, and returns once at least cuantas exist, so surplus rows fail
        // only in the caller's equality check.
        hasta(() -> textos(display.findViewById(R.id.displaymylayout2)).size() >= cuantas);
        return textos(display.findViewById(R.id.displaymylayout2));
    }

    /** The texts of every TextView under the view, in order. */
    static List<String> textos(View vista) {
        List<String> textos = new ArrayList<>();
        // Depth-first; any TextView, Button and EditText included, adds one text, and a ViewGroup
        // adds its children's texts in child order.
        if (vista instanceof TextView) {
            textos.add(((TextView) vista).getText().toString());
        } else if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) vista).getChildAt(i)));
            }
        }
        return textos;
    }
}
