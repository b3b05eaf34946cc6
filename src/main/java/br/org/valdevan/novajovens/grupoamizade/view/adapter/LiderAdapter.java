/*
 * Binds group DTOs to rows that show the first leader's name and photo and, when present, the
 * second leader's name. Taps and long presses are forwarded by adapter position to a single
 * ItemClickListener. setGrupos only stores the list reference, so the caller must notify the
 * adapter after changing it, and getGrupos returns that same list.
 */
package br.org.valdevan.novajovens.grupoamizade.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LiderAdapter extends RecyclerView.Adapter<LiderAdapter.GrupoAmizadeViewHole> {


    /**
     * Must be set before the first tap, because the holder calls it without a null check.
     */
    private ItemClickListener itemClickListener;
    private List<GruposResponseDTO> grupos;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lider, parent, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(GrupoAmizadeViewHole holder, int position) {
        GruposResponseDTO element = grupos.get(position);
        // The row title is always the first leader, whatever the second leader holds.
        holder.nome.setText(element.getTxMembroLider1());
        // A leader without a URL gets no photo, so a reused row drops the previous group's.
        if (element.getTxFotoLider1Url() != null) {
            Uri uri = Uri.parse(element.getTxFotoLider1Url());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setImageURI((Uri) null);
        }

        // Both null and empty text hide the second name. For example, "" gives GONE, while "Ana"
        // sets the text and makes it visible. Both branches are needed because a recycled row
        // keeps its last visibility.
        if (element.getTxMembroLider2() != null && !element.getTxMembroLider2().isEmpty()) {
            holder.nome2.setText(element.getTxMembroLider2());
            holder.nome2.setVisibility(View.VISIBLE);
        } else holder.nome2.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Stays zero until setGrupos is called, so binding never reads a null list.
        return grupos != null ? grupos.size() : 0;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;
        SimpleDraweeView draweeView;
        public TextView nome2;

        public GrupoAmizadeViewHole(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            nome = view.findViewById(R.id.nome);
            draweeView = view.findViewById(R.id.avatarImageView);
            nome2 = view.findViewById(R.id.nome2);


        }

        @Override
        public void onClick(View view) {
            // Taps during a removal or relayout have no valid position and are ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(view, getAdapterPosition());
            // Consumes the long press so that no click follows it.
            return true;
        }

    }

    public void setGrupos(List<GruposResponseDTO> grupos) {
        this.grupos = grupos;


    }

    public List<GruposResponseDTO> getGrupos() {
        return grupos;
    }
}
