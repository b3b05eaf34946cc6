/*
 * Exercises the daily reading screens against the server's seed data and checks what the app shows
 * against values recomputed from servidor.dados(). lido and lidosNoAno rebuild, from the leituras
 * array, whether a member read on a given day and how many days this year; rankingEsperado does
 * the same per group for the current month. Each test signs in, opens a screen, waits with linhas
 * until the RecyclerView has enough rows, and usually uses escolherMes to move the month spinner
 * to today's month before comparing rows. Several tests then tick days, save with the fab, and
 * check both the toast and the server's changed data. Every date is derived from HOJE.
 */
package br.org.valdevan.novajovens.bibliaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroActivity;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnAcitivty;
import br.org.valdevan.novajovens.main.activity.MainActivity;

public class BibliaOnTest extends AppTest {

    /**
     * Every expected date and count comes from this one value, so all tests in a run agree on what
     * today is.
     */
    private static final LocalDate HOJE = LocalDate.now();

    /** Waits for rows and lays them all out. */
    private static RecyclerView linhas(final RecyclerView lista, final int minimo) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list must be visible and have an adapter with at least minimo items; the
                // adapter null check comes first, so getItemCount is never called before an
                // adapter is set.
                return lista.getVisibility() == View.VISIBLE && lista.getAdapter() != null
                        && lista.getAdapter().getItemCount() >= minimo;
            }
        });
        // Laying the list out after the wait is what lets callers read rows through getChildAt and
        // getChildCount.
        return dispor(lista);
    }

    /**
     * Picks a month (0 = January) in the toolbar's month spinner. The spinner is laid out first:
     * should its listener be on by then, the stored month reloads, and that load ends before the
     * pick.
     */
    private static void escolherMes(final View raiz, int posicao) {
        // Runs pending main-thread work before reaching into the toolbar's menu for the spinner's
        // action view.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = raiz.findViewById(R.id.toolbar);
        AppCompatSpinner spinner = (AppCompatSpinner) toolbar.getMenu().findItem(R.id.spinner).getActionView();
        // A fixed 400 by 100 px measure and layout gives the spinner a size without a real window;
        // this is the step where the reload described above can start.
        spinner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 400, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // The reload counts as done when the swipe container stops refreshing, or, on screens
        // without one, when the day list is visible.
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View swipe = raiz.findViewById(R.id.swipeContainer);
                return swipe != null ? !((SwipeRefreshLayout) swipe).isRefreshing()
                        : raiz.findViewById(R.id.biblia_on_list).getVisibility() == View.VISIBLE;
            }
        });
        // As a tap does: the spinner lays out the pick and tells its listener once.
        spinner.setSelection(posicao, false);
        // Runs the load the pick starts; callers still wait for its rows themselves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean lido(long idMembro, LocalDate dia) {
        // Reading items are keyed by date as yyyymmdd, e.g. 15 March 2024 gives 2024*10000 + 3*100
        // + 15 = 20240315.
        long id = dia.getYear() * 10000L + dia.getMonthValue() * 100 + dia.getDayOfMonth();
        for (JsonElement e : servidor.dados().getAsJsonArray("leituras")) {
            JsonObject l = e.getAsJsonObject();
            // A day counts as read only when a row for this member and day has nbNota above 0; a
            // matching row with 0 does not count.
            if (l.get("idMembro").getAsLong() == idMembro && l.get("idBibliaOnItem").getAsLong() == id
                    && l.get("nbNota").getAsInt() > 0) {
                return true;
            }
        }
        return false;
    }

    /** Days read this year up to today. */
    private int lidosNoAno(long idMembro) {
        int n = 0;
        // Walks from 1 January through HOJE inclusive, so the result ranges from 0 to
        // HOJE.getDayOfYear(), the denominator the screens print.
        for (LocalDate d = HOJE.withDayOfYear(1); !d.isAfter(HOJE); d = d.plusDays(1)) {
            n += lido(idMembro, d) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void meuBibliaOnMostraOMesEscolhido() {
        MainActivity main = entrar("lucas", "lucas123");
        Fragment f = abrirPeloMenu(main, R.id.meu_biblia_on);
        final RecyclerView lista = linhas((RecyclerView) f.getView().findViewById(R.id.biblia_on_list), 2);
        // Before any month is picked, the first section header reads Março.
        assertEquals("Março", texto(lista.getChildAt(0), R.id.section_text));

        // Spinner positions are 0-based while month values are 1-based, so June (6) is position 5.
        escolherMes(f.getView(), HOJE.getMonthValue() - 1);
        final String mes = main.getResources().getStringArray(R.array.meses)[HOJE.getMonthValue() - 1];
        // Waits for the header to switch to the picked month's name, read from R.array.meses with
        // the same 0-based index.
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lista.getVisibility() == View.VISIBLE && lista.getChildCount() > 0
                        && mes.equals(texto(lista.getChildAt(0), R.id.section_text));
            }
        });
        linhas(lista, 2);
        // The pick is stored as the 1-based month in the package-named shared preferences under
        // BIBLIA_ON_MES.
        assertEquals(HOJE.getMonthValue(), main.getSharedPreferences(main.getPackageName(), 0).getLong("BIBLIA_ON_MES", 0));
        // One header row plus one row per day, e.g. 31 children for a 30-day month.
        assertEquals(HOJE.lengthOfMonth() + 1, lista.getChildCount());
        for (int dia = 1; dia <= HOJE.lengthOfMonth(); dia++) {
            // Each day row is found by its dd/MM label, and its checkbox must mirror lido for
            // member 104 on that day.
            View linha = linha(lista, R.id.data, String.format("%02d/%02d", dia, HOJE.getMonthValue()));
            assertEquals("day " + dia, lido(104, HOJE.withDayOfMonth(dia)), ((CompoundButton) linha.findViewById(R.id.check)).isChecked());
        }

        // The header's box ticks the whole month; the fab saves it.
        lista.getChildAt(0).findViewById(R.id.check_todos).performClick();
        // Lays the rows out again so the ticks made by the header box are read from fresh views.
        linhas(lista, 2);
        assertTrue(((CompoundButton) linha(lista, R.id.data, String.format("01/%02d", HOJE.getMonthValue())).findViewById(R.id.check)).isChecked());
        f.getView().findViewById(R.id.fab).performClick();
        esperarToast("Leituras salvas com sucesso");
        // After saving, the server must mark every day of the month as read for 104, days after
        // today included.
        for (int dia = 1; dia <= HOJE.lengthOfMonth(); dia++) {
            assertTrue("day " + dia, lido(104, HOJE.withDayOfMonth(dia)));
        }
    }

    @Test
    public void bibliaOnDoGrupoMostraPercentuaisEAbreOMembro() {
        tirarFoto("Larissa Dias");
        MainActivity main = entrar("lucas", "lucas123");
        Fragment f = abrirPeloMenu(main, R.id.biblia_on);
        RecyclerView lista = linhas((RecyclerView) f.getView().findViewById(R.id.lista_membros), 4);
        assertEquals(4, lista.getChildCount());
        // Compares the rows of Gabriel Nunes and Larissa Dias by adapter position; the assertion
        // expects no photo to carry over into a reused row.
        assertFalse(fotoFicaNaLinhaReusada(lista, lista.getChildAdapterPosition(linha(lista, R.id.nome, "Gabriel Nunes")),
                lista.getChildAdapterPosition(linha(lista, R.id.nome, "Larissa Dias"))));
        // Days read this year over the day of the year, e.g. "40 de 75" on 16 March of a common
        // year (31 + 28 + 16 = 75).
        String porcentagem = "Leitura Concluída: " + lidosNoAno(111) + " de " + HOJE.getDayOfYear();
        assertEquals(porcentagem, texto(linha(lista, R.id.nome, "Gabriel Nunes"), R.id.porcentagem));

        // A member with no class (type 0) is shown without the save button.
        linha(lista, R.id.nome, "Larissa Dias").performClick();
        // The click only records an intent; the member screen is built from it by hand, as for the
        // second member below.
        BibliaOnMembroActivity semTipo = Robolectric.buildActivity(BibliaOnMembroActivity.class, esperarInicio(main)).setup().get();
        assertFalse(semTipo.findViewById(R.id.fab).isShown());

        linha(lista, R.id.nome, "Gabriel Nunes").performClick();
        Intent intent = esperarInicio(main);
        BibliaOnMembroActivity membro = Robolectric.buildActivity(BibliaOnMembroActivity.class, intent).setup().get();
        escolherMes(membro.getWindow().getDecorView(), HOJE.getMonthValue() - 1);
        LocalDate dia = HOJE.withDayOfMonth(1);
        // Finds the first day of this month that member 111 has not read, so ticking it is a
        // change the server can record.
        while (lido(111, dia)) {
            dia = dia.plusDays(1);
        }
        final String data = String.format("%02d/%02d", dia.getDayOfMonth(), dia.getMonthValue());
        final RecyclerView dias = membro.findViewById(R.id.biblia_on_list);
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The rows arrive after the month reload, so they are laid out again inside each
                // poll; the header plus every day must be present before a day is looked up.
                linhas(dias, 2);
                return dias.getChildCount() == HOJE.lengthOfMonth() + 1;
            }
        });
        linha(dias, R.id.data, data).findViewById(R.id.check).performClick();
        // The save button must be showing after the tick, unlike the screen of the member with
        // type 0 above.
        assertTrue(membro.findViewById(R.id.fab).isShown());
        membro.findViewById(R.id.fab).performClick();
        esperarToast("Leituras salvas com sucesso");
        assertTrue(lido(111, dia));
        // A successful save finishes the member screen, and devolverResultado hands its result
        // back to main.
        assertTrue(membro.isFinishing());

        devolverResultado(main, membro);
        final String nova = "Leitura Concluída: " + lidosNoAno(111) + " de " + HOJE.getDayOfYear();
        // Guards that the save raised the yearly count, so the wait below cannot pass on the old
        // text.
        assertFalse(nova.equals(porcentagem));
        final RecyclerView membros = lista;
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The member list reloads after the result arrives, so its rows are laid out and
                // searched again on each poll.
                linhas(membros, 4);
                return nova.equals(texto(linha(membros, R.id.nome, "Gabriel Nunes"), R.id.porcentagem));
            }
        });
    }

    /** Group leaders' names in the order of their groups' share of days read this month. */
    private List<String> rankingEsperado() {
        // Only days 1 through today count, so a group's share is days read over members times
        // elapsed days.
        final int dias = HOJE.getDayOfMonth();
        final Map<String, Double> parte = new HashMap<>();
        List<String> nomes = new ArrayList<>();
        for (JsonElement e : servidor.dados().getAsJsonArray("grupos")) {
            JsonObject g = e.getAsJsonObject();
            int lidos = 0;
            for (JsonElement m : g.getAsJsonArray("membros")) {
                for (int d = 1; d <= dias; d++) {
                    lidos += lido(m.getAsLong(), HOJE.withDayOfMonth(d)) ? 1 : 0;
                }
            }
            // Each group is named by the member in idMembroLider1, and shares are keyed by that
            // name.
            String lider = nomeDoMembro(g.get("idMembroLider1").getAsLong());
            nomes.add(lider);
            // A percentage rounded to one decimal, e.g. 7 reads by 4 members over 5 days gives
            // round(1000*7/20)/10 = 35.0.
            parte.put(lider, Math.round(1000.0 * lidos / (g.getAsJsonArray("membros").size() * dias)) / 10.0);
        }
        Collections.sort(nomes, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // Highest share first; equal shares fall back to alphabetical order by name.
                int c = Double.compare(parte.get(b), parte.get(a));
                return c != 0 ? c : a.compareTo(b);
            }
        });
        return nomes;
    }

    private static List<String> posicoes(RecyclerView lista) {
        List<String> nomes = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            // Joins each row's position label and name with a space, matching the strings the
            // ranking test builds as rank, "º " and name.
            nomes.add(texto(lista.getChildAt(i), R.id.posicao) + " " + texto(lista.getChildAt(i), R.id.nome));
        }
        return nomes;
    }

    @Test
    public void rankingSegueAsLeiturasFiltraEExporta() throws Exception {
        MainActivity main = entrar("pastor", "pastor123");
        final Fragment f = abrirPeloMenu(main, R.id.ranking);
        final RecyclerView lista = linhas((RecyclerView) f.getView().findViewById(R.id.lista_membros), 1);
        // The pastor's ranking is moved to today's month, the same span rankingEsperado counts.
        escolherMes(f.getView(), HOJE.getMonthValue() - 1);
        final List<String> esperado = new ArrayList<>();
        for (String nome : rankingEsperado()) {
            // Ranks count from 1 in sorted order, e.g. the first name becomes "1º " followed by
            // that name.
            esperado.add((esperado.size() + 1) + "º " + nome);
        }
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list reloads after the month pick, so it is laid out again on each poll
                // until the shown order equals the expected one.
                linhas(lista, 1);
                return esperado.equals(posicoes(lista));
            }
        });

        // The search keeps the names that start with the text.
        ((SearchView) f.getView().findViewById(R.id.searchview)).setQuery("lu", false);
        // A minimum of 0 lets the wait pass even if the filter empties the list; the count is then
        // checked directly.
        linhas(lista, 0);
        assertEquals(1, lista.getChildCount());
        assertEquals("Lucas Almeida", texto(lista.getChildAt(0), R.id.nome));

        // Exportar asks for storage; once granted it writes the whole ranking and shares it.
        shadowOf(main).clickMenuItem(R.id.exportar);
        ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(pedido.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Drains whatever start is recorded so far, so the next getNextStartedActivity call
        // returns the chooser started after the grant.
        shadowOf(main).getNextStartedActivity();
        shadowOf(main.getApplication()).grantPermissions(pedido.requestedPermissions);
        // The int array defaults to zeros, which is PERMISSION_GRANTED for every requested
        // permission, as the system would report after an accepted dialog.
        main.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[pedido.requestedPermissions.length]);
        Intent escolha = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        assertEquals("Exportar", escolha.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the actual send intent, which carries the Excel type and a content URI
        // for ranking.xls.
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.ms-excel", envio.getType());
        assertEquals("content://br.org.valdevan.novajovens/arquivos/ranking.xls",
                envio.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The workbook is read straight from the app's external files dir, where the export wrote
        // it.
        File arquivo = new File(main.getExternalFilesDir(null), "ranking.xls");
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(arquivo))) {
            Sheet folha = planilha.getSheetAt(0);
            // Row 0 is skipped, so the last row index equals the number of ranked groups; data row
            // i+1 holds the rank in cell 0 and the name in cell 1.
            assertEquals(esperado.size(), folha.getLastRowNum());
            for (int i = 0; i < esperado.size(); i++) {
                Row linha = folha.getRow(i + 1);
                assertEquals(esperado.get(i), linha.getCell(0).getStringCellValue() + " " + linha.getCell(1).getStringCellValue());
            }
        }
    }

    @Test
    public void rankingComOServidorForaDoArAvisaEExportaSemCair() {
        MainActivity main = entrar("pastor", "pastor123");
        // The server goes down after sign-in, so only the ranking load fails.
        servidor.parar();
        servidor = null;
        Fragment f = abrirPeloMenu(main, R.id.ranking);
        esperarToast(main.getString(R.string.error_receber_servidor));
        // The refresh indicator must be off after the failed load.
        assertFalse(((SwipeRefreshLayout) f.getView().findViewById(R.id.swipeContainer)).isRefreshing());
        // Granted up front, so the export needs no request and starts the chooser directly, even
        // with no ranking loaded.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.exportar);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void supervisorAbreOGrupoDoRankingEUmMembro() {
        tirarFoto("Lucas Almeida");
        MainActivity main = entrar("marcos", "marcos123");
        Fragment f = abrirPeloMenu(main, R.id.ranking);
        RecyclerView lista = linhas((RecyclerView) f.getView().findViewById(R.id.lista_membros), 4);
        // Compares the rows of Ana Costa and Lucas Almeida by their index in the shown names.
        assertFalse(fotoFicaNaLinhaReusada(lista, nomes(lista).indexOf("Ana Costa"), nomes(lista).indexOf("Lucas Almeida")));
        linha(lista, R.id.nome, "Lucas Almeida").performClick();
        MembrosBibliaOnAcitivty grupo = abrir(main, MembrosBibliaOnAcitivty.class);
        RecyclerView membros = linhas((RecyclerView) grupo.findViewById(R.id.lista_membros), 4);
        assertEquals(4, membros.getChildCount());
        linha(membros, R.id.nome, "Pedro Santos").performClick();
        Intent intent = esperarInicio(grupo);
        assertEquals(BibliaOnMembroActivity.class.getName(), intent.getComponent().getClassName());
        BibliaOnMembroActivity leituras = Robolectric.buildActivity(BibliaOnMembroActivity.class, intent).setup().get();
        RecyclerView dias = linhas((RecyclerView) leituras.findViewById(R.id.biblia_on_list), 2);
        assertEquals("Março", texto(dias.getChildAt(0), R.id.section_text));
        // Member 109's first of March is read in the seed data, and the 01/03 row must show it
        // ticked.
        LocalDate marco = HOJE.withMonth(3).withDayOfMonth(1);
        assertTrue(lido(109, marco));
        assertTrue(((CompoundButton) linha(dias, R.id.data, "01/03").findViewById(R.id.check)).isChecked());
    }
}
