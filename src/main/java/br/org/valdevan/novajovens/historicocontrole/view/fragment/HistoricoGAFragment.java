/*
 * Shows the ControleGAResponseDTO list for one month as tabbed ViewPager pages and lets the user
 * pick another month or save. setup builds a Dagger component and injects the presenter,
 * preferences and Retrofit. initAction then reads the stored profile and loads its group through
 * selecionarGrupo. The presenter answers through the HistoricoGAView callbacks:
 * preencherControleGA fills the pager and tabs, and the save and error callbacks restore or hide
 * the views. showProgress and those callbacks share the pager, tabs, progress bar and save button,
 * and mesSelecionado is shared by the filter dialog, the title and the load request.
 */
package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.historicocontrole.component.DaggerHistoricoGAComponent;
import br.org.valdevan.novajovens.historicocontrole.component.HistoricoGAComponent;
import br.org.valdevan.novajovens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novajovens.historicocontrole.view.adapter.ControleGaViewPagerAdapter;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class HistoricoGAFragment extends AbstractFragment implements HistoricoGAView {

    private FloatingActionButton fab;

    private ProgressBar progress;

    private ViewPager mViewPager;

    private ControleGaViewPagerAdapter mControleGaViewPagerAdapter;

    private TabLayout tabLayout;

    /**
     * Bundle key under which onSaveInstanceState stores the presenter's list as JSON.
     */
    private String LIST_CONTROLE_KEY = "LIST_CONTROLE_KEY";

    @Inject
    HistoricoPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    Retrofit retrofit;

    private AppCompatSpinner spinnerMes;

    /**
     * Zero-based month index, the same scale as Calendar.MONTH and as positions in R.array.meses.
     * It is null until the first load or the first spinner pick.
     */
    Integer mesSelecionado;

    /**
     * Kept after setup so the page fragments can inject from this same component through
     * getControleGaComponent.
     */
    HistoricoGAComponent historicoGAComponent;

    @Override
    protected void setup() {
        // The component joins the application's service component with a module that wraps this
        // view. inject then fills presenter, sharedPreferences and retrofit, which stay null until
        // this has run.
        historicoGAComponent = DaggerHistoricoGAComponent.builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .historicoGAModule(new HistoricoGAModule(this))
                .build();
        historicoGAComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        fab = view.findViewById(R.id.fab);
        progress = view.findViewById(R.id.progress);
        mViewPager = view.findViewById(R.id.container);
        tabLayout = view.findViewById(R.id.sliding_tabs);
    }

    @Override
    protected void initAction() {

        // Saving hides the pages and disables the button until one of the save callbacks turns
        // them back on.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                presenter.salvarControle(perfilDTO.getIdGrupoPequeno());
            }
        });

        // The group id comes from the profile JSON kept in shared preferences under "PERFIL".
        final PerfilDTO perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);

        selecionarGrupo(perfilDTO.getIdGrupoPequeno());
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu, so only this fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.historico_ga, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Only the filter item is handled here, and the result is still whatever super returns.
        switch (item.getItemId()){
            case R.id.filtro:
                mostrarDialogFiltro();
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }

    private void mostrarDialogFiltro(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(R.string.selecione_mes);
        builder.setView(R.layout.filtro_historico_dialog);

        // The profile is read when the dialog opens, so OK reloads the group that is stored at
        // that moment.
        final PerfilDTO perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);

        // OK keeps the month now in mesSelecionado and reloads. dismiss does not fire the cancel
        // listener below, so the pick stays.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                selecionarGrupo(perfilDTO.getIdGrupoPequeno());
                dialog.dismiss();
            }
        });

        // cancel() is used rather than dismiss() so the cancel listener runs and restores the
        // month. Back press and outside touch reach that same listener.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Cancelling puts back the month shown, whatever the spinner picked meanwhile.
        final Integer mesMostrado = mesSelecionado;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mesSelecionado = mesMostrado;
            }
        });

        // The dialog is shown before the spinner is looked up because its custom view only exists
        // once the dialog is built.
        AlertDialog alerta = builder.show();

        spinnerMes = alerta.findViewById(R.id.sp_meses);
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_dialog_text,
                getResources().getStringArray(R.array.meses));

        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerMes.setAdapter(adapter);

        // When a month was already chosen, the spinner opens on that same zero-based index.
        if (mesSelecionado != null){
            spinnerMes.setSelection(mesSelecionado);
        }else {
            final Calendar calendar = Calendar.getInstance();
            final int mesAtual = calendar.get(Calendar.MONTH);

            spinnerMes.setSelection(mesAtual - 1);
        }

        // The listener is attached from a Runnable posted to the spinner, so it is not in place
        // while the selection above is applied in this method.
        spinnerMes.post(new Runnable() {
            @Override
            public void run() {

                spinnerMes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // This runs on every pick, before OK or Cancel; a cancel puts the shown
                        // month back.
                        mesSelecionado = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        // The list is written as a JSON string because the Bundle holds no custom objects here.
        outState.putString(LIST_CONTROLE_KEY, new Gson().toJson(presenter.getListControleGA()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the title and asks the presenter for one month of the given group. With no month
     * picked, it defaults to the current one. In March, Calendar.MONTH is 2, so the title is
     * meses[2] and the request carries month 3, since the presenter takes months starting at 1.
     */
    @Override
    protected void selecionarGrupo(Long idGrupo) {
        showProgress();

        if(mesSelecionado == null){
            final Calendar calendar = Calendar.getInstance();
            mesSelecionado = calendar.get(Calendar.MONTH);
        }

        super.setTitle(getResources().getStringArray(R.array.meses)[mesSelecionado]);

        presenter.carregarControleGA(idGrupo, mesSelecionado + 1);
    }

    private void showProgress(){
        // Hiding the pager is posted to its message queue, so it happens after the other changes
        // below rather than at once.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setVisibility(View.GONE);
            }
        });

        tabLayout.setVisibility(View.GONE);

        fab.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void preencherControleGA(List<ControleGAResponseDTO> controles) {
        // Shows the loaded pages again and undoes what showProgress did.
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        progress.setVisibility(View.GONE);
        fab.setEnabled(true);

        // The previous load's listener goes first, so each reload keeps a single one.
        mViewPager.clearOnPageChangeListeners();
        // Whenever a total tab becomes selected, the presenter recomputes that total and the
        // matching page fragment redraws its list with the new values.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (presenter != null && presenter.isTabTotal(position)) {
                    presenter.atualizarTotal(position);
                    HistoricoGAPagerFragment fragment = (HistoricoGAPagerFragment) mControleGaViewPagerAdapter.instantiateItem(mViewPager, position);
                    fragment.atualizarLista();
                }
            }
        });

        // Building the adapter needs getChildFragmentManager and getContext, which require an
        // attached fragment. A result arriving after detach is therefore dropped here, after the
        // visibility changes.
        if (!isAdded()) {
            return;
        }

        // A new adapter is built on each load, so switching months replaces every page.
        this.mControleGaViewPagerAdapter = new ControleGaViewPagerAdapter(getChildFragmentManager(), controles);

        mViewPager.setAdapter(mControleGaViewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),R.color.white));
    }

    /**
     * Page fragments call this to inject their presenter from the component built in setup.
     */
    @Override
    public HistoricoGAComponent getControleGaComponent() {
        return this.historicoGAComponent;
    }

    /**
     * Reports false to the activity, where the page fragments report true through notificarMudanca
     * when an item changes. It then restores the pages and shows the presenter's message.
     */
    @Override
    public void mostrarMensagemSucesso(String mensagemSucesso) {
        ((AbstractNavigationActivity) getActivity()).notificarMudancaControle(false);
        progress.setVisibility(View.GONE);
        fab.setEnabled(true);
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), mensagemSucesso, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        // The save button stays disabled and the pages stay hidden, so nothing here can be retried
        // until another load succeeds.
        fab.setEnabled(false);
        mViewPager.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void naoTemControleAberto() {
        // The only way out offered is OK, which swaps in GrupoAmizadeFragment. Cancelling the
        // dialog in another way leaves this screen as it is.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(R.string.selecione_mes);
        builder.setMessage("Nenhum controle disponível para lançamento.");
        builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                //No alert de 'ok' o GrupoAmizadeFragment é exibido
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.container, new GrupoAmizadeFragment()).commit();
            }
        });
        builder.create().show();
    }

    @Override
    public void erroServidorAoSalvar() {
        // A failed save keeps the loaded pages and re-enables the button so the user can try
        // again.
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoSalvar() {
        // Same recovery as a server error on save, differing only in the message shown.
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        fab.setEnabled(true);
        progress.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getIdLayout() {
        // The layout must hold fab, progress, container and sliding_tabs, the ids initView looks
        // up.
        return R.layout.activity_controle_ga;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.historico_ga;
    }
}
