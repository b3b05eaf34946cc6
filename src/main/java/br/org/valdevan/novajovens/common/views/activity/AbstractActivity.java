package br.org.valdevan.novajovens.common.views.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * @Tem a responsabilidade de juntar configuracoes basicas para exibir uma nova tela na Aplicacao
 */
public abstract class AbstractActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setup runs before setContentView so that injected objects exist before any view is
        // built.
        setup();
        setContentView(getIdLayout());
        // initView must follow setContentView, because findViewById only finds views once the
        // layout is inflated.
        initView();
        // Actions are bound last, after the views are resolved.
        initAction();
    }

    /**
     * Metodo para carregar configuracoes necessarios antes da tela ser exibida. Como Objetos(Screens,Services) do Dagger...
     */
    protected abstract void setup();

    /**
     * Metodo para associar de atributos a id de componentes da view...
     * Exemplo:
     * txtName = (TextView) findViewById(R.id.txtName)
     **/
    protected abstract void initView();

    /**
     * @return id do layout (res/layout) do Activity que sera exibido.
     */
    protected abstract int getIdLayout();

    /**
     * Responsável por associar acoes aos componentes dos envolvidos na view...Como initView.
     * Exemplo:
     * txtName.setOnclick(new Listener() -> Argumento -> Criar um formato de objeto e usar lambda...
     **/
    protected abstract void initAction();
}
