/*
 * Shows a list of MinisterioDTO rows in a RecyclerView, one TextView per row, and forwards taps
 * and long presses to a single ItemClickListener along with the row's adapter position. The list
 * comes from setMinisterios and is read directly at bind time, so a caller that replaces it must
 * then call notifyDataSetChanged.
 */
package br.org.valdevan.novajovens.ministerios.view.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;

import java.util.List;

public class MinisterioAdapter extends RecyclerView.Adapter<MinisterioAdapter.GrupoAmizadeViewHole> {

    /**
     * Shared by every holder. It must be set before the first click, because both click handlers
     * call it directly.
     */
    private ItemClickListener itemClickListener;
    private List<MinisterioDTO> ministerios;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ministerio, parent, false);
        return new GrupoAmizadeViewHole(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GrupoAmizadeViewHole holder, int position) {

        // position indexes straight into the stored list, so the list must not change size without
        // a matching notify call.
        MinisterioDTO dto = ministerios.get(position);
        holder.nome.setText(dto.getTxMinisterio());

        // An nbPrincipal of 1 renders the name as HTML with a red "(PRINCIPAL)" suffix. Any other
        // value, such as 0, shows the plain name.
        if(dto.getNbPrincipal() == 1){
            holder.nome.setText(Html.fromHtml(dto.getTxMinisterio() + " <font color=#e00000>(PRINCIPAL)</font>"));
        } else {
            holder.nome.setText(dto.getTxMinisterio());
        }

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setMinisterios, counts as zero rows, so
        // onBindViewHolder is never called against it.
        return ministerios != null ? ministerios.size() : 0;
    }

    /**
     * Keeps the given reference as is and does not notify the RecyclerView.
     */
    public void setMinisterios(List<MinisterioDTO> ministerios) {
        this.ministerios = ministerios;
    }

    public List<MinisterioDTO> getMinisterios() {
        return ministerios;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;

        public GrupoAmizadeViewHole(@NonNull View view) {
            super(view);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            nome = view.findViewById(R.id.nome);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or a layout
            // is pending. Such clicks are dropped rather than passing -1 to the listener.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(v, getAdapterPosition());

        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(v, getAdapterPosition());

            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }

}
