/*
 * Shows the members of the profile's group in a list and lets the user add, edit or remove
 * members. setup injects the presenter and preferences. initView builds the list and reads the
 * profile from preferences. carregarGrupo hides the list and shows the spinner, and the presenter
 * answers through preencherListaMembros or one of the error methods. A long press starts the
 * action mode, highlights a row and records teensSelecionado. Removal is confirmed in a dialog,
 * and the presenter's success callback then drops the member from the adapter's list and ends the
 * mode. Both child screens use request code 100, and a successful result reloads the group.
 */
package br.org.valdevan.novajovens.grupoamizade.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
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
import br.org.valdevan.novajovens.grupoamizade.component.DaggerGrupoAmizadeComponent;
import br.org.valdevan.novajovens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter;
import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.ActionModeCallback;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.GrupoAmizadeActionMode;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.GrupoAmizadeAdapter;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.List;

public class GrupoAmizadeFragment extends AbstractFragment implements ItemClickListener, GrupoAmizadeView, ActionModeCallback {

    GrupoAmizadePresenter presenter;
    GrupoAmizadeAdapter adapter;
    FloatingActionButton fab;
    RecyclerView recyclerView;
    private SwipeRefreshLayout swipeContainer;
    /**
     * The highlighted row and its member are shared between the click handlers, the removal dialog
     * and onDestroyActionMode.
     */
    private View viewSelecionada;
    private TeensResponseDTO teensSelecionado;
    GrupoAmizadeActionMode actionMode;
    PerfilDTO perfilDTO;
    SharedPreferences sharedPreferences;

    @Override
    protected void initView(View rootView) {
        // The fragment itself is the callback, so menu actions reach removerMembro and the mode
        // ending reaches onDestroyActionMode.
        actionMode = new GrupoAmizadeActionMode(getContext(), this);
        fab = rootView.findViewById(R.id.fab);
        recyclerView = rootView.findViewById(R.id.lista_membros);
        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GrupoAmizadeAdapter();
        recyclerView.setAdapter(adapter);
        swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
        // Reads sharedPreferences, so injection in setup must already have run. The stored JSON
        // under "PERFIL" supplies the group id used by every load and by removal.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends selection first, so no row stays highlighted against a list that is being
                // reloaded.
                finalizarActionMode();
                carregarGrupo(perfilDTO.getIdGrupoPequeno());
            }
        });

    }

    private void finalizarActionMode() {
        actionMode.finish();
    }


    @Override
    protected int getIdLayout() {
        return R.layout.fragment_grupo_amizade;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.grupo_de_amizade;
    }

    @Override
    protected void initAction() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getContext(), BuscarAlunoActivty.class);
                intent.putExtra(BuscarAlunoActivty.ID, perfilDTO.getIdGrupoPequeno());
                intent.putExtra(BuscarAlunoActivty.TIPO, 0L);
                // Shares request code 100 with the member editor, so onActivityResult reloads
                // after either screen reports success.
                startActivityForResult(intent, 100);

            }
        });
        // Registered here, so taps before initAction runs would find no listener.
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void setup() {
        DaggerGrupoAmizadeComponent
                .builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .grupoAmizadeModule(new GrupoAmizadeModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void selecionarGrupo(Long idGrupo) {
        swipeContainer.setRefreshing(true);
        carregarGrupo(idGrupo);
    }

    @Override
    public void preencherListaMembros(List<TeensResponseDTO> teensResponseDTOS) {
        // Stops the spinner and shows the list again, undoing what carregarGrupo set up.
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);


        adapter.setTeens(teensResponseDTOS);
        // A full refresh is needed because setTeens does not notify the adapter.
        adapter.notifyDataSetChanged();

    }

    private void carregarGrupo(Long idGrupo) {
        // The request is issued before the list is hidden. The presenter's answer later restores
        // visibility or reports an error.
        presenter.carregarGrupo(idGrupo);
        recyclerView.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The Up button leaves this screen by popping the fragment back stack instead of
            // finishing the activity.
            getFragmentManager().popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            carregarGrupo(perfilDTO.getIdGrupoPequeno());
        }

    }

    @Override
    public void trocarLiderSucesso(String mensagem, TeensResponseDTO responseDTO) {

    }

    @Override
    public void mostrarMensagemSucesso(String mensagem, TeensResponseDTO teensResponseDTO) {
        Toast.makeText(getContext(), R.string.removido_sucesso, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        // Edits the adapter's list in place through List.remove(Object), which matches by equals,
        // then redraws the whole list.
        adapter.getTeens().remove(teensResponseDTO);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        // Finishing the mode triggers onDestroyActionMode, which clears the highlight and unlocks
        // the drawer.
        finalizarActionMode();


    }

    @Override
    public void erroServidorAoEnviarInformacoes() {

        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();

        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {

        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        swipeContainer.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        swipeContainer.setRefreshing(false);
        // A load failure from the server keeps the add button usable and leaves the list's
        // visibility as it was.
        fab.setEnabled(true);
        Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();

    }

    @Override

    public void mostrarErroDeConexao() {
        swipeContainer.setRefreshing(false);
        // A connection failure while loading hides the list, whereas a failed removal shows it
        // again.
        recyclerView.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();

    }


    @Override
    public void onItemClick(View view, int position) {
        // A null mode means no selection is active, so a tap opens the editor. During selection, a
        // tap moves the highlight instead.
        if (actionMode.getActionMode() == null) {
            Intent intent = new Intent(getContext(), CadastroTeenActivity.class);
            // The member is passed to the editor as Gson JSON, together with the group id.
            intent.putExtra("TEEN_KEY", new Gson().toJson(adapter.getTeens().get(position)));
            intent.putExtra("GRUPO_KEY", perfilDTO.getIdGrupoPequeno());
            startActivityForResult(intent, 100);
        } else clickActionMode(view, position);
    }

    /**
     * Starts the selection mode, selects the pressed row, and locks the drawer closed so a swipe
     * cannot open it during selection.
     */
    @Override
    public void onLongClick(View view, int position) {
        ((AppCompatActivity) getContext()).startSupportActionMode(actionMode);
        clickActionMode(view, position);
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void clickActionMode(View view, int position) {
        // Restores the previous row's colour first, so only one row is ever highlighted.
        if (viewSelecionada!=null){
            viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        }
        this.viewSelecionada = view;
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.iron));
        // Stores the member that removerMembro will act on.
        this.teensSelecionado = adapter.getTeens().get(position);
    }

    @Override
    public void removerMembro() {
        // The drawer is unlocked as soon as the dialog opens, whichever button is chosen.
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getString(R.string.grupo_de_amizade));
        alertDialog.setMessage(getString(R.string.remover, teensSelecionado.getTxMembro()));
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                swipeContainer.setRefreshing(true);
                // Hides the list and shows the spinner before the call. The success or error
                // callbacks restore them.
                presenter.removerMembro(perfilDTO.getIdGrupoPequeno(), teensSelecionado);

            }
        });
        alertDialog.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialog.create();
        dialog.show();

    }

    @Override
    public void trocarLider() {


    }

    @Override
    public void onDestroyActionMode() {
        // Resets the highlighted row's colour and unlocks the drawer when selection ends, whether
        // by the back button, by finish() or after a removal.
        viewSelecionada.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWindowControle));
        setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

    }

}
