/*
 * Binds the member list inside a MembroDiasBibliaOnDTO to list rows showing name, photo and
 * reading progress. The whole DTO is kept, not just the list, because every row also shows the
 * group-wide day count. setMembros stores data without notifying, so the caller must call
 * notifyDataSetChanged. Row taps and long presses are passed to the registered ItemClickListener
 * with the adapter position.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.MembroBibliaOnDTO;
import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;

import com.facebook.drawee.view.SimpleDraweeView;

public class MembrosBibliaOnAdapter extends RecyclerView.Adapter<MembrosBibliaOnAdapter.GrupoAmizadeViewHole>  {

    private MembroDiasBibliaOnDTO membros;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_membro_biblia_on, parent, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GrupoAmizadeViewHole holder, int position) {
        // membros is non-null here, because getItemCount reports 0 until data is set, so no row is
        // bound before that.
        MembroBibliaOnDTO membroBibliaOnDTO = membros.getMembros().get(position);
        holder.nome.setText(membroBibliaOnDTO.getTxMembro());
        // Without a photo URL the image is cleared, so a reused row shows none.
        if (membroBibliaOnDTO.getTxFotoUrl() != null) {
            Uri image=Uri.parse(membroBibliaOnDTO.getTxFotoUrl());
            holder.draweeView.setImageURI(image);
        } else {
            holder.draweeView.setImageURI((Uri) null);
        }
        // For example, a percent of 12 and quantidadeDias of 30 render as "Leitura Concluída: 12
        // de 30", with both numbers in red.
        holder.porcentagem.setText(Html.fromHtml("Leitura Concluída:" + "<font color=#e00000>" + " " + membroBibliaOnDTO.getPercent() + "</font>" + " de " + "<font color=#e00000>" + membros.getQuantidadeDias() + "</font>"));
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no DTO has been set. Once one is set, its member list must not be null.
        return membros != null ? membros.getMembros().size() : 0;
    }

    public void setMembros(MembroDiasBibliaOnDTO membros) {
        this.membros = membros;
    }

    /**
     * Returns the stored DTO itself. Click handlers use it to map a position back to a member.
     */
    public MembroDiasBibliaOnDTO getTeens() {
        return membros;
    }

    /**
     * Each holder registers itself as the click and long-click listener for its whole row.
     * itemClickListener is read at tap time, so it must be set before the user taps.
     */
    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;
        public TextView porcentagem;

        SimpleDraweeView draweeView;

        public GrupoAmizadeViewHole(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            nome = (TextView) view.findViewById(R.id.nome);
            porcentagem = (TextView) view.findViewById(R.id.porcentagem);
            draweeView = (SimpleDraweeView) view.findViewById(R.id.avatarImageView);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION (-1) while the row's rebind is still pending; such
            // a tap is dropped.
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
