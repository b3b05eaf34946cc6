/*
 * Callbacks that BuscarAlunoActivty implements so the student-search logic can deliver results,
 * explain a refused pick, toggle progress, report errors and signal a successful creation.
 */
package br.org.valdevan.novajovens.supervisor.view;

import br.org.valdevan.novajovens.model.dto.AlunoDTO;

import java.util.List;

public interface BuscarLiderView {

    void carregarAlunos(List<AlunoDTO> alunos);

    void informarSupervisor(String nome);

    void informarGrupoDeAmizade(AlunoDTO alunoDTO, String nomeSupervisor);

    void supervisorEstavaCriado(Long idSupervisor);

    void mostrarErroDeConexaoAoExcluir();

    void erroServidorAoReceberInformacoes();

    void showProgress();

    void hideProgress();

    void criadoSucesso();

}
