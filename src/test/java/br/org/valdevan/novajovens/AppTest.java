package br.org.valdevan.novajovens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import stub.server.StubServer;

/**
 * Runs the app in Robolectric against the stand-in server, started fresh from its seed for each
 * test on the port of the app's base URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer servidor;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = StubServer.iniciar(porta());
        // FileProvider keeps its roots in a static cache, while each test gets new app folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void pararServidor() {
        if (servidor != null) {
            servidor.parar();
        }
    }

    static int porta() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void esperar(Callable<Boolean> condicao) {
        long fim = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < fim) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condicao.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent esperarInicio(final Activity activity) {
        final Intent[] intent = new Intent[1];
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                intent[0] = shadowOf(activity).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        return intent[0];
    }

    /** Types the user and password on the login screen and taps the button. */
    protected static LoginActivity digitarLogin(String usuario, String senha) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_email)).setText(usuario);
        ((EditText) login.findViewById(R.id.edt_senha)).setText(senha);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs in through the login screen and opens the main screen that it starts. */
    protected static MainActivity entrar(String usuario, String senha) {
        Intent intent = esperarInicio(digitarLogin(usuario, senha));
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the activity that the given one started, as Android would. */
    protected static <T extends Activity> T abrir(Activity origem, Class<T> tipo) {
        Intent intent = esperarInicio(origem);
        assertEquals(tipo.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tipo, intent).setup().get();
    }

    /** The dialog on screen, once one shows. */
    protected static AlertDialog esperarDialogo() {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the dialog and runs what it posts. */
    protected static void clicar(AlertDialog dialogo, int botao) {
        dialogo.getButton(botao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog on screen. */
    protected static void confirmar() {
        clicar(esperarDialogo(), DialogInterface.BUTTON_POSITIVE);
    }

    protected static void esperarToast(final String texto) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texto.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
