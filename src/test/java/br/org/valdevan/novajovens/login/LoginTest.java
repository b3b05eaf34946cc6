/*
 * Tests logging in and what each role sees afterwards. It covers the empty login form, and the
 * drawer menu and start screen for a leader, a supervisor and a pastor. It also covers the
 * messages for a wrong password, a user without a group and a stopped server, plus the confirm
 * dialogs on logout and on back. entrar returns the main activity after logging in, and
 * digitarLogin returns the login activity after typing the credentials. The last test rebuilds
 * MainActivity from the intent that esperarInicio returns and then recreates it.
 */
package br.org.valdevan.novajovens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.bibliaon.view.activity.RankingFragment;
import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisorGruposFragment;

public class LoginTest extends AppTest {

    @Test
    public void telaDeLoginMostraSeusCampos() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh login screen starts with an empty user field; compare this with the name
        // prefilled after a login in the next test.
        assertEquals("", texto(login, R.id.edt_email));
        assertNotNull(login.findViewById(R.id.edt_senha));
        assertNotNull(login.findViewById(R.id.btn_login));
        assertNotNull(login.findViewById(R.id.politica));
    }

    @Test
    public void liderEntraNoSeuGrupoComOMenuDeLider() {
        MainActivity main = entrar("lucas", "lucas123");
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.historico_ga));
        // A leader gets the history item but not the supervisor item.
        assertNull(menu.findItem(R.id.supervisor));
        assertEquals("Lucas Almeida", nomeNoCabecalho(main));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GrupoAmizadeFragment);
        // The next login screen offers the last user name.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("lucas", texto(login, R.id.edt_email));
    }

    @Test
    public void supervisorEPastorTemSeusMenusETelas() {
        MainActivity supervisor = entrar("marcos", "marcos123");
        Menu menu = ((NavigationView) supervisor.findViewById(R.id.nav_view)).getMenu();
        assertNull(menu.findItem(R.id.historico_ga));
        assertNull(menu.findItem(R.id.notificacao));
        assertTrue(supervisor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupervisorGruposFragment);

        // The pastor logs in within the same test, on a new MainActivity.
        MainActivity pastor = entrar("pastor", "pastor123");
        menu = ((NavigationView) pastor.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.notificacao));
        assertNotNull(menu.findItem(R.id.ministerio));
        assertTrue(pastor.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SupervisoresFragment);
    }

    @Test
    public void senhaErradaMostraLoginInvalido() {
        final LoginActivity login = digitarLogin("lucas", "errada");
        esperarToast(login.getString(R.string.login_invalido));
        // A rejected login starts no activity and keeps the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void membroSemGrupoVeODialogo() {
        LoginActivity login = digitarLogin("tiago", "tiago123");
        AlertDialog dialogo = esperarDialogo();
        assertEquals(login.getString(R.string.nao_possui_grupo), mensagem(dialogo));
        // A user without a group gets a dialog and does not reach the main screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void servidorForaDoArMostraErroDeConexao() {
        // The server is stopped before typing, so the login request fails with a connection error.
        servidor.parar();
        servidor = null;
        LoginActivity login = digitarLogin("lucas", "lucas123");
        esperarToast(login.getString(R.string.erro_conexao));
    }

    @Test
    public void sairConfirmadoVoltaAoLogin() {
        MainActivity main = entrar("lucas", "lucas123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.sair, 0);
        AlertDialog dialogo = esperarDialogo();
        assertEquals(main.getString(R.string.realmente_sair), mensagem(dialogo));
        clicar(dialogo, DialogInterface.BUTTON_POSITIVE);
        // Confirming logout starts LoginActivity and finishes the main screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void voltarPerguntaAntesDeDeixarOApp() {
        MainActivity main = entrar("lucas", "lucas123");
        main.onBackPressed();
        AlertDialog dialogo = esperarDialogo();
        assertEquals(main.getString(R.string.realmente_deixar_aplicativo), mensagem(dialogo));
        // The app only finishes after the dialog is confirmed.
        assertFalse(main.isFinishing());
        clicar(dialogo, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTelaAbertaFicaQuandoAActivityERecriada() {
        ActivityController<MainActivity> tela = Robolectric.buildActivity(MainActivity.class,
                esperarInicio(digitarLogin("lucas", "lucas123"))).setup();
        abrirPeloMenu(tela.get(), R.id.ranking);
        // Recreating the activity must restore the ranking fragment rather than the start screen.
        tela.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tela.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof RankingFragment);
    }

    /**
     * Reads the user name from the first header view of the drawer.
     */
    private static String nomeNoCabecalho(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        return texto(nav.getHeaderView(0), R.id.nome_lider);
    }
}
