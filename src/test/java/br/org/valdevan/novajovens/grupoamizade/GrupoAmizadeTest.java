/*
 * Exercises the group membership screens against the server's seed data: listing, adding and
 * removing members, server and connection errors, and the member form with and without a TeenKey.
 * Tests change servidor.dados() directly, adding or removing ids in grupo(1) or dropping the
 * group, and then refresh, so most expectations come from nomesNoServidor rather than fixed lists.
 * Without a TeenKey the form loads a list of names behind a progress dialog; the helpers at the
 * end wait for that dialog to close, type into the autocomplete field and pick the first
 * suggestion. Dialog checks read the latest dialog's message and answer it through confirmar.
 */
package br.org.valdevan.novajovens.grupoamizade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonPrimitive;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import stub.server.StubServer;

/** The leader's group (jobs 3 and 4), signed in as the seed's leader of group 1. */
public class GrupoAmizadeTest extends AppTest {

    @Test
    public void listaOsMembrosDoGrupoEAtualiza() {
        tirarFoto("Mariana Alves");
        MainActivity main = entrar("lucas", "lucas123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        // The list must show exactly group 1's names on the server, in the same order.
        assertEquals(nomesNoServidor(1), nomesNaLista(lista));
        // A reused row shows no photo for a member who has none.
        assertFalse(fotoFicaNaLinhaReusada(lista, 0, nomesNoServidor(1).indexOf("Mariana Alves")));

        // Member id 118 is appended to group 1 on the server, and the pull to refresh must bring
        // that member into the list.
        grupo(1).getAsJsonArray("membros").add(118);
        puxarParaAtualizar(main);
        List<String> nomes = nomesNoServidor(1);
        assertTrue(nomes.contains("Tiago Martins"));
        // The reload arrives after the refresh, so the names are awaited rather than read at once.
        esperarNomes(lista, nomes);
    }

    @Test
    public void adicionaUmAlunoAoGrupo() {
        MainActivity main = entrar("lucas", "lucas123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        // Reads the list once so it has loaded before the fab opens the search.
        nomesNaLista(lista);
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        // A student already in another group: the dialog names that group's leader.
        escolherAluno(busca, "Felipe");
        confirmar();
        assertEquals(busca.getString(R.string.possui_grupo_de_amizade, "Felipe Moura", "Ana Costa"),
                mensagem(esperarDialogo()));
        esperarDialogo().dismiss();
        // Confirming for a student who already has a group leaves group 1 at its 4 members.
        assertEquals(4, nomesNoServidor(1).size());

        // The search text is lowercase, yet the dialog names the student in full.
        escolherAluno(busca, "bruno");
        assertEquals(busca.getString(R.string.adicionar_membro, "Bruno Carvalho"), mensagem(esperarDialogo()));
        confirmar();
        // The search screen's result goes back to main, whose list must then match the server's
        // new names.
        devolverResultado(main, busca);
        List<String> nomes = nomesNoServidor(1);
        assertTrue(nomes.contains("Bruno Carvalho"));
        esperarNomes(lista, nomes);
    }

    @Test
    public void removeUmMembroPelaBarraContextual() {
        MainActivity main = entrar("lucas", "lucas123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        List<String> nomes = nomesNaLista(lista);
        // The expected names drop the second row's name, the row long-pressed below.
        String removido = nomes.remove(1);
        // The long press opens the contextual bar, whose remove item is tapped by its title.
        linha(lista, 1).performLongClick();
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        assertEquals(main.getString(R.string.remover, removido), mensagem(esperarDialogo()));
        confirmar();
        esperarToast(main.getString(R.string.removido_sucesso));
        // Both the server and the list must equal the copy without that name, order kept.
        assertEquals(nomes, nomesNoServidor(1));
        assertEquals(nomes, nomesNaLista(lista));
    }

    @Test
    public void errosDoServidorEDeConexao() {
        MainActivity main = entrar("lucas", "lucas123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        List<String> nomes = nomesNaLista(lista);

        // The member already left the group: the stand-in refuses the removal.
        grupo(1).getAsJsonArray("membros").remove(new JsonPrimitive(109));
        // The list still shows Pedro Santos, so the long press targets a member the server no
        // longer has in group 1; the list must stay unchanged after the refusal.
        linha(lista, nomes.indexOf("Pedro Santos")).performLongClick();
        tocarNaBarra(main, main.getString(R.string.remover_menu));
        confirmar();
        esperarToast(main.getString(R.string.error_servidor));
        assertEquals(nomes, nomesNaLista(lista));

        // The group is gone: loading it fails on the server.
        servidor.dados().getAsJsonArray("grupos").remove(grupo(1));
        puxarParaAtualizar(main);
        esperarToast(main.getString(R.string.error_receber_servidor));

        // With the server stopped, the same refresh gives the connection error instead.
        servidor.parar();
        puxarParaAtualizar(main);
        esperarToast(main.getString(R.string.erro_conexao));
        main.findViewById(R.id.fab).performClick();
        BuscarAlunoActivty busca = abrir(main, BuscarAlunoActivty.class);
        // Clears earlier toasts so the wait below cannot match the previous connection error.
        ShadowToast.reset();
        busca.findViewById(R.id.search_lider_button).performClick();
        esperarToast(busca.getString(R.string.erro_conexao));
        // The student list stays visible after the failed search.
        assertEquals(View.VISIBLE, busca.findViewById(R.id.lista_alunos).getVisibility());
    }

    @Test
    public void abreOCadastroDoMembroComOsCamposPreenchidos() {
        MainActivity main = entrar("lucas", "lucas123");
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        linha(lista, nomesNaLista(lista).indexOf("Mariana Alves")).performClick();
        CadastroTeenActivity cadastro = abrir(main, CadastroTeenActivity.class);
        assertEquals("Mariana Alves", texto(cadastro, R.id.edNome));
        assertEquals("15/03/2010", texto(cadastro, R.id.edDtNascimento));
        assertEquals("(61) 98888-0010", texto(cadastro, R.id.edTelefone));
        assertEquals("mariana.alves@exemplo.org", texto(cadastro, R.id.edEmail));
        assertEquals("Feminino", texto(cadastro, R.id.spSexo));

        // The birth date field's mask turns typed digits into dd/mm/yyyy.
        EditText data = cadastro.findViewById(R.id.edDtNascimento);
        // The mask inserts slashes as digits arrive: "0102" shows 01/02, then "2000123" adds the
        // year and the digits past eight are dropped.
        data.setText("");
        data.append("0102");
        assertEquals("01/02", data.getText().toString());
        data.append("2000123");
        assertEquals("01/02/2000", data.getText().toString());

        // Tapping the photo runs the cropper on a picked image; the cropped image is shown.
        SimpleDraweeView foto = cadastro.findViewById(R.id.imFoto);
        foto.performClick();
        CropImageActivity corte = abrir(cadastro, CropImageActivity.class);
        // The crop screen first asks for content; its result is fed back as the picked image file.
        Intent escolha = shadowOf(corte).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, escolha.getAction());
        Uri imagem = Uri.fromFile(new File("stubs/server/img/azul.png"));
        shadowOf(corte).receiveResult(escolha, Activity.RESULT_OK, new Intent().setData(imagem));
        // The crop result goes back to the form, which must then show the cropped URI, checked
        // here through the controller's text.
        devolverResultado(cadastro, corte);
        Uri cortada = CropImage.getActivityResult(shadowOf(corte).getResultIntent()).getUri();
        assertTrue(foto.getController().toString().contains("uri=" + cortada + ","));
    }

    @Test
    public void semTeenKeyEscolheOMembroPeloNome() {
        entrar("lucas", "lucas123");
        CadastroTeenActivity cadastro = abrirSemTeenKey();
        AutoCompleteTextView nome = cadastro.findViewById(R.id.edNome);
        final View resetar = cadastro.findViewById(R.id.btResetar);
        // Two letters bring suggestions, shown in uppercase.
        digitarNome(nome, "ti");
        assertEquals("TIAGO MARTINS", ((TextView) nome.getAdapter().getView(0, null, null)).getText().toString());
        escolherSugestao(nome);
        // The reset button appears once the chosen member's details have filled the form, so it
        // marks the end of that load.
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return resetar.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("Tiago Martins", nome.getText().toString());
        assertEquals("15/07/2006", texto(cadastro, R.id.edDtNascimento));
        assertEquals("(61) 98888-0018", texto(cadastro, R.id.edTelefone));
        assertEquals("tiago.martins@exemplo.org", texto(cadastro, R.id.edEmail));
        assertEquals("Masculino", texto(cadastro, R.id.spSexo));
        // The name stays locked while a member is chosen; reset clears the fields and hides itself
        // again.
        assertFalse(nome.isEnabled());

        resetar.performClick();
        assertEquals("", nome.getText().toString());
        assertEquals("", texto(cadastro, R.id.edDtNascimento));
        assertEquals("", texto(cadastro, R.id.spSexo));
        assertEquals("", texto(cadastro, R.id.edEmail));
        assertEquals(View.GONE, resetar.getVisibility());

        // A teen already in a group: the dialog names the group's leaders.
        digitarNome(nome, "fe");
        escolherSugestao(nome);
        assertEquals(cadastro.getString(R.string.possui_grupo_de_amizade, "Felipe Moura", "Ana Costa e Henrique Castro"),
                mensagem(esperarDialogo()));
        confirmar();
        assertEquals("", nome.getText().toString());
    }

    @Test
    public void semTeenKeyComOServidorForaDoArOfereceTentarDeNovo() {
        entrar("lucas", "lucas123");
        // The port is kept so the server can be restarted where the app already points.
        int porta = servidor.porta();
        servidor.parar();
        CadastroTeenActivity cadastro = Robolectric.buildActivity(CadastroTeenActivity.class).setup().get();
        AlertDialog dialogo = esperarDialogo();
        assertEquals(cadastro.getString(R.string.erro_conexao_obter_lista_teens), mensagem(dialogo));
        // The error dialog replaces the progress dialog, and no progress dialog is left showing.
        assertFalse(carregando());
        servidor = StubServer.iniciar(porta);
        // Confirming retries the load against the restarted server.
        confirmar();
        esperarFimDoCarregamento();
        final AutoCompleteTextView nome = cadastro.findViewById(R.id.edNome);
        nome.setText("ca");
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nome.getAdapter().getCount() > 0;
            }
        });
        assertEquals("CAMILA FREITAS", ((TextView) nome.getAdapter().getView(0, null, null)).getText().toString());

        // Picking a member while the server is down: the error offers a retry, with no progress left.
        servidor.parar();
        servidor = null;
        // Calls the listener directly with position 0, as a tap on the first suggestion would.
        nome.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(cadastro.getString(R.string.erro_conexao_obter_informacoes_do_adolescente), mensagem(esperarDialogo()));
        assertFalse(carregando());
    }

