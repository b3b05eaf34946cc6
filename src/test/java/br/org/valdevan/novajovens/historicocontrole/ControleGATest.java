/*
 * Drives the Controle GA screens end to end under Robolectric against the server object servidor.
 * A user logs in and opens the monthly sheet, either from the drawer or, as a supervisor, from a
 * group's filter. The tests then check the tab titles, the rows of each page, the totals page,
 * saving, the month filter, leaving with unsaved changes and a failed save. The helpers wait until
 * no HTTP call is running and the pager has an adapter, select a page and find its RecyclerView.
 * Expected values are read from the server's JSON, so the assertions follow that data rather than
 * fixed numbers.
 */
package br.org.valdevan.novajovens.historicocontrole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.components.AtributoControleGAView;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;

public class ControleGATest extends AppTest {

    /** Opens Controle GA from the drawer and waits for its tabs. */
    private static ViewPager abrirControle(MainActivity main) {
        // The returned fragment is checked to be the history screen before its view is searched.
        assertTrue(abrirPeloMenu(main, R.id.historico_ga) instanceof HistoricoGAFragment);
        // The activity's fragment host and the pager both use the id R.id.container, so the pager
        // is looked up inside the fragment's own view.
        return esperarAbas((ViewPager) atual(main).getView().findViewById(R.id.container));
    }

