/*
 * Shows the members of one group, which arrives as JSON in an intent extra, for a supervisor. A
 * tap opens a member for editing, and a long-press starts an action mode whose buttons remove the
 * selected member or make them leader after a confirmation dialog. initView decodes the group,
 * builds the list and asks the presenter to load members. The presenter answers through the
 * GrupoAmizadeView callbacks, which stop the spinner and fill or trim the adapter. Each request
 * hides the list and shows the spinner, and the callbacks show the list again, except
 * erroServidorAoReceberInformacoes and mostrarErroDeConexao. The long-press selection in
 * viewSelecionada and teensSelecionado is what removerMembro and trocarLider act on.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.grupoamizade.component.DaggerGrupoAmizadeComponent;
import br.org.valdevan.novajovens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter;
import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.ActionModeCallback;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.GrupoAmizadeAdapter;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;
import br.org.valdevan.novajovens.supervisor.view.adapter.SupervisorGrupoAmizadeActionMode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

/**
 * Plays three roles: it takes row clicks from the adapter, result callbacks from the presenter,
 * and menu actions from the action mode built in initView.
 */
public class GrupoAmizadeActivity extends AbstractActivity implements ItemClickListener, GrupoAmizadeView, ActionModeCallback {

    RecyclerView recyclerView;

    GrupoAmizadeAdapter adapter;

    FloatingActionButton fab;

    /**
     * Filled by the Dagger component in setup. The field has package access, not private, because
     * GrupoAmizadeActivity_MembersInjector assigns it directly.
     */
    @Inject
    GrupoAmizadePresenter presenter;

    @Inject
    SharedPreferences sharedPreferences;
    /**
     * Row view highlighted by the last selection. It is painted back to colorWindowControle when
     * another row is picked or the action mode ends.
     */
    private View viewSelecionada;
    /**
     * Member that the action mode buttons act on. Only clickActionMode sets it, so a row must have
     * been long-pressed before removerMembro or trocarLider runs.
     */
    private TeensResponseDTO teensSelecionado;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Its getActionMode() returns null while no action mode is running, and onItemClick uses that
     * to decide between opening the member and moving the selection.
     */
    SupervisorGrupoAmizadeActionMode actionMode;

    @Override
    protected void setup() {
        // Injects presenter and sharedPreferences from the application's service component, with
        // this activity as the view. carregarGrupo in initView calls the presenter, so injection
        // must already have happened by then.
        DaggerGrupoAmizadeComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .grupoAmizadeModule(new GrupoAmizadeModule(this))
                .build().inject(this);
    }

    GruposResponseDTO grupoSelecionado;

