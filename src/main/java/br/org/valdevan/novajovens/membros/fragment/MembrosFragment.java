/*
 * Screen that lists the members of the chosen youth group and filters them by name. setup injects
 * the preferences and presenter, initView wires the list, adapter and pull-to-refresh, and
 * initAction hooks the search box to a prefix filter. The type stored under the preference key
 * tipoJovem decides which group id carregarGrupo asks the presenter for. The view callbacks for a
 * filled list or an error end the refresh spinner, and the options-menu spinner stores a new type
 * and reloads.
 */
package br.org.valdevan.novajovens.membros.fragment;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment;
import br.org.valdevan.novajovens.membros.adapter.MembrosAdapter;
import br.org.valdevan.novajovens.membros.component.DaggerMembrosComponent;
import br.org.valdevan.novajovens.membros.module.MembrosModule;
import br.org.valdevan.novajovens.membros.presenter.MembrosPresenter;
import br.org.valdevan.novajovens.model.dto.MembroDTO;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class MembrosFragment extends AbstractFragment implements ItemClickListener,MembrosView
{
  SearchView searchView;
  FloatingActionButton fab;
  RecyclerView recyclerView;
  /**
   * Full, unfiltered list from the last fill. Searches filter from this list, while the adapter
   * may hold a filtered copy.
   */
  List<MembroDTO> membros;

  private SwipeRefreshLayout swipeContainer;

  MembrosPresenter presenter;

  MembrosAdapter adapter;

  SharedPreferences sharedPreferences;

  private String tipoJovem;

  @Override
  protected void setup() {
     // The module is built with this fragment, which implements MembrosView.
     // setHasOptionsMenu(true) is what lets onCreateOptionsMenu run and build the group spinner.
     DaggerMembrosComponent.builder().
            serviceComponent(((NovaTeensApplication)getActivity().getApplication()).getServiceComponent())
              .membrosModule(new MembrosModule(this))
              .build()
              .inject(MembrosFragment.this);
     setHasOptionsMenu(true);
    }

    @Override
  protected void initView(View view) {
    searchView = (SearchView) view.findViewById(R.id.searchview);
    fab = (FloatingActionButton) view.findViewById(R.id.fab);
    recyclerView = (RecyclerView) view.findViewById(R.id.lista_membros);
    swipeContainer = view.findViewById(R.id.swipeContainer);


    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    adapter = new MembrosAdapter();
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    swipeContainer.setColorSchemeResources(R.color.colorPrimaryDark);
    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {

        carregarGrupo();
      }
    });
  }

  @Override
  protected void initAction() {
    fab.hide();
    // Expanding the search box and then clearing focus shows the field without opening the
    // keyboard.
    searchView.setIconified(false);
    searchView.clearFocus();


      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextSubmit(String query) {
              return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {

              // Each keystroke filters the full list, not the previous result, so deleting
              // characters widens the match again.
              List<MembroDTO> filterModeList = filter(membros, newText);
              adapter.setFilter(filterModeList);
              return true;
          }
      });
  }


  @Override
  protected int getIdLayout() {
    return R.layout.fragment_lista_lideres;
  }

  @Override
  protected int getIdTitulo() {
    return R.string.membros;
  }

  @Override
  public void onItemClick(View view, int position) {
  }

  @Override
  public void onLongClick(View view, int position) {
  }

  @Override
  public void selecionarGrupo(Long cod) {
    swipeContainer.setRefreshing(true);
    carregarGrupo();
  }

  @Override
  public void preencherListaMembros(List<MembroDTO> membros) {
    swipeContainer.setRefreshing(false);
    recyclerView.setVisibility(View.VISIBLE);
    // The list is stored and handed to the adapter before the isAdded check, so the data is kept
    // even when the redraw is skipped.
    this.membros = membros;
    adapter.setMembros(this.membros);
    // A reply that arrives after the screen was left has no activity to run on.
    if (!isAdded()) {
      return;
    }

    // runOnUiThread runs the redraw at once when already on the main thread and posts it
    // otherwise.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        adapter.notifyDataSetChanged();
      }
    });
  }

  private void carregarGrupo(){
    // J1 is the default when no type has been stored; e.g. a stored J2 requests group 2. A type
    // matching none of the four strings sends no request but still hides the list and shows the
    // spinner.
    String tipo =  sharedPreferences.getString("tipoJovem", "J1");
    if(tipo.equals("J1")){
      presenter.getMembros(1L);
    }
    if(tipo.equals("J2")){
      presenter.getMembros(2L);
    }
    if(tipo.equals("J3")){
      presenter.getMembros(3L);
    }
    if(tipo.equals("???")){
      presenter.getMembros(0L);
    }
    // The list stays hidden until preencherListaMembros shows it again, and mostrarErroDeConexao
    // keeps it hidden.
    recyclerView.setVisibility(View.GONE);
    swipeContainer.setRefreshing(true);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar home button pops the fragment back stack instead of finishing the activity.
        getFragmentManager().popBackStack();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void erroServidorAoReceberInformacoes() {
    swipeContainer.setRefreshing(false);
    fab.setEnabled(true);
    Toast.makeText(getContext(), R.string.error_receber_servidor, Toast.LENGTH_LONG).show();
  }

  @Override
  public void mostrarErroDeConexao() {
    swipeContainer.setRefreshing(false);
    recyclerView.setVisibility(View.GONE);
    Toast.makeText(getContext(), R.string.erro_conexao, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_spinner, menu);
    final AppCompatSpinner spinner = (AppCompatSpinner) menu.findItem(R.id.spinner).getActionView();


    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_text,
        getResources().getStringArray(R.array.jovens));
    spinnerAdapter.setDropDownViewResource(R.layout.item_spinner);
    spinner.setAdapter(spinnerAdapter);
    // Maps the stored type to spinner index 0 to 3 in the same order carregarGrupo uses. This
    // order must match R.array.jovens, because a selection is written back as that array's entry
    // at the chosen index.
    String tipo =  sharedPreferences.getString("tipoJovem", "J1");
    if(tipo.equals("J1")){
      spinner.setSelection(0);
    }
    if(tipo.equals("J2")){
      spinner.setSelection(1);
    }
    if(tipo.equals("J3")){
      spinner.setSelection(2);
    }
    if(tipo.equals("???")){
      spinner.setSelection(3);
    }


    // Listener is attached after the initial selection so it does not fire for it
    spinner.post(new Runnable() {
      @Override
      public void run() {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Clearing the query before the reload means the new group is shown unfiltered.
            if(searchView != null)
              searchView.setQuery("", false);
            tipoJovem = getResources().getStringArray(R.array.jovens)[position];
            sharedPreferences.edit().putString("tipoJovem", tipoJovem).apply();
            carregarGrupo();

            // Shows the member list currently held, unfiltered, right after the request starts.
            adapter.setFilter(filter(membros, ""));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {

          }
        });
      }
    });

    super.onCreateOptionsMenu(menu, inflater);
  }
  /**
   * Case-insensitive prefix match on the member name, e.g. query "an" keeps "Ana" but not "Joana".
   * A null or empty list gives an empty result, and an empty query keeps every member.
   */
  private List<MembroDTO> filter(List<MembroDTO> list, String query) {
    List<MembroDTO> filteredList = new ArrayList<>();
    String text = query.toLowerCase();
    if(list != null && !list.isEmpty()){
      for(MembroDTO item : list){
        if(item.getTxAluno().toLowerCase().startsWith(text)){
          filteredList.add(item);
        }
      }
    }
    return filteredList;
  }

}
