/*
 * Drives the app under Robolectric as a runnable program rather than a check. iniciar makes sure a
 * server answers on AppTest.porta(), builds LoginActivity and saves its window as a PNG. When the
 * usuario property is set, it also fills both fields, clicks login, polls for the activity that
 * login starts, builds MainActivity from that intent and saves it too. Each wait both advances the
 * main looper's clock and sleeps the real thread, so background responses and animations can
 * finish before a draw. A server started here is stopped in the finally block; one that was
 * already listening is left running.
 */
package br.org.valdevan.novajovens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;

import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import stub.server.StubServer;

/**
 * The app's start, not a test: `mvn test -Dtest=IniciarApp [-Dusuario=... -Dsenha=...]` starts the
 * stand-in server unless one is listening, opens LoginActivity as the launcher does and writes
 * target/tela-login.png; with a user and password it signs in and writes target/tela-principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        // escutando picks the branch: if something already accepts connections on the port,
        // servidor stays null, so the finally block stops nothing this method did not start.
        StubServer servidor = escutando(AppTest.porta()) ? null : StubServer.iniciar(AppTest.porta());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            salvar(login, "tela-login.png");
            String usuario = System.getProperty("usuario");
            // Without a usuario property only the login screen is written; the finally block still
            // runs on this return.
            if (usuario == null) {
                return;
            }
            ((EditText) login.findViewById(R.id.edt_email)).setText(usuario);
            ((EditText) login.findViewById(R.id.edt_senha)).setText(System.getProperty("senha", ""));
            // The senha property falls back to the empty string above, so a user given alone still
            // triggers a sign-in attempt.
            login.findViewById(R.id.btn_login).performClick();
            Intent intent = null;
            // Polls up to 500 times at 20 ms, about 10 s of both looper and real time, and stops
            // as soon as LoginActivity has started another activity.
            for (int i = 0; i < 500 && intent == null; i++) {
                esperar(20);
                intent = shadowOf(login).getNextStartedActivity();
            }
            // No activity was started, so the latest toast is printed as the reason and the login
            // screen is saved again, overwriting the first image with the failure state.
            if (intent == null) {
                System.out.println("Login: " + ShadowToast.getTextOfLatestToast());
                salvar(login, "tela-login.png");
                return;
            }
            // Robolectric records a started activity without launching it, so the captured intent
            // is replayed into a freshly built MainActivity.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Lets the first screen's list and photos arrive before drawing it.
            for (int i = 0; i < 100; i++) {
                esperar(20);
            }
            salvar(main, "tela-principal.png");
        } finally {
            if (servidor != null) {
                servidor.parar();
            }
        }
    }

    /**
     * Probes the port with a 500 ms connect timeout; any IOException, whether refused or timed
     * out, counts as nothing listening, and try-with-resources closes the socket either way.
     */
    private static boolean escutando(int porta) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", porta), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void esperar(long ms) throws InterruptedException {
        // Advances the clock too, so that the photos' fade-in ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // The real sleep gives threads off the main looper time to deliver results that idling the
        // looper alone would not wait for.
        Thread.sleep(ms);
    }

    private static void salvar(Activity activity, String nome) throws Exception {
        View tela = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the whole window is captured in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the photos' fade-in; the second shows them.
        tela.draw(new Canvas(bitmap));
        // Half a second of both looper and real time separates the two draws.
        esperar(500);
        tela.draw(new Canvas(bitmap));
        // The path is relative to the process's working directory; FileOutputStream throws if the
        // target directory does not exist there.
        File arquivo = new File("target", nome);
        try (OutputStream saida = new FileOutputStream(arquivo)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Tela gravada em " + arquivo.getAbsolutePath());
    }
}
