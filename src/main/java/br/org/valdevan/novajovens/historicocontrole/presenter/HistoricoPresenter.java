/*
 * Loads a group's control sheets for a period from GruposAmizadeService, filters them into
 * listControleGA and reports the outcome through the view's callbacks. Later calls read and adjust
 * that same list and send it back when saving. carregarControleGA must finish successfully before
 * getControleGADia, isTabTotal or atualizarTotal are used, because listControleGA stays null until
 * then. Both network calls are asynchronous, so their results arrive in the Retrofit callbacks
 * rather than as return values.
 */
package br.org.valdevan.novajovens.historicocontrole.presenter;

import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novajovens.model.dto.ControleGaTeensItem;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.ItensAvaliativoDTO;
import br.org.valdevan.novajovens.model.dto.TipoAvaliativoEnum;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HistoricoPresenter {

    private final HistoricoGAView mView;
    private final Retrofit retrofit;

    /**
     * Replaced on each load that returns data. An error, empty or missing response leaves the
     * previous list in place.
     */
    private List<ControleGAResponseDTO> listControleGA;

    public List<ControleGAResponseDTO> getListControleGA() {
        return listControleGA;
    }

    public HistoricoPresenter(Retrofit retrofit, HistoricoGAView mView){
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void carregarControleGA(Long id, int periodo){
        GruposAmizadeService gruposAmizadeService = this.retrofit.create(GruposAmizadeService.class);

        Call<GenericDTO<ControleGAResponseDTO>> calls = gruposAmizadeService.getControleGA(id, periodo);

        calls.enqueue(new Callback<GenericDTO<ControleGAResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<ControleGAResponseDTO>> call, Response<GenericDTO<ControleGAResponseDTO>> response) {
                // An error body is reported as a connection error. A missing body, or one whose
                // data list is empty, goes to naoTemControleAberto instead.
                if (response.errorBody() != null){
                    mView.mostrarErroDeConexao();
                } else if (response.body() != null && !response.body().getData().isEmpty()) {

                    ControleGAResponseDTO controleGAResponseDTO;
                    listControleGA = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {

                        controleGAResponseDTO = response.body().getData().get(i);

                        // If any entry has no teens, the whole unfiltered response list replaces
                        // whatever was collected so far, and the loop stops. Example: entries A
                        // (with items) then B (no teens) give listControleGA = [A, B] straight
                        // from the response, not [A].
                        if (controleGAResponseDTO.getTeens().isEmpty()){
                            listControleGA = response.body().getData();
                            break;
                        }

                        // Otherwise an entry is kept when its first teen has at least one item, or
                        // when its referencia equals "total" ignoring case. Only the first teen is
                        // checked.
                        if ((controleGAResponseDTO.getTeens().get(0).getItens() != null
                                && !controleGAResponseDTO.getTeens().get(0).getItens().isEmpty())
                                || controleGAResponseDTO.getReferencia().equalsIgnoreCase("total")){

                            listControleGA.add(controleGAResponseDTO);
                        }
                    }

                    mView.preencherControleGA(listControleGA);

                }else{
                    mView.naoTemControleAberto();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<ControleGAResponseDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }

    /**
     * Returns the teens of the tab at posicao from the last loaded list; an index out of range
     * throws.
     */
    public List<ControleGaTeensItem> getControleGADia(int posicao){
        return listControleGA.get(posicao).getTeens();
    }

    public boolean isTabTotal(int posicao){
        return listControleGA.get(posicao).getReferencia().equalsIgnoreCase("total");
    }

    /**
     * Recomputes each teen's total on tab posicao as the sum of that teen's item values across all
     * earlier tabs. It then swaps the old total for the new one inside totalGeral. Example:
     * totalGeral 50 and total 10; earlier tabs hold a multiplicative item with atual 2 and maximo
     * 5, plus a plain item with atual 3. The total becomes 2*5+3 = 13, and totalGeral becomes
     * 50-10+13 = 53.
     */
    public void atualizarTotal(int posicao){
        // subList is a view of indices 0 to posicao-1, so posicao 0 gives an empty range and sets
        // every total on the first tab to zero.
        List<ControleGAResponseDTO> listPosAtual = listControleGA.subList(0, posicao);
        ControleGAResponseDTO controleGADia = listControleGA.get(posicao);

        for (ControleGaTeensItem teenDia : controleGADia.getTeens()) {
            int totalGeralSemDiaAtual = teenDia.getTotalGeral() - teenDia.getTotal();

            teenDia.setTotalGeral(totalGeralSemDiaAtual);
            teenDia.setTotal(0);

            for (ControleGAResponseDTO control : listPosAtual) {
                for (ControleGaTeensItem teenAnterior : control.getTeens()) {
                    // Matches the same teen across tabs by id using equals.
                    if (teenDia.getId().equals(teenAnterior.getId())) {
                        for (ItensAvaliativoDTO item : teenAnterior.getItens()) {
                            if (item.getNbTipo() == TipoAvaliativoEnum.MULTIPLICATIVO.getId()) {
                                teenDia.setTotal(teenDia.getTotal() + (item.getNbValorAtual() * item.getNbValorMaximo()));
                            } else {
                                teenDia.setTotal(teenDia.getTotal() + item.getNbValorAtual());
                            }
                        }
                    }
                }
            }

            teenDia.setTotalGeral(teenDia.getTotalGeral() + teenDia.getTotal());
        }
    }

    /**
     * Sends the whole current listControleGA, including any totals changed by atualizarTotal.
     */
    public void salvarControle(Long id){

        GruposAmizadeService gruposAmizadeService = this.retrofit.create(GruposAmizadeService.class);

        Call<GenericResponseDTO> calls = gruposAmizadeService.salvarControleGA(id, listControleGA);

        // A response with a body counts as success and its message is shown. A missing body is
        // reported as a server error, and a transport failure as a connection error.
        calls.enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                if (response.body() != null){
                    mView.mostrarMensagemSucesso(response.body().getMessage());
                }else{
                    mView.erroServidorAoSalvar();
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                mView.mostrarErroDeConexaoAoSalvar();
            }
        });
    }

}
