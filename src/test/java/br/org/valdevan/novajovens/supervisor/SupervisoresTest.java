/*
 * Checks the pastor's supervisor list in MainActivity against the test server: sorting by name,
 * adding through the student search, removing, and opening one supervisor's groups. The fields
 * main and lista are set by abrirSupervisores, which each test calls first; it signs in as the
 * pastor, asserts that the container holds SupervisoresFragment and waits for the given names in
 * that order. The assertions read the supervisores and grupos arrays of servidor.dados().
 */
package br.org.valdevan.novajovens.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;

public class SupervisoresTest extends AppTest {

    /**
     * Null until abrirSupervisores runs.
     */
    private MainActivity main;
    private RecyclerView lista;

    private void abrirSupervisores(String... nomes) {
        main = entrar("pastor", "pastor123");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupervisoresFragment);
        lista = main.findViewById(R.id.lista_membros);
        // Waits until the list holds exactly these names, in this order.
        esperarNomes(lista, Arrays.asList(nomes));
    }

    @Test
    public void supervisoresPorNome() {
        // A third supervisor, listed last by the stand-in, is shown between the other two.
        JsonObject paulo = new JsonObject();
        // Appended at the end of the server's array, yet expected second on screen, so the screen
        // sorts by name rather than keeping the server's order.
        paulo.addProperty("id", 3);
        paulo.addProperty("idMembro", 101);
        servidor.dados().getAsJsonArray("supervisores").add(paulo);
        tirarFoto("Paulo Ribeiro");
        abrirSupervisores("Marcos Lima", "Paulo Ribeiro", "Renata Souza");
        assertFalse(fotoFicaNaLinhaReusada(lista, 0, 1));
    }

    @Test
    public void adicionarUmSupervisorOuUmQueJaExiste() {
        tirarFoto("Bruno Carvalho");
        abrirSupervisores("Marcos Lima", "Renata Souza");
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        // The search must be opened with TIPO 2; the -1 default makes a missing extra fail the
        // check.
        assertEquals(2L, busca.getIntent().getLongExtra(BuscarAlunoActivty.TIPO, -1));
        // A reused row shows no photo for a student who has none.
        List<String> achados = escolherAluno(busca, "a");
        esperarDialogo().dismiss();
        assertFalse(fotoFicaNaLinhaReusada((RecyclerView) busca.findViewById(R.id.lista_alunos),
                achados.indexOf("Ana Costa"), achados.indexOf("Bruno Carvalho")));

        assertEquals(Arrays.asList("Renata Souza"), escolherAluno(busca, "Renata Souza"));
        confirmar();
        // Picking someone who is already a supervisor shows this message and leaves the search
        // open.
        assertEquals("Esse supervisor ja existe!", mensagem(esperarDialogo()));
        assertFalse(busca.isFinishing());

        assertEquals(Arrays.asList("Bruno Carvalho"), escolherAluno(busca, "Bruno Carvalho"));
        confirmar();
        devolverResultado(main, busca);
        assertEquals(Activity.RESULT_OK, shadowOf(busca).getResultCode());
        JsonArray supervisores = servidor.dados().getAsJsonArray("supervisores");
        // The new supervisor is appended at index 2 with the chosen student's idMembro.
        assertEquals(119, supervisores.get(2).getAsJsonObject().get("idMembro").getAsInt());
        esperarNomes(lista, Arrays.asList("Bruno Carvalho", "Marcos Lima", "Renata Souza"));
    }

    @Test
    public void removerUmSupervisor() {
        abrirSupervisores("Marcos Lima", "Renata Souza");
        linha(lista, 0).performLongClick();
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        confirmar();
        esperarNomes(lista, Arrays.asList("Renata Souza"));
        assertEquals(1, servidor.dados().getAsJsonArray("supervisores").size());

        // A removal the stand-in refuses (already gone) shows one error and keeps the row.
        linha(lista, 0).performLongClick();
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        // The entry is removed on the server after the row is selected but before the
        // confirmation, so the server refuses the removal.
        servidor.dados().getAsJsonArray("supervisores").remove(0);
        confirmar();
        esperarToast(main.getString(R.string.error_servidor));
        esperarNomes(lista, Arrays.asList("Renata Souza"));
    }

    @Test
    public void abrirUmSupervisorMostraSeusGruposERemoveUm() {
        abrirSupervisores("Marcos Lima", "Renata Souza");
        linha(lista, 1).performClick();
        SupervisorGruposActivity grupos = abrir(main, SupervisorGruposActivity.class);
        RecyclerView listaGrupos = grupos.findViewById(R.id.lista_membros);
        // Row 1 is the second supervisor by name; that supervisor's groups are listed by leader.
        esperarNomes(listaGrupos, Arrays.asList("Beatriz Rocha", "Carlos Pereira"));

        // Removing a group takes it from this supervisor's supervision.
        linha(listaGrupos, 1).performLongClick();
        tocarNaBarra(grupos, grupos.getString(R.string.remover_menu));
        confirmar();
        esperarNomes(listaGrupos, Arrays.asList("Beatriz Rocha"));
        // The removed group, fourth in the server's array, loses its idSupervisor field rather
        // than being deleted.
        assertFalse(servidor.dados().getAsJsonArray("grupos").get(3).getAsJsonObject().has("idSupervisor"));

        // A removal with the server down leaves the list on screen.
        servidor.parar();
        servidor = null;
        linha(listaGrupos, 0).performLongClick();
        tocarNaBarra(grupos, grupos.getString(R.string.remover_menu));
        confirmar();
        esperarFimDaAtualizacao(grupos);
        // A failed removal must leave the group list visible.
        assertEquals(View.VISIBLE, listaGrupos.getVisibility());
    }
}
