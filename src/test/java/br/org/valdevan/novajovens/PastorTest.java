package br.org.valdevan.novajovens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import br.org.valdevan.novajovens.main.activity.MainActivity;

/** Helpers for the pastor's screens: drawer navigation, list rows and the toolbar's spinner. */
public abstract class PastorTest extends AppTest {

    /** Taps the drawer item and returns the screen it shows. */
    protected static Fragment abrirPeloMenu(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lays the list out, as a screen would, and returns the row at the position. */
    protected static View linha(RecyclerView lista, int posicao) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista.findViewHolderForAdapterPosition(posicao).itemView;
    }

    /** The texts of the R.id.nome view of every row. */
    protected static List<String> nomes(RecyclerView lista) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            r.add(((TextView) linha(lista, i).findViewById(R.id.nome)).getText().toString());
        }
        return r;
    }

    /** Waits until the list is shown with these names. */
    protected static void esperarNomes(final RecyclerView lista, final List<String> esperados) {
        esperar(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return lista.getVisibility() == View.VISIBLE && nomes(lista).equals(esperados);
            }
        });
    }

    /** The spinner that the screen put in its toolbar. */
    protected static AppCompatSpinner spinnerDaBarra(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        if (v instanceof AppCompatSpinner) {
            return (AppCompatSpinner) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AppCompatSpinner s = spinnerDaBarra(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }
}
