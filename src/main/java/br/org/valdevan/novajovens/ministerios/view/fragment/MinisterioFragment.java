/*
 * Shows the ministries as a pull-to-refresh list. setup injects the presenter through a Dagger
 * component, and passes this fragment in as the MinisterioView the presenter reports back to. The
 * presenter's answer arrives in exibirMinisterios or in one of the two error methods, and each of
 * these stops the refresh spinner. initAction uses fab and swipeContainer, which initView assigns,
 * so initView must run first. The FAB and a row tap both open CadastroMinisterioActivity with
 * request code 100, and an OK result from it reloads the list.
 */
package br.org.valdevan.novajovens.ministerios.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.ministerios.component.DaggerMinisterioComponent;
import br.org.valdevan.novajovens.ministerios.module.MinisterioModule;
import br.org.valdevan.novajovens.ministerios.presenter.MinisterioPresenter;
import br.org.valdevan.novajovens.ministerios.view.MinisterioView;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity;
import br.org.valdevan.novajovens.ministerios.view.adapter.MinisterioAdapter;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class MinisterioFragment extends AbstractFragment implements ItemClickListener, MinisterioView {

    @Inject SharedPreferences sharedPreferences;
    @Inject MinisterioPresenter presenter;

    MinisterioAdapter adapter;
    RecyclerView recyclerView;
    FloatingActionButton fab;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void setup() {
        // The cast requires the hosting activity's application to be NovaTeensApplication, and
        // getActivity() must be non-null at this point. The MinisterioModule built with this is
        // how the presenter reaches exibirMinisterios and the error callbacks.
        DaggerMinisterioComponent.builder()
                .serviceComponent( ((NovaTeensApplication)getActivity().getApplication()).getServiceComponent())
                .ministerioModule(new MinisterioModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initView(View view) {

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(true);
        fab = view.findViewById(R.id.fab);

        recyclerView =  view.findViewById(R.id.lista_membros);
        // Declares that the RecyclerView's own size does not depend on how many rows the adapter
        // holds.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MinisterioAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        fab.show();
        // The adapter has no list yet, so this draws zero rows until exibirMinisterios supplies
        // one.
        adapter.notifyDataSetChanged();

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // exibirMinisterios stops the spinner once the new list arrives.
                presenter.getMinisterios();
            }
        });
    }

    @Override
    protected void initAction() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(getContext(), CadastroMinisterioActivity.class);
                // Unlike a row tap, adding a ministry sends only this TIPO extra and no
                // MINISTERIO_KEY.
                it.putExtra(BuscarAlunoActivty.TIPO, 2L);
                // Request code 100 is the only code onActivityResult acts on.
                startActivityForResult(it, 100);
            }
        });

        // Loads the list on first display and shows the spinner until exibirMinisterios hides it.
        presenter.getMinisterios();
        swipeContainer.setRefreshing(true);

    }

    @Override
    public void onItemClick(View view, int position) {
        Intent it = new Intent(getContext(), CadastroMinisterioActivity.class);
        // The selected DTO is serialized to JSON with Gson, so the edit screen receives the whole
        // record as one string extra. position indexes the adapter's current list.
        it.putExtra("MINISTERIO_KEY", new Gson().toJson(adapter.getMinisterios().get(position)));
        startActivityForResult(it, 100);
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    protected void selecionarGrupo(Long idGrupo) {

    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.ministerio;
    }

    /**
     * Replaces the adapter's list with the presenter's result, redraws all rows, and ends the
     * spinner started by initAction or by a pull.
     */
    @Override
    public void exibirMinisterios(List<MinisterioDTO> ministerios) {
        adapter.setMinisterios(ministerios);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        // Both error paths show a long toast and stop the spinner so the user can pull again. The
        // list keeps whatever it showed before.
        Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void mostrarErroDeConexao() {
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 together with RESULT_OK triggers a reload, so a cancelled edit
        // leaves the list unchanged. This reload does not turn the spinner on.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getMinisterios();
            }
        }

    }
}
