/*
 * Callbacks for the list presenter: the fetched ministries, or a connection or server error.
 */
package br.org.valdevan.novajovens.ministerios.view;

import br.org.valdevan.novajovens.model.dto.MinisterioDTO;

import java.util.List;

public interface MinisterioView {

    void exibirMinisterios(List<MinisterioDTO> ministerios);

    void mostrarErroDeConexao();

    void erroServidorAoReceberInformacoes();
}
