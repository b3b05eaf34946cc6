/*
 * Shows the login form and hands the entered credentials to LoginPresenter, then reacts to the
 * presenter's callbacks by showing toasts, a dialog, or the main screen. In setup it builds the
 * login component and injects the presenter; initView then binds the widgets and prefills the
 * remembered username, and initAction wires the login button. A non-cancellable progress dialog
 * covers the screen while a request is in flight.
 */
package br.org.valdevan.novajovens.login.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractActivity;
import br.org.valdevan.novajovens.login.component.DaggerLoginComponent;
import br.org.valdevan.novajovens.login.module.LoginModule;
import br.org.valdevan.novajovens.login.presenter.LoginPresenter;
import br.org.valdevan.novajovens.login.view.LoginView;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.model.dto.LoginDTO;

public class LoginActivity extends AbstractActivity implements LoginView {

	/**
	 * Package-private so LoginActivity_MembersInjector can assign it during setup; it stays null
	 * until inject runs.
	 */
	LoginPresenter presenter;

	Button btnLogin;

	EditText email;

	EditText senha;

	ProgressDialog progressDialog;

	@Override
	protected int getIdLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void setup() {
		// Uses the application's shared ServiceComponent for Retrofit and preferences, and passes
		// this activity as the LoginView the presenter reports to.
		DaggerLoginComponent.builder()
				.serviceComponent(((NovaTeensApplication) getApplicationContext()).getServiceComponent())
				.loginModule(new LoginModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void initView() {
		this.btnLogin = (Button) findViewById(R.id.btn_login);
		this.email = (EditText) findViewById(R.id.edt_email);
		this.senha = (EditText) findViewById(R.id.edt_senha);

		// Taps outside the dialog do not dismiss it, so the user cannot reach the form while
		// authentication is running.
		progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
		progressDialog.setCanceledOnTouchOutside(false);

		// Reads from the presenter, so this relies on setup having already injected it.
		String usuario = this.presenter.getUsuarioSeExiste();
		this.email.setText(usuario);
		// When a username was remembered, focus moves straight to the password field; for an empty
		// string the email field keeps the default focus.
		if (!usuario.equals("")) {
			this.senha.requestFocus();
		}
		TextView politicaTextView = (TextView) findViewById(R.id.politica);
		// LinkMovementMethod makes the links in the policy text respond to taps.
		politicaTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void initAction() {
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoginDTO requestBody = new LoginDTO();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard so it does not sit over the progress dialog.
				imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
				requestBody.setUsuario(email.getText().toString());
				requestBody.setSenha(senha.getText().toString());
				// The request is asynchronous, so the dialog is shown after starting it and is
				// dismissed later by the presenter's callbacks.
				presenter.efetuarLogin(requestBody);
				showProgress(true);
			}
		});
	}
	/**
	 * Exibe mensagem de login inválido
	 */
	@Override
	public void mostrarMensagemLoginInvalido() {
		Toast.makeText(this, this.getString(R.string.login_invalido), Toast.LENGTH_LONG).show();
	}

	@Override
	public void iniciarTelaPrincipal() {
		// Finishing first takes the login screen off the back stack, so Back from the main screen
		// does not return here.
		finish();
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public void mostrarErroDeConexao() {
		Toast.makeText(LoginActivity.this, R.string.erro_conexao, Toast.LENGTH_LONG).show();
	}

	@Override
	public void naoTemGrupoCadastrado() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.grupo_de_amizade);
		builder.setMessage(R.string.nao_possui_grupo);
		builder.setPositiveButton(R.string.ok_dialog, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	@Override
	public void showProgress(final boolean show) {
		// The message and indeterminate mode are set again on every show, before the dialog
		// appears.
		if(show) {
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(getString(R.string.autenticando_dialog));
			progressDialog.show();
		} else {
			progressDialog.dismiss();
		}
	}
}
