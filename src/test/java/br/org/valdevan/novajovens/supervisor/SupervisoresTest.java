package br.org.valdevan.novajovens.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.PastorTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;

public class SupervisoresTest extends PastorTest {

    private MainActivity main;
    private RecyclerView lista;

    private void abrirSupervisores(String... nomes) {
        main = entrar("pastor", "pastor123");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupervisoresFragment);
        lista = main.findViewById(R.id.lista_membros);
        esperarNomes(lista, Arrays.asList(nomes));
    }

    @Test
    public void supervisoresPorNome() {
        // A third supervisor, listed last by the stand-in, is shown between the other two.
        JsonObject paulo = new JsonObject();
        paulo.addProperty("id", 3);
        paulo.addProperty("idMembro", 101);
        servidor.dados().getAsJsonArray("supervisores").add(paulo);
        abrirSupervisores("Marcos Lima", "Paulo Ribeiro", "Renata Souza");
    }

    @Test
    public void adicionarUmSupervisorOuUmQueJaExiste() {
        abrirSupervisores("Marcos Lima", "Renata Souza");
        main.findViewById(R.id.fab).performClick();
        final BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        assertEquals(2L, busca.getIntent().getLongExtra(BuscarAlunoActivty.TIPO, -1));

        escolherAluno(busca, "Renata Souza");
        assertEquals("Esse supervisor ja existe!",
                ((TextView) esperarDialogo().findViewById(android.R.id.message)).getText().toString());
        assertFalse(busca.isFinishing());

        escolherAluno(busca, "Bruno Carvalho");
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return busca.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(busca).getResultCode());
        JsonArray supervisores = servidor.dados().getAsJsonArray("supervisores");
        assertEquals(119, supervisores.get(2).getAsJsonObject().get("idMembro").getAsInt());
        shadowOf(main).receiveResult(busca.getIntent(), Activity.RESULT_OK, null);
        esperarNomes(lista, Arrays.asList("Bruno Carvalho", "Marcos Lima", "Renata Souza"));
    }

    @Test
    public void removerUmSupervisor() throws Exception {
        abrirSupervisores("Marcos Lima", "Renata Souza");
        linha(lista, 0).performLongClick();
        tocarRemover(main.getSupportFragmentManager().findFragmentById(R.id.container));
        confirmar();
        esperarNomes(lista, Arrays.asList("Renata Souza"));
        assertEquals(1, servidor.dados().getAsJsonArray("supervisores").size());

        // A removal the stand-in refuses (already gone) shows one error and keeps the row.
        linha(lista, 0).performLongClick();
        tocarRemover(main.getSupportFragmentManager().findFragmentById(R.id.container));
        servidor.dados().getAsJsonArray("supervisores").remove(0);
        confirmar();
        esperarToast(main.getString(R.string.error_servidor));
        esperarNomes(lista, Arrays.asList("Renata Souza"));
    }

    @Test
    public void abrirUmSupervisorMostraSeusGruposERemoveUm() throws Exception {
        abrirSupervisores("Marcos Lima", "Renata Souza");
        linha(lista, 1).performClick();
        SupervisorGruposActivity grupos = abrir(main, SupervisorGruposActivity.class);
        RecyclerView listaGrupos = grupos.findViewById(R.id.lista_membros);
        esperarNomes(listaGrupos, Arrays.asList("Beatriz Rocha", "Carlos Pereira"));

        // Removing a group takes it from this supervisor's supervision.
        linha(listaGrupos, 1).performLongClick();
        tocarRemover(grupos);
        confirmar();
        esperarNomes(listaGrupos, Arrays.asList("Beatriz Rocha"));
        assertFalse(servidor.dados().getAsJsonArray("grupos").get(3).getAsJsonObject().has("idSupervisor"));
    }

    /** Searches the student by name, taps them and confirms. */
    private static void escolherAluno(BuscarAlunoActivty busca, String nome) {
        ((SearchView) busca.findViewById(R.id.search_lider)).setQuery(nome, true);
        RecyclerView alunos = busca.findViewById(R.id.lista_alunos);
        esperarNomes(alunos, Arrays.asList(nome));
        linha(alunos, 0).performClick();
        confirmar();
    }

    /** Taps "Remover" in the action bar that the long press opened on the screen. */
    private static void tocarRemover(Object tela) throws Exception {
        Field campo = tela.getClass().getDeclaredField("actionMode");
        campo.setAccessible(true);
        Object modo = campo.get(tela);
        ActionMode acao = (ActionMode) modo.getClass().getMethod("getActionMode").invoke(modo);
        acao.getMenu().performIdentifierAction(acao.getMenu().getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
