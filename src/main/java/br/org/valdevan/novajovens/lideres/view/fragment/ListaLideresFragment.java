/*
 * Shows leaders in a searchable list that the user can narrow by name prefix and by sex. Tapping a
 * leader opens that leader's group screen, and the list can be exported to an .xls spreadsheet and
 * handed to a share chooser. carregarGrupo asks the injected presenter for leaders and puts the
 * screen into a loading state, which the view callbacks preencherListaMembros and
 * mostrarErroDeConexao end. preencherListaMembros stores the full list in lideres and gives it to
 * the adapter. Search text and the sex spinner both rebuild the shown list from lideres through
 * filter, which also reads the shared sexoSelecionado state. Exporting checks storage permissions
 * and may go through a permission request before gerarLista writes the file.
 */
package br.org.valdevan.novajovens.lideres.view.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.lideres.adapter.ListaLideresAdapter;
import br.org.valdevan.novajovens.lideres.component.DaggerListaLideresComponent;
import br.org.valdevan.novajovens.lideres.module.ListaLideresModule;
import br.org.valdevan.novajovens.lideres.presenter.ListaLideresPresenter;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.model.dto.LideresDTO;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.WorkbookUtil;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ListaLideresFragment extends AbstractFragment implements ItemClickListener, ListaLideresView {


    FloatingActionButton fab;
    /**
     * Full, unfiltered list from the last load; filter always starts from it, and while it is
     * still null filter returns an empty list.
     */
    List<LideresDTO> lideres;

    RecyclerView recyclerView;
    SearchView searchView;
    @Inject
    SharedPreferences sharedPreferences;
    private SwipeRefreshLayout swipeContainer;
    ListaLideresAdapter adapter;
    @Inject
    ListaLideresPresenter presenter;
    private String sexoSelecionado;

    @Override
    protected void setup() {
        // Dagger fills presenter and sharedPreferences here from the application's service
        // component and a module built with this fragment as its view, so this must run before any
        // presenter call.
        DaggerListaLideresComponent.builder().serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent()).listaLideresModule(new ListaLideresModule(this)).build().inject(this);
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    protected void initView(View rootView) {

        searchView = (SearchView) rootView.findViewById(R.id.searchview);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.lista_membros);
        swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);


        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new ListaLideresAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        // Pull-to-refresh reloads the whole list through the same path as the initial load.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                carregarGrupo();
            }
        });


    }

    @Override
    protected void initAction() {

        fab.hide();
        // The search field is expanded but left unfocused, so it is visible when the screen opens
        // without taking focus.
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters from the full list on every keystroke, together with the current sex
                // selection, so deleting characters widens the result again.
                List<LideresDTO> filteredModelList = filter(lideres, newText);
                adapter.setFilter(filteredModelList);
                return true;
            }
        });
    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_lista_lideres;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.lideres;
    }

    @Override
    public void selecionarGrupo(Long idGrupo) {
        // idGrupo is not used; any group selection reloads the full leader list.
        swipeContainer.setRefreshing(true);
        carregarGrupo();
    }

    @Override
    public void preencherListaMembros(List<LideresDTO> lideres) {
        // Ends the refresh indicator started by carregarGrupo and shows the list again.
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        this.lideres = lideres;
        adapter.setLideres(this.lideres);
        // A reply that arrives after the screen was left has no activity to run on.
        if (!isAdded()) {
            return;
        }
        // runOnUiThread makes the adapter refresh run on the main thread, whichever thread
        // delivered the list.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void carregarGrupo() {
        // The list stays hidden and the indicator spinning until preencherListaMembros or
        // mostrarErroDeConexao changes them.
        presenter.getLideres();
        recyclerView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.exportar:
                // checkPermission is true only when both storage permissions are missing; in that
                // case the request flow runs, otherwise the export starts at once.
                if (!checkPermission())
                    gerarLista();
                else if (checkPermission()) {
                    requestPermissionAndContinue();
                } else {
                    gerarLista();
                }
                return true;
            case android.R.id.home:

                // Up navigation pops this fragment off the back stack.
                getFragmentManager().popBackStack();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for a result with request code 100 and RESULT_OK; any other result leaves
        // the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            carregarGrupo();
        }
    }

    @Override
    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(View view, int position) {

        GruposResponseDTO gruposResponseDTO = new GruposResponseDTO();
        // position indexes adapter.getLideres(), the list the adapter holds, not the lideres
        // field.
        gruposResponseDTO.setIdGrupoPequeno(adapter.getLideres().get(position).getIdGrupoPequeno());
        gruposResponseDTO.setTxMembroLider1(adapter.getLideres().get(position).getNome());
        gruposResponseDTO.setTxFotoLider1Url(adapter.getLideres().get(position).getTxFotoUrl());
        Intent intent = new Intent(getContext(), GrupoAmizadeActivity.class);
        // Only the group id, leader name and photo URL are set, and GrupoAmizadeActivity receives
        // the DTO as JSON under the GRUPO key.
        intent.putExtra(GRUPO, new Gson().toJson(gruposResponseDTO));
        startActivity(intent);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Builds an in-memory .xls workbook with one header row and one row per leader in the
     * adapter's list. It writes the workbook to lideres.xls in the app's external files directory,
     * then opens the share chooser.
     */
    public void gerarLista() {

        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName("mysheet"));
        org.apache.poi.ss.usermodel.Row row = sheet.createRow(0);

        org.apache.poi.ss.usermodel.Cell c = row.createCell(0);
        c.setCellValue("Nome");
        c = row.createCell(1);
        c.setCellValue("Data de Nascimento");
        c = row.createCell(2);

        c.setCellValue("Telefone");
        c = row.createCell(3);
        c.setCellValue("Supervisor");
        c = row.createCell(4);
        c.setCellValue("Membros");
        c = row.createCell(5);
        c.setCellValue("Sexo");


        // the header occupies row 0, so each item goes one row below its index
        for (int i = 0; i < adapter.getLideres().size(); ) {
            LideresDTO item = adapter.getLideres().get(i);
            i++;
            // With three leaders, rows 1, 2 and 3 are created below header row 0.
            row = sheet.createRow(i);

            c = row.createCell(0);
            c.setCellValue(item.getNome());
            c = row.createCell(1);
            c.setCellValue(item.getDtNascimento());
            c = row.createCell(2);
            c.setCellValue(item.getTxTelefoneCel());
            c = row.createCell(3);

            c.setCellValue(item.getSupervisor());
            c = row.createCell(4);
            c.setCellValue(item.getQtdMembros());
            c = row.createCell(5);
            c.setCellValue(item.getTxSexo());

        }
        try {

            // An earlier export with the same name is deleted first, so each export replaces the
            // file.
            File file = new File(getActivity().getExternalFilesDir(null), "lideres.xls");

            if (file.exists()) {
                file.delete();

            }

            file.createNewFile();

            // The finally block closes the stream even when writing fails, and the exception still
            // reaches the outer catch.
            OutputStream outputStream = new FileOutputStream(file.getAbsolutePath());
            try {
                workbook.write(outputStream);

                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Only reached when the write succeeded; any exception skips sharing and is logged
            // and shown.
            share(file);

        } catch (Exception e) {
            Log.d("teste", "Erro ao exportar", e);
            Toast.makeText(getContext(), R.string.erro_exportar, Toast.LENGTH_LONG).show();
        }

    }

    public void share(File file) {

        // The authority string must match a FileProvider configured for the app, or getUriForFile
        // throws; that exception is caught by gerarLista's catch.
        Uri contentUri = FileProvider.getUriForFile(getActivity(), "br.org.valdevan.novajovens", file);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        // The content URI is the only attachment, and the MIME type marks it as an Excel file for
        // receiving apps.
        share.setType("application/vnd.ms-excel");
        startActivity(Intent.createChooser(share, getResources().getText(R.string.exportar)));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            // 200 is the code requestPermissionAndContinue uses, and empty result arrays lead to
            // no action.
            case 200:
                if (permissions.length > 0 && grantResults.length > 0) {

                    boolean permissionAll = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            permissionAll = false;
                        }
                    }
                    // Exports only when every requested permission was granted; a partial grant
                    // does nothing.
                    if (permissionAll) {
                        gerarLista();
                    }

                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private boolean checkPermission() {
        int writePermission = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);

        // True only when both are denied, so if just one is granted the export goes ahead without
        // a request.
        return writePermission != PackageManager.PERMISSION_GRANTED &&
                readPermission != PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionAndContinue() {

        if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The explanation dialog appears only when a rationale is wanted for both permissions;
            // its positive button makes the same request as the else branch, and cancelling does
            // nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), READ_EXTERNAL_STORAGE)) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getActivity());
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Precisa de Permissao");
                alertBuilder.setMessage("Precisa de permissao para salvar a lista");
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 200);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 200);

            }
        } else {
            // Reached when at least one permission is already granted, so the export starts
            // immediately.
            gerarLista();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_lista_lideres, menu);
        // The spinner is the action view of the menu's spinner item, so it exists only after
        // inflation.
        final AppCompatSpinner spinner = (AppCompatSpinner) menu.findItem(R.id.spinner).getActionView();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_text, getResources().getStringArray(R.array.sexo));
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(spinnerAdapter);
        // The listener is attached in a posted Runnable, so it is registered after the current UI
        // message has finished rather than during menu creation.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Clears the search text so the sex filter applies to the full list with
                        // an empty name prefix.
                        if (searchView != null)
                            searchView.setQuery("", false);
                        // Reads the entry by position from the same array that feeds the spinner
                        // adapter, which keeps position and text aligned.
                        sexoSelecionado = getResources().getStringArray(R.array.sexo)[position];
                        adapter.setFilter(filter(lideres, ""));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });


        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Keeps leaders whose lowercased name starts with the lowercased query, so an empty query
     * matches every name; a null or empty list gives an empty result.
     */
    private List<LideresDTO> filter(List<LideresDTO> lideres, String query) {
        query = query.toLowerCase();

        final List<LideresDTO> filteredModeList = new ArrayList<>();
        if (lideres != null && !lideres.isEmpty()) {
            for (LideresDTO lider : lideres) {

                final String text = lider.getNome().toLowerCase();
                final String sex = lider.getTxSexo();
                if (sexoSelecionado != null && !sexoSelecionado.equalsIgnoreCase("TODOS")) {
                    // For example, when the selected entry starts with "F", a leader whose sex
                    // code is "f" or "F" and whose name starts with the query is kept, and any
                    // other code is dropped.
                    if (text.startsWith(query) && sex.equalsIgnoreCase(sexoSelecionado.charAt(0) + "")) {
                        filteredModeList.add(lider);
                    }
                } else {
                    if (text.startsWith(query))
                        filteredModeList.add(lider);
                }
            }

        }
        return filteredModeList;
    }


}
