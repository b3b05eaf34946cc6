/*
 * Binds a list of member DTOs to rows that show the name and a photo loaded from its URL. Taps and
 * long presses are passed by adapter position to one ItemClickListener. The list is held by
 * reference. setTeens does not notify, so the caller must call notifyDataSetChanged itself.
 * getTeens hands back the same list object, which the caller may edit directly.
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
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GrupoAmizadeAdapter extends RecyclerView.Adapter<GrupoAmizadeAdapter.GrupoAmizadeViewHole> {


    /**
     * Must be set before the first tap, because the holders call it without a null check.
     */
    private ItemClickListener itemClickListener;
    private List<TeensResponseDTO> teens;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grupo_amizade, parent, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(GrupoAmizadeViewHole holder, int position) {
        TeensResponseDTO element = teens.get(position);
        holder.nome.setText(element.getTxMembro());
        // A member without a URL gets no image, so a reused row drops the previous member's.
        if (element.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(element.getTxFotoUrl());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setImageURI((Uri) null);
        }

    }

    @Override
    public int getItemCount() {
        // Stays zero until setTeens is called, so onBindViewHolder never reads a null list.
        return teens != null ? teens.size() : 0;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;
        SimpleDraweeView draweeView;

        public GrupoAmizadeViewHole(View view) {
            // Listens on the whole row view, so a tap anywhere on the row counts as a click on
            // that member.
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            nome = view.findViewById(R.id.nome);
            draweeView = view.findViewById(R.id.avatarImageView);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION occurs while a row is being removed or relaid out. Such taps are dropped
            // rather than reported with an invalid index.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so the plain click listener does not fire as
            // well.
            return true;
        }
    }

    public void setTeens(List<TeensResponseDTO> teens) {
        // Stores the reference only. Rows refresh only after the caller notifies the adapter.
        this.teens = teens;
    }

    public List<TeensResponseDTO> getTeens() {
        return teens;
    }
}
