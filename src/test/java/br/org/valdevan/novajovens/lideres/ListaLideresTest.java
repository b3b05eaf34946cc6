/*
 * Tests the leaders list that a pastor opens from the drawer. It covers rows showing the
 * supervisor and member count, a sex spinner in the toolbar combined with the search box, and a
 * tap opening the group of the filtered row. It also covers exporting the rows shown to a
 * spreadsheet shared through a chooser. abrirLideres logs in, opens the screen and waits for the
 * five leaders in order, filling the main and lista fields that the tests share.
 */
package br.org.valdevan.novajovens.lideres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;

public class ListaLideresTest extends AppTest {

    private MainActivity main;
    private RecyclerView lista;

    private void abrirLideres() {
        main = entrar("pastor", "pastor123");
        assertTrue(abrirPeloMenu(main, R.id.lideres) instanceof ListaLideresFragment);
        lista = main.findViewById(R.id.lista_membros);
        esperarNomes(lista, Arrays.asList("Lucas Almeida", "Ana Costa", "Henrique Castro", "Beatriz Rocha", "Carlos Pereira"));
    }

    @Test
    public void filtraPorSexoEPorNomeETocarAbreOGrupo() {
        tirarFoto("Ana Costa");
        abrirLideres();
        assertFalse(fotoFicaNaLinhaReusada(lista, 0, 1));
        View ana = linha(lista, 1);
        // The second row shows its supervisor and member count with fixed text prefixes.
        assertEquals("Superv.: Marcos Lima", texto(ana, R.id.supervisor));
        assertEquals("QTD Membros: 2", texto(ana, R.id.qtd_membros));

        AppCompatSpinner sexo = achar(main.findViewById(R.id.toolbar), AppCompatSpinner.class);
        // Position 2 of the spinner keeps two leaders, and position 1 below keeps the others.
        // Idling lets the selection take effect before the list is read.
        sexo.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ana Costa", "Beatriz Rocha"), nomes(lista));
        // The search applies within the chosen sex.
        SearchView busca = main.findViewById(R.id.searchview);
        busca.setQuery("be", false);
        assertEquals(Arrays.asList("Beatriz Rocha"), nomes(lista));

        // A tap opens the group of the row shown, not of the full list's row.
        linha(lista, 0).performClick();
        RecyclerView membros = abrir(main, GrupoAmizadeActivity.class).findViewById(R.id.lista_membros);
        // The group that opens lists the members of the single row left by the filter and the
        // search.
        esperarNomes(membros, Arrays.asList("Juliana Pires", "Rafael Teixeira"));

        sexo.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // setQuery replaces the earlier text, so only "c" and the sex at position 1 filter the
        // list.
        busca.setQuery("c", false);
        assertEquals(Arrays.asList("Carlos Pereira"), nomes(lista));
    }

    @Test
    public void exportarGravaAsLinhasMostradasECompartilha() throws Exception {
        abrirLideres();
        ((SearchView) main.findViewById(R.id.searchview)).setQuery("c", false);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.exportar, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A first export asks for storage; once the user allows it, the file is written.
        ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity whose action is
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(pedido.requestedPermissions);
        // The result is delivered by hand, with one PERMISSION_GRANTED for each requested
        // permission, in the same order.
        int[] concedidas = new int[pedido.requestedPermissions.length];
        Arrays.fill(concedidas, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, concedidas);

        Intent escolha = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        assertEquals("Exportar", escolha.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.ms-excel", envio.getType());
        assertTrue(((Uri) envio.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("lideres.xls"));

        List<String> linhas = new ArrayList<>();
        // The file is read from the app's external files directory, under the same name the shared
        // URI ends with.
        File arquivo = new File(main.getExternalFilesDir(null), "lideres.xls");
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(arquivo))) {
            HSSFSheet folha = planilha.getSheetAt(0);
            // getLastRowNum is zero-based, so the loop bound is inclusive. The first six cells are
            // joined with "|", and a numeric cell prints as a double: one member becomes "1.0".
            for (int i = 0; i <= folha.getLastRowNum(); i++) {
                StringBuilder linha = new StringBuilder();
                for (int c = 0; c < 6; c++) {
                    linha.append(c > 0 ? "|" : "").append(folha.getRow(i).getCell(c));
                }
                linhas.add(linha.toString());
            }
        }
        // Only the header and the single row left by the search are written.
        assertEquals(Arrays.asList("Nome|Data de Nascimento|Telefone|Supervisor|Membros|Sexo",
                "Carlos Pereira|01/05/2008|(61) 98888-0008|Renata Souza|1.0|M"), linhas);
    }

    @Test
    public void exportarSemAListaCarregada() {
        main = entrar("pastor", "pastor123");
        servidor.parar();
        servidor = null;
        abrirPeloMenu(main, R.id.lideres);
        esperarToast(main.getString(R.string.erro_conexao));
        // With the server down the list never loads. Granting storage beforehand lets export go
        // straight to the chooser even with nothing loaded.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.exportar);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }
}
