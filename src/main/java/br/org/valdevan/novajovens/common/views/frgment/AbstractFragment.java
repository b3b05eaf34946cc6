package br.org.valdevan.novajovens.common.views.frgment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;

import com.google.gson.Gson;

/**
 * Base fragment that inflates its layout and installs a toolbar whose icon opens the drawer. The
 * host activity must be an AbstractNavigationActivity, because several methods cast to it.
 */
public abstract class AbstractFragment extends Fragment {
    @Inject SharedPreferences sharedPreferences;
    Toolbar toolbar;
    public PerfilDTO perfilDTO;
    public static String GRUPO = "GRUPO";
    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the toolbar, which is set as the action bar below.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getIdLayout(), container, false);
    }

    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup runs first so injection sets sharedPreferences. perfilDTO is only assigned after
        // initView and initAction, so those must not use it. The same stored "PERFIL" entry is
        // required as in the activity.
        setup();
        setupToolbar(view);
        initView(view);
        initAction();
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);
        selecionarGrupo(perfilDTO.getIdGrupoPequeno());
    }

    private void setupToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(getContext());
        drawerArrowDrawable.setAlpha(1);
        drawerArrowDrawable.setSpinEnabled(false);
        drawerArrowDrawable.setDirection(DrawerArrowDrawable.ARROW_DIRECTION_LEFT);
        drawerArrowDrawable.setColor(Color.WHITE);
        toolbar.setNavigationIcon(drawerArrowDrawable);
        toolbar.setTitle(getIdTitulo());
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AbstractNavigationActivity) getActivity()).openDrawer();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Relies on perfilDTO, which is only assigned in onViewCreated.
        outState.putString(GRUPO, new Gson().toJson(perfilDTO.getIdGrupoPequeno()));
        super.onSaveInstanceState(outState);
    }

    public void setDrawerLockMode(int lockMode) {
        ((AbstractNavigationActivity)getActivity()).setDrawerLockMode(lockMode);
    }

    /**
     * Metodo que recebe o id do grupo pequeno para carregar informações ref ao grupo
     * @param grupoPequeno
     */
    protected abstract void selecionarGrupo(Long grupoPequeno);

    /**
     * Metodo para carregar configuracoes necessarios antes da view(fragment) ser exibida.
     * Como Objetos(Screens) do Dagger...
     */
    protected abstract void setup();

    /**
     * Metodo para associar de atributos a id de componentes da view...
     * Exemplo:
     * txtName = (TextView) findViewById(R.id.txtName)
     **/
    protected abstract void initView(View view);

    /**
     * @return id do layout do Fragment que sera exibido.
     */
    protected abstract int getIdLayout();

    /**
     * @return returna o id da String estaRes/values/string.xml de um titulo
     */
    @StringRes
    protected abstract int getIdTitulo();

    /**
     * Responsável por associar acoes aos componentes dos envolvidos na view...Como initView.
     * Exemplo:
     * txtName.setOnclick(new Listener() -> Argumento -> Criar um formato de objeto e usar lambda...
     **/
    protected abstract void initAction();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so getContext can return it. It is never cleared, so it is still returned after
        // detach and is null before attach.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Only valid after onViewCreated, once toolbar has been looked up.
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }
}
