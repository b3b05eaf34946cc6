/*
 * Shows a per-month ranking list that can be filtered by name and exported as a spreadsheet shared
 * through an intent. setup injects the presenter and preferences, initView wires the list, item
 * taps and pull-to-refresh, and initAction starts the first load for the month stored under
 * "BIBLIA_ON_MES" (default 3). The presenter answers through preencherLista or
 * erroServidorAoReceberInformacoes, and preencherLista keeps the full list in ranking, which both
 * search and export read. The menu spinner changes the month, reloads it and saves it, while the
 * export item checks storage permissions, requests them with code 200 if needed, then writes the
 * workbook and shares it.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.compoonent.DaggerRankingComponent;
import br.org.valdevan.novajovens.bibliaon.module.RankingModule;
import br.org.valdevan.novajovens.bibliaon.presenter.RankingPresenter;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.model.dto.RankingDTO;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.WorkbookUtil;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class RankingFragment extends AbstractFragment implements RankingView {

    /**
     * Filled in by the component built in setup, so it is null until setup has run.
     */
    @Inject
    RankingPresenter presenter;

    /**
     * Holds the profile JSON under "PERFIL" and the selected month under "BIBLIA_ON_MES".
     */
    @Inject
    SharedPreferences sharedPreferences;

    private SwipeRefreshLayout swipeContainer;
    RecyclerView recyclerView;
    SearchView searchView;
    RankingAdapter adapter;

    /**
     * Holds the last full list from the presenter, empty until the first load. Both search
     * filtering and export read this list, never the filtered adapter contents.
     */
    List<RankingDTO> ranking = new ArrayList<>();

    @Override
    protected void setup() {
        // Binds this fragment as the view through RankingModule and injects presenter and
        // sharedPreferences; it must happen before initView reads sharedPreferences.
        DaggerRankingComponent
                .builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .rankingModule(new RankingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View view) {
        searchView = (SearchView) view.findViewById(R.id.searchview);
        recyclerView = (RecyclerView) view.findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new RankingAdapter();
        recyclerView.setAdapter(adapter);

        // The item click handler below reads its permission flags on every tap.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only supervisors or profiles with pastor permission drill into a group, and taps
                // from anyone else do nothing.
                if (perfilDTO.isSupervisor() || perfilDTO.isPermissaoPastor()) {
                    Intent intent = new Intent(getActivity(), MembrosBibliaOnAcitivty.class);
                    // Reads the adapter's current list rather than ranking, so the position
                    // matches the filtered row that was tapped.
                    intent.putExtra("GRUPO_KEY", adapter.getTeens().get(position).getIdGrupoPequeno());
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Reloads the stored month (default 3), and the swipe gesture has already shown
                // the indicator that the callbacks turn off.
                presenter.carregarBibliaOn(sharedPreferences.getLong("BIBLIA_ON_MES", 3));
            }
        });
    }

    @Override
    protected void initAction() {
        // Turned on by hand because this first load is not started by a swipe, and preencherLista
        // or the error callback clears it.
        swipeContainer.setRefreshing(true);
        presenter.carregarBibliaOn(sharedPreferences.getLong("BIBLIA_ON_MES", 3));

        // Expanding and then clearing focus leaves the search field open without taking focus.
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newTextInSearch) {
                // Always filters the full list, so deleting characters widens the result again
                // instead of narrowing an already filtered set.
                List<RankingDTO> filteredList = filter(ranking, newTextInSearch);
                adapter.setFilter(filteredList);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens as the user types.
                return false;
            }
        });
    }

    @Override
    public void preencherLista(List<RankingDTO> ranking) {
        recyclerView.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
        // Keeps the presenter's list itself, which later searches and exports read.
        this.ranking = ranking;
        adapter.setMembros(this.ranking);
        // A reply that arrives after the screen was left has no activity to run on.
        if (!isAdded()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Case-insensitive prefix match on the member name, for example "ana" keeps "Ana Paula" but
     * not "Mariana", and an empty query keeps every entry. A null or empty list gives an empty
     * result.
     */
    private List<RankingDTO> filter(List<RankingDTO> lista, String strSearch) {

        final List<RankingDTO> filteredList = new ArrayList<>();
        final String text = strSearch.toLowerCase();

        if (lista != null && !lista.isEmpty()) {

            for (final RankingDTO rankingDTO : lista) {

                if (rankingDTO.getTxMembro().toLowerCase().startsWith(text)) {
                    filteredList.add(rankingDTO);
                }
            }
        }

        return filteredList;
    }

    /**
     * Only stops the indicator and warns, so the list keeps whatever it showed before.
     */
    @Override
    public void erroServidorAoReceberInformacoes() {
        swipeContainer.setRefreshing(false);
        Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Removes whatever the menu already holds so that inflating does not add the items a
        // second time.
        menu.clear();
        inflater.inflate(R.menu.biblia_on_menu, menu);

        final AppCompatSpinner spinner = (AppCompatSpinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
        final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, getResources().getStringArray(R.array.meses));
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(spinnerAdapter);
        // The stored month is 1-based and the spinner index is 0-based, so the default 3 selects
        // index 2.
        spinner.setSelection((int) sharedPreferences.getLong("BIBLIA_ON_MES", 3) - 1);
        // The listener is attached in a posted runnable, after the restored selection above has
        // been set.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                        swipeContainer.setRefreshing(true);
                        // Converts the index back to a 1-based month, so the third entry gives 3,
                        // which is loaded and saved for the next start.
                        presenter.carregarBibliaOn(position + 1);
                        sharedPreferences.edit().putLong("BIBLIA_ON_MES", position + 1).apply();
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }

                });
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            case R.id.exportar:

                // checkPermission is true only when both permissions are missing, so if either one
                // is granted the export runs at once and otherwise the request flow starts.
                if (!checkPermission()) {
                    gerarLista();
                } else {
                    if (checkPermission()) {
                        requestPermissionAndContinue();
                    } else {
                        gerarLista();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 200:
                // An interrupted request can deliver empty arrays, and in that case nothing
                // happens.
                if (permissions.length > 0 && grantResults.length > 0) {
                    boolean permissionAll = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            permissionAll = false;
                        }
                    }
                    // Exports only when every requested permission was granted, and a denial ends
                    // silently.
                    if (permissionAll) {
                        gerarLista();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void selecionarGrupo(Long idGrupo) {

    }

    @Override
    protected int getIdTitulo() {
        return R.string.ranking_biblia_on;
    }


    @Override
    protected int getIdLayout() {
        return R.layout.fragment_ranking_biblia_on;
    }

    // True only when neither storage permission is granted
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat
                .checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionAndContinue() {
        if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Shows the explanation dialog only when the system asks for a rationale for both
            // permissions, and otherwise requests them directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Precisa de Permissao");
                alertBuilder.setMessage("Precisa de permissao para salvar a lista");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {

                        // Request code 200 is the case handled in onRequestPermissionsResult,
                        // which resumes the export.
                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                                        READ_EXTERNAL_STORAGE},
                                200);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,
                                        READ_EXTERNAL_STORAGE},
                                200);
            }
        } else {
            // Reached when at least one storage permission is already granted.
            gerarLista();
        }
    }

    /**
     * Row 0 holds the headers and each ranking entry follows on its own row. The sheet is written
     * to ranking.xls in the app's external files directory and then shared. Before the first load
     * the sheet holds only the headers.
     */
    public void gerarLista() {

        HSSFWorkbook hssfWorkbook = new HSSFWorkbook();

        // Create a blank sheet
        HSSFSheet hssfSheet = hssfWorkbook.createSheet(WorkbookUtil.createSafeSheetName("mysheet"));

        Row headerRow = hssfSheet.createRow(0);

        Cell headerPosicao = headerRow.createCell(0);
        headerPosicao.setCellValue("Posição");

        Cell headerNome = headerRow.createCell(1);
        headerNome.setCellValue("Nome");

        Cell headerQtdParticipantes = headerRow.createCell(2);
        headerQtdParticipantes.setCellValue("Qtd. Membros");

        Cell headerPorcentagem = headerRow.createCell(3);
        headerPorcentagem.setCellValue("Total");

        // Each entry goes on row rownum + 1 because row 0 holds the headers, so entry 0 lands on
        // row 1.
        for (int rownum = 0; rownum < ranking.size(); rownum++) {

            RankingDTO rankingDTO = ranking.get(rownum);

            Row row = hssfSheet.createRow(rownum + 1);

            Cell cellPosicao = row.createCell(0);
            // Written as text with an ordinal sign, so position 1 becomes "1º".
            cellPosicao.setCellValue(rankingDTO.getPosicao() + "º");

            Cell cellNome = row.createCell(1);
            cellNome.setCellValue(rankingDTO.getTxMembro());

            Cell cellQtdParticipantes = row.createCell(2);
            // Combines reading and group counts into text, for example 7 and 10 give "7 de 10".
            cellQtdParticipantes.setCellValue(rankingDTO.getQuantidadeLeitura() + " de " + rankingDTO.getQuantidadeGrupo());

            Cell cellPorcentagem = row.createCell(3);
            // Stored as a number rather than text, so the spreadsheet can calculate with it.
            cellPorcentagem.setCellValue(rankingDTO.getPorcentagem().doubleValue());
        }

        try {
            File file = new File(getActivity().getExternalFilesDir(null), "ranking" + ".xls");

            // Deleting and recreating the file replaces any earlier export with the same name.
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            OutputStream fileOutputStream = new FileOutputStream(file.getAbsolutePath());
            // The finally block closes the stream even when writing fails, and the exception still
            // reaches the catch below.
            try {
                hssfWorkbook.write(fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            // Sharing sits inside the try, so a failure there also ends in the log entry and the
            // toast.
            share(file);
        } catch (Exception ex) {
            Log.d("teste", "Erro ao exportar", ex);
            Toast.makeText(getContext(), R.string.erro_exportar, Toast.LENGTH_LONG).show();
        }
    }

    public void share(File file) {


        // The authority has to match a FileProvider declared for the app whose paths cover the
        // external files directory, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(),
                "br.org.valdevan.novajovens",
                file);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // MIME type of the binary .xls format that HSSFWorkbook writes.
        intent.setType("application/vnd.ms-excel");
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.exportar)));
    }
}
