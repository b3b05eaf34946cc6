/*
 * Drives the pastor's notification screen against the test server: it signs in, opens the screen
 * from the drawer, sends a message and checks both what the server stored and what the screen
 * shows. A second test sends an empty message and checks the error path, then checks that a
 * leader's drawer has no entry for this screen.
 */
package br.org.valdevan.novajovens.notificacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.AppTest;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.main.activity.MainActivity;

public class EnviarNotificacaoTest extends AppTest {

    @Test
    public void pastorEnviaUmaMensagemAosMembros() {
        MainActivity main = entrar("pastor", "pastor123");
        assertTrue(abrirPeloMenu(main, R.id.notificacao) instanceof EnviarNotificacaoFragment);
        ((EditText) main.findViewById(R.id.mensagem)).setText("Culto jovem sábado às 19h");
        main.findViewById(R.id.enviar).performClick();
        final TextView resposta = main.findViewById(R.id.resposta);
        // The send is asynchronous, so the test waits for a non-empty reply before it reads the
        // server data; otherwise it could read the array before the notification is stored.
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return resposta.getText().length() > 0;
            }
        });

        JsonArray notificacoes = servidor.dados().getAsJsonArray("notificacoes");
        // The server already holds one notification before the send, so the new one is second, at
        // index 1.
        assertEquals(2, notificacoes.size());
        JsonObject enviada = notificacoes.get(1).getAsJsonObject();
        assertEquals("Culto jovem sábado às 19h", enviada.get("mensagem").getAsString());
        // The expected recipient count is the number of students that carry an idMembro; with
        // three students of whom two have one, it is 2, and that number must match both the
        // idMembros array and the reply text.
        int membros = 0;
        for (JsonElement a : servidor.dados().getAsJsonArray("alunos")) {
            membros += a.getAsJsonObject().has("idMembro") ? 1 : 0;
        }
        assertEquals(membros, enviada.getAsJsonArray("idMembros").size());
        assertEquals("Notificação enviada para " + membros + " membros", resposta.getText().toString());
        // A successful send clears the message field.
        assertEquals("", texto(main, R.id.mensagem));
    }

    @Test
    public void mensagemVaziaMostraOErroDoServidor() {
        MainActivity main = entrar("pastor", "pastor123");
        abrirPeloMenu(main, R.id.notificacao);
        // No text was set, so the message sent is empty.
        main.findViewById(R.id.enviar).performClick();
        esperarToast(main.getString(R.string.error_servidor));
        // Still only the existing notification, so the refused send stored nothing.
        assertEquals(1, servidor.dados().getAsJsonArray("notificacoes").size());
        // After the failure the button must be enabled again so the user can retry.
        assertTrue(main.findViewById(R.id.enviar).isEnabled());

        // Only the pastor's drawer offers the screen.
        MainActivity lider = entrar("lucas", "lucas123");
        // findItem returns null when the menu has no item with that id.
        assertNull(((NavigationView) lider.findViewById(R.id.nav_view)).getMenu().findItem(R.id.notificacao));
    }
}
