/*
 * Backs a filterable list of members whose names start with the typed text, comparing with a
 * Collator that ignores case and accents. setOriginalList supplies the source. The filter runs
 * performFiltering off the UI thread to build a new match list, then publishResults swaps it into
 * resultList and refreshes the views. Rows show the name in upper case, and each row's id is the
 * member's idMembro.
 */
package br.org.valdevan.novajovens.grupoamizade.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

public class MembroFilterAdapter extends BaseAdapter implements Filterable {


    private Context context;
    /**
     * Starts empty, so getCount is 0 before any filtering. After a filter runs with no source list
     * it becomes null, which is why getCount checks for null.
     */
    private ArrayList<TeensResponseDTO> resultList = new ArrayList<>();
    private List<TeensResponseDTO> originalList;
    private Filter filter = new CustomFilter();
    private final Collator collator = Collator.getInstance();

    public MembroFilterAdapter(Context context) {
        // At PRIMARY strength, compare treats "JOSE" and "josé" as equal, so only base letters
        // matter.
        collator.setStrength(Collator.PRIMARY);
        this.context = context;
    }

    @Override
    public int getCount() {
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return resultList.get(position).getIdMembro();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the tag is reused, which avoids a lookup per bind.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new ViewHolder();
            holder.autoText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        holder.autoText.setText(resultList.get(position).getTxMembro().toUpperCase());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private static class ViewHolder {
        TextView autoText;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<TeensResponseDTO> teensResponseDTOS = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // A null source, or null or empty text, goes to the else branch, which shows the whole
            // source list.
            if (originalList != null && constraint != null && constraint.toString().length() > 0) {
                for (int i = 0; i < originalList.size(); i++) {
                    // Names shorter than the typed text are skipped before substring, which would
                    // otherwise throw. For example, "Ana" with "Anab" is left out, while "João"
                    // with "jo" compares "Jo" to "jo" and matches.
                    String membro = originalList.get(i).getTxMembro();

                    // prefix match, ignoring case and accents (primary collator strength)
                    if (membro.length() >= constraint.toString().length() &&
                            (collator.compare(membro.substring(0, constraint.toString().length()), constraint.toString().toLowerCase()) == 0)) {
                        teensResponseDTOS.add(originalList.get(i));

                    }


                }

                filterResults.values = teensResponseDTOS;
                filterResults.count = teensResponseDTOS.size();

            } else {
                // Passes the source list itself, not a copy.
                filterResults.values = originalList;
                filterResults.count = originalList != null ? originalList.size() : 0;
            }


            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and replaces resultList wholesale with whatever
            // performFiltering produced.
            resultList = (ArrayList<TeensResponseDTO>) results.values;
            // Zero matches invalidate the data set instead of only reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else notifyDataSetInvalidated();

        }
    }

    /**
     * Does not refilter. The new source takes effect on the next filter call.
     */
    public void setOriginalList(List<TeensResponseDTO> originalList) {
        this.originalList = originalList;
    }
}
