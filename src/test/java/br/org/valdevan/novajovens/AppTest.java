package br.org.valdevan.novajovens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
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

    /** Taps the drawer item and returns the screen it shows. */
    protected static Fragment abrirPeloMenu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lays the list out, as a screen tall enough for all its rows would, and returns it. */
    protected static RecyclerView dispor(RecyclerView lista) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 30000);
        return lista;
    }

    /** Lays the list out and returns the row at the position. */
    protected static View linha(RecyclerView lista, int posicao) {
        return dispor(lista).findViewHolderForAdapterPosition(posicao).itemView;
    }

    /** The laid-out row whose view of that id shows the text. */
    protected static View linha(RecyclerView lista, int id, String valor) {
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (lista.getChildAt(i).findViewById(id) != null && texto(lista.getChildAt(i), id).equals(valor)) {
                return lista.getChildAt(i);
            }
        }
        throw new AssertionError(valor + " not shown");
    }

    /** The text of the TextView of that id within the view. */
    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView of that id. */
    protected static String texto(Activity activity, int id) {
        return texto(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the R.id.nome view of every row. */
    protected static List<String> nomes(RecyclerView lista) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            r.add(texto(linha(lista, i), R.id.nome));
        }
        return r;
    }

    /** Waits for the list's rows to show and returns their names. */
    protected static List<String> nomesNaLista(final RecyclerView lista) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lista.getVisibility() == View.VISIBLE && lista.getAdapter().getItemCount() > 0;
            }
        });
        return nomes(lista);
    }

    /** Waits until the list is shown with these names. */
    protected static void esperarNomes(final RecyclerView lista, final List<String> esperados) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lista.getVisibility() == View.VISIBLE && nomes(lista).equals(esperados);
            }
        });
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T achar(View v, Class<T> tipo) {
        if (tipo.isInstance(v)) {
            return tipo.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T achado = achar(((ViewGroup) v).getChildAt(i), tipo);
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    /** The dialog's message. */
    protected static String mensagem(AlertDialog dialogo) {
        return ((TextView) dialogo.findViewById(android.R.id.message)).getText().toString();
    }

    /** The pull-to-refresh gesture: the SwipeRefreshLayout calls its listener. */
    protected static void puxarParaAtualizar(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Waits until the screen's pull-to-refresh spinner stops. */
    protected static void esperarFimDaAtualizacao(Activity activity) {
        final SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeContainer);
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });
    }

    /** Taps the item of the open contextual bar that has the given title. */
    protected static void tocarNaBarra(AppCompatActivity activity, String titulo) {
        ActionMode modo = ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
        for (int i = 0; i < modo.getMenu().size(); i++) {
            if (titulo.equals(modo.getMenu().getItem(i).getTitle().toString())) {
                modo.getMenu().performIdentifierAction(modo.getMenu().getItem(i).getItemId(), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + titulo);
    }

    /**
     * Searches the name on the student search screen, taps the first student found and returns
     * the names that were found.
     */
    protected static List<String> escolherAluno(BuscarAlunoActivty busca, String nome) {
        ((SearchView) busca.findViewById(R.id.search_lider)).setQuery(nome, false);
        busca.findViewById(R.id.search_lider_button).performClick();
        RecyclerView alunos = busca.findViewById(R.id.lista_alunos);
        List<String> nomes = nomesNaLista(alunos);
        linha(alunos, 0).performClick();
        return nomes;
    }

    /** Waits until the screen closes and hands its result to the one that started it. */
    protected static void devolverResultado(Activity origem, final Activity aberta) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return aberta.isFinishing();
            }
        });
        shadowOf(origem).receiveResult(aberta.getIntent(), shadowOf(aberta).getResultCode(),
                shadowOf(aberta).getResultIntent());
    }

    /**
     * Binds the laid-out row at the first position, which asks for a photo, to the item at the
     * second, as a scrolled list reuses its rows, and tells whether the row still asks for a photo.
     * The row then shows its own item again.
     */
    @SuppressWarnings("unchecked")
    protected static boolean fotoFicaNaLinhaReusada(RecyclerView lista, int comFoto, int semFoto) {
        RecyclerView.ViewHolder linha = dispor(lista).findViewHolderForAdapterPosition(comFoto);
        SimpleDraweeView foto = linha.itemView.findViewById(R.id.avatarImageView);
        assertTrue(String.valueOf(foto.getController()).contains("uri=http"));
        lista.getAdapter().bindViewHolder(linha, semFoto);
        boolean fica = String.valueOf(foto.getController()).contains("uri=http");
        lista.getAdapter().bindViewHolder(linha, comFoto);
        return fica;
    }

    /** Takes the photo away from the student of that name in the stand-in's data. */
    protected void tirarFoto(String nome) {
        for (JsonElement a : servidor.dados().getAsJsonArray("alunos")) {
            if (a.getAsJsonObject().get("txAluno").getAsString().equals(nome)) {
                a.getAsJsonObject().remove("foto");
                return;
            }
        }
        throw new AssertionError("no student " + nome);
    }

    /** The stand-in's group record (live). */
    protected JsonObject grupo(long idGrupo) {
        for (JsonElement g : servidor.dados().getAsJsonArray("grupos")) {
            if (g.getAsJsonObject().get("idGrupoPequeno").getAsLong() == idGrupo) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError("no group " + idGrupo);
    }

    /** Names of the group's members in the stand-in's data, by name as the list shows them. */
    protected List<String> nomesNoServidor(long idGrupo) {
        List<String> nomes = new ArrayList<>();
        for (JsonElement id : grupo(idGrupo).getAsJsonArray("membros")) {
            nomes.add(nomeDoMembro(id.getAsLong()));
        }
        Collections.sort(nomes);
        return nomes;
    }

    /** The member's name in the stand-in's data. */
    protected String nomeDoMembro(long idMembro) {
        for (JsonElement a : servidor.dados().getAsJsonArray("alunos")) {
            JsonObject o = a.getAsJsonObject();
            if (o.has("idMembro") && o.get("idMembro").getAsLong() == idMembro) {
                return o.get("txAluno").getAsString();
            }
        }
        throw new AssertionError("no member " + idMembro);
    }
}
