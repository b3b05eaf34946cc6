/*
 * Pages a list of control records in a ViewPager, one fragment per record, with each tab titled by
 * the record's reference. All fragments are created up front in the constructor and receive only
 * their index, so a page must find its record by position. The page count and titles come straight
 * from the list.
 */
package br.org.valdevan.novajovens.historicocontrole.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAPagerFragment;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;

import java.util.ArrayList;
import java.util.List;

public class ControleGaViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled once per adapter, and getItem hands back these stored instances instead of creating
     * new ones.
     */
    List<HistoricoGAPagerFragment> fragments = new ArrayList<>();
    private final List<ControleGAResponseDTO> list;

    public ControleGaViewPagerAdapter(FragmentManager fm, List<ControleGAResponseDTO> list) {
        super(fm);
        fragments.clear();
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            // The index is the fragment's only link to its record, so it must match the record's
            // position in list.
            fragments.add(HistoricoGAPagerFragment.newInstance(i));
        }
    }

    @Override
    public HistoricoGAPagerFragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getReferencia();
    }
}