    private static Fragment atual(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the tabs, once no call to the server is on its way (the screen may load twice). */
    private static ViewPager esperarAbas(final ViewPager pager) {
        // The dispatcher of the app's Retrofit OkHttpClient counts the calls in flight, and the
        // wait below relies on that count.
        final Dispatcher chamadas = ((OkHttpClient) ((NovaTeensApplication) pager.getContext().getApplicationContext())
                .getServiceComponent().retrofit().callFactory()).dispatcher();
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three conditions must hold at once. A pager that is already visible with an
                // adapter can still be reloaded, so a running call keeps the wait going.
                return chamadas.runningCallsCount() == 0 && pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE;
            }
        });
        // Runs the work left posted on the main thread before callers read the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    /**
     * Joins the tab texts with commas. For example, three weeks and a totals tab give
     * "04/12,11/12,18/12,total".
     */
    private static String abas(View raiz) {
        TabLayout tabs = raiz.findViewById(R.id.sliding_tabs);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }

    /** The rows of the page on screen, laid out. */
    private static RecyclerView pagina(ViewPager pager, int posicao) {
        // Passing false moves to the page at once, so after idling the page's left edge equals the
        // scroll offset.
        pager.setCurrentItem(posicao, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Stays null when no child sits at the offset, and in that case null is what gets passed
        // to dispor.
        RecyclerView lista = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side: the current one starts at the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                lista = pager.getChildAt(i).findViewById(R.id.lista_Ga);
            }
        }
        return dispor(lista);
    }

    /**
     * The row is found by the text of R.id.nome. item is the index of the attribute view inside
     * the row's linearLayout.
     */
    private static AtributoControleGAView atributo(RecyclerView lista, String nome, int item) {
        LinearLayout itens = linha(lista, R.id.nome, nome).findViewById(R.id.linearLayout);
        return (AtributoControleGAView) itens.getChildAt(item);
    }

    /**
     * Walks every sheet in controles and every value inside it. It returns nbValorAtual of the
     * first entry matching the week reference, member id and item id, and 0 when none matches.
     */
    private int valorNoServidor(String referencia, long idMembro, long idItem) {
        for (JsonElement folha : servidor.dados().getAsJsonArray("controles")) {
            for (JsonElement v : folha.getAsJsonObject().getAsJsonArray("valores")) {
                JsonObject o = v.getAsJsonObject();
                if (o.get("referencia").getAsString().equals(referencia) && o.get("idMembro").getAsLong() == idMembro
                        && o.get("idItem").getAsLong() == idItem) {
                    return o.get("nbValorAtual").getAsInt();
                }
            }
        }
        return 0;
    }

    /** Picks a month (0 = January) in the filter dialog and confirms. */
    private static void escolherMes(FragmentActivity tela, int mes) {
        // The filter is an options menu item, so it is clicked through the activity shadow and the
        // dialog it opens is awaited.
        shadowOf(tela).clickMenuItem(R.id.filtro);
        AlertDialog filtro = esperarDialogo();
        shadowOf(Looper.getMainLooper()).idle();
        ((AppCompatSpinner) filtro.findViewById(R.id.sp_meses)).setSelection(mes);
        shadowOf(Looper.getMainLooper()).idle();
        clicar(filtro, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void liderVeAFolhaDoMesEmAbas() {
        tirarFoto("Mariana Alves");
        MainActivity main = entrar("lucas", "lucas123");
        ViewPager pager = abrirControle(main);
        assertEquals("04/12,11/12,18/12,total", abas(atual(main).getView()));
        RecyclerView lista = pagina(pager, 0);
        assertEquals(4, lista.getChildCount());
        assertFalse(fotoFicaNaLinhaReusada(lista, lista.getChildAdapterPosition(linha(lista, R.id.nome, "Pedro Santos")),
                lista.getChildAdapterPosition(linha(lista, R.id.nome, "Mariana Alves"))));
        AtributoControleGAView presenca = atributo(lista, "Pedro Santos", 0);
        // The presence box is ticked exactly when the stored value for the first week, member 109
        // and item 1 is 10. Any other value, including the 0 returned for a missing entry, means
        // it is unchecked.
        assertEquals(valorNoServidor("04/12", 109, 1) == 10, presenca.getCheckBox().isChecked());
        // The fourth attribute shows the stored count as the text of its multiplicativo view.
        assertEquals(String.valueOf(valorNoServidor("04/12", 109, 4)), atributo(lista, "Pedro Santos", 3).multiplicativo.getText().toString());
    }

    @Test
    public void marcarItemMudaOTotalESalvarGuardaNoServidor() {
        MainActivity main = entrar("lucas", "lucas123");
        ViewPager pager = abrirControle(main);
        // Page 3 is the totals tab, which comes after the three week tabs.
        RecyclerView total = pagina(pager, 3);
        int antes = Integer.parseInt(texto(linha(total, R.id.nome, "Pedro Santos"), R.id.valor_total));
        int acumuladoAntes = Integer.parseInt(texto(linha(total, R.id.nome, "Pedro Santos"), R.id.valor_acumulado));

        // Stored values are read before the clicks, so the expected totals can be derived from
        // them.
        int presenca = valorNoServidor("04/12", 109, 1);
        atributo(pagina(pager, 0), "Pedro Santos", 0).getCheckBox().performClick();
        int visitantes = valorNoServidor("11/12", 109, 4);
        // Clicking the count opens a dialog with a NumberPicker. Setting it to visitantes + 3 adds
        // three to that week's count.
        atributo(pagina(pager, 1), "Pedro Santos", 3).multiplicativo.performClick();
        AlertDialog dialogo = esperarDialogo();
        achar(dialogo.getWindow().getDecorView(), NumberPicker.class).setValue(visitantes + 3);
        clicar(dialogo, DialogInterface.BUTTON_POSITIVE);

        total = pagina(pager, 3);
        // Toggling presence moves the total by 10 against its stored state, and each added visitor
        // counts 5. For example, antes 40 with presence stored as 10 gives 40 - 10 + 15 = 45.
        int esperado = antes + (presenca == 10 ? -10 : 10) + 3 * 5;
        assertEquals(String.valueOf(esperado), texto(linha(total, R.id.nome, "Pedro Santos"), R.id.valor_total));
        // The accumulated value moves by the same delta as the total, which is 5 in the example
        // above.
        assertEquals(String.valueOf(acumuladoAntes + esperado - antes), texto(linha(total, R.id.nome, "Pedro Santos"), R.id.valor_acumulado));

        // The server values are only read after the success toast confirms the save.
        atual(main).getView().findViewById(R.id.fab).performClick();
        esperarToast("Controle salvo com sucesso");
        // A stored 10 becomes 0 and any other value becomes 10, matching the toggle made on the
        // first page.
        assertEquals(presenca == 10 ? 0 : 10, valorNoServidor("04/12", 109, 1));
        assertEquals(visitantes + 3, valorNoServidor("11/12", 109, 4));
    }

    @Test
    public void mesSemFolhaMostraAMensagem() {
        MainActivity main = entrar("lucas", "lucas123");
        abrirControle(main);
        // Months count from 0, so 9 is October, and the toolbar must then show "Outubro".
        escolherMes(main, 9);
        final AlertDialog[] aviso = new AlertDialog[1];
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog is re-read on each poll until it is showing and has its
                // message view.
                aviso[0] = (AlertDialog) ShadowDialog.getLatestDialog();
                return aviso[0].isShowing() && aviso[0].findViewById(android.R.id.message) != null;
            }
        });
        assertEquals("Nenhum controle disponível para lançamento.", mensagem(aviso[0]));
        assertEquals("Outubro", ((Toolbar) atual(main).getView().findViewById(R.id.toolbar)).getTitle().toString());
        // Confirming the notice leaves the sheet and returns to the group fragment.
        clicar(aviso[0], DialogInterface.BUTTON_POSITIVE);
        assertTrue(atual(main) instanceof GrupoAmizadeFragment);
    }

    @Test
    public void salvarComOServidorForaDoArAvisaEDeixaTentarDeNovo() {
        MainActivity main = entrar("lucas", "lucas123");
        ViewPager pager = abrirControle(main);
        atributo(pagina(pager, 0), "Pedro Santos", 1).getCheckBox().performClick();
        servidor.parar();
        servidor = null;
        View fab = atual(main).getView().findViewById(R.id.fab);
        fab.performClick();
        // The fab is disabled while the save is in flight and enabled again after the connection
        // error. The pager stays visible, so the save can be retried.
        assertFalse(fab.isEnabled());
        esperarToast(main.getString(R.string.erro_conexao));
        assertTrue(fab.isEnabled());
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void sairComMudancaNaoSalvaPerguntaAntes() {
        MainActivity main = entrar("lucas", "lucas123");
        ViewPager pager = abrirControle(main);
        atributo(pagina(pager, 0), "Mariana Alves", 1).getCheckBox().performClick();
        main.onBackPressed();
        AlertDialog dialogo = esperarDialogo();
        assertEquals(main.getString(R.string.houve_mudanca_controle), mensagem(dialogo));
        // The negative button keeps the sheet. A later drawer navigation then asks the same
        // question, and the history fragment stays until the answer is positive.
        clicar(dialogo, DialogInterface.BUTTON_NEGATIVE);
        abrirPeloMenu(main, R.id.grupo_amizade);
        dialogo = esperarDialogo();
        assertEquals(main.getString(R.string.houve_mudanca_controle), mensagem(dialogo));
        assertTrue(atual(main) instanceof HistoricoGAFragment);
        clicar(dialogo, DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(atual(main) instanceof GrupoAmizadeFragment);
    }

    @Test
    public void supervisorVeAFolhaDeUmGrupo() {
        // A supervisor starts on a list of leaders. Tapping one opens that leader's group, and the
        // group's filter menu leads to the history activity.
        MainActivity main = entrar("marcos", "marcos123");
        RecyclerView lista = atual(main).getView().findViewById(R.id.lista_membros);
        nomesNaLista(lista);
        linha(lista, R.id.nome, "Lucas Almeida").performClick();
        GrupoAmizadeActivity grupo = abrir(main, GrupoAmizadeActivity.class);
        shadowOf(grupo).clickMenuItem(R.id.filtro);
        // The sheet of the month shows on the first open, even when it arrives before the screen is attached.
        ActivityController<HistoricoGAActivity> tela = Robolectric.buildActivity(HistoricoGAActivity.class, esperarInicio(grupo)).create();
        // The tabs are awaited between create() and start(), so the sheet's response lands while
        // the activity is only created.
        esperarAbas((ViewPager) tela.get().findViewById(R.id.container));
        HistoricoGAActivity historico = tela.start().resume().visible().get();
        assertEquals(View.VISIBLE, historico.findViewById(R.id.container).getVisibility());
        // The tabs are read from the window's decor view because this screen is its own activity,
        // not a fragment of main.
        assertEquals("04/12,11/12,18/12,total", abas(historico.getWindow().getDecorView()));
    }
}
