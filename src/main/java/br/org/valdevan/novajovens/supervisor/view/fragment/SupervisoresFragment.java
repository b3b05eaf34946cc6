/*
 * Shows the supervisors that the presenter loads in a pull-to-refresh list and lets one be removed
 * through a contextual selection mode. setup injects the presenter that initView and the click
 * handlers call, and each presenter answer comes back through one of the view callbacks, every one
 * of which stops the refresh spinner. viewSelecionada and supervisorSelecionado are the selection
 * state shared by clickActionMode, removerMembro and onDestroyActionMode. Removal runs from the
 * confirmation dialog to presenter.removerSupervisor and then to mostrarMensagemSucesso, which
 * drops the item from the adapter's list and ends the mode.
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
import br.org.valdevan.novajovens.grupoamizade.view.adapter.ActionModeCallback;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.GrupoAmizadeActionMode;
import br.org.valdevan.novajovens.model.dto.SupervisorDTO;
import br.org.valdevan.novajovens.supervisor.component.DaggerSupervisoresFragmentComponent;
import br.org.valdevan.novajovens.supervisor.module.SupervisorersModule;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisoresPresenter;
import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity;
import br.org.valdevan.novajovens.supervisor.view.adapter.SupervisorAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the supervisors; the fab adds one, a tap opens their groups and a long press removes one.
 */
public class SupervisoresFragment extends AbstractFragment implements ItemClickListener, SupervisoresView, ActionModeCallback {


    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SupervisoresPresenter presenter;
    /**
     * Contextual bar callback; its getActionMode is null while no selection mode is open, which
     * onItemClick uses to choose between opening the groups and moving the selection.
     */
    GrupoAmizadeActionMode actionMode;

    RecyclerView recyclerView;
    FloatingActionButton fab;
    /**
     * Holds the list last set by atualizarSupervisores; click positions index into that same list.
     */
    SupervisorAdapter adapter;

    private SwipeRefreshLayout swipeContainer;
    /**
     * Row painted as selected, kept so it can be repainted in the default colour when another row
     * is chosen or the mode ends.
     */
    private View viewSelecionada;
    private SupervisorDTO supervisorSelecionado;

    @Override
    protected void setup() {
        // initView and every callback below depend on the presenter injected here.
        DaggerSupervisoresFragmentComponent.builder()
                .serviceComponent(((NovaTeensApplication)getActivity().getApplication()).getServiceComponent())
                .supervisorersModule(new SupervisorersModule(this))
                .build().inject(this);
    }

    @Override
    protected int getIdLayout() {
        // Reuses the fragment_grupo_amizade layout; initView expects its swipeContainer, fab and
        // lista_membros ids.
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.supervisores;
    }

    @Override
    protected void initView(View view) {
        // Built with this fragment as its ActionModeCallback, so menu actions come back to
        // removerMembro and trocarLider.
        actionMode = new GrupoAmizadeActionMode(getContext(), this);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeContainer.setEnabled(true);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        recyclerView = (RecyclerView) view.findViewById(R.id.lista_membros);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new SupervisorAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        fab.show();
        adapter.notifyDataSetChanged();

        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only reloads, because the gesture has already turned the spinner on.
                presenter.getSupervisores();
            }
        });
        // Initial load. The spinner stays on until atualizarSupervisores or an error callback stops it.
        presenter.getSupervisores();
        swipeContainer.setRefreshing(true);
    }

    @Override
    protected void initAction() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BuscarAlunoActivty.class);
                // Type 2 makes the chosen student a supervisor; it needs no ID extra.
                intent.putExtra(BuscarAlunoActivty.TIPO, 2L);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search and the supervisor's groups both use 100; an OK from either reloads the list.
        if (requestCode == 100) {
            // Any other result code leaves the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                presenter.getSupervisores();
                swipeContainer.setRefreshing(true);
            }
        }
    }

    @Override
    protected void selecionarGrupo(Long id) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // While the selection mode is open, a tap moves the selection instead of opening the
        // supervisor's groups.
        if (actionMode.getActionMode() == null) {
            Intent intent = new Intent(getContext(), SupervisorGruposActivity.class);
            // For example, tapping position 2 sends the id of the third supervisor in the
            // adapter's list.
            intent.putExtra(SupervisorGruposActivity.SUPERVISOR, adapter.getSupervisores().get(position).getId());
            startActivityForResult(intent, 100);
        } else {
            clickActionMode(view, position);
        }
    }

    /**
     * The drawer stays locked closed until onDestroyActionMode unlocks it.
     */
    @Override
    public void onLongClick(View view, int position) {
        ((AppCompatActivity) getContext()).startSupportActionMode(actionMode);
        clickActionMode(view, position);
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void atualizarSupervisores(List<SupervisorDTO> supervisores) {
        // Replaces the whole list, and notifyDataSetChanged rebinds every row.
        adapter.setSupervisores(supervisores);
        adapter.notifyDataSetChanged();
        swipeContainer.setRefreshing(false);
    }

    private void clickActionMode(View view, int position) {
        // Null on the first selection, so only an earlier row is repainted; e.g. a long press on
        // row 0 and then a tap on row 3 gives row 0 colorWindowControle, paints row 3 iron and
        // selects the fourth supervisor.
        if (viewSelecionada != null)
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.iron));
        // This is the supervisor that removerMembro acts on.
        supervisorSelecionado = adapter.getSupervisores().get(position);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        swipeContainer.setRefreshing(false);
        Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        // Shows the list again, since removerMembro hides it before its request and this callback
        // may answer that request.
        recyclerView.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
    }

    @Override
    public void mostrarMensagemSucesso(String mensagem, SupervisorDTO supervisor) {
        // The toast text is the removido_sucesso resource, not the mensagem argument.
        Toast.makeText(getContext(), R.string.removido_sucesso, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        // Removes the very instance that was selected. Finishing the mode afterwards restores the
        // row colour and unlocks the drawer.
        adapter.getSupervisores().remove(supervisor);
        adapter.notifyDataSetChanged();
        // Undoes the hiding done in the OK handler of removerMembro.
        recyclerView.setVisibility(View.VISIBLE);
        finalizarActionMode();
    }

    private void finalizarActionMode() {
        actionMode.finish();
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        // Same recovery as mostrarErroDeConexao: spinner off and list shown again; this callback
        // does not end the selection mode.
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removerMembro() {
        // ActionModeCallback action: asks for confirmation with the remover_lider text filled with
        // the selected supervisor's txMembro.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.supervisores);
        builder.setMessage(getString(R.string.remover_lider, supervisorSelecionado.getTxMembro()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list stays hidden and the spinner shown until mostrarMensagemSucesso or an
                // error callback reports back.
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                // supervisorSelecionado is read when OK is pressed, so it is the row selected at
                // that moment.
                presenter.removerSupervisor(supervisorSelecionado);
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; the selection mode and the highlighted row stay.
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void trocarLider() {

    }

    @Override
    public void onDestroyActionMode() {
        // Restores the default colour of the last highlighted row; viewSelecionada is not cleared,
        // so the next clickActionMode repaints that row once more.
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        super.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
