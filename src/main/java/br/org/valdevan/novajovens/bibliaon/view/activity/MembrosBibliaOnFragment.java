/*
 * Shows the same member reading-progress list as MembrosBibliaOnAcitivty, but inside a fragment.
 * Here the group id comes from the stored profile, not from an intent extra. initView parses the
 * profile JSON saved under "PERFIL" in SharedPreferences with Gson into the inherited perfilDTO
 * field. initAction, swipe refreshes and reloads after a member screen all read getIdGrupoPequeno
 * from that field. So setup must inject sharedPreferences and presenter first, and initView must
 * run before initAction. Results come back through the MembrosBibliaOnView methods, and each of
 * them ends the refresh spinner.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.compoonent.DaggerMembrosBibliaOnComponent;
import br.org.valdevan.novajovens.bibliaon.module.MembrosBibliaOnModule;
import br.org.valdevan.novajovens.bibliaon.presenter.MembrosBibliaOnPresenter;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;

import com.google.gson.Gson;

public class MembrosBibliaOnFragment extends AbstractFragment implements MembrosBibliaOnView {

    @Inject
    MembrosBibliaOnPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    private SwipeRefreshLayout swipeContainer;

    RecyclerView recyclerView;
    MembrosBibliaOnAdapter adapter;

    @Override
    protected void setup() {
        // The application is reached through the host activity, so this method needs the fragment
        // to be attached.
        DaggerMembrosBibliaOnComponent.builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .membrosBibliaOnModule(new MembrosBibliaOnModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MembrosBibliaOnAdapter();
        recyclerView.setAdapter(adapter);

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        // Opens the member screen with the tapped member's id and type, read from the adapter data
        // at that position.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), BibliaOnMembroActivity.class);
                intent.putExtra("MEMBRO_KEY", adapter.getTeens().getMembros().get(pos).getIdMembro());
                intent.putExtra("TIPO_KEY", adapter.getTeens().getMembros().get(pos).getTipo());
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult under request code 100.
                startActivityForResult(intent, 100);
            }
            @Override
            public void onLongClick(View v, int pos) {
            }
        });

        // Parsed here, not on each load, so every later load reuses the same group id until the
        // view is rebuilt.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);
    }

    @Override
    protected int getIdTitulo() {
        return R.string.biblia_on;
    }

    @Override
    protected void selecionarGrupo(Long idGrupo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK return from the member screen opened with code 100 reloads the list. Other
        // results leave the list as it is.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                swipeContainer.setRefreshing(true);
                presenter.carregarBibliaOn(perfilDTO.getIdGrupoPequeno());
            }
        }
    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_membros_biblia_on;
    }

    @Override
    protected void initAction() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.carregarBibliaOn(perfilDTO.getIdGrupoPequeno());
            }
        });

        // The spinner is turned on by hand, because a load started from code does not trigger
        // onRefresh.
        swipeContainer.setRefreshing(true);
        presenter.carregarBibliaOn(perfilDTO.getIdGrupoPequeno());
    }

    @Override
    public void preencherLista(MembroDiasBibliaOnDTO membros) {
        // Swaps in the whole new data set. notifyDataSetChanged is required because setMembros
        // does not notify the list.
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setMembros(membros);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        // Stops the spinner so a failed load does not leave it running, then shows the connection
        // error message.
        swipeContainer.setRefreshing(false);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        // Uses the same spinner reset and message as the load error above.
        swipeContainer.setRefreshing(false);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }
}
