/*
 * Exercises the supervisor's group list in MainActivity and the group screen against the test
 * server, signed in as the supervisor with id 1. Each test changes data on screen and then checks
 * it against servidor.dados(): the grupos array, whose idSupervisor and idMembroLider1 fields
 * lideresNoServidor turns into sorted leader names. Most steps follow one order: long-click a row,
 * tap an action on the bar, confirm the dialog, then wait for a toast or for the list to match the
 * server. The tests cover listing groups by their first leader, creating a group from a student
 * search, removing a group or changing its supervision, and, inside a group, removing a member and
 * changing the leader.
 */
package br.org.valdevan.novajovens.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;
import stub.server.StubServer;

/** The supervisor's groups (jobs 9 and 10), signed in as the seed's supervisor of groups 1 and 2. */
public class SupervisorGruposTest extends AppTest {

    @Test
    public void listaOsGruposDoSupervisorPeloPrimeiroLider() {
        // Only one of the two listed leaders gets a photo, so the reuse check below can tell
        // whether a row shows a photo left over from its earlier use.
        tirarFoto("Lucas Almeida");
        MainActivity main = entrar("marcos", "marcos123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        // Only groups with idSupervisor 1 appear, sorted by the name of their first leader.
        assertEquals(Arrays.asList("Ana Costa", "Lucas Almeida"), nomesNaLista(lista));
        assertFalse(fotoFicaNaLinhaReusada(lista, 0, 1));
        // The first group has a second leader, shown in nome2; the second group has none, so its
        // nome2 is GONE.
        TextView segundo = linha(lista, 0).findViewById(R.id.nome2);
        assertEquals(View.VISIBLE, segundo.getVisibility());
        assertEquals("Henrique Castro", segundo.getText().toString());
        assertEquals(View.GONE, linha(lista, 1).findViewById(R.id.nome2).getVisibility());

        // Assigning a third group to this supervisor on the server and pulling to refresh must
        // insert its leader in sorted position, so the list is reloaded rather than kept.
        grupo(3).addProperty("idSupervisor", 1);
        puxarParaAtualizar(main);
        esperarNomes(lista, Arrays.asList("Ana Costa", "Beatriz Rocha", "Lucas Almeida"));
    }

    @Test
    public void criaUmGrupoComUmAlunoComoLider() {
        MainActivity main = entrar("marcos", "marcos123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        // The result is unused; the call only lets the list load before the add button is pressed.
        nomesNaLista(lista);
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        // A member, a leader and a supervisor can't lead a new group.
        for (String nome : new String[]{"Pedro Santos", "Ana Costa", "Renata Souza"}) {
            escolherAluno(busca, nome);
            confirmar();
            assertEquals(busca.getString(R.string.possui_supervisão, nome), mensagem(esperarDialogo()));
            esperarDialogo().dismiss();
        }
        // Three refusals leave the count at the four groups that existed before.
        assertEquals(4, servidor.dados().getAsJsonArray("grupos").size());

        // A lowercase fragment of the name is enough to find the student; the confirmation dialog
        // shows the full name.
        escolherAluno(busca, "sofia");
        assertEquals(busca.getString(R.string.criar_grupo, "Sofia Mendes"), mensagem(esperarDialogo()));
        confirmar();
        // The search's result goes back to main, which then reloads its list.
        devolverResultado(main, busca);
        assertEquals(Arrays.asList("Ana Costa", "Lucas Almeida", "Sofia Mendes"), lideresNoServidor(1));
        // The list must show the same sorted leaders the server now has for supervisor 1.
        esperarNomes(lista, lideresNoServidor(1));
    }

    @Test
    public void removeETrocaASupervisaoDeUmGrupo() {
        MainActivity main = entrar("marcos", "marcos123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        nomesNaLista(lista);
        // A removal with the server down leaves the list on screen.
        int porta = servidor.porta();
        servidor.parar();
        linha(lista, 1).performLongClick();
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        confirmar();
        esperarFimDaAtualizacao(main);
        // A failed removal must leave the list visible rather than hide it.
        assertEquals(View.VISIBLE, lista.getVisibility());
        servidor = StubServer.iniciar(porta);

        // The row chosen before the outage is still selected, so the bar action is tapped again
        // without another long click.
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        assertEquals(main.getString(R.string.remover_lider, "Lucas Almeida"), mensagem(esperarDialogo()));
        confirmar();
        esperarToast(main.getString(R.string.removido_sucesso));
        // Removal takes the group off this supervisor, so only one group still counts.
        assertEquals(Arrays.asList("Ana Costa"), lideresNoServidor(1));
        assertEquals(Arrays.asList("Ana Costa"), nomesNaLista(lista));

        linha(lista, 0).performLongClick();
        // Changing the supervision of the last group also takes it off this supervisor; the wait
        // polls the server until none are left.
        tocarNaBarra(main, main.getString(R.string.trocar_supervisor));
        assertEquals(main.getString(R.string.trocar_supervisao, "Ana Costa"), mensagem(esperarDialogo()));
        confirmar();
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lideresNoServidor(1).isEmpty();
            }
        });
        esperarToast(main.getString(R.string.removido_sucesso));
        // The empty list stays visible rather than being hidden.
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, lista.getVisibility());
    }

    @Test
    public void noGrupoTrocaOLiderERemoveUmMembro() {
        MainActivity main = entrar("marcos", "marcos123");
        RecyclerView grupos = main.findViewById(R.id.lista_membros);
        nomesNaLista(grupos);
        linha(grupos, 1).performClick();
        GrupoAmizadeActivity grupo = abrir(main, GrupoAmizadeActivity.class);
        // The group screen is titled with the group's first leader.
        assertEquals("Lucas Almeida", grupo.getSupportActionBar().getTitle().toString());
        RecyclerView lista = grupo.findViewById(R.id.lista_membros);
        List<String> nomes = nomesNaLista(lista);
        // The group's members appear in the same sorted order as the server's member names for
        // group 1.
        assertEquals(nomesNoServidor(1), nomes);

        // A member opens in the register screen; Filtro opens the group's control sheet.
        linha(lista, 0).performClick();
        CadastroTeenActivity cadastro = abrir(grupo, CadastroTeenActivity.class);
        assertEquals(nomes.get(0), texto(cadastro, R.id.edNome));
        shadowOf(grupo).clickMenuItem(R.id.filtro);
        HistoricoGAActivity historico = abrir(grupo, HistoricoGAActivity.class);
        // The history screen gets the group as JSON in an extra; only the start, with the group
        // id, is checked.
        assertTrue(historico.getIntent().getStringExtra(AbstractFragment.GRUPO).startsWith("{\"idGrupoPequeno\":1,"));

        // Taking the first name off the local list gives the list expected after the removal.
        String removido = nomes.remove(0);
        linha(lista, 0).performLongClick();
        tocarNaBarra(grupo, grupo.getString(R.string.remover_menu));
        assertEquals(grupo.getString(R.string.remover_lider, removido), mensagem(esperarDialogo()));
        confirmar();
        esperarToast(grupo.getString(R.string.removido_sucesso));
        assertEquals(nomes, nomesNoServidor(1));
        assertEquals(nomes, nomesNaLista(lista));

        // The index is taken after the removal, so it points at the member's current row.
        linha(lista, nomes.indexOf("Mariana Alves")).performLongClick();
        tocarNaBarra(grupo, grupo.getString(R.string.trocar_lider));
        confirmar();
        esperarToast(grupo.getString(R.string.trocar_lider_sucesso));
        // Changing the leader finishes the group screen.
        assertTrue(grupo.isFinishing());
        assertEquals(Arrays.asList("Ana Costa", "Mariana Alves"), lideresNoServidor(1));
        // The chosen member becomes the first leader and the old leader takes their place among
        // the members, so the expected list swaps the two names and is sorted again.
        nomes.set(nomes.indexOf("Mariana Alves"), "Lucas Almeida");
        Collections.sort(nomes);
        assertEquals(nomes, nomesNoServidor(1));
        // Back on the supervisor's list, the group shows its new leader.
        devolverResultado(main, grupo);
        esperarNomes(grupos, Arrays.asList("Ana Costa", "Mariana Alves"));
    }

    /** First leaders of the supervisor's groups in the stand-in's data, by name. */
    private List<String> lideresNoServidor(long idSupervisor) {
        List<String> nomes = new ArrayList<>();
        for (JsonElement e : servidor.dados().getAsJsonArray("grupos")) {
            JsonObject g = e.getAsJsonObject();
            // Groups without idSupervisor are skipped, since removing supervision deletes that
            // field.
            if (g.has("idSupervisor") && g.get("idSupervisor").getAsLong() == idSupervisor) {
                nomes.add(nomeDoMembro(g.get("idMembroLider1").getAsLong()));
            }
        }
        // Sorted so the result compares directly with the screen's order.
        Collections.sort(nomes);
        return nomes;
    }
}
