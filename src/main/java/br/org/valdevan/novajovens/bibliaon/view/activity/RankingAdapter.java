/*
 * Binds a list of RankingDTO entries to rows showing each entry's position, name, photo,
 * percentage and how many of its members have read, out of the group size. setFilter copies the
 * given list and refreshes the view itself. setMembros keeps the caller's list by reference and
 * leaves notifying to the caller. Row taps and long presses are passed to the registered
 * ItemClickListener with the adapter position.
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
import br.org.valdevan.novajovens.model.dto.RankingDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.GrupoAmizadeViewHole>  {

    private List<RankingDTO> membros;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_biblia_on, parent, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GrupoAmizadeViewHole holder, int position) {

        // membros is non-null whenever this runs, because getItemCount reports 0 while it is null.
        RankingDTO rankingDTO = membros.get(position);
        holder.nome.setText(rankingDTO.getTxMembro());

        // Without a photo URL the image is cleared, so a reused row shows no stale photo.
        if (rankingDTO.getTxFotoUrl() != null) {
            Uri image=Uri.parse(rankingDTO.getTxFotoUrl());
            holder.draweeView.setImageURI(image);
        } else {
            holder.draweeView.setImageURI((Uri) null);
        }

        // A position of 3 renders as "3º".
        holder.posicao.setText(rankingDTO.getPosicao() + "º");
        // A porcentagem of 75 renders as "Total: 75%", with the number and sign in red.
        holder.porcentagem.setText(Html.fromHtml("Total: "+ "<font color=#e00000> " + rankingDTO.getPorcentagem() + "%</font>"));
        // A quantidadeLeitura of 6 and quantidadeGrupo of 8 render as "Qtd. Membros: 6 de 8", with
        // both numbers in red.
        holder.quantidade.setText(Html.fromHtml("Qtd. Membros: "+ "<font color=#e00000> " + rankingDTO.getQuantidadeLeitura() + "</font>"+ " de " + "<font color=#e00000>" + rankingDTO.getQuantidadeGrupo() + "</font>"));
    }

    @Override
    public int getItemCount() {
        return membros != null ? membros.size() : 0;
    }

    /**
     * Copies into a new list, so later changes to the caller's list do not alter what is shown. A
     * null argument makes addAll throw.
     */
    public void setFilter(List<RankingDTO> listRank) {
        membros = new ArrayList<>();
        membros.addAll(listRank);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference as given and does not notify, unlike setFilter.
     */
    public void setMembros(List<RankingDTO> membros) {
        this.membros = membros;
    }

    public List<RankingDTO> getTeens() {
        return membros;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView nome;
        public TextView porcentagem;
        public TextView quantidade;
        public TextView posicao;

        SimpleDraweeView draweeView;

        public GrupoAmizadeViewHole(View view) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            nome = (TextView) view.findViewById(R.id.nome);
            porcentagem = (TextView) view.findViewById(R.id.porcentagem);
            quantidade = (TextView) view.findViewById(R.id.quantidade);
            posicao = (TextView) view.findViewById(R.id.posicao);

            draweeView = (SimpleDraweeView) view.findViewById(R.id.avatarImageView);
        }

        @Override
        public void onClick(View v) {
            // A tap made while the row's position is still pending is dropped.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(v, getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