    // ------------------------------------------------------------------ helpers

    private static CadastroTeenActivity abrirSemTeenKey() {
        // setup takes the form through create, start and resume; the list load it starts is then
        // awaited.
        ActivityController<CadastroTeenActivity> tela = Robolectric.buildActivity(CadastroTeenActivity.class).setup();
        esperarFimDoCarregamento();
        // As on a device, the window is shown and gets the focus back from the progress dialog.
        ReflectionHelpers.callInstanceMethod(tela.get().getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Focus comes after the view root is made visible, in the order a device uses.
        tela.windowFocusChanged(true);
        return tela.get();
    }

    /** Waits until the progress dialog ("Carregando membros…") is dismissed. */
    private static void esperarFimDoCarregamento() {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends when the latest dialog is not a progress dialog or no longer
                // shows, so an error dialog opened over it also ends the wait.
                return !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                        || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Whether the progress dialog ("Carregando membros…") shows. */
    private static boolean carregando() {
        // Checks every dialog shown so far, not only the latest, since an error dialog can sit
        // above a progress dialog that still shows.
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
            if (dialogo instanceof ProgressDialog && dialogo.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Types in the name field, which must take input, and waits for the suggestions. */
    private static void digitarNome(final AutoCompleteTextView nome, String texto) {
        assertTrue(nome.isEnabled());
        // Focus is requested before the text is set, because the suggestion popup shows only for a
        // focused field.
        nome.requestFocus();
        nome.setText(texto);
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return nome.isPopupShowing() && nome.getAdapter().getCount() > 0;
            }
        });
    }

    private static void escolherSugestao(AutoCompleteTextView nome) {
        // Selects the first popup row and completes with it, which fires the item click listener;
        // idling then runs the work that click posts.
        nome.setListSelection(0);
        nome.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
