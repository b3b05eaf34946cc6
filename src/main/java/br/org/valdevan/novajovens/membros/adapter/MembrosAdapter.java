/*
 * RecyclerView adapter that shows one row per member. onCreateViewHolder inflates
 * item_lista_membro, and onBindViewHolder writes the member's name, photo, phone, birth date,
 * leader, Senib session and active status into the row. Taps are forwarded to the registered
 * ItemClickListener with the row's adapter position. The list is replaced either by setMembros,
 * which leaves notifying to the caller, or by setFilter, which copies the given list and refreshes
 * all rows.
 */
package br.org.valdevan.novajovens.membros.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.ItemClickListener;
import br.org.valdevan.novajovens.model.dto.MembroDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MembrosAdapter extends RecyclerView.Adapter<MembrosAdapter.GrupoAmizadeViewHole> {

  /**
   * Null until a list is set, and getItemCount then reports zero rows.
   */
  private List<MembroDTO> membros;

  /**
   * Set through setOnItemClickListener before any row is tapped, because the holder calls it with
   * no null check.
   */
  private ItemClickListener itemClickListener;

  public void setOnItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;

  }


  class GrupoAmizadeViewHole extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener {

    public TextView nome;
    public TextView qtdMembros;
    public TextView supervisor;

    public TextView telefone;
    public TextView dtNascimento;

    public TextView senib;
    public TextView situacao;
    public TextView lider;
    SimpleDraweeView draweeView;

    public GrupoAmizadeViewHole(View view) {
      super(view);
      view.setOnClickListener(this);
      view.setOnLongClickListener(this);

      nome = view.findViewById(R.id.nome);
      qtdMembros = view.findViewById(R.id.qtd_membros);
      supervisor = view.findViewById(R.id.supervisor);
      telefone = view.findViewById(R.id.telefone);
      dtNascimento = view.findViewById(R.id.dt_nascimento);
      senib = view.findViewById(R.id.senib);
      situacao =view.findViewById(R.id.situacao);
      lider = view.findViewById(R.id.lider);
      draweeView = (SimpleDraweeView) view.findViewById(R.id.avatarImageView);

    }

    @Override
    public void onClick(View view) {
      // NO_POSITION means the row is being removed or the data changed with no layout pass since,
      // so the click is dropped.
      if (getAdapterPosition() != RecyclerView.NO_POSITION)
        itemClickListener.onItemClick(view, getAdapterPosition());
    }


    @Override
    public boolean onLongClick(View view) {
      if (getAdapterPosition() != RecyclerView.NO_POSITION)
        itemClickListener.onLongClick(view, getAdapterPosition());
      // Returns true even when the position is gone, so a long press is always consumed.
      return true;
    }
  }

  @Override
  public GrupoAmizadeViewHole onCreateViewHolder(ViewGroup viewGroup, int i) {

    Context context = viewGroup.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);

    // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
    // passed so the row's layout params fit it.
    View view = inflater.inflate(R.layout.item_lista_membro, viewGroup, false);
    return new GrupoAmizadeViewHole(view);
  }

  @Override
  public void onBindViewHolder(GrupoAmizadeViewHole holder, int i) {
    MembroDTO membro = membros.get(i);
    holder.nome.setText(membro.getTxAluno());

    String telefone;
    String dt_nascimento;
    String lider;
    String senibAtivo;
    String sessaoSenib;


    // With a null URL the image is cleared, so a reused row drops the previous member's photo.
    if(membro.getTxFotoUrl() != null){
      Uri uri = Uri.parse(membro.getTxFotoUrl());
      holder.draweeView.setImageURI(uri);
    } else {
      holder.draweeView.setImageURI((Uri) null);
    }

    // Each absent field keeps its label with an empty value, e.g. a null phone shows "Tel.: ".
    if(membro.getTxTelefoneCel() != null){
      telefone = "Tel.: " + membro.getTxTelefoneCel();
    }else{
      telefone = "Tel.: ";
    }


    if(membro.getDtNascimento() != null){
      dt_nascimento = "Dt Nasc.: " + membro.getDtNascimento();
    }else{
      dt_nascimento = "Dt Nasc.: ";
    }

    if(membro.getTxMembro() != null){
      lider  = "Líder: " + membro.getTxMembro();
    }else{
      lider  = "Líder: " ;
    }
    // Only an active flag of exactly 1 shows Ativo; 0 or any other value shows Inativo.
    senibAtivo = "Situação Senib: " + (membro.getNbAtivo() == 1L ? "Ativo" :"Inativo");

    sessaoSenib = "Senib: " + membro.getNbSessaoSenib();


    holder.situacao.setText(senibAtivo);
    holder.senib.setText(sessaoSenib);
    holder.lider.setText(lider);
    holder.dtNascimento.setText(dt_nascimento);
    holder.telefone.setText(telefone);
  }

  @Override
  public int getItemCount() {
    return membros != null ? membros.size() : 0;
  }

  public void setMembros(List<MembroDTO> membros) {
    this.membros = membros;
  }

  /**
   * Copies into a new list, so later changes to the caller's list don't reach the adapter, then
   * redraws every row.
   */
  public void setFilter(List<MembroDTO> list) {
    membros=  new ArrayList<>();
    membros.addAll(list);
    notifyDataSetChanged();
  }
}
