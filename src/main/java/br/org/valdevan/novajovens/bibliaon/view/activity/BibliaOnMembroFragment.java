/*
 * Fragment form of the member screen. It uses the same layout, list building, spinner and save
 * flow as BibliaOnMembroActivity, but takes the member id from the PERFIL profile JSON in shared
 * preferences instead of intent extras. initAction parses that profile, loads the stored month and
 * wires the save button without any permission check. The presenter reports back through the
 * BibliaOnView methods. Unlike the activity, a successful save keeps the fragment open and only
 * shows the message.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.compoonent.DaggerBibliaOnMembroComponent;
import br.org.valdevan.novajovens.bibliaon.module.BibliaOnMembroModule;
import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.model.dto.BibliaOnMesDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

public class BibliaOnMembroFragment extends AbstractFragment implements BibliaOnView {

    private FloatingActionButton fab;
    private RecyclerView recyclerView;

    @Inject
    BibliaOnMembroPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    private ProgressBar progress;
    private List<BibliaOnMesDTO> data;

    @Override
    protected int getIdLayout() {
        return R.layout.activity_biblia_on_membro;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.biblia_on;
    }

    @Override
    protected void setup() {
        // The component is built from the host activity's application, so getActivity() must be
        // non-null when setup runs.
        DaggerBibliaOnMembroComponent.builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .bibliaOnMembroModule(new BibliaOnMembroModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View view) {
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        recyclerView = (RecyclerView) view.findViewById(R.id.biblia_on_list);
    }

    @Override
    protected void initAction() {
        progress.setVisibility(View.VISIBLE);
        // perfilDTO is assigned here and read again by the spinner listener, so a spinner reload
        // depends on initAction having run first.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);
        // The stored month defaults to 3 when BIBLIA_ON_MES is absent, which matches the spinner's
        // default position 2.
        presenter.carregarBibliaOn(perfilDTO.getIdMembro(), sharedPreferences.getLong("BIBLIA_ON_MES", 3));

        // With no TIPO check here, the button always saves data, the list that was last loaded.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                presenter.salvar(data);
            }
        });
    }

    @Override
    public void preencherBibliaOn(List<BibliaOnMesDTO> bibliaOnMeses) {
        // data refers to the same list the presenter delivered, so the checkbox edits made in
        // BibliaOnSection are what salvar later sends.
        data = bibliaOnMeses;
        progress.setVisibility(View.GONE);

        final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        for (final BibliaOnMesDTO item : bibliaOnMeses) {
            // A month of 1 titles the header with index 0 of R.array.meses. The two listeners
            // refresh each other: a header toggle redraws all rows tagged mes, and a row toggle
            // redraws the header's all-ticked box.
            sectionAdapter.addSection("mes", new BibliaOnSection(getResources().getStringArray(R.array.meses)[item.getMes().intValue() - 1], item.getReferencias(), getContext(), new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    sectionAdapter.notifyAllItemsChangedInSection("mes");
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    sectionAdapter.notifyHeaderChangedInSection("mes");
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarMensagemSucesso(String msg) {
        // The fragment stays on screen after saving, so the progress bar is hidden and the list is
        // shown again before the toast appears.
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void erroServidorAoSalvar() {
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexaoAoSalvar() {
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void selecionarGrupo(Long idGrupo) {
        // do nothing
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.biblia_on_menu, menu);

        AppCompatSpinner spinner = (AppCompatSpinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_text, getResources().getStringArray(R.array.meses));
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(adapter);
        // A stored 3 selects position 2, because stored months are 1-based.
        spinner.setSelection((int) sharedPreferences.getLong("BIBLIA_ON_MES", 3) - 1);
        // The listener is attached only when this posted Runnable runs, after setSelection, so the
        // restored selection is set before any listener exists.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        progress.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // Choosing position 0 loads month 1 for perfilDTO's member and stores 1
                        // for the next start.
                        presenter.carregarBibliaOn(perfilDTO.getIdMembro(), position + 1L);
                        sharedPreferences.edit().putLong("BIBLIA_ON_MES", position + 1).apply();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        // do nothing
                    }
                });
            }
        });
    }
}
