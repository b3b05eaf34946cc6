/*
 * Shows one ViewPager page as a RecyclerView list. newInstance stores the tab index in the
 * arguments. onCreateView injects the presenter from the component of the parent fragment, or of
 * the activity when there is no parent, and builds the list adapter from that index. The parent
 * calls atualizarLista to redraw after a total changes, and the adapter reports item changes back
 * through notificarMudanca.
 */
package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novajovens.historicocontrole.view.adapter.HistoricoGAAdapter;
import br.org.valdevan.novajovens.historicocontrole.view.adapter.NotificarMudancaControleListener;

public class HistoricoGAPagerFragment extends Fragment implements NotificarMudancaControleListener {

    /**
     * Null until onCreateView has run.
     */
    HistoricoGAAdapter adapter;

    @Inject
    HistoricoPresenter presenter;

    /**
     * Pages must be created here, because onCreateView reads the index from the arguments. Without
     * them getArguments() is null and that read throws.
     */
    public static HistoricoGAPagerFragment newInstance(int position){
        HistoricoGAPagerFragment controleGADiaFragment = new HistoricoGAPagerFragment();
        final Bundle b = new Bundle();
        b.putInt("TEENS_TAB_INDEX", position);
        controleGADiaFragment.setArguments(b);
        return controleGADiaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host, whether parent fragment or activity, must implement HistoricoGAView, or the
        // cast throws ClassCastException.
        if (getParentFragment() != null) {
            ((HistoricoGAView)getParentFragment()).getControleGaComponent().inject(this);
        } else {
            ((HistoricoGAView)getActivity()).getControleGaComponent().inject(this);
        }

        View view = inflater.inflate(R.layout.fragment_controle_ga, container, false);

        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.lista_Ga);
        recyclerView.setHasFixedSize(true);

        final int index = getArguments().getInt("TEENS_TAB_INDEX");
        // The index picks both the rows from the presenter and whether the page is a total tab.
        // This fragment is passed as the listener for item changes.
        adapter = new HistoricoGAAdapter(presenter.getControleGADia(index), presenter.isTabTotal(index), this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    public void atualizarLista(){
        // Calls that come before the view is created do nothing.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notificarMudanca() {
        // Hosts that are not AbstractNavigationActivity get no notice of the change.
        if (getActivity() instanceof AbstractNavigationActivity) {
            ((AbstractNavigationActivity) getActivity()).notificarMudancaControle(true);
        }
    }
}
