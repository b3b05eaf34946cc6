package br.org.valdevan.novajovens.notificacao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.KeyboardUtils;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.notificacao.component.DaggerEnviarNotificacaoComponent;
import br.org.valdevan.novajovens.notificacao.module.EnviarNotificacaoModule;
import br.org.valdevan.novajovens.notificacao.presenter.EnviarNotificacaoPresenter;
import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;

import javax.inject.Inject;

/**
 * Sends a message typed by the user as a notification and shows the server's answer.
 */
public class EnviarNotificacaoFragment extends AbstractFragment implements EnviarNotificacaoView {

    @Inject EnviarNotificacaoPresenter presenter;

    private EditText mensagem;
    private Button enviar;
    private TextView resposta;
    private ProgressBar progressBar;

    /**
     * Builds the Dagger component from the application's service component and injects the
     * presenter. Until this has run, presenter is null.
     */
    @Override
    protected void setup() {
        DaggerEnviarNotificacaoComponent.builder()
                .serviceComponent(((NovaTeensApplication) getActivity().getApplication()).getServiceComponent())
                .enviarNotificacaoModule(new EnviarNotificacaoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initView(View view) {
        mensagem = view.findViewById(R.id.mensagem);
        enviar = view.findViewById(R.id.enviar);
        resposta = view.findViewById(R.id.resposta);
        progressBar = view.findViewById(R.id.progress);
    }

    @Override
    protected void initAction() {
        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(getActivity());
                // The button stays disabled until one of the view callbacks reports back, so the
                // same message is not sent twice.
                enviar.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                resposta.setText("");
                presenter.enviar(mensagem.getText().toString());
            }
        });
    }

    @Override
    protected void selecionarGrupo(Long idGrupo) {

    }

    @Override
    protected int getIdLayout() {
        return R.layout.fragment_enviar_notificacao;
    }

    @Override
    protected int getIdTitulo() {
        return R.string.enviar_notificacao;
    }

    @Override
    public void mostrarResposta(String mensagemServidor) {
        progressBar.setVisibility(View.GONE);
        enviar.setEnabled(true);
        // The message went out, so the field is cleared for the next one.
        mensagem.setText("");
        resposta.setText(mensagemServidor);
    }

    @Override
    public void mostrarErroDeConexao() {
        Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
        enviar.setEnabled(true);
    }

    @Override
    public void erroServidorAoEnviarInformacoes() {
        Toast.makeText(getContext(), R.string.error_servidor, Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);
        enviar.setEnabled(true);
    }
}
