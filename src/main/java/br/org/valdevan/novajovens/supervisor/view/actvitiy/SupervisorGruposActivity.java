/*
 * Lists the groups under one supervisor, whose id arrives as a long extra under SUPERVISOR, and
 * loads them through the presenter. A tap opens the group's member screen, and the floating button
 * opens BuscarAlunoActivty to add one. A long-press starts an action mode that removes the
 * selected group or changes its supervision after confirmation. Changes hide the list and start
 * the spinner until a SupervisorView callback undoes that. grupoSelecionado and viewSelecionada
 * hold the long-press selection that those actions use.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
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
import br.org.valdevan.novajovens.grupoamizade.view.adapter.LiderAdapter;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.supervisor.component.DaggerSupervisorFragmentComponent;
import br.org.valdevan.novajovens.supervisor.module.SupervisorModule;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter;
import br.org.valdevan.novajovens.supervisor.view.SupervisorView;
import br.org.valdevan.novajovens.supervisor.view.adapter.ActionModeSupervisorCallback;
import br.org.valdevan.novajovens.supervisor.view.adapter.SupervisorGruposActionMode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class SupervisorGruposActivity extends AbstractActivity implements ItemClickListener, SupervisorView, ActionModeSupervisorCallback {

    /**
     * Extra key for the supervisor id. Every presenter call reads it with getLongExtra, so -1 is
     * sent when the extra is missing.
     */
    public static String SUPERVISOR = "SUPERVISOR";
    RecyclerView recyclerView;
    LiderAdapter adapter;

    @Inject
    SharedPreferences sharedPreferences;

    PerfilDTO perfilDTO;
    @Inject
    SupervisorPresenter presenter;

    FloatingActionButton fab;

    private View viewSelecionada;
    private GruposResponseDTO grupoSelecionado;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Its getActionMode() returns null while no action mode is running, which onItemClick checks.
     */
    SupervisorGruposActionMode actionMode;


    @Override
    protected void setup() {
        DaggerSupervisorFragmentComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .supervisorModule(new SupervisorModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        actionMode = new SupervisorGruposActionMode(this, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(true);

        fab = findViewById(R.id.fab);

        recyclerView = (RecyclerView) findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LiderAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        Gson gson = new Gson();
        // Reads the stored profile JSON under "PERFIL" through the injected SharedPreferences, so
        // setup must have run first.
        perfilDTO = gson.fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);

        fab.show();
        adapter.notifyDataSetChanged();

        swipeContainer = findViewById(R.id.swipeContainer);

        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the groups for the same supervisor id.
                presenter.verificarGrupos(getIntent().getLongExtra(SUPERVISOR, -1));
            }
        });

        // First load. The spinner runs until atualizarGrupos or an error callback stops it.
        presenter.verificarGrupos(getIntent().getLongExtra(SUPERVISOR, -1));
        swipeContainer.setRefreshing(true);
    }


    @Override
    protected void initAction() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search with the supervisor id as ID, TIPO set to 1L, and request code
                // 100.
                Intent i = new Intent(SupervisorGruposActivity.this, BuscarAlunoActivty.class);
                i.putExtra(BuscarAlunoActivty.ID, getIntent().getLongExtra(SUPERVISOR, -1));
                i.putExtra(BuscarAlunoActivty.TIPO, 1L);
                startActivityForResult(i, 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is used both by the floating button's search and by the group screen.
        // RESULT_OK from either reloads the groups, for example after
        // GrupoAmizadeActivity.trocarLiderSucesso.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.verificarGrupos(getIntent().getLongExtra(SUPERVISOR, -1));
            swipeContainer.setRefreshing(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        if (actionMode.getActionMode() == null) {

            // Passes the tapped group as JSON under AbstractFragment.GRUPO, the key
            // GrupoAmizadeActivity decodes. The screen is started for a result so a leader change
            // can trigger a reload here.
            Intent i = new Intent(this, GrupoAmizadeActivity.class);
            Gson gson = new Gson();
            String grupoJson = gson.toJson(adapter.getGrupos().get(position));
            i.putExtra(AbstractFragment.GRUPO, grupoJson);
            startActivityForResult(i, 100);
        } else {
            clickActionMode(view, position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        startSupportActionMode(actionMode);
        clickActionMode(view, position);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Keeps one row highlighted and records the group at that position for the action mode
     * buttons.
     */
    private void clickActionMode(View view, int position) {
        if (viewSelecionada != null) {
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWindowControle));
        }

        viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.iron));

        grupoSelecionado = adapter.getGrupos().get(position);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    public void atualizarGrupos(List<GruposResponseDTO> lista) {
        // Replaces the adapter's list and stops the spinner. It does not touch the list's
        // visibility.
        adapter.setGrupos(lista);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        swipeContainer.setRefreshing(false);
        Toast.makeText(this, R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        // Stops the spinner and brings back the list hidden by a removal or supervision change.
        // No message is shown.
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem, GruposResponseDTO grupo) {
        Toast.makeText(this, R.string.removido_sucesso, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        adapter.getGrupos().remove(grupo);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        finalizarActionMode();
    }

    @Override
    public void trocarLiderSucesso(String mensagem, GruposResponseDTO grupo) {
        Toast.makeText(this, R.string.trocar_lider_sucesso, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    private void finalizarActionMode() {
        actionMode.finish();
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        // The spinner stops and the list returns unchanged after a change fails to send.
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void removerMembro() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Supervisor");

        // The question names the selected group by its first leader.
        builder.setMessage(getString(R.string.remover_lider, grupoSelecionado.getTxMembroLider1()));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);

                // Sends the supervisor id from the intent along with the selected group.
                presenter.removerMembro(getIntent().getLongExtra(SUPERVISOR, -1), grupoSelecionado);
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
    public void trocarSupervisor() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Supervisor");

        // Same flow as removerMembro, with the change-of-supervision question.
        builder.setMessage(getString(R.string.trocar_supervisao, grupoSelecionado.getTxMembroLider1()));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);

                // mostrarMensagemSucesso, trocarLiderSucesso or an error callback reports the
                // outcome.
                presenter.trocarSupervisao(getIntent().getLongExtra(SUPERVISOR, -1), grupoSelecionado);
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
        // Restores the normal background of the last selected row when the action mode closes.
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWindowControle));
    }
}
