/*
 * Base activity that gives each subclass a navigation drawer driven by the user profile stored as
 * JSON in SharedPreferences. onCreate lets the parent run setup and set the layout, then parses
 * the profile, builds the drawer menu and header from it, and on a fresh start opens the first
 * screen. Drawer taps flow through onNavigationItemSelected into irParaOutraTela, which swaps the
 * fragment in R.id.container or shows the logout dialog. Fragments can set a shared flag with
 * notificarMudancaControle; while it is set, drawer taps and the back button first show a
 * confirmation dialog, and only its SIM button clears the flag and navigates.
 */
package br.org.valdevan.novajovens.common.views.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroFragment;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnFragment;
import br.org.valdevan.novajovens.bibliaon.view.activity.RankingFragment;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment;
import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.membros.fragment.MembrosFragment;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.notificacao.EnviarNotificacaoFragment;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisorGruposFragment;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

public abstract class AbstractNavigationActivity extends AbstractActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Must already be injected when super.onCreate returns, since onCreate reads the stored
     * profile from it right after; the members injector fills it.
     */
    @Inject SharedPreferences sharedPreferences;
    ActionBarDrawerToggle toggle;
    public DrawerLayout drawer;
    SimpleDraweeView avatarLider;
    TextView nomeLider;
    /**
     * Parsed once in onCreate and then read for every menu, header and screen choice.
     */
    PerfilDTO perfilDTO;
    private NavigationView navigationView;
    /**
     * Fragments set this through notificarMudancaControle; while it is true, drawer selections and
     * back presses go through the confirmation dialog instead of acting at once.
     */
    private boolean houveMudancaNoControle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent runs setup, sets the layout and binds views here, so the drawer views looked
        // up below exist only after this call.
        super.onCreate(savedInstanceState);

        // Precondition: a profile JSON must be stored under PERFIL, because perfilDTO is
        // dereferenced below with no null check.
        perfilDTO = new Gson().fromJson(sharedPreferences.getString("PERFIL", ""), PerfilDTO.class);

        // Has to follow the parse, because the menu depends on the profile, and precede
        // setNomeLider, which uses the header views bound here.
        setupNavigationDrawer();

        // Both branches show the member name; only the non-supervisor branch skips the avatar when
        // no photo URL is stored.
        if(!perfilDTO.isSupervisor()){
            setNomeLider(perfilDTO.getTxMembro());
            if (perfilDTO.getTxFoto() != null) {
                avatarLider.setImageURI(perfilDTO.getTxFoto());
            }
        } else {
            setNomeLider(perfilDTO.getTxMembro());
            avatarLider.setImageURI(perfilDTO.getTxFoto());
        }

        // Pastor permission opens the supervisor list first; every other profile opens the group
        // screen. A recreated activity keeps the screen that the fragment manager restored.
        if (savedInstanceState == null) {
            if(perfilDTO.isPermissaoPastor()) {
                irParaOutraTela(R.id.supervisor);
            } else {
                irParaOutraTela(R.id.grupo_amizade);
            }
        }

    }

    private void setupNavigationDrawer() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(true);
        drawer.addDrawerListener(toggle);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Pastor permission is checked first, so a profile that is both pastor and supervisor gets
        // the pastor menu.
        if(perfilDTO.isPermissaoPastor()) {
            navigationView.inflateMenu(R.menu.activity_permissao_pastor_drawer);
        } else if(perfilDTO.isSupervisor()){
            navigationView.inflateMenu(R.menu.activity_grupo_amizade_supervisor_drawer);
        } else {
            navigationView.inflateMenu(R.menu.activity_grupo_amizade_drawer);
        }
        navigationView.setNavigationItemSelectedListener(this);
        // Pre-checks the same item that onCreate opens, so the highlighted entry matches the first
        // screen.
        navigationView.setCheckedItem(perfilDTO.isPermissaoPastor() ? R.id.supervisor : R.id.grupo_amizade);


        // Both views come from the first header of the NavigationView.
        nomeLider = (TextView) navigationView.getHeaderView(0).findViewById(R.id.nome_lider);
        avatarLider = (SimpleDraweeView) navigationView.getHeaderView(0).findViewById(R.id.avatarLider);
    }

    private void setNomeLider(String nome) {
        nomeLider.setText(nome);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Returning false leaves the tapped item unchecked; the dialog's SIM button checks it
        // itself before navigating.
        if(houveMudancaNoControle){
            mostrarDialogMudancaControle(id);
            return false;
        } else {
            // Returning true lets the NavigationView mark the item checked.
            irParaOutraTela(id);
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
    }

    /**
     * Each fragment case replaces whatever is in R.id.container, with fade animations. An id with
     * no case begins a transaction that is never committed, so nothing changes; sair commits
     * nothing either and only shows the logout confirmation.
     */
    private void irParaOutraTela(@IdRes int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        switch (id) {
            // The same menu entry opens a different fragment for supervisors.
            case R.id.grupo_amizade:
                if(!perfilDTO.isSupervisor()) {
                    fragmentTransaction.replace(R.id.container, new GrupoAmizadeFragment()).commit();
                } else {
                    fragmentTransaction.replace(R.id.container, new SupervisorGruposFragment()).commit();
                }
                break;
            case R.id.historico_ga:
                fragmentTransaction.replace(R.id.container, new HistoricoGAFragment()).commit();
                break;
            case R.id.lideres:
                fragmentTransaction.replace(R.id.container, new ListaLideresFragment()).commit();
                break;
            case R.id.membros:
                fragmentTransaction.replace(R.id.container, new MembrosFragment()).commit();
                break;
            case R.id.ministerio:
                fragmentTransaction.replace(R.id.container, new MinisterioFragment()).commit();
                break;
            case R.id.supervisor:
                fragmentTransaction.replace(R.id.container, new SupervisoresFragment()).commit();
                break;
            case R.id.biblia_on:
                fragmentTransaction.replace(R.id.container, new MembrosBibliaOnFragment()).commit();
                break;
            case R.id.notificacao:
                fragmentTransaction.replace(R.id.container, new EnviarNotificacaoFragment()).commit();
                break;
            case R.id.meu_biblia_on:
                fragmentTransaction.replace(R.id.container, new BibliaOnMembroFragment()).commit();
                break;
            case R.id.ranking:
                fragmentTransaction.replace(R.id.container, new RankingFragment()).commit();
                break;
            case R.id.sair:
                AlertDialog.Builder dialogSair = getDialogSair(R.string.realmente_sair);
                // OK opens LoginActivity and finishes this activity, so back does not return to
                // it.
                dialogSair.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(AbstractNavigationActivity.this, LoginActivity.class));
                        finish();
                    }
                });
                dialogSair.create().show();
                break;
        }
    }

    @NonNull
    private AlertDialog.Builder getDialogSair(@StringRes int messageRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.nova_teens);
        builder.setMessage(messageRes);
        builder.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder;
    }

    /**
     * Closes the drawer first so the dialog is not shown over it. NÃO keeps the current screen and
     * the flag; SIM clears the flag so the next navigation is not intercepted again, then
     * navigates.
     */
    private void mostrarDialogMudancaControle(@IdRes int id){
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.controle_ga);
        builder.setMessage(R.string.houve_mudanca_controle);
        builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                houveMudancaNoControle = false;
                // sair opens a dialog rather than a screen, so the checked entry stays on the
                // current one.
                if(id != R.id.sair) {
                    navigationView.setCheckedItem(id);
                }
                // Example: a back press with pending changes passes R.id.sair here, so confirming
                // SIM leads to the logout dialog and then LoginActivity rather than a plain
                // finish.
                irParaOutraTela(id);
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        if(houveMudancaNoControle) {
            mostrarDialogMudancaControle(R.id.sair);
        } else {
            // Without pending changes, OK simply finishes the activity.
            AlertDialog.Builder dialogSair = getDialogSair(R.string.realmente_deixar_aplicativo);
            dialogSair.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialogSair.create().show();
        }
    }

    /**
     * Called from the fragments' toolbar navigation button to show the drawer.
     */
    public void openDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Lets a fragment lock or unlock the start-side drawer with a DrawerLayout lock mode constant.
     */
    public void setDrawerLockMode(int lockMode) {
        drawer.setDrawerLockMode(lockMode, GravityCompat.START);
    }

    /**
     * Fragments pass true to make navigation ask for confirmation; SIM in that dialog resets it to
     * false.
     */
    public void notificarMudancaControle(boolean houveMudancaNoControle) {
        this.houveMudancaNoControle = houveMudancaNoControle;
    }
}
