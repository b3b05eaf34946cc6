/*
 * Tests the members list that a pastor opens from the drawer. It covers the class spinner in the
 * toolbar, the class stored in shared preferences and selected again on return, the leader named
 * in each row, and the search box. Expected names come from the server's alunos data through
 * membrosDaTurma.
 */
package br.org.valdevan.novajovens.membros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.membros.fragment.MembrosFragment;

public class MembrosTest extends AppTest {

    @Test
    public void membrosPorTurmaComATurmaLembradaEBusca() {
        tirarFoto("Pedro Santos");
        MainActivity main = entrar("pastor", "pastor123");
        assertTrue(abrirPeloMenu(main, R.id.membros) instanceof MembrosFragment);
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        // The screen first lists the members of class 1.
        esperarNomes(lista, membrosDaTurma(1));
        assertFalse(fotoFicaNaLinhaReusada(lista, 0, membrosDaTurma(1).indexOf("Pedro Santos")));
        // Each row names the member's leader.
        View pedro = linha(lista, membrosDaTurma(1).indexOf("Pedro Santos"));
        assertEquals("Líder: Lucas Almeida", texto(pedro, R.id.lider));

        String[] turmas = {"???", "J1", "J2", "J3"};
        // Spinner position posicao maps to class (posicao + 1) % 4, so positions 2, 3 and 1 give
        // classes 3, 0 and 2. tipoJovem then stores the matching turmas entry; for example,
        // position 2 stores "J3".
        for (int posicao : new int[]{2, 3, 1}) {
            achar(main.findViewById(R.id.toolbar), AppCompatSpinner.class).setSelection(posicao);
            int tipo = (posicao + 1) % 4;
            esperarNomes(lista, membrosDaTurma(tipo));
            assertEquals(turmas[tipo], main.getSharedPreferences(main.getPackageName(), 0).getString("tipoJovem", null));
        }

        // Coming back to the screen shows the class chosen last.
        abrirPeloMenu(main, R.id.lideres);
        abrirPeloMenu(main, R.id.membros);
        lista = main.findViewById(R.id.lista_membros);
        esperarNomes(lista, membrosDaTurma(2));
        assertEquals(1, achar(main.findViewById(R.id.toolbar), AppCompatSpinner.class).getSelectedItemPosition());

        ((SearchView) main.findViewById(R.id.searchview)).setQuery("ca", false);
        assertEquals(Arrays.asList("Camila Freitas", "Carlos Pereira"), nomes(lista));
    }

    /** Names of the members the stand-in files in the class, by name. */
    private List<String> membrosDaTurma(int tipo) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : servidor.dados().getAsJsonArray("alunos")) {
            JsonObject a = e.getAsJsonObject();
            // Entries without idMembro are skipped. The remaining names are sorted, and that is
            // the order the list is expected to show.
            if (a.has("idMembro") && a.get("nbTipo").getAsInt() == tipo) {
                r.add(a.get("txAluno").getAsString());
            }
        }
        Collections.sort(r);
        return r;
    }
}
