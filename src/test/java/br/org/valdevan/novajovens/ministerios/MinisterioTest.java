package br.org.valdevan.novajovens.ministerios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.PastorTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment;

public class MinisterioTest extends PastorTest {

    private MainActivity main;
    private RecyclerView lista;

    private void abrirMinisterios() {
        main = entrar("pastor", "pastor123");
        assertTrue(abrirPeloMenu(main, R.id.ministerio) instanceof MinisterioFragment);
        lista = main.findViewById(R.id.lista_membros);
        esperarNomes(lista, Arrays.asList("Louvor (PRINCIPAL)", "Recepção", "Mídia"));
    }

    @Test
    public void criarEEditarMinisterios() {
        abrirMinisterios();
        main.findViewById(R.id.fab).performClick();
        CadastroMinisterioActivity cadastro = abrir(main, CadastroMinisterioActivity.class);
        assertEquals("", nome(cadastro).getText().toString());
        nome(cadastro).setText("Teatro");
        ((CheckBox) cadastro.findViewById(R.id.principal)).setChecked(true);
        salvarEVoltar(cadastro);
        esperarNomes(lista, Arrays.asList("Louvor (PRINCIPAL)", "Recepção", "Mídia", "Teatro (PRINCIPAL)"));
        assertEquals(1, ministerio(4).get("nbPrincipal").getAsInt());

        // Editing keeps the id and the main flag that the form shows.
        linha(lista, 0).performClick();
        cadastro = abrir(main, CadastroMinisterioActivity.class);
        assertEquals("Louvor", nome(cadastro).getText().toString());
        assertTrue(((CheckBox) cadastro.findViewById(R.id.principal)).isChecked());
        nome(cadastro).setText("Louvor e Adoração");
        salvarEVoltar(cadastro);
        esperarNomes(lista, Arrays.asList("Louvor e Adoração (PRINCIPAL)", "Recepção", "Mídia", "Teatro (PRINCIPAL)"));
        assertEquals(4, servidor.dados().getAsJsonArray("ministerios").size());
        assertEquals(1, ministerio(1).get("nbPrincipal").getAsInt());
    }

    @Test
    public void nomeRepetidoOuVazioERecusado() {
        abrirMinisterios();
        linha(lista, 2).performClick();
        CadastroMinisterioActivity cadastro = abrir(main, CadastroMinisterioActivity.class);
        nome(cadastro).setText("recepção");
        salvar(cadastro);
        assertEquals(cadastro.getString(R.string.nome_cadastrado),
                ((TextView) esperarDialogo().findViewById(android.R.id.message)).getText().toString());
        assertFalse(cadastro.isFinishing());
        assertEquals("Mídia", ministerio(3).get("txMinisterio").getAsString());

        nome(cadastro).setText("");
        salvar(cadastro);
        esperarToast(cadastro.getString(R.string.error_servidor));
        assertFalse(cadastro.isFinishing());
        assertEquals(3, servidor.dados().getAsJsonArray("ministerios").size());
    }

    private static EditText nome(CadastroMinisterioActivity cadastro) {
        return cadastro.findViewById(R.id.nome);
    }

    private static void salvar(CadastroMinisterioActivity cadastro) {
        ((Toolbar) cadastro.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.salvar, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, waits for the screen to close with OK and hands its result back to the list. */
    private void salvarEVoltar(final CadastroMinisterioActivity cadastro) {
        salvar(cadastro);
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cadastro.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(cadastro).getResultCode());
        shadowOf(main).receiveResult(cadastro.getIntent(), Activity.RESULT_OK, null);
    }

    private JsonObject ministerio(long id) {
        JsonArray todos = servidor.dados().getAsJsonArray("ministerios");
        for (int i = 0; i < todos.size(); i++) {
            if (todos.get(i).getAsJsonObject().get("idMinisterio").getAsLong() == id) {
                return todos.get(i).getAsJsonObject();
            }
        }
        return null;
    }
}
