/*
 * Shows a teen's registration form with read-only fields, filled either from a JSON record passed
 * in the launching Intent or, when none is passed, from a member the user picks through an
 * autocomplete name search. setup must run before initAction, because initAction calls the
 * injected presenter. The field teens holds the record on screen, and teensSelecionado holds the
 * member last picked from the dropdown; the reset button clears both and reopens the search.
 * Tapping the photo starts an image crop, whose result comes back in onActivityResult.
 */
package br.org.valdevan.novajovens.grupoamizade.view.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import br.com.jansenfelipe.androidmask.MaskEditTextChangedListener;
import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.grupoamizade.component.DaggerCadastroTeenComponent;
import br.org.valdevan.novajovens.grupoamizade.module.CadastroTeenModule;
import br.org.valdevan.novajovens.grupoamizade.presenter.CadastroTeenPresenter;
import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novajovens.grupoamizade.view.adapter.MembroFilterAdapter;
import br.org.valdevan.novajovens.model.dto.SexoEnum;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.List;

import javax.inject.Inject;

public class CadastroTeenActivity extends AbstractActivity implements CadastroTeenView {

    public static String SUPERVISOR = "SUPERVISOR";

    private ImageButton btResetar;
    private EditText edDtNascimento;
    private AutoCompleteTextView edNome;
    private EditText edTelefone;
    private EditText edEmail;
    private MaterialBetterSpinner spSexo;
    private SimpleDraweeView ivFoto;
    private MembroFilterAdapter nomesAdapter;
    /**
     * Record currently shown. When it would otherwise be null, it is replaced by an empty DTO so
     * that the sex listener can always write into it.
     */
    private TeensResponseDTO teens;
    private Uri uriFotoCortada;
    /**
     * Becomes true only after a crop finishes with RESULT_OK.
     */
    private boolean temAlteracaoNaImagem;
    private ScrollView container;
    private ProgressBar progressBar;

    @Inject
    CadastroTeenPresenter presenter;

    ProgressDialog progressDialog;
    /**
     * The member last chosen in the name dropdown. It is kept so that the retry button in
     * erroConexaoAoProcurarTeen repeats the same lookup, and it is null again after a reset.
     */
    private TeensResponseDTO teensSelecionado;
    private ArrayAdapter arrayAdapter;
    private TextInputLayout inputTextNome;
    private TextInputLayout inputEmail;


    @Override
    protected void setup() {
        // Builds the component from the application's shared service component plus a module
        // wrapping this activity, then fills the @Inject presenter field. The cast requires the
        // application object to be a NovaTeensApplication.
        DaggerCadastroTeenComponent.builder()
                .serviceComponent(((NovaTeensApplication) getApplicationContext()).getServiceComponent())
                .cadastroTeenModule(new CadastroTeenModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        container                   = (ScrollView)       findViewById(R.id.container);
        progressBar                 = (ProgressBar)         findViewById(R.id.progress);
        ivFoto                      = (SimpleDraweeView) findViewById(R.id.imFoto);
        inputTextNome               = (TextInputLayout) findViewById(R.id.inputTextNome);
        edDtNascimento              = (EditText) findViewById(R.id.edDtNascimento);
        edNome                      = (AutoCompleteTextView) findViewById(R.id.edNome);
        edEmail                     = (EditText) findViewById(R.id.edEmail);
        edTelefone                  = (EditText) findViewById(R.id.edTelefone);
        spSexo                      = (MaterialBetterSpinner) findViewById(R.id.spSexo);
        btResetar                   = (ImageButton) findViewById(R.id.btResetar);

        // A single dialog reused by every showProgress call. Touching outside it does not close
        // it, but cancelling it (for example with back) finishes the activity.
        progressDialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);

        inputEmail = (TextInputLayout) findViewById(R.id.input_email);

        // Each # is one typed character slot, so eight typed digits such as 01022010 display as
        // 01/02/2010.
        edDtNascimento.addTextChangedListener(new MaskEditTextChangedListener("##/##/####",edDtNascimento));
        // The adapter keeps the order of SexoEnum.values(). The spinner listener relies on this to
        // turn a position into a constant, and preencherViews relies on it to turn a constant back
        // into a position.
        arrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line, SexoEnum.values());
        spSexo.setAdapter(arrayAdapter);
        progressDialog.setCanceledOnTouchOutside(false);

        btResetar.setVisibility(View.GONE);

