/*
 * Screen for creating or editing one ministry, acting as the CadastroMinisterioView for its
 * presenter. setup injects the presenter through a Dagger component built with this activity, and
 * initView binds the widgets. initAction loads an existing ministry from a JSON intent extra or
 * starts an empty one; it fills the widgets, so initView must have run first. The save menu item
 * copies the form into that DTO, hides the form behind a progress bar and calls the presenter.
 * Each error callback restores the form, while success returns RESULT_OK and closes.
 */
package br.org.valdevan.novajovens.ministerios.view.acitivty;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.ministerios.component.DaggerCadastroMinisterioComponent;
import br.org.valdevan.novajovens.ministerios.module.CadastroMinisteiroModule;
import br.org.valdevan.novajovens.ministerios.presenter.CadastroMinisterioPresenter;
import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;

import com.google.gson.Gson;

public class CadastroMinisterioActivity extends AbstractActivity implements CadastroMinisterioView {

    @Inject
    CadastroMinisterioPresenter presenter;

    public static String SUPERVISOR = "SUPERVISOR";
    private EditText edName;
    private CheckBox checkBox;
    /**
     * The DTO being edited. It is non-null after initAction, and salvar mutates and resends this
     * same object, so a retry after an error keeps the id it already had.
     */
    private MinisterioDTO ministerio;
    private ScrollView container;
    private ProgressBar progressBar;

    @Override
    protected void setup() {
        // The application's service component and a module wrapping this activity are combined, so
        // the injected presenter reports back to this screen.
        DaggerCadastroMinisterioComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplication()).getServiceComponent())
                .cadastroMinisteiroModule(new CadastroMinisteiroModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        container = findViewById(R.id.container);
        progressBar = findViewById(R.id.progress);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        edName = findViewById(R.id.nome);
        checkBox = findViewById(R.id.principal);
    }

    @Override
    protected void initAction() {
        String ministerioExtra = getIntent().getStringExtra("MINISTERIO_KEY");
        // A missing extra makes Gson return null, so a new DTO with a null id is created and the
        // presenter will create rather than update.
        ministerio = new Gson().fromJson(ministerioExtra, MinisterioDTO.class);

        if (ministerio != null) {
            preencherViews(ministerio);
        } else {
            ministerio = new MinisterioDTO();
        }
    }

    @Override
    public void erroNomeExistente() {
        // The dialog is skipped while the activity is finishing, because the response can arrive
        // after the user has left. The form is restored either way.
        if (!isFinishing()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(CadastroMinisterioActivity.this);
            alert.setTitle(getString(R.string.grupo_de_amizade));
            alert.setMessage(R.string.nome_cadastrado);
            alert.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    di.dismiss();
                }
            });
            alert.create().show();
        }

        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void salvar() {
        ministerio.setTxMinisterio(edName.getText().toString());

        // A checked box is stored as nbPrincipal 1 and an unchecked one as 0, the same encoding
        // preencherViews reads back.
        if (checkBox.isChecked()) {
            ministerio.setNbPrincipal(1);
        } else {
            ministerio.setNbPrincipal(0);
        }

        // The form is hidden while the request runs. Every presenter callback except success makes
        // it visible again.
        container.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        presenter.salvar(ministerio);
    }

    public void preencherViews(MinisterioDTO ministerioDTO) {
        edName.setText(ministerioDTO.getTxMinisterio());
        // Only a value of exactly 1 checks the box.
        checkBox.setChecked(ministerioDTO.getNbPrincipal() == 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cadastro_teens, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.salvar:
                salvar();
                return true;
            // Home closes the screen. With no return here, the call also reaches the superclass
            // handler.
            case android.R.id.home:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void mostrarMensagemSucesso() {
        Toast.makeText(this, "Ministério salvo com sucesso!", Toast.LENGTH_LONG).show();
        // RESULT_OK is set before finish so the calling screen receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void mostrarErroDeConexao() {
        Toast.makeText(this, getString(R.string.erro_conexao), Toast.LENGTH_LONG).show();
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void erroServidorAoSalvar() {
        Toast.makeText(this, R.string.error_servidor, Toast.LENGTH_LONG).show();
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_cadastro_ministerio;
    }
}
