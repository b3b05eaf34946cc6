/*
 * Searches students by name and, after a confirmation dialog, turns a tapped student into a group
 * leader, a group member or a supervisor, depending on the TIPO intent extra. setup injects the
 * presenter through Dagger and hands it this activity as its BuscarLiderView. initView binds the
 * widgets and reads TIPO, and initAction wires both search triggers to the presenter. The
 * presenter answers through the view callbacks: carregarAlunos fills the list, and the informar
 * and supervisorEstavaCriado callbacks explain why a pick was refused. The list is hidden while a
 * request runs, and the result and connection-error callbacks show it again, while criadoSucesso
 * returns RESULT_OK and closes the screen.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.KeyboardUtils;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.model.dto.AlunoDTO;
import br.org.valdevan.novajovens.supervisor.component.DaggerBuscarAlunoComponent;
import br.org.valdevan.novajovens.supervisor.module.BuscarAlunoModule;
import br.org.valdevan.novajovens.supervisor.presenter.BuscarAlunoPresenter;
import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;
import br.org.valdevan.novajovens.supervisor.view.adapter.AlunoAdapter;

import java.util.List;

import javax.inject.Inject;

public class BuscarAlunoActivty extends AbstractActivity implements BuscarLiderView {


    /**
     * Intent extra key for the id that goes to the presenter with group and member requests; reads
     * fall back to 0 when the extra is absent.
     */
    public static String ID = "ID";
    /**
     * Intent extra key for the creation mode: 1 makes a tapped student a group leader, 0 a member
     * and 2 a supervisor.
     */
    public static String TIPO = "TIPO";
    /**
     * Assigned by the inject call in setup through BuscarAlunoActivty_MembersInjector, like
     * sharedPreferences.
     */
    @Inject
    BuscarAlunoPresenter presenter;
    SearchView searchView;
    ImageButton searchButton;
    @Inject
    SharedPreferences sharedPreferences;
    ProgressBar progressBar;
    /**
     * Created with the activity so initView can attach it before any result arrives;
     * carregarAlunos replaces its data later.
     */
    AlunoAdapter alunoAdapter = new AlunoAdapter();
    private RecyclerView recyclerView;
    /**
     * Holds a boxed Long, which the click handler unboxes when it compares it with 0, 1 and 2.
     */
    private Long tipoCriacao;

    @Override
    protected void setup() {
        // Combines the application-wide service component with a module that wraps this activity,
        // then fills the injected fields.
        DaggerBuscarAlunoComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .buscarAlunoModule(new BuscarAlunoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Enables the up arrow, whose press onOptionsItemSelected turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        searchView = findViewById(R.id.search_lider);
        searchButton = findViewById(R.id.search_lider_button);
        recyclerView = findViewById(R.id.lista_alunos);
        progressBar = findViewById(R.id.progress);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(alunoAdapter);
        // With the default of -1, none of the click handler's branches match, so taps on results
        // do nothing.
        tipoCriacao = getIntent().getLongExtra(TIPO, -1L);
    }

    @Override
    protected void initAction() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Reads the text from the SearchView itself and then hides the keyboard and the
                // list until the presenter answers. Returning false lets the SearchView also run
                // its default submit handling.
                presenter.getBuscarLiderPeloNome(searchView.getQuery().toString());
                KeyboardUtils.hideKeyboard(BuscarAlunoActivty.this);
                recyclerView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never searches; only a submit or the button does.
                return false;
            }
        });
        // Same steps as a keyboard submit, except that the list is hidden before the presenter is
        // called.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(BuscarAlunoActivty.this);
                presenter.getBuscarLiderPeloNome(searchView.getQuery().toString());
            }
        });

    }

    @Override
    public void carregarAlunos(List<AlunoDTO> alunos) {
        // The adapter needs notifyDataSetChanged to redraw with the new data. The listener is set
        // again on each result and reads from the adapter's current list, so a position always
        // maps to the row on screen.
        alunoAdapter.setAlunos(alunos);
        alunoAdapter.notifyDataSetChanged();
        alunoAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, TIPO 2 opens adicionarSupervisor for the tapped student, while any
                // value other than 0, 1 or 2 ignores the tap.
                if (tipoCriacao == 1) {
                    adicionarLiderDeGA(alunoAdapter.getAlunos().get(position));
                } else if (tipoCriacao == 0) {
                    adicionarMembroGa(alunoAdapter.getAlunos().get(position));
                } else if (tipoCriacao == 2) {
                    adicionarSupervisor(alunoAdapter.getAlunos().get(position));
                }
            }

            // Long presses are deliberately ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        });
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for confirmation, and on OK sends only the student's id to criarSupervisor. The list
     * stays hidden until a callback answers, and Cancel just closes the dialog.
     */
    private void adicionarSupervisor(AlunoDTO alunoDTO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.supervisores);
        builder.setMessage(getString(R.string.adicionar_supervisor, alunoDTO.getTxAluno()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                presenter.criarSupervisor(alunoDTO.getIdAluno());
                Toast.makeText(BuscarAlunoActivty.this, "Aguarde...", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * On OK, passes the whole student DTO plus the ID extra (0 when missing) to
     * adicionarMembroAoGrupo.
     */
    private void adicionarMembroGa(AlunoDTO alunoDTO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.grupo_de_amizade);
        builder.setMessage(getString(R.string.adicionar_membro, alunoDTO.getTxAluno()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                presenter.adicionarMembroAoGrupo(alunoDTO, getIntent().getLongExtra(ID, 0));
                Toast.makeText(BuscarAlunoActivty.this, "Aguarde...", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen, and the event still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void informarSupervisor(String nome) {
        // Brings back the list hidden at confirmation, so another student can be picked.
        recyclerView.setVisibility(View.VISIBLE);
        // The answer can arrive after the screen has started closing, and this check avoids
        // showing a dialog on a window that is going away.
        if (!isFinishing()) {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(getString(R.string.grupo_de_amizade));
            build.setMessage(getString(R.string.possui_supervisão, nome));
            build.create().show();
        }
    }

    @Override
    public void informarGrupoDeAmizade(AlunoDTO alunoDTO, String nomeSupervisor) {
        // Shows the list again and, if the screen is still open, names the student and the
        // supervisor of the group the student already belongs to.
        recyclerView.setVisibility(View.VISIBLE);
        if (!isFinishing()) {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(getString(R.string.grupo_de_amizade));
            build.setMessage(getString(R.string.possui_grupo_de_amizade, alunoDTO.getTxAluno(), nomeSupervisor));
            build.create().show();
        }
    }

    @Override
    public void supervisorEstavaCriado(Long idSupervisor) {
        // Shows the list again and reports, if the screen is still open, that the chosen student
        // is already a supervisor.
        recyclerView.setVisibility(View.VISIBLE);
        if (!isFinishing()) {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setTitle(getString(R.string.grupo_de_amizade));
            build.setMessage("Esse supervisor ja existe!");
            build.create().show();
        }
    }

    @Override
    public void mostrarErroDeConexaoAoExcluir() {
        // Shows the list again after the toast so the user can retry the pick.
        Toast.makeText(this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void erroServidorAoReceberInformacoes() {
        // Unlike the connection error, this leaves the list's visibility as it is, so a list
        // hidden by a search stays hidden.
        Toast.makeText(this, R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
    }

    /**
     * On OK, asks criarGrupo to make the student the leader of a group, sending the student's id
     * and the ID extra (0 when missing).
     */
    public void adicionarLiderDeGA(final AlunoDTO alunoDTO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.grupo_de_amizade);
        builder.setMessage(getString(R.string.criar_grupo, alunoDTO.getTxAluno()));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                recyclerView.setVisibility(View.GONE);
                presenter.criarGrupo(alunoDTO.getIdAluno(), getIntent().getLongExtra(ID, 0));
                Toast.makeText(BuscarAlunoActivty.this, "Aguarde Criando Grupo...", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showProgress() {
        // Changes only the spinner; the list's visibility is handled separately.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void criadoSucesso() {
        // RESULT_OK tells the calling screen that something was created, and finish returns to it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getIdLayout() {
        // The layout must contain the toolbar, search_lider, search_lider_button, lista_alunos and
        // progress ids that initView looks up.
        return R.layout.activity_buscar_lider_activty;
    }

}