    @Override
    protected void initView() {

        Gson gson = new Gson();
        // The caller must supply this extra. If it is absent, Gson returns null and the
        // getIdGrupoPequeno calls below throw. The same object is serialized again under the same
        // key when the history screen opens.
        grupoSelecionado = gson.fromJson(getIntent().getStringExtra(AbstractFragment.GRUPO), GruposResponseDTO.class);
        actionMode = new SupervisorGrupoAmizadeActionMode(this, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.lista_membros);

        fab = findViewById(R.id.fab);
        // This screen offers no add action, so the shared layout's button stays hidden.
        fab.hide();
        swipeContainer = findViewById(R.id.swipeContainer);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GrupoAmizadeAdapter();
        recyclerView.setAdapter(adapter);

        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        // Pull-to-refresh reloads the same group by its id.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarGrupo(grupoSelecionado.getIdGrupoPequeno());
            }
        });

        // First load. The list stays hidden and the spinner runs until preencherListaMembros or an
        // error callback arrives.
        carregarGrupo(grupoSelecionado.getIdGrupoPequeno());
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // With two leaders, A and B, the title reads "A e B". When the second name is null or
        // empty, only the first is shown.
        if(grupoSelecionado.getTxMembroLider2() != null && !grupoSelecionado.getTxMembroLider2().isEmpty()) {
            getSupportActionBar().setTitle(grupoSelecionado.getTxMembroLider1() + " e " + grupoSelecionado.getTxMembroLider2());
        } else {
            getSupportActionBar().setTitle(grupoSelecionado.getTxMembroLider1());
        }
    }

    @Override
    protected void initAction() {
        adapter.setOnItemClickListener(this);
    }


    /**
     * Callback for a successful load. It replaces the adapter's list and redraws every row.
     */
    @Override
    public void preencherListaMembros(List<TeensResponseDTO> teens) {
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setTeens(teens);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts a load, then hides the list and shows the spinner. The presenter's callbacks undo
     * both.
     */
    private void carregarGrupo(Long idGrupoPequeno) {
        presenter.carregarGrupo(idGrupoPequeno);
        recyclerView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            // Opens the history screen for this group. The group is passed as JSON under the key
            // it arrived with.
            case R.id.filtro:
                Intent i = new Intent(this, HistoricoGAActivity.class);
                Gson gson = new Gson();
                String grupoJson = gson.toJson(grupoSelecionado);
                i.putExtra(AbstractFragment.GRUPO, grupoJson);
                startActivity(i);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the one onItemClick uses for CadastroTeenActivity. RESULT_OK from
        // that screen reloads the members, and any other result is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            carregarGrupo(grupoSelecionado.getIdGrupoPequeno());
        }
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem, TeensResponseDTO teens) {
        Toast.makeText(this, R.string.removido_sucesso, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        // List.remove(Object) matches by equals. If teens equals no entry, the list stays as it is
        // while the success toast still shows.
        adapter.getTeens().remove(teens);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void trocarLiderSucesso(String mensagem, TeensResponseDTO teensSelecionado) {
        Toast.makeText(this, R.string.trocar_lider_sucesso, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        swipeContainer.setRefreshing(false);
        Toast.makeText(this, R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means only the supervisor menu is shown, even if the menu was already
        // filled.
        menu.clear();

        getMenuInflater().inflate(R.menu.menu_grupo_amizade_supervisor, menu);

        return true;
    }


    @Override
    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);

        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
        finalizarActionMode();
    }

    @Override
    public void onItemClick(View view, int position) {
        // With no action mode running, a tap opens the member editor with request code 100. It
        // passes the member as JSON, the group id and the SUPERVISOR flag set to true. While a
        // mode is running, a tap only moves the selection.
        if (actionMode.getActionMode() == null) {

            Intent i = new Intent(this, CadastroTeenActivity.class);
            i.putExtra("TEEN_KEY", new Gson().toJson(adapter.getTeens().get(position)));
            i.putExtra("GRUPO_KEY", grupoSelecionado.getIdGrupoPequeno());
            i.putExtra(CadastroTeenActivity.SUPERVISOR, true);
            startActivityForResult(i, 100);

        } else {
            clickActionMode(view, position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        // Starts the action mode first, so the tapped row becomes the selection inside that mode.
        startSupportActionMode(actionMode);
        clickActionMode(view, position);
    }


    /**
     * Keeps one row highlighted: the previous row is reset before the new one is painted iron. The
     * member is read from the adapter by the same position.
     */
    private void clickActionMode(View view, int position) {
        if (viewSelecionada != null) {
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWindowControle));
        }

        viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.iron));

        teensSelecionado = adapter.getTeens().get(position);
    }

    @Override
    public void removerMembro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Supervisor");
        // The question shows the selected member's name from the last long-press.
        builder.setMessage(getString(R.string.remover_lider, teensSelecionado.getTxMembro()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);

                // The group id and the selected member go to the presenter. mostrarMensagemSucesso
                // or an error callback reports the result.
                presenter.removerMembro(grupoSelecionado.getIdGrupoPequeno(), teensSelecionado);
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void trocarLider() {
        // Follows the same flow as removerMembro, with its own question. On success,
        // trocarLiderSucesso closes this screen instead of updating the list.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Supervisor");
        builder.setMessage(getString(R.string.tornar_lider, teensSelecionado.getTxMembro()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);

                presenter.trocarLider(grupoSelecionado.getIdGrupoPequeno(),teensSelecionado);
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onDestroyActionMode() {
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWindowControle));
    }

    private void finalizarActionMode() {
        actionMode.finish();
    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }
}
