/*
 * Shows one month's control records for a group as swipeable tabs, loading them through the
 * injected presenter. The group arrives as JSON in the launching intent. setup builds the Dagger
 * component, initAction decodes the group and starts the first load, and preencherControleGA swaps
 * in a new pager adapter when records arrive. A filter dialog lets the user pick another month,
 * which reloads the same group. The progress, error and success callbacks switch the pager, tabs,
 * progress bar and FAB between the loading and ready states.
 */
package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.historicocontrole.component.DaggerHistoricoGAComponent;
import br.org.valdevan.novajovens.historicocontrole.component.HistoricoGAComponent;
import br.org.valdevan.novajovens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novajovens.historicocontrole.view.adapter.ControleGaViewPagerAdapter;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HistoricoGAActivity extends AbstractActivity implements HistoricoGAView {

    private Toolbar toolbar;
    private FloatingActionButton fab;
    private ProgressBar progress;
    private ViewPager mViewPager;
    private TabLayout tabLayout;
    /**
     * Bundle key under which onSaveInstanceState stores the record list as JSON.
     */
    private String LIST_CONTROLE_KEY = "LIST_CONTROLE_KEY";
    private ControleGaViewPagerAdapter mControleGaViewPagerAdapter;
    private AppCompatSpinner spinnerMes;
    /**
     * Zero-based index into R.array.meses, null until the first load. The toolbar title, the
     * filter spinner and the presenter request all share it.
     */
    Integer mesSelecionado;
    @Inject
    HistoricoPresenter presenter;
    @Inject
    Retrofit retrofit;
    GruposResponseDTO grupoSelecionado;
    /**
     * Kept so that getControleGaComponent can hand the same component out.
     */
    HistoricoGAComponent historicoGAComponent;

    @Override
    protected void setup() {
        // Combines the application's service component with a module bound to this activity as the
        // view.
        historicoGAComponent = DaggerHistoricoGAComponent.builder().serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .historicoGAModule(new HistoricoGAModule(this)).build();
        historicoGAComponent.inject(this);
    }

    @Override
    protected void initView() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        progress = (ProgressBar) findViewById(R.id.progress);
        mViewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_controle_ga;
    }

    @Override
    protected void initAction() {
        // The group is decoded from the JSON string extra under AbstractFragment.GRUPO.
        grupoSelecionado = new Gson().fromJson(getIntent().getStringExtra(AbstractFragment.GRUPO), GruposResponseDTO.class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.hide();
        // The toolbar is looked up just above because selecionarGrupo sets its title. The pager,
        // tabs, progress bar and FAB must already be set by initView.
        selecionarGrupo(grupoSelecionado);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the menu limited to this resource's items.
        menu.clear();
        getMenuInflater().inflate(R.menu.historico_ga, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filtro) {
            mostrarDialogFiltro();
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Both checks fall through to the superclass, whatever item was chosen.
        return super.onOptionsItemSelected(item);
    }

    private void mostrarDialogFiltro() {
        // Re-reading the intent here means the reload on OK always targets the launching group.
        grupoSelecionado = new Gson().fromJson(getIntent().getStringExtra(AbstractFragment.GRUPO), GruposResponseDTO.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.selecione_mes);
        builder.setView(R.layout.filtro_historico_dialog);
        // Cancelling puts back the month shown, whatever the spinner picked meanwhile.
        final Integer mesMostrado = mesSelecionado;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mesSelecionado = mesMostrado;
            }
        });

        // OK reloads with whatever month the spinner listener last stored in mesSelecionado.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                HistoricoGAActivity.this.selecionarGrupo(grupoSelecionado);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // cancel() also fires the OnCancelListener, so the Cancel button restores the
                // month too.
                dialog.cancel();
            }
        });
        // The layout given to setView is inflated only when the dialog is shown, so the spinner
        // lookup has to follow show().
        AlertDialog alertDialog = builder.show();
        spinnerMes = (AppCompatSpinner) alertDialog.findViewById(R.id.sp_meses);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_dialog_text, getResources().getStringArray(R.array.meses));
        adapter.setDropDownViewResource(R.layout.item_spinner);

        spinnerMes.setAdapter(adapter);
        if (mesSelecionado != null) {
            spinnerMes.setSelection(mesSelecionado);
        } else {
            Calendar c = Calendar.getInstance();
            // With no stored month, the spinner starts one entry before the current calendar
            // month.
            spinnerMes.setSelection(c.get(Calendar.MONTH) - 1);
        }
        // The listener is attached after the initial selection so it does not overwrite mesSelecionado
        spinnerMes.post(new Runnable() {
            @Override
            public void run() {
                spinnerMes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Only the field changes here, and nothing reloads until OK is pressed.
                        mesSelecionado = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter's current list is serialised before the superclass saves its own state.
        outState.putString(LIST_CONTROLE_KEY, new Gson().toJson(presenter.getListControleGA()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows progress and defaults the month to the current one on first use. It then titles the
     * toolbar with that month's name and asks the presenter for grupoSelecionado's records. The
     * month sent is one-based: in March, index 2 gives the title meses[2] and requests month 3.
     */
    protected void selecionarGrupo(GruposResponseDTO grupo) {
        showProgress();
        if (mesSelecionado == null) {
            Calendar c = Calendar.getInstance();
            mesSelecionado = c.get(Calendar.MONTH);
        }
        toolbar.setTitle(getResources().getStringArray(R.array.meses)[mesSelecionado]);
        presenter.carregarControleGA(grupoSelecionado.getIdGrupoPequeno(), mesSelecionado + 1);
    }

    /**
     * Loading state: pager and tabs are hidden, the FAB is disabled and the spinner is visible.
     */
    private void showProgress() {
        mViewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        fab.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void preencherControleGA(List<ControleGAResponseDTO> list) {
        // Back to the ready state before the new data is attached.
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        fab.setEnabled(true);

        // The listener reads mControleGaViewPagerAdapter only when a page is selected. By then the
        // field has been assigned below. The previous load's listener goes first, so each reload
        // keeps a single one.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (presenter != null && presenter.isTabTotal(position)) {
                    // instantiateItem returns the fragment already attached at this position
                    // instead of a new one. This lets the total page currently shown refresh its
                    // list after the presenter updates the totals.
                    presenter.atualizarTotal(position);
                    ((HistoricoGAPagerFragment) mControleGaViewPagerAdapter.instantiateItem(mViewPager, position)).atualizarLista();
                }
            }
        });

        // Each load builds a new adapter, so a fresh set of fragments is created from the new
        // list.
        mControleGaViewPagerAdapter = new ControleGaViewPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mControleGaViewPagerAdapter);
        // The tabs take their labels from the adapter's getPageTitle, which is each record's
        // reference.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public HistoricoGAComponent getControleGaComponent() {
        return historicoGAComponent;
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem) {
        // A successful save restores the ready state and shows the presenter's message.
        progress.setVisibility(View.GONE);
        fab.setEnabled(true);
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        // After a load failure the pager stays hidden and the FAB disabled until
        // preencherControleGA runs again.
        fab.setEnabled(false);
        mViewPager.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void naoTemControleAberto() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.selecione_mes);
        builder.setMessage("Nenhum controle disponível para lançamento.");
        // Pressing OK closes the screen.
        builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void erroServidorAoSalvar() {
        // A server error on save returns to the ready state, keeping the pager's current data.
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoSalvar() {
        // Same as the server-error path, but with the connection message.
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }
}
