/*
 * Shows the entries for one member grouped under month headers, lets the user tick them, and saves
 * the whole list through the presenter. setup builds the Dagger component with this activity as
 * the module's view, so the presenter can answer through the BibliaOnView methods below.
 * initAction loads the month stored under BIBLIA_ON_MES, and preencherBibliaOn builds the list
 * from the result. The menu spinner stores a newly chosen month and reloads. The floating button,
 * shown only when the TIPO_KEY extra is nonzero, saves the list kept in data, which the section
 * checkboxes edit in place.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.compoonent.DaggerBibliaOnMembroComponent;
import br.org.valdevan.novajovens.bibliaon.module.BibliaOnMembroModule;
import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.model.dto.BibliaOnMesDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.List;

import javax.inject.Inject;

public class BibliaOnMembroActivity extends AbstractActivity implements BibliaOnView {

    private FloatingActionButton fab;
    private RecyclerView recyclerView;

    /**
     * Set by BibliaOnMembroActivity_MembersInjector when setup injects this activity, and null
     * before that.
     */
    @Inject
    BibliaOnMembroPresenter presenter;

    /**
     * Holds BIBLIA_ON_MES, the 1-based month last chosen in the spinner. Both initAction and the
     * spinner fall back to 3 when it is absent.
     */
    @Inject
    SharedPreferences sharedPreferences;

    private ProgressBar progress;
    /**
     * The list last passed to preencherBibliaOn. BibliaOnSection changes the nota and alterado
     * values on these same objects, so the save button sends the ticked state without any copying
     * back.
     */
    private List<BibliaOnMesDTO> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_biblia_on_membro;
    }

    @Override
    protected void setup() {
        // The module receives this activity, which is how the presenter reaches the BibliaOnView
        // callbacks below.
        DaggerBibliaOnMembroComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .bibliaOnMembroModule(new BibliaOnMembroModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        recyclerView = (RecyclerView) findViewById(R.id.biblia_on_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is read right after setSupportActionBar, so the layout must contain
        // the toolbar view for this to be non-null.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The salvar menu item is consumed and does nothing; saving goes through the floating
        // button instead.
        if (id == R.id.salvar) {
            return true;
        }
        // The up arrow enabled in initView closes the screen, and control still falls through to
        // the superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initAction() {
        // The progress bar stays up until preencherBibliaOn or one of the error callbacks hides
        // it.
        progress.setVisibility(View.VISIBLE);

        // The second argument is the stored month as a spinner position plus one. With nothing
        // stored it is 3, which the menu shows at position 2.
        presenter.carregarBibliaOn(getIntent().getExtras().getLong("MEMBRO_KEY"), sharedPreferences.getLong("BIBLIA_ON_MES", 3));

        // A TIPO_KEY of 0 hides the save button; any other value lets this screen save.
        boolean hasPermission = getIntent().getExtras().getLong("TIPO_KEY") != 0;
        if (hasPermission) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is hidden while the save runs, and each save callback below shows
                    // it again.
                    progress.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    presenter.salvar(data);
                }
            });
        } else {
            fab.hide();
        }
    }

    @Override
    public void preencherBibliaOn(List<BibliaOnMesDTO> bibliaOnMeses) {
        data = bibliaOnMeses;
        progress.setVisibility(View.GONE);

        // A new adapter is built on every call, so each load replaces whatever the previous month
        // showed.
        final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        for (final BibliaOnMesDTO item : bibliaOnMeses) {
            // getMes is 1-based, so a month of 3 picks index 2 of R.array.meses for the header
            // title. The first listener redraws the rows under tag mes after the header checkbox
            // changes them all. The second redraws the header after one row changes, so its
            // all-ticked box is recomputed.
            sectionAdapter.addSection("mes", new BibliaOnSection(getResources().getStringArray(R.array.meses)[item.getMes().intValue() - 1], item.getReferencias(), BibliaOnMembroActivity.this, new ItemClickListener() {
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

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * A load failure only swaps the progress bar back for the list; no message is shown.
     */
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

    /**
     * After a successful save the caller receives RESULT_OK and this screen closes.
     */
    @Override
    public void mostrarMensagemSucesso(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void erroServidorAoSalvar() {
        // Re-enables the button and restores the list so the user can try the save again.
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexaoAoSalvar() {
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.biblia_on_menu, menu);

        // The spinner is the action view of the spinner item in biblia_on_menu.
        AppCompatSpinner spinner = (AppCompatSpinner) MenuItemCompat.getActionView(menu.findItem(R.id.spinner));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BibliaOnMembroActivity.this,
                R.layout.spinner_text, getResources().getStringArray(R.array.meses));
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(adapter);
        // Stored months are 1-based and spinner positions are 0-based, so a stored 3 selects
        // position 2.
        spinner.setSelection((int) sharedPreferences.getLong("BIBLIA_ON_MES", 3) - 1);
        // The listener is attached in a posted Runnable that runs after the setSelection above, so
        // the restored selection is already in place before any listener exists.
        spinner.post(new Runnable() {
            @Override
            public void run() {
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        progress.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        // Choosing position 4 reloads month 5 and stores 5, which the next start
                        // of this screen reads back.
                        presenter.carregarBibliaOn(getIntent().getExtras().getLong("MEMBRO_KEY"),
                                position + 1L);
                        sharedPreferences.edit().putLong("BIBLIA_ON_MES", position + 1).apply();
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });

        return true;
    }
}
