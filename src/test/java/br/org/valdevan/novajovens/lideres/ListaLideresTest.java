package br.org.valdevan.novajovens.lideres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import br.org.valdevan.novajovens.PastorTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;

public class ListaLideresTest extends PastorTest {

    private MainActivity abrirLideres() {
        MainActivity main = entrar("pastor", "pastor123");
        assertTrue(abrirPeloMenu(main, R.id.lideres) instanceof ListaLideresFragment);
        esperarLinhas((RecyclerView) main.findViewById(R.id.lista_membros), 5);
        return main;
    }

    @Test
    public void listaTodosOsLideresETocarAbreOGrupo() {
        MainActivity main = abrirLideres();
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        assertEquals(Arrays.asList("Lucas Almeida", "Ana Costa", "Henrique Castro", "Beatriz Rocha", "Carlos Pereira"),
                nomes(lista));
        View ana = linha(lista, 1);
        assertEquals("Superv.: Marcos Lima", texto(ana, R.id.supervisor));
        assertEquals("QTD Membros: 2", texto(ana, R.id.qtd_membros));
        assertEquals("Tel.: (61) 98888-0005", texto(ana, R.id.telefone));
        assertEquals("Dt Nasc.: 08/02/2011", texto(ana, R.id.dt_nascimento));

        ana.performClick();
        GrupoAmizadeActivity grupo = abrir(main, GrupoAmizadeActivity.class);
        assertEquals(2L, (long) new Gson().fromJson(grupo.getIntent().getStringExtra(AbstractFragment.GRUPO),
                GruposResponseDTO.class).getIdGrupoPequeno());
        RecyclerView membros = grupo.findViewById(R.id.lista_membros);
        esperarLinhas(membros, 2);
        assertEquals(Arrays.asList("Camila Freitas", "Felipe Moura"), nomes(membros));
    }

    @Test
    public void filtraPorSexoEPorNome() {
        MainActivity main = abrirLideres();
        RecyclerView lista = main.findViewById(R.id.lista_membros);
        AppCompatSpinner sexo = achar(main.findViewById(R.id.toolbar), AppCompatSpinner.class);
        sexo.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Ana Costa", "Beatriz Rocha"), nomes(lista));

        // The search applies within the chosen sex, and clearing it widens the list again.
        SearchView busca = main.findViewById(R.id.searchview);
        busca.setQuery("", false);
        assertEquals(Arrays.asList("Ana Costa", "Beatriz Rocha"), nomes(lista));
        busca.setQuery("be", false);
        assertEquals(Arrays.asList("Beatriz Rocha"), nomes(lista));

        // A tap opens the group of the row shown, not of the full list's row.
        linha(lista, 0).performClick();
        GrupoAmizadeActivity grupo = abrir(main, GrupoAmizadeActivity.class);
        assertEquals(3L, (long) new Gson().fromJson(grupo.getIntent().getStringExtra(AbstractFragment.GRUPO),
                GruposResponseDTO.class).getIdGrupoPequeno());

        sexo.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        busca.setQuery("c", false);
        assertEquals(Arrays.asList("Carlos Pereira"), nomes(lista));
    }

    @Test
    public void exportarGravaAsLinhasMostradasECompartilha() throws Exception {
        MainActivity main = abrirLideres();
        ((SearchView) main.findViewById(R.id.searchview)).setQuery("c", false);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.exportar, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // A first export asks for storage; once the user allows it, the file is written.
        ShadowActivity.PermissionsRequest pedido = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(pedido.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(pedido.requestedPermissions);
        int[] concedidas = new int[pedido.requestedPermissions.length];
        Arrays.fill(concedidas, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, concedidas);

        Intent escolha = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, escolha.getAction());
        Intent envio = escolha.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/vnd.ms-excel", envio.getType());
        assertTrue(((Uri) envio.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("lideres.xls"));

        File arquivo = new File(main.getExternalFilesDir(null), "lideres.xls");
        List<String> linhas = new ArrayList<>();
        try (HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(arquivo))) {
            HSSFSheet folha = planilha.getSheetAt(0);
            for (int i = 0; i <= folha.getLastRowNum(); i++) {
                StringBuilder linha = new StringBuilder();
                for (int c = 0; c < 6; c++) {
                    linha.append(c > 0 ? "|" : "").append(folha.getRow(i).getCell(c).toString());
                }
                linhas.add(linha.toString());
            }
        }
        assertEquals(Arrays.asList("Nome|Data de Nascimento|Telefone|Supervisor|Membros|Sexo",
                "Carlos Pereira|01/05/2008|(61) 98888-0008|Renata Souza|1.0|M"), linhas);
    }

    private static String texto(View linha, int id) {
        return ((android.widget.TextView) linha.findViewById(id)).getText().toString();
    }

    private static <T extends View> T achar(View v, Class<T> tipo) {
        if (tipo.isInstance(v)) {
            return tipo.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = achar(((ViewGroup) v).getChildAt(i), tipo);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
