/*
 * Shows the groups supervised by the logged-in supervisor and lets the user open a group, add a
 * student, or use a long-press selection mode to remove a group or change its supervision. The
 * supervisor id comes from the profile JSON in shared preferences. The presenter loads, removes
 * and reassigns groups and answers through the SupervisorView callbacks, which fill the
 * LiderAdapter and stop the refresh spinner. A long press opens SupervisorGruposActionMode,
 * clickActionMode records the selected row and its group, and each action item shows a
 * confirmation dialog that acts on that group. Both screens this fragment launches use request
 * code 100.
 */
package br.org.valdevan.novajovens.supervisor.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.LiderAdapter;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.supervisor.component.DaggerSupervisorFragmentComponent;
import br.org.valdevan.novajovens.supervisor.module.SupervisorModule;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter;
import br.org.valdevan.novajovens.supervisor.view.SupervisorView;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;
import br.org.valdevan.novajovens.supervisor.view.adapter.ActionModeSupervisorCallback;
import br.org.valdevan.novajovens.supervisor.view.adapter.SupervisorGruposActionMode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

public class SupervisorGruposFragment extends AbstractFragment implements ItemClickListener, SupervisorView, ActionModeSupervisorCallback {


    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SupervisorPresenter presenter;
    /**
     * Also serves as the selection-mode flag: its getActionMode is non-null only while the
     * contextual bar is open.
     */
    SupervisorGruposActionMode actionMode;

    RecyclerView recyclerView;
    FloatingActionButton fab;
    LiderAdapter adapter;
    PerfilDTO perfilDTO;

    private SwipeRefreshLayout swipeContainer;
    /**
     * The row currently highlighted and the group behind it. clickActionMode sets both; the
     * dialogs and onDestroyActionMode read them.
     */
    private View viewSelecionada;
    private GruposResponseDTO grupoSelecionado;

    @Override
    protected void setup() {
        // The fragment itself is passed into SupervisorModule as the view. Injection fills
        // sharedPreferences and presenter, and initView depends on both.
        DaggerSupervisorFragmentComponent.builder()
                .serviceComponent(((NovaTeensApplication)getActivity().getApplication()).getServiceComponent())
                .supervisorModule(new SupervisorModule(this))
                .build().inject(this);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.lideres_grupo;
    }

    @Override
    protected void initView(View view) {
        // Created up front, so onItemClick can ask it from the very first tap whether selection
        // mode is active.
        actionMode = new SupervisorGruposActionMode(getContext(), this);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(true);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        recyclerView = (RecyclerView) view.findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new LiderAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        fab.show();
        adapter.notifyDataSetChanged();

        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);

        // The stored profile supplies the supervisor id used below for every load, add, removal
        // and change.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL",""), PerfilDTO.class);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.verificarGrupos(perfilDTO.getIdSupervisor());
            }
        });
        // Initial load. atualizarGrupos, or an error callback, later stops the spinner.
        presenter.verificarGrupos(perfilDTO.getIdSupervisor());
    }

    @Override
    protected void initAction() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BuscarAlunoActivty.class);
                // The search screen receives this supervisor's id and a type of 1L, and reports
                // back on request code 100.
                intent.putExtra(BuscarAlunoActivty.ID, perfilDTO.getIdSupervisor());
                intent.putExtra(BuscarAlunoActivty.TIPO, 1L);
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result, from the search or from a group, reloads the list. A cancelled
        // search leaves the list as it is.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.verificarGrupos(perfilDTO.getIdSupervisor());
                // The spinner is turned on by hand because this reload is not started by a swipe.
                swipeContainer.setRefreshing(true);
            }
        }
    }

    @Override
    protected void selecionarGrupo(Long id) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Outside selection mode a tap opens the group. Inside it, the tap only moves the
        // selection.
        if (actionMode.getActionMode() == null) {
            Intent intent = new Intent(getContext(), GrupoAmizadeActivity.class);
            // The group is passed to the next screen as JSON under the GRUPO key.
            intent.putExtra(GRUPO, new Gson().toJson(adapter.getGrupos().get(position)));
            // Request code 100: the group screen returns RESULT_OK after a leader change.
            startActivityForResult(intent, 100);
        } else {
            clickActionMode(view, position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        ((AppCompatActivity) getContext()).startSupportActionMode(actionMode);
        // Starting the mode first makes getActionMode non-null, so later taps go to
        // clickActionMode. The drawer then stays locked closed until onDestroyActionMode unlocks
        // it.
        clickActionMode(view, position);
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void atualizarGrupos(List<GruposResponseDTO> grupos) {
        // The adapter keeps the list it is given, so the removals in mostrarMensagemSucesso change
        // this same list.
        adapter.setGrupos(grupos);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    /**
     * Example: with row 2 selected, a tap on row 5 resets row 2's background, highlights row 5 and
     * makes grupos[5] the target of the next remove or change.
     */
    private void clickActionMode(View view, int position) {
        if (viewSelecionada != null)
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.iron));
        grupoSelecionado = adapter.getGrupos().get(position);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        // Loading never hides the list, so only the spinner needs stopping here.
        swipeContainer.setRefreshing(false);
        Toast.makeText(getContext(), R.string.error_receber_servidor,Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        // Brings back the list that a confirmed remove or change had hidden.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void trocarLiderSucesso(String mensagem, GruposResponseDTO grupo) {
        // The group has left this supervisor, so the list drops it as after a removal.
        mostrarMensagemSucesso(mensagem, grupo);
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem, GruposResponseDTO grupo) {
        // The toast shows the fixed removal text whichever action succeeded; mensagem is not
        // displayed.
        Toast.makeText(getContext(), R.string.removido_sucesso, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        // List.remove(Object) matches the group against the adapter's entries with equals.
        adapter.getGrupos().remove(grupo);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        // Ending the mode runs onDestroyActionMode, which clears the highlight and unlocks the
        // drawer.
        finalizarActionMode();
    }

    private void finalizarActionMode() {
        actionMode.finish();
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        // Like the other result callbacks, this brings back the list that was hidden while the
        // request was in flight.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removerMembro() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Supervisor");
        // The dialog names the first leader of the group held in grupoSelecionado.
        builder.setMessage(getString(R.string.remover_lider,  grupoSelecionado.getTxMembroLider1()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list stays hidden and the spinner stays on until the presenter answers
                // through a success or error callback.
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                presenter.removerMembro(perfilDTO.getIdSupervisor(), grupoSelecionado);
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling only closes the dialog. Selection mode and the highlighted row stay
                // as they were.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void trocarSupervisor() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Supervisor");
        // Same confirmation flow as removerMembro, ending in presenter.trocarSupervisao for the
        // selected group.
        builder.setMessage(getString(R.string.trocar_supervisao,  grupoSelecionado.getTxMembroLider1()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                presenter.trocarSupervisao(perfilDTO.getIdSupervisor(), grupoSelecionado);
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onDestroyActionMode() {
        // viewSelecionada is already set by the time the mode closes, because onLongClick selects
        // a row right after opening the mode.
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
