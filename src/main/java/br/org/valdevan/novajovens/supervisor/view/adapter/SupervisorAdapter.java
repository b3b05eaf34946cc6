/*
 * Binds supervisors into RecyclerView rows that show the member name and photo. Taps and long
 * presses are passed, by adapter position, to one ItemClickListener. The data list comes in
 * through setSupervisores and stays shared with whoever passed it in, and rows are only rebound
 * when the caller sends notify calls.
 */
package br.org.valdevan.novajovens.supervisor.view.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.SupervisorDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Lists supervisors in the item_lider layout.
 */
public class SupervisorAdapter  extends RecyclerView.Adapter<SupervisorAdapter.GrupoAmizadeViewHole> {

    /**
     * Null before setSupervisores. getItemCount then reports zero rows, so binding never runs
     * against it.
     */
    private List<SupervisorDTO> supervisores;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lider, viewGroup, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(GrupoAmizadeViewHole viewHole, int i) {
        SupervisorDTO supervisorDTO = supervisores.get(i);
        viewHole.nome.setText(supervisorDTO.getTxMembro());
        // When there is no photo URL, the image is cleared, so a reused row shows none.
        if (supervisorDTO.getTxFotoSupervisorUrl() != null) {
            Uri uri = Uri.parse(supervisorDTO.getTxFotoSupervisorUrl());
            viewHole.draweeView.setImageURI(uri);
        } else {
            viewHole.draweeView.setImageURI((Uri) null);
        }
        // The layout's second name line is hidden on every bind, which leaves one name per
        // supervisor row.
        viewHole.nome2.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return supervisores != null ? supervisores.size() : 0;
    }

    /**
     * Does not notify the RecyclerView; call notifyDataSetChanged afterwards.
     */
    public void setSupervisores(List<SupervisorDTO> supervisores) {
        this.supervisores = supervisores;
    }

    public List<SupervisorDTO> getSupervisores() {
        return supervisores;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nome;
        SimpleDraweeView draweeView;
        public TextView nome2;

        public GrupoAmizadeViewHole(View itemView) {
            super(itemView);
            // The listeners are set on the whole row, so a press anywhere on it reaches the
            // handlers below.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            nome = (TextView) itemView.findViewById(R.id.nome);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.avatarImageView);
            nome2 = (TextView) itemView.findViewById(R.id.nome2);
        }

        @Override
        public void onClick(View view) {
            // A holder that has no adapter position yet is skipped, so the listener never receives
            // NO_POSITION.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
