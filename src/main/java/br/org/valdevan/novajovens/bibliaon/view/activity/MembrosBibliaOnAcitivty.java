/*
 * Shows the members of one group with each member's reading progress, for the group id passed as
 * the long extra "GRUPO_KEY" in the intent that started the activity. setup must run before
 * initAction, because it fills the presenter that initAction calls. initView must also run before
 * initAction, because initAction uses swipeContainer. The activity passes itself to
 * MembrosBibliaOnModule as the MembrosBibliaOnView, and results come back through preencherLista
 * or the two error methods. All three stop the refresh spinner that each load starts. Tapping a
 * row opens BibliaOnMembroActivity, and an OK result from it triggers a reload.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;

public class MembrosBibliaOnAcitivty extends AbstractActivity implements MembrosBibliaOnView {

    @Inject
    MembrosBibliaOnPresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;

    private SwipeRefreshLayout swipeContainer;

    RecyclerView recyclerView;
    MembrosBibliaOnAdapter adapter;

    /**
     * salvar is consumed with no action. The home case has no return, so after finish() it falls
     * through to the superclass call, and that call's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.salvar:
                return true;
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setup() {
        // Builds the component from the application's shared service component and a module
        // wrapping this activity as the view, then fills the @Inject fields presenter and
        // sharedPreferences.
        DaggerMembrosBibliaOnComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .membrosBibliaOnModule(new MembrosBibliaOnModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists only after setSupportActionBar, so these calls must stay below it.
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new MembrosBibliaOnAdapter();
        recyclerView.setAdapter(adapter);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        // The member id and type are read from the adapter's current data at the tapped position,
        // which is the same list that was bound to the rows. Request code 100 is matched again in
        // onActivityResult.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(MembrosBibliaOnAcitivty.this, BibliaOnMembroActivity.class);
                intent.putExtra("MEMBRO_KEY", adapter.getTeens().getMembros().get(pos).getIdMembro());
                intent.putExtra("TIPO_KEY", adapter.getTeens().getMembros().get(pos).getTipo());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onLongClick(View v, int pos) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used when a member is opened. A RESULT_OK return reloads the
        // list.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                swipeContainer.setRefreshing(true);
                // Reloads with the same GRUPO_KEY as the first load, so the activity expects its
                // starting intent to carry extras.
                presenter.carregarBibliaOn(getIntent().getExtras().getLong("GRUPO_KEY"));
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
                presenter.carregarBibliaOn(getIntent().getExtras().getLong("GRUPO_KEY"));
            }
        });

        // The spinner is turned on by hand, because a load started from code does not fire
        // onRefresh and would otherwise show no progress.
        swipeContainer.setRefreshing(true);
        presenter.carregarBibliaOn(getIntent().getExtras().getLong("GRUPO_KEY"));
    }

    @Override
    public void preencherLista(MembroDiasBibliaOnDTO membros) {
        // Replaces the whole data set rather than diffing it. notifyDataSetChanged is needed
        // because setMembros does not notify the list itself.
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setMembros(membros);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        // Both error paths must turn the spinner off, or it keeps spinning after a failed load.
        // They show the same message.
        swipeContainer.setRefreshing(false);
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        swipeContainer.setRefreshing(false);
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }
}
