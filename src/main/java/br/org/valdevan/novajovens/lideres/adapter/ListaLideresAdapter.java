/*
 * Binds a list of leader DTOs to RecyclerView rows. Each row shows the leader's name, photo,
 * supervisor, phone, birth date and member count. Taps and long presses are forwarded to an
 * ItemClickListener together with the row's adapter position. The list can be replaced in two
 * ways: setFilter copies into a new list and redraws every row, while setLideres only swaps the
 * reference. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder, and each
 * holder looks up its child views once.
 */
package br.org.valdevan.novajovens.lideres.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.LideresDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ListaLideresAdapter extends RecyclerView.Adapter<ListaLideresAdapter.GrupoAmizadeViewHole>{
    /**
     * Starts empty so getItemCount returns 0 before data arrives. getLideres hands out this same
     * instance, so callers see the adapter's current list by reference.
     */
    private List<LideresDTO> lideres = new ArrayList<>();


    public List<LideresDTO> getLideres() {
        return lideres;
    }
    /**
     * Holders read this field when a click happens, so the listener set most recently is the one
     * that receives events.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the root layout params from the XML apply.
        View v = inflater.inflate(R.layout.item_lista_lider, parent, false);
        return new GrupoAmizadeViewHole(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GrupoAmizadeViewHole holder, int position) {
        LideresDTO lider = lideres.get(position);
        holder.nome.setText(lider.getNome());

        // A row without a URL gets its image cleared, so a recycled holder does not keep the
        // previous leader's photo.
        if(lider.getTxFotoUrl() != null){
            Uri uri = Uri.parse(lider.getTxFotoUrl());
            holder.draweeView.setImageURI(uri);
        } else {
            holder.draweeView.setImageURI((Uri) null);
        }

        // A null field still shows its label with nothing after it; for example, a null phone
        // gives "Tel.: ".
        String supervisor = lider.getSupervisor() != null ? "Superv.: "+ lider.getSupervisor(): "Superv.: ";
        String telefone = lider.getTxTelefoneCel() != null ? "Tel.: "+ lider.getTxTelefoneCel(): "Tel.: ";
        String dtNascimento = lider.getDtNascimento() != null ? "Dt Nasc.: "+ lider.getDtNascimento(): "Dt Nasc.: ";

        holder.supervisor.setText(supervisor);
        holder.dtNascimento.setText(dtNascimento);
        holder.telefone.setText(telefone);
        holder.qtdMembros.setText("QTD Membros: "+lider.getQtdMembros());
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, which setLideres can store.
        return lideres != null? lideres.size() : 0;
    }

    /**
     * Caches the row's child views and registers itself as both the click and long-click handler
     * for the whole row.
     */
    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nome,  qtdMembros, supervisor, telefone, dtNascimento;
        SimpleDraweeView draweeView;


        public GrupoAmizadeViewHole(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            nome = itemView.findViewById(R.id.nome);
            qtdMembros = itemView.findViewById(R.id.qtd_membros);
            supervisor = itemView.findViewById(R.id.supervisor);
            telefone = itemView.findViewById(R.id.telefone);
            dtNascimento = itemView.findViewById(R.id.dt_nascimento);
            draweeView = itemView.findViewById(R.id.avatarImageView);
        }



        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while a row is being removed or before layout catches up
            // with a data change, so such clicks are dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(v,getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(v,getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        }
    }

    /**
     * Stores the given list as it is, without refreshing any rows; later changes the caller makes
     * to that list show through.
     */
    public void setLideres(List<LideresDTO> lideres) {
        this.lideres = lideres;
    }

    /**
     * Copies into a fresh list so later changes to the argument do not reach the adapter, then
     * redraws every row.
     */
    public void setFilter(List<LideresDTO> list) {
        lideres = new ArrayList<>();
        lideres.addAll(list);
        notifyDataSetChanged();
    }
}
