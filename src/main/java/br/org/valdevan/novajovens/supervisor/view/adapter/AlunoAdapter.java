/*
 * Shows students in a RecyclerView, one item_aluno row each with name, enrollment number and
 * photo. Taps and long presses are forwarded by adapter position to a single ItemClickListener.
 * setAlunos supplies the list and getAlunos reads it back; the adapter keeps the caller's
 * reference, not a list of its own.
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
import br.org.valdevan.novajovens.model.dto.AlunoDTO;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AlunoAdapter extends RecyclerView.Adapter<AlunoAdapter.GrupoAmizadeViewHole> {

    /**
     * Null until setAlunos is called. getItemCount treats that as an empty list, so the adapter
     * can be attached before any data arrives.
     */
    private List<AlunoDTO> alunos;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GrupoAmizadeViewHole onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aluno, viewGroup, false);
        return new GrupoAmizadeViewHole(itemView);
    }

    @Override
    public void onBindViewHolder(GrupoAmizadeViewHole viewHole, int i) {
        AlunoDTO aluno = alunos.get(i);
        viewHole.nome.setText(aluno.getTxAluno());
        // The label is put in front of the raw value, so a matricula of "123" shows as "Matrícula:
        // 123".
        viewHole.matricula.setText("Matrícula: "+ aluno.getTxMatricula());
        // When there is no photo URL, the image is cleared, so a reused row shows none.
        if (aluno.getTxFotoUrl() != null) {
            Uri uri = Uri.parse(aluno.getTxFotoUrl());
            viewHole.draweeView.setImageURI(uri);
        } else {
            viewHole.draweeView.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        return alunos != null ? alunos.size() : 0;
    }

    /**
     * Only swaps the reference. The caller must call notifyDataSetChanged for the rows to change.
     */
    public void setAlunos(List<AlunoDTO> alunos) {
        this.alunos = alunos;
    }

    public List<AlunoDTO> getAlunos() {
        return alunos;
    }

    class GrupoAmizadeViewHole extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView nome;
        public TextView matricula;
        SimpleDraweeView draweeView;

        public GrupoAmizadeViewHole(View itemView) {
            super(itemView);
            // The holder itself handles both gestures, so itemClickListener must be set before any
            // row can be tapped.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            nome = (TextView) itemView.findViewById(R.id.nome);
            matricula = (TextView) itemView.findViewById(R.id.matricula);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.avatarImageView);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION, for a row whose rebind is still pending, is not passed on.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                itemClickListener.onLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so Android does not also deliver a click for
            // the same touch.
            return true;
        }
    }
}
