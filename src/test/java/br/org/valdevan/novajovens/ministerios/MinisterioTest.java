/*
 * Tests the ministries screen that a pastor opens from the drawer. It covers creating a ministry
 * through the fab, editing one from its row, refusing a duplicate or empty name, and the error
 * shown when the list cannot load. abrirCadastro logs in and waits for the three ministries only
 * on its first call in a test, then keeps main and lista for later calls. salvarEVoltar saves the
 * form and passes its result back to the list, whose new names are then awaited.
 */
package br.org.valdevan.novajovens.ministerios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment;

public class MinisterioTest extends AppTest {

    private MainActivity main;
    private RecyclerView lista;

    /** Opens the ministries and taps the row (or the fab, for -1). */
    private CadastroMinisterioActivity abrirCadastro(int linha) {
        // A null main marks the first call within a test.
        if (main == null) {
            main = entrar("pastor", "pastor123");
            assertTrue(abrirPeloMenu(main, R.id.ministerio) instanceof MinisterioFragment);
            lista = main.findViewById(R.id.lista_membros);
            esperarNomes(lista, Arrays.asList("Louvor (PRINCIPAL)", "Recepção", "Mídia"));
        }
        (linha < 0 ? main.findViewById(R.id.fab) : linha(lista, linha)).performClick();
        return abrir(main, CadastroMinisterioActivity.class);
    }

    @Test
    public void criarEEditarMinisterios() {
        CadastroMinisterioActivity cadastro = abrirCadastro(-1);
        // A new form starts with an empty name.
        assertEquals("", nome(cadastro).getText().toString());
        nome(cadastro).setText("Teatro");
        ((CheckBox) cadastro.findViewById(R.id.principal)).setChecked(true);
        salvarEVoltar(cadastro);
        // New ministries go to the end, and a main one carries the "(PRINCIPAL)" suffix.
        esperarNomes(lista, Arrays.asList("Louvor (PRINCIPAL)", "Recepção", "Mídia", "Teatro (PRINCIPAL)"));

        // Editing keeps the id and the main flag that the form shows.
        cadastro = abrirCadastro(0);
        assertEquals("Louvor", nome(cadastro).getText().toString());
        assertTrue(((CheckBox) cadastro.findViewById(R.id.principal)).isChecked());
        nome(cadastro).setText("Louvor e Adoração");
        salvarEVoltar(cadastro);
        esperarNomes(lista, Arrays.asList("Louvor e Adoração (PRINCIPAL)", "Recepção", "Mídia", "Teatro (PRINCIPAL)"));
        // The edited entry keeps idMinisterio 1 and nbPrincipal 1 on the server, so the edit
        // updated the existing record rather than adding one.
        JsonObject louvor = servidor.dados().getAsJsonArray("ministerios").get(0).getAsJsonObject();
        assertEquals(1, louvor.get("idMinisterio").getAsInt());
        assertEquals(1, louvor.get("nbPrincipal").getAsInt());
    }

    @Test
    public void nomeRepetidoOuVazioERecusado() {
        CadastroMinisterioActivity cadastro = abrirCadastro(2);
        // The name differs from an existing one only in case and is still refused as already
        // registered.
        nome(cadastro).setText("recepção");
        salvar(cadastro);
        assertEquals(cadastro.getString(R.string.nome_cadastrado), mensagem(esperarDialogo()));

        nome(cadastro).setText("");
        salvar(cadastro);
        // An empty name gets the server error toast. The form stays open and the third ministry
        // keeps its name on the server.
        esperarToast(cadastro.getString(R.string.error_servidor));
        assertFalse(cadastro.isFinishing());
        assertEquals("Mídia", servidor.dados().getAsJsonArray("ministerios").get(2)
                .getAsJsonObject().get("txMinisterio").getAsString());
    }

    @Test
    public void listaSemServidorMostraOErro() {
        main = entrar("pastor", "pastor123");
        servidor.parar();
        servidor = null;
        abrirPeloMenu(main, R.id.ministerio);
        esperarToast(main.getString(R.string.erro_conexao));
        // After the failed load, the refresh indicator is no longer spinning.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeContainer)).isRefreshing());
    }

    private static EditText nome(CadastroMinisterioActivity cadastro) {
        return cadastro.findViewById(R.id.nome);
    }

    private static void salvar(CadastroMinisterioActivity cadastro) {
        ((Toolbar) cadastro.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.salvar, 0);
        // Idling runs the work posted by the menu action before the caller looks for its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, waits for the screen to close with OK and hands its result back to the list. */
    private void salvarEVoltar(CadastroMinisterioActivity cadastro) {
        salvar(cadastro);
        devolverResultado(main, cadastro);
        // After a successful save the form ends with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cadastro).getResultCode());
    }
}
