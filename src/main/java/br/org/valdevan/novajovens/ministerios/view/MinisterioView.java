package br.org.valdevan.novajovens.ministerios.view;

import br.org.valdevan.novajovens.model.dto.MinisterioDTO;

import java.util.List;

/**
 * Outcomes of loading the list; exactly one is called per request.
 */
public interface MinisterioView {

    void exibiMinisterios(List<MinisterioDTO> ministerios);

    void mostrarErroDeConexao();

    void erroServidorAoReceberInformacoes();
}
