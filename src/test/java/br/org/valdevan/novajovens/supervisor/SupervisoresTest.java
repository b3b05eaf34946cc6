package br.org.valdevan.novajovens.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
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

    @Test
    public void pastorVeOsSupervisoresPorNome() {
        // A third supervisor, listed last by the server, is shown between the other two.
        JsonObject paulo = new JsonObject();
        paulo.addProperty("id", 3);
        paulo.addProperty("idMembro", 101);
        servidor.dados().getAsJsonArray("supervisores").add(paulo);
        MainActivity main = entrar("pastor", "pastor123");
        assertTrue(tela(main) instanceof SupervisoresFragment);
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        esperarLinhas(lista, 3);
        assertEquals(Arrays.asList("Marcos Lima", "Paulo Ribeiro", "Renata Souza"), nomes(lista));
    }

    @Test
    public void adicionarUmAlunoComoSupervisor() {
        MainActivity main = entrar("pastor", "pastor123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        esperarLinhas(lista, 2);
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        assertEquals(2L, busca.getIntent().getLongExtra(BuscarAlunoActivty.TIPO, -1));

        escolherAluno(busca, "Bruno");
        confirmar();
        esperar(terminou(busca));
        assertEquals(Activity.RESULT_OK, shadowOf(busca).getResultCode());
        boolean criado = false;
        for (JsonElement s : servidor.dados().getAsJsonArray("supervisores")) {
            criado |= s.getAsJsonObject().get("idMembro").getAsLong() == 119;
        }
        assertTrue(criado);

        // The list reloads when the search reports success.
        shadowOf(main).receiveResult(busca.getIntent(), Activity.RESULT_OK, null);
        esperarLinhas(lista, 3);
        assertEquals(Arrays.asList("Bruno Carvalho", "Marcos Lima", "Renata Souza"), nomes(lista));
    }

    @Test
    public void alunoQueJaSupervisionaMostraODialogo() {
        MainActivity main = entrar("pastor", "pastor123");
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        escolherAluno(busca, "Renata");
        confirmar();
        assertEquals("Esse supervisor ja existe!",
                ((TextView) esperarDialogo().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, servidor.dados().getAsJsonArray("supervisores").size());
    }

    @Test
    public void removerUmSupervisor() throws Exception {
        MainActivity main = entrar("pastor", "pastor123");
        final RecyclerView lista = main.findViewById(R.id.lista_membros);
        esperarLinhas(lista, 2);
        linha(lista, 0).performLongClick();
        tocarRemover(tela(main));
        confirmar();
        esperarLinhas(lista, 1);
        assertEquals(Arrays.asList("Renata Souza"), nomes(lista));
        assertEquals(1, servidor.dados().getAsJsonArray("supervisores").size());
        assertEquals(2, servidor.dados().getAsJsonArray("supervisores").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void remocaoRecusadaMantemOSupervisorNaLista() throws Exception {
        MainActivity main = entrar("pastor", "pastor123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        esperarLinhas(lista, 2);
        linha(lista, 0).performLongClick();
        tocarRemover(tela(main));
        // Someone else removed him meanwhile: the stand-in answers 404.
        servidor.dados().getAsJsonArray("supervisores").remove(0);
        confirmar();
        esperarToast(main.getString(R.string.error_servidor));
        esperarLinhas(lista, 2);
        assertEquals(Arrays.asList("Marcos Lima", "Renata Souza"), nomes(lista));
    }

    @Test
    public void abrirUmSupervisorMostraSeusGruposEAgeSobreEles() throws Exception {
        MainActivity main = entrar("pastor", "pastor123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        esperarLinhas(lista, 2);
        linha(lista, 1).performClick();
        SupervisorGruposActivity grupos = abrir(main, SupervisorGruposActivity.class);
        assertEquals(2L, grupos.getIntent().getLongExtra(SupervisorGruposActivity.SUPERVISOR, -1));
        RecyclerView listaGrupos = grupos.findViewById(R.id.lista_membros);
        esperarLinhas(listaGrupos, 2);
        assertEquals(Arrays.asList("Beatriz Rocha", "Carlos Pereira"), nomes(listaGrupos));

        // Removing a group takes it from this supervisor's supervision.
        linha(listaGrupos, 1).performLongClick();
        tocarRemover(grupos);
        confirmar();
        esperarLinhas(listaGrupos, 1);
        JsonObject grupo4 = servidor.dados().getAsJsonArray("grupos").get(3).getAsJsonObject();
        assertTrue(!grupo4.has("idSupervisor"));

        // The fab offers a new group under the same supervisor.
        grupos.findViewById(R.id.fab).performClick();
        Intent busca = shadowOf(grupos).getNextStartedActivity();
        assertEquals(2L, busca.getLongExtra(BuscarAlunoActivty.ID, -1));
        assertEquals(1L, busca.getLongExtra(BuscarAlunoActivty.TIPO, -1));
    }

    /** Searches the students by name and taps the first one found. */
    private static void escolherAluno(BuscarAlunoActivty busca, String nome) {
        ((SearchView) busca.findViewById(R.id.search_lider)).setQuery(nome, true);
        RecyclerView alunos = busca.findViewById(R.id.lista_alunos);
        esperarLinhas(alunos, 1);
        linha(alunos, 0).performClick();
    }

    private static Callable<Boolean> terminou(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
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