        // Cancelling the loading dialog leaves the screen instead of leaving an empty form behind.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Every field starts read-only. Only the name field is ever enabled again, in the
        // pick-a-member flow and by the reset button.
        spSexo.setEnabled(false);
        spSexo.setClickable(false);
        edNome.setEnabled(false);
        edDtNascimento.setEnabled(false);
        edTelefone.setEnabled(false);
        edEmail.setEnabled(false);
    }

    @Override
    protected void initAction() {
        ivFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(CadastroTeenActivity.this);
            }
        });

        // Gson returns null when the TEEN_KEY extra is absent, and that sends control to the
        // member-search branch below.
        teens = new Gson().fromJson(getIntent().getStringExtra("TEEN_KEY"), TeensResponseDTO.class);

        if (teens != null) {
            preencherViews(teens);
        } else {
            teens = new TeensResponseDTO();
            configurandoAutoComplete();
            // Requests the member list for the autocomplete while the blocking progress dialog is
            // shown.
            presenter.procurarMembros();
            showProgress(true);
        }

        spSexo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Stores the enum constant's name, not its display text. For example, position 0
                // stores SexoEnum.values()[0].name(), the same string that preencherViews later
                // passes to valueOf.
                teens.setTxSexo(SexoEnum.values()[pos].name());
            }
        });

        edNome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is read through nomesAdapter, so the cast assumes that adapter's
                // items are TeensResponseDTO objects.
                teensSelecionado = (TeensResponseDTO) nomesAdapter.getItem(position);
                edNome.setText(teensSelecionado.getTxMembro());
                presenter.procurarTeensById(teensSelecionado);
            }
        });

        btResetar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables the name field and reattaches the adapter, because carregandoTeens
                // locked the field and detached it.
                resetarFormulario();
                btResetar.setVisibility(View.GONE);
                edNome.setEnabled(true);
                edNome.setAdapter(nomesAdapter);
            }
        });
    }

    private void configurandoAutoComplete(){
        nomesAdapter = new MembroFilterAdapter(this);
        edNome.setEnabled(true);
        edNome.setAdapter(nomesAdapter);
        // Suggestions start filtering after two typed characters.
        edNome.setThreshold(2);
    }

    @Override
    public void showProgress(boolean show) {
        if(show){
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.carregando_membros));
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void carregandoTeens(TeensResponseDTO teens){
        this.teens = teens;
        edNome.setEnabled(false);
        edNome.setAdapter(null);
        btResetar.setVisibility(View.VISIBLE);

    }

    @Override
    public void erroConexaoAoProcurarTeen(@StringRes int msgResId){
        // Skipped while the activity is finishing, so a late error shows no dialog on a closing
        // screen.
        if (!isFinishing()) {
            AlertDialog.Builder messageError = getAlertBuilderError(msgResId);

            messageError.setPositiveButton(R.string.tentar_novamente, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retries with the same selection, which resetarFormulario may since have set
                    // to null.
                    presenter.procurarTeensById(teensSelecionado);
                    dialog.dismiss();
                }
            });
            messageError.create().show();
        }
    }

    @Override
    public void erroConexaoAoBuscarMembros(@StringRes int msgResId) {
        if (!isFinishing()) {
            AlertDialog.Builder messageError = getAlertBuilderError(msgResId);

            messageError.setPositiveButton(R.string.tentar_novamente, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.procurarMembros();
                    dialog.dismiss();
                }
            });
            messageError.create().show();
        }
    }

    @NonNull
    private AlertDialog.Builder getAlertBuilderError(@StringRes int msgResId) {
        AlertDialog.Builder messageError = new AlertDialog.Builder(CadastroTeenActivity.this);
        messageError.setTitle(R.string.grupo_de_amizade);
        messageError.setMessage(msgResId);
        messageError.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        return messageError;
    }

    private void resetarFormulario(){
        // Clears the stored state as well as the views, so a later sex selection writes into a
        // fresh DTO.
        teensSelecionado = null;
        teens = new TeensResponseDTO();
        edDtNascimento.setText("");
        spSexo.setText("");
        edNome.setText("");
        edTelefone.setText("");
        edEmail.setText("");
        ivFoto.setImageURI("");
    }

    @Override
    public void preencherViews(TeensResponseDTO teens) {
        edDtNascimento.setText(teens.getDtNascimento());
        if(teens.getTxSexo() != null && !teens.getTxSexo().equals("")){
            // valueOf throws IllegalArgumentException for text that matches no SexoEnum constant.
            // Otherwise the spinner shows the adapter item's toString for that constant.
            spSexo.setText(arrayAdapter.getItem(arrayAdapter.getPosition(SexoEnum.valueOf(teens.getTxSexo()))).toString());
        }
        edNome.setText(teens.getTxMembro());
        edTelefone.setText(teens.getTxTelefoneCel());
        if (teens.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(teens.getTxFotoUrl());
            ivFoto.setImageURI(uri);
        }
        edEmail.setText(teens.getTxEmail());
    }

    @Override
    protected int getIdLayout() {
        return R.layout.activity_cadastro_teen;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cadastro_teens, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.salvar) {
            return true;
        }
        // The toolbar up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void atualizarMembrosAutoComplete(List<TeensResponseDTO> data) {
        // Replaces the adapter's source list, notifies it and reattaches it to the name field.
        nomesAdapter.setOriginalList(data);
        nomesAdapter.notifyDataSetChanged();
        edNome.setAdapter(nomesAdapter);
    }

    @Override
    public void informarGrupo(TeensResponseDTO teens) {
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CadastroTeenActivity.this);
            builder.setTitle(getString(R.string.grupo_de_amizade));
            // The second leader follows the first in the same argument, with " e " in between.
            if(teens.getTxNomeLider2() != null && !teens.getTxNomeLider2().isEmpty()) {
                builder.setMessage(getString(R.string.possui_grupo_de_amizade, teens.getTxMembro(), teens.getTxNomeLider1() + " e " + teens.getTxNomeLider2()));
            }else{
                builder.setMessage(getString(R.string.possui_grupo_de_amizade, teens.getTxMembro(), teens.getTxNomeLider1()));
            }
            builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    edNome.setText("");
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results are handled; any other request code is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                uriFotoCortada = result.getUri();
                ivFoto.setImageURI(uriFotoCortada);
                temAlteracaoNaImagem = true;
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Erro ao cortar: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void mostrarErroDeConexao() {
        Toast.makeText(this, getString(R.string.erro_conexao), Toast.LENGTH_LONG).show();
        container.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
